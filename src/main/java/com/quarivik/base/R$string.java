package com.quarivik.base;

/**
 * Each field copies the matching string id from com.quarivik.wifisdkuipack.R.string, keeping the same
 * name.
 */
public final class R$string {
    public static final int app_name = com.quarivik.wifisdkuipack.R.string.app_name;
    public static final int tmps_checkbox_all_select = com.quarivik.wifisdkuipack.R.string.tmps_checkbox_all_select;
    public static final int tmps_sweep_ignore = com.quarivik.wifisdkuipack.R.string.tmps_sweep_ignore;
}
