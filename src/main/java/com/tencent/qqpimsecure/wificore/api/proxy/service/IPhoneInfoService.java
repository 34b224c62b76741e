package com.tencent.qqpimsecure.wificore.api.proxy.service;

public interface IPhoneInfoService {
    String getIMEI();

    boolean hasSIM();

    int getNetworkOperatorCode();
}
