package com.tencent.qqpimsecure.wificore.api.proxy.service;

public interface ICrashUploadService {
    void handleCatchException(Thread thread, Throwable throwable, String message, byte[] data);

    boolean isAnrReportEnable();

    void putUserData(String key, String value);
}
