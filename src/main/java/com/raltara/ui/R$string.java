/*
 * Re-exports the UI pack's string resource ids under the com.raltara.ui package, so callers can
 * name them as R$string fields here. There is no logic. Every field is a public static final int
 * whose initializer reads the field of the same name in com.quarivik.wifisdkuipack.R.string, so
 * each one holds the pack's value and can never be reassigned. The ids are plain ints that work
 * with Android resource lookups such as Context.getString(int) or TextView.setText(int); the text
 * itself lives in the pack's resources. The class name contains a dollar sign, so its binary name
 * has the same form as a nested string class inside an R class of this package.
 */
package com.raltara.ui;

/**
 * 对外暴露 wifisdkuipack 中的 string 资源 id
 */
public final class R$string {

    /**
     * Each field copies the id of the same-named string in the pack's own R class, so callers can
     * use com.raltara.ui ids without depending on the pack's package. The left name and the right
     * name must stay identical, because a mismatch either fails to compile or silently points a
     * caller at a different string.
     */
    public static final int tmsdk_wifi_enable_wlan_fail_tips = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_enable_wlan_fail_tips;
    /**
     * A field added here compiles only once the pack's R.string has a field of that exact name.
     * That in turn comes from a string resource of that name in the pack. A name removed from the
     * pack therefore breaks the matching line here at build time rather than at run time.
     */
    public static final int tmsdk_wifi_wifimanager = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_wifimanager;

    /**
     * Even a name as generic as app_name is resolved through the pack's R class here, so this
     * field carries whatever id the pack's build assigned to it.
     */
    public static final int app_name = com.quarivik.wifisdkuipack.R.string.app_name;
    public static final int tmps_developer = com.quarivik.wifisdkuipack.R.string.tmps_developer;
    public static final int tmps_software_detail_expand = com.quarivik.wifisdkuipack.R.string.tmps_software_detail_expand;
    public static final int tmps_version = com.quarivik.wifisdkuipack.R.string.tmps_version;
    /**
     * The connection-state ids and the three signal-quality ids below are separate pack fields.
     * Two labels can share the same text and still have distinct ids, so compare ids, never text,
     * if code branches on them.
     */
    public static final int tmps_wifi_connected = com.quarivik.wifisdkuipack.R.string.tmps_wifi_connected;
    public static final int tmps_wifi_connecting = com.quarivik.wifisdkuipack.R.string.tmps_wifi_connecting;
    /**
     * The spelling sinal in these three names, and in tmps_wifi_sinal further down, must match the
     * pack exactly. Changing it on one side of an assignment alone stops that line compiling.
     */
    public static final int tmps_wifi_sinal_quality_high = com.quarivik.wifisdkuipack.R.string.tmps_wifi_sinal_quality_high;
    public static final int tmps_wifi_sinal_quality_normal = com.quarivik.wifisdkuipack.R.string.tmps_wifi_sinal_quality_normal;
    public static final int tmps_wifi_sinal_quality_poor = com.quarivik.wifisdkuipack.R.string.tmps_wifi_sinal_quality_poor;

