/*
 * Exposes 63 attribute IDs under com.tencent.uilib. Each is a static final int, filled in once
 * when the class is first initialized by copying the like-named field of
 * com.quarivik.wifisdkuipack.R$attr. Nothing else writes them afterwards, and the class holds no
 * other state. Every field is a blank final set in the static block rather than at its
 * declaration, so none of them is a compile-time constant. They therefore cannot appear as switch
 * case labels or annotation values, and callers read each value at run time instead of having it
 * inlined.
 */
package com.tencent.uilib;

/**
 * Each attribute ID here mirrors the field of the same name in com.quarivik.wifisdkuipack.R$attr. Code
 * in this package can use the short local name while both packages keep one set of IDs.
 */
public final class R$attr
{

    /**
     * Every ID is static, so an instance gives access to nothing extra; callers read the IDs
     * through the class name and never need an object.
     */
    public R$attr()
    {
    }

    /**
     * Each field below is a blank final: the compiler requires the static block to assign it
     * exactly once. Adding a field without a matching assignment, or assigning one twice, fails to
     * compile.
     */
    public static final int auto_process_back;
    public static final int card_type;
    public static final int edge_flag;
    public static final int edge_size;
    public static final int right_icon1;
    public static final int right_icon2;
    public static final int shadow_bottom;
    public static final int shadow_left;
    public static final int shadow_right;
    public static final int title_image;
    public static final int title_theme;
    /**
     * Names keep their case unchanged. This field must match its counterpart in the source class
     * spelling for spelling, because the assignment below refers to it by that exact name.
     */
    public static final int tmps_SwipeBackLayoutStyle;
    public static final int tmps_checkbox_type;
    public static final int tmps_left_back_icon;
    public static final int tmps_left_bottom_radius;
    public static final int tmps_left_top_radius;
    public static final int tmps_radius;
    public static final int tmps_right_bottom_radius;
    public static final int tmps_right_top_radius;
    public static final int tmps_show_left_back_icon;
    public static final int tmps_show_loading;
    public static final int tmps_show_title_text;
    public static final int tmps_stl_tab_height;
    public static final int tmps_stl_tab_width;
    public static final int tmps_stl_text_selected_color;
    public static final int tmps_stl_text_size;
    public static final int tmps_stl_text_unselected_color;
    public static final int tmps_style_type;
    public static final int tmps_text;
    public static final int tmps_text_color;
    public static final int tmps_text_size;
    /**
     * Like every other entry, this field only carries an int ID and has no behaviour here. A
     * different value can only come from the source class, since this class just copies it.
     */
    public static final int tmps_tl_divider_color;
    public static final int tmps_tl_divider_padding;
    public static final int tmps_tl_divider_width;
    public static final int tmps_tl_indicator_anim_duration;
    public static final int tmps_tl_indicator_anim_enable;
    public static final int tmps_tl_indicator_bounce_enable;
    public static final int tmps_tl_indicator_color;
    public static final int tmps_tl_indicator_corner_radius;
    public static final int tmps_tl_indicator_gravity;
    public static final int tmps_tl_indicator_height;
    public static final int tmps_tl_indicator_margin_bottom;
    public static final int tmps_tl_indicator_margin_left;
    public static final int tmps_tl_indicator_margin_right;
    public static final int tmps_tl_indicator_margin_top;
    public static final int tmps_tl_indicator_style;
    public static final int tmps_tl_indicator_width;
    public static final int tmps_tl_indicator_width_equal_title;
    public static final int tmps_tl_tab_height;
    public static final int tmps_tl_tab_padding;
    public static final int tmps_tl_tab_space_equal;
    public static final int tmps_tl_tab_width;
    public static final int tmps_tl_textAllCaps;
    public static final int tmps_tl_textBold;
    public static final int tmps_tl_textSelectColor;
    public static final int tmps_tl_textUnselectColor;
    public static final int tmps_tl_textsize;
    public static final int tmps_tl_underline_color;
    public static final int tmps_tl_underline_gravity;
    public static final int tmps_tl_underline_height;
    /**
     * Until the static block has finished, these fields hold the int default 0. A read from the
     * same thread during initialization would see that 0, while reads from other threads wait
     * until the block completes.
     */
    public static final int tmps_width_height_ratio;
    public static final int transparent_status_bar;
    public static final int zoom_type;

