package com.tencent.qqpimsecure.wificore.event.impl;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventCallback;
import com.tencent.qqpimsecure.wificore.api.event.IWifiRawEventCallback;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectSessionCenter;
import com.tencent.qqpimsecure.wificore.network.NetworkStateUtil;
import com.tencent.qqpimsecure.wificore.session.SessionTrackerManager;

/**
 * Follows the system's current wifi connection, whoever made it, as a CurrentSessionItem, and
 * tells the callback of each change of network or state. A connection the SDK did not start is
 * handed to the session tracker manager to be tracked as an outer session.
 */
public class WifiSessionTracker implements IWifiRawEventCallback {
    private static final String TAG = "WifiSessionTracker";
    private final CurrentSessionItem item = new CurrentSessionItem();
    private IWifiEventCallback callback;

    public void init() {
        update(readDetailedState(), WifiManagerWrapper.getConnectionInfo(), false);
    }

    public void setCallback(IWifiEventCallback callback) {
        this.callback = callback;
    }

    public CurrentSessionItem getCurrentSessionItem() {
        synchronized (item) {
            return item.copy();
        }
    }

    public void syncSession() {
        update(readDetailedState(), WifiManagerWrapper.getConnectionInfo(), true);
    }

    /** Takes the details of an item for the same connected network. */
    public void updateSessionItem(CurrentSessionItem newItem) {
        synchronized (item) {
            item.mBssid = newItem.mBssid;
            item.mSecurityType = newItem.mSecurityType;
            item.mNetworkId = newItem.mNetworkId;
            item.mCurrentDetailStat = newItem.mCurrentDetailStat;
        }
        notifyChanged();
    }

    private NetworkInfo.DetailedState readDetailedState() {
        NetworkInfo info = WifiManagerWrapper.getActiveNetworkInfo();
        if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return NetworkInfo.DetailedState.DISCONNECTED;
        }
        return info.getDetailedState();
    }

    @Override
    public void handleNetworkStateChange(Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info == null) {
            return;
        }
        update(info.getDetailedState(), WifiManagerWrapper.getConnectionInfo(), true);
    }

    @Override
    public void handleSupplicantStateChange(Intent intent) {
        int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
        if (error == WifiManager.ERROR_AUTHENTICATING) {
            update(NetworkInfo.DetailedState.FAILED, WifiManagerWrapper.getConnectionInfo(), true);
            return;
        }
        SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
        if (state != null && NetworkStateUtil.isHandshaking(state)) {
            update(WifiInfo.getDetailedStateOf(state), WifiManagerWrapper.getConnectionInfo(), true);
        }
    }

    @Override
    public void handleConnectivityChange(Intent intent) {
        syncSession();
    }

    private static int detailCode(NetworkInfo.DetailedState state) {
        switch (state) {
            case SCANNING:
                return 1;
            case CONNECTING:
                return 2;
            case AUTHENTICATING:
                return 3;
            case OBTAINING_IPADDR:
                return 4;
            case CONNECTED:
                return 5;
            case DISCONNECTING:
                return 6;
            case DISCONNECTED:
                return 7;
            case FAILED:
                return 8;
            default:
                return 0;
        }
    }

    private void update(NetworkInfo.DetailedState state, WifiInfo wifiInfo, boolean notify) {
        String ssid = wifiInfo != null ? NetworkStateUtil.getSsid(wifiInfo) : null;
        int detail = detailCode(state);
        boolean changed;
        boolean outerStart = false;
        WifiConfiguration outerConfig = null;
        synchronized (item) {
            int oldStat = item.mCurrentStat;
            String oldSsid = item.mSsid;
            int stat;
            if (detail >= 1 && detail <= 4) {
                stat = CurrentSessionItem.STATE_CONNECTING;
            } else if (detail == 5) {
                stat = CurrentSessionItem.STATE_CONNECTED;
            } else if (detail == 8) {
                stat = CurrentSessionItem.STATE_FAILED;
            } else {
                stat = (oldStat == CurrentSessionItem.STATE_CONNECTED || oldStat == CurrentSessionItem.STATE_CONNECTING)
                        ? CurrentSessionItem.STATE_DISCONNECTED : CurrentSessionItem.STATE_IDLE;
            }
            if ((stat == CurrentSessionItem.STATE_CONNECTING || stat == CurrentSessionItem.STATE_CONNECTED)
                    && WifiUtil.isLegalSsid(ssid)) {
                boolean newSession = !TextUtils.equals(ssid, oldSsid)
                        || (oldStat != CurrentSessionItem.STATE_CONNECTING && oldStat != CurrentSessionItem.STATE_CONNECTED);
                item.mSsid = ssid;
                item.mBssid = wifiInfo.getBSSID();
                item.mNetworkId = wifiInfo.getNetworkId();
                WifiConfiguration config = WifiConfigurationManager.getWifiConfiguration(wifiInfo.getNetworkId(),
                        WifiManagerWrapper.getConfiguredNetworks());
                if (config != null) {
                    item.mSecurityType = WifiUtil.getSecurity(config);
                }
                if (newSession) {
                    item.mConnectByWifiManager = TextUtils.equals(ssid, ConnectSessionCenter.getInstance().getSdkConnectingSsid());
                    outerStart = !item.mConnectByWifiManager && config != null;
                    outerConfig = config;
                }
            } else if (stat == CurrentSessionItem.STATE_DISCONNECTED && TextUtils.equals(oldSsid,
                    ConnectSessionCenter.getInstance().getSdkConnectingSsid()) && oldStat == CurrentSessionItem.STATE_CONNECTED) {
                ConnectSessionCenter.getInstance().setSdkConnectingSsid(null);
            }
            changed = stat != oldStat || item.mCurrentDetailStat != detail || !TextUtils.equals(item.mSsid, oldSsid);
            item.mCurrentStat = stat;
            item.mCurrentDetailStat = detail;
        }
        if (outerStart) {
            ColorLg.i(TAG, "outer connection: " + ssid);
            SessionTrackerManager.getInstance().addSession(outerConfig, SessionTrackerManager.getInstance(), false);
        }
        if (changed && notify) {
            notifyChanged();
        }
    }

    private void notifyChanged() {
        IWifiEventCallback cb = callback;
        if (cb != null) {
            cb.handleWifiEvent(getCurrentSessionItem());
        }
    }
}
