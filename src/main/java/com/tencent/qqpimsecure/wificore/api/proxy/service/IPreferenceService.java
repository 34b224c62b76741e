package com.tencent.qqpimsecure.wificore.api.proxy.service;

/** The host's preference store lent to the core. */
public interface IPreferenceService {
}
