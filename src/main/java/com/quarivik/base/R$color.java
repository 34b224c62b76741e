/*
 * Gives code in com.quarivik.base one public static final int per color name, each initialized
 * directly from the field with the identical name in com.quarivik.wifisdkuipack.R$color. No
 * initializer refers to another field of this class, so values do not depend on declaration order
 * and rearranging lines changes nothing. Looking up R$color.tmps_text_red here yields the exact
 * int stored in the source tmps_text_red: a source value n becomes n here as well. If the source
 * fields are compile-time constants, javac inlines them at each use, and callers must be
 * recompiled to pick up a changed source value.
 */
package com.quarivik.base;

/**
 * Every color id here is an alias of the same-named field in com.quarivik.wifisdkuipack.R$color. Code
 * in this package can then name colors without importing that class. Adding a color means
 * declaring it in the source class first, then copying it here with an identical name. Removing it
 * there breaks compilation here.
 */
@SuppressWarnings("all")
public final class R$color {
  /**
   * Names match the source with exact case, so tmps_bgColor and tmps_textColor keep their
   * camel-case letters; writing tmps_bgcolor would refer to a field that cannot resolve unless the
   * source declares that spelling too.
   */
  public static final int tmps_bgColor = com.quarivik.wifisdkuipack.R$color.tmps_bgColor;
  public static final int tmps_blue_bg = com.quarivik.wifisdkuipack.R$color.tmps_blue_bg;
  public static final int tmps_blue_flow = com.quarivik.wifisdkuipack.R$color.tmps_blue_flow;
  public static final int tmps_blue_shadow = com.quarivik.wifisdkuipack.R$color.tmps_blue_shadow;
  public static final int tmps_blue_text = com.quarivik.wifisdkuipack.R$color.tmps_blue_text;
  public static final int tmps_body_bg = com.quarivik.wifisdkuipack.R$color.tmps_body_bg;
  /**
   * The twelve tmps_button_ fields from here to tmps_button_white_bg_stroke are independent
   * copies; default, pressed and disable variants of one button keep whatever values the source
   * gives them, with no link enforced here.
   */
  public static final int tmps_button_dialog_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_dialog_bg_default;
  public static final int tmps_button_dialog_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_dialog_bg_pressed;
  public static final int tmps_button_disable_white = com.quarivik.wifisdkuipack.R$color.tmps_button_disable_white;
  public static final int tmps_button_gray_bg = com.quarivik.wifisdkuipack.R$color.tmps_button_gray_bg;
  /**
   * The khaki and white button families each have default, pressed and disable entries, while gray
   * has only a bg entry and transparent only a stroke; a variant absent here stays absent until
   * the source declares it and a copy is added.
   */
  public static final int tmps_button_khaki_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_default;
  public static final int tmps_button_khaki_bg_disable = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_disable;
  public static final int tmps_button_khaki_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_khaki_bg_pressed;
  public static final int tmps_button_transparent_bg_stroke = com.quarivik.wifisdkuipack.R$color.tmps_button_transparent_bg_stroke;
  public static final int tmps_button_white_bg_default = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_default;
  public static final int tmps_button_white_bg_disable = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_disable;
  public static final int tmps_button_white_bg_pressed = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_pressed;
  public static final int tmps_button_white_bg_stroke = com.quarivik.wifisdkuipack.R$color.tmps_button_white_bg_stroke;
  public static final int tmps_color_gray = com.quarivik.wifisdkuipack.R$color.tmps_color_gray;
  public static final int tmps_color_light_gray = com.quarivik.wifisdkuipack.R$color.tmps_color_light_gray;
  /**
   * The eight tmps_common_text_ colors stand apart from the similarly named tmps_text_,
   * tmps_uilib_text_ and tmps_red_text fields; each reads its own source field, so two names
   * ending in red need not hold the same value.
   */
  public static final int tmps_common_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_common_text_blue;
  public static final int tmps_common_text_disable = com.quarivik.wifisdkuipack.R$color.tmps_common_text_disable;
  public static final int tmps_common_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_common_text_gray;
  public static final int tmps_common_text_green = com.quarivik.wifisdkuipack.R$color.tmps_common_text_green;
  public static final int tmps_common_text_ink = com.quarivik.wifisdkuipack.R$color.tmps_common_text_ink;
  public static final int tmps_common_text_red = com.quarivik.wifisdkuipack.R$color.tmps_common_text_red;
  public static final int tmps_common_text_white = com.quarivik.wifisdkuipack.R$color.tmps_common_text_white;
  public static final int tmps_common_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_common_text_yellow;
  public static final int tmps_coverColor = com.quarivik.wifisdkuipack.R$color.tmps_coverColor;
  public static final int tmps_dark_blue_flow = com.quarivik.wifisdkuipack.R$color.tmps_dark_blue_flow;
  public static final int tmps_dashedline = com.quarivik.wifisdkuipack.R$color.tmps_dashedline;
  /**
   * The tmps_dialog_bg_ group covers five colors and tmps_q_dialog_bg_ further down covers three;
   * only red and yellow appear in both groups, and even those come from separate source fields.
   */
  public static final int tmps_dialog_bg_blue = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_blue;
  public static final int tmps_dialog_bg_err = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_err;
  public static final int tmps_dialog_bg_green = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_green;
  public static final int tmps_dialog_bg_red = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_red;
  public static final int tmps_dialog_bg_yellow = com.quarivik.wifisdkuipack.R$color.tmps_dialog_bg_yellow;
  public static final int tmps_disable_shadow = com.quarivik.wifisdkuipack.R$color.tmps_disable_shadow;
  public static final int tmps_disable_text = com.quarivik.wifisdkuipack.R$color.tmps_disable_text;
  public static final int tmps_disable_text_white = com.quarivik.wifisdkuipack.R$color.tmps_disable_text_white;
  public static final int tmps_feeds_primary_color = com.quarivik.wifisdkuipack.R$color.tmps_feeds_primary_color;
  public static final int tmps_fillColor = com.quarivik.wifisdkuipack.R$color.tmps_fillColor;
  public static final int tmps_green_bg = com.quarivik.wifisdkuipack.R$color.tmps_green_bg;
  public static final int tmps_green_shadow = com.quarivik.wifisdkuipack.R$color.tmps_green_shadow;
  public static final int tmps_green_text = com.quarivik.wifisdkuipack.R$color.tmps_green_text;
  public static final int tmps_inputprompt_text = com.quarivik.wifisdkuipack.R$color.tmps_inputprompt_text;
  /**
   * Nine shadow colors (blue, disable, green, normal, red, secondary, tips, uilib black and white)
   * are scattered through the name-ordered list, so a change meant for all of them has to touch
   * each line and each source field.
   */
  public static final int tmps_normal_shadow = com.quarivik.wifisdkuipack.R$color.tmps_normal_shadow;
  public static final int tmps_normal_text = com.quarivik.wifisdkuipack.R$color.tmps_normal_text;
  public static final int tmps_q_dialog_bg_red = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_red;
  public static final int tmps_q_dialog_bg_white = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_white;
  public static final int tmps_q_dialog_bg_yellow = com.quarivik.wifisdkuipack.R$color.tmps_q_dialog_bg_yellow;
  public static final int tmps_qloading_wifi_connect_color = com.quarivik.wifisdkuipack.R$color.tmps_qloading_wifi_connect_color;
  public static final int tmps_red_bg = com.quarivik.wifisdkuipack.R$color.tmps_red_bg;
  public static final int tmps_red_shadow = com.quarivik.wifisdkuipack.R$color.tmps_red_shadow;
  public static final int tmps_red_text = com.quarivik.wifisdkuipack.R$color.tmps_red_text;
  /**
   * tmps_red_text_color sits beside tmps_red_text but is its own field; the longer name must exist
   * in the source exactly as written rather than resolve to the shorter one.
   */
  public static final int tmps_red_text_color = com.quarivik.wifisdkuipack.R$color.tmps_red_text_color;
  public static final int tmps_secondary_shadow = com.quarivik.wifisdkuipack.R$color.tmps_secondary_shadow;
  public static final int tmps_secondary_text = com.quarivik.wifisdkuipack.R$color.tmps_secondary_text;
  public static final int tmps_textColor = com.quarivik.wifisdkuipack.R$color.tmps_textColor;
  /**
   * The seven tmps_text_ colors, black through yellow, come after tmps_textColor because the
   * underscore sorts after upper-case letters in ASCII.
   */
  public static final int tmps_text_black = com.quarivik.wifisdkuipack.R$color.tmps_text_black;
  public static final int tmps_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_text_blue;
  public static final int tmps_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_text_gray;
  public static final int tmps_text_green = com.quarivik.wifisdkuipack.R$color.tmps_text_green;
  public static final int tmps_text_red = com.quarivik.wifisdkuipack.R$color.tmps_text_red;
  public static final int tmps_text_white = com.quarivik.wifisdkuipack.R$color.tmps_text_white;
  public static final int tmps_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_text_yellow;
  /**
   * The tmps_tips_ group has five fields: three info bar variants, then shadow and text; the
   * default and press variants are separate fields with no relation enforced here.
   */
  public static final int tmps_tips_info_bar_green_default = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_green_default;
  public static final int tmps_tips_info_bar_yellow_default = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_yellow_default;
  public static final int tmps_tips_info_bar_yellow_press = com.quarivik.wifisdkuipack.R$color.tmps_tips_info_bar_yellow_press;
  public static final int tmps_tips_shadow = com.quarivik.wifisdkuipack.R$color.tmps_tips_shadow;
  public static final int tmps_tips_text = com.quarivik.wifisdkuipack.R$color.tmps_tips_text;
  public static final int tmps_toolbar_bg = com.quarivik.wifisdkuipack.R$color.tmps_toolbar_bg;
  public static final int tmps_transparent = com.quarivik.wifisdkuipack.R$color.tmps_transparent;
  /**
   * Fourteen tmps_uilib_ fields run to tmps_uilib_text_yellow_translucent; the translucent blue,
   * white and yellow variants are distinct source fields, not derived here from the plain ones.
   */
  public static final int tmps_uilib_black_shadow = com.quarivik.wifisdkuipack.R$color.tmps_uilib_black_shadow;
  public static final int tmps_uilib_text_black = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_black;
  public static final int tmps_uilib_text_blue = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_blue;
  public static final int tmps_uilib_text_blue_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_blue_translucent;
  public static final int tmps_uilib_text_golden = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_golden;
  public static final int tmps_uilib_text_gray = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_gray;
  public static final int tmps_uilib_text_green = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_green;
  public static final int tmps_uilib_text_pale_golden = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_pale_golden;
  public static final int tmps_uilib_text_red = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_red;
  public static final int tmps_uilib_text_silver = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_silver;
  public static final int tmps_uilib_text_white = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_white;
  public static final int tmps_uilib_text_white_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_white_translucent;
  public static final int tmps_uilib_text_yellow = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_yellow;
  public static final int tmps_uilib_text_yellow_translucent = com.quarivik.wifisdkuipack.R$color.tmps_uilib_text_yellow_translucent;
  public static final int tmps_vl_color = com.quarivik.wifisdkuipack.R$color.tmps_vl_color;
  public static final int tmps_white_shadow = com.quarivik.wifisdkuipack.R$color.tmps_white_shadow;
  public static final int tmps_white_text = com.quarivik.wifisdkuipack.R$color.tmps_white_text;
  public static final int tmps_wifi_free_color = com.quarivik.wifisdkuipack.R$color.tmps_wifi_free_color;
  /**
   * This field sits after tmps_wifi_free_color although its name sorts earlier; since every
   * initializer reads only its own source field, its position has no effect on any value.
   */
  public static final int tmps_raltara_primary_color = com.quarivik.wifisdkuipack.R$color.tmps_raltara_primary_color;
  public static final int tmps_yellow_bg = com.quarivik.wifisdkuipack.R$color.tmps_yellow_bg;
  /**
   * The class ends after this field, with no method declared, so it holds nothing but these
   * aliases.
   */
  public static final int tmps_yellow_text = com.quarivik.wifisdkuipack.R$color.tmps_yellow_text;
}