    /**
     * The feeds_apk block that follows holds one id per name suffix: download, download_now,
     * downloading, install, pd_update, update_now, and later installing, open, waiting and
     * download_continue. Adding another suffix takes one new line here plus the pack resource.
     */
    public static final int tmps_btn_coupon_text = com.quarivik.wifisdkuipack.R.string.tmps_btn_coupon_text;
    public static final int tmps_feeds_apk_download = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_download;
    public static final int tmps_feeds_apk_download_now = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_download_now;
    public static final int tmps_feeds_apk_downloading = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_downloading;
    public static final int tmps_feeds_apk_install = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_install;
    public static final int tmps_feeds_apk_pd_update = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_pd_update;
    public static final int tmps_feeds_apk_update_now = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_update_now;
    public static final int tmps_feeds_wait_wifi = com.quarivik.wifisdkuipack.R.string.tmps_feeds_wait_wifi;
    /**
     * The suffix suc is part of the pack's resource name and must stay spelled this way for the
     * reference to resolve.
     */
    public static final int tmps_wifi_toast_connect_suc = com.quarivik.wifisdkuipack.R.string.tmps_wifi_toast_connect_suc;
    public static final int tmps_back = com.quarivik.wifisdkuipack.R.string.tmps_back;
    /**
     * The spelling desciption in this id and the next is the pack's own; an expand id and a
     * collapse id both exist, so code that toggles between them needs both lines.
     */
    public static final int tmps_detail_desciption_collapse = com.quarivik.wifisdkuipack.R.string.tmps_detail_desciption_collapse;
    public static final int tmps_detail_desciption_expand = com.quarivik.wifisdkuipack.R.string.tmps_detail_desciption_expand;
    public static final int tmps_free_wifi_tips = com.quarivik.wifisdkuipack.R.string.tmps_free_wifi_tips;
    public static final int tmps_free_wifi_sub_des = com.quarivik.wifisdkuipack.R.string.tmps_free_wifi_sub_des;
    public static final int tmps_sweep_ignore = com.quarivik.wifisdkuipack.R.string.tmps_sweep_ignore;
    /**
     * The title, cancel and keep ids for this dialog sit here, but tmps_wifi_disconndlg_content is
     * declared much further down next to tmps_forget_wifi_desc. Searching by the disconndlg prefix
     * finds all four.
     */
    public static final int tmps_wifi_disconndlg_title = com.quarivik.wifisdkuipack.R.string.tmps_wifi_disconndlg_title;
    public static final int tmps_wifi_disconndlg_cancel = com.quarivik.wifisdkuipack.R.string.tmps_wifi_disconndlg_cancel;
    public static final int tmps_wifi_disconndlg_keep = com.quarivik.wifisdkuipack.R.string.tmps_wifi_disconndlg_keep;
    public static final int tmps_cur_mobile_net = com.quarivik.wifisdkuipack.R.string.tmps_cur_mobile_net;
    /**
     * These dialog button ids are generic, not bound to one dialog. Other blocks below declare
     * their own button ids, such as tmps_wifi_disconndlg_cancel and tmps_fd_cancel, which are
     * separate pack fields.
     */
    public static final int tmps_dialog_btn_ok = com.quarivik.wifisdkuipack.R.string.tmps_dialog_btn_ok;
    public static final int tmps_dialog_btn_cancel = com.quarivik.wifisdkuipack.R.string.tmps_dialog_btn_cancel;
    public static final int tmps_feeds_continue_down = com.quarivik.wifisdkuipack.R.string.tmps_feeds_continue_down;
    /**
     * These ids continue the tmps_feeds_apk group begun above. They are split across two places in
     * the file, so check both when listing every feeds_apk id.
     */
    public static final int tmps_feeds_apk_installing = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_installing;
    public static final int tmps_feeds_apk_open = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_open;
    public static final int tmps_feeds_apk_waiting = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_waiting;
    public static final int tmps_feeds_apk_download_continue = com.quarivik.wifisdkuipack.R.string.tmps_feeds_apk_download_continue;
    /**
     * This id, the tmps_btn_app_status group and the later tmps_feed_download group use
     * overlapping suffixes such as open, install and continue. Each still reads a different pack
     * field, so the ids differ even where the words match.
     */
    public static final int tmps_wifi_software_view_download_btn_init_text = com.quarivik.wifisdkuipack.R.string.tmps_wifi_software_view_download_btn_init_text;
    public static final int tmps_btn_app_status_open = com.quarivik.wifisdkuipack.R.string.tmps_btn_app_status_open;
    /**
     * The space before the semicolon is only whitespace; the field name and value are the same as
     * without it.
     */
    public static final int tmps_btn_app_status_continue  = com.quarivik.wifisdkuipack.R.string.tmps_btn_app_status_continue ;
    public static final int tmps_btn_app_status_download = com.quarivik.wifisdkuipack.R.string.tmps_btn_app_status_download;
    public static final int tmps_btn_app_status_install = com.quarivik.wifisdkuipack.R.string.tmps_btn_app_status_install;
    public static final int tmps_btn_app_status_update = com.quarivik.wifisdkuipack.R.string.tmps_btn_app_status_update;
    /**
     * tmps_button_upgrade uses a different prefix from the tmps_btn_app_status ids above it. Code
     * looking up buttons by prefix would miss it.
     */
    public static final int tmps_button_upgrade = com.quarivik.wifisdkuipack.R.string.tmps_button_upgrade;
    /**
     * The app_gifts title, button_text and more ids form one group, followed by the app_detail
     * title. All four read from the pack's R under the same names.
     */
    public static final int tmps_wifi_software_view_app_gifts_title = com.quarivik.wifisdkuipack.R.string.tmps_wifi_software_view_app_gifts_title;
    public static final int tmps_wifi_software_view_app_gifts_button_text = com.quarivik.wifisdkuipack.R.string.tmps_wifi_software_view_app_gifts_button_text;
    public static final int tmps_wifi_software_view_app_gifts_more = com.quarivik.wifisdkuipack.R.string.tmps_wifi_software_view_app_gifts_more;
    public static final int tmps_wifi_software_view_app_detail_title = com.quarivik.wifisdkuipack.R.string.tmps_wifi_software_view_app_detail_title;
    /**
     * These two software_detail ids are separate from tmps_software_detail_expand near the top and
     * from tmps_software_detail at the end of the file.
     */
    public static final int tmps_software_detail_permission_info = com.quarivik.wifisdkuipack.R.string.tmps_software_detail_permission_info;
    public static final int tmps_software_detail_look_permission = com.quarivik.wifisdkuipack.R.string.tmps_software_detail_look_permission;
    /**
     * Connection-outcome ids mix the tmps_ and tmsdk_ prefixes, as tmsdk_wifi_connection_fail here
     * shows. The prefix is part of the name, so the field must keep whichever prefix the pack
     * uses.
     */
    public static final int tmps_wifi_connection_author_failed = com.quarivik.wifisdkuipack.R.string.tmps_wifi_connection_author_failed;
    public static final int tmps_wifi_edit_psw = com.quarivik.wifisdkuipack.R.string.tmps_wifi_edit_psw;
    public static final int tmsdk_wifi_connection_fail = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_connection_fail;
    public static final int tmps_wifi_connect_canceled = com.quarivik.wifisdkuipack.R.string.tmps_wifi_connect_canceled;
    public static final int tmps_wifi_not_stable = com.quarivik.wifisdkuipack.R.string.tmps_wifi_not_stable;
    public static final int tmps_wifi_not_well = com.quarivik.wifisdkuipack.R.string.tmps_wifi_not_well;
    public static final int tmps_wifi_sinal = com.quarivik.wifisdkuipack.R.string.tmps_wifi_sinal;
    /**
     * tmps_need_wifi_auth and tmps_wifi_connect close the first block; the permission ids start
     * after the next comment.
     */
    public static final int tmps_need_wifi_auth = com.quarivik.wifisdkuipack.R.string.tmps_need_wifi_auth;
    public static final int tmps_wifi_connect = com.quarivik.wifisdkuipack.R.string.tmps_wifi_connect;

