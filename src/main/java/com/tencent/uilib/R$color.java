/*
 * Exposes 93 color IDs in com.tencent.uilib. On first initialization of the class, each like-named
 * int of com.quarivik.wifisdkuipack.R$color is copied into a blank static final field. The static
 * block is the only writer, and no method in the class reads the fields, so the class acts as a
 * lookup table that other code reads by name. Because the fields are assigned in a static block
 * rather than at declaration, they are not constant variables. They cannot serve as switch case
 * labels or annotation arguments, and each read fetches the stored value at run time.
 */
package com.tencent.uilib;

/**
 * Each color ID here mirrors the field of the same name in com.quarivik.wifisdkuipack.R$color. Code in
 * this package can refer to the colors locally while the IDs stay identical to the source package.
 */
public final class R$color
{

    /**
     * Every color ID is static, so an instance gives access to nothing extra; callers read the IDs
     * through the class name.
     */
    public R$color()
    {
    }

    /**
     * Each of the 93 fields is a blank final, and definite-assignment rules force the static block
     * below to set each one exactly once. A new entry therefore needs both a declaration here and
     * an assignment line in the block.
     */
    public static final int tmps_bgColor;
    public static final int tmps_blue_bg;
    public static final int tmps_blue_flow;
    public static final int tmps_blue_shadow;
    public static final int tmps_blue_text;
    public static final int tmps_body_bg;
    /**
     * Pairs such as default and pressed are separate IDs with no link in this class. Which one
     * applies is decided by whatever reads them, not here.
     */
    public static final int tmps_button_dialog_bg_default;
    public static final int tmps_button_dialog_bg_pressed;
    public static final int tmps_button_disable_white;
    public static final int tmps_button_gray_bg;
    public static final int tmps_button_khaki_bg_default;
    public static final int tmps_button_khaki_bg_disable;
    public static final int tmps_button_khaki_bg_pressed;
    public static final int tmps_button_transparent_bg_stroke;
    public static final int tmps_button_white_bg_default;
    public static final int tmps_button_white_bg_disable;
    public static final int tmps_button_white_bg_pressed;
    public static final int tmps_button_white_bg_stroke;
    public static final int tmps_color_gray;
    public static final int tmps_color_light_gray;
    public static final int tmps_common_text_blue;
    public static final int tmps_common_text_disable;
    public static final int tmps_common_text_gray;
    public static final int tmps_common_text_green;
    public static final int tmps_common_text_ink;
    public static final int tmps_common_text_red;
    public static final int tmps_common_text_white;
    public static final int tmps_common_text_yellow;
    /**
     * Names are kept exactly as in the source class, including mixed case such as tmps_coverColor
     * and tmps_bgColor, because each assignment refers to the source field by the same name.
     */
    public static final int tmps_coverColor;
    public static final int tmps_dark_blue_flow;
    public static final int tmps_dashedline;
    public static final int tmps_dialog_bg_blue;
    public static final int tmps_dialog_bg_err;
    public static final int tmps_dialog_bg_green;
    public static final int tmps_dialog_bg_red;
    public static final int tmps_dialog_bg_yellow;
    public static final int tmps_disable_shadow;
    public static final int tmps_disable_text;
    public static final int tmps_disable_text_white;
    public static final int tmps_feeds_primary_color;
    public static final int tmps_fillColor;
    public static final int tmps_green_bg;
    public static final int tmps_green_shadow;
    public static final int tmps_green_text;
    public static final int tmps_inputprompt_text;
    public static final int tmps_normal_shadow;
    public static final int tmps_normal_text;
    public static final int tmps_q_dialog_bg_red;
    public static final int tmps_q_dialog_bg_white;
    public static final int tmps_q_dialog_bg_yellow;
    /**
     * Like every entry, this one is only an int ID. Resolving it to an actual color is left to the
     * code that uses it, and this class performs no lookup.
     */
    public static final int tmps_qloading_wifi_connect_color;
    public static final int tmps_red_bg;
    public static final int tmps_red_shadow;
    public static final int tmps_red_text;
    public static final int tmps_red_text_color;
    public static final int tmps_secondary_shadow;
    public static final int tmps_secondary_text;
    /**
     * tmps_textColor and the tmps_text_ entries are distinct fields copied from distinct source
     * fields. Their similar names do not make them share a value unless the source class gives
     * them one.
     */
    public static final int tmps_textColor;
    public static final int tmps_text_black;
    public static final int tmps_text_blue;
    public static final int tmps_text_gray;
    public static final int tmps_text_green;
    public static final int tmps_text_red;
    public static final int tmps_text_white;
    public static final int tmps_text_yellow;
    public static final int tmps_tips_info_bar_green_default;
    public static final int tmps_tips_info_bar_yellow_default;
    public static final int tmps_tips_info_bar_yellow_press;
    public static final int tmps_tips_shadow;
    public static final int tmps_tips_text;
    public static final int tmps_toolbar_bg;
    public static final int tmps_transparent;
    public static final int tmps_uilib_black_shadow;
    public static final int tmps_uilib_text_black;
    public static final int tmps_uilib_text_blue;
    /**
     * tmps_uilib_text_blue and this translucent entry are two independent fields, each copied from
     * its own source field. Nothing here derives one from the other.
     */
    public static final int tmps_uilib_text_blue_translucent;
    public static final int tmps_uilib_text_golden;
    public static final int tmps_uilib_text_gray;
    public static final int tmps_uilib_text_green;
    public static final int tmps_uilib_text_pale_golden;
    public static final int tmps_uilib_text_red;
    public static final int tmps_uilib_text_silver;
    public static final int tmps_uilib_text_white;
    public static final int tmps_uilib_text_white_translucent;
    public static final int tmps_uilib_text_yellow;
    public static final int tmps_uilib_text_yellow_translucent;
    public static final int tmps_vl_color;
    public static final int tmps_white_shadow;
    public static final int tmps_white_text;
    public static final int tmps_wifi_free_color;
    /**
     * Position in the list has no effect: each field is matched to its source by name, not by
     * position, so entries can be moved freely.
     */
    public static final int tmps_raltara_primary_color;
    public static final int tmps_yellow_bg;
    public static final int tmps_yellow_text;

