package com.tencent.qqpimsecure.wificore.common.cloudcmd;

public abstract class WifiCloudCmdWatcher {
    /** The cloud sent new arguments for this key. */
    public abstract void update(int key);
}