    /**
     * Runs once, on the first active use of the class. Each line reads one source field and stores
     * it, so after this block the two classes agree field by field. If the source class fails to
     * load or initialize here, this class's initialization fails too, and later uses throw
     * NoClassDefFoundError.
     */
    static
    {
        // The assignments follow declaration order, but that order has no effect. Each line is
        // independent, so lines can be reordered without changing any stored value.
        auto_process_back = com.quarivik.wifisdkuipack.R$attr.auto_process_back;
        card_type = com.quarivik.wifisdkuipack.R$attr.card_type;
        edge_flag = com.quarivik.wifisdkuipack.R$attr.edge_flag;
        edge_size = com.quarivik.wifisdkuipack.R$attr.edge_size;
        right_icon1 = com.quarivik.wifisdkuipack.R$attr.right_icon1;
        right_icon2 = com.quarivik.wifisdkuipack.R$attr.right_icon2;
        shadow_bottom = com.quarivik.wifisdkuipack.R$attr.shadow_bottom;
        shadow_left = com.quarivik.wifisdkuipack.R$attr.shadow_left;
        shadow_right = com.quarivik.wifisdkuipack.R$attr.shadow_right;
        title_image = com.quarivik.wifisdkuipack.R$attr.title_image;
        title_theme = com.quarivik.wifisdkuipack.R$attr.title_theme;
        // A renamed or removed field in the source class makes this line fail to compile. That
        // keeps the two sets of names in step, and there is no fallback value.
        tmps_SwipeBackLayoutStyle = com.quarivik.wifisdkuipack.R$attr.tmps_SwipeBackLayoutStyle;
        tmps_checkbox_type = com.quarivik.wifisdkuipack.R$attr.tmps_checkbox_type;
        tmps_left_back_icon = com.quarivik.wifisdkuipack.R$attr.tmps_left_back_icon;
        tmps_left_bottom_radius = com.quarivik.wifisdkuipack.R$attr.tmps_left_bottom_radius;
        tmps_left_top_radius = com.quarivik.wifisdkuipack.R$attr.tmps_left_top_radius;
        tmps_radius = com.quarivik.wifisdkuipack.R$attr.tmps_radius;
        tmps_right_bottom_radius = com.quarivik.wifisdkuipack.R$attr.tmps_right_bottom_radius;
        tmps_right_top_radius = com.quarivik.wifisdkuipack.R$attr.tmps_right_top_radius;
        tmps_show_left_back_icon = com.quarivik.wifisdkuipack.R$attr.tmps_show_left_back_icon;
        tmps_show_loading = com.quarivik.wifisdkuipack.R$attr.tmps_show_loading;
        tmps_show_title_text = com.quarivik.wifisdkuipack.R$attr.tmps_show_title_text;
        tmps_stl_tab_height = com.quarivik.wifisdkuipack.R$attr.tmps_stl_tab_height;
        tmps_stl_tab_width = com.quarivik.wifisdkuipack.R$attr.tmps_stl_tab_width;
        tmps_stl_text_selected_color = com.quarivik.wifisdkuipack.R$attr.tmps_stl_text_selected_color;
        tmps_stl_text_size = com.quarivik.wifisdkuipack.R$attr.tmps_stl_text_size;
        tmps_stl_text_unselected_color = com.quarivik.wifisdkuipack.R$attr.tmps_stl_text_unselected_color;
        tmps_style_type = com.quarivik.wifisdkuipack.R$attr.tmps_style_type;
        tmps_text = com.quarivik.wifisdkuipack.R$attr.tmps_text;
        tmps_text_color = com.quarivik.wifisdkuipack.R$attr.tmps_text_color;
        tmps_text_size = com.quarivik.wifisdkuipack.R$attr.tmps_text_size;
        tmps_tl_divider_color = com.quarivik.wifisdkuipack.R$attr.tmps_tl_divider_color;
        tmps_tl_divider_padding = com.quarivik.wifisdkuipack.R$attr.tmps_tl_divider_padding;
        tmps_tl_divider_width = com.quarivik.wifisdkuipack.R$attr.tmps_tl_divider_width;
        tmps_tl_indicator_anim_duration = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_anim_duration;
        tmps_tl_indicator_anim_enable = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_anim_enable;
        tmps_tl_indicator_bounce_enable = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_bounce_enable;
        tmps_tl_indicator_color = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_color;
        tmps_tl_indicator_corner_radius = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_corner_radius;
        tmps_tl_indicator_gravity = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_gravity;
        tmps_tl_indicator_height = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_height;
        tmps_tl_indicator_margin_bottom = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_margin_bottom;
        tmps_tl_indicator_margin_left = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_margin_left;
        tmps_tl_indicator_margin_right = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_margin_right;
        tmps_tl_indicator_margin_top = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_margin_top;
        tmps_tl_indicator_style = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_style;
        tmps_tl_indicator_width = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_width;
        // The value is whatever the source field held when this class was initialized. It is read
        // once and never refreshed.
        tmps_tl_indicator_width_equal_title = com.quarivik.wifisdkuipack.R$attr.tmps_tl_indicator_width_equal_title;
        tmps_tl_tab_height = com.quarivik.wifisdkuipack.R$attr.tmps_tl_tab_height;
        tmps_tl_tab_padding = com.quarivik.wifisdkuipack.R$attr.tmps_tl_tab_padding;
        tmps_tl_tab_space_equal = com.quarivik.wifisdkuipack.R$attr.tmps_tl_tab_space_equal;
        tmps_tl_tab_width = com.quarivik.wifisdkuipack.R$attr.tmps_tl_tab_width;
        tmps_tl_textAllCaps = com.quarivik.wifisdkuipack.R$attr.tmps_tl_textAllCaps;
        tmps_tl_textBold = com.quarivik.wifisdkuipack.R$attr.tmps_tl_textBold;
        tmps_tl_textSelectColor = com.quarivik.wifisdkuipack.R$attr.tmps_tl_textSelectColor;
        tmps_tl_textUnselectColor = com.quarivik.wifisdkuipack.R$attr.tmps_tl_textUnselectColor;
        tmps_tl_textsize = com.quarivik.wifisdkuipack.R$attr.tmps_tl_textsize;
        tmps_tl_underline_color = com.quarivik.wifisdkuipack.R$attr.tmps_tl_underline_color;
        tmps_tl_underline_gravity = com.quarivik.wifisdkuipack.R$attr.tmps_tl_underline_gravity;
        tmps_tl_underline_height = com.quarivik.wifisdkuipack.R$attr.tmps_tl_underline_height;
        tmps_width_height_ratio = com.quarivik.wifisdkuipack.R$attr.tmps_width_height_ratio;
        transparent_status_bar = com.quarivik.wifisdkuipack.R$attr.transparent_status_bar;
        // This is the last of the 63 assignments. With it, every declared field is definitely
        // assigned when the block ends, which the compiler checks.
        zoom_type = com.quarivik.wifisdkuipack.R$attr.zoom_type;
    }
}
