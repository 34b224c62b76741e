package com.tencent.qqpimsecure.wificore.common;

public class WifiConstants {
    public static final int INVALID_NETWORK_ID = -1;
}
