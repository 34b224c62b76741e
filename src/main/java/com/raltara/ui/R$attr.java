/*
 * Gives code in com.raltara.ui local names for the attribute resource ids defined in
 * com.quarivik.wifisdkuipack.R.attr. There is one public static final int per attribute, each set
 * from the field of the same name there. Nothing in the class changes them, since each is final.
 * Callers refer to them through the class name R$attr, a single top-level identifier that contains
 * a dollar sign, so the nested-class form R.attr does not reach these fields. The class holds no
 * state beyond these constants.
 */
package com.raltara.ui;

/**
 * Mirrors the attr ids of com.quarivik.wifisdkuipack.R under this package. Every field is a static
 * final int copied from that class, so the values are fixed by the resource table built for that
 * package, not by anything here.
 */
public final class R$attr {
    /**
     * Fields are kept in ASCII name order, so uppercase letters sort ahead of lowercase ones. A
     * new field goes where that order puts it, and it must name a field that already exists in the
     * source class, or this file stops compiling.
     */
    public static final int auto_process_back = com.quarivik.wifisdkuipack.R.attr.auto_process_back;
    public static final int card_type = com.quarivik.wifisdkuipack.R.attr.card_type;
    public static final int depend_on_width = com.quarivik.wifisdkuipack.R.attr.depend_on_width;
    public static final int edge_flag = com.quarivik.wifisdkuipack.R.attr.edge_flag;
    public static final int edge_size = com.quarivik.wifisdkuipack.R.attr.edge_size;
    /**
     * height_ratio, width_ratio further down and tmps_width_height_ratio each copy a different
     * source field; swapping one for another still compiles but hands the caller a different
     * attribute id.
     */
    public static final int height_ratio = com.quarivik.wifisdkuipack.R.attr.height_ratio;
    /**
     * right_icon1 and right_icon2 are separate fields, each copying only the source field whose
     * name it repeats.
     */
    public static final int right_icon1 = com.quarivik.wifisdkuipack.R.attr.right_icon1;
    public static final int right_icon2 = com.quarivik.wifisdkuipack.R.attr.right_icon2;
    public static final int shadow_bottom = com.quarivik.wifisdkuipack.R.attr.shadow_bottom;
    public static final int shadow_left = com.quarivik.wifisdkuipack.R.attr.shadow_left;
    public static final int shadow_right = com.quarivik.wifisdkuipack.R.attr.shadow_right;
    public static final int title_image = com.quarivik.wifisdkuipack.R.attr.title_image;
    /**
     * title_theme sorts before the tmps_ block because its second letter, i, comes before m.
     */
    public static final int title_theme = com.quarivik.wifisdkuipack.R.attr.title_theme;
    /**
     * The tmps_ prefixed entries keep the exact names used in com.quarivik.wifisdkuipack.R. A field
     * renamed here no longer matches its source and breaks compilation of this file, because the
     * right-hand side names the same identifier.
     */
    public static final int tmps_SwipeBackLayoutStyle = com.quarivik.wifisdkuipack.R.attr.tmps_SwipeBackLayoutStyle;
    /**
     * tmps_checkbox_type follows tmps_SwipeBackLayoutStyle because S is code 83 and c is code 99,
     * so every uppercase start after the prefix lands ahead of the lowercase ones.
     */
    public static final int tmps_checkbox_type = com.quarivik.wifisdkuipack.R.attr.tmps_checkbox_type;
    public static final int tmps_left_back_icon = com.quarivik.wifisdkuipack.R.attr.tmps_left_back_icon;
    public static final int tmps_left_bottom_radius = com.quarivik.wifisdkuipack.R.attr.tmps_left_bottom_radius;
    public static final int tmps_left_top_radius = com.quarivik.wifisdkuipack.R.attr.tmps_left_top_radius;
    public static final int tmps_radius = com.quarivik.wifisdkuipack.R.attr.tmps_radius;
    public static final int tmps_right_bottom_radius = com.quarivik.wifisdkuipack.R.attr.tmps_right_bottom_radius;
    public static final int tmps_right_top_radius = com.quarivik.wifisdkuipack.R.attr.tmps_right_top_radius;
    public static final int tmps_show_left_back_icon = com.quarivik.wifisdkuipack.R.attr.tmps_show_left_back_icon;
    public static final int tmps_show_loading = com.quarivik.wifisdkuipack.R.attr.tmps_show_loading;
    public static final int tmps_show_title_text = com.quarivik.wifisdkuipack.R.attr.tmps_show_title_text;
    /**
     * tmps_stl_tab_height and tmps_stl_tab_width are distinct from tmps_tl_tab_height and
     * tmps_tl_tab_width further down; the compiler accepts either pair in the same place, so check
     * the prefix when choosing one.
     */
    public static final int tmps_stl_tab_height = com.quarivik.wifisdkuipack.R.attr.tmps_stl_tab_height;
    public static final int tmps_stl_tab_width = com.quarivik.wifisdkuipack.R.attr.tmps_stl_tab_width;
    public static final int tmps_stl_text_selected_color = com.quarivik.wifisdkuipack.R.attr.tmps_stl_text_selected_color;
    public static final int tmps_stl_text_size = com.quarivik.wifisdkuipack.R.attr.tmps_stl_text_size;
    public static final int tmps_stl_text_unselected_color = com.quarivik.wifisdkuipack.R.attr.tmps_stl_text_unselected_color;
    public static final int tmps_style_type = com.quarivik.wifisdkuipack.R.attr.tmps_style_type;
    /**
     * tmps_text, tmps_text_color and tmps_text_size share a stem but copy three different source
     * fields.
     */
    public static final int tmps_text = com.quarivik.wifisdkuipack.R.attr.tmps_text;
    public static final int tmps_text_color = com.quarivik.wifisdkuipack.R.attr.tmps_text_color;
    public static final int tmps_text_size = com.quarivik.wifisdkuipack.R.attr.tmps_text_size;
    public static final int tmps_tl_divider_color = com.quarivik.wifisdkuipack.R.attr.tmps_tl_divider_color;
    public static final int tmps_tl_divider_padding = com.quarivik.wifisdkuipack.R.attr.tmps_tl_divider_padding;
    public static final int tmps_tl_divider_width = com.quarivik.wifisdkuipack.R.attr.tmps_tl_divider_width;
    /**
     * tmps_tl_indicator_anim_duration and tmps_tl_indicator_anim_enable are separate ids; the
     * shared prefix only sets their place in the order.
     */
    public static final int tmps_tl_indicator_anim_duration = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_anim_duration;
    public static final int tmps_tl_indicator_anim_enable = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_anim_enable;
    public static final int tmps_tl_indicator_bounce_enable = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_bounce_enable;
    public static final int tmps_tl_indicator_color = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_color;
    public static final int tmps_tl_indicator_corner_radius = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_corner_radius;
    public static final int tmps_tl_indicator_gravity = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_gravity;
    public static final int tmps_tl_indicator_height = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_height;
    public static final int tmps_tl_indicator_margin_bottom = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_margin_bottom;
    public static final int tmps_tl_indicator_margin_left = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_margin_left;
    public static final int tmps_tl_indicator_margin_right = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_margin_right;
    public static final int tmps_tl_indicator_margin_top = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_margin_top;
    public static final int tmps_tl_indicator_style = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_style;
    public static final int tmps_tl_indicator_width = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_width;
    public static final int tmps_tl_indicator_width_equal_title = com.quarivik.wifisdkuipack.R.attr.tmps_tl_indicator_width_equal_title;
    public static final int tmps_tl_tab_height = com.quarivik.wifisdkuipack.R.attr.tmps_tl_tab_height;
    public static final int tmps_tl_tab_padding = com.quarivik.wifisdkuipack.R.attr.tmps_tl_tab_padding;
    public static final int tmps_tl_tab_space_equal = com.quarivik.wifisdkuipack.R.attr.tmps_tl_tab_space_equal;
    public static final int tmps_tl_tab_width = com.quarivik.wifisdkuipack.R.attr.tmps_tl_tab_width;
    /**
     * The tmps_tl_text entries run textAllCaps, textBold, textSelectColor, textUnselectColor, then
     * textsize, since A, B, S and U (65, 66, 83, 85) all sort before s (115).
     */
    public static final int tmps_tl_textAllCaps = com.quarivik.wifisdkuipack.R.attr.tmps_tl_textAllCaps;
    public static final int tmps_tl_textBold = com.quarivik.wifisdkuipack.R.attr.tmps_tl_textBold;
    public static final int tmps_tl_textSelectColor = com.quarivik.wifisdkuipack.R.attr.tmps_tl_textSelectColor;
    public static final int tmps_tl_textUnselectColor = com.quarivik.wifisdkuipack.R.attr.tmps_tl_textUnselectColor;
    public static final int tmps_tl_textsize = com.quarivik.wifisdkuipack.R.attr.tmps_tl_textsize;
    public static final int tmps_tl_underline_color = com.quarivik.wifisdkuipack.R.attr.tmps_tl_underline_color;
    public static final int tmps_tl_underline_gravity = com.quarivik.wifisdkuipack.R.attr.tmps_tl_underline_gravity;
    public static final int tmps_tl_underline_height = com.quarivik.wifisdkuipack.R.attr.tmps_tl_underline_height;
    public static final int tmps_width_height_ratio = com.quarivik.wifisdkuipack.R.attr.tmps_width_height_ratio;
    /**
     * transparent_status_bar comes after every tmps_ name because r sorts after m in the second
     * letter.
     */
    public static final int transparent_status_bar = com.quarivik.wifisdkuipack.R.attr.transparent_status_bar;
    public static final int width_ratio = com.quarivik.wifisdkuipack.R.attr.width_ratio;
    public static final int zoom_type = com.quarivik.wifisdkuipack.R.attr.zoom_type;

    /**
     * The constructor is public and empty; since every member is static, an instance carries
     * nothing and the fields are read through the class name.
     */
    public R$attr() {
    }
}
