/*
 * Holds the integer ids for this UI package's drawable resources as constants on one class,
 * following the Android R class convention in which each drawable name maps to an int id. Nothing
 * here runs: there are no methods and no state, only 255 static final int fields. The fields are
 * ordered by name in ASCII order, and each value is exactly one more than the value before it, so
 * a field's position in the list and its id always agree.
 */
package com.quarivik.wifisdkuipack;

/**
 * Final, with static constants as its only members, so there is nothing to subclass and nothing to
 * gain from an instance; each field is read directly as R$drawable followed by its name.
 */
public final class R$drawable {
    /**
     * Every field is a constant variable under Java rules, meaning a static final int with a
     * literal initializer. The compiler copies the number into each class that reads it, so a
     * changed value here does not reach callers already compiled against the old one until they
     * are rebuilt. The same property lets these names serve as case labels in a switch.
     */
    public static final int tmps_bg_blue_horizontal_gradient = 2131165610;
    public static final int tmps_bg_dialog = 2131165611;
    public static final int tmps_bg_green = 2131165612;
    /**
     * The green background has separate constants for normal, pressed and unable, each in a plain
     * and a square form. The bare tmps_bg_green above has its own id, distinct from all six of
     * these.
     */
    public static final int tmps_bg_green_normal = 2131165613;
    public static final int tmps_bg_green_pressed = 2131165614;
    public static final int tmps_bg_green_square_normal = 2131165615;
    public static final int tmps_bg_green_square_pressed = 2131165616;
    public static final int tmps_bg_green_square_unable = 2131165617;
    public static final int tmps_bg_green_unable = 2131165618;
    public static final int tmps_bg_ic_update = 2131165619;
    public static final int tmps_bg_line_gray = 2131165620;
    public static final int tmps_bg_line_gray_normal = 2131165621;
    public static final int tmps_bg_line_gray_pressed = 2131165622;
    public static final int tmps_bg_line_gray_square_normal = 2131165623;
    public static final int tmps_bg_line_gray_square_pressed = 2131165624;
    public static final int tmps_bg_line_gray_square_unable = 2131165625;
    public static final int tmps_bg_line_gray_unable = 2131165626;
    /**
     * Unlike the gray, white and yellow line or background groups, the green line group has no
     * square variants. Code that builds a name by following the other groups' pattern cannot refer
     * to tmps_bg_line_green_square_normal, because no such field exists and the reference would
     * not compile.
     */
    public static final int tmps_bg_line_green = 2131165627;
    public static final int tmps_bg_line_green_normal = 2131165628;
    public static final int tmps_bg_line_green_pressed = 2131165629;
    public static final int tmps_bg_line_green_unable = 2131165630;
    public static final int tmps_bg_line_white = 2131165631;
    public static final int tmps_bg_line_white_normal = 2131165632;
    public static final int tmps_bg_line_white_pressed = 2131165633;
    public static final int tmps_bg_line_white_square_normal = 2131165634;
    public static final int tmps_bg_line_white_square_pressed = 2131165635;
    public static final int tmps_bg_line_white_square_unable = 2131165636;
    public static final int tmps_bg_line_white_unable = 2131165637;
    public static final int tmps_bg_round_black = 2131165638;
    public static final int tmps_bg_with_radius_12dp = 2131165639;
    public static final int tmps_bg_yellow = 2131165640;
    public static final int tmps_bg_yellow_normal = 2131165641;
    public static final int tmps_bg_yellow_pressed = 2131165642;
    public static final int tmps_bg_yellow_square_normal = 2131165643;
    public static final int tmps_bg_yellow_square_pressed = 2131165644;
    public static final int tmps_bg_yellow_square_unable = 2131165645;
    public static final int tmps_bg_yellow_unable = 2131165646;
    public static final int tmps_btn_wifi_credits = 2131165647;
    /**
     * A selector sits beside its default and pressed states under one prefix. Because the fields
     * are ordered by name, default and pressed sort ahead of selector, so the selector gets the
     * highest id of the three: 2131165648, 2131165649, then 2131165650.
     */
    public static final int tmps_button_blue_bg_default = 2131165648;
    public static final int tmps_button_blue_bg_pressed = 2131165649;
    public static final int tmps_button_blue_selector = 2131165650;
    public static final int tmps_button_dark_bg_default = 2131165651;
    public static final int tmps_button_dialog_disable_bg = 2131165652;
    public static final int tmps_button_dialog_selector = 2131165653;
    public static final int tmps_button_disable_white_bg = 2131165654;
    public static final int tmps_button_download_advance = 2131165655;
    public static final int tmps_button_download_advance_blue_mask = 2131165656;
    public static final int tmps_button_download_bg = 2131165657;
    public static final int tmps_button_golden_selector = 2131165658;
    public static final int tmps_button_gray_bg = 2131165659;
    public static final int tmps_button_gray_transparent_selector = 2131165660;
    public static final int tmps_button_green_selector = 2131165661;
    public static final int tmps_button_khaki_selector = 2131165662;
    public static final int tmps_button_light_black_selector = 2131165663;
    public static final int tmps_button_light_green_selector = 2131165664;
    public static final int tmps_button_new_green_selector = 2131165665;
    public static final int tmps_button_pass_bg_disable = 2131165666;
    public static final int tmps_button_pass_selector = 2131165667;
    public static final int tmps_button_red_bg_default = 2131165668;
    public static final int tmps_button_red_bg_pressed = 2131165669;
    public static final int tmps_button_red_selector = 2131165670;
    public static final int tmps_button_tmps_blue_bg_default = 2131165671;
    public static final int tmps_button_tmps_blue_bg_pressed = 2131165672;
    public static final int tmps_button_tmps_blue_selector = 2131165673;
    public static final int tmps_button_transparent_white_selector = 2131165674;
    /**
     * Here the selector name is a prefix of its two state names, so it sorts first and takes the
     * lowest id, 2131165675, ahead of default at 2131165676 and press at 2131165677. This is the
     * reverse of the blue button group, so the position of the selector within a group cannot be
     * assumed.
     */
    public static final int tmps_button_vpn_game_change_selector = 2131165675;
    public static final int tmps_button_vpn_game_change_selector_default = 2131165676;
    public static final int tmps_button_vpn_game_change_selector_press = 2131165677;
    public static final int tmps_button_white_line_selector = 2131165678;
    public static final int tmps_button_white_selector = 2131165679;
    public static final int tmps_checkbox_selector = 2131165680;
    public static final int tmps_checkbox_small_gray_selector = 2131165681;
    public static final int tmps_common_arrow_default = 2131165682;
    public static final int tmps_common_arrow_down = 2131165683;
    public static final int tmps_common_blank_logo = 2131165684;
    public static final int tmps_common_cards_bg = 2131165685;
    public static final int tmps_common_cards_bg_old = 2131165686;
    /**
     * The checkbox states follow name order, not on/off pairing: multi_on, then multi_on_gray,
     * then off, then single_on. The off state therefore lies between the two kinds of on state,
     * with ids 2131165687 through 2131165690.
     */
    public static final int tmps_common_checkbox_multi_on = 2131165687;
    public static final int tmps_common_checkbox_multi_on_gray = 2131165688;
    public static final int tmps_common_checkbox_off = 2131165689;
    public static final int tmps_common_checkbox_single_on = 2131165690;
    public static final int tmps_common_icon_close = 2131165691;
    public static final int tmps_common_list_arrow = 2131165692;
    public static final int tmps_common_list_arrow_white = 2131165693;
    public static final int tmps_common_segmentation = 2131165694;
    public static final int tmps_common_tab_arrow = 2131165695;
    public static final int tmps_common_tips_icon_blue = 2131165696;
    public static final int tmps_common_tips_icon_cancel = 2131165697;
    public static final int tmps_common_tips_icon_complete = 2131165698;
    public static final int tmps_common_tips_icon_dot = 2131165699;
    public static final int tmps_common_tips_icon_green = 2131165700;
    public static final int tmps_common_tips_icon_loading = 2131165701;
    public static final int tmps_common_tips_icon_red = 2131165702;
    public static final int tmps_common_tips_icon_stop = 2131165703;
    public static final int tmps_common_tips_icon_warning = 2131165704;
    public static final int tmps_common_tips_icon_white = 2131165705;
    public static final int tmps_common_tips_icon_yellow = 2131165706;
    /**
     * The three star ids run in digit order, 2131165707, 2131165708 and 2131165709, so for n from
     * 1 to 3 the id equals 2131165706 + n. That arithmetic holds only while the three fields stay
     * adjacent and keep these values, so referring to them by name is the form that survives any
     * change.
     */
    public static final int tmps_content_icon_star_1 = 2131165707;
    public static final int tmps_content_icon_star_2 = 2131165708;
    public static final int tmps_content_icon_star_3 = 2131165709;
    public static final int tmps_content_tipsbar_bg = 2131165710;
    public static final int tmps_content_tipsbar_close = 2131165711;
    /**
     * The left, one and right variants sort alphabetically and take consecutive ids 2131165712,
     * 2131165713 and 2131165714, so the single-button form sits between the two paired forms.
     */
    public static final int tmps_dialog_button_white_bg_left = 2131165712;
    public static final int tmps_dialog_button_white_bg_one = 2131165713;
    public static final int tmps_dialog_button_white_bg_right = 2131165714;
    public static final int tmps_dialog_title_green_bg = 2131165715;
    public static final int tmps_dialog_title_red_bg = 2131165716;
    public static final int tmps_dialog_title_yellow_bg = 2131165717;
    public static final int tmps_dotted_blue_shape = 2131165718;
    public static final int tmps_dotted_gray_shape = 2131165719;
    /**
     * The selector falls between focus and warn in name order. As a result, the four edit-text ids
     * are not grouped as states followed by their selector: default is 2131165720, focus
     * 2131165721, selector 2131165722 and warn 2131165723.
     */
    public static final int tmps_editext_default = 2131165720;
    public static final int tmps_editext_focus = 2131165721;
    public static final int tmps_editext_selector = 2131165722;
    public static final int tmps_editext_warn = 2131165723;
    public static final int tmps_empty_wifi_signal_icon = 2131165724;
    /**
     * Four colours, blue, green, red and yellow, each have a base, a pressed and a selector
     * constant. That makes twelve fields with ids 2131165725 to 2131165736, and each colour's
     * three ids are contiguous in base, pressed, selector order.
     */
    public static final int tmps_examination_tips_bg_blue = 2131165725;
    public static final int tmps_examination_tips_bg_blue_pressed = 2131165726;
    public static final int tmps_examination_tips_bg_blue_selector = 2131165727;
    public static final int tmps_examination_tips_bg_green = 2131165728;
    public static final int tmps_examination_tips_bg_green_pressed = 2131165729;
    public static final int tmps_examination_tips_bg_green_selector = 2131165730;
    public static final int tmps_examination_tips_bg_red = 2131165731;
    public static final int tmps_examination_tips_bg_red_pressed = 2131165732;
    public static final int tmps_examination_tips_bg_red_selector = 2131165733;
    public static final int tmps_examination_tips_bg_yellow = 2131165734;
    public static final int tmps_examination_tips_bg_yellow_pressed = 2131165735;
    public static final int tmps_examination_tips_bg_yellow_selector = 2131165736;
    /**
     * Feed drawables take the 2131165737 to 2131165769 range under the tmps_feed_ prefix. The
     * names continue alphabetically within that prefix, so bg entries come before feedback, and
     * feedback before ic.
     */
    public static final int tmps_feed_bg_banner_title = 2131165737;
    public static final int tmps_feed_bg_feeds_image_tag = 2131165738;
    public static final int tmps_feed_bg_feeds_item_pressed = 2131165739;
    public static final int tmps_feed_bg_feeds_item_selector = 2131165740;
    public static final int tmps_feed_bg_feeds_refresh_toast = 2131165741;
    public static final int tmps_feed_feedback_return_selector = 2131165742;
    public static final int tmps_feed_ic_detail_dislike_check = 2131165743;
    public static final int tmps_feed_ic_detail_dislike_normal = 2131165744;
    public static final int tmps_feed_ic_detail_like_check = 2131165745;
    public static final int tmps_feed_ic_detail_like_normal = 2131165746;
    public static final int tmps_feed_ic_detail_title_back = 2131165747;
    public static final int tmps_feed_ic_detail_title_share = 2131165748;
    public static final int tmps_feed_ic_feeds_ad_feedback_bg = 2131165749;
    public static final int tmps_feed_ic_feeds_feedback_block = 2131165750;
    public static final int tmps_feed_ic_feeds_feedback_close = 2131165751;
    public static final int tmps_feed_ic_feeds_feedback_dislike = 2131165752;
    public static final int tmps_feed_ic_feeds_feedback_return = 2131165753;
    public static final int tmps_feed_ic_feeds_image_tag_video = 2131165754;
    public static final int tmps_feed_ic_feeds_last_read_refresh = 2131165755;
    public static final int tmps_feed_ic_feeds_news_hotspot = 2131165756;
    public static final int tmps_feed_ic_feeds_refresh_button = 2131165757;
    public static final int tmps_feed_ic_feeds_refresh_loading = 2131165758;
    public static final int tmps_feed_ic_feeds_short_video_title_logo = 2131165759;
    public static final int tmps_feed_ic_feeds_video_info_bg = 2131165760;
    public static final int tmps_feed_ic_feeds_video_play = 2131165761;
    public static final int tmps_feed_ic_first_load_empty = 2131165762;
    public static final int tmps_feed_ic_first_load_error = 2131165763;
    public static final int tmps_feed_ic_gold = 2131165764;
    public static final int tmps_feed_ic_read_more = 2131165765;
    public static final int tmps_feed_ic_scroll_bar_thumb = 2131165766;
    public static final int tmps_feed_ic_title_back_white = 2131165767;
    public static final int tmps_feed_ic_today_recommend_title = 2131165768;
    public static final int tmps_feed_ic_video_play = 2131165769;
    /**
     * Although tmps_feeds_ reads as the plural of the previous prefix, these entries come after
     * every tmps_feed_ name. The underscore is character 95 and s is 115, so
     * tmps_feed_ic_video_play at 2131165769 directly precedes tmps_feeds_fastweb_like_bg at
     * 2131165770.
     */
    public static final int tmps_feeds_fastweb_like_bg = 2131165770;
    public static final int tmps_feeds_titlebar_back_white_selector = 2131165771;
    public static final int tmps_feeds_titlebar_icon_return_selector = 2131165772;
    public static final int tmps_feeds_titlebar_option_bg = 2131165773;
    public static final int tmps_gb_uni_close = 2131165774;
    public static final int tmps_gb_uni_square_close = 2131165775;
    public static final int tmps_gradient_green_bg_horizontal = 2131165776;
    public static final int tmps_guanjia = 2131165777;
    public static final int tmps_homewifi_common_bg = 2131165778;
    public static final int tmps_icon_default_bg = 2131165779;
    /**
     * The three load images sort as done, pre, process, giving 2131165780, 2131165781 and
     * 2131165782. Their id order therefore does not match the order of the words' meaning.
     */
    public static final int tmps_img_common_load_done = 2131165780;
    public static final int tmps_img_common_load_pre = 2131165781;
    public static final int tmps_img_common_load_process = 2131165782;
    public static final int tmps_line_vertical_gray = 2131165783;
    public static final int tmps_link_check_ic = 2131165784;
    public static final int tmps_linkshow_finish_ic = 2131165785;
    public static final int tmps_linkshow_loading = 2131165786;
    public static final int tmps_list_arrow_s = 2131165787;
    public static final int tmps_network_ic = 2131165788;
    public static final int tmps_popup_item_bg = 2131165789;
    public static final int tmps_popup_toast_bg = 2131165790;
    public static final int tmps_progressbar_style = 2131165791;
    public static final int tmps_progressbar_style_blue_mask = 2131165792;
    /**
     * The card pieces sort as bottom, full, middle, top. Top therefore has the highest id,
     * 2131165796, and bottom the lowest, 2131165793, so the id order does not follow vertical
     * placement.
     */
    public static final int tmps_qcard_bottom = 2131165793;
    public static final int tmps_qcard_full = 2131165794;
    public static final int tmps_qcard_middle = 2131165795;
    public static final int tmps_qcard_top = 2131165796;
    public static final int tmps_qdialog_close_button = 2131165797;
    public static final int tmps_qsl_head_item_view_bg_default = 2131165798;
    public static final int tmps_qsl_head_item_view_bg_pressed = 2131165799;
    public static final int tmps_qsl_head_item_view_selector = 2131165800;
    /**
     * The eye pair sorts off before on, because f (102) precedes n (110) in ASCII. Off takes
     * 2131165801 and on takes 2131165802.
     */
    public static final int tmps_quick_link_icon_eye_off = 2131165801;
    public static final int tmps_quick_link_icon_eye_on = 2131165802;
    public static final int tmps_radio_selector = 2131165803;
    public static final int tmps_round_cards_bg = 2131165804;
    public static final int tmps_scroll_bar = 2131165805;
    public static final int tmps_shadow_bottom = 2131165806;
    public static final int tmps_shadow_left = 2131165807;
    public static final int tmps_shadow_right = 2131165808;
    public static final int tmps_shape_round_circle_bg = 2131165809;
    public static final int tmps_shape_usual_pic_icon_divider = 2131165810;
    public static final int tmps_switch_checkbox_ic = 2131165811;
    public static final int tmps_tab_item_bg = 2131165812;
    public static final int tmps_textview_arrow_selector = 2131165813;
    /**
     * The tips info bar selector sorts before its yellow default and press states, because s comes
     * before y. It takes 2131165814, and the two states take 2131165815 and 2131165816.
     */
    public static final int tmps_tips_info_bar_selector = 2131165814;
    public static final int tmps_tips_info_bar_yellow_default = 2131165815;
    public static final int tmps_tips_info_bar_yellow_press = 2131165816;
    public static final int tmps_tips_item_icon_red = 2131165817;
    public static final int tmps_tips_item_icon_yellow = 2131165818;
    public static final int tmps_tips_recommend = 2131165819;
    public static final int tmps_tips_red_no_text = 2131165820;
    public static final int tmps_tips_red_text = 2131165821;
    public static final int tmps_tips_yellow_no_text = 2131165822;
    public static final int tmps_tips_yellow_text = 2131165823;
    public static final int tmps_title_back_normal = 2131165824;
    public static final int tmps_title_black_back = 2131165825;
    public static final int tmps_title_more_normal = 2131165826;
    public static final int tmps_title_white_back = 2131165827;
    public static final int tmps_titlebar_bg_shape = 2131165828;
    public static final int tmps_titlebar_icon_more_selector = 2131165829;
    public static final int tmps_titlebar_icon_return_selector = 2131165830;
    public static final int tmps_translate_view_default = 2131165831;
    public static final int tmps_uilib_content_loading_bg = 2131165832;
    public static final int tmps_uilib_guanjia_blue = 2131165833;
    public static final int tmps_uilib_guanjia_white = 2131165834;
    public static final int tmps_welfare_bottom_bg = 2131165835;
    public static final int tmps_wifi_btn_selector = 2131165836;
    public static final int tmps_wifi_dialog_bg = 2131165837;
    public static final int tmps_wifi_dialog_selector = 2131165838;
    /**
     * Each _land name directly follows its base name, because the base is a prefix of it. Every
     * landscape id is therefore its partner's id plus one, as with 2131165839 and 2131165840. Four
     * such pairs appear in this class: the dialog toast selector, the download normal selector,
     * the download selector and the progress bar selector.
     */
    public static final int tmps_wifi_dialog_toast_selector = 2131165839;
    public static final int tmps_wifi_dialog_toast_selector_land = 2131165840;
    public static final int tmps_wifi_download_normal_selector = 2131165841;
    public static final int tmps_wifi_download_normal_selector_land = 2131165842;
    public static final int tmps_wifi_download_selector = 2131165843;
    public static final int tmps_wifi_download_selector_land = 2131165844;
    public static final int tmps_wifi_guide_open_wifi_switch = 2131165845;
    public static final int tmps_wifi_icon_list_signal_key = 2131165846;
    public static final int tmps_wifi_icon_list_signal_lock = 2131165847;
    public static final int tmps_wifi_list_freewifi_item_btn_bg_default = 2131165848;
    public static final int tmps_wifi_list_freewifi_item_btn_bg_press = 2131165849;
    public static final int tmps_wifi_list_item_btn_bg = 2131165850;
    public static final int tmps_wifi_list_round_cards_bg = 2131165851;
    /**
     * Here too the landscape progress bar selector, at 2131165853, is one more than its base, at
     * 2131165852. This pair is separated from the other three _land pairs by the signal icon and
     * list entries that sort between them.
     */
    public static final int tmps_wifi_progress_bar_selector = 2131165852;
    public static final int tmps_wifi_progress_bar_selector_land = 2131165853;
    public static final int tmps_wifi_return = 2131165854;
    public static final int tmps_wifi_software_detail_upper_bg = 2131165855;
    public static final int tmps_wifi_software_fast_download = 2131165856;
    public static final int tmps_wifi_software_progress_background = 2131165857;
    public static final int tmps_wifi_software_view_progress_above = 2131165858;
    public static final int tmps_wifi_software_view_progress_below = 2131165859;
    public static final int tmps_wifi_software_view_return = 2131165860;
    public static final int tmps_wifi_software_view_return_for_white = 2131165861;
    /**
     * The three view tags sort as fast_download, official, safe_white and take 2131165862,
     * 2131165863 and 2131165864. The final tag therefore holds the largest id in the class.
     */
    public static final int tmps_wifi_software_view_tag_fast_download = 2131165862;
    public static final int tmps_wifi_software_view_tag_official = 2131165863;
    /**
     * Ids run from 2131165610 on the first field to 2131165864 here. Since 2131165864 − 2131165610
     * = 254, the 255 fields hold 255 distinct consecutive values with no gaps and no repeats. Any
     * field added by hand must stay unique within this class so that no two drawable names share
     * an id.
     */
    public static final int tmps_wifi_software_view_tag_safe_white = 2131165864;
}