    // WIFI权限检测所需文案
    public static final int tmps_perm_id_not_exist = com.quarivik.wifisdkuipack.R.string.tmps_perm_id_not_exist;
    /**
     * The permission ids come in nine pairs: every need_ or forbid_ or not_allowed suffix here has
     * a tmps_perm_toast_wifi_ twin, for example need_location and wifi_need_location. Each twin
     * reads its own pack field, so changing one text in the pack leaves the other untouched.
     */
    public static final int tmps_perm_toast_need_perms = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_need_perms;
    public static final int tmps_perm_toast_need_phoneinfo = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_need_phoneinfo;
    public static final int tmps_perm_toast_need_store = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_need_store;
    public static final int tmps_perm_toast_need_location = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_need_location;
    public static final int tmps_perm_toast_not_allowed = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_not_allowed;
    public static final int tmps_perm_toast_forbid_phoneinfo = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_forbid_phoneinfo;
    public static final int tmps_perm_toast_forbid_store = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_forbid_store;
    public static final int tmps_perm_toast_forbid_location = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_forbid_location;
    /**
     * tmps_perm_need_handler_open_wifi sits between the two halves of the paired toast ids but has
     * no tmps_perm_toast_ prefix and no twin.
     */
    public static final int tmps_perm_need_handler_open_wifi = com.quarivik.wifisdkuipack.R.string.tmps_perm_need_handler_open_wifi;
    /**
     * These are the wifi_ halves of the pairs started above. The ninth pair, need_usage_stats and
     * wifi_need_usage_stats, is declared after the guide ids rather than here.
     */
    public static final int tmps_perm_toast_wifi_need_perms = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_perms;
    public static final int tmps_perm_toast_wifi_need_phoneinfo = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_phoneinfo;
    public static final int tmps_perm_toast_wifi_need_store = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_store;
    public static final int tmps_perm_toast_wifi_need_location = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_location;
    public static final int tmps_perm_toast_wifi_not_allowed = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_not_allowed;
    public static final int tmps_perm_toast_wifi_forbid_phoneinfo = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_forbid_phoneinfo;
    public static final int tmps_perm_toast_wifi_forbid_store = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_forbid_store;
    public static final int tmps_perm_toast_wifi_forbid_location = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_forbid_location;
    /**
     * The three guide ids, open_wifi, open_position and open_gps, have no toast twins. A new guide
     * id needs only its own line plus the pack resource.
     */
    public static final int tmps_perm_guide_open_wifi = com.quarivik.wifisdkuipack.R.string.tmps_perm_guide_open_wifi;
    public static final int tmps_perm_guide_open_position = com.quarivik.wifisdkuipack.R.string.tmps_perm_guide_open_position;
    public static final int tmps_perm_guide_open_gps = com.quarivik.wifisdkuipack.R.string.tmps_perm_guide_open_gps;
    /**
     * These two lines complete the ninth permission pair. Keeping them adjacent makes it visible
     * when one half is missing.
     */
    public static final int tmps_perm_toast_need_usage_stats = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_need_usage_stats;
    public static final int tmps_perm_toast_wifi_need_usage_stats = com.quarivik.wifisdkuipack.R.string.tmps_perm_toast_wifi_need_usage_stats;
    /**
     * The recomm titles are numbered 1 and 2 only; there is no third field to reference.
     */
    public static final int tmps_wifi_software_view_recomm_title1 = com.quarivik.wifisdkuipack.R.string.tmps_wifi_software_view_recomm_title1;
    public static final int tmps_wifi_software_view_recomm_title2 = com.quarivik.wifisdkuipack.R.string.tmps_wifi_software_view_recomm_title2;
    /**
     * The title ids come in main and sub pairs for app, coupon and net_check_speed. The blank line
     * between the coupon main and sub fields has no effect.
     */
    public static final int tmps_title_app_main = com.quarivik.wifisdkuipack.R.string.tmps_title_app_main;
    public static final int tmps_title_app_sub = com.quarivik.wifisdkuipack.R.string.tmps_title_app_sub;
    public static final int tmps_title_coupon_main = com.quarivik.wifisdkuipack.R.string.tmps_title_coupon_main;

