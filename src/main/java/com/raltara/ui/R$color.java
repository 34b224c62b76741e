/*
 * Gives every listed name in this package the int held by the same-named static field of
 * com.quarivik.wifisdkuipack.R$color. Each field is set once, either inlined at compile time or
 * set when this class is initialized. After that, every read returns that fixed int with no
 * lookup, mapping or mutable state in between.
 */
package com.raltara.ui;

/**
 * Holds no resources of its own: every field copies the int of the same-named field in
 * com.quarivik.wifisdkuipack.R$color. Code in com.raltara.ui can then write R$color.x without importing
 * the other package. The class is final with only static fields, so it is used by its constants
 * and never subclassed.
 */
public final class R$color {
    /**
     * Each initializer reads one static field of the source class by its fully qualified name, and
     * none reads another field of this class. Fields can therefore be reordered, added or removed
     * without changing any other field's value.
     */
    public static final int tmps_transparent = com.quarivik.wifisdkuipack.R$color.tmps_transparent;
    /**
     * If the source field is a compile-time constant, Java inlines its value here and into every
     * caller. A change made in the source class is then seen only after this class and its callers
     * are recompiled. Otherwise the value is read once, when this class is initialized.
     */
    public static final int tmps_c3 = com.quarivik.wifisdkuipack.R$color.tmps_c3;
    /**
     * tmps_cd1 to tmps_cd5, and tmps_cd6 further down, are separate aliases whose digits are only
     * part of the name. Nothing here relates their values, so callers must not assume the ints are
     * consecutive, ordered or derivable from one another.
     */
    public static final int tmps_cd1 = com.quarivik.wifisdkuipack.R$color.tmps_cd1;
    public static final int tmps_cd2 = com.quarivik.wifisdkuipack.R$color.tmps_cd2;
    public static final int tmps_cd3 = com.quarivik.wifisdkuipack.R$color.tmps_cd3;
    public static final int tmps_cd4 = com.quarivik.wifisdkuipack.R$color.tmps_cd4;
    public static final int tmps_cd5 = com.quarivik.wifisdkuipack.R$color.tmps_cd5;
    /**
     * tmps_cb1 and the suffixed names _50, _25, _15 and _20 are independent fields. A suffix is
     * not applied to tmps_cb1 by any code here, so each variant gets its int only from the source
     * field with that exact full name. The unsorted declaration order carries no meaning.
     */
    public static final int tmps_cb1 = com.quarivik.wifisdkuipack.R$color.tmps_cb1;
    public static final int tmps_cb1_50 = com.quarivik.wifisdkuipack.R$color.tmps_cb1_50;
    public static final int tmps_cb1_25 = com.quarivik.wifisdkuipack.R$color.tmps_cb1_25;
    public static final int tmps_cb1_15 = com.quarivik.wifisdkuipack.R$color.tmps_cb1_15;
    public static final int tmps_cb1_20 = com.quarivik.wifisdkuipack.R$color.tmps_cb1_20;
    /**
     * tmps_cd6 is declared apart from tmps_cd1 to tmps_cd5, but position in this class never
     * affects a value, so grouping is only for reading.
     */
    public static final int tmps_cd6 = com.quarivik.wifisdkuipack.R$color.tmps_cd6;
    public static final int tmps_vl_color = com.quarivik.wifisdkuipack.R$color.tmps_vl_color;
    /**
     * Both the tmps_feeds_ and the tmps_feed_ spellings exist. tmps_feeds_white and
     * tmps_feed_white, for example, read different source fields that nothing here ties together.
     * A caller using the other spelling still compiles and silently gets the other field's int.
     */
    public static final int tmps_feeds_primary_color = com.quarivik.wifisdkuipack.R$color.tmps_feeds_primary_color;
    public static final int tmps_feeds_color_update = com.quarivik.wifisdkuipack.R$color.tmps_feeds_color_update;
    public static final int tmps_feeds_white = com.quarivik.wifisdkuipack.R$color.tmps_feeds_white;
    public static final int tmps_feeds_gray_color = com.quarivik.wifisdkuipack.R$color.tmps_feeds_gray_color;
    public static final int tmps_feed_white = com.quarivik.wifisdkuipack.R$color.tmps_feed_white;
    public static final int tmps_feed_black = com.quarivik.wifisdkuipack.R$color.tmps_feed_black;
    public static final int tmps_feed_text_black = com.quarivik.wifisdkuipack.R$color.tmps_feed_text_black;
    public static final int tmps_feed_text_disable = com.quarivik.wifisdkuipack.R$color.tmps_feed_text_disable;
    /**
     * The stroke, plain and bg progress fields read three separate source fields.
     * tmps_feed_progress_color_start, declared further down, is a fourth independent field despite
     * the shared prefix.
     */
    public static final int tmps_feed_progress_color_stroke = com.quarivik.wifisdkuipack.R$color.tmps_feed_progress_color_stroke;
    public static final int tmps_feed_progress_color = com.quarivik.wifisdkuipack.R$color.tmps_feed_progress_color;
    public static final int tmps_feed_progress_color_bg = com.quarivik.wifisdkuipack.R$color.tmps_feed_progress_color_bg;
    public static final int tmps_feed_status_bar_color = com.quarivik.wifisdkuipack.R$color.tmps_feed_status_bar_color;
    public static final int tmps_feed_tab_text_selected = com.quarivik.wifisdkuipack.R$color.tmps_feed_tab_text_selected;
    public static final int tmps_feed_tab_text_unselected = com.quarivik.wifisdkuipack.R$color.tmps_feed_tab_text_unselected;
    public static final int tmps_feed_tab_indicator = com.quarivik.wifisdkuipack.R$color.tmps_feed_tab_indicator;
    public static final int tmps_feed_web_detail_like_check_color = com.quarivik.wifisdkuipack.R$color.tmps_feed_web_detail_like_check_color;
    public static final int tmps_feed_button_green_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_feed_button_green_bg_default;
    public static final int tmps_feed_button_green_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_feed_button_green_bg_pressed;
    public static final int tmps_feed_button_gray_bg = com.quarivik.wifisdkuipack.R$color.tmps_feed_button_gray_bg;
    public static final int tmps_feed_web_detail_article_text_color = com.quarivik.wifisdkuipack.R$color.tmps_feed_web_detail_article_text_color;
    public static final int tmps_feed_progress_color_start = com.quarivik.wifisdkuipack.R$color.tmps_feed_progress_color_start;
    /**
     * tmps_kc3_25 is declared before tmps_kc3. Java's rule against forward references by simple
     * name in initializers does not apply here, because every initializer names a field of another
     * class.
     */
    public static final int tmps_kc3_25 = com.quarivik.wifisdkuipack.R$color.tmps_kc3_25;
    public static final int tmps_kc1 = com.quarivik.wifisdkuipack.R$color.tmps_kc1;
    public static final int tmps_kc2 = com.quarivik.wifisdkuipack.R$color.tmps_kc2;
    public static final int tmps_kc3 = com.quarivik.wifisdkuipack.R$color.tmps_kc3;
    public static final int tmps_kc5 = com.quarivik.wifisdkuipack.R$color.tmps_kc5;
    public static final int tmps_kc5_10 = com.quarivik.wifisdkuipack.R$color.tmps_kc5_10;
    public static final int tmps_dashedline = com.quarivik.wifisdkuipack.R$color.tmps_dashedline;
    /**
     * Renaming a field here breaks every caller that writes R$color and that name. Renaming the
     * field in the source class breaks this initializer at compile time, which keeps the two sets
     * of names matched.
     */
    public static final int tmps_body_bg = com.quarivik.wifisdkuipack.R$color.tmps_body_bg;
    public static final int tmps_default_icon_bg = com.quarivik.wifisdkuipack.R$color.tmps_default_icon_bg;
    /**
     * The tmps_dialog_bg_ and tmps_q_dialog_bg_ groups are parallel but unrelated in code.
     * tmps_dialog_bg_red and tmps_q_dialog_bg_red each take the int of their own source field.
     */
    public static final int tmps_dialog_bg_red = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_red;
    public static final int tmps_dialog_bg_err = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_err;
    public static final int tmps_dialog_bg_blue = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_blue;
    public static final int tmps_dialog_bg_green = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_green;
    public static final int tmps_dialog_bg_yellow = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_yellow;
    public static final int tmps_q_dialog_bg_red = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_red;
    public static final int tmps_q_dialog_bg_yellow = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_yellow;
    public static final int tmps_q_dialog_bg_white = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_white;
    /**
     * Each colour word here appears with its own set of suffixes among text, bg and shadow.
     * Callers should look up the exact name in this class rather than build one from a pattern, or
     * the code will fail to compile.
     */
    public static final int tmps_blue_bg = com.quarivik.wifisdkuipack.R$color.tmps_blue_bg;
    public static final int tmps_blue_text = com.quarivik.wifisdkuipack.R$color.tmps_blue_text;
    public static final int tmps_blue_shadow = com.quarivik.wifisdkuipack.R$color.tmps_blue_shadow;
    public static final int tmps_red_text = com.quarivik.wifisdkuipack.R$color.tmps_red_text;
    public static final int tmps_red_bg = com.quarivik.wifisdkuipack.R$color.tmps_red_bg;
    public static final int tmps_red_shadow = com.quarivik.wifisdkuipack.R$color.tmps_red_shadow;
    public static final int tmps_green_bg = com.quarivik.wifisdkuipack.R$color.tmps_green_bg;
    public static final int tmps_green_text = com.quarivik.wifisdkuipack.R$color.tmps_green_text;
    public static final int tmps_green_shadow = com.quarivik.wifisdkuipack.R$color.tmps_green_shadow;
    public static final int tmps_yellow_text = com.quarivik.wifisdkuipack.R$color.tmps_yellow_text;
    public static final int tmps_yellow_bg = com.quarivik.wifisdkuipack.R$color.tmps_yellow_bg;
    public static final int tmps_white_text = com.quarivik.wifisdkuipack.R$color.tmps_white_text;
    public static final int tmps_white_shadow = com.quarivik.wifisdkuipack.R$color.tmps_white_shadow;
    /**
     * The normal, secondary and disable groups pair text fields with shadow fields by name only.
     * Which text goes with which shadow is up to the caller, since this class just holds the ints.
     */
    public static final int tmps_normal_text = com.quarivik.wifisdkuipack.R$color.tmps_normal_text;
    public static final int tmps_secondary_text = com.quarivik.wifisdkuipack.R$color.tmps_secondary_text;
    public static final int tmps_secondary_shadow = com.quarivik.wifisdkuipack.R$color.tmps_secondary_shadow;
    public static final int tmps_normal_shadow = com.quarivik.wifisdkuipack.R$color.tmps_normal_shadow;
    public static final int tmps_disable_text = com.quarivik.wifisdkuipack.R$color.tmps_disable_text;
    public static final int tmps_disable_text_white = com.quarivik.wifisdkuipack.R$color.tmps_disable_text_white;
    public static final int tmps_disable_shadow = com.quarivik.wifisdkuipack.R$color.tmps_disable_shadow;
    public static final int tmps_dark_blue_flow = com.quarivik.wifisdkuipack.R$color.tmps_dark_blue_flow;
    public static final int tmps_blue_flow = com.quarivik.wifisdkuipack.R$color.tmps_blue_flow;
    /**
     * tmps_red_text_color and tmps_red_text, declared earlier, are distinct fields read from
     * distinct source fields. A caller that swaps one for the other gets no compile error.
     */
    public static final int tmps_red_text_color = com.quarivik.wifisdkuipack.R$color.tmps_red_text_color;
    public static final int tmps_tips_text = com.quarivik.wifisdkuipack.R$color.tmps_tips_text;
    /**
     * These camelCase names are copied verbatim from the source class. Java names are
     * case-sensitive, so tmps_textcolor would not compile against either class.
     */
    public static final int tmps_textColor = com.quarivik.wifisdkuipack.R$color.tmps_textColor;
    public static final int tmps_fillColor = com.quarivik.wifisdkuipack.R$color.tmps_fillColor;
    public static final int tmps_coverColor = com.quarivik.wifisdkuipack.R$color.tmps_coverColor;
    public static final int tmps_bgColor = com.quarivik.wifisdkuipack.R$color.tmps_bgColor;
    public static final int tmps_tips_shadow = com.quarivik.wifisdkuipack.R$color.tmps_tips_shadow;
    public static final int tmps_inputprompt_text = com.quarivik.wifisdkuipack.R$color.tmps_inputprompt_text;
    /**
     * Button fields come in separate default, pressed, disable and stroke entries. Nothing here
     * chooses among them by state, so callers must pick the state's int themselves.
     */
    public static final int tmps_button_transparent_bg_stroke = com.quarivik.wifisdkuipack.R$color.tmps_button_transparent_bg_stroke;
    public static final int tmps_button_khaki_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_default;
    public static final int tmps_button_khaki_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_pressed;
    public static final int tmps_button_khaki_bg_disable = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_disable;
    public static final int tmps_button_white_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_default;
    public static final int tmps_button_white_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_pressed;
    public static final int tmps_button_white_bg_disable = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_disable;
    public static final int tmps_button_white_bg_stroke = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_stroke;
    public static final int tmps_button_dialog_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_dialog_bg_default;
    public static final int tmps_button_dialog_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_dialog_bg_pressed;
    public static final int tmps_button_disable_white = com.quarivik.wifisdkuipack.R$color.tmps_button_disable_white;
    /**
     * The tips info bar fields follow the same per-state naming. Each is still a plain alias with
     * its own source field.
     */
    public static final int tmps_tips_info_bar_green_default = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_green_default;
    public static final int tmps_tips_info_bar_yellow_default = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_yellow_default;
    public static final int tmps_tips_info_bar_yellow_press = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_yellow_press;
    /**
     * tmps_common_text_red, tmps_text_red, tmps_uilib_text_red and tmps_red_text are four fields
     * with four separate sources. The prefix a caller picks decides which source int it receives.
     */
    public static final int tmps_common_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_common_text_blue;
    public static final int tmps_common_text_disable = com.quarivik.wifisdkuipack.R$color.tmps_common_text_disable;
    public static final int tmps_common_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_common_text_gray;
    public static final int tmps_common_text_green = com.quarivik.wifisdkuipack.R$color.tmps_common_text_green;
    public static final int tmps_common_text_ink = com.quarivik.wifisdkuipack.R$color.tmps_common_text_ink;
    public static final int tmps_common_text_red = com.quarivik.wifisdkuipack.R$color.tmps_common_text_red;
    public static final int tmps_common_text_white = com.quarivik.wifisdkuipack.R$color.tmps_common_text_white;
    public static final int tmps_common_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_common_text_yellow;
    public static final int tmps_toolbar_bg = com.quarivik.wifisdkuipack.R$color.tmps_toolbar_bg;
    public static final int tmps_button_gray_bg = com.quarivik.wifisdkuipack.R$color.tmps_button_gray_bg;
    public static final int tmps_text_black = com.quarivik.wifisdkuipack.R$color.tmps_text_black;
    public static final int tmps_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_text_blue;
    public static final int tmps_text_green = com.quarivik.wifisdkuipack.R$color.tmps_text_green;
    public static final int tmps_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_text_gray;
    public static final int tmps_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_text_yellow;
    public static final int tmps_text_red = com.quarivik.wifisdkuipack.R$color.tmps_text_red;
    public static final int tmps_text_white = com.quarivik.wifisdkuipack.R$color.tmps_text_white;
    /**
     * The tmps_wifi_ fields are spread through the class rather than grouped. Each is found only
     * by its full name, and its position does not matter.
     */
    public static final int tmps_wifi_free_color = com.quarivik.wifisdkuipack.R$color.tmps_wifi_free_color;
    public static final int tmps_wifi_software_view_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_wifi_software_view_text_gray;
    public static final int tmps_wifi_list_header_connected = com.quarivik.wifisdkuipack.R$color.tmps_wifi_list_header_connected;
    public static final int tmps_wifi_list_header_main_text = com.quarivik.wifisdkuipack.R$color.tmps_wifi_list_header_main_text;
    public static final int tmps_wifi_list_header_sub_text = com.quarivik.wifisdkuipack.R$color.tmps_wifi_list_header_sub_text;
    public static final int tmps_uilib_text_black = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_black;
    public static final int tmps_uilib_text_white = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_white;
    public static final int tmps_uilib_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_gray;
    public static final int tmps_uilib_text_red = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_red;
    public static final int tmps_uilib_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_blue;
    public static final int tmps_uilib_text_green = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_green;
    public static final int tmps_uilib_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_yellow;
    /**
     * The golden, pale golden and silver names are ordinary aliases like the others. No value is
     * computed from another field's value.
     */
    public static final int tmps_uilib_text_golden = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_golden;
    public static final int tmps_uilib_text_pale_golden = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_pale_golden;
    public static final int tmps_uilib_text_silver = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_silver;
    /**
     * The translucent names are separate source fields. Nothing here alters the value of the base
     * tmps_uilib_text_ field of the same colour.
     */
    public static final int tmps_uilib_text_white_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_white_translucent;
    public static final int tmps_uilib_text_blue_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_blue_translucent;
    public static final int tmps_uilib_text_yellow_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_yellow_translucent;
    public static final int tmps_uilib_black_shadow = com.quarivik.wifisdkuipack.R$color.tmps_uilib_black_shadow;
    /**
     * The item line and item bg fields, and the gray and light gray pair after them, read four
     * independent source fields.
     */
    public static final int tmps_item_default_line = com.quarivik.wifisdkuipack.R$color.tmps_item_default_line;
    public static final int tmps_item_default_bg = com.quarivik.wifisdkuipack.R$color.tmps_item_default_bg;
    public static final int tmps_color_gray = com.quarivik.wifisdkuipack.R$color.tmps_color_gray;
    public static final int tmps_color_light_gray = com.quarivik.wifisdkuipack.R$color.tmps_color_light_gray;
    public static final int tmps_wifi_list_item_btn_border_color = com.quarivik.wifisdkuipack.R$color.tmps_wifi_list_item_btn_border_color;
    public static final int tmps_wifi_list_item_btn_inside_color = com.quarivik.wifisdkuipack.R$color.tmps_wifi_list_item_btn_inside_color;
    public static final int tmps_qloading_wifi_connect_color = com.quarivik.wifisdkuipack.R$color.tmps_qloading_wifi_connect_color;
    public static final int tmps_wifi_connect_white = com.quarivik.wifisdkuipack.R$color.tmps_wifi_connect_white;
    /**
     * These names include this package's own name, but like every other field they only copy an
     * int from the source class.
     */
    public static final int tmps_raltara_primary_color = com.quarivik.wifisdkuipack.R$color.tmps_raltara_primary_color;
    public static final int tmps_raltara_free_wifi_color = com.quarivik.wifisdkuipack.R$color.tmps_raltara_free_wifi_color;
    /**
     * To add an alias, append a field that uses the same name on both sides of the assignment. A
     * mismatched right-hand name still compiles if the source class has that name, and then
     * quietly aliases the wrong int.
     */
    public static final int tmps_wifi_software_view_title_black = com.quarivik.wifisdkuipack.R$color.tmps_wifi_software_view_title_black;
}
