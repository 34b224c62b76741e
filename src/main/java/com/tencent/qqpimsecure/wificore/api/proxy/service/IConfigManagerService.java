package com.tencent.qqpimsecure.wificore.api.proxy.service;

public interface IConfigManagerService {
    String getBuild();

    String getSoftFakeVersion();
}
