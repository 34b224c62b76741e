package app.api.sdk.service.push;

import sdk.protocol.codec.struct.PushMessage;

/**
 * A push from the server; the result (push id, command, answer struct or null) goes back to it.
 */
public interface NetworkPushListener {
    PushResult<Long, Integer, PushMessage> onRecvPush(int seqNo, long pushId, int cmd, PushMessage push);
}
