package com.tencent.qqpimsecure.wificore.common.cloudcmd;

import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

/**
 * The core's way to the cloud commands: the host's cloud command bridge, or, before the host has
 * given one, no arguments (every reader takes its defaults).
 */
public class WifiCloudCmdDataManager implements IWifiCloudCmdDataManager {
    private static final WifiCloudCmdDataManager INSTANCE = new WifiCloudCmdDataManager();

    public static WifiCloudCmdDataManager getInstance() {
        return INSTANCE;
    }

    private IWifiCloudCmdDataManager bridge() {
        SyroVanContext.ISyroVanBridge bridge = SyroVanContext.getInstance().getSyroVanBridge();
        return bridge == null ? null : bridge.getCloudCmdBridge();
    }

    @Override
    public void regWatcherByKey(int key, WifiCloudCmdWatcher watcher) {
        IWifiCloudCmdDataManager bridge = bridge();
        if (bridge != null) {
            bridge.regWatcherByKey(key, watcher);
        }
    }

    @Override
    public WifiCloudCMDResult getCommandConchArgsForKey(int key) {
        IWifiCloudCmdDataManager bridge = bridge();
        WifiCloudCMDResult result = bridge == null ? null : bridge.getCommandConchArgsForKey(key);
        return result != null ? result : new WifiCloudCMDResult(null);
    }
}