    public static final int tmps_title_coupon_sub = com.quarivik.wifisdkuipack.R.string.tmps_title_coupon_sub;
    public static final int tmps_title_net_check_speed_main = com.quarivik.wifisdkuipack.R.string.tmps_title_net_check_speed_main;
    public static final int tmps_title_net_check_speed_sub = com.quarivik.wifisdkuipack.R.string.tmps_title_net_check_speed_sub;

    // fd wait wifi dialog
    public static final int tmps_fd_notify_wifi_dialog_title = com.quarivik.wifisdkuipack.R.string.tmps_fd_notify_wifi_dialog_title;
    /**
     * The fd dialog block has a title, content, two choice ids and tmps_fd_cancel. This cancel id
     * is a distinct pack field from tmps_dialog_btn_cancel and tmps_wifi_disconndlg_cancel.
     */
    public static final int tmps_fd_notify_wifi_dialog_content = com.quarivik.wifisdkuipack.R.string.tmps_fd_notify_wifi_dialog_content;
    public static final int tmps_fd_notify_wifi_dialog_wait_wifi = com.quarivik.wifisdkuipack.R.string.tmps_fd_notify_wifi_dialog_wait_wifi;
    public static final int tmps_fd_notify_wifi_dialog_use_mobile_network = com.quarivik.wifisdkuipack.R.string.tmps_fd_notify_wifi_dialog_use_mobile_network;
    public static final int tmps_fd_cancel = com.quarivik.wifisdkuipack.R.string.tmps_fd_cancel;

