package app.wifi.core.sdk.api.contract;

import sdk.protocol.codec.struct.PushMessage;

/**
 * Sends the cloud command requests (conch pull and results) to the server.
 */
public interface CloudCmdSender {

    void reportSendNetRequest(int cmdId, PushMessage request, PushMessage response, OnFinishCallback callback);

    void setListener(ConchListener listener);

    interface OnFinishCallback {
        void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, PushMessage response);
    }

    /** Told of each request that succeeded. */
    interface ConchListener {
        void onRequestSuccess();
    }
}
