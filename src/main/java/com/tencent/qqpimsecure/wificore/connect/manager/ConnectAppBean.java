package com.tencent.qqpimsecure.wificore.connect.manager;

import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

/**
 * Opens connect sessions on access points, and finds out which app a connection belongs to once
 * the network is joining.
 */
public class ConnectAppBean {
    private static final ConnectAppBean INSTANCE = new ConnectAppBean(null);
    private final ConnectSessionData sessionData;

    private ConnectAppBean(ConnectSessionData sessionData) {
        this.sessionData = sessionData;
    }

    public static ConnectAppBean getInstance() {
        return INSTANCE;
    }

    public static ConnectAppBean fromAccessPoint(AccessPoint ap) {
        return new ConnectAppBean(ConnectSessionCenter.getSessionData(ap));
    }

    /** A new session on the access point, replacing any earlier one. */
    public AccessPoint.AbsExtraData createSessionData(ConnectSession.ConnectSource source, int detailSource, String sessionKey,
                                                      AccessPoint ap, WifiConfig config) {
        int wifiType = config != null ? config.mWifiType : 0;
        ConnectSessionData data = new ConnectSessionData(source, detailSource, sessionKey, ap.getSsid(), ap.getSecurity(), wifiType);
        ConnectSessionCenter.putSessionData(ap, data);
        return data;
    }

    /** The network of this session is joining: note the app that made the connection. */
    public void markConnecting() {
        if (sessionData != null && sessionData != ConnectSessionData.EMPTY) {
            sessionData.resolveConnectApp();
        }
    }
}
