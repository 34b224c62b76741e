/*
 * Re-exposes dimension resource ids from com.quarivik.wifisdkuipack.R$dimen inside
 * com.tencent.uilib by copying each one into a blank static final field when this class is
 * initialized. The class has no methods and no per-instance state. The static block sets every
 * field once, and after that the fields cannot change. A caller only has to read a field, because
 * the JVM runs the static block before the first such read.
 */
package com.tencent.uilib;

/**
 * Every field mirrors the same-named dimension id in com.quarivik.wifisdkuipack.R$dimen, so code in
 * this package can refer to those shared dimensions through its own R class. Each value is a
 * resource id to pass to Resources.getDimension, getDimensionPixelSize or a layout call, not a
 * size in pixels or dp.
 */
public final class R$dimen {
    /**
     * These fields have no initializers, so they are blank finals. Each one must be assigned
     * exactly once in the static block below, or javac rejects the class. Adding a field here
     * therefore means adding its assignment there too. These are not constant variables, so other
     * classes cannot fold their values in at compile time. Every read from outside goes through
     * this class's static initialization.
     */
    public static final int tmps_app_roll_banner_curtab_size;
    public static final int tmps_app_roll_banner_othertab_margin;
    public static final int tmps_app_roll_banner_othertab_size;
    public static final int tmps_dialog_bottom_margin;
    public static final int tmps_dialog_button_height;
    public static final int tmps_dialog_content_margin_top_when_no_title;
    public static final int tmps_dialog_margin;
    public static final int tmps_dialog_radius;
    public static final int tmps_feeds_tab_item_margin_top;
    public static final int tmps_icon_content_view_padding_bottom;
    public static final int tmps_icon_content_view_padding_left;
    public static final int tmps_icon_content_view_padding_right;
    public static final int tmps_icon_dialog_layout_margin_top;
    public static final int tmps_icon_header_close_view_margin_top;
    public static final int tmps_icon_header_image_view_height;
    public static final int tmps_icon_header_image_view_width;
    public static final int tmps_icon_title_view_padding_bottom;
    public static final int tmps_icon_title_view_padding_top;
    public static final int tmps_image_content_view_padding_bottom;
    public static final int tmps_image_content_view_padding_left;
    public static final int tmps_image_content_view_padding_right;
    public static final int tmps_image_header_close_view_margin;
    public static final int tmps_image_header_close_view_margin_right;
    public static final int tmps_image_header_close_view_margin_top;
    public static final int tmps_image_title_view_padding_bottom;
    public static final int tmps_image_title_view_padding_left;
    public static final int tmps_image_title_view_padding_top;
    public static final int tmps_normal_content_view_padding_bottom;
    public static final int tmps_normal_content_view_padding_left;
    public static final int tmps_normal_content_view_padding_right;
    public static final int tmps_normal_content_view_padding_top;
    public static final int tmps_normal_title_view_margin_left;
    public static final int tmps_normal_title_view_margin_right;
    public static final int tmps_normal_title_view_padding_bottom;
    public static final int tmps_normal_title_view_padding_top;
    /**
     * The fields are listed alphabetically, but the static block assigns them in a different
     * order. The two orders need not match, because each assignment only reads the source class
     * and no field here depends on another.
     */
    public static final int tmps_one_dp;
    public static final int tmps_q_dialog_temp_view_height;
    public static final int tmps_q_loading_view_stroke_width;
    /**
     * The tmps_text_* ids form a scale by name, running from xxs to xxxxxxl. Only the ids are
     * copied here, so the actual size order comes from the resource values, not from this class.
     */
    public static final int tmps_text_l;
    public static final int tmps_text_m;
    public static final int tmps_text_s;
    public static final int tmps_text_xl;
    public static final int tmps_text_xs;
    public static final int tmps_text_xxl;
    public static final int tmps_text_xxs;
    public static final int tmps_text_xxxxxxl;
    /**
     * The header height has a normal id and a low id, held separately with no link between them.
     * Choosing one is left to whoever reads them.
     */
    public static final int tmps_uilib_template_header_height;
    public static final int tmps_uilib_template_header_height_low;
    public static final int tmps_uilib_template_title_height;

