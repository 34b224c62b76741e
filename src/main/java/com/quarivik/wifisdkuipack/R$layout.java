/*
 * Maps layout names to fixed int resource IDs as compile-time constants, so code elsewhere can
 * refer to a layout by field name instead of a raw number. The class has no methods and no mutable
 * state, and every member is a public static final int, so reading one needs no instance and no
 * call order. The names run in ascending alphabetical order, and the IDs rise with them, one apart
 * from tmps_default_logo_layout to the end.
 */
package com.quarivik.wifisdkuipack;

/**
 * Declared final, so no subclass can add or shadow layout IDs. Java still supplies a default
 * public constructor since none is written, though nothing here needs an instance.
 */
public final class R$layout {
    /**
     * Stands apart from the rest, because its value is far below that of the next field. The
     * one-apart run that follows does not include it, so nothing should try to reach it by
     * stepping from another ID.
     */
    public static final int activity_permission = 2131427366;
    /**
     * Opens an unbroken run in which each field's value is exactly one more than the one above.
     * For example, tmps_dialog_text is 2131427538 + 1 = 2131427539, and the run ends at 2131427620
     * after 83 entries.
     */
    public static final int tmps_default_logo_layout = 2131427538;
    /**
     * These are static final int constants, so Java copies their values into any class that reads
     * them at compile time. A value changed here reaches other classes only when they are
     * recompiled too.
     */
    public static final int tmps_dialog_text = 2131427539;
    public static final int tmps_dialog_text_image = 2131427540;
    public static final int tmps_feed_layout_article_item = 2131427541;
    public static final int tmps_feed_layout_feeds_ad_big_video_end_cover = 2131427542;
    public static final int tmps_feed_layout_feeds_item_ad_big_img_fixed = 2131427543;
    public static final int tmps_feed_layout_feeds_item_ad_big_img_fixed2 = 2131427544;
    public static final int tmps_feed_layout_feeds_item_ad_big_img_unfixed = 2131427545;
    public static final int tmps_feed_layout_feeds_item_ad_big_video = 2131427546;
    public static final int tmps_feed_layout_feeds_item_ad_small_img = 2131427547;
    public static final int tmps_feed_layout_feeds_item_ad_three_img = 2131427548;
    public static final int tmps_feed_layout_feeds_item_ad_three_long_img = 2131427549;
    public static final int tmps_feed_layout_feeds_item_last_read = 2131427550;
    public static final int tmps_feed_layout_feeds_item_manual_card = 2131427551;
    public static final int tmps_feed_layout_feeds_item_short_video_item = 2131427552;
    public static final int tmps_feed_layout_feeds_item_short_video_parent = 2131427553;
    public static final int tmps_feed_layout_feeds_item_small_video = 2131427554;
    public static final int tmps_feed_layout_feeds_item_text_no_pic = 2131427555;
    public static final int tmps_feed_layout_feeds_item_text_one_pic = 2131427556;
    public static final int tmps_feed_layout_feeds_item_text_three_pic = 2131427557;
    public static final int tmps_feed_layout_feeds_load_more = 2131427558;
    public static final int tmps_feed_layout_feeds_native_detail_article_footer = 2131427559;
    public static final int tmps_feed_layout_feeds_native_detail_article_header = 2131427560;
    public static final int tmps_feed_layout_feeds_native_detail_page = 2131427561;
    public static final int tmps_feed_layout_feeds_native_detail_recommend = 2131427562;
    public static final int tmps_feed_layout_first_load_empty = 2131427563;
    public static final int tmps_feed_layout_pull_to_refresh_layout = 2131427564;
    public static final int tmps_feed_layout_video_container_ad_item = 2131427565;
    public static final int tmps_feed_layout_video_container_item = 2131427566;
    public static final int tmps_feed_layout_video_play_page = 2131427567;
    public static final int tmps_feeds_sort_tab_title_layout = 2131427568;
    public static final int tmps_feeds_swdetail_collapsible_textview_button_layout = 2131427569;
    /**
     * tmps_feeds_tab_item_layout and tmps_feeds_tab_item_layout1 are separate entries with
     * distinct IDs 2131427570 and 2131427571. Choosing one by name selects only that layout, never
     * the other.
     */
    public static final int tmps_feeds_tab_item_layout = 2131427570;
    public static final int tmps_feeds_tab_item_layout1 = 2131427571;
    public static final int tmps_feeds_wifi_software_double_progress_bar = 2131427572;
    public static final int tmps_guide_view_layout = 2131427573;
    public static final int tmps_layout_common_guide_dialog = 2131427574;
    public static final int tmps_layout_complex_table = 2131427575;
    public static final int tmps_layout_connect_info_card = 2131427576;
    public static final int tmps_layout_desktop_dialog = 2131427577;
    public static final int tmps_layout_dialog = 2131427578;
    public static final int tmps_layout_dialog_forget_wifi_dlg = 2131427579;
    public static final int tmps_layout_empty_dialog = 2131427580;
    public static final int tmps_layout_list_more_coupon = 2131427581;
    public static final int tmps_layout_pinned_listview = 2131427582;
    public static final int tmps_layout_pinnedheader = 2131427583;
    public static final int tmps_layout_progress = 2131427584;
    public static final int tmps_layout_progress_text = 2131427585;
    public static final int tmps_layout_qbutton = 2131427586;
    public static final int tmps_layout_qtitle_view = 2131427587;
    public static final int tmps_layout_sliding_tab_view = 2131427588;
    public static final int tmps_layout_software_detail_download_toast_view_for_wifi = 2131427589;
    public static final int tmps_layout_software_detail_title_view_for_wifi = 2131427590;
    public static final int tmps_layout_software_detail_view_for_wifi = 2131427591;
    public static final int tmps_layout_state_template_header = 2131427592;
    public static final int tmps_layout_tab_title = 2131427593;
    public static final int tmps_layout_tab_view = 2131427594;
    public static final int tmps_layout_template_common_title_image = 2131427595;
    public static final int tmps_layout_tips_info_view = 2131427596;
    public static final int tmps_layout_wifi_config_dlg = 2131427597;
    public static final int tmps_layout_wifi_connect_result_page = 2131427598;
    public static final int tmps_layout_wifi_connectting_anim_page = 2131427599;
    public static final int tmps_layout_wifi_dialog = 2131427600;
    public static final int tmps_layout_wifi_list_freewifi_item = 2131427601;
    public static final int tmps_layout_wifi_list_header_connected = 2131427602;
    public static final int tmps_layout_wifi_list_header_mobilenet = 2131427603;
    public static final int tmps_layout_wifi_list_lockwifi_item = 2131427604;
    public static final int tmps_layout_wifi_list_page = 2131427605;
    public static final int tmps_layout_window_dialog = 2131427606;
    public static final int tmps_tangram_list_item_coupon = 2131427607;
    public static final int tmps_test = 2131427608;
    public static final int tmps_usual_pic_dlg = 2131427609;
    public static final int tmps_wifi_connect_result_list_item_coupon = 2131427610;
    public static final int tmps_wifi_connect_result_list_item_net = 2131427611;
    public static final int tmps_wifi_dialog = 2131427612;
    public static final int tmps_wifi_dialog_toast = 2131427613;
    public static final int tmps_wifi_dialog_wonderful = 2131427614;
    public static final int tmps_wifi_view_list_item = 2131427615;
    public static final int tmps_wifi_view_loading = 2131427616;
    public static final int tmps_wifi_view_no_data = 2131427617;
    public static final int tmps_wifi_view_no_gps = 2131427618;
    public static final int tmps_wifi_view_no_permission = 2131427619;
    /**
     * Last entry and highest value in the class, 2131427620. A new field needs an int not already
     * used here, because code that compares two fields with the same ID could not tell them apart.
     */
    public static final int tmps_wifi_view_wifi_switch_disable = 2131427620;
}
