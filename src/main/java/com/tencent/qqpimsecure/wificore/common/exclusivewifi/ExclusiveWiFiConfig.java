package com.tencent.qqpimsecure.wificore.common.exclusivewifi;

/** A cooperating app's own networks: the exclusive type the cloud names it by and its wifi type. */
public class ExclusiveWiFiConfig {
    public int mExclusiveType;
    public int mWiFiType;
    public String mSsidPrefix;
    public int mSecurity;
}