    static {
        // This block runs once, on the first read of any field in this class, and it triggers
        // initialization of the source R$dimen class in turn. Every right-hand side is a direct
        // static field reference. A renamed or removed source id therefore shows up as a compile
        // error in this block.
        tmps_one_dp = com.quarivik.wifisdkuipack.R$dimen.tmps_one_dp;
        tmps_text_s = com.quarivik.wifisdkuipack.R$dimen.tmps_text_s;
        tmps_text_xs = com.quarivik.wifisdkuipack.R$dimen.tmps_text_xs;
        tmps_text_xxs = com.quarivik.wifisdkuipack.R$dimen.tmps_text_xxs;
        tmps_text_xxxxxxl = com.quarivik.wifisdkuipack.R$dimen.tmps_text_xxxxxxl;
        tmps_text_xxl = com.quarivik.wifisdkuipack.R$dimen.tmps_text_xxl;
        tmps_text_xl = com.quarivik.wifisdkuipack.R$dimen.tmps_text_xl;
        tmps_text_l = com.quarivik.wifisdkuipack.R$dimen.tmps_text_l;
        tmps_text_m = com.quarivik.wifisdkuipack.R$dimen.tmps_text_m;
        // Each assignment copies the int unchanged, with no mapping, default or fallback. A field
        // here always holds the same value as its namesake in the source class.
        tmps_dialog_radius = com.quarivik.wifisdkuipack.R$dimen.tmps_dialog_radius;
        tmps_dialog_margin = com.quarivik.wifisdkuipack.R$dimen.tmps_dialog_margin;
        tmps_dialog_bottom_margin = com.quarivik.wifisdkuipack.R$dimen.tmps_dialog_bottom_margin;
        tmps_q_dialog_temp_view_height = com.quarivik.wifisdkuipack.R$dimen.tmps_q_dialog_temp_view_height;
        tmps_dialog_button_height = com.quarivik.wifisdkuipack.R$dimen.tmps_dialog_button_height;
        tmps_q_loading_view_stroke_width = com.quarivik.wifisdkuipack.R$dimen.tmps_q_loading_view_stroke_width;
        // The normal, icon and image template variants each keep their own padding and margin ids,
        // and none are shared between variants. Only the sides listed exist. For example, the
        // image title view has left, top and bottom padding ids but no right one, so a variant's
        // missing side has nothing to read here.
        tmps_normal_content_view_padding_left = com.quarivik.wifisdkuipack.R$dimen.tmps_normal_content_view_padding_left;
        tmps_normal_content_view_padding_right = com.quarivik.wifisdkuipack.R$dimen.tmps_normal_content_view_padding_right;
        tmps_normal_content_view_padding_top = com.quarivik.wifisdkuipack.R$dimen.tmps_normal_content_view_padding_top;
        tmps_normal_content_view_padding_bottom = com.quarivik.wifisdkuipack.R$dimen.tmps_normal_content_view_padding_bottom;
        tmps_normal_title_view_margin_left = com.quarivik.wifisdkuipack.R$dimen.tmps_normal_title_view_margin_left;
        tmps_normal_title_view_margin_right = com.quarivik.wifisdkuipack.R$dimen.tmps_normal_title_view_margin_right;
        tmps_normal_title_view_padding_top = com.quarivik.wifisdkuipack.R$dimen.tmps_normal_title_view_padding_top;
        tmps_normal_title_view_padding_bottom = com.quarivik.wifisdkuipack.R$dimen.tmps_normal_title_view_padding_bottom;
        tmps_icon_dialog_layout_margin_top = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_dialog_layout_margin_top;
        tmps_icon_header_image_view_width = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_header_image_view_width;
        tmps_icon_header_image_view_height = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_header_image_view_height;
        tmps_icon_title_view_padding_top = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_title_view_padding_top;
        tmps_icon_title_view_padding_bottom = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_title_view_padding_bottom;
        tmps_icon_content_view_padding_bottom = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_content_view_padding_bottom;
        tmps_icon_content_view_padding_left = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_content_view_padding_left;
        tmps_icon_content_view_padding_right = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_content_view_padding_right;
        tmps_icon_header_close_view_margin_top = com.quarivik.wifisdkuipack.R$dimen.tmps_icon_header_close_view_margin_top;
        tmps_image_header_close_view_margin = com.quarivik.wifisdkuipack.R$dimen.tmps_image_header_close_view_margin;
        tmps_image_header_close_view_margin_top = com.quarivik.wifisdkuipack.R$dimen.tmps_image_header_close_view_margin_top;
        tmps_image_header_close_view_margin_right = com.quarivik.wifisdkuipack.R$dimen.tmps_image_header_close_view_margin_right;
        tmps_image_title_view_padding_left = com.quarivik.wifisdkuipack.R$dimen.tmps_image_title_view_padding_left;
        tmps_image_title_view_padding_top = com.quarivik.wifisdkuipack.R$dimen.tmps_image_title_view_padding_top;
        tmps_image_title_view_padding_bottom = com.quarivik.wifisdkuipack.R$dimen.tmps_image_title_view_padding_bottom;
        tmps_image_content_view_padding_left = com.quarivik.wifisdkuipack.R$dimen.tmps_image_content_view_padding_left;
        tmps_image_content_view_padding_right = com.quarivik.wifisdkuipack.R$dimen.tmps_image_content_view_padding_right;
        tmps_image_content_view_padding_bottom = com.quarivik.wifisdkuipack.R$dimen.tmps_image_content_view_padding_bottom;
        // The current banner tab and the other banner tabs have separate size ids, and the other
        // tabs also have a margin id. A caller can size the current tab apart from the rest.
        tmps_app_roll_banner_curtab_size = com.quarivik.wifisdkuipack.R$dimen.tmps_app_roll_banner_curtab_size;
        tmps_app_roll_banner_othertab_size = com.quarivik.wifisdkuipack.R$dimen.tmps_app_roll_banner_othertab_size;
        tmps_app_roll_banner_othertab_margin = com.quarivik.wifisdkuipack.R$dimen.tmps_app_roll_banner_othertab_margin;
        tmps_feeds_tab_item_margin_top = com.quarivik.wifisdkuipack.R$dimen.tmps_feeds_tab_item_margin_top;
        tmps_uilib_template_title_height = com.quarivik.wifisdkuipack.R$dimen.tmps_uilib_template_title_height;
        tmps_uilib_template_header_height = com.quarivik.wifisdkuipack.R$dimen.tmps_uilib_template_header_height;
        tmps_uilib_template_header_height_low = com.quarivik.wifisdkuipack.R$dimen.tmps_uilib_template_header_height_low;
        // This is the last of 49 assignments, one per field declared above. The count must stay
        // equal to the number of fields, since leaving a blank final unassigned or assigning it
        // twice fails compilation.
        tmps_dialog_content_margin_top_when_no_title = com.quarivik.wifisdkuipack.R$dimen.tmps_dialog_content_margin_top_when_no_title;
    }
}
