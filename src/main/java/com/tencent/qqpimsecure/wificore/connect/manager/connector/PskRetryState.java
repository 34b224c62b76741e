package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;
import com.tencent.qqpimsecure.wificore.api.recognize.IWifiCloudInfoManager;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins a password network trying its keys one after another: the keys given (typed by the
 * user), else the ones the cloud knows, else the saved configuration as it is.
 */
public class PskRetryState extends WifiConnector {
    public final boolean share;
    public final List<WifiConfig.Psk> keys = new ArrayList<>();
    public int keyIndex = 0;

    public PskRetryState(AccessPoint ap, boolean share, List<WifiConfig.Psk> keys, ConnectConfig timeouts) {
        super(ap, timeouts);
        this.share = share;
        if (keys != null) {
            this.keys.addAll(keys);
        }
    }

    @Override
    public void startWifiConnect() {
        if (keys.isEmpty() && WifiConfigurationManager.getInstance()
                .getWifiConfiguration(accessPoint.getSsid(), accessPoint.getSecurity()) == null) {
            List<WifiConfig.Psk> cloudKeys = ((IWifiCloudInfoManager) WifiServiceCenter.getInstance().getService(2))
                    .getWifiKeys(accessPoint);
            if (cloudKeys != null) {
                keys.addAll(cloudKeys);
            }
        }
        super.startWifiConnect();
    }

    @Override
    public String nextKey() {
        return keyIndex < keys.size() ? keys.get(keyIndex++).mPsk : null;
    }

    @Override
    public boolean hasNextKey() {
        return keyIndex < keys.size();
    }
}