    //	wifi
    public static final int tmsdk_wifi_wifi_switch_disable_title = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_wifi_switch_disable_title;
    /**
     * The switch-disabled, no-permission and no-gps blocks follow one title, open and description
     * pattern. The no-permission block splits its description into des1 and des2.
     */
    public static final int tmsdk_wifi_wifi_switch_disable_open = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_wifi_switch_disable_open;
    public static final int tmsdk_wifi_wifi_switch_disable_des = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_wifi_switch_disable_des;

    /**
     * The loading id and the two no_data ids sit between the switch-disabled and no-permission
     * blocks.
     */
    public static final int tmsdk_wifi_loading_wifi_list = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_loading_wifi_list;
    public static final int tmsdk_wifi_no_data_title = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_data_title;
    public static final int tmsdk_wifi_no_data_des = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_data_des;

    public static final int tmsdk_wifi_no_permission_title = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_permission_title;
    public static final int tmsdk_wifi_no_permission_open = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_permission_open;
    public static final int tmsdk_wifi_no_permission_des1 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_permission_des1;
    public static final int tmsdk_wifi_no_permission_des2 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_permission_des2;

    public static final int tmsdk_wifi_no_gps_title = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_gps_title;
    public static final int tmsdk_wifi_no_gps_open = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_gps_open;
    public static final int tmsdk_wifi_no_gps_des = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_gps_des;

    /**
     * tmsdk_wifi_no_network is a separate field from the two no_network dialog content ids further
     * down.
     */
    public static final int tmsdk_wifi_no_network = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_network;

    /**
     * These five wifi_manager ids cover download, open, install, a fail case and a free-traffic
     * download variant. The dialog id for installing the wifi manager is declared separately in
     * the dialog block below.
     */
    public static final int tmsdk_wifi_free_traffic_download_wifi_manager = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_free_traffic_download_wifi_manager;
    public static final int tmsdk_wifi_download_wifi_manager = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_download_wifi_manager;
    public static final int tmsdk_wifi_open_wifi_manager = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_open_wifi_manager;
    public static final int tmsdk_wifi_install_wifi_manager = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_install_wifi_manager;
    public static final int tmsdk_wifi_download_wifi_manager_fail = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_download_wifi_manager_fail;

    /**
     * Header titles run from 1 to 8 across this block and the next, so eight fields in all.
     */
    public static final int tmsdk_wifi_header_title1 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_title1;
    public static final int tmsdk_wifi_header_title2 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_title2;
    public static final int tmsdk_wifi_header_title3 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_title3;

