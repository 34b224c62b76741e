/*
 * Holds a fixed table of int constants, one public static final field per name, with no logic and
 * no mutable state; callers read a value by field name and pass the int on. Fields are listed in
 * code-point order of their names, and values rise in that same order, so no two fields share a
 * value. Each value is a compile-time constant, so javac copies the literal into any class that
 * reads it, and a changed value here reaches such a class only once that class is compiled again.
 */
package com.quarivik.wifisdkuipack;

/**
 * The class is final and holds only static fields, so it cannot be subclassed and an instance
 * would carry no data of its own.
 */
public final class R$string {
    
    /**
     * This value is 207 below the next field's 2131624215, while from that field to the end each
     * value is exactly one more than the one before it.
     */
    public static final int app_name = 2131624008;
    
    /**
     * From here to the last field the values run without gaps: 192 fields cover 2131624215 to
     * 2131624406, since 2131624406 - 2131624215 + 1 = 192. Adding or removing a name by hand
     * without moving every later value would break both that run and its match with name order.
     */
    public static final int tmps_KE_GENG_XIN = 2131624215;
    
    public static final int tmps_PO_SUN = 2131624216;
    
    public static final int tmps_WEI_AN_ZHUANG = 2131624217;
    
    public static final int tmps_XIA_ZAI_WAN_CHENG = 2131624218;
    
    public static final int tmps_XIA_ZAI_ZAN_TING = 2131624219;
    
    public static final int tmps_XIA_ZAI_ZHONG_DUAN = 2131624220;
    
    public static final int tmps_YI_AN_ZHUANG = 2131624221;
    
    public static final int tmps_ZHENG_ZAI_XIA_ZAI = 2131624222;
    
    /**
     * tmps_back follows tmps_ZHENG_ZAI_XIA_ZAI because upper-case letters come first in code-point
     * order, for example 'K' is 75 and 'b' is 98, so every upper-case tmps_ name precedes every
     * lower-case one.
     */
    public static final int tmps_back = 2131624223;
    
    public static final int tmps_btn_app_status_continue = 2131624224;
    
    public static final int tmps_btn_app_status_download = 2131624225;
    
    public static final int tmps_btn_app_status_install = 2131624226;
    
    public static final int tmps_btn_app_status_open = 2131624227;
    
    public static final int tmps_btn_app_status_update = 2131624228;
    
    public static final int tmps_btn_coupon_text = 2131624229;
    
    public static final int tmps_button_upgrade = 2131624230;
    
    public static final int tmps_checkbox_all_select = 2131624231;
    
    public static final int tmps_click_wifi_list = 2131624232;
    
    public static final int tmps_close_ad_content_for_cmgame = 2131624233;
    
    public static final int tmps_continue_ad = 2131624234;
    
    public static final int tmps_cur_mobile_net = 2131624235;
    
    /**
     * Both detail_desciption names are kept with that spelling. Any caller must use them exactly
     * as written, because field names are matched literally.
     */
    public static final int tmps_detail_desciption_collapse = 2131624236;
    
    public static final int tmps_detail_desciption_expand = 2131624237;
    
    public static final int tmps_developer = 2131624238;
    
    public static final int tmps_dialog_btn_cancel = 2131624239;
    
    public static final int tmps_dialog_btn_ok = 2131624240;
    
    public static final int tmps_disconnect_failed_dialog_content = 2131624241;
    
    public static final int tmps_disconnect_failed_dialog_negative = 2131624242;
    
    public static final int tmps_disconnect_failed_dialog_positive = 2131624243;
    
    public static final int tmps_disconnect_failed_dialog_title = 2131624244;
    
    public static final int tmps_double_apk = 2131624245;
    
    public static final int tmps_fd_cancel = 2131624246;
    
    public static final int tmps_fd_notify_wifi_dialog_content = 2131624247;
    
    public static final int tmps_fd_notify_wifi_dialog_title = 2131624248;
    
    public static final int tmps_fd_notify_wifi_dialog_use_mobile_network = 2131624249;
    
    public static final int tmps_fd_notify_wifi_dialog_wait_wifi = 2131624250;
    
    public static final int tmps_feed_detail_dislike = 2131624251;
    
    public static final int tmps_feed_detail_like = 2131624252;
    
    public static final int tmps_feed_download_continue = 2131624253;
    
    public static final int tmps_feed_download_download = 2131624254;
    
    public static final int tmps_feed_download_install = 2131624255;
    
    public static final int tmps_feed_download_installing = 2131624256;
    
