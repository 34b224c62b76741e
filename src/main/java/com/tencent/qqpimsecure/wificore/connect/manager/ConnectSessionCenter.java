package com.tencent.qqpimsecure.wificore.connect.manager;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

/**
 * Where the connect sessions live: one ConnectSessionData on each access point a connection was
 * made to, and the connection time limits in force.
 */
public class ConnectSessionCenter {
    private static final ConnectSessionCenter INSTANCE = new ConnectSessionCenter();
    private ConnectConfig config = new ConnectConfig();
    /** The network the SDK is joining or has joined, until that connection ends. */
    private volatile String sdkConnectingSsid;

    public static ConnectSessionCenter getInstance() {
        return INSTANCE;
    }

    public ConnectConfig getConfig() {
        return config;
    }

    public void setConfig(ConnectConfig config) {
        this.config = config;
    }

    public String getSdkConnectingSsid() {
        return sdkConnectingSsid;
    }

    public void setSdkConnectingSsid(String ssid) {
        this.sdkConnectingSsid = ssid;
    }

    /** The session of the access point; EMPTY when no connection was recorded on it. */
    public static ConnectSessionData getSessionData(AccessPoint ap) {
        AccessPoint.AbsExtraData data = ap == null ? null : ap.getExtraData(ConnectSessionData.class);
        return data instanceof ConnectSessionData ? (ConnectSessionData) data : ConnectSessionData.EMPTY;
    }

    public static void putSessionData(AccessPoint ap, ConnectSessionData data) {
        ap.addExtraData(ConnectSessionData.class, data);
    }
}
