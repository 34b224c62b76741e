/*
 * Callback that receives a PushMessage with retCode, svrClientKey and flatSn, and answers with a
 * Triple of long, int and PushMessage.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.service.net;

import com.tencent.qqpimsecure.wificore.util.Triple;

import sdk.protocol.codec.struct.PushMessage;

public interface IPushListener {
	public Triple<Long, Integer, PushMessage> onRecvPush(int retCode, long svrClientKey,int flatSn,PushMessage pushMsg);
}
