package app.api.sdk.service.push;

import sdk.protocol.codec.struct.PushMessage;

/**
 * The end of a request: retCode 0 is success, and response is the decoded answer (null on failure
 * or when no response struct was given).
 */
public interface ArticleListener {
    void onFinish(int seqNo, int cmd, int retCode, int dataRetCode, PushMessage response);
}
