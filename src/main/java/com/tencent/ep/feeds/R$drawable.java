/*
 * Provides 226 static int constants, each holding the drawable ID of the same name from the UI
 * pack's R.drawable class. 187 take their value where they are declared; the other 39 are declared
 * without a value and assigned in the static block at the end. The class has no methods or
 * instances, and no constant depends on another. The only order that matters is the JVM's own:
 * when the class is first used, the field initializers run in source order and then the static
 * block runs. After that, every field keeps its value for the life of the class.
 */
package com.tencent.ep.feeds;

/**
 * Each constant aliases the drawable ID of the same name in com.quarivik.wifisdkuipack.R, so code in
 * this package can keep referring to R.drawable while the resources themselves live in the UI
 * pack. Values are copied once, when this class is initialized, and never change afterwards.
 * Adding a drawable means adding it to the UI pack first, or this class will not compile.
 */
public final class R$drawable
{
  /**
   * Each initialized field copies the UI pack field whose name matches exactly. A rename on either
   * side must be made on both, or compilation fails. The field names appear to be kept in name
   * order, so a new entry has one obvious place to go.
   */
  public static final int tmps_bg_dialog = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_dialog;
  public static final int tmps_bg_green = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_green;
  /**
   * Several stems come in sets with suffixes such as _normal, _pressed and _unable, as in the
   * tmps_bg_green set here. Each member is still an independent copy, so dropping one member of a
   * set from the UI pack breaks only its own line.
   */
  public static final int tmps_bg_green_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_green_normal;
  public static final int tmps_bg_green_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_green_pressed;
  public static final int tmps_bg_green_square_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_green_square_normal;
  public static final int tmps_bg_green_square_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_green_square_pressed;
  public static final int tmps_bg_green_square_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_green_square_unable;
  public static final int tmps_bg_green_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_green_unable;
  public static final int tmps_bg_ic_update = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_ic_update;
  public static final int tmps_bg_line_gray = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_gray;
  public static final int tmps_bg_line_gray_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_gray_normal;
  public static final int tmps_bg_line_gray_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_gray_pressed;
  public static final int tmps_bg_line_gray_square_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_gray_square_normal;
  public static final int tmps_bg_line_gray_square_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_gray_square_pressed;
  public static final int tmps_bg_line_gray_square_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_gray_square_unable;
  public static final int tmps_bg_line_gray_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_gray_unable;
  public static final int tmps_bg_line_green = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_green;
  public static final int tmps_bg_line_green_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_green_normal;
  public static final int tmps_bg_line_green_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_green_pressed;
  public static final int tmps_bg_line_green_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_green_unable;
  public static final int tmps_bg_line_white = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_white;
  public static final int tmps_bg_line_white_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_white_normal;
  public static final int tmps_bg_line_white_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_white_pressed;
  public static final int tmps_bg_line_white_square_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_white_square_normal;
  public static final int tmps_bg_line_white_square_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_white_square_pressed;
  public static final int tmps_bg_line_white_square_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_white_square_unable;
  public static final int tmps_bg_line_white_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_line_white_unable;
  public static final int tmps_bg_round_black = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_round_black;
  public static final int tmps_bg_yellow = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_yellow;
  public static final int tmps_bg_yellow_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_yellow_normal;
  public static final int tmps_bg_yellow_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_yellow_pressed;
  public static final int tmps_bg_yellow_square_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_yellow_square_normal;
  public static final int tmps_bg_yellow_square_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_yellow_square_pressed;
  public static final int tmps_bg_yellow_square_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_yellow_square_unable;
  public static final int tmps_bg_yellow_unable = com.quarivik.wifisdkuipack.R.drawable.tmps_bg_yellow_unable;
  /**
   * Copying starts at the top of the class and moves down in source order. These fields are
   * therefore set before any of the 39 blank fields further down receive their values in the
   * static block.
   */
  public static final int tmps_btn_wifi_credits = com.quarivik.wifisdkuipack.R.drawable.tmps_btn_wifi_credits;
  public static final int tmps_button_blue_bg_default = com.quarivik.wifisdkuipack.R.drawable.tmps_button_blue_bg_default;
  public static final int tmps_button_blue_bg_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_button_blue_bg_pressed;
  public static final int tmps_button_blue_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_blue_selector;
  public static final int tmps_button_dark_bg_default = com.quarivik.wifisdkuipack.R.drawable.tmps_button_dark_bg_default;
  public static final int tmps_button_dialog_disable_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_button_dialog_disable_bg;
  public static final int tmps_button_dialog_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_dialog_selector;
  public static final int tmps_button_disable_white_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_button_disable_white_bg;
  public static final int tmps_button_download_advance = com.quarivik.wifisdkuipack.R.drawable.tmps_button_download_advance;
  public static final int tmps_button_download_advance_blue_mask = com.quarivik.wifisdkuipack.R.drawable.tmps_button_download_advance_blue_mask;
  public static final int tmps_button_download_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_button_download_bg;
  public static final int tmps_button_golden_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_golden_selector;
  public static final int tmps_button_gray_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_button_gray_bg;
  public static final int tmps_button_gray_transparent_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_gray_transparent_selector;
  public static final int tmps_button_green_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_green_selector;
  public static final int tmps_button_khaki_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_khaki_selector;
  public static final int tmps_button_light_black_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_light_black_selector;
  public static final int tmps_button_light_green_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_light_green_selector;
  public static final int tmps_button_new_green_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_new_green_selector;
  public static final int tmps_button_pass_bg_disable = com.quarivik.wifisdkuipack.R.drawable.tmps_button_pass_bg_disable;
  public static final int tmps_button_pass_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_pass_selector;
  public static final int tmps_button_red_bg_default = com.quarivik.wifisdkuipack.R.drawable.tmps_button_red_bg_default;
  public static final int tmps_button_red_bg_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_button_red_bg_pressed;
  public static final int tmps_button_red_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_red_selector;
  public static final int tmps_button_tmps_blue_bg_default = com.quarivik.wifisdkuipack.R.drawable.tmps_button_tmps_blue_bg_default;
  public static final int tmps_button_tmps_blue_bg_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_button_tmps_blue_bg_pressed;
  public static final int tmps_button_tmps_blue_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_tmps_blue_selector;
  public static final int tmps_button_transparent_white_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_transparent_white_selector;
  public static final int tmps_button_vpn_game_change_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_vpn_game_change_selector;
  public static final int tmps_button_vpn_game_change_selector_default = com.quarivik.wifisdkuipack.R.drawable.tmps_button_vpn_game_change_selector_default;
  public static final int tmps_button_vpn_game_change_selector_press = com.quarivik.wifisdkuipack.R.drawable.tmps_button_vpn_game_change_selector_press;
  public static final int tmps_button_white_line_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_white_line_selector;
  public static final int tmps_button_white_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_button_white_selector;
  public static final int tmps_checkbox_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_checkbox_selector;
  public static final int tmps_checkbox_small_gray_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_checkbox_small_gray_selector;
  public static final int tmps_common_arrow_default = com.quarivik.wifisdkuipack.R.drawable.tmps_common_arrow_default;
  public static final int tmps_common_arrow_down = com.quarivik.wifisdkuipack.R.drawable.tmps_common_arrow_down;
  public static final int tmps_common_blank_logo = com.quarivik.wifisdkuipack.R.drawable.tmps_common_blank_logo;
  public static final int tmps_common_cards_bg_old = com.quarivik.wifisdkuipack.R.drawable.tmps_common_cards_bg_old;
  public static final int tmps_common_checkbox_multi_on = com.quarivik.wifisdkuipack.R.drawable.tmps_common_checkbox_multi_on;
  public static final int tmps_common_checkbox_multi_on_gray = com.quarivik.wifisdkuipack.R.drawable.tmps_common_checkbox_multi_on_gray;
  public static final int tmps_common_checkbox_off = com.quarivik.wifisdkuipack.R.drawable.tmps_common_checkbox_off;
  public static final int tmps_common_checkbox_single_on = com.quarivik.wifisdkuipack.R.drawable.tmps_common_checkbox_single_on;
  public static final int tmps_common_icon_close = com.quarivik.wifisdkuipack.R.drawable.tmps_common_icon_close;
  public static final int tmps_common_list_arrow = com.quarivik.wifisdkuipack.R.drawable.tmps_common_list_arrow;
  public static final int tmps_common_list_arrow_white = com.quarivik.wifisdkuipack.R.drawable.tmps_common_list_arrow_white;
  public static final int tmps_common_segmentation = com.quarivik.wifisdkuipack.R.drawable.tmps_common_segmentation;
  public static final int tmps_common_tab_arrow = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tab_arrow;
  public static final int tmps_common_tips_icon_blue = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_blue;
  public static final int tmps_common_tips_icon_cancel = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_cancel;
  public static final int tmps_common_tips_icon_complete = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_complete;
  public static final int tmps_common_tips_icon_dot = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_dot;
  public static final int tmps_common_tips_icon_green = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_green;
  public static final int tmps_common_tips_icon_loading = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_loading;
  public static final int tmps_common_tips_icon_red = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_red;
  public static final int tmps_common_tips_icon_stop = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_stop;
  public static final int tmps_common_tips_icon_warning = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_warning;
  public static final int tmps_common_tips_icon_white = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_white;
  public static final int tmps_common_tips_icon_yellow = com.quarivik.wifisdkuipack.R.drawable.tmps_common_tips_icon_yellow;
  public static final int tmps_content_icon_star_1 = com.quarivik.wifisdkuipack.R.drawable.tmps_content_icon_star_1;
  public static final int tmps_content_icon_star_2 = com.quarivik.wifisdkuipack.R.drawable.tmps_content_icon_star_2;
  public static final int tmps_content_icon_star_3 = com.quarivik.wifisdkuipack.R.drawable.tmps_content_icon_star_3;
  public static final int tmps_content_tipsbar_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_content_tipsbar_bg;
  public static final int tmps_content_tipsbar_close = com.quarivik.wifisdkuipack.R.drawable.tmps_content_tipsbar_close;
  public static final int tmps_dialog_button_white_bg_left = com.quarivik.wifisdkuipack.R.drawable.tmps_dialog_button_white_bg_left;
  public static final int tmps_dialog_button_white_bg_one = com.quarivik.wifisdkuipack.R.drawable.tmps_dialog_button_white_bg_one;
  public static final int tmps_dialog_button_white_bg_right = com.quarivik.wifisdkuipack.R.drawable.tmps_dialog_button_white_bg_right;
  public static final int tmps_dialog_title_green_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_dialog_title_green_bg;
  public static final int tmps_dialog_title_red_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_dialog_title_red_bg;
  public static final int tmps_dialog_title_yellow_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_dialog_title_yellow_bg;
  public static final int tmps_dotted_blue_shape = com.quarivik.wifisdkuipack.R.drawable.tmps_dotted_blue_shape;
  public static final int tmps_dotted_gray_shape = com.quarivik.wifisdkuipack.R.drawable.tmps_dotted_gray_shape;
  public static final int tmps_editext_default = com.quarivik.wifisdkuipack.R.drawable.tmps_editext_default;
  public static final int tmps_editext_focus = com.quarivik.wifisdkuipack.R.drawable.tmps_editext_focus;
  public static final int tmps_editext_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_editext_selector;
  public static final int tmps_editext_warn = com.quarivik.wifisdkuipack.R.drawable.tmps_editext_warn;
  public static final int tmps_empty_wifi_signal_icon = com.quarivik.wifisdkuipack.R.drawable.tmps_empty_wifi_signal_icon;
  public static final int tmps_examination_tips_bg_blue = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_blue;
  public static final int tmps_examination_tips_bg_blue_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_blue_pressed;
  public static final int tmps_examination_tips_bg_blue_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_blue_selector;
  public static final int tmps_examination_tips_bg_green = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_green;
  public static final int tmps_examination_tips_bg_green_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_green_pressed;
  public static final int tmps_examination_tips_bg_green_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_green_selector;
  public static final int tmps_examination_tips_bg_red = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_red;
  public static final int tmps_examination_tips_bg_red_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_red_pressed;
  public static final int tmps_examination_tips_bg_red_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_red_selector;
  public static final int tmps_examination_tips_bg_yellow = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_yellow;
  public static final int tmps_examination_tips_bg_yellow_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_yellow_pressed;
  public static final int tmps_examination_tips_bg_yellow_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_examination_tips_bg_yellow_selector;
  public static final int tmps_feed_bg_banner_title = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_bg_banner_title;
  public static final int tmps_feed_bg_feeds_image_tag = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_bg_feeds_image_tag;
  public static final int tmps_feed_bg_feeds_item_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_bg_feeds_item_pressed;
  public static final int tmps_feed_bg_feeds_item_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_bg_feeds_item_selector;
  public static final int tmps_feed_bg_feeds_refresh_toast = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_bg_feeds_refresh_toast;
  public static final int tmps_feed_feedback_return_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_feedback_return_selector;
  public static final int tmps_feed_ic_detail_dislike_check = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_detail_dislike_check;
  public static final int tmps_feed_ic_detail_dislike_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_detail_dislike_normal;
  public static final int tmps_feed_ic_detail_like_check = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_detail_like_check;
  public static final int tmps_feed_ic_detail_like_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_detail_like_normal;
  public static final int tmps_feed_ic_detail_title_back = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_detail_title_back;
  public static final int tmps_feed_ic_detail_title_share = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_detail_title_share;
  public static final int tmps_feed_ic_feeds_ad_feedback_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_ad_feedback_bg;
  public static final int tmps_feed_ic_feeds_feedback_block = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_feedback_block;
  public static final int tmps_feed_ic_feeds_feedback_close = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_feedback_close;
  public static final int tmps_feed_ic_feeds_feedback_dislike = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_feedback_dislike;
  public static final int tmps_feed_ic_feeds_feedback_return = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_feedback_return;
  public static final int tmps_feed_ic_feeds_image_tag_video = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_image_tag_video;
  public static final int tmps_feed_ic_feeds_last_read_refresh = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_last_read_refresh;
  public static final int tmps_feed_ic_feeds_news_hotspot = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_news_hotspot;
  public static final int tmps_feed_ic_feeds_refresh_button = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_refresh_button;
  public static final int tmps_feed_ic_feeds_refresh_loading = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_refresh_loading;
  public static final int tmps_feed_ic_feeds_short_video_title_logo = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_short_video_title_logo;
  public static final int tmps_feed_ic_feeds_video_info_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_video_info_bg;
  public static final int tmps_feed_ic_feeds_video_play = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_feeds_video_play;
  public static final int tmps_feed_ic_first_load_empty = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_first_load_empty;
  public static final int tmps_feed_ic_first_load_error = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_first_load_error;
  public static final int tmps_feed_ic_gold = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_gold;
  public static final int tmps_feed_ic_read_more = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_read_more;
  public static final int tmps_feed_ic_scroll_bar_thumb = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_scroll_bar_thumb;
  public static final int tmps_feed_ic_title_back_white = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_title_back_white;
  public static final int tmps_feed_ic_today_recommend_title = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_today_recommend_title;
  public static final int tmps_feed_ic_video_play = com.quarivik.wifisdkuipack.R.drawable.tmps_feed_ic_video_play;
  public static final int tmps_feeds_fastweb_like_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_feeds_fastweb_like_bg;
  public static final int tmps_feeds_titlebar_back_white_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_feeds_titlebar_back_white_selector;
  public static final int tmps_feeds_titlebar_icon_return_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_feeds_titlebar_icon_return_selector;
  public static final int tmps_feeds_titlebar_option_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_feeds_titlebar_option_bg;
  public static final int tmps_gb_uni_close = com.quarivik.wifisdkuipack.R.drawable.tmps_gb_uni_close;
  public static final int tmps_gb_uni_square_close = com.quarivik.wifisdkuipack.R.drawable.tmps_gb_uni_square_close;
  public static final int tmps_gradient_green_bg_horizontal = com.quarivik.wifisdkuipack.R.drawable.tmps_gradient_green_bg_horizontal;
  /**
   * This is the first of the 39 fields declared without an initializer. Java's definite-assignment
   * rule requires every blank static final to be assigned exactly once in a static initializer, so
   * the matching assignment in the static block below (at 242 for this field) is mandatory.
   * Deleting either line alone stops the class from compiling.
   */
  public static final int tmps_guanjia;
  public static final int tmps_homewifi_common_bg;
  public static final int tmps_img_common_load_done;
  public static final int tmps_img_common_load_pre;
  public static final int tmps_img_common_load_process;
  public static final int tmps_line_vertical_gray;
  public static final int tmps_popup_item_bg;
  public static final int tmps_popup_toast_bg;
  /**
   * The two progressbar constants are blank and take their values in the static block (249 and
   * 250). Both copy their same-named UI pack fields, like the initialized fields above.
   */
  public static final int tmps_progressbar_style;
  public static final int tmps_progressbar_style_blue_mask;
  public static final int tmps_qcard_bottom;
  public static final int tmps_qcard_full;
  public static final int tmps_qcard_middle;
  public static final int tmps_qcard_top;
  public static final int tmps_qdialog_close_button;
  public static final int tmps_qsl_head_item_view_bg_default;
  public static final int tmps_qsl_head_item_view_bg_pressed;
  public static final int tmps_qsl_head_item_view_selector;
  public static final int tmps_radio_selector;
  /**
   * This initialized field sits among blank ones. Its value is copied during the source-order pass
   * over field initializers, so it is already set before the static block starts.
   */
  public static final int tmps_round_cards_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_round_cards_bg;
  /**
   * These four blank fields get their values at 261 to 264. Until the static block runs, any read
   * of them by qualified name during this class's own initialization would see the default 0.
   */
  public static final int tmps_scroll_bar;
  public static final int tmps_shadow_bottom;
  public static final int tmps_shadow_left;
  public static final int tmps_shadow_right;
  /**
   * Both shape constants are copied at declaration, unlike the blank fields on either side of
   * them.
   */
  public static final int tmps_shape_round_circle_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_shape_round_circle_bg;
  public static final int tmps_shape_usual_pic_icon_divider = com.quarivik.wifisdkuipack.R.drawable.tmps_shape_usual_pic_icon_divider;
  /**
   * The two blank fields here are assigned at 265 and 277. Their positions in the static block do
   * not follow declaration order, and that order has no effect on the result.
   */
  public static final int tmps_switch_checkbox_ic;
  public static final int tmps_tab_item_bg;
  /**
   * From here to 220, each field is copied at declaration. There are no blank fields in this run.
   */
  public static final int tmps_textview_arrow_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_textview_arrow_selector;
  public static final int tmps_tips_info_bar_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_info_bar_selector;
  public static final int tmps_tips_info_bar_yellow_default = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_info_bar_yellow_default;
  public static final int tmps_tips_info_bar_yellow_press = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_info_bar_yellow_press;
  public static final int tmps_tips_item_icon_red = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_item_icon_red;
  public static final int tmps_tips_item_icon_yellow = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_item_icon_yellow;
  public static final int tmps_tips_recommend = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_recommend;
  public static final int tmps_tips_red_no_text = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_red_no_text;
  public static final int tmps_tips_red_text = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_red_text;
  public static final int tmps_tips_yellow_no_text = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_yellow_no_text;
  public static final int tmps_tips_yellow_text = com.quarivik.wifisdkuipack.R.drawable.tmps_tips_yellow_text;
  public static final int tmps_title_back_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_title_back_normal;
  public static final int tmps_title_black_back = com.quarivik.wifisdkuipack.R.drawable.tmps_title_black_back;
  public static final int tmps_title_more_normal = com.quarivik.wifisdkuipack.R.drawable.tmps_title_more_normal;
  public static final int tmps_title_white_back = com.quarivik.wifisdkuipack.R.drawable.tmps_title_white_back;
  public static final int tmps_titlebar_bg_shape = com.quarivik.wifisdkuipack.R.drawable.tmps_titlebar_bg_shape;
  public static final int tmps_titlebar_icon_more_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_titlebar_icon_more_selector;
  /**
   * This field is declared near the end but is the first one assigned in the static block, at 241.
   * Each assignment reads only the UI pack class, so the order inside the block never changes any
   * value.
   */
  public static final int tmps_titlebar_icon_return_selector;
  public static final int tmps_translate_view_default;
  public static final int tmps_uilib_content_loading_bg;
  /**
   * The two uilib guanjia constants are initialized directly. The plain tmps_guanjia at 176 is a
   * separate blank field filled in the static block.
   */
  public static final int tmps_uilib_guanjia_blue = com.quarivik.wifisdkuipack.R.drawable.tmps_uilib_guanjia_blue;
  public static final int tmps_uilib_guanjia_white = com.quarivik.wifisdkuipack.R.drawable.tmps_uilib_guanjia_white;
  /**
   * This is a lone blank field between initialized ones. It is assigned at 266.
   */
  public static final int tmps_welfare_bottom_bg;
  public static final int tmps_wifi_dialog_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_dialog_bg;
  /**
   * The ten blank fields from here to the end of the declarations are assigned in the static block
   * at 267 through 276, in the same order they are declared here.
   */
  public static final int tmps_wifi_software_detail_upper_bg;
  public static final int tmps_wifi_software_fast_download;
  public static final int tmps_wifi_software_progress_background;
  public static final int tmps_wifi_software_view_progress_above;
  public static final int tmps_wifi_software_view_progress_below;
  public static final int tmps_wifi_software_view_return;
  public static final int tmps_wifi_software_view_return_for_white;
  public static final int tmps_wifi_software_view_tag_fast_download;
  public static final int tmps_wifi_software_view_tag_official;
  public static final int tmps_wifi_software_view_tag_safe_white;
  