    public static final int tmsdk_wifi_header_title4 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_title4;
    public static final int tmsdk_wifi_header_title5 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_title5;
    public static final int tmsdk_wifi_header_title6 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_title6;
    public static final int tmsdk_wifi_header_title7 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_title7;
    public static final int tmsdk_wifi_header_title8 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_title8;

    /**
     * Only des1 and des3 exist among the header descriptions. A reference to
     * tmsdk_wifi_header_des2 through this class fails to compile.
     */
    public static final int tmsdk_wifi_header_des1 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_des1;
    public static final int tmsdk_wifi_header_des3 = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_header_des3;

    /**
     * tmsdk_wifi_goto_install and tmsdk_wifi_install are separate fields even though both names
     * contain install.
     */
    public static final int tmsdk_wifi_download = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_download;
    public static final int tmsdk_wifi_install = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_install;
    public static final int tmsdk_wifi_goto_install = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_goto_install;

    /**
     * This tmps_ name sits among tmsdk_ ids. Only the prefix the pack declares will resolve.
     */
    public static final int tmps_click_wifi_list = com.quarivik.wifisdkuipack.R.string.tmps_click_wifi_list;
    public static final int tmsdk_wifi_list_score = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_list_score;
    /**
     * The 0M in this name is a literal part of the pack's identifier; the field holds a resource
     * id, not a size.
     */
    public static final int tmsdk_wifi_download_0M = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_download_0M;
    public static final int tmsdk_wifi_no_connect = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_no_connect;
    /**
     * The free-wifi and no-network dialogs each have their own content and button ids. Only the
     * no-network dialog defines a center button as well as left and right ones.
     */
    public static final int tmsdk_wifi_dialog_content_connect_free_wifi = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_content_connect_free_wifi;
    public static final int tmsdk_wifi_dialog_left_btn_text_connect_free_wifi = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_left_btn_text_connect_free_wifi;
    public static final int tmsdk_wifi_dialog_right_btn_text_connect_free_wifi = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_right_btn_text_connect_free_wifi;
    public static final int tmsdk_wifi_dialog_content_no_network = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_content_no_network;
    public static final int tmsdk_wifi_dialog_center_btn_content_no_network = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_center_btn_content_no_network;
    public static final int tmsdk_wifi_dialog_left_btn_content_no_network = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_left_btn_content_no_network;
    public static final int tmsdk_wifi_dialog_right_btn_content_no_network = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_right_btn_content_no_network;
    /**
     * These two content ids differ from tmsdk_wifi_dialog_content_connect_free_wifi above only by
     * their suffixes, and each reads its own pack field.
     */
    public static final int tmsdk_wifi_dialog_content_install_wifi_manager = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_content_install_wifi_manager;
    public static final int tmsdk_wifi_dialog_content_connect_free_wifi_when_cloud_control = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_content_connect_free_wifi_when_cloud_control;
    /**
     * The limit_wifi dialog ids come as a download and an install variant.
     */
    public static final int tmsdk_wifi_dialog_download_connect_limit_wifi = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_download_connect_limit_wifi;
    public static final int tmsdk_wifi_dialog_install_connect_limit_wifi = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_install_connect_limit_wifi;
    /**
     * The unqualified dialog ids, with no suffix after content or btn_content, form their own set.
     * The toast pair after them is separate again.
     */
    public static final int tmsdk_wifi_dialog_content = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_content;
    public static final int tmsdk_wifi_dialog_left_btn_content = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_left_btn_content;
    public static final int tmsdk_wifi_dialog_right_btn_content = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_right_btn_content;
    public static final int tmsdk_wifi_dialog_toast_content = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_toast_content;
    public static final int tmsdk_wifi_dialog_toast_right_btn_content = com.quarivik.wifisdkuipack.R.string.tmsdk_wifi_dialog_toast_right_btn_content;

