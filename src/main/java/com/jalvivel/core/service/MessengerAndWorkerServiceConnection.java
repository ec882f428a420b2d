package com.jalvivel.core.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class MessengerAndWorkerServiceConnection implements ServiceConnection, LifecycleObserver {

    private Context context;
    private Class serviceClass;
    private Messenger replyMessenger;
    private Messenger serviceMessenger = null;
    private boolean bound;

    public MessengerAndWorkerServiceConnection(@NonNull Context context, @NonNull Class serviceClass, @NonNull Handler handler)
    {
        this.context = context;
        this.serviceClass = serviceClass;
        this.replyMessenger = new Messenger(handler);
    }

    public void sendMessage(int id, @Nullable Bundle data) {
        Message msg = new Message();
        msg.what = id;
        // replyTo tells the service where to send status replies and which messenger to register
        // or unregister.
        msg.replyTo = replyMessenger;
        msg.setData(data);
        try {
            // serviceMessenger is only set between onServiceConnected and onServiceDisconnected or
            // onStop; outside that the message is dropped.
            if (serviceMessenger != null)
                serviceMessenger.send(msg);
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onServiceConnected(@NonNull ComponentName className, @NonNull IBinder iServiceBinder)
    {
        // The reply messenger registers as soon as the connection exists, so broadcasts start and
        // the current status arrives right away.
        serviceMessenger = new Messenger(iServiceBinder);
        // register the reply messenger
        sendMessage(1102, null);
    }

    @Override
    public void onServiceDisconnected(@NonNull ComponentName componentName) {
        // Cleared so that onStop skips unregistering; the binding stays until onStop.
        serviceMessenger = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        context.bindService(new Intent(context, serviceClass), this, Context.BIND_AUTO_CREATE);
        // Released in onStop, also when binding failed, as the connection is registered either way.
        bound = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        // The messenger unregisters before unbinding, while the service can still receive the
        // message. A binding is released even when the service never connected or was lost.
        if (serviceMessenger != null) {
            // unregister the reply messenger
            sendMessage(1101, null);
        }
        if (bound) {
            context.unbindService(this);
            bound = false;
        }
        serviceMessenger = null;
    }
}
