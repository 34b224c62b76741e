package app.wifi.connect.service;

import com.tencent.qqpimsecure.wificore.common.cloudcmd.IWifiCloudCmdDataManager;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCMDResult;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCmdWatcher;
import com.tencent.raltara.services.cloudcmd.ConchPushInfo;

import app.wifi.cloudcmd.CloudConfigCore;
import app.wifi.core.sdk.api.contract.ConchWatcher;
import proto.conch.ConchArgs;
import sdk.protocol.codec.struct.StructInputStream;

/**
 * The cloud commands (conch) for the wifi core: a watcher per command, pulled from the server as
 * it registers, and the string arguments of the last push of a command.
 */
public class CloudCmdManager implements IWifiCloudCmdDataManager {
    public final CloudConfigCore core;

    public CloudCmdManager(CloudConfigCore core) {
        this.core = core;
    }

    @Override
    public void regWatcherByKey(int key, final WifiCloudCmdWatcher watcher) {
        addListener(key, new ConchWatcher() {
            @Override
            public void update(int cmdId) {
                watcher.update(cmdId);
            }
        });
        pullCmd(key);
    }

    /** Watches a command (-1: every command of a full pull). */
    public void addListener(int key, ConchWatcher watcher) {
        core.registerWatcher(key, watcher);
    }

    /** Asks the server for the command (-1: for all of them). */
    public void pullCmd(int key) {
        core.pullConch(key);
    }

    @Override
    public WifiCloudCMDResult getCommandConchArgsForKey(int key) {
        ConchPushInfo info = core.loadPushInfo(key);
        if (info == null || info.conch == null || info.conch.payload == null) {
            return new WifiCloudCMDResult(null);
        }
        ConchArgs args = new ConchArgs();
        args.readFrom(new StructInputStream(info.conch.payload));
        return new WifiCloudCMDResult(args.a);
    }
}
