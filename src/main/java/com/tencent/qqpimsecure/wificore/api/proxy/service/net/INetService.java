package com.tencent.qqpimsecure.wificore.api.proxy.service.net;

import sdk.protocol.codec.struct.PushMessage;

/** The host's request/push channel to the server, by command number. */
public interface INetService {
    void registerPush(int cmdId, PushMessage request, IPushListener listener);

    void unregisterPush(int cmdId);

    void sendNetRequest(int cmdId, PushMessage request, PushMessage response, boolean needsEnc, INetCallBack callBack);

    void sendNetRequest(int cmdId, PushMessage request, PushMessage response, boolean needsEnc, INetCallBack callBack,
                        long timeoutInMillis);

    void sendNetRequest(int cmdId, PushMessage request, PushMessage response, boolean needsEnc, boolean extraFlag,
                        INetCallBack callBack, long timeoutInMillis);
}
