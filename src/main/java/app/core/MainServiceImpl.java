/*
 * Adapts the ArticleService interface onto the statistics core: one lazily created instance
 * initialises StatCore when constructed, then forwards each call. Push sending and receiving wrap
 * the caller's listeners in the core's own FinishCallback and PushCallback types and hand them to
 * StatManager. Results travel back through those wrappers. Event reporting goes straight through
 * EventReporter.
 */
package app.core;

import android.content.Context;

import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;
import app.api.sdk.service.push.NetworkPushListener;
import app.api.sdk.service.push.PushResult;
import app.stat.impl.EventReporter;
import app.stat.impl.FinishCallback;
import app.stat.impl.PushCallback;
import app.stat.impl.StatCore;
import app.stat.impl.StatEvent;
import app.stat.impl.StatManager;
import app.stat.impl.TripleResult;
import sdk.protocol.codec.struct.PushMessage;

public class MainServiceImpl implements ArticleService {
    public static MainServiceImpl instance = null;
    public static Object lock = new Object();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing it. Only the context from the
     * first successful call is ever used.
     */
    public static MainServiceImpl getInstance(Context mainContext) {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new MainServiceImpl(mainContext);
                }
            }
        }
        return instance;
    }

    public MainServiceImpl(Context mainContext){
        // The application context is passed, not the caller's context, so StatCore keeps the
        // application-wide context.
        StatCore.init(mainContext.getApplicationContext());
    }

    @Override
    public String getVersion() {
        return StatManager.getInstance().getVersion();
    }

    public boolean reportEvent(StatEvent statEvent, boolean boolValue1, boolean boolValue2, String strValue) {
        // A null event is rejected without touching EventReporter; otherwise the method returns
        // true whatever the report does.
        if ( null == statEvent ) {
            return false;
        }
        // Reports the event and flushes, then sends through a fresh reporter built with 0L, in
        // that order.
        EventReporter.report(statEvent, boolValue1, boolValue2, strValue);
        EventReporter.flush();
        EventReporter reporter = new EventReporter(0L);
        reporter.send();
        return true;
    }

    @Override
    public void sendPush(int sendType, PushMessage msg, PushMessage meta, int timeout, final ArticleListener listener) {
        // Stays null when no listener is given, so StatManager receives a null callback rather
        // than a no-op one.
        FinishCallback callback = null;
        if ( null != listener ) {
            callback = new FinishCallback() {
                @Override
                public void onFinish(int retId, int retCode, int sendType, int id, PushMessage reqMessage) {
                    listener.onFinish(retId, retCode, sendType, id, reqMessage);
                }
            };
        }
        // This overload always passes 0L as the flag; the overload below forwards the caller's
        // flag instead.
        StatManager.getInstance().sendPush(sendType, msg, meta, timeout, callback, 0L);
    }

    @Override
    public void sendPush(int sendType, PushMessage msg, PushMessage meta, int timeout, final ArticleListener listener, long flag) {
        FinishCallback callback = null;
        if ( null != listener ) {
            callback = new FinishCallback() {
                @Override
                public void onFinish(int retId, int retCode, int sendType, int id, PushMessage reqMessage) {
                    listener.onFinish(retId, retCode, sendType, id, reqMessage);
                }
            };
        }
        StatManager.getInstance().sendPush(sendType, msg, meta, timeout, callback, flag);
    }

    @Override
    public void recvPush(int timeout, PushMessage meta, int priority, final NetworkPushListener listener) {
        PushCallback callback = new PushCallback() {
            @Override
            public TripleResult<Long, Integer, PushMessage> onRecvPush(int id, long timestamp, int priority, PushMessage reqMessage) {
                // The listener's PushResult is copied field by field into the TripleResult type
                // that StatManager expects.
                PushResult<Long, Integer, PushMessage> result = listener.onRecvPush(id, timestamp, priority, reqMessage);
                return new TripleResult<>(result.id, result.code, result.message);
            }
        };
        StatManager.getInstance().registerPushCallback(timeout, meta, priority, callback);
    }

    @Override
    public void unregisterPush(int cmd, int flags) {
        // Only cmd reaches StatManager; the flags argument is not used.
        StatManager.getInstance().unregisterPushCallback(cmd);
    }

    @Override
    public void updateStatus(int id, int status) {
        StatManager.getInstance().updateStatus(id, status);
    }
}
