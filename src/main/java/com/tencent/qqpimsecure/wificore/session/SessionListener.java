package com.tencent.qqpimsecure.wificore.session;

import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;

/** Told when a tracked connection session starts and how it ends. */
public interface SessionListener {
    void onSessionStart(WifiSessionTracker tracker);

    void onSessionFinish(WifiSessionTracker tracker, boolean started, ConnectResult result);
}