    public static final int tmps_feed_download_look = 2131624257;
    
    public static final int tmps_feed_download_open = 2131624258;
    
    public static final int tmps_feed_download_wait = 2131624259;
    
    /**
     * Every tmps_feed_ name precedes every tmps_feeds_ name because '_' (95) sorts before 's'
     * (115), which is why the tmps_feeds_ run begins at 2131624260, one after
     * tmps_feed_download_wait.
     */
    public static final int tmps_feeds_apk_download = 2131624260;
    
    public static final int tmps_feeds_apk_download_continue = 2131624261;
    
    public static final int tmps_feeds_apk_download_now = 2131624262;
    
    public static final int tmps_feeds_apk_downloading = 2131624263;
    
    public static final int tmps_feeds_apk_install = 2131624264;
    
    public static final int tmps_feeds_apk_installing = 2131624265;
    
    public static final int tmps_feeds_apk_open = 2131624266;
    
    public static final int tmps_feeds_apk_pd_update = 2131624267;
    
    public static final int tmps_feeds_apk_update_now = 2131624268;
    
    public static final int tmps_feeds_apk_waiting = 2131624269;
    
    public static final int tmps_feeds_continue_down = 2131624270;
    
    public static final int tmps_feeds_wait_wifi = 2131624271;
    
    public static final int tmps_forget_dialog_title = 2131624272;
    
    public static final int tmps_forget_failed_dialog_title = 2131624273;
    
    public static final int tmps_forget_wifi_desc = 2131624274;
    
    public static final int tmps_free_wifi_sub_des = 2131624275;
    
    public static final int tmps_free_wifi_tips = 2131624276;
    
    public static final int tmps_hint_software_uninstall_fifteen_day_not_use = 2131624277;
    
    public static final int tmps_hint_software_uninstall_one_month_not_use = 2131624278;
    
    public static final int tmps_hint_software_uninstall_plugin = 2131624279;
    
    public static final int tmps_hint_software_uninstall_rom_app = 2131624280;
    
    public static final int tmps_hint_software_uninstall_two_month_not_use = 2131624281;
    
    public static final int tmps_hundred_million = 2131624282;
    
    public static final int tmps_install_new = 2131624283;
    
    public static final int tmps_install_old = 2131624284;
    
    public static final int tmps_need_wifi_auth = 2131624285;
    
    public static final int tmps_neo_connect_complete = 2131624286;
    
    public static final int tmps_neo_connect_step1 = 2131624287;
    
    public static final int tmps_neo_connect_step2 = 2131624288;
    
    public static final int tmps_neo_connect_step3 = 2131624289;
    
    public static final int tmps_net_speed_check_res_title = 2131624290;
    
    /**
     * The tmps_perm_ names take 23 consecutive values, 2131624291 through 2131624313; within them
     * the tmps_perm_toast_wifi_ names come last because 'w' sorts after 'f' and 'n'.
     */
    public static final int tmps_perm_guide_open_gps = 2131624291;
    
    public static final int tmps_perm_guide_open_position = 2131624292;
    
    public static final int tmps_perm_guide_open_wifi = 2131624293;
    
    public static final int tmps_perm_id_not_exist = 2131624294;
    
    public static final int tmps_perm_need_handler_open_wifi = 2131624295;
    
    public static final int tmps_perm_toast_forbid_location = 2131624296;
    
    public static final int tmps_perm_toast_forbid_phoneinfo = 2131624297;
    
    public static final int tmps_perm_toast_forbid_store = 2131624298;
    
    public static final int tmps_perm_toast_need_location = 2131624299;
    
    public static final int tmps_perm_toast_need_perms = 2131624300;
    
    public static final int tmps_perm_toast_need_phoneinfo = 2131624301;
    
    public static final int tmps_perm_toast_need_store = 2131624302;
    
    public static final int tmps_perm_toast_need_usage_stats = 2131624303;
    
    public static final int tmps_perm_toast_not_allowed = 2131624304;
    
    public static final int tmps_perm_toast_wifi_forbid_location = 2131624305;
    
    public static final int tmps_perm_toast_wifi_forbid_phoneinfo = 2131624306;
    
    public static final int tmps_perm_toast_wifi_forbid_store = 2131624307;
    
    public static final int tmps_perm_toast_wifi_need_location = 2131624308;
    
    public static final int tmps_perm_toast_wifi_need_perms = 2131624309;
    
    public static final int tmps_perm_toast_wifi_need_phoneinfo = 2131624310;
    
    public static final int tmps_perm_toast_wifi_need_store = 2131624311;
    
