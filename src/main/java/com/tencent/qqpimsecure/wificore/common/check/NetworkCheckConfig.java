package com.tencent.qqpimsecure.wificore.common.check;

/**
 * Where and how the internet check looks: a page whose body must hold the response keys, and a
 * URL that answers 204 when the network is open.
 */
public class NetworkCheckConfig {
    public String mTargetUrl;
    public String m204CheckUrl;
    public int mTimeOut = 5000;
    public String mResponeKeyString1;
    public String mResponeKeyString2;
}
