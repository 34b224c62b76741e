/*
 * Points this package's app_name string ID at the host module's resource.
 */
package com.tencent.bugly.nativecrashreport;

public final class R$string {
    public static final int app_name = com.quarivik.wifisdkuipack.R$string.app_name;
}
