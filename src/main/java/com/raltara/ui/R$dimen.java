/*
 * Republishes the dimension resource IDs of com.quarivik.wifisdkuipack.R.dimen under the package
 * com.raltara.ui, with one public static final int per entry. Nothing here computes or resolves a
 * size. Each field only copies an ID, so its value is fixed once this class is initialized. The
 * pixel size still depends on the Resources object and the configuration used to resolve it.
 */
package com.raltara.ui;

import com.quarivik.wifisdkuipack.R;

/**
 * Top-level class whose binary name, com.raltara.ui.R$dimen, is the same one a nested dimen class
 * of a class R in this package would get. A Class.forName lookup with that name therefore finds
 * this class, and such a nested class cannot exist next to it without a clash.
 */
public final class R$dimen {
    /**
     * Each field holds the resource ID of the same-named entry in com.quarivik.wifisdkuipack.R.dimen,
     * not a size. To get pixels for the current configuration, resolve it through Resources, for
     * example with getDimensionPixelSize. Every field name here matches its source entry exactly,
     * so keep that rule when adding entries and a lookup by name in either class reaches the same
     * dimension.
     */
    public static final int tmps_one_dp = R.dimen.tmps_one_dp;
    /**
     * Each initializer names a field of the source R.dimen directly. If a name here has no
     * counterpart there, this class stops compiling. Adding, renaming or removing a dimension in
     * the resources therefore means editing this list in step.
     */
    public static final int tmps_d01 = R.dimen.tmps_d01;
    public static final int tmps_d02 = R.dimen.tmps_d02;
    public static final int tmps_d03 = R.dimen.tmps_d03;
    public static final int tmps_d04 = R.dimen.tmps_d04;
    public static final int tmps_d05 = R.dimen.tmps_d05;
    /**
     * The numbered names are kept exactly as the source spells them, with gaps in the sequence.
     * Nothing here derives one entry from another, so no value can be inferred from its neighbours
     * or from the digits in its name.
     */
    public static final int tmps_d10 = R.dimen.tmps_d10;
    public static final int tmps_d12 = R.dimen.tmps_d12;
    public static final int tmps_d13 = R.dimen.tmps_d13;
    public static final int tmps_d14 = R.dimen.tmps_d14;
    public static final int tmps_d15 = R.dimen.tmps_d15;
    public static final int tmps_d16 = R.dimen.tmps_d16;
    public static final int tmps_d18 = R.dimen.tmps_d18;
    public static final int tmps_d19 = R.dimen.tmps_d19;
    /**
     * Callers may copy these public static final values into their own code. If the source IDs are
     * compile-time constants, javac inlines them into each caller, so a caller must be recompiled
     * when the resource IDs change. Otherwise it keeps the old numbers.
     */
    public static final int tmps_d24 = R.dimen.tmps_d24;
    public static final int tmps_d32 = R.dimen.tmps_d32;
    public static final int tmps_text_xxxxxxl = R.dimen.tmps_text_xxxxxxl;
    public static final int tmps_text_xxl = R.dimen.tmps_text_xxl;
    public static final int tmps_text_xl = R.dimen.tmps_text_xl;
    public static final int tmps_text_l = R.dimen.tmps_text_l;
    public static final int tmps_text_m = R.dimen.tmps_text_m;
    public static final int tmps_text_s = R.dimen.tmps_text_s;
    public static final int tmps_text_xs = R.dimen.tmps_text_xs;
    public static final int tmps_text_xxs = R.dimen.tmps_text_xxs;
    public static final int tmps_h8 = R.dimen.tmps_h8;
    public static final int tmps_h12 = R.dimen.tmps_h12;
    public static final int tmps_h16 = R.dimen.tmps_h16;
    public static final int tmps_h20 = R.dimen.tmps_h20;
    public static final int tmps_h24 = R.dimen.tmps_h24;
    public static final int tmps_h30 = R.dimen.tmps_h30;
    public static final int tmps_h32 = R.dimen.tmps_h32;
    public static final int tmps_h40 = R.dimen.tmps_h40;
    public static final int tmps_h42 = R.dimen.tmps_h42;
    public static final int tmps_h48 = R.dimen.tmps_h48;
    public static final int tmps_h56 = R.dimen.tmps_h56;
    public static final int tmps_h60 = R.dimen.tmps_h60;
    public static final int tmps_h64 = R.dimen.tmps_h64;
    public static final int tmps_w20 = R.dimen.tmps_w20;
    public static final int tmps_w32 = R.dimen.tmps_w32;
    /**
     * Field order carries no meaning, as the w500 entry placed before w140 shows. Each value comes
     * only from its own initializer, so entries can be moved or regrouped without changing any ID.
     */
    public static final int tmps_w500 = R.dimen.tmps_w500;
    public static final int tmps_w140 = R.dimen.tmps_w140;
    public static final int tmps_dialog_button_height = R.dimen.tmps_dialog_button_height;
    public static final int tmps_dialog_bottom_margin = R.dimen.tmps_dialog_bottom_margin;
    public static final int tmps_dialog_margin = R.dimen.tmps_dialog_margin;
    public static final int tmps_feeds_tab_item_margin_top = R.dimen.tmps_feeds_tab_item_margin_top;
    public static final int tmps_wifi_show_connecting_dora_height = R.dimen.tmps_wifi_show_connecting_dora_height;
    public static final int tmps_wifi_show_connecting_dora_width = R.dimen.tmps_wifi_show_connecting_dora_width;
    public static final int tmps_wifi_show_connecting_dora_margin_top = R.dimen.tmps_wifi_show_connecting_dora_margin_top;
    public static final int tmps_wifi_show_connect_card_min_height = R.dimen.tmps_wifi_show_connect_card_min_height;
    public static final int tmps_wifi_show_connect_card_bottom_margin = R.dimen.tmps_wifi_show_connect_card_bottom_margin;
    public static final int tmps_clean_serial_thumbnail_height = R.dimen.tmps_clean_serial_thumbnail_height;
    public static final int tmps_wifi_icon_size_land = R.dimen.tmps_wifi_icon_size_land;
    public static final int tmps_dialog_radius = R.dimen.tmps_dialog_radius;
    /**
     * tmps_dp_12 and tmps_d12 are separate names, and each copies its own source entry. Whether
     * they resolve to the same size is decided by the resource files, not here. Replacing one with
     * the other in a caller is only safe after checking those files.
     */
    public static final int tmps_dp_12 = R.dimen.tmps_dp_12;
    public static final int tmps_w850 = R.dimen.tmps_w850;
    public static final int tmps_w580 = R.dimen.tmps_w580;
    public static final int tmps_h72 = R.dimen.tmps_h72;
    public static final int tmps_h80 = R.dimen.tmps_h80;
    public static final int tmps_h88 = R.dimen.tmps_h88;
    public static final int tmps_h96 = R.dimen.tmps_h96;
    public static final int tmps_h100 = R.dimen.tmps_h100;
    public static final int tmps_h640 = R.dimen.tmps_h640;
    /**
     * tmps_kh64 and tmps_h64 are likewise independent source entries. Keep both, because a lookup
     * by name needs the exact field name and has no fallback to a similar one.
     */
    public static final int tmps_kh64 = R.dimen.tmps_kh64;
    public static final int tmps_icon_header_image_view_height = R.dimen.tmps_icon_header_image_view_height;
    public static final int tmps_icon_header_image_view_width = R.dimen.tmps_icon_header_image_view_width;
    public static final int tmps_icon_header_close_view_margin_top = R.dimen.tmps_icon_header_close_view_margin_top;
    public static final int tmps_icon_content_view_padding_left = R.dimen.tmps_icon_content_view_padding_left;
    public static final int tmps_icon_content_view_padding_right = R.dimen.tmps_icon_content_view_padding_right;
    public static final int tmps_icon_content_view_padding_bottom = R.dimen.tmps_icon_content_view_padding_bottom;
    public static final int tmps_icon_title_view_padding_top = R.dimen.tmps_icon_title_view_padding_top;
    public static final int tmps_icon_title_view_padding_bottom = R.dimen.tmps_icon_title_view_padding_bottom;
    public static final int tmps_icon_dialog_layout_margin_top = R.dimen.tmps_icon_dialog_layout_margin_top;

