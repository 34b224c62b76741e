/*
 * Points this package's activity_permission layout ID at the host module's resource.
 */
package com.tencent.ep.adaptimpl;

public final class R$layout {
    public static final int activity_permission = com.quarivik.wifisdkuipack.R$layout.activity_permission;
}
