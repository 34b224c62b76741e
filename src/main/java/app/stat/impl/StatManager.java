package app.stat.impl;

import com.tencent.ep.shark.server.SharkServer;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.task.impl.TaskManager;
import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;

/**
 * The client end of the network channel. A request is encoded, handed to the server with its
 * command id on a worker thread, and the answer decoded into the response struct before the
 * callback runs there. Pushes of a registered command are decoded into a copy of the registered
 * struct and their result sent back.
 */
public class StatManager {
    /** The channel could not reach the server. */
    public static final int ERR_NO_CONNECTION = -1;
    /** The request could not be encoded. */
    public static final int ERR_ENCODE = -2;
    /** The answer could not be decoded. */
    public static final int ERR_DECODE = -4;

    private static volatile StatManager instance;

    private final AtomicInteger seqNo = new AtomicInteger();
    private final ConcurrentHashMap<Integer, PushEntry> pushes = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, Integer> status = new ConcurrentHashMap<>();
    private volatile SharkServer server;
    private volatile String guid = "";

    private static class PushEntry {
        final PushMessage proto;
        final PushCallback callback;

        PushEntry(PushMessage proto, PushCallback callback) {
            this.proto = proto;
            this.callback = callback;
        }
    }

    public static StatManager getInstance() {
        if (instance == null) {
            synchronized (StatManager.class) {
                if (instance == null) {
                    instance = new StatManager();
                }
            }
        }
        return instance;
    }

    /** Opens the channel to the server the setting names and takes the device id it gives. */
    synchronized void connect() {
        SharkServer s = SharkServer.connect(new SharkServer.PushSink() {
            @Override
            public void onPush(int cmd, long pushId, byte[] body) {
                deliverPush(cmd, pushId, body);
            }
        });
        if (s != null) {
            guid = s.guidFor(android.os.Build.FINGERPRINT);
        }
        server = s;
    }

    public String getVersion() {
        return guid;
    }

    public void updateStatus(int id, int value) {
        status.put(id, value);
    }

    public void sendPush(final int cmd, final PushMessage request, final PushMessage response, final int flags,
                         final FinishCallback callback, final long timeout) {
        final int seq = seqNo.incrementAndGet();
        TaskManager.getInstance(0, null).addUrgentTask(new Runnable() {
            @Override
            public void run() {
                int retCode;
                int dataRetCode = 0;
                PushMessage answer = null;
                SharkServer s = server;
                byte[] body = null;
                try {
                    body = request != null ? request.toBytes() : new byte[0];
                } catch (RuntimeException e) {
                    retCode = ERR_ENCODE;
                    finish(callback, seq, cmd, retCode, 0, null);
                    return;
                }
                if (s == null) {
                    retCode = ERR_NO_CONNECTION;
                } else {
                    SharkServer.Answer a = s.send(guid, cmd, body);
                    retCode = a.retCode;
                    dataRetCode = a.dataRetCode;
                    if (retCode == 0 && response != null && a.body != null && a.body.length > 0) {
                        try {
                            response.readFrom(new StructInputStream(a.body));
                            answer = response;
                        } catch (RuntimeException e) {
                            retCode = ERR_DECODE;
                        }
                    }
                }
                finish(callback, seq, cmd, retCode, dataRetCode, answer);
            }
        }, "shark-" + cmd);
    }

    private static void finish(FinishCallback callback, int seq, int cmd, int retCode, int dataRetCode, PushMessage answer) {
        if (callback != null) {
            callback.onFinish(seq, cmd, retCode, dataRetCode, answer);
        }
    }

    public void registerPushCallback(int cmd, PushMessage proto, int flags, PushCallback callback) {
        pushes.put(cmd, new PushEntry(proto, callback));
        SharkServer s = server;
        if (s != null) {
            s.subscribe(guid, cmd);
        }
    }

    public void unregisterPushCallback(int cmd) {
        pushes.remove(cmd);
    }

    private void deliverPush(final int cmd, final long pushId, final byte[] body) {
        final PushEntry entry = pushes.get(cmd);
        if (entry == null) {
            return;
        }
        TaskManager.getInstance(0, null).addUrgentTask(new Runnable() {
            @Override
            public void run() {
                PushMessage push = entry.proto.newInstance();
                push.readFrom(new StructInputStream(body));
                TripleResult<Long, Integer, PushMessage> result =
                        entry.callback.onRecvPush(seqNo.incrementAndGet(), pushId, cmd, push);
                SharkServer s = server;
                if (result != null && s != null) {
                    s.pushResult(guid, result.first, result.second,
                            result.third != null ? result.third.toBytes() : null);
                }
            }
        }, "shark-push-" + cmd);
    }
}
