package com.tencent.qqpimsecure.wificore.api.connect;

import java.util.ArrayList;

/**
 * What a connection needs to know of its target: the network, its cloud type and the keys to try.
 */
public class WifiConfig {
    public String mSsid;
    public int mSecurity;
    public int mWifiType;
    public int mWifiSubType;
    public boolean mShare;
    public String mSessionKey;
    public int mConnectPosition;
    public int mFreeWiFiCount;
    private final ArrayList<Psk> keyList = new ArrayList<>();

    public ArrayList<Psk> getKeyList() {
        return keyList;
    }

    public void addPsk(String psk, boolean share, int weight, int count) {
        keyList.add(new Psk(psk, share, weight, count));
    }

    @Override
    public String toString() {
        return "WifiConfig{mSsid=" + mSsid + ", mSecurity=" + mSecurity + ", mWifiType=" + mWifiType
                + ", mWifiSubType=" + mWifiSubType + ", keys=" + keyList.size() + '}';
    }

    /** One pre-shared key to try, with the weight and use count the cloud gives it. */
    public static class Psk {
        public String mPsk;
        public boolean mShare;
        public int mWeight;
        public int mCount;

        public Psk(String psk, boolean share, int weight, int count) {
            this.mPsk = psk;
            this.mShare = share;
            this.mWeight = weight;
            this.mCount = count;
        }
    }
}
