/*
 * Copies color resource ids from com.quarivik.wifisdkuipack.R.color into this package, one public
 * static final int per name, each equal to the pack field of the identical name. The class has no
 * methods and no field depends on another, so it carries no state beyond these ids. Reordering the
 * declarations does not change any value.
 */
package com.tencent.raltara.services;

/**
 * Each constant copies the id of the same-named color in com.quarivik.wifisdkuipack.R.color, so a
 * lookup through this class and one through the pack reach one resource. The int is a resource id,
 * not an ARGB value. Pass it to a resource lookup to get the color, and never use it as a color
 * directly.
 */
public final class R$color {
  /**
   * Camel-case names such as tmps_bgColor, tmps_coverColor, tmps_fillColor and tmps_textColor sit
   * beside snake_case ones such as tmps_body_bg. Each must be spelled exactly as in the pack, or
   * compilation fails.
   */
  public static final int tmps_bgColor = com.quarivik.wifisdkuipack.R.color.tmps_bgColor;

  /**
   * The blue group has bg, flow, shadow and text ids. tmps_dark_blue_flow, declared further down,
   * is a separate id and not a variant these fields derive from.
   */
  public static final int tmps_blue_bg = com.quarivik.wifisdkuipack.R.color.tmps_blue_bg;

  public static final int tmps_blue_flow = com.quarivik.wifisdkuipack.R.color.tmps_blue_flow;

  public static final int tmps_blue_shadow = com.quarivik.wifisdkuipack.R.color.tmps_blue_shadow;

  public static final int tmps_blue_text = com.quarivik.wifisdkuipack.R.color.tmps_blue_text;

  public static final int tmps_body_bg = com.quarivik.wifisdkuipack.R.color.tmps_body_bg;

  /**
   * The dialog button background has only a default id and a pressed id. Unlike the khaki and
   * white button groups, it has no disable id here.
   */
  public static final int tmps_button_dialog_bg_default = com.quarivik.wifisdkuipack.R.color.tmps_button_dialog_bg_default;

  public static final int tmps_button_dialog_bg_pressed = com.quarivik.wifisdkuipack.R.color.tmps_button_dialog_bg_pressed;

  /**
   * tmps_button_disable_white and tmps_button_white_bg_disable differ only in word order, yet they
   * copy two different pack fields. Swapping them changes which color is looked up.
   */
  public static final int tmps_button_disable_white = com.quarivik.wifisdkuipack.R.color.tmps_button_disable_white;

  public static final int tmps_button_gray_bg = com.quarivik.wifisdkuipack.R.color.tmps_button_gray_bg;

  /**
   * The khaki button group has default, disable and pressed ids. The white button group below adds
   * a stroke id, and the transparent button group has only a stroke id.
   */
  public static final int tmps_button_khaki_bg_default = com.quarivik.wifisdkuipack.R.color.tmps_button_khaki_bg_default;

  public static final int tmps_button_khaki_bg_disable = com.quarivik.wifisdkuipack.R.color.tmps_button_khaki_bg_disable;

  public static final int tmps_button_khaki_bg_pressed = com.quarivik.wifisdkuipack.R.color.tmps_button_khaki_bg_pressed;

  public static final int tmps_button_transparent_bg_stroke = com.quarivik.wifisdkuipack.R.color.tmps_button_transparent_bg_stroke;

  public static final int tmps_button_white_bg_default = com.quarivik.wifisdkuipack.R.color.tmps_button_white_bg_default;

  public static final int tmps_button_white_bg_disable = com.quarivik.wifisdkuipack.R.color.tmps_button_white_bg_disable;

  public static final int tmps_button_white_bg_pressed = com.quarivik.wifisdkuipack.R.color.tmps_button_white_bg_pressed;

  public static final int tmps_button_white_bg_stroke = com.quarivik.wifisdkuipack.R.color.tmps_button_white_bg_stroke;

  public static final int tmps_color_gray = com.quarivik.wifisdkuipack.R.color.tmps_color_gray;

  public static final int tmps_color_light_gray = com.quarivik.wifisdkuipack.R.color.tmps_color_light_gray;

  /**
   * The tmps_common_text_ group holds eight ids, for blue, disable, gray, green, ink, red, white
   * and yellow. It is independent of the tmps_text_ and tmps_uilib_text_ groups that share some
   * color words.
   */
  public static final int tmps_common_text_blue = com.quarivik.wifisdkuipack.R.color.tmps_common_text_blue;

  public static final int tmps_common_text_disable = com.quarivik.wifisdkuipack.R.color.tmps_common_text_disable;

