package com.tencent.qqpimsecure.wificore.api.proxy.service.appinfoservice;

/** An installed app as the host describes it. */
public class AppInfo {
    public int mUid;
    public boolean isSystemApp;
    public String mPackageName;
}
