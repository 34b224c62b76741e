package com.tencent.qqpimsecure.wificore.api.proxy.service.appinfoservice;

import java.util.ArrayList;

public interface IAppInfoService {
    AppInfo getAppInfo(String packageName, int flags);

    ArrayList<AppInfo> getInstalledApp(int type, int flags);
}
