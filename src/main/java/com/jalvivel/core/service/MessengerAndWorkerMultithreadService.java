package com.jalvivel.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.jalvivel.core.notification.NotificationHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A service that processes incoming intents on a pool of worker threads and can be bound
 * through a {@link Messenger}. Register (1102), unregister (1101) and status (1103) messages are
 * handled by the service itself, the status reply is built by {@link #createStatusMessage()};
 * any other message is passed to {@link #handleCustomMessage(Message)}.
 */
public abstract class MessengerAndWorkerMultithreadService extends Service {

    /**
     * ControlHandler is built in the constructor with no looper argument, so it binds to the
     * looper of the thread that creates the service, usually the main thread. Control messages are
     * then handled there, not on the workers.
     */
    final Messenger messenger;
    private List<Messenger> replyMessengers = new ArrayList<>();
    private List<Handler> handlers;
    private List<Looper> loopers;
    private int threadCount;
    // Intents started and not yet handled, and the latest startId; both guarded by this.
    private int pendingIntents;
    private int lastStartId;

    protected abstract void onHandleIntent(Intent intent, Handler handler);

    protected abstract boolean handleCustomMessage(Message msg);

    protected abstract @NonNull Message createStatusMessage();

    public MessengerAndWorkerMultithreadService(int threadCount) {
        this.threadCount = threadCount;
        this.messenger = new Messenger(new ControlHandler());
    }

    /**
     * @param statusTitle notification title
     * @param statusText notification text
     * @param icon_id ressource id that is used as an icon
     * @param progress curret progress value
     * @param max the maximum progress value
     * @param action an optional action
     * @return an ongoing progress notification
     */
    @SuppressWarnings("SameParameterValue")
    protected Notification buildNotification(String statusTitle, String statusText, @DrawableRes int icon_id, long progress, long max, @Nullable NotificationCompat.Action action) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NotificationHelper.CHANNEL_ID);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setSmallIcon(icon_id);

        builder.setContentTitle(statusTitle);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Progress is scaled to percent; for example, 30 of 120 gives 25. When both values are
        // zero the bar is indeterminate, and 0/0f rounds to 0.
        builder.setProgress(100, Math.round(progress*100f/max), progress == 0 && max == 0);
        builder.setContentText(statusText);
        builder.setWhen(0);

        if (action != null) {
            builder.addAction(action);
        }

        return builder.build();
    }

    public void broadcast(Message msg) {
        for (int i = 0; i < replyMessengers.size(); ++i) {
            Messenger messenger = replyMessengers.get(i);

            // Each recipient gets its own copy, because one Message instance cannot be queued more
            // than once.
            Message copyMsg = new Message();
            copyMsg.copyFrom(msg);

            // A recipient that can no longer be reached is dropped, and the loop goes on to the
            // next messenger.
            try {
                messenger.send(copyMsg);
            }  catch (android.os.RemoteException e) {
                replyMessengers.remove(i--);
            }
        }
    }

    /**
     * Selects the worker thread for an incoming intent. Further intents on the same thread
     * are enqued. No other thread is affected and continues processing its intents.
     * @param intent intent to process
     * @param threadCount we pool this many threads
     * @return threadIndex, must be less than threadCount
     */
    protected abstract int selectThread(Intent intent, int threadCount);


    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loopers = new LinkedList<>();
        handlers = new LinkedList<>();
        // One HandlerThread and WorkerHandler are made per pooled thread; getLooper waits until
        // the thread's looper exists.
        for (int i=0; i < threadCount; ++i) {
            HandlerThread thread = new HandlerThread("IntentService["+i+"]");
            thread.start();

            Looper looper = thread.getLooper();
            loopers.add(looper);
            WorkerHandler serviceHandler = new WorkerHandler(looper);
            handlers.add(serviceHandler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quit drops any intents still queued on a worker; the service stops only once every
        // started intent is handled, so none is queued here.
        for (Looper looper : loopers) {
            looper.quit();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // selectThread must return a value from 0 to threadCount - 1, or handlers.get throws.
        int threadIndex = selectThread(intent, threadCount);
        Handler worker = handlers.get(threadIndex);
        //noinspection ConstantConditions
        final Message msg = worker.obtainMessage();
        // startId travels in arg1 with the intent.
        msg.arg1 = startId;
        msg.obj = intent;
        synchronized (this) {
            pendingIntents++;
            lastStartId = startId;
        }
        worker.sendMessage(msg);
        return START_NOT_STICKY;
    }


    class ControlHandler extends Handler {

        @Override
        public void handleMessage(Message message)
        {
            switch (message.what)
            {
                // register a reply messenger
                case 1102:
                {
                    // A new registrant gets the current status at once. Registering the same
                    // messenger twice makes it receive every broadcast twice.
                    replyMessengers.add(message.replyTo);
                    try {
                        message.replyTo.send(createStatusMessage());
                    } catch (RemoteException e) {
                    }
                    break;
                }
                // unregister a reply messenger
                case 1101:
                {
                    // remove drops only one occurrence of the messenger.
                    replyMessengers.remove(message.replyTo);
                    break;
                }
                // status request
                case 1103:
                {
                    try {
                        message.replyTo.send(createStatusMessage());
                    } catch (RemoteException e) {
                    }
                    break;
                }
                default:
                {
                    // Messages the subclass does not claim fall back to the default Handler
                    // handling.
                    if (!handleCustomMessage(message)) {
                        super.handleMessage(message);
                    }
                }
            }
        }
    }

    // Handler that processes intents on a worker thread
    private final class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (obj != null) {
                Intent intent = (Intent) obj;
                onHandleIntent(intent, this);
            }
            // Runs even when the intent is null. The service stops only when no started intent is
            // left on any worker, and only if no newer start has arrived since.
            synchronized (MessengerAndWorkerMultithreadService.this) {
                if (--pendingIntents == 0) {
                    stopSelf(lastStartId);
                }
            }
        }

    }
}
