package com.tencent.qqpimsecure.wificore.common.cloudcmd;

/** Cloud commands by key: the arguments the cloud last sent, and a watcher told of each new push. */
public interface IWifiCloudCmdDataManager {
    void regWatcherByKey(int key, WifiCloudCmdWatcher watcher);

    WifiCloudCMDResult getCommandConchArgsForKey(int key);
}