    /**
     * The blank lines that split the list into groups have no effect on the compiled class. They
     * only mark where related names were placed together.
     */
    public static final int tmps_r12 = R.dimen.tmps_r12;

    /**
     * All fields are public, so reflection through Class.getField on this class finds each entry
     * by name. A field added here with a narrower access modifier would be skipped by getField and
     * break such name-based lookups.
     */
    public static final int tmps_image_header_close_view_margin = R.dimen.tmps_image_header_close_view_margin;
    public static final int tmps_image_header_close_view_margin_top = R.dimen.tmps_image_header_close_view_margin_top;
    public static final int tmps_image_header_close_view_margin_right = R.dimen.tmps_image_header_close_view_margin_right;
    public static final int tmps_image_title_view_padding_left = R.dimen.tmps_image_title_view_padding_left;
    public static final int tmps_image_title_view_padding_top = R.dimen.tmps_image_title_view_padding_top;
    public static final int tmps_image_title_view_padding_bottom = R.dimen.tmps_image_title_view_padding_bottom;
    public static final int tmps_image_content_view_padding_left = R.dimen.tmps_image_content_view_padding_left;
    public static final int tmps_image_content_view_padding_right = R.dimen.tmps_image_content_view_padding_right;
    public static final int tmps_dialog_content_margin_top_when_no_title = R.dimen.tmps_dialog_content_margin_top_when_no_title;
    public static final int tmps_image_content_view_padding_bottom = R.dimen.tmps_image_content_view_padding_bottom;
    public static final int tmps_h400 = R.dimen.tmps_h400;
    public static final int tmps_h160 = R.dimen.tmps_h160;
    public static final int tmps_h128 = R.dimen.tmps_h128;
    public static final int tmps_h320 = R.dimen.tmps_h320;
    /**
     * Prefix-and-number names such as tmps_t110 are used as they stand. Their sizes live only in
     * the resource files and can differ by configuration qualifier, so the same ID may resolve to
     * different pixel values on different devices.
     */
    public static final int tmps_t110 = R.dimen.tmps_t110;
    public static final int tmps_normal_title_view_margin_left = R.dimen.tmps_normal_title_view_margin_left;
    public static final int tmps_normal_title_view_margin_right = R.dimen.tmps_normal_title_view_margin_right;
    public static final int tmps_h132 = R.dimen.tmps_h132;
    public static final int tmps_t88 = R.dimen.tmps_t88;
    public static final int tmps_t40 = R.dimen.tmps_t40;
    public static final int tmps_t46 = R.dimen.tmps_t46;
    public static final int tmps_t34 = R.dimen.tmps_t34;
    public static final int tmps_t32 = R.dimen.tmps_t32;
    public static final int tmps_t30 = R.dimen.tmps_t30;
    public static final int tmps_t22 = R.dimen.tmps_t22;
    public static final int tmps_t28 = R.dimen.tmps_t28;
    public static final int tmps_t26 = R.dimen.tmps_t26;