    /**
     * The neo connect ids number steps 1 to 3, then a separate complete id after a blank line. A
     * fourth step would be a new field here and in the pack.
     */
    public static final int tmps_neo_connect_step1 = com.quarivik.wifisdkuipack.R.string.tmps_neo_connect_step1;
    public static final int tmps_neo_connect_step2 = com.quarivik.wifisdkuipack.R.string.tmps_neo_connect_step2;
    public static final int tmps_neo_connect_step3 = com.quarivik.wifisdkuipack.R.string.tmps_neo_connect_step3;
    
    public static final int tmps_neo_connect_complete = com.quarivik.wifisdkuipack.R.string.tmps_neo_connect_complete;

    /**
     * The old and new install ids are two distinct fields; neither is derived from the other.
     */
    public static final int tmps_install_old = com.quarivik.wifisdkuipack.R.string.tmps_install_old;
    public static final int tmps_install_new = com.quarivik.wifisdkuipack.R.string.tmps_install_new;

    /**
     * tmps_wifi_show_card_title precedes the tmps_feed_download group, whose singular feed prefix
     * differs from the feeds prefix used earlier.
     */
    public static final int tmps_wifi_show_card_title = com.quarivik.wifisdkuipack.R.string.tmps_wifi_show_card_title;
    public static final int tmps_feed_download_look = com.quarivik.wifisdkuipack.R.string.tmps_feed_download_look;
    public static final int tmps_feed_download_install = com.quarivik.wifisdkuipack.R.string.tmps_feed_download_install;
    public static final int tmps_feed_download_open = com.quarivik.wifisdkuipack.R.string.tmps_feed_download_open;
    public static final int tmps_feed_download_wait = com.quarivik.wifisdkuipack.R.string.tmps_feed_download_wait;
    public static final int tmps_feed_download_download = com.quarivik.wifisdkuipack.R.string.tmps_feed_download_download;
    public static final int tmps_feed_download_continue = com.quarivik.wifisdkuipack.R.string.tmps_feed_download_continue;
    public static final int tmps_feed_download_installing = com.quarivik.wifisdkuipack.R.string.tmps_feed_download_installing;
    /**
     * Like and dislike ids are paired under tmps_feed_detail.
     */
    public static final int tmps_feed_detail_like = com.quarivik.wifisdkuipack.R.string.tmps_feed_detail_like;
    public static final int tmps_feed_detail_dislike = com.quarivik.wifisdkuipack.R.string.tmps_feed_detail_dislike;

    // 插件卸载提示文案
    public static final int tmps_hint_software_uninstall_plugin = com.quarivik.wifisdkuipack.R.string.tmps_hint_software_uninstall_plugin;
    /**
     * The uninstall hints cover a plugin, a rom app and three idle periods named fifteen_day,
     * one_month and two_month. The names are declared out of that order, but order has no effect
     * on the values.
     */
    public static final int tmps_hint_software_uninstall_rom_app = com.quarivik.wifisdkuipack.R.string.tmps_hint_software_uninstall_rom_app;
    public static final int tmps_hint_software_uninstall_one_month_not_use = com.quarivik.wifisdkuipack.R.string.tmps_hint_software_uninstall_one_month_not_use;
    public static final int tmps_hint_software_uninstall_two_month_not_use = com.quarivik.wifisdkuipack.R.string.tmps_hint_software_uninstall_two_month_not_use;
    public static final int tmps_hint_software_uninstall_fifteen_day_not_use = com.quarivik.wifisdkuipack.R.string.tmps_hint_software_uninstall_fifteen_day_not_use;

    // 应用描述
    public static final int tmps_software_detail = com.quarivik.wifisdkuipack.R.string.tmps_software_detail;

    /**
     * The forget and disconnect content ids are declared here, apart from the disconndlg title and
     * buttons near the top.
     */
    public static final int tmps_forget_wifi_desc = com.quarivik.wifisdkuipack.R.string.tmps_forget_wifi_desc;
    public static final int tmps_wifi_disconndlg_content = com.quarivik.wifisdkuipack.R.string.tmps_wifi_disconndlg_content;

