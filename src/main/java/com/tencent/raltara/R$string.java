/*
 * Supplies int string resource ids to this package, each read from the same-named field of
 * com.quarivik.wifisdkuipack.R.string, so a string looked up through R$string.x is whatever that
 * id refers to. No methods or state are declared.
 */
package com.tencent.raltara;

/**
 * Same arrangement as R$id and R$layout, for string resources. The name R$string equals the binary
 * name of a nested class string in a class R of this package. Each field mirrors
 * com.quarivik.wifisdkuipack.R.string under the same name.
 */
public final class R$string {
    /**
     * app_name sorts before every tmps_ entry because a comes before t. Like every field here, it
     * copies one source field and reads nothing else in this class.
     */
    public static final int app_name = com.quarivik.wifisdkuipack.R.string.app_name;
    public static final int tmps_checkbox_all_select = com.quarivik.wifisdkuipack.R.string.tmps_checkbox_all_select;
    /**
     * The tmps_perm_ group runs from here to tmps_perm_toast_wifi_not_allowed. Each line is
     * independent, so deleting one source string breaks only the line that names it.
     */
    public static final int tmps_perm_guide_open_gps = com.quarivik.wifisdkuipack.R.string.tmps_perm_guide_open_gps;
    public static final int tmps_perm_guide_open_position = com.quarivik.wifisdkuipack.R.string.tmps_perm_guide_open_position;
    public static final int tmps_perm_guide_open_wifi = com.quarivik.wifisdkuipack.R.string.tmps_perm_guide_open_wifi;
    public static final int tmps_perm_id_not_exist = com.quarivik.wifisdkuipack.R.string.tmps_perm_id_not_exist;
    public static final int tmps_perm_need_handler_open_wifi = com.quarivik.wifisdkuipack.R.string.tmps_perm_need_handler_open_wifi;
    public static final int tmps_perm_toast_wifi_forbid_location = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_forbid_location;
    public static final int tmps_perm_toast_wifi_forbid_phoneinfo = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_forbid_phoneinfo;
    public static final int tmps_perm_toast_wifi_forbid_store = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_forbid_store;
    public static final int tmps_perm_toast_wifi_need_location = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_location;
    public static final int tmps_perm_toast_wifi_need_perms = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_perms;
    public static final int tmps_perm_toast_wifi_need_phoneinfo = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_phoneinfo;
    public static final int tmps_perm_toast_wifi_need_store = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_store;
    public static final int tmps_perm_toast_wifi_need_usage_stats = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_usage_stats;
    public static final int tmps_perm_toast_wifi_not_allowed = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_not_allowed;
    public static final int tmps_sweep_ignore = com.quarivik.wifisdkuipack.R.string.tmps_sweep_ignore;
}
