/*
 * Exercises MessengerAndWorkerMultithreadService through a minimal subclass and its client,
 * MessengerAndWorkerServiceConnection. Before each test the service is created and its binder is
 * registered with Robolectric for bindService. The connection then observes a lifecycle the test
 * drives by hand: ON_START connects it and ON_STOP unbinds it. Messages from the service arrive on
 * a main-looper Handler that records their what codes in received, so tests idle the main looper
 * before checking. Worker tests use latches set in onHandleIntent to see which thread ran an
 * intent and when the service stops itself.
 */
package com.jalvivel.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessengerAndWorkerServiceTest {

    /**
     * STATUS is what a newly registered client receives; NEWS is a broadcast the tests send
     * themselves.
     */
    static final int STATUS = 7;
    static final int NEWS = 8;

    /**
     * The smallest concrete service: two workers, the intent's "worker" extra picks one; an intent
     * with the "hold" extra keeps its worker busy until {@link #hold} opens.
     */
    public static class TestWorkerService extends MessengerAndWorkerMultithreadService {
        /**
         * Opened by the first intent to finish. A latch counts down once, so later intents
         * overwrite handledIntent and handlingThread while handled stays open.
         */
        final CountDownLatch handled = new CountDownLatch(1);
        final CountDownLatch holding = new CountDownLatch(1);
        /**
         * The test counts this down to release the held intent. Because the wait is bounded to
         * five seconds, a missing countDown delays the test rather than blocking it.
         */
        final CountDownLatch hold = new CountDownLatch(1);
        /**
         * volatile because worker threads write these fields and the test thread reads them.
         */
        volatile Thread handlingThread;
        volatile Thread holdingThread;
        volatile Intent handledIntent;

        public TestWorkerService() {
            // Two workers, so selectThread may return 0 or 1.
            super(2);
        }

        @Override
        protected void onHandleIntent(Intent intent, Handler handler) {
            if (intent.getBooleanExtra("hold", false)) {
                holdingThread = Thread.currentThread();
                holding.countDown();
                try {
                    hold.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            handledIntent = intent;
            handlingThread = Thread.currentThread();
            handled.countDown();
        }

        @Override
        protected boolean handleCustomMessage(Message msg) {
            return false;
        }

        @NonNull
        @Override
        protected Message createStatusMessage() {
            // The message a client receives when it registers, as the first two tests expect.
            return Message.obtain(null, STATUS);
        }

        @Override
        protected int selectThread(Intent intent, int threadCount) {
            // A missing extra selects worker 0. For example, "worker" 1 runs the intent on the
            // thread named IntentService[1].
            return intent.getIntExtra("worker", 0);
        }
    }

    private Application app;
    private ServiceController<TestWorkerService> controller;
    private TestWorkerService service;
    private final List<Integer> received = new ArrayList<>();
    private LifecycleRegistry lifecycle;
    private MessengerAndWorkerServiceConnection connection;

    @Before
    public void bindThroughConnection() {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(TestWorkerService.class);
        service = controller.create().get();
        // bindService from the connection needs a binder to find. Robolectric hands back the
        // service's own onBind result for this component.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TestWorkerService.class), service.onBind(null));

        // This Handler runs on the main looper, so nothing reaches received until that looper is
        // idled.
        Handler client = new Handler(Looper.getMainLooper(), msg -> received.add(msg.what));
        connection = new MessengerAndWorkerServiceConnection(app, TestWorkerService.class, client);
        // The owner reads the field on each call, because the registry needs the owner when it is
        // built and the owner needs the registry.
        LifecycleOwner owner = () -> lifecycle;
        lifecycle = new LifecycleRegistry(owner);
        lifecycle.addObserver(connection);
    }

    @After
    public void stopWorkers() {
        // Destroys the service so its worker threads don't outlive the test.
        controller.destroy();
    }

    @Test
    public void clientRegisteredOnStartGetsTheStatus() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The connection and the status reply travel as main-looper messages, so idling is needed
        // before reading received.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(STATUS), received);
    }

    @Test
    public void clientUnregisteredOnStopGetsNoMoreBroadcasts() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        service.broadcast(Message.obtain(null, NEWS));
        shadowOf(Looper.getMainLooper()).idle();

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        shadowOf(Looper.getMainLooper()).idle();
        // Sent after ON_STOP, this must not arrive, so received ends with the single NEWS sent
        // earlier.
        service.broadcast(Message.obtain(null, NEWS));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(STATUS, NEWS), received);
    }

    @Test
    public void startedIntentIsHandledOnTheSelectedWorkerThread() throws InterruptedException {
        Intent intent = new Intent(app, TestWorkerService.class).putExtra("worker", 1);
        // Flags 0, start id 1.
        controller.withIntent(intent).startCommand(0, 1);

        assertTrue(service.handled.await(5, TimeUnit.SECONDS));
        assertSame(intent, service.handledIntent);
        // The intent ran off the main thread, on the worker named after index 1.
        assertNotSame(Looper.getMainLooper().getThread(), service.handlingThread);
        assertEquals("IntentService[1]", service.handlingThread.getName());
    }

    @Test
    public void beforeTheServiceConnectsAMessageIsDroppedAndAStopStillUnbinds() {
        // Sent before any service is bound, so the message is dropped without error.
        connection.sendMessage(1103, null);

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // No idle between start and stop, so the service never connects, yet the stop must still
        // unbind.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        // The connection itself is the ServiceConnection that was handed to bindService.
        assertEquals(List.of(connection), shadowOf(app).getUnboundServiceConnections());
    }

    @Test
    public void theServiceStopsOnlyWhenNoStartedIntentIsLeftOnAnyWorker() throws InterruptedException {
        // Start ids 1 to 3. Id 1 blocks worker 0, id 2 queues behind it on worker 0, and id 3 goes
        // alone to worker 1.
        controller.withIntent(new Intent().putExtra("worker", 0).putExtra("hold", true)).startCommand(0, 1);
        controller.withIntent(new Intent().putExtra("worker", 0)).startCommand(0, 2);
        controller.withIntent(new Intent().putExtra("worker", 1)).startCommand(0, 3);
        assertTrue(service.holding.await(5, TimeUnit.SECONDS));

        // The third intent, alone on the other worker, is done first.
        assertTrue(service.handled.await(5, TimeUnit.SECONDS));
        // drain ensures worker 1 has fully returned from its intent before the stop state is read.
        drain(service.handlingThread);
        // Ids 1 and 2 are still pending on worker 0, so there is no stop yet.
        assertFalse(shadowOf(service).isStoppedBySelf());

        service.hold.countDown();
        drain(service.holdingThread);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The last intent to finish is id 2, yet the stop uses 3, the latest start id the service
        // received.
        assertEquals(3, shadowOf(service).getStopSelfId());
    }

    /** Waits until {@code worker} has handled every message queued on it so far. */
    private static void drain(Thread worker) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A post runs after every message already queued on that looper, because a looper handles
        // its queue in order. The cast expects each worker to be a HandlerThread.
        new Handler(((HandlerThread) worker).getLooper()).post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