    /**
     * Runs once, on the first active use of this class, for example the first read of any field
     * above. Until it finishes, a read from the same thread sees the int default 0, and reads from
     * other threads wait for it to complete.
     */
    static
    {
        // Reading the source field triggers initialization of com.quarivik.wifisdkuipack.R$color if it
        // has not yet run.
        tmps_bgColor = com.quarivik.wifisdkuipack.R$color.tmps_bgColor;
        // If the source class cannot be loaded or initialized while this block runs, the error
        // propagates and this class is marked as failed. Later uses of it then throw
        // NoClassDefFoundError.
        tmps_blue_bg = com.quarivik.wifisdkuipack.R$color.tmps_blue_bg;
        tmps_blue_flow = com.quarivik.wifisdkuipack.R$color.tmps_blue_flow;
        tmps_blue_shadow = com.quarivik.wifisdkuipack.R$color.tmps_blue_shadow;
        tmps_blue_text = com.quarivik.wifisdkuipack.R$color.tmps_blue_text;
        tmps_body_bg = com.quarivik.wifisdkuipack.R$color.tmps_body_bg;
        tmps_button_dialog_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_dialog_bg_default;
        tmps_button_dialog_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_dialog_bg_pressed;
        tmps_button_disable_white = com.quarivik.wifisdkuipack.R$color.tmps_button_disable_white;
        tmps_button_gray_bg = com.quarivik.wifisdkuipack.R$color.tmps_button_gray_bg;
        tmps_button_khaki_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_default;
        tmps_button_khaki_bg_disable = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_disable;
        tmps_button_khaki_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_pressed;
        // A source field that is renamed or removed makes this line fail to compile, which keeps
        // the two name sets aligned. There is no fallback value.
        tmps_button_transparent_bg_stroke = com.quarivik.wifisdkuipack.R$color.tmps_button_transparent_bg_stroke;
        tmps_button_white_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_default;
        tmps_button_white_bg_disable = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_disable;
        tmps_button_white_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_pressed;
        tmps_button_white_bg_stroke = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_stroke;
        tmps_color_gray = com.quarivik.wifisdkuipack.R$color.tmps_color_gray;
        tmps_color_light_gray = com.quarivik.wifisdkuipack.R$color.tmps_color_light_gray;
        tmps_common_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_common_text_blue;
        tmps_common_text_disable = com.quarivik.wifisdkuipack.R$color.tmps_common_text_disable;
        tmps_common_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_common_text_gray;
        tmps_common_text_green = com.quarivik.wifisdkuipack.R$color.tmps_common_text_green;
        tmps_common_text_ink = com.quarivik.wifisdkuipack.R$color.tmps_common_text_ink;
        // Each right-hand side is a plain static field read with no method call or computation.
        // Apart from loading or initializing the source class, the block does no work that could
        // fail.
        tmps_common_text_red = com.quarivik.wifisdkuipack.R$color.tmps_common_text_red;
        tmps_common_text_white = com.quarivik.wifisdkuipack.R$color.tmps_common_text_white;
        tmps_common_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_common_text_yellow;
        tmps_coverColor = com.quarivik.wifisdkuipack.R$color.tmps_coverColor;
        tmps_dark_blue_flow = com.quarivik.wifisdkuipack.R$color.tmps_dark_blue_flow;
        tmps_dashedline = com.quarivik.wifisdkuipack.R$color.tmps_dashedline;
        tmps_dialog_bg_blue = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_blue;
        tmps_dialog_bg_err = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_err;
        tmps_dialog_bg_green = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_green;
        tmps_dialog_bg_red = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_red;
        tmps_dialog_bg_yellow = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_yellow;
        tmps_disable_shadow = com.quarivik.wifisdkuipack.R$color.tmps_disable_shadow;
        tmps_disable_text = com.quarivik.wifisdkuipack.R$color.tmps_disable_text;
        tmps_disable_text_white = com.quarivik.wifisdkuipack.R$color.tmps_disable_text_white;
        tmps_feeds_primary_color = com.quarivik.wifisdkuipack.R$color.tmps_feeds_primary_color;
        tmps_fillColor = com.quarivik.wifisdkuipack.R$color.tmps_fillColor;
        tmps_green_bg = com.quarivik.wifisdkuipack.R$color.tmps_green_bg;
        tmps_green_shadow = com.quarivik.wifisdkuipack.R$color.tmps_green_shadow;
        tmps_green_text = com.quarivik.wifisdkuipack.R$color.tmps_green_text;
        tmps_inputprompt_text = com.quarivik.wifisdkuipack.R$color.tmps_inputprompt_text;
        tmps_normal_shadow = com.quarivik.wifisdkuipack.R$color.tmps_normal_shadow;
        tmps_normal_text = com.quarivik.wifisdkuipack.R$color.tmps_normal_text;
        tmps_q_dialog_bg_red = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_red;
        tmps_q_dialog_bg_white = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_white;
        tmps_q_dialog_bg_yellow = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_yellow;
        // The copy is taken once. Nothing in this class reads the source field again, so this
        // field keeps the value seen at initialization.
        tmps_qloading_wifi_connect_color = com.quarivik.wifisdkuipack.R$color.tmps_qloading_wifi_connect_color;
        tmps_red_bg = com.quarivik.wifisdkuipack.R$color.tmps_red_bg;
        tmps_red_shadow = com.quarivik.wifisdkuipack.R$color.tmps_red_shadow;
        tmps_red_text = com.quarivik.wifisdkuipack.R$color.tmps_red_text;
        tmps_red_text_color = com.quarivik.wifisdkuipack.R$color.tmps_red_text_color;
        tmps_secondary_shadow = com.quarivik.wifisdkuipack.R$color.tmps_secondary_shadow;
        tmps_secondary_text = com.quarivik.wifisdkuipack.R$color.tmps_secondary_text;
        tmps_textColor = com.quarivik.wifisdkuipack.R$color.tmps_textColor;
        tmps_text_black = com.quarivik.wifisdkuipack.R$color.tmps_text_black;
        tmps_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_text_blue;
        tmps_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_text_gray;
        tmps_text_green = com.quarivik.wifisdkuipack.R$color.tmps_text_green;
        tmps_text_red = com.quarivik.wifisdkuipack.R$color.tmps_text_red;
        tmps_text_white = com.quarivik.wifisdkuipack.R$color.tmps_text_white;
        tmps_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_text_yellow;
        // The lines are independent of one another, so their order carries no meaning. A line can
        // be moved without changing any stored value.
        tmps_tips_info_bar_green_default = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_green_default;
        tmps_tips_info_bar_yellow_default = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_yellow_default;
        tmps_tips_info_bar_yellow_press = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_yellow_press;
        tmps_tips_shadow = com.quarivik.wifisdkuipack.R$color.tmps_tips_shadow;
        tmps_tips_text = com.quarivik.wifisdkuipack.R$color.tmps_tips_text;
        tmps_toolbar_bg = com.quarivik.wifisdkuipack.R$color.tmps_toolbar_bg;
        tmps_transparent = com.quarivik.wifisdkuipack.R$color.tmps_transparent;
        tmps_uilib_black_shadow = com.quarivik.wifisdkuipack.R$color.tmps_uilib_black_shadow;
        tmps_uilib_text_black = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_black;
        tmps_uilib_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_blue;
        tmps_uilib_text_blue_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_blue_translucent;
        tmps_uilib_text_golden = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_golden;
        tmps_uilib_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_gray;
        tmps_uilib_text_green = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_green;
        tmps_uilib_text_pale_golden = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_pale_golden;
        tmps_uilib_text_red = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_red;
        tmps_uilib_text_silver = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_silver;
        tmps_uilib_text_white = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_white;
        tmps_uilib_text_white_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_white_translucent;
        tmps_uilib_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_yellow;
        tmps_uilib_text_yellow_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_yellow_translucent;
        tmps_vl_color = com.quarivik.wifisdkuipack.R$color.tmps_vl_color;
        tmps_white_shadow = com.quarivik.wifisdkuipack.R$color.tmps_white_shadow;
        tmps_white_text = com.quarivik.wifisdkuipack.R$color.tmps_white_text;
        tmps_wifi_free_color = com.quarivik.wifisdkuipack.R$color.tmps_wifi_free_color;
        // This assignment sits in the same position as its declaration, which keeps the block
        // parallel to the field list. The compiler reports any field left unassigned regardless of
        // position.
        tmps_raltara_primary_color = com.quarivik.wifisdkuipack.R$color.tmps_raltara_primary_color;
        tmps_yellow_bg = com.quarivik.wifisdkuipack.R$color.tmps_yellow_bg;
        // This is the last of the 93 assignments. With it, every blank final declared above is
        // definitely assigned when the block ends, and each field holds its source's ID.
        tmps_yellow_text = com.quarivik.wifisdkuipack.R$color.tmps_yellow_text;
    }
}
