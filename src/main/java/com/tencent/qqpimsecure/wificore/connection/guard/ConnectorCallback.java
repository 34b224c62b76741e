package com.tencent.qqpimsecure.wificore.connection.guard;

import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;

/** What the guarder tells the connection it watches. */
public interface ConnectorCallback {
    void cancel(ConnectResult.CancelReason reason);

    /** Look again at the wifi state (1 disabled check, 2 try again, 3 switch strategy). */
    void checkWifiState(int type);

    /** The system's connection info while it is on our network, else null. */
    WifiInfo getWifiInfo();

    boolean isLastWifi();

    void markAsWrongPassword(int type);

    void onWrongPasswordDetected();

    void onAuthenticateTimeout();

    void onObtainIpTimeout();

    void onNetworkStateChange(NetworkInfo networkInfo, WifiInfo wifiInfo);

    void onSupplicantStateChange(SupplicantState state);

    /** Connected; 4097 when the network is usable, 4096 when not yet. */
    void onWifiConnected(int code);

    void onWifiFound();
}
