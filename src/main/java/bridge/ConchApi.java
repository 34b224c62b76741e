package bridge;

import com.tencent.ep.conch.api.IConchService.ConchPushInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;
import app.api.sdk.service.push.NetworkPushListener;
import app.api.sdk.service.push.PushResult;
import app.conch.push.PushCallback;
import app.conch.push.PushConfig;
import app.module.core.service.api.ServiceLocator;
import proto.conch.ConchArgs;
import proto.conch.ConchPullRequest;
import proto.conch.ConchPullResponse;
import proto.conch.ConchPushRequest;
import proto.conch.ConchPushResult;
import proto.conch.ConchPushResultRequest;
import proto.conch.ConchTask;
import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;

/**
 * The EP SDK's cloud config (conch) client over the network service: a callback registered for
 * conch ids gets each conch of those ids, with its args, from a pull (command 11) and from the
 * conch pushes (command 10); what was done with each conch goes back as command 13 (1 delivered,
 * 5 no callback).
 */
public class ConchApi {
    public static final int CMD_CONCH_PUSH = 10;
    public static final int CMD_CONCH_PULL = 11;
    public static final int CMD_CONCH_RESULT = 13;

    private static final ConchApi instance = new ConchApi();

    private final ConcurrentHashMap<Integer, PushCallback> callbacks = new ConcurrentHashMap<>();
    private volatile boolean pushRegistered;

    public static ConchApi getInstance() {
        return instance;
    }

    /** Registers the callback for the ids and pulls their current conchs. */
    public void sendPushIds(List<Integer> ids, PushCallback callback) {
        for (Integer id : ids) {
            callbacks.put(id, callback);
        }
        ArticleService service = ServiceLocator.get(ArticleService.class);
        if (service == null) {
            return;
        }
        registerPush(service);
        ConchPullRequest req = new ConchPullRequest();
        req.b = -1;
        service.sendPush(CMD_CONCH_PULL, req, new ConchPullResponse(), 0, new ArticleListener() {
            @Override
            public void onFinish(int seqNo, int cmd, int retCode, int dataRetCode, PushMessage response) {
                if (retCode == 0 && response != null) {
                    handle((ConchPullResponse) response);
                }
            }
        });
    }

    /** Unregisters the id. */
    public void sendPushId(int id) {
        callbacks.remove(id);
    }

    private synchronized void registerPush(ArticleService service) {
        if (pushRegistered) {
            return;
        }
        pushRegistered = true;
        service.recvPush(CMD_CONCH_PUSH, new ConchPullResponse(), 0, new NetworkPushListener() {
            @Override
            public PushResult<Long, Integer, PushMessage> onRecvPush(int seqNo, long pushId, int cmd, PushMessage push) {
                handle((ConchPullResponse) push);
                return new PushResult<>(pushId, cmd, null);
            }
        });
    }

    private void handle(ConchPullResponse response) {
        if (response.b == null) {
            return;
        }
        ConchPushResultRequest results = new ConchPushResultRequest();
        results.a = new ArrayList<>();
        for (ConchTask task : response.b) {
            if (task.c == null) {
                continue;
            }
            for (PushConfig conch : task.c) {
                PushCallback callback = callbacks.get(conch.version);
                ConchPushResult result = new ConchPushResult();
                result.a = task.a;
                result.b = task.b;
                result.c = conch.sequence;
                result.d = conch.version;
                if (callback == null) {
                    result.e = 5;
                } else {
                    result.e = 1;
                    callback.onPushInfo(0, new ConchPushInfo(task.a, task.b, conch), args(conch));
                }
                results.a.add(result);
            }
        }
        ArticleService service = ServiceLocator.get(ArticleService.class);
        if (service != null && results.a.size() > 0) {
            service.sendPush(CMD_CONCH_RESULT, results, new ConchPushRequest(), 0, null);
        }
    }

    private static ArrayList<String> args(PushConfig conch) {
        ConchArgs args = new ConchArgs();
        if (conch.payload != null && conch.payload.length > 0) {
            args.readFrom(new StructInputStream(conch.payload));
        }
        return args.a != null ? args.a : new ArrayList<String>();
    }
}