  /**
   * This block runs once, after every field initializer above, and holds exactly one assignment
   * for each of the 39 blank finals. Adding a second assignment for a field, or assigning an
   * already initialized field, is a compile error. If a line in this block throws while the class
   * is being initialized, the JVM reports an initialization error, and later uses of the class
   * fail.
   */
  static
  {
    // Each line copies the UI pack field of the same name. The sequence here is not alphabetical;
    // it groups, for example, homewifi after the progressbar pair, which is harmless because no
    // line depends on another.
    tmps_titlebar_icon_return_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_titlebar_icon_return_selector;
    tmps_guanjia = com.quarivik.wifisdkuipack.R.drawable.tmps_guanjia;
    tmps_img_common_load_done = com.quarivik.wifisdkuipack.R.drawable.tmps_img_common_load_done;
    tmps_img_common_load_pre = com.quarivik.wifisdkuipack.R.drawable.tmps_img_common_load_pre;
    tmps_img_common_load_process = com.quarivik.wifisdkuipack.R.drawable.tmps_img_common_load_process;
    tmps_line_vertical_gray = com.quarivik.wifisdkuipack.R.drawable.tmps_line_vertical_gray;
    tmps_popup_item_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_popup_item_bg;
    tmps_popup_toast_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_popup_toast_bg;
    tmps_progressbar_style = com.quarivik.wifisdkuipack.R.drawable.tmps_progressbar_style;
    tmps_progressbar_style_blue_mask = com.quarivik.wifisdkuipack.R.drawable.tmps_progressbar_style_blue_mask;
    // The blank field declared at 177 is assigned here, after the progressbar entries rather than
    // in its declaration position.
    tmps_homewifi_common_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_homewifi_common_bg;
    tmps_qcard_bottom = com.quarivik.wifisdkuipack.R.drawable.tmps_qcard_bottom;
    tmps_qcard_full = com.quarivik.wifisdkuipack.R.drawable.tmps_qcard_full;
    tmps_qcard_middle = com.quarivik.wifisdkuipack.R.drawable.tmps_qcard_middle;
    tmps_qcard_top = com.quarivik.wifisdkuipack.R.drawable.tmps_qcard_top;
    tmps_qdialog_close_button = com.quarivik.wifisdkuipack.R.drawable.tmps_qdialog_close_button;
    tmps_qsl_head_item_view_bg_default = com.quarivik.wifisdkuipack.R.drawable.tmps_qsl_head_item_view_bg_default;
    tmps_qsl_head_item_view_bg_pressed = com.quarivik.wifisdkuipack.R.drawable.tmps_qsl_head_item_view_bg_pressed;
    tmps_qsl_head_item_view_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_qsl_head_item_view_selector;
    tmps_radio_selector = com.quarivik.wifisdkuipack.R.drawable.tmps_radio_selector;
    // The scroll bar and shadow assignments fill the blank fields declared at 196 to 199.
    tmps_scroll_bar = com.quarivik.wifisdkuipack.R.drawable.tmps_scroll_bar;
    tmps_shadow_bottom = com.quarivik.wifisdkuipack.R.drawable.tmps_shadow_bottom;
    tmps_shadow_left = com.quarivik.wifisdkuipack.R.drawable.tmps_shadow_left;
    tmps_shadow_right = com.quarivik.wifisdkuipack.R.drawable.tmps_shadow_right;
    tmps_switch_checkbox_ic = com.quarivik.wifisdkuipack.R.drawable.tmps_switch_checkbox_ic;
    // Besides its declaration at 226, this is the only line that mentions this field. Together the
    // two lines satisfy the exactly-once rule.
    tmps_welfare_bottom_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_welfare_bottom_bg;
    tmps_wifi_software_detail_upper_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_detail_upper_bg;
    tmps_wifi_software_fast_download = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_fast_download;
    tmps_wifi_software_progress_background = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_progress_background;
    tmps_wifi_software_view_progress_above = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_view_progress_above;
    tmps_wifi_software_view_progress_below = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_view_progress_below;
    tmps_wifi_software_view_return = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_view_return;
    tmps_wifi_software_view_return_for_white = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_view_return_for_white;
    tmps_wifi_software_view_tag_fast_download = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_view_tag_fast_download;
    tmps_wifi_software_view_tag_official = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_view_tag_official;
    tmps_wifi_software_view_tag_safe_white = com.quarivik.wifisdkuipack.R.drawable.tmps_wifi_software_view_tag_safe_white;
    // The tab item background is assigned here, after the wifi_software group, even though it is
    // declared before it.
    tmps_tab_item_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_tab_item_bg;
    tmps_translate_view_default = com.quarivik.wifisdkuipack.R.drawable.tmps_translate_view_default;
    // This is the last of the 39 assignments. Once the block completes, class initialization is
    // finished, and every constant in the class holds its copied ID.
    tmps_uilib_content_loading_bg = com.quarivik.wifisdkuipack.R.drawable.tmps_uilib_content_loading_bg;
  }
}
