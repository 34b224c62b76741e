package com.tencent.qqpimsecure.wificore.common.traffic;

/** Bytes received and sent, over wifi and over mobile data. */
public class TrafficDataBean {
    public long mWiFiReceiver;
    public long mWiFiTranslate;
    public long mMobileReceiver;
    public long mMobileTranslate;
}
