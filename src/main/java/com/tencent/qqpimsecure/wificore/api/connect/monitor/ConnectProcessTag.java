package com.tencent.qqpimsecure.wificore.api.connect.monitor;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

/**
 * The stages of a connection whose times the speed watch dog records, in report order.
 */
public class ConnectProcessTag {
    public static final String START_CONNECT_WIFI_PROCESS_TAG = "start_connect_wifi_time";
    public static final String CONNECTING_PROCESS_TAG = "connecting_time";
    public static final String AUTHENTICATING_PROCESS_TAG = "authenticating_time";
    public static final String OBTAINING_IPADDR_PROCESS_TAG = "obtaining_ipaddr_time";
    public static final String CONNECTED_PROCESS_TAG = "connected_time";
    public static final String CONNECTED_BROADCAST_RECEIVE_BY_FG_PROCESS_TAG = "connected_broadcast_receive_by_fg_time";

    public static final String[] PORCESS_TAG_ARRAYS = {
            START_CONNECT_WIFI_PROCESS_TAG,
            CONNECTING_PROCESS_TAG,
            AUTHENTICATING_PROCESS_TAG,
            OBTAINING_IPADDR_PROCESS_TAG,
            CONNECTED_PROCESS_TAG,
            CONNECTED_BROADCAST_RECEIVE_BY_FG_PROCESS_TAG
    };

    public static String getDogKey(AccessPoint ap) {
        return ap == null ? "" : String.valueOf(ap.wifiId());
    }
}
