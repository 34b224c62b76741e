package com.tencent.qqpimsecure.wificore.api;

/**
 * Life cycle of a core service: created once, then started and stopped by the service center.
 */
public interface IWifiService {
    void onCreate();

    void onDestroy();

    void startWork();

    void stopWork();
}
