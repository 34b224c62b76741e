package com.tencent.qqpimsecure.wificore.connect.manager;

/** Time limits of a connection, in ms (set from cloud command 6173). */
public class ConnectConfig {
    public int connectTimeout = 45 * 1000;
    public int authTimeout = 45 * 1000;
    public int ipTimeout = 45 * 1000;
    public int batchTimeout = 25 * 1000;
    public int scanInterval = 5 * 1000;
    public int reconnectTimeout = 20 * 1000;

    public int getConnectTimeout() {
        return connectTimeout;
    }
}
