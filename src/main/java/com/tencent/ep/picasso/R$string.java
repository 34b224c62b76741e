/*
 * Points this package's app_name resource id at another package's app_name id.
 */
package com.tencent.ep.picasso;

public final class R$string {

    public static final int app_name = com.quarivik.wifisdkuipack.R$string.app_name;
}
