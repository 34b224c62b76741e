package com.tencent.qqpimsecure.wificore.api.event;

/**
 * The state of the current wifi connection. mCurrentStat: 0 connecting, 1 connected, 2 idle,
 * 3 failed, 4 disconnected. mCurrentDetailStat: the NetworkInfo.DetailedState stage, 0 idle,
 * 1 scanning, 2 connecting, 3 authenticating, 4 obtaining ip, 5 connected, 6 disconnecting,
 * 7 disconnected, 8 failed.
 */
public class CurrentSessionItem {
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_DISCONNECTED = 4;

    public String mSsid;
    public String mBssid;
    public int mSecurityType = -1;
    public int mNetworkId = -1;
    public int mCurrentStat = STATE_IDLE;
    public int mCurrentDetailStat;
    public long mSeqNum;
    public boolean mConnectByWifiManager;

    public boolean isConnected() {
        return mCurrentStat == STATE_CONNECTED;
    }

    /** Forgets a failed or ended session: back to idle with no network. */
    public void resetSession() {
        mSsid = null;
        mBssid = null;
        mSecurityType = -1;
        mNetworkId = -1;
        mCurrentStat = STATE_IDLE;
        mCurrentDetailStat = 0;
        mConnectByWifiManager = false;
    }

    /** Keeps the network but clears the failure, as if nothing had been tried on it. */
    public void resetToNormal() {
        if (mCurrentStat == STATE_FAILED) {
            mCurrentStat = STATE_IDLE;
            mCurrentDetailStat = 0;
        }
    }

    public CurrentSessionItem copy() {
        CurrentSessionItem item = new CurrentSessionItem();
        item.mSsid = mSsid;
        item.mBssid = mBssid;
        item.mSecurityType = mSecurityType;
        item.mNetworkId = mNetworkId;
        item.mCurrentStat = mCurrentStat;
        item.mCurrentDetailStat = mCurrentDetailStat;
        item.mSeqNum = mSeqNum;
        item.mConnectByWifiManager = mConnectByWifiManager;
        return item;
    }

    @Override
    public String toString() {
        return "CurrentSessionItem{mSsid=" + mSsid + ", mSecurityType=" + mSecurityType + ", mCurrentStat=" + mCurrentStat
                + ", mCurrentDetailStat=" + mCurrentDetailStat + ", mSeqNum=" + mSeqNum + '}';
    }
}
