package com.tencent.qqpimsecure.wificore.api.proxy.service;

import android.content.Intent;

/** Hands system broadcasts on as internal messages by number (e.g. 1012 screen on, 1034 wifi state). */
public interface IMessageService {
    void regInternalMsg(int type, IInternalMessageReceiver receiver);

    void regInternalMsg(int type, int priority, IInternalMessageReceiver receiver);

    void unregInternalMsg(IInternalMessageReceiver receiver);

    interface IInternalMessageReceiver {
        void onReceive(int type, Intent intent);
    }
}
