package app.stat.impl;

import sdk.protocol.codec.struct.PushMessage;

/** A push of a registered command; the triple (push id, command, answer) goes back to the server. */
public interface PushCallback {
    TripleResult<Long, Integer, PushMessage> onRecvPush(int seqNo, long pushId, int cmd, PushMessage push);
}