    public static final int tmps_perm_toast_wifi_need_usage_stats = 2131624312;
    
    public static final int tmps_perm_toast_wifi_not_allowed = 2131624313;
    
    public static final int tmps_software_detail = 2131624314;
    
    public static final int tmps_software_detail_expand = 2131624315;
    
    public static final int tmps_software_detail_look_permission = 2131624316;
    
    public static final int tmps_software_detail_permission_info = 2131624317;
    
    public static final int tmps_sweep_ignore = 2131624318;
    
    public static final int tmps_ten_thousand = 2131624319;
    
    public static final int tmps_time = 2131624320;
    
    public static final int tmps_title_app_main = 2131624321;
    
    public static final int tmps_title_app_sub = 2131624322;
    
    public static final int tmps_title_coupon_main = 2131624323;
    
    public static final int tmps_title_coupon_sub = 2131624324;
    
    public static final int tmps_title_net_check_speed_main = 2131624325;
    
    public static final int tmps_title_net_check_speed_sub = 2131624326;
    
    public static final int tmps_version = 2131624327;
    
    /**
     * A name sorts before any longer name it begins, and '_' (95) sorts before 'e' (101). That
     * gives wifi_connect 2131624328, wifi_connect_canceled 2131624329 and wifi_connected
     * 2131624330. wifi_connecting then precedes wifi_connection_author_failed, since 'g' sorts
     * before 'o'.
     */
    public static final int tmps_wifi_connect = 2131624328;
    
    public static final int tmps_wifi_connect_canceled = 2131624329;
    
    public static final int tmps_wifi_connected = 2131624330;
    
    public static final int tmps_wifi_connecting = 2131624331;
    
    public static final int tmps_wifi_connection_author_failed = 2131624332;
    
    public static final int tmps_wifi_disconndlg_cancel = 2131624333;
    
    public static final int tmps_wifi_disconndlg_content = 2131624334;
    
    public static final int tmps_wifi_disconndlg_keep = 2131624335;
    
    public static final int tmps_wifi_disconndlg_title = 2131624336;
    
    public static final int tmps_wifi_edit_psw = 2131624337;
    
    public static final int tmps_wifi_not_stable = 2131624338;
    
    public static final int tmps_wifi_not_well = 2131624339;
    
    public static final int tmps_wifi_show_card_title = 2131624340;
    
    public static final int tmps_wifi_sinal = 2131624341;
    
    public static final int tmps_wifi_sinal_quality_high = 2131624342;
    
    public static final int tmps_wifi_sinal_quality_normal = 2131624343;
    
    public static final int tmps_wifi_sinal_quality_poor = 2131624344;
    
    public static final int tmps_wifi_software_view_app_detail_title = 2131624345;
    
    public static final int tmps_wifi_software_view_app_gifts_button_text = 2131624346;
    
    public static final int tmps_wifi_software_view_app_gifts_more = 2131624347;
    
    public static final int tmps_wifi_software_view_app_gifts_title = 2131624348;
    
    public static final int tmps_wifi_software_view_download_btn_init_text = 2131624349;
    
    public static final int tmps_wifi_software_view_recomm_title1 = 2131624350;
    
    public static final int tmps_wifi_software_view_recomm_title2 = 2131624351;
    
    /**
     * This is the highest tmps_ value, 2131624352. The next field starts the tmsdk_ names one
     * higher, because 'p' (112) sorts before 's' (115).
     */
    public static final int tmps_wifi_toast_connect_suc = 2131624352;
    
    /**
     * The tmsdk_ names run from 2131624353 to 2131624406, which is 54 fields.
     */
    public static final int tmsdk_wifi_connection_fail = 2131624353;
    
    public static final int tmsdk_wifi_dialog_center_btn_content_no_network = 2131624354;
    
    public static final int tmsdk_wifi_dialog_content = 2131624355;
    
    public static final int tmsdk_wifi_dialog_content_connect_free_wifi = 2131624356;
    
    public static final int tmsdk_wifi_dialog_content_connect_free_wifi_when_cloud_control = 2131624357;
    
    public static final int tmsdk_wifi_dialog_content_install_wifi_manager = 2131624358;
    
    public static final int tmsdk_wifi_dialog_content_no_network = 2131624359;
    
    public static final int tmsdk_wifi_dialog_download_connect_limit_wifi = 2131624360;
    
    public static final int tmsdk_wifi_dialog_install_connect_limit_wifi = 2131624361;
    
    public static final int tmsdk_wifi_dialog_left_btn_content = 2131624362;
    
