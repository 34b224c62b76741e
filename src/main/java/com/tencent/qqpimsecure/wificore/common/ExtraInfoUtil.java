package com.tencent.qqpimsecure.wificore.common;

public class ExtraInfoUtil {
    /** How the user entered the app, sent with the connection stats. */
    public static int sEnterAppSource = 0;
}
