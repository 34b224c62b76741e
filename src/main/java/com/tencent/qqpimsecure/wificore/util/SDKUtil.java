package com.tencent.qqpimsecure.wificore.util;

import android.os.Build;

public class SDKUtil {
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
