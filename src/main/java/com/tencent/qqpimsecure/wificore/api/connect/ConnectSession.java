package com.tencent.qqpimsecure.wificore.api.connect;

import com.tencent.qqpimsecure.wificore.api.movestate.MovementState;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;

/**
 * What is known of one connection to an access point: who started it, when it connected, the
 * traffic it cost and its result. Every change is told to the value change listener, which
 * saves the session.
 */
public class ConnectSession {
    /** The session of an access point that no connection was recorded for. */
    public static final ConnectSession DEFAULT = new ConnectSession();

    private ConnectSource connectSource = ConnectSource.OUTER;
    private int connectDetailSource;
    private String sessionKey = "";
    private long connectedTime;
    private String pkgName = "";
    private boolean isVirgin;
    private long curTxTraffic;
    private long curRxTraffic;
    private long costTxTraffic;
    private long costRxTraffic;
    private int connectPosition;
    private int connectCloudScore;
    private float connectScore;
    private int freeWiFiCount;
    private int freeWiFiLevel;
    private long createTime;
    private String ssid = "";
    private int securityType;
    private int wifiType;
    private boolean isRecover;
    private boolean isNewWiFiConfig;
    private boolean isBatchMode;
    private WifiConfigurationManager.ConnectAppBean connectAppBean;
    private MovementState movementState = MovementState.STATE_DISABLED;
    private WifiConfig wifiConfig;
    private ConnectResult connectResult;
    private IValueChangeListener valueChangeListener;

    public interface IValueChangeListener {
        void onValueChange();
    }

    public enum ConnectSource {
        OUTER, QQPIM, QQPIM_BATCH_MODE, TMSLITE, PRECONNECT;

        public static ConnectSource parse(int ordinal) {
            ConnectSource[] values = values();
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : OUTER;
        }
    }

    private void changed() {
        IValueChangeListener listener = valueChangeListener;
        if (listener != null) {
            listener.onValueChange();
        }
    }

    public void setValueChangeListener(IValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    /** Adds the bytes received since the last reading to the cost of this session. */
    public void refreshRxTraffic(long rx) {
        if (curRxTraffic > 0 && rx >= curRxTraffic) {
            costRxTraffic += rx - curRxTraffic;
        }
        curRxTraffic = rx;
        changed();
    }

    /** Adds the bytes sent since the last reading to the cost of this session. */
    public void refreshTxTraffic(long tx) {
        if (curTxTraffic > 0 && tx >= curTxTraffic) {
            costTxTraffic += tx - curTxTraffic;
        }
        curTxTraffic = tx;
        changed();
    }

    public ConnectSource getConnectSource() { return connectSource; }
    public void setConnectSource(ConnectSource v) { connectSource = v; changed(); }
    public int getConnectDetailSource() { return connectDetailSource; }
    public void setConnectDetailSource(int v) { connectDetailSource = v; changed(); }
    public String getSessionKey() { return sessionKey; }
    public void setSessionKey(String v) { sessionKey = v; changed(); }
    public long getConnectedTime() { return connectedTime; }
    public void setConnectedTime(long v) { connectedTime = v; changed(); }
    public String getPkgName() { return pkgName; }
    public void setPkgName(String v) { pkgName = v; changed(); }
    public boolean isVirgin() { return isVirgin; }
    public void setIsVirgin(boolean v) { isVirgin = v; changed(); }
    public long getCurTxTraffic() { return curTxTraffic; }
    public void setCurTxTraffic(long v) { curTxTraffic = v; changed(); }
    public long getCurRxTraffic() { return curRxTraffic; }
    public void setCurRxTraffic(long v) { curRxTraffic = v; changed(); }
    public long getCostTxTraffic() { return costTxTraffic; }
    public void setCostTxTraffic(long v) { costTxTraffic = v; changed(); }
    public long getCostRxTraffic() { return costRxTraffic; }
    public void setCostRxTraffic(long v) { costRxTraffic = v; changed(); }
    public int getConnectPosition() { return connectPosition; }
    public void setConnectPosition(int v) { connectPosition = v; changed(); }
    public int getConnectCloudScore() { return connectCloudScore; }
    public void setConnectCloudScore(int v) { connectCloudScore = v; changed(); }
    public float getConnectScore() { return connectScore; }
    public void setConnectScore(float v) { connectScore = v; changed(); }
    public int getFreeWiFiCount() { return freeWiFiCount; }
    public void setFreeWiFiCount(int v) { freeWiFiCount = v; changed(); }
    public int getFreeWiFiLevel() { return freeWiFiLevel; }
    public void setFreeWiFiLevel(int v) { freeWiFiLevel = v; changed(); }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long v) { createTime = v; changed(); }
    public String getSsid() { return ssid; }
    public void setSsid(String v) { ssid = v; changed(); }
    public int getSecurityType() { return securityType; }
    public void setSecurityType(int v) { securityType = v; changed(); }
    public int getWifiType() { return wifiType; }
    public void setWifiType(int v) { wifiType = v; changed(); }
    public boolean isRecover() { return isRecover; }
    public void setIsRecover(boolean v) { isRecover = v; changed(); }
    public boolean getIsNewWiFiConfig() { return isNewWiFiConfig; }
    public void setIsNewWiFiConfig(boolean v) { isNewWiFiConfig = v; changed(); }
    public boolean isBatchMode() { return isBatchMode; }
    public void setIsBatchMode(boolean v) { isBatchMode = v; changed(); }
    public WifiConfigurationManager.ConnectAppBean getConnectAppBean() { return connectAppBean; }
    public void setConnectAppBean(WifiConfigurationManager.ConnectAppBean v) { connectAppBean = v; changed(); }
    public MovementState getMovementState() { return movementState; }
    public void setMovementState(MovementState v) { movementState = v; changed(); }
    public WifiConfig getWifiConfig() { return wifiConfig; }
    public void setWifiConfig(WifiConfig v) { wifiConfig = v; changed(); }
    public ConnectResult getConnectResult() { return connectResult; }
    public void setConnectResult(ConnectResult v) { connectResult = v; changed(); }

    @Override
    public String toString() {
        return "ConnectSession{source=" + connectSource + ", sessionKey=" + sessionKey + ", ssid=" + ssid
                + ", connectedTime=" + connectedTime + ", result=" + connectResult + '}';
    }
}
