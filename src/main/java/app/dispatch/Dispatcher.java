/*
 * Coordinates image requests on a background handler thread: each dispatch method posts a message
 * that DispatcherHandler turns into the matching perform method on that thread. performSubmit lets
 * requests with the same key share one running Hunter, or creates a Hunter and submits it to the
 * executor. Completion and retry drop the key from the map and pass the Hunter to enqueueHunter,
 * which delivers it on the main thread either at once or grouped into 200 ms batches. The hunters
 * map, the batch list and the batching flag are changed by these perform steps and by the delayed
 * flush, all of which run on the dispatcher thread.
 */
package app.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.ui.list.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import app.imageloader.RequestAction;
import app.imageloader.PriorityExecutor;

public class Dispatcher {

    public final List<Hunter> batch;
    public final ExecutorService service;
    public final Handler handler;
    public final Handler mainHandler;
    /**
     * Its looper drives DispatcherHandler, so every queued message and the delayed flush run in
     * order on this one thread.
     */
    public final HandlerThread thread = new HandlerThread("Picasso-Dispatcher", 0);
    /**
     * Holds one Hunter per request key; a second submit with the same key attaches to the stored
     * Hunter instead of starting new work.
     */
    public final Map<String, Hunter> hunters;

    /**
     * True while a delayed flush is pending, so later batched hunters are only appended to the
     * batch.
     */
    public boolean batching;

    public Dispatcher() {
        // The thread has to be started before getLooper is called below, because getLooper returns
        // null for a thread that is not running.
        thread.start();
        // allocate default workerPool
        service = new PriorityExecutor();
        batch = new ArrayList<>(4);
        hunters = new LinkedHashMap<>();
        handler = new DispatcherHandler(thread.getLooper(), this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The guard makes a second call do nothing: once the executor reports shutdown, the thread is
     * not quit again.
     */
    public void shutdown() {
        if (service != null && !service.isShutdown()) {
            service.shutdown();
            thread.quit();
        }
    }

    public void dispatchCancel(RequestAction action) {
        handler.obtainMessage(HUNTER_DISPATCH_CANCELLED, action).sendToTarget();
    }

    /**
     * The check runs on the caller's thread, but the shutdown itself runs only after the messages
     * already queued ahead of it.
     */
    public void dispatchShutdown() {
        if (service != null && !service.isShutdown()) {
            handler.sendEmptyMessage(REQUEST_SHUTDOWN);
        }
    }

    /**
     * The map entry is removed only when no requests remain on the Hunter, so other actions
     * sharing the key keep receiving its result.
     */
    public void performCancel(RequestAction action) {
        String key = action.getKey();
        Hunter hunter = hunters.get(key);
        if (hunter == null) {
            return;
        }

        hunter.removeRequest(action);
        if (!hunter.isEmpty()) {
            return;
        }

        hunters.remove(key);
    }

    /**
     * For example, if three batched hunters arrive within 200 ms, the first schedules the flush
     * and sets batching, the other two are just appended, and one main-thread post then delivers
     * all three.
     */
    public void enqueueHunter(final Hunter hunter) {
        // if action is cancelled, do not enqueue the hunter.
        if (hunter.shouldSkip()) {
            return;
        }
        // without batch mode, hand the result to the loader on the main thread right away.
        if (!hunter.batched) {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    hunter.requestContext.deliverResult(hunter);
                    Logger2.logInfo(TAG, "hunter no batch mode, key = " + hunter.getKey());
                }
            });
            return;
        }

        batch.add(hunter);
        if (batching) {
            return;
        }

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                flushBatch();
                batching = false;
            }
        }, 200);

        // Setting the flag after scheduling is fine because the delayed runnable runs on this same
        // handler thread and cannot start before this call returns.
        batching = true;
    }

    public void dispatchRetry(Hunter hunter) {
        handler.obtainMessage(HUNTER_RETRY, hunter).sendToTarget();
    }

    public void flushBatch() {
        // Copying before clearing gives the main thread a fixed list, while the dispatcher thread
        // goes on adding to batch.
        final List<Hunter> pending = new ArrayList<Hunter>(batch);
        batch.clear();
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Hunter hunter : pending) {
                    hunter.requestContext.deliverResult(hunter);
                }
            }
        });
    }

    public void performSubmit(RequestAction action) {
        Hunter hunter = hunters.get(action.getKey());
        if (hunter != null) {
            hunter.addRequest(action); // attach to existing one
            return;
        }

        // After shutdown, requests can still attach to hunters that are already running, but no
        // new Hunter is created.
        if (service.isShutdown()) {
            return;
        }

        // If createHandler returns null, nothing is stored and the action gets no result from this
        // path.
        hunter = Hunter.createHandler(action);
        if (hunter != null) {
            hunter.future = service.submit(hunter);
            hunters.put(action.getKey(), hunter);
        }
    }

    public void dispatchSubmit(RequestAction action) {
        handler.obtainMessage(REQUEST_SUBMIT, action).sendToTarget();
    }

    public void dispatchComplete(Hunter hunter) {
        handler.obtainMessage(HUNTER_COMPLETE, hunter).sendToTarget();
    }

    /**
     * Removing the key first means a later submit with the same key creates a fresh Hunter instead
     * of attaching to this one.
     */
    public void performRetry(Hunter hunter) {
        hunters.remove(hunter.getKey());
        enqueueHunter(hunter);
    }

    public void performComplete(Hunter hunter) {
        // A batched hunter that has only published its first bitmap is still running and keeps its
        // key, so later submits for that key attach to it.
        if (!hunter.batched || !hunter.isPrimary) {
            hunters.remove(hunter.getKey());
        }
        enqueueHunter(hunter);
    }

    /**
     * Message codes shared by the dispatch methods and handleMessage; they only need to be
     * distinct.
     */
    static final int REQUEST_SUBMIT = 1;
    static final int HUNTER_DISPATCH_CANCELLED = 2;
    static final int HUNTER_COMPLETE = 3;
    static final int HUNTER_RETRY = 4;
    static final int REQUEST_SHUTDOWN = 5;

    private static final String TAG = "Picasso";

    public static class DispatcherHandler extends Handler {
        public final Dispatcher dispatcher;

        public DispatcherHandler(Looper looper, Dispatcher dispatcher) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        /**
         * Each case casts msg.obj to the type its dispatch method sent, and unknown codes are
         * ignored.
         */
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case REQUEST_SUBMIT: { // submit user request to dispatcher for further process.
                    RequestAction action = (RequestAction)msg.obj;
                    dispatcher.performSubmit(action);
                    break;
                }

                case HUNTER_DISPATCH_CANCELLED: {
                    RequestAction action = (RequestAction)msg.obj;
                    dispatcher.performCancel(action);
                    break;
                }

                case HUNTER_COMPLETE: { // after bitmap complete, return to final deliver.
                    Hunter hunter = (Hunter)msg.obj;
                    dispatcher.performComplete(hunter);
                    break;
                }

                case HUNTER_RETRY: {
                    Hunter hunter = (Hunter)msg.obj;
                    dispatcher.performRetry(hunter);
                    break;
                }

                case REQUEST_SHUTDOWN: {
                    dispatcher.shutdown();
                    break;
                }

                default: {

                    break;
                }
            }
        }
    }
}
