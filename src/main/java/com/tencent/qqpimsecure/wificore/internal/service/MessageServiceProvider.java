package com.tencent.qqpimsecure.wificore.internal.service;

import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.network.MessageDispatcher;

/** The core's internal message service: the system broadcasts handed on by number. */
public class MessageServiceProvider {
    public static IMessageService get() {
        return MessageDispatcher.getInstance();
    }
}
