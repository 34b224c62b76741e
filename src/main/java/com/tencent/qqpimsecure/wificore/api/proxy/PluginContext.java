package com.tencent.qqpimsecure.wificore.api.proxy;

import com.tencent.qqpimsecure.wificore.api.proxy.service.ICrashUploadService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IPhoneInfoService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IThreadPoolService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.appinfoservice.IAppInfoService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.lbs.ILocatorService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.INetService;

/** The host services the wifi core may use. */
public interface PluginContext {
    IThreadPoolService getThreadPoolManager();

    IPhoneInfoService getPhoneInfoService();

    ILocatorService getLocatorService();

    IAppInfoService getAppInfoService();

    ICrashUploadService getCrashUploadService();

    IMessageService getMessageService();

    INetService getSharkNetService();
}