    public static final int tmsdk_wifi_dialog_left_btn_content_no_network = 2131624363;
    
    public static final int tmsdk_wifi_dialog_left_btn_text_connect_free_wifi = 2131624364;
    
    public static final int tmsdk_wifi_dialog_right_btn_content = 2131624365;
    
    public static final int tmsdk_wifi_dialog_right_btn_content_no_network = 2131624366;
    
    public static final int tmsdk_wifi_dialog_right_btn_text_connect_free_wifi = 2131624367;
    
    public static final int tmsdk_wifi_dialog_toast_content = 2131624368;
    
    public static final int tmsdk_wifi_dialog_toast_right_btn_content = 2131624369;
    
    public static final int tmsdk_wifi_download = 2131624370;
    
    /**
     * tmsdk_wifi_download_0M sorts between tmsdk_wifi_download and
     * tmsdk_wifi_download_wifi_manager because '0' is 48 in code points, below 'w', so it takes
     * 2131624371.
     */
    public static final int tmsdk_wifi_download_0M = 2131624371;
    
    public static final int tmsdk_wifi_download_wifi_manager = 2131624372;
    
    public static final int tmsdk_wifi_download_wifi_manager_fail = 2131624373;
    
    public static final int tmsdk_wifi_enable_wlan_fail_tips = 2131624374;
    
    public static final int tmsdk_wifi_free_traffic_download_wifi_manager = 2131624375;
    
    public static final int tmsdk_wifi_goto_install = 2131624376;
    
    /**
     * The header names run from 2131624377 to 2131624386: des1 and des3 first, since 'd' sorts
     * before 't', then title1 through title8 in digit order.
     */
    public static final int tmsdk_wifi_header_des1 = 2131624377;
    
    public static final int tmsdk_wifi_header_des3 = 2131624378;
    
    public static final int tmsdk_wifi_header_title1 = 2131624379;
    
    public static final int tmsdk_wifi_header_title2 = 2131624380;
    
    public static final int tmsdk_wifi_header_title3 = 2131624381;
    
    public static final int tmsdk_wifi_header_title4 = 2131624382;
    
    public static final int tmsdk_wifi_header_title5 = 2131624383;
    
    public static final int tmsdk_wifi_header_title6 = 2131624384;
    
    public static final int tmsdk_wifi_header_title7 = 2131624385;
    
    public static final int tmsdk_wifi_header_title8 = 2131624386;
    
    public static final int tmsdk_wifi_install = 2131624387;
    
    public static final int tmsdk_wifi_install_wifi_manager = 2131624388;
    
    public static final int tmsdk_wifi_list_score = 2131624389;
    
    public static final int tmsdk_wifi_loading_wifi_list = 2131624390;
    
    public static final int tmsdk_wifi_no_connect = 2131624391;
    
    public static final int tmsdk_wifi_no_data_des = 2131624392;
    
    public static final int tmsdk_wifi_no_data_title = 2131624393;
    
    public static final int tmsdk_wifi_no_gps_des = 2131624394;
    
    public static final int tmsdk_wifi_no_gps_open = 2131624395;
    
    public static final int tmsdk_wifi_no_gps_title = 2131624396;
    
    public static final int tmsdk_wifi_no_network = 2131624397;
    
    public static final int tmsdk_wifi_no_permission_des1 = 2131624398;
    
    public static final int tmsdk_wifi_no_permission_des2 = 2131624399;
    
    public static final int tmsdk_wifi_no_permission_open = 2131624400;
    
    public static final int tmsdk_wifi_no_permission_title = 2131624401;
    
    public static final int tmsdk_wifi_open_wifi_manager = 2131624402;
    
    /**
     * tmsdk_wifi_wifi_switch_ names come before tmsdk_wifi_wifimanager because '_' (95) sorts
     * before 'm' (109).
     */
    public static final int tmsdk_wifi_wifi_switch_disable_des = 2131624403;
    
    public static final int tmsdk_wifi_wifi_switch_disable_open = 2131624404;
    
    public static final int tmsdk_wifi_wifi_switch_disable_title = 2131624405;
    
    /**
     * This is the last and highest value, 2131624406. A name that sorts after it would take
     * 2131624407 if the gap-free run were kept.
     */
    public static final int tmsdk_wifi_wifimanager = 2131624406;

    /**
     * Only calls Object's constructor. Nothing reads instance state, so callers reach every field
     * through the class name, and creating an object gains them nothing.
     */
    public R$string() {
        super();
    }
}
