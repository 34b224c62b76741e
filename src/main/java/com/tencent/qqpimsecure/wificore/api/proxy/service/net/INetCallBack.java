package com.tencent.qqpimsecure.wificore.api.proxy.service.net;

import sdk.protocol.codec.struct.PushMessage;

public interface INetCallBack {
    void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, PushMessage response);
}