    /**
     * Entries here repeat the naming pattern of earlier groups, but each is a separate field. Java
     * rejects a second field with the same name in one class, which stops an accidental duplicate
     * at compile time.
     */
    public static final int tmps_w24 = R.dimen.tmps_w24;
    public static final int tmps_w480 = R.dimen.tmps_w480;
    public static final int tmps_w18 = R.dimen.tmps_w18;
    public static final int tmps_r44 = R.dimen.tmps_r44;
    public static final int tmps_wifi_connected_result_head_height = R.dimen.tmps_wifi_connected_result_head_height;
    public static final int tmps_wifi_software_detail_title_height = R.dimen.tmps_wifi_software_detail_title_height;
    public static final int tmps_wifi_software_detail_tag_padding = R.dimen.tmps_wifi_software_detail_tag_padding;
    public static final int tmps_wifi_software_detail_title_left_padding = R.dimen.tmps_wifi_software_detail_title_left_padding;
    public static final int tmps_wifi_software_detail_title_top_padding = R.dimen.tmps_wifi_software_detail_title_top_padding;
    public static final int tmps_wifi_software_detail_title_icon_padding = R.dimen.tmps_wifi_software_detail_title_icon_padding;
    public static final int tmps_wifi_software_detail_app_icon_no_video = R.dimen.tmps_wifi_software_detail_app_icon_no_video;
    public static final int tmps_wifi_software_detail_banner_no_video = R.dimen.tmps_wifi_software_detail_banner_no_video;
    public static final int tmps_normal_content_view_padding_left = R.dimen.tmps_normal_content_view_padding_left;
    public static final int tmps_normal_content_view_padding_right = R.dimen.tmps_normal_content_view_padding_right;
    public static final int tmps_normal_content_view_padding_top = R.dimen.tmps_normal_content_view_padding_top;
    public static final int tmps_normal_content_view_padding_bottom = R.dimen.tmps_normal_content_view_padding_bottom;
    public static final int tmps_normal_title_view_padding_top = R.dimen.tmps_normal_title_view_padding_top;
    public static final int tmps_normal_title_view_padding_bottom = R.dimen.tmps_normal_title_view_padding_bottom;

    public static final int tmps_uilib_template_title_height = R.dimen.tmps_uilib_template_title_height;
    public static final int tmps_uilib_template_header_height = R.dimen.tmps_uilib_template_header_height;
    /**
     * The _low entry is a distinct resource from tmps_uilib_template_header_height. Choosing
     * between the two is left to calling code, since this class holds both IDs without any
     * selection logic.
     */
    public static final int tmps_uilib_template_header_height_low = R.dimen.tmps_uilib_template_header_height_low;

    public static final int tmps_app_roll_banner_othertab_margin = R.dimen.tmps_app_roll_banner_othertab_margin;
    public static final int tmps_app_roll_banner_curtab_size = R.dimen.tmps_app_roll_banner_curtab_size;
    public static final int tmps_app_roll_banner_othertab_size = R.dimen.tmps_app_roll_banner_othertab_size;

    /**
     * Like every other field, this ID must be resolved against a Context's Resources before use.
     * Passing the raw int as a size would treat an ID number as pixels.
     */
    public static final int tmps_q_dialog_temp_view_height = R.dimen.tmps_q_dialog_temp_view_height;

    /**
     * The last entry follows the same one-to-one rule as the rest. New entries can be appended
     * here or anywhere else in the class, as long as the name matches the source entry exactly.
     */
    public static final int tmps_q_loading_view_stroke_width = R.dimen.tmps_q_loading_view_stroke_width;
}
