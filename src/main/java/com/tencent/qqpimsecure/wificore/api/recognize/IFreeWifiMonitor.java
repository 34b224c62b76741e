package com.tencent.qqpimsecure.wificore.api.recognize;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

/**
 * 关注Base免费Wi-Fi热点变动
 */
public interface IFreeWifiMonitor {

    /**
     * Base免费级别热点发现
     */
    void onBaseFreeWifiFound();

    /**
     * Wi-Fi列表中的免费Wi-Fi为空
     */
    void onNoFreeWifi();

    /**
     * 当前最匹配的Base免费热点变动
     *
     * @param firstFreeWifi
     */
    void onBestFreeWifiChange(AccessPoint firstFreeWifi);
}