  public static final int tmps_common_text_gray = com.quarivik.wifisdkuipack.R.color.tmps_common_text_gray;

  public static final int tmps_common_text_green = com.quarivik.wifisdkuipack.R.color.tmps_common_text_green;

  public static final int tmps_common_text_ink = com.quarivik.wifisdkuipack.R.color.tmps_common_text_ink;

  public static final int tmps_common_text_red = com.quarivik.wifisdkuipack.R.color.tmps_common_text_red;

  public static final int tmps_common_text_white = com.quarivik.wifisdkuipack.R.color.tmps_common_text_white;

  public static final int tmps_common_text_yellow = com.quarivik.wifisdkuipack.R.color.tmps_common_text_yellow;

  public static final int tmps_coverColor = com.quarivik.wifisdkuipack.R.color.tmps_coverColor;

  public static final int tmps_dark_blue_flow = com.quarivik.wifisdkuipack.R.color.tmps_dark_blue_flow;

  public static final int tmps_dashedline = com.quarivik.wifisdkuipack.R.color.tmps_dashedline;

  /**
   * The tmps_dialog_bg_ group and the tmps_q_dialog_bg_ group further down both contain red and
   * yellow. For example, tmps_dialog_bg_red and tmps_q_dialog_bg_red are two distinct ids.
   */
  public static final int tmps_dialog_bg_blue = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_blue;

  public static final int tmps_dialog_bg_err = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_err;

  public static final int tmps_dialog_bg_green = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_green;

  public static final int tmps_dialog_bg_red = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_red;

  public static final int tmps_dialog_bg_yellow = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_yellow;

  /**
   * The disable group has a shadow id and two text ids, one plain and one ending in _white. Each
   * copies its own pack field.
   */
  public static final int tmps_disable_shadow = com.quarivik.wifisdkuipack.R.color.tmps_disable_shadow;

  public static final int tmps_disable_text = com.quarivik.wifisdkuipack.R.color.tmps_disable_text;

  public static final int tmps_disable_text_white = com.quarivik.wifisdkuipack.R.color.tmps_disable_text_white;

  public static final int tmps_feeds_primary_color = com.quarivik.wifisdkuipack.R.color.tmps_feeds_primary_color;

  public static final int tmps_fillColor = com.quarivik.wifisdkuipack.R.color.tmps_fillColor;

  /**
   * The green group mirrors blue's bg, shadow and text ids but has no flow id.
   */
  public static final int tmps_green_bg = com.quarivik.wifisdkuipack.R.color.tmps_green_bg;

  public static final int tmps_green_shadow = com.quarivik.wifisdkuipack.R.color.tmps_green_shadow;

  public static final int tmps_green_text = com.quarivik.wifisdkuipack.R.color.tmps_green_text;

  public static final int tmps_inputprompt_text = com.quarivik.wifisdkuipack.R.color.tmps_inputprompt_text;

  /**
   * normal, secondary, tips and white each appear as a pair of a shadow id and a text id, declared
   * apart from one another in the listing.
   */
  public static final int tmps_normal_shadow = com.quarivik.wifisdkuipack.R.color.tmps_normal_shadow;

  public static final int tmps_normal_text = com.quarivik.wifisdkuipack.R.color.tmps_normal_text;

  public static final int tmps_q_dialog_bg_red = com.quarivik.wifisdkuipack.R.color.tmps_q_dialog_bg_red;

  public static final int tmps_q_dialog_bg_white = com.quarivik.wifisdkuipack.R.color.tmps_q_dialog_bg_white;

  public static final int tmps_q_dialog_bg_yellow = com.quarivik.wifisdkuipack.R.color.tmps_q_dialog_bg_yellow;

  public static final int tmps_qloading_wifi_connect_color = com.quarivik.wifisdkuipack.R.color.tmps_qloading_wifi_connect_color;

  /**
   * The red group has four ids. tmps_red_text and tmps_red_text_color are separate fields, so
   * replacing one with the other selects a different resource.
   */
  public static final int tmps_red_bg = com.quarivik.wifisdkuipack.R.color.tmps_red_bg;

  public static final int tmps_red_shadow = com.quarivik.wifisdkuipack.R.color.tmps_red_shadow;

  public static final int tmps_red_text = com.quarivik.wifisdkuipack.R.color.tmps_red_text;

  public static final int tmps_red_text_color = com.quarivik.wifisdkuipack.R.color.tmps_red_text_color;

  public static final int tmps_secondary_shadow = com.quarivik.wifisdkuipack.R.color.tmps_secondary_shadow;

