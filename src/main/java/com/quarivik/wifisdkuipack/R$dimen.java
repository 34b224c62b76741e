/*
 * Holds named integer identifiers for this UI package's dimension resources, one public static
 * final int per entry, with no logic, state or methods. Code elsewhere refers to a size by one of
 * these names and passes the int to a resource lookup; the size itself is not stored here. The
 * values form an unbroken ascending run, each one more than the line before, in the same order as
 * the names sorted by their characters.
 */
package com.quarivik.wifisdkuipack;

/**
 * The class is final and has no instance members, so it serves only as a namespace for its
 * constants; nothing has to be constructed or called first before a field is read.
 */
public final class R$dimen {
   /**
    * Each field is a compile-time constant, so Java copies its value into every class that reads
    * it; changing a number here without recompiling those classes leaves them holding the old
    * value. The same fact lets these names serve as case labels in a switch.
    */
   public static final int tmps_app_roll_banner_curtab_size = 2131099891;
   public static final int tmps_app_roll_banner_othertab_margin = 2131099892;
   public static final int tmps_app_roll_banner_othertab_size = 2131099893;
   public static final int tmps_clean_serial_thumbnail_height = 2131099894;
   /**
    * The values step by one: tmps_app_roll_banner_othertab_size is 2131099893,
    * tmps_clean_serial_thumbnail_height is 2131099894 and tmps_d01 is 2131099895. No two fields in
    * the class share a value, so each name maps to a distinct entry.
    */
   public static final int tmps_d01 = 2131099895;
   public static final int tmps_d02 = 2131099896;
   public static final int tmps_d03 = 2131099897;
   public static final int tmps_d04 = 2131099898;
   public static final int tmps_d05 = 2131099899;
   public static final int tmps_d10 = 2131099900;
   public static final int tmps_d12 = 2131099901;
   public static final int tmps_d13 = 2131099902;
   public static final int tmps_d14 = 2131099903;
   public static final int tmps_d15 = 2131099904;
   public static final int tmps_d16 = 2131099905;
   public static final int tmps_d18 = 2131099906;
   public static final int tmps_d19 = 2131099907;
   public static final int tmps_d24 = 2131099908;
   public static final int tmps_d32 = 2131099909;
   public static final int tmps_dialog_bottom_margin = 2131099910;
   public static final int tmps_dialog_button_height = 2131099911;
   public static final int tmps_dialog_content_margin_top_when_no_title = 2131099912;
   public static final int tmps_dialog_margin = 2131099913;
   public static final int tmps_dialog_radius = 2131099914;
   public static final int tmps_dp_12 = 2131099915;
   public static final int tmps_feeds_tab_item_margin_top = 2131099916;
   /**
    * Names sort by character, not by the number they contain: tmps_h100 at 2131099917 comes before
    * tmps_h12 at 2131099918, and tmps_h8 at 2131099937 lands after tmps_h72, so a value cannot be
    * worked out from the digits in its name.
    */
   public static final int tmps_h100 = 2131099917;
   public static final int tmps_h12 = 2131099918;
   public static final int tmps_h128 = 2131099919;
   public static final int tmps_h132 = 2131099920;
   public static final int tmps_h16 = 2131099921;
   public static final int tmps_h160 = 2131099922;
   public static final int tmps_h20 = 2131099923;
   public static final int tmps_h24 = 2131099924;
   public static final int tmps_h30 = 2131099925;
   public static final int tmps_h32 = 2131099926;
   public static final int tmps_h320 = 2131099927;
   public static final int tmps_h40 = 2131099928;
   public static final int tmps_h400 = 2131099929;
   public static final int tmps_h42 = 2131099930;
   public static final int tmps_h48 = 2131099931;
   public static final int tmps_h56 = 2131099932;
   public static final int tmps_h60 = 2131099933;
   public static final int tmps_h64 = 2131099934;
   public static final int tmps_h640 = 2131099935;
   public static final int tmps_h72 = 2131099936;
   public static final int tmps_h8 = 2131099937;
   public static final int tmps_h80 = 2131099938;
   public static final int tmps_h88 = 2131099939;
   public static final int tmps_h96 = 2131099940;
   /**
    * Names that share a prefix sit together only because they sort together; the icon, image and
    * normal groups that follow each occupy a consecutive range, for instance icon from 2131099941
    * through 2131099949.
    */
   public static final int tmps_icon_content_view_padding_bottom = 2131099941;
   public static final int tmps_icon_content_view_padding_left = 2131099942;
   public static final int tmps_icon_content_view_padding_right = 2131099943;
   public static final int tmps_icon_dialog_layout_margin_top = 2131099944;
   public static final int tmps_icon_header_close_view_margin_top = 2131099945;
   public static final int tmps_icon_header_image_view_height = 2131099946;
   public static final int tmps_icon_header_image_view_width = 2131099947;
   public static final int tmps_icon_title_view_padding_bottom = 2131099948;
   public static final int tmps_icon_title_view_padding_top = 2131099949;
   public static final int tmps_image_content_view_padding_bottom = 2131099950;
   public static final int tmps_image_content_view_padding_left = 2131099951;
   public static final int tmps_image_content_view_padding_right = 2131099952;
   public static final int tmps_image_header_close_view_margin = 2131099953;
   public static final int tmps_image_header_close_view_margin_right = 2131099954;
   public static final int tmps_image_header_close_view_margin_top = 2131099955;
   public static final int tmps_image_title_view_padding_bottom = 2131099956;
   public static final int tmps_image_title_view_padding_left = 2131099957;
   public static final int tmps_image_title_view_padding_top = 2131099958;
   public static final int tmps_kh64 = 2131099959;
   public static final int tmps_normal_content_view_padding_bottom = 2131099960;
   public static final int tmps_normal_content_view_padding_left = 2131099961;
   public static final int tmps_normal_content_view_padding_right = 2131099962;
   public static final int tmps_normal_content_view_padding_top = 2131099963;
   public static final int tmps_normal_title_view_margin_left = 2131099964;
   public static final int tmps_normal_title_view_margin_right = 2131099965;
   public static final int tmps_normal_title_view_padding_bottom = 2131099966;
   public static final int tmps_normal_title_view_padding_top = 2131099967;
   public static final int tmps_one_dp = 2131099968;
   public static final int tmps_q_dialog_temp_view_height = 2131099969;
   public static final int tmps_q_loading_view_stroke_width = 2131099970;
   public static final int tmps_r12 = 2131099971;
   public static final int tmps_r44 = 2131099972;
   public static final int tmps_t110 = 2131099973;
   public static final int tmps_t22 = 2131099974;
   public static final int tmps_t26 = 2131099975;
   public static final int tmps_t28 = 2131099976;
   public static final int tmps_t30 = 2131099977;
   public static final int tmps_t32 = 2131099978;
   public static final int tmps_t34 = 2131099979;
   public static final int tmps_t40 = 2131099980;
   public static final int tmps_t46 = 2131099981;
   public static final int tmps_t88 = 2131099982;
   /**
    * The text group is also ordered by spelling: tmps_text_l is 2131099983, tmps_text_xxl
    * 2131099988 and tmps_text_xxs 2131099989, so neighbouring values say nothing about how the
    * underlying sizes compare.
    */
   public static final int tmps_text_l = 2131099983;
   public static final int tmps_text_m = 2131099984;
   public static final int tmps_text_s = 2131099985;
   public static final int tmps_text_xl = 2131099986;
   public static final int tmps_text_xs = 2131099987;
   public static final int tmps_text_xxl = 2131099988;
   public static final int tmps_text_xxs = 2131099989;
   public static final int tmps_text_xxxxxxl = 2131099990;
   public static final int tmps_uilib_template_header_height = 2131099991;
   public static final int tmps_uilib_template_header_height_low = 2131099992;
   public static final int tmps_uilib_template_title_height = 2131099993;
   public static final int tmps_w140 = 2131099994;
   public static final int tmps_w18 = 2131099995;
   public static final int tmps_w20 = 2131099996;
   public static final int tmps_w24 = 2131099997;
   public static final int tmps_w32 = 2131099998;
   /**
    * Crossing a round decimal does not break the sequence: tmps_w480 is 2131099999 and tmps_w500
    * is 2131100000, still a step of exactly one.
    */
   public static final int tmps_w480 = 2131099999;
   public static final int tmps_w500 = 2131100000;
   public static final int tmps_w580 = 2131100001;
   public static final int tmps_w850 = 2131100002;
   /**
    * The wifi-prefixed names come last alphabetically and run from 2131100003 up to 2131100016,
    * the largest value in the class.
    */
   public static final int tmps_wifi_connected_result_head_height = 2131100003;
   public static final int tmps_wifi_icon_size_land = 2131100004;
   public static final int tmps_wifi_show_connect_card_bottom_margin = 2131100005;
   public static final int tmps_wifi_show_connect_card_min_height = 2131100006;
   public static final int tmps_wifi_show_connecting_dora_height = 2131100007;
   public static final int tmps_wifi_show_connecting_dora_margin_top = 2131100008;
   public static final int tmps_wifi_show_connecting_dora_width = 2131100009;
   public static final int tmps_wifi_software_detail_app_icon_no_video = 2131100010;
   public static final int tmps_wifi_software_detail_banner_no_video = 2131100011;
   public static final int tmps_wifi_software_detail_tag_padding = 2131100012;
   public static final int tmps_wifi_software_detail_title_height = 2131100013;
   public static final int tmps_wifi_software_detail_title_icon_padding = 2131100014;
   public static final int tmps_wifi_software_detail_title_left_padding = 2131100015;
   /**
    * This field closes the sequence, so each value from 2131099891 to 2131100016 is used exactly
    * once, 126 fields in all.
    */
   public static final int tmps_wifi_software_detail_title_top_padding = 2131100016;
}