    /**
     * tmps_double_apk stands alone between the forget content ids and the failed-dialog block.
     */
    public static final int tmps_double_apk = com.quarivik.wifisdkuipack.R.string.tmps_double_apk;

    /**
     * The failed-dialog block mixes disconnect and forget titles, but the content, negative and
     * positive ids exist only for disconnect.
     */
    public static final int tmps_disconnect_failed_dialog_title = com.quarivik.wifisdkuipack.R.string.tmps_disconnect_failed_dialog_title;
    public static final int tmps_forget_failed_dialog_title = com.quarivik.wifisdkuipack.R.string.tmps_forget_failed_dialog_title;
    public static final int tmps_forget_dialog_title = com.quarivik.wifisdkuipack.R.string.tmps_forget_dialog_title;
    public static final int tmps_disconnect_failed_dialog_content = com.quarivik.wifisdkuipack.R.string.tmps_disconnect_failed_dialog_content;
    public static final int tmps_disconnect_failed_dialog_negative = com.quarivik.wifisdkuipack.R.string.tmps_disconnect_failed_dialog_negative;
    public static final int tmps_disconnect_failed_dialog_positive = com.quarivik.wifisdkuipack.R.string.tmps_disconnect_failed_dialog_positive;

    /**
     * These seven upper-case names must stay exactly as the pack declares them. Java field names
     * are case-sensitive, so a lower-case spelling would not resolve.
     */
    public static final int tmps_WEI_AN_ZHUANG = com.quarivik.wifisdkuipack.R.string.tmps_WEI_AN_ZHUANG;
    public static final int tmps_YI_AN_ZHUANG = com.quarivik.wifisdkuipack.R.string.tmps_YI_AN_ZHUANG;
    public static final int tmps_KE_GENG_XIN = com.quarivik.wifisdkuipack.R.string.tmps_KE_GENG_XIN;
    public static final int tmps_ZHENG_ZAI_XIA_ZAI = com.quarivik.wifisdkuipack.R.string.tmps_ZHENG_ZAI_XIA_ZAI;
    public static final int tmps_XIA_ZAI_ZAN_TING = com.quarivik.wifisdkuipack.R.string.tmps_XIA_ZAI_ZAN_TING;
    public static final int tmps_XIA_ZAI_ZHONG_DUAN = com.quarivik.wifisdkuipack.R.string.tmps_XIA_ZAI_ZHONG_DUAN;
    public static final int tmps_XIA_ZAI_WAN_CHENG = com.quarivik.wifisdkuipack.R.string.tmps_XIA_ZAI_WAN_CHENG;
    
    /**
     * These four ids hold resource ids only; any number suggested by a name is text in the pack,
     * not a value in this class.
     */
    public static final int tmps_checkbox_all_select = com.quarivik.wifisdkuipack.R.string.tmps_checkbox_all_select;
    public static final int tmps_time = com.quarivik.wifisdkuipack.R.string.tmps_time;
    public static final int tmps_ten_thousand = com.quarivik.wifisdkuipack.R.string.tmps_ten_thousand;
    public static final int tmps_hundred_million = com.quarivik.wifisdkuipack.R.string.tmps_hundred_million;

    /**
     * tmps_PO_SUN keeps the pack's upper-case spelling, like the seven ids above it. The two ad
     * ids follow on their own.
     */
    public static final int tmps_PO_SUN = com.quarivik.wifisdkuipack.R.string.tmps_PO_SUN;
    public static final int tmps_continue_ad = com.quarivik.wifisdkuipack.R.string.tmps_continue_ad;
    public static final int tmps_close_ad_content_for_cmgame = com.quarivik.wifisdkuipack.R.string.tmps_close_ad_content_for_cmgame;
    
    /**
     * The last id is assigned the same way as all the others. Appending new fields after it, or
     * anywhere in the class, does not change any existing value.
     */
    public static final int tmps_net_speed_check_res_title = com.quarivik.wifisdkuipack.R.string.tmps_net_speed_check_res_title;
}