  public static final int tmps_secondary_text = com.quarivik.wifisdkuipack.R.color.tmps_secondary_text;

  public static final int tmps_textColor = com.quarivik.wifisdkuipack.R.color.tmps_textColor;

  /**
   * The tmps_text_ group puts the color word last, so tmps_text_red and tmps_red_text, declared
   * above, are different ids even though their words match.
   */
  public static final int tmps_text_black = com.quarivik.wifisdkuipack.R.color.tmps_text_black;

  public static final int tmps_text_blue = com.quarivik.wifisdkuipack.R.color.tmps_text_blue;

  public static final int tmps_text_gray = com.quarivik.wifisdkuipack.R.color.tmps_text_gray;

  public static final int tmps_text_green = com.quarivik.wifisdkuipack.R.color.tmps_text_green;

  public static final int tmps_text_red = com.quarivik.wifisdkuipack.R.color.tmps_text_red;

  public static final int tmps_text_white = com.quarivik.wifisdkuipack.R.color.tmps_text_white;

  public static final int tmps_text_yellow = com.quarivik.wifisdkuipack.R.color.tmps_text_yellow;

  /**
   * The tips info bar has a default id for green and both default and press ids for yellow. No
   * green press id is declared in this class.
   */
  public static final int tmps_tips_info_bar_green_default = com.quarivik.wifisdkuipack.R.color.tmps_tips_info_bar_green_default;

  public static final int tmps_tips_info_bar_yellow_default = com.quarivik.wifisdkuipack.R.color.tmps_tips_info_bar_yellow_default;

  public static final int tmps_tips_info_bar_yellow_press = com.quarivik.wifisdkuipack.R.color.tmps_tips_info_bar_yellow_press;

  public static final int tmps_tips_shadow = com.quarivik.wifisdkuipack.R.color.tmps_tips_shadow;

  public static final int tmps_tips_text = com.quarivik.wifisdkuipack.R.color.tmps_tips_text;

  public static final int tmps_toolbar_bg = com.quarivik.wifisdkuipack.R.color.tmps_toolbar_bg;

  public static final int tmps_transparent = com.quarivik.wifisdkuipack.R.color.tmps_transparent;

  /**
   * The tmps_uilib_ group declares translucent ids for blue, white and yellow next to the plain
   * ones. Each translucent name is its own id, not one derived from the plain color.
   */
  public static final int tmps_uilib_black_shadow = com.quarivik.wifisdkuipack.R.color.tmps_uilib_black_shadow;

  public static final int tmps_uilib_text_black = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_black;

  public static final int tmps_uilib_text_blue = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_blue;

  public static final int tmps_uilib_text_blue_translucent = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_blue_translucent;

  /**
   * golden and pale_golden are two independent ids. One is not computed from the other.
   */
  public static final int tmps_uilib_text_golden = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_golden;

  public static final int tmps_uilib_text_gray = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_gray;

  public static final int tmps_uilib_text_green = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_green;

  public static final int tmps_uilib_text_pale_golden = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_pale_golden;

  public static final int tmps_uilib_text_red = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_red;

  public static final int tmps_uilib_text_silver = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_silver;

  public static final int tmps_uilib_text_white = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_white;

  public static final int tmps_uilib_text_white_translucent = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_white_translucent;

  public static final int tmps_uilib_text_yellow = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_yellow;

  public static final int tmps_uilib_text_yellow_translucent = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_yellow_translucent;

  public static final int tmps_vl_color = com.quarivik.wifisdkuipack.R.color.tmps_vl_color;

  public static final int tmps_white_shadow = com.quarivik.wifisdkuipack.R.color.tmps_white_shadow;

  public static final int tmps_white_text = com.quarivik.wifisdkuipack.R.color.tmps_white_text;

  public static final int tmps_wifi_free_color = com.quarivik.wifisdkuipack.R.color.tmps_wifi_free_color;

  /**
   * This field breaks the alphabetical run of the surrounding names. Its position has no effect,
   * because every initializer reads only the pack.
   */
  public static final int tmps_raltara_primary_color = com.quarivik.wifisdkuipack.R.color.tmps_raltara_primary_color;

  /**
   * The yellow group has bg and text ids and no shadow id, unlike red, green and blue.
   */
  public static final int tmps_yellow_bg = com.quarivik.wifisdkuipack.R.color.tmps_yellow_bg;

  /**
   * Last entry. A color added to the pack can be reached here only after a matching line is added.
   */
  public static final int tmps_yellow_text = com.quarivik.wifisdkuipack.R.color.tmps_yellow_text;
}
