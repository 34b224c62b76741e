/*
 * Maps each string resource name of the app to a fixed int ID that Android resource lookups take
 * in place of the text itself. The class holds only public static final int constants: no methods,
 * no mutable state and no required call order, so reading any field is all that code elsewhere
 * does with it. There are 524 entries, numbered consecutively from 0x7f0e0000 to 0x7f0e020b with
 * no gaps or repeats. Every ID in the class shares the high sixteen bits 0x7f0e, and only the low
 * sixteen bits tell entries apart.
 */
package com.elrodex.freewifi;

/**
 * Marked final, so it cannot be subclassed. Java still gives it an implicit public no-argument
 * constructor, but every member is static, so an instance would carry nothing. Code elsewhere
 * reads the fields through the class name exactly as written here, including the dollar sign,
 * which is a legal identifier character.
 */
public final class R$string {

    /**
     * In the Android resource ID layout, the top byte is the package, the next byte is the
     * resource type, and the low sixteen bits are the entry index. So 0x7f0e0000 is package 0x7f,
     * type 0x0e, entry 0. Each later field adds one to the entry index.
     */
    public static final int APP_AGREEMENT = 0x7f0e0000;
    /**
     * A static final int set from a literal is a compile-time constant, so Java copies its value
     * into every class that reads it. A value changed here reaches other classes only when they
     * are recompiled. The same rule lets these names serve as switch case labels elsewhere.
     */
    public static final int APP_PERM_DESC = 0x7f0e0001;
    public static final int APP_PRIVACY = 0x7f0e0002;
    public static final int BUGLY_APPID = 0x7f0e0003;
    public static final int CAILING_URL = 0x7f0e0004;
    public static final int DIANXIN_URL = 0x7f0e0005;
    /**
     * The six names sharing this prefix take entries 0x06 through 0x0b. The first is 0x7f0e0006
     * and the last is 0x7f0e000b.
     */
    public static final int GDT_APPID = 0x7f0e0006;
    public static final int GDT_FULLSCREEN_VIDEO = 0x7f0e0007;
    public static final int GDT_INTERACTION_EXPRESS = 0x7f0e0008;
    public static final int GDT_NATIVE_EXPRESS = 0x7f0e0009;
    public static final int GDT_REWARD_VIDEO = 0x7f0e000a;
    public static final int GDT_SPLASH = 0x7f0e000b;
    /**
     * Each name ending in _DEFAULT_VALUE sits exactly one entry above its partner. For example,
     * 0x7f0e000c is followed by 0x7f0e000d. That adjacency comes only from the current order of
     * names, so code should name both constants rather than add one to the first.
     */
    public static final int MTA_ADR_FEEDS_DETAIL_INTERACTION = 0x7f0e000c;
    public static final int MTA_ADR_FEEDS_DETAIL_INTERACTION_DEFAULT_VALUE = 0x7f0e000d;
    public static final int MTA_ADR_REWARD_VIDEO = 0x7f0e000e;
    public static final int MTA_ADR_REWARD_VIDEO_DEFAULT_VALUE = 0x7f0e000f;
    public static final int MTA_ADW_BANNER = 0x7f0e0010;
    public static final int MTA_ADW_BANNER_DEFAULT_VALUE = 0x7f0e0011;
    public static final int MTA_ADW_FEEDS_DETAIL_INTERACTION = 0x7f0e0012;
    public static final int MTA_ADW_FEEDS_DETAIL_INTERACTION_DEFAULT_VALUE = 0x7f0e0013;
    public static final int MTA_ADW_FULLSCREEN_VIDEO = 0x7f0e0014;
    public static final int MTA_ADW_FULLSCREEN_VIDEO_DEFAULT_VALUE = 0x7f0e0015;
    public static final int MTA_ADW_REWARD_VIDEO = 0x7f0e0016;
    public static final int MTA_ADW_REWARD_VIDEO_DEFAULT_VALUE = 0x7f0e0017;
    public static final int MTA_ADW_SPLASH = 0x7f0e0018;
    public static final int MTA_ADW_SPLASH_DEFAULT_VALUE = 0x7f0e0019;
    /**
     * This unpaired entry takes 0x1a, which moves the following pair onto 0x1b and 0x1c. Before
     * it, each base name fell on an even index and its default on an odd one; after it, that
     * parity is reversed.
     */
    public static final int MTA_APPID = 0x7f0e001a;
    public static final int MTA_AUDIT_MARKET = 0x7f0e001b;
    public static final int MTA_AUDIT_MARKET_DEFAULT_VALUE = 0x7f0e001c;
    /**
     * This entry is index 0x1d, which is 29 in decimal. It is the thirtieth entry counting from
     * zero at the top of the class.
     */
    public static final int SPLASH_SKIP = 0x7f0e001d;
    public static final int TD_APPID = 0x7f0e001e;
    /**
     * These seven upper-case names run from 0x7f0e001f to 0x7f0e0025. Java names are
     * case-sensitive, so they are separate constants from the lower-case tt_ names further down.
     * For example, TT_APPID is 0x7f0e001f, while tt_app_name is 0x7f0e01da.
     */
    public static final int TT_APPID = 0x7f0e001f;
    public static final int TT_FULLSCREEN_VIDEO = 0x7f0e0020;
    public static final int TT_INTERACTION_EXPRESS = 0x7f0e0021;
    public static final int TT_NATIVE_EXPRESS = 0x7f0e0022;
    public static final int TT_NATIVE_EXPRESS_FEEDS = 0x7f0e0023;
    public static final int TT_REWARD_VIDEO = 0x7f0e0024;
    public static final int TT_SPLASH = 0x7f0e0025;
    public static final int TUCAO_URL = 0x7f0e0026;
    /**
     * These four entries take 0x27 through 0x2a. The last of them, 0x2a, is index 42, so the
     * upper-case block holds 43 entries in total, indices 0 to 42.
     */
    public static final int TUIA_APPID = 0x7f0e0027;
    public static final int TUIA_APPKEY = 0x7f0e0028;
    public static final int TUIA_APPSECRET = 0x7f0e0029;
    public static final int TUIA_IAD = 0x7f0e002a;
    /**
     * The first lower-case name gets index 0x2b, which is 43. That equals the count of upper-case
     * entries above it. Its prefix group runs to abc_toolbar_collapse_description at 0x45, giving
     * 27 entries.
     */
    public static final int abc_action_bar_home_description = 0x7f0e002b;
    public static final int abc_action_bar_up_description = 0x7f0e002c;
    public static final int abc_action_menu_overflow_description = 0x7f0e002d;
    public static final int abc_action_mode_done = 0x7f0e002e;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e002f;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0030;
    public static final int abc_capital_off = 0x7f0e0031;
    public static final int abc_capital_on = 0x7f0e0032;
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0033;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0034;
    public static final int abc_menu_delete_shortcut_label = 0x7f0e0035;
    public static final int abc_menu_enter_shortcut_label = 0x7f0e0036;
    public static final int abc_menu_function_shortcut_label = 0x7f0e0037;
    public static final int abc_menu_meta_shortcut_label = 0x7f0e0038;
    public static final int abc_menu_shift_shortcut_label = 0x7f0e0039;
    public static final int abc_menu_space_shortcut_label = 0x7f0e003a;
    public static final int abc_menu_sym_shortcut_label = 0x7f0e003b;
    public static final int abc_prepend_shortcut_label = 0x7f0e003c;
    public static final int abc_search_hint = 0x7f0e003d;
    public static final int abc_searchview_description_clear = 0x7f0e003e;
    public static final int abc_searchview_description_query = 0x7f0e003f;
    public static final int abc_searchview_description_search = 0x7f0e0040;
    public static final int abc_searchview_description_submit = 0x7f0e0041;
    public static final int abc_searchview_description_voice = 0x7f0e0042;
    public static final int abc_shareactionprovider_share_with = 0x7f0e0043;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0044;
    public static final int abc_toolbar_collapse_description = 0x7f0e0045;
    public static final int about = 0x7f0e0046;
    public static final int agreement = 0x7f0e0047;
    public static final int app_name = 0x7f0e0048;
    public static final int appbar_scrolling_view_behavior = 0x7f0e0049;
    /**
     * The 36 names with this prefix fill one run from 0x7f0e004a to 0x7f0e006d. Adding or removing
     * one of them moves the ID of every field after it by one.
     */
    public static final int appdownloader_button_cancel_download = 0x7f0e004a;
    public static final int appdownloader_button_queue_for_wifi = 0x7f0e004b;
    public static final int appdownloader_button_start_now = 0x7f0e004c;
    public static final int appdownloader_download_percent = 0x7f0e004d;
    public static final int appdownloader_download_remaining = 0x7f0e004e;
    public static final int appdownloader_download_unknown_title = 0x7f0e004f;
    public static final int appdownloader_duration_hours = 0x7f0e0050;
    public static final int appdownloader_duration_minutes = 0x7f0e0051;
    public static final int appdownloader_duration_seconds = 0x7f0e0052;
    public static final int appdownloader_label_cancel = 0x7f0e0053;
    public static final int appdownloader_label_ok = 0x7f0e0054;
    public static final int appdownloader_notification_download = 0x7f0e0055;
    public static final int appdownloader_notification_download_complete_open = 0x7f0e0056;
    public static final int appdownloader_notification_download_complete_with_install = 0x7f0e0057;
    public static final int appdownloader_notification_download_complete_without_install = 0x7f0e0058;
    public static final int appdownloader_notification_download_delete = 0x7f0e0059;
    public static final int appdownloader_notification_download_failed = 0x7f0e005a;
    public static final int appdownloader_notification_download_install = 0x7f0e005b;
    public static final int appdownloader_notification_download_open = 0x7f0e005c;
    public static final int appdownloader_notification_download_pause = 0x7f0e005d;
    public static final int appdownloader_notification_download_restart = 0x7f0e005e;
    public static final int appdownloader_notification_download_resume = 0x7f0e005f;
    public static final int appdownloader_notification_download_space_failed = 0x7f0e0060;
    public static final int appdownloader_notification_downloading = 0x7f0e0061;
    public static final int appdownloader_notification_need_wifi_for_size = 0x7f0e0062;
    public static final int appdownloader_notification_paused_in_background = 0x7f0e0063;
    public static final int appdownloader_notification_prepare = 0x7f0e0064;
    public static final int appdownloader_notification_request_btn_no = 0x7f0e0065;
    public static final int appdownloader_notification_request_btn_yes = 0x7f0e0066;
    public static final int appdownloader_notification_request_message = 0x7f0e0067;
    public static final int appdownloader_notification_request_title = 0x7f0e0068;
    public static final int appdownloader_tip = 0x7f0e0069;
    public static final int appdownloader_wifi_recommended_body = 0x7f0e006a;
    public static final int appdownloader_wifi_recommended_title = 0x7f0e006b;
    public static final int appdownloader_wifi_required_body = 0x7f0e006c;
    public static final int appdownloader_wifi_required_title = 0x7f0e006d;
    /**
     * This is index 0x6e, or 110 in decimal. The field lies between two prefix groups, so its
     * value moves whenever either group grows or shrinks.
     */
    public static final int back = 0x7f0e006e;
    public static final int bottom_sheet_behavior = 0x7f0e006f;
    public static final int character_counter_content_description = 0x7f0e0070;
    public static final int character_counter_pattern = 0x7f0e0071;
    /**
     * The 76 names with this prefix form the second-largest run in the class, from 0x7f0e0072 to
     * 0x7f0e00bd. Since 0xbd - 0x72 = 75, counting both ends gives 76.
     */
    public static final int cmgame_sdk_app_name = 0x7f0e0072;
    public static final int cmgame_sdk_bind_phone = 0x7f0e0073;
    public static final int cmgame_sdk_bind_phone_desc = 0x7f0e0074;
    public static final int cmgame_sdk_bind_phone_verify_code_error = 0x7f0e0075;
    public static final int cmgame_sdk_bind_phone_verify_code_invalid = 0x7f0e0076;
    public static final int cmgame_sdk_bind_success = 0x7f0e0077;
    public static final int cmgame_sdk_business_interstitial_countdown_pattern = 0x7f0e0078;
    public static final int cmgame_sdk_business_interstitial_countdown_pattern2 = 0x7f0e0079;
    public static final int cmgame_sdk_coupon_deadline = 0x7f0e007a;
    public static final int cmgame_sdk_coupon_title = 0x7f0e007b;
    public static final int cmgame_sdk_data_fail_btn_text = 0x7f0e007c;
    public static final int cmgame_sdk_data_fail_text = 0x7f0e007d;
    public static final int cmgame_sdk_dialog_share_qq_friend = 0x7f0e007e;
    public static final int cmgame_sdk_dialog_share_qzone = 0x7f0e007f;
    public static final int cmgame_sdk_dialog_share_wechat_friend = 0x7f0e0080;
    public static final int cmgame_sdk_dialog_share_wechat_friend_circle = 0x7f0e0081;
    public static final int cmgame_sdk_dialog_share_wechat_group = 0x7f0e0082;
    public static final int cmgame_sdk_fail_no_network = 0x7f0e0083;
    public static final int cmgame_sdk_fail_request = 0x7f0e0084;
    public static final int cmgame_sdk_format_online_num = 0x7f0e0085;
    public static final int cmgame_sdk_game_load_fail_hit_bottom_txt = 0x7f0e0086;
    public static final int cmgame_sdk_get_points = 0x7f0e0087;
    public static final int cmgame_sdk_go = 0x7f0e0088;
    public static final int cmgame_sdk_go_to_detail_settings = 0x7f0e0089;
    public static final int cmgame_sdk_have_bind = 0x7f0e008a;
    public static final int cmgame_sdk_have_bind_tip = 0x7f0e008b;
    public static final int cmgame_sdk_item_exit = 0x7f0e008c;
    public static final int cmgame_sdk_item_feedback = 0x7f0e008d;
    public static final int cmgame_sdk_item_logged = 0x7f0e008e;
    public static final int cmgame_sdk_item_login = 0x7f0e008f;
    public static final int cmgame_sdk_item_refresh = 0x7f0e0090;
    public static final int cmgame_sdk_item_reload = 0x7f0e0091;
    public static final int cmgame_sdk_label_cancel = 0x7f0e0092;
    public static final int cmgame_sdk_label_confirm_quit_game = 0x7f0e0093;
    public static final int cmgame_sdk_label_game_recommend = 0x7f0e0094;
    public static final int cmgame_sdk_label_go_to_play = 0x7f0e0095;
    public static final int cmgame_sdk_label_home_new = 0x7f0e0096;
    public static final int cmgame_sdk_label_quit_confirm = 0x7f0e0097;
    public static final int cmgame_sdk_label_recommend_title = 0x7f0e0098;
    public static final int cmgame_sdk_label_remove_ad = 0x7f0e0099;
    public static final int cmgame_sdk_lable_start = 0x7f0e009a;
    public static final int cmgame_sdk_lacked_imei_permission_tips = 0x7f0e009b;
    public static final int cmgame_sdk_lacked_storage_permission_tips = 0x7f0e009c;
    public static final int cmgame_sdk_loading = 0x7f0e009d;
    public static final int cmgame_sdk_loading_fail_title = 0x7f0e009e;
    public static final int cmgame_sdk_login_get_verify_code = 0x7f0e009f;
    public static final int cmgame_sdk_login_input_phone = 0x7f0e00a0;
    public static final int cmgame_sdk_login_input_phone_code = 0x7f0e00a1;
    public static final int cmgame_sdk_login_input_verify_code = 0x7f0e00a2;
    public static final int cmgame_sdk_login_phone_error = 0x7f0e00a3;
    public static final int cmgame_sdk_login_success = 0x7f0e00a4;
    public static final int cmgame_sdk_login_verify_code = 0x7f0e00a5;
    public static final int cmgame_sdk_login_verify_error = 0x7f0e00a6;
    public static final int cmgame_sdk_login_verify_send = 0x7f0e00a7;
    public static final int cmgame_sdk_membership_failed = 0x7f0e00a8;
    public static final int cmgame_sdk_membership_failed_no_login = 0x7f0e00a9;
    public static final int cmgame_sdk_membership_failed_no_wx_install = 0x7f0e00aa;
    public static final int cmgame_sdk_membership_failed_to_refresh = 0x7f0e00ab;
    public static final int cmgame_sdk_net_error_text = 0x7f0e00ac;
    public static final int cmgame_sdk_ok = 0x7f0e00ad;
    public static final int cmgame_sdk_pan_ad_button_download = 0x7f0e00ae;
    public static final int cmgame_sdk_pay_title = 0x7f0e00af;
    public static final int cmgame_sdk_phone_bind = 0x7f0e00b0;
    public static final int cmgame_sdk_phone_have_bind_desc = 0x7f0e00b1;
    public static final int cmgame_sdk_phone_login = 0x7f0e00b2;
    public static final int cmgame_sdk_play_history = 0x7f0e00b3;
    public static final int cmgame_sdk_playgame_get_reward = 0x7f0e00b4;
    public static final int cmgame_sdk_playgame_go_lucky = 0x7f0e00b5;
    public static final int cmgame_sdk_playgame_luckydraw = 0x7f0e00b6;
    public static final int cmgame_sdk_quit_game = 0x7f0e00b7;
    public static final int cmgame_sdk_retry_game = 0x7f0e00b8;
    public static final int cmgame_sdk_reward_tip = 0x7f0e00b9;
    public static final int cmgame_sdk_search_guess = 0x7f0e00ba;
    public static final int cmgame_sdk_server_error_text = 0x7f0e00bb;
    public static final int cmgame_sdk_unopened_function = 0x7f0e00bc;
    public static final int cmgame_sdk_vip_title = 0x7f0e00bd;
    /**
     * This entry is 0x7f0e00be, while disconnected is 0x7f0e00c5, seven entries later. The two IDs
     * have no fixed arithmetic relation, so code that switches between them has to name each
     * constant.
     */
    public static final int connected = 0x7f0e00be;
    public static final int copyright = 0x7f0e00bf;
    public static final int default_filedownloader_notification_content = 0x7f0e00c0;
    public static final int default_filedownloader_notification_title = 0x7f0e00c1;
    public static final int detail = 0x7f0e00c2;
    public static final int dialog_cancel = 0x7f0e00c3;
    public static final int dialog_confirm = 0x7f0e00c4;
    public static final int disconnected = 0x7f0e00c5;
    public static final int fab_transformation_scrim_behavior = 0x7f0e00c6;
    public static final int fab_transformation_sheet_behavior = 0x7f0e00c7;
    public static final int feedback = 0x7f0e00c8;
    public static final int feeds = 0x7f0e00c9;
    /**
     * These seven entries occupy 0xca through 0xd0.
     */
    public static final int fgh_mask_bottom = 0x7f0e00ca;
    public static final int fgh_mask_top_pull = 0x7f0e00cb;
    public static final int fgh_mask_top_release = 0x7f0e00cc;
    public static final int fgh_text_game_over = 0x7f0e00cd;
    public static final int fgh_text_loading = 0x7f0e00ce;
    public static final int fgh_text_loading_failed = 0x7f0e00cf;
    public static final int fgh_text_loading_finish = 0x7f0e00d0;
    /**
     * These two related names sit side by side: free_wifi is 0x7f0e00d1 and free_wifi_title is
     * 0x7f0e00d2.
     */
    public static final int free_wifi = 0x7f0e00d1;
    public static final int free_wifi_title = 0x7f0e00d2;
    public static final int game = 0x7f0e00d3;
    public static final int hardware_optimize = 0x7f0e00d4;
    public static final int hardware_optimize_desc = 0x7f0e00d5;
    public static final int hardware_optimize_done = 0x7f0e00d6;
    public static final int hardware_optimize_now = 0x7f0e00d7;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e00d8;
    /**
     * The four step names hold consecutive IDs from 0x7f0e00d9 to 0x7f0e00dc. Today the ID of step
     * i equals hw_op_step_0 + i for i from 0 to 3; for example, step 2 is 0x7f0e00d9 + 2 =
     * 0x7f0e00db. That arithmetic holds only while no entry is placed among them.
     */
    public static final int hw_op_step_0 = 0x7f0e00d9;
    public static final int hw_op_step_1 = 0x7f0e00da;
    public static final int hw_op_step_2 = 0x7f0e00db;
    public static final int hw_op_step_3 = 0x7f0e00dc;
    /**
     * The four names sharing this prefix take 0xdd through 0xe0. The next field gets 0xe1. Like
     * every field here, these hold only a lookup ID, not the stored text.
     */
    public static final int vallavel_app_name = 0x7f0e00dd;
    public static final int vallavel_appkey = 0x7f0e00de;
    public static final int vallavel_secretkey = 0x7f0e00df;
    public static final int vallavel_userid = 0x7f0e00e0;
    public static final int loading = 0x7f0e00e1;
    public static final int message_center = 0x7f0e00e2;
    /**
     * This entry is index 0xe3. Like its neighbours, it is a plain int, so the compiler will not
     * catch it being passed where an ID of another resource type is expected.
     */
    public static final int mtrl_chip_close_icon_content_description = 0x7f0e00e3;
    public static final int network_delay = 0x7f0e00e4;
    public static final int password_toggle_content_description = 0x7f0e00e5;
    public static final int path_password_eye = 0x7f0e00e6;
    public static final int path_password_eye_mask_strike_through = 0x7f0e00e7;
    public static final int path_password_eye_mask_visible = 0x7f0e00e8;
    public static final int path_password_strike_through = 0x7f0e00e9;
    /**
     * Each perm_ name is followed directly by its _desc partner, starting with 0x7f0e00ea and
     * 0x7f0e00eb. The three pairs fill 0xea through 0xef.
     */
    public static final int perm_location = 0x7f0e00ea;
    public static final int perm_location_desc = 0x7f0e00eb;
    public static final int perm_phone = 0x7f0e00ec;
    public static final int perm_phone_desc = 0x7f0e00ed;
    public static final int perm_storage = 0x7f0e00ee;
    public static final int perm_storage_desc = 0x7f0e00ef;
    /**
     * This entry is 0x7f0e00f0, index 240 in decimal. Its value changes whenever an entry is added
     * or removed anywhere above it.
     */
    public static final int press_to_exit = 0x7f0e00f0;
    public static final int privacy = 0x7f0e00f1;
    public static final int rationale_ask = 0x7f0e00f2;
    public static final int rationale_ask_again = 0x7f0e00f3;
    public static final int re_login = 0x7f0e00f4;
    public static final int search_menu_title = 0x7f0e00f5;
    public static final int setting = 0x7f0e00f6;
    public static final int signal_quality = 0x7f0e00f7;
    public static final int speed_avg = 0x7f0e00f8;
    public static final int speed_instant = 0x7f0e00f9;
    public static final int speed_test = 0x7f0e00fa;
    public static final int speed_test_complete = 0x7f0e00fb;
    /**
     * The 17 names with this prefix run from 0x7f0e00fc to 0x7f0e010c. This is where the entry
     * index first needs three hex digits.
     */
    public static final int srl_component_falsify = 0x7f0e00fc;
    public static final int srl_content_empty = 0x7f0e00fd;
    public static final int srl_footer_failed = 0x7f0e00fe;
    public static final int srl_footer_finish = 0x7f0e00ff;
    public static final int srl_footer_loading = 0x7f0e0100;
    public static final int srl_footer_nothing = 0x7f0e0101;
    public static final int srl_footer_pulling = 0x7f0e0102;
    public static final int srl_footer_refreshing = 0x7f0e0103;
    public static final int srl_footer_release = 0x7f0e0104;
    public static final int srl_header_failed = 0x7f0e0105;
    public static final int srl_header_finish = 0x7f0e0106;
    public static final int srl_header_loading = 0x7f0e0107;
    public static final int srl_header_pulling = 0x7f0e0108;
    public static final int srl_header_refreshing = 0x7f0e0109;
    public static final int srl_header_release = 0x7f0e010a;
    public static final int srl_header_secondary = 0x7f0e010b;
    public static final int srl_header_update = 0x7f0e010c;
    public static final int start_speed_test = 0x7f0e010d;
    public static final int status_bar_notification_info_overflow = 0x7f0e010e;
    /**
     * The six tab_ entries fill 0x10f through 0x114 without a gap.
     */
    public static final int tab_feeds = 0x7f0e010f;
    public static final int tab_freewifi = 0x7f0e0110;
    public static final int tab_novel = 0x7f0e0111;
    public static final int tab_profile = 0x7f0e0112;
    public static final int tab_speed = 0x7f0e0113;
    public static final int tab_task = 0x7f0e0114;
    public static final int title = 0x7f0e0115;
    public static final int title_settings_dialog = 0x7f0e0116;
    /**
     * The 138 names with this prefix form the largest run in the class, from 0x7f0e0117 to
     * 0x7f0e01a0. Since 0x1a0 - 0x117 = 137, counting both ends gives 138. An insertion inside
     * this run shifts every later ID, including the whole run that follows it.
     */
    public static final int tmps_KE_GENG_XIN = 0x7f0e0117;
    public static final int tmps_PO_SUN = 0x7f0e0118;
    public static final int tmps_WEI_AN_ZHUANG = 0x7f0e0119;
    public static final int tmps_XIA_ZAI_WAN_CHENG = 0x7f0e011a;
    public static final int tmps_XIA_ZAI_ZAN_TING = 0x7f0e011b;
    public static final int tmps_XIA_ZAI_ZHONG_DUAN = 0x7f0e011c;
    public static final int tmps_YI_AN_ZHUANG = 0x7f0e011d;
    public static final int tmps_ZHENG_ZAI_XIA_ZAI = 0x7f0e011e;
    public static final int tmps_back = 0x7f0e011f;
    public static final int tmps_btn_app_status_continue = 0x7f0e0120;
    public static final int tmps_btn_app_status_download = 0x7f0e0121;
    public static final int tmps_btn_app_status_install = 0x7f0e0122;
    public static final int tmps_btn_app_status_open = 0x7f0e0123;
    public static final int tmps_btn_app_status_update = 0x7f0e0124;
    public static final int tmps_btn_coupon_text = 0x7f0e0125;
    public static final int tmps_button_upgrade = 0x7f0e0126;
    public static final int tmps_checkbox_all_select = 0x7f0e0127;
    public static final int tmps_click_wifi_list = 0x7f0e0128;
    public static final int tmps_close_ad_content_for_cmgame = 0x7f0e0129;
    public static final int tmps_continue_ad = 0x7f0e012a;
    public static final int tmps_cur_mobile_net = 0x7f0e012b;
    public static final int tmps_detail_desciption_collapse = 0x7f0e012c;
    public static final int tmps_detail_desciption_expand = 0x7f0e012d;
    public static final int tmps_developer = 0x7f0e012e;
    public static final int tmps_dialog_btn_cancel = 0x7f0e012f;
    public static final int tmps_dialog_btn_ok = 0x7f0e0130;
    public static final int tmps_disconnect_failed_dialog_content = 0x7f0e0131;
    public static final int tmps_disconnect_failed_dialog_negative = 0x7f0e0132;
    public static final int tmps_disconnect_failed_dialog_positive = 0x7f0e0133;
    public static final int tmps_disconnect_failed_dialog_title = 0x7f0e0134;
    public static final int tmps_double_apk = 0x7f0e0135;
    public static final int tmps_fd_cancel = 0x7f0e0136;
    public static final int tmps_fd_notify_wifi_dialog_content = 0x7f0e0137;
    public static final int tmps_fd_notify_wifi_dialog_title = 0x7f0e0138;
    public static final int tmps_fd_notify_wifi_dialog_use_mobile_network = 0x7f0e0139;
    public static final int tmps_fd_notify_wifi_dialog_wait_wifi = 0x7f0e013a;
    public static final int tmps_feed_detail_dislike = 0x7f0e013b;
    public static final int tmps_feed_detail_like = 0x7f0e013c;
    public static final int tmps_feed_download_continue = 0x7f0e013d;
    public static final int tmps_feed_download_download = 0x7f0e013e;
    public static final int tmps_feed_download_install = 0x7f0e013f;
    public static final int tmps_feed_download_installing = 0x7f0e0140;
    public static final int tmps_feed_download_look = 0x7f0e0141;
    public static final int tmps_feed_download_open = 0x7f0e0142;
    public static final int tmps_feed_download_wait = 0x7f0e0143;
    public static final int tmps_feeds_apk_download = 0x7f0e0144;
    public static final int tmps_feeds_apk_download_continue = 0x7f0e0145;
    public static final int tmps_feeds_apk_download_now = 0x7f0e0146;
    public static final int tmps_feeds_apk_downloading = 0x7f0e0147;
    public static final int tmps_feeds_apk_install = 0x7f0e0148;
    public static final int tmps_feeds_apk_installing = 0x7f0e0149;
    public static final int tmps_feeds_apk_open = 0x7f0e014a;
    public static final int tmps_feeds_apk_pd_update = 0x7f0e014b;
    public static final int tmps_feeds_apk_update_now = 0x7f0e014c;
    public static final int tmps_feeds_apk_waiting = 0x7f0e014d;
    public static final int tmps_feeds_continue_down = 0x7f0e014e;
    public static final int tmps_feeds_wait_wifi = 0x7f0e014f;
    /**
     * The forget-dialog entries take 0x150 and 0x151, just ahead of the forget description at
     * 0x152.
     */
    public static final int tmps_forget_dialog_title = 0x7f0e0150;
    public static final int tmps_forget_failed_dialog_title = 0x7f0e0151;
    public static final int tmps_forget_wifi_desc = 0x7f0e0152;
    public static final int tmps_free_wifi_sub_des = 0x7f0e0153;
    public static final int tmps_free_wifi_tips = 0x7f0e0154;
    public static final int tmps_hint_software_uninstall_fifteen_day_not_use = 0x7f0e0155;
    public static final int tmps_hint_software_uninstall_one_month_not_use = 0x7f0e0156;
    public static final int tmps_hint_software_uninstall_plugin = 0x7f0e0157;
    public static final int tmps_hint_software_uninstall_rom_app = 0x7f0e0158;
    public static final int tmps_hint_software_uninstall_two_month_not_use = 0x7f0e0159;
    public static final int tmps_hundred_million = 0x7f0e015a;
    public static final int tmps_install_new = 0x7f0e015b;
    public static final int tmps_install_old = 0x7f0e015c;
    public static final int tmps_need_wifi_auth = 0x7f0e015d;
    /**
     * The completion entry at 0x7f0e015e comes before the three step entries, which follow at
     * 0x15f, 0x160 and 0x161.
     */
    public static final int tmps_neo_connect_complete = 0x7f0e015e;
    public static final int tmps_neo_connect_step1 = 0x7f0e015f;
    public static final int tmps_neo_connect_step2 = 0x7f0e0160;
    public static final int tmps_neo_connect_step3 = 0x7f0e0161;
    public static final int tmps_net_speed_check_res_title = 0x7f0e0162;
    public static final int tmps_perm_guide_open_gps = 0x7f0e0163;
    public static final int tmps_perm_guide_open_position = 0x7f0e0164;
    public static final int tmps_perm_guide_open_wifi = 0x7f0e0165;
    public static final int tmps_perm_id_not_exist = 0x7f0e0166;
    public static final int tmps_perm_need_handler_open_wifi = 0x7f0e0167;
    public static final int tmps_perm_toast_forbid_location = 0x7f0e0168;
    public static final int tmps_perm_toast_forbid_phoneinfo = 0x7f0e0169;
    public static final int tmps_perm_toast_forbid_store = 0x7f0e016a;
    public static final int tmps_perm_toast_need_location = 0x7f0e016b;
    public static final int tmps_perm_toast_need_perms = 0x7f0e016c;
    public static final int tmps_perm_toast_need_phoneinfo = 0x7f0e016d;
    public static final int tmps_perm_toast_need_store = 0x7f0e016e;
    public static final int tmps_perm_toast_need_usage_stats = 0x7f0e016f;
    public static final int tmps_perm_toast_not_allowed = 0x7f0e0170;
    public static final int tmps_perm_toast_wifi_forbid_location = 0x7f0e0171;
    public static final int tmps_perm_toast_wifi_forbid_phoneinfo = 0x7f0e0172;
    public static final int tmps_perm_toast_wifi_forbid_store = 0x7f0e0173;
    public static final int tmps_perm_toast_wifi_need_location = 0x7f0e0174;
    public static final int tmps_perm_toast_wifi_need_perms = 0x7f0e0175;
    public static final int tmps_perm_toast_wifi_need_phoneinfo = 0x7f0e0176;
    public static final int tmps_perm_toast_wifi_need_store = 0x7f0e0177;
    public static final int tmps_perm_toast_wifi_need_usage_stats = 0x7f0e0178;
    public static final int tmps_perm_toast_wifi_not_allowed = 0x7f0e0179;
    public static final int tmps_software_detail = 0x7f0e017a;
    /**
     * This entry is index 0x17b. Any name placed in this run would need a new ID, and every later
     * field would move up by one.
     */
    public static final int tmps_software_detail_expand = 0x7f0e017b;
    public static final int tmps_software_detail_look_permission = 0x7f0e017c;
    public static final int tmps_software_detail_permission_info = 0x7f0e017d;
    public static final int tmps_sweep_ignore = 0x7f0e017e;
    public static final int tmps_ten_thousand = 0x7f0e017f;
    public static final int tmps_time = 0x7f0e0180;
    public static final int tmps_title_app_main = 0x7f0e0181;
    public static final int tmps_title_app_sub = 0x7f0e0182;
    public static final int tmps_title_coupon_main = 0x7f0e0183;
    public static final int tmps_title_coupon_sub = 0x7f0e0184;
    public static final int tmps_title_net_check_speed_main = 0x7f0e0185;
    public static final int tmps_title_net_check_speed_sub = 0x7f0e0186;
    public static final int tmps_version = 0x7f0e0187;
    public static final int tmps_wifi_connect = 0x7f0e0188;
    public static final int tmps_wifi_connect_canceled = 0x7f0e0189;
    public static final int tmps_wifi_connected = 0x7f0e018a;
    public static final int tmps_wifi_connecting = 0x7f0e018b;
    public static final int tmps_wifi_connection_author_failed = 0x7f0e018c;
    public static final int tmps_wifi_disconndlg_cancel = 0x7f0e018d;
    public static final int tmps_wifi_disconndlg_content = 0x7f0e018e;
    public static final int tmps_wifi_disconndlg_keep = 0x7f0e018f;
    public static final int tmps_wifi_disconndlg_title = 0x7f0e0190;
    public static final int tmps_wifi_edit_psw = 0x7f0e0191;
    public static final int tmps_wifi_not_stable = 0x7f0e0192;
    public static final int tmps_wifi_not_well = 0x7f0e0193;
    public static final int tmps_wifi_show_card_title = 0x7f0e0194;
    public static final int tmps_wifi_sinal = 0x7f0e0195;
    /**
     * The three signal-quality levels sit in a row: high at 0x7f0e0196, normal at 0x197 and poor
     * at 0x198. Code that turns a level into text must name each constant, because nothing fixes
     * this order.
     */
    public static final int tmps_wifi_sinal_quality_high = 0x7f0e0196;
    public static final int tmps_wifi_sinal_quality_normal = 0x7f0e0197;
    public static final int tmps_wifi_sinal_quality_poor = 0x7f0e0198;
    public static final int tmps_wifi_software_view_app_detail_title = 0x7f0e0199;
    public static final int tmps_wifi_software_view_app_gifts_button_text = 0x7f0e019a;
    public static final int tmps_wifi_software_view_app_gifts_more = 0x7f0e019b;
    public static final int tmps_wifi_software_view_app_gifts_title = 0x7f0e019c;
    public static final int tmps_wifi_software_view_download_btn_init_text = 0x7f0e019d;
    public static final int tmps_wifi_software_view_recomm_title1 = 0x7f0e019e;
    public static final int tmps_wifi_software_view_recomm_title2 = 0x7f0e019f;
    public static final int tmps_wifi_toast_connect_suc = 0x7f0e01a0;
    /**
     * The 54 names with this prefix run from 0x7f0e01a1 to 0x7f0e01d6.
     */
    public static final int tmsdk_wifi_connection_fail = 0x7f0e01a1;
    public static final int tmsdk_wifi_dialog_center_btn_content_no_network = 0x7f0e01a2;
    public static final int tmsdk_wifi_dialog_content = 0x7f0e01a3;
    public static final int tmsdk_wifi_dialog_content_connect_free_wifi = 0x7f0e01a4;
    public static final int tmsdk_wifi_dialog_content_connect_free_wifi_when_cloud_control = 0x7f0e01a5;
    public static final int tmsdk_wifi_dialog_content_install_wifi_manager = 0x7f0e01a6;
    public static final int tmsdk_wifi_dialog_content_no_network = 0x7f0e01a7;
    public static final int tmsdk_wifi_dialog_download_connect_limit_wifi = 0x7f0e01a8;
    public static final int tmsdk_wifi_dialog_install_connect_limit_wifi = 0x7f0e01a9;
    public static final int tmsdk_wifi_dialog_left_btn_content = 0x7f0e01aa;
    public static final int tmsdk_wifi_dialog_left_btn_content_no_network = 0x7f0e01ab;
    public static final int tmsdk_wifi_dialog_left_btn_text_connect_free_wifi = 0x7f0e01ac;
    public static final int tmsdk_wifi_dialog_right_btn_content = 0x7f0e01ad;
    public static final int tmsdk_wifi_dialog_right_btn_content_no_network = 0x7f0e01ae;
    public static final int tmsdk_wifi_dialog_right_btn_text_connect_free_wifi = 0x7f0e01af;
    public static final int tmsdk_wifi_dialog_toast_content = 0x7f0e01b0;
    public static final int tmsdk_wifi_dialog_toast_right_btn_content = 0x7f0e01b1;
    public static final int tmsdk_wifi_download = 0x7f0e01b2;
    public static final int tmsdk_wifi_download_0M = 0x7f0e01b3;
    public static final int tmsdk_wifi_download_wifi_manager = 0x7f0e01b4;
    public static final int tmsdk_wifi_download_wifi_manager_fail = 0x7f0e01b5;
    public static final int tmsdk_wifi_enable_wlan_fail_tips = 0x7f0e01b6;
    public static final int tmsdk_wifi_free_traffic_download_wifi_manager = 0x7f0e01b7;
    public static final int tmsdk_wifi_goto_install = 0x7f0e01b8;
    public static final int tmsdk_wifi_header_des1 = 0x7f0e01b9;
    public static final int tmsdk_wifi_header_des3 = 0x7f0e01ba;
    /**
     * The eight header titles hold consecutive IDs. Title k equals 0x7f0e01bb + (k - 1) for k from
     * 1 to 8; for example, title 5 is 0x7f0e01bb + 4 = 0x7f0e01bf. This holds only while nothing
     * is placed between title1 and title8.
     */
    public static final int tmsdk_wifi_header_title1 = 0x7f0e01bb;
    public static final int tmsdk_wifi_header_title2 = 0x7f0e01bc;
    public static final int tmsdk_wifi_header_title3 = 0x7f0e01bd;
    public static final int tmsdk_wifi_header_title4 = 0x7f0e01be;
    public static final int tmsdk_wifi_header_title5 = 0x7f0e01bf;
    public static final int tmsdk_wifi_header_title6 = 0x7f0e01c0;
    public static final int tmsdk_wifi_header_title7 = 0x7f0e01c1;
    public static final int tmsdk_wifi_header_title8 = 0x7f0e01c2;
    public static final int tmsdk_wifi_install = 0x7f0e01c3;
    public static final int tmsdk_wifi_install_wifi_manager = 0x7f0e01c4;
    public static final int tmsdk_wifi_list_score = 0x7f0e01c5;
    public static final int tmsdk_wifi_loading_wifi_list = 0x7f0e01c6;
    public static final int tmsdk_wifi_no_connect = 0x7f0e01c7;
    public static final int tmsdk_wifi_no_data_des = 0x7f0e01c8;
    public static final int tmsdk_wifi_no_data_title = 0x7f0e01c9;
    public static final int tmsdk_wifi_no_gps_des = 0x7f0e01ca;
    public static final int tmsdk_wifi_no_gps_open = 0x7f0e01cb;
    public static final int tmsdk_wifi_no_gps_title = 0x7f0e01cc;
    public static final int tmsdk_wifi_no_network = 0x7f0e01cd;
    public static final int tmsdk_wifi_no_permission_des1 = 0x7f0e01ce;
    public static final int tmsdk_wifi_no_permission_des2 = 0x7f0e01cf;
    public static final int tmsdk_wifi_no_permission_open = 0x7f0e01d0;
    public static final int tmsdk_wifi_no_permission_title = 0x7f0e01d1;
    public static final int tmsdk_wifi_open_wifi_manager = 0x7f0e01d2;
    public static final int tmsdk_wifi_wifi_switch_disable_des = 0x7f0e01d3;
    public static final int tmsdk_wifi_wifi_switch_disable_open = 0x7f0e01d4;
    public static final int tmsdk_wifi_wifi_switch_disable_title = 0x7f0e01d5;
    public static final int tmsdk_wifi_wifimanager = 0x7f0e01d6;
    /**
     * The 37 lower-case tt_ names run from 0x7f0e01d7 to 0x7f0e01fb.
     */
    public static final int tt_00_00 = 0x7f0e01d7;
    public static final int tt_ad = 0x7f0e01d8;
    public static final int tt_ad_logo_txt = 0x7f0e01d9;
    public static final int tt_app_name = 0x7f0e01da;
    public static final int tt_auto_play_cancel_text = 0x7f0e01db;
    public static final int tt_cancel = 0x7f0e01dc;
    public static final int tt_comment_num = 0x7f0e01dd;
    public static final int tt_comment_num_backup = 0x7f0e01de;
    public static final int tt_comment_score = 0x7f0e01df;
    public static final int tt_confirm_download = 0x7f0e01e0;
    public static final int tt_confirm_download_have_app_name = 0x7f0e01e1;
    public static final int tt_dislike_header_tv_back = 0x7f0e01e2;
    public static final int tt_dislike_header_tv_title = 0x7f0e01e3;
    public static final int tt_full_screen_skip_tx = 0x7f0e01e4;
    public static final int tt_label_cancel = 0x7f0e01e5;
    public static final int tt_label_ok = 0x7f0e01e6;
    public static final int tt_no_network = 0x7f0e01e7;
    public static final int tt_permission_denied = 0x7f0e01e8;
    public static final int tt_request_permission_descript_external_storage = 0x7f0e01e9;
    public static final int tt_request_permission_descript_location = 0x7f0e01ea;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f0e01eb;
    public static final int tt_reward_feedback = 0x7f0e01ec;
    public static final int tt_reward_screen_skip_tx = 0x7f0e01ed;
    public static final int tt_splash_skip_tv_text = 0x7f0e01ee;
    public static final int tt_tip = 0x7f0e01ef;
    public static final int tt_unlike = 0x7f0e01f0;
    /**
     * The three bytesize entries follow one another at 0x1f1, 0x1f2 and 0x1f3.
     */
    public static final int tt_video_bytesize = 0x7f0e01f1;
    public static final int tt_video_bytesize_M = 0x7f0e01f2;
    public static final int tt_video_bytesize_MB = 0x7f0e01f3;
    public static final int tt_video_continue_play = 0x7f0e01f4;
    public static final int tt_video_dial_phone = 0x7f0e01f5;
    public static final int tt_video_download_apk = 0x7f0e01f6;
    public static final int tt_video_mobile_go_detail = 0x7f0e01f7;
    public static final int tt_video_retry_des_txt = 0x7f0e01f8;
    public static final int tt_video_without_wifi_tips = 0x7f0e01f9;
    public static final int tt_web_title_default = 0x7f0e01fa;
    public static final int tt_will_play = 0x7f0e01fb;
    /**
     * This entry is index 0x1fc, or 508 in decimal.
     */
    public static final int unknown = 0x7f0e01fc;
    public static final int wifi_boost = 0x7f0e01fd;
    public static final int wifi_disconnect = 0x7f0e01fe;
    /**
     * The thirteen wifi_op_ names fill 0x1ff through 0x20b. Within them, the sub-steps of step 2
     * are 0x202 to 0x205 and those of step 3 are 0x207 to 0x209, each one more than the last. The
     * step heading sits just before its sub-steps; for example, wifi_op_2 is 0x201.
     */
    public static final int wifi_op_1 = 0x7f0e01ff;
    public static final int wifi_op_1_0 = 0x7f0e0200;
    public static final int wifi_op_2 = 0x7f0e0201;
    public static final int wifi_op_2_0 = 0x7f0e0202;
    public static final int wifi_op_2_1 = 0x7f0e0203;
    public static final int wifi_op_2_2 = 0x7f0e0204;
    public static final int wifi_op_2_3 = 0x7f0e0205;
    public static final int wifi_op_3 = 0x7f0e0206;
    public static final int wifi_op_3_0 = 0x7f0e0207;
    public static final int wifi_op_3_1 = 0x7f0e0208;
    public static final int wifi_op_3_2 = 0x7f0e0209;
    /**
     * These last two names come after every numbered step in the run, at 0x20a and 0x20b.
     */
    public static final int wifi_op_complete = 0x7f0e020a;
    /**
     * This is the highest ID in the class. The index 0x20b is 523, so indices 0 through 523 give
     * 524 entries. A new entry added after it would take 0x7f0e020c.
     */
    public static final int wifi_op_prepare = 0x7f0e020b;
}
