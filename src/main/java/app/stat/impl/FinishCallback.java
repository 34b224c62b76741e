package app.stat.impl;

import sdk.protocol.codec.struct.PushMessage;

/** The end of one request: retCode 0 is success; response is the decoded answer or null. */
public interface FinishCallback {
    void onFinish(int seqNo, int cmd, int retCode, int dataRetCode, PushMessage response);
}
