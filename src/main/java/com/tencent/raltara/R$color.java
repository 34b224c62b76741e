/*
 * Republishes the color resource ids of com.quarivik.wifisdkuipack.R inside com.tencent.raltara,
 * each static final int copied from the same-named field of R.color. The entries fall into loose
 * families by prefix and suffix, such as text and shadow pairs, dialog backgrounds, button state
 * colors and the tmps_uilib_ text palette. The class holds no logic, so its only rule is that each
 * name on the left equals the name it reads on the right.
 */
package com.tencent.raltara;

/**
 * Each field holds the id of the color resource of the same name in com.quarivik.wifisdkuipack.R. These
 * are resource ids, not color values, so resolve them through the Android resource system before
 * using them as colors. A name missing from that package stops this class from compiling.
 */
public final class R$color {
	/**
	 * To get a color from one of these ids, pass it to ContextCompat.getColor or
	 * Resources.getColor. Passing the raw id to a method such as setTextColor or
	 * setBackgroundColor would treat the id number itself as an ARGB value.
	 */
	public static final int tmps_transparent = com.quarivik.wifisdkuipack.R.color.tmps_transparent;
	public static final int tmps_inputprompt_text = com.quarivik.wifisdkuipack.R.color.tmps_inputprompt_text;
	public static final int tmps_tips_text = com.quarivik.wifisdkuipack.R.color.tmps_tips_text;
	public static final int tmps_tips_shadow = com.quarivik.wifisdkuipack.R.color.tmps_tips_shadow;
	/**
	 * The yellow info bar has both a pressed and a default entry, while the green one has only a
	 * default. A pressed color for green would need a new resource as well as a new field here.
	 */
	public static final int tmps_tips_info_bar_yellow_press = com.quarivik.wifisdkuipack.R.color.tmps_tips_info_bar_yellow_press;
	public static final int tmps_tips_info_bar_yellow_default = com.quarivik.wifisdkuipack.R.color.tmps_tips_info_bar_yellow_default;
	public static final int tmps_tips_info_bar_green_default = com.quarivik.wifisdkuipack.R.color.tmps_tips_info_bar_green_default;

	/**
	 * The tmps_dialog_bg_ set is separate from the tmps_q_dialog_bg_ entries further down. For
	 * example, tmps_dialog_bg_red and tmps_q_dialog_bg_red are two resources with two ids, so
	 * editing one color leaves the other unchanged.
	 */
	public static final int tmps_dialog_bg_err = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_err;
	public static final int tmps_dialog_bg_green = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_green;
	public static final int tmps_dialog_bg_red = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_red;
	public static final int tmps_dialog_bg_yellow = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_yellow;
	public static final int tmps_dialog_bg_blue = com.quarivik.wifisdkuipack.R.color.tmps_dialog_bg_blue;
	
	/**
	 * From here through the green entries, each _text color has a _shadow sibling with the same
	 * stem. The two are independent ids, so recoloring a text leaves its shadow as it was unless
	 * both resources change.
	 */
	public static final int tmps_normal_text = com.quarivik.wifisdkuipack.R.color.tmps_normal_text;
	public static final int tmps_normal_shadow = com.quarivik.wifisdkuipack.R.color.tmps_normal_shadow;
	public static final int tmps_white_text = com.quarivik.wifisdkuipack.R.color.tmps_white_text;
	public static final int tmps_white_shadow = com.quarivik.wifisdkuipack.R.color.tmps_white_shadow;
	public static final int tmps_red_text = com.quarivik.wifisdkuipack.R.color.tmps_red_text;
	public static final int tmps_red_shadow = com.quarivik.wifisdkuipack.R.color.tmps_red_shadow;
	public static final int tmps_blue_text = com.quarivik.wifisdkuipack.R.color.tmps_blue_text;
	public static final int tmps_blue_shadow = com.quarivik.wifisdkuipack.R.color.tmps_blue_shadow;
	
	/**
	 * tmps_disable_text and tmps_disable_text_white are two separate disabled-text colors, and
	 * only the first has a shadow entry.
	 */
	public static final int tmps_disable_text = com.quarivik.wifisdkuipack.R.color.tmps_disable_text;
	public static final int tmps_disable_shadow = com.quarivik.wifisdkuipack.R.color.tmps_disable_shadow;
	public static final int tmps_disable_text_white = com.quarivik.wifisdkuipack.R.color.tmps_disable_text_white;
	public static final int tmps_green_text = com.quarivik.wifisdkuipack.R.color.tmps_green_text;
	public static final int tmps_green_shadow = com.quarivik.wifisdkuipack.R.color.tmps_green_shadow;
	
	public static final int tmps_secondary_text = com.quarivik.wifisdkuipack.R.color.tmps_secondary_text;
	public static final int tmps_secondary_shadow = com.quarivik.wifisdkuipack.R.color.tmps_secondary_shadow;
	public static final int tmps_dashedline = com.quarivik.wifisdkuipack.R.color.tmps_dashedline;
	//淡蓝，暗淡
	public static final int tmps_blue_flow = com.quarivik.wifisdkuipack.R.color.tmps_blue_flow;
	public static final int tmps_dark_blue_flow = com.quarivik.wifisdkuipack.R.color.tmps_dark_blue_flow;
	//绿、蓝、红、黄背景色
	public static final int tmps_green_bg = com.quarivik.wifisdkuipack.R.color.tmps_green_bg;
	public static final int tmps_blue_bg = com.quarivik.wifisdkuipack.R.color.tmps_blue_bg;
	public static final int tmps_yellow_bg = com.quarivik.wifisdkuipack.R.color.tmps_yellow_bg;
	public static final int tmps_red_bg = com.quarivik.wifisdkuipack.R.color.tmps_red_bg;
	
	/**
	 * Red appears here under several names, among them tmps_red_text, tmps_red_text_color,
	 * tmps_text_red, tmps_common_text_red and tmps_uilib_text_red. Each is its own resource with
	 * its own id, so nothing in this table shows whether they share a value.
	 */
	public static final int tmps_yellow_text = com.quarivik.wifisdkuipack.R.color.tmps_yellow_text;
	public static final int tmps_q_dialog_bg_white = com.quarivik.wifisdkuipack.R.color.tmps_q_dialog_bg_white;
	public static final int tmps_bgColor = com.quarivik.wifisdkuipack.R.color.tmps_bgColor;
	public static final int tmps_fillColor = com.quarivik.wifisdkuipack.R.color.tmps_fillColor;
	public static final int tmps_textColor = com.quarivik.wifisdkuipack.R.color.tmps_textColor;
	public static final int tmps_coverColor = com.quarivik.wifisdkuipack.R.color.tmps_coverColor;
	public static final int tmps_red_text_color = com.quarivik.wifisdkuipack.R.color.tmps_red_text_color;
	
	/**
	 * The khaki and white button colors each come as a default, pressed and disable triple of
	 * separate ids, and the white set adds a stroke color. Restyling one state changes only that
	 * state's resource.
	 */
	public static final int tmps_button_khaki_bg_default = com.quarivik.wifisdkuipack.R.color.tmps_button_khaki_bg_default;
	public static final int tmps_button_khaki_bg_pressed = com.quarivik.wifisdkuipack.R.color.tmps_button_khaki_bg_pressed;
	public static final int tmps_button_khaki_bg_disable = com.quarivik.wifisdkuipack.R.color.tmps_button_khaki_bg_disable;
	public static final int tmps_button_white_bg_default = com.quarivik.wifisdkuipack.R.color.tmps_button_white_bg_default;
	public static final int tmps_button_white_bg_pressed = com.quarivik.wifisdkuipack.R.color.tmps_button_white_bg_pressed;
	public static final int tmps_button_white_bg_disable = com.quarivik.wifisdkuipack.R.color.tmps_button_white_bg_disable;
	public static final int tmps_button_white_bg_stroke = com.quarivik.wifisdkuipack.R.color.tmps_button_white_bg_stroke;
	public static final int tmps_button_dialog_bg_default = com.quarivik.wifisdkuipack.R.color.tmps_button_dialog_bg_default;
	public static final int tmps_button_dialog_bg_pressed = com.quarivik.wifisdkuipack.R.color.tmps_button_dialog_bg_pressed;
	public static final int tmps_button_gray_bg = com.quarivik.wifisdkuipack.R.color.tmps_button_gray_bg;
	
	public static final int tmps_button_transparent_bg_stroke = com.quarivik.wifisdkuipack.R.color.tmps_button_transparent_bg_stroke;
	
	public static final int tmps_qloading_wifi_connect_color = com.quarivik.wifisdkuipack.R.color.tmps_qloading_wifi_connect_color;
	
	public static final int tmps_wifi_free_color = com.quarivik.wifisdkuipack.R.color.tmps_wifi_free_color;
	
	public static final int tmps_q_dialog_bg_yellow = com.quarivik.wifisdkuipack.R.color.tmps_q_dialog_bg_yellow;
	
	public static final int tmps_q_dialog_bg_red = com.quarivik.wifisdkuipack.R.color.tmps_q_dialog_bg_red;
	
	public static final int tmps_button_disable_white = com.quarivik.wifisdkuipack.R.color.tmps_button_disable_white;
	
	/**
	 * The tmps_common_text_ series covers eight named shades, from yellow through disable.
	 * tmps_common_text_disable and tmps_disable_text above are different resources despite the
	 * similar wording.
	 */
	public static final int tmps_common_text_yellow = com.quarivik.wifisdkuipack.R.color.tmps_common_text_yellow;
	public static final int tmps_common_text_red = com.quarivik.wifisdkuipack.R.color.tmps_common_text_red;
	public static final int tmps_common_text_green = com.quarivik.wifisdkuipack.R.color.tmps_common_text_green;
	public static final int tmps_common_text_blue = com.quarivik.wifisdkuipack.R.color.tmps_common_text_blue;
	public static final int tmps_common_text_gray = com.quarivik.wifisdkuipack.R.color.tmps_common_text_gray;
	public static final int tmps_common_text_ink = com.quarivik.wifisdkuipack.R.color.tmps_common_text_ink;
	public static final int tmps_common_text_white = com.quarivik.wifisdkuipack.R.color.tmps_common_text_white;
	public static final int tmps_common_text_disable = com.quarivik.wifisdkuipack.R.color.tmps_common_text_disable;
	
	public static final int tmps_toolbar_bg = com.quarivik.wifisdkuipack.R.color.tmps_toolbar_bg;
	
	public static final int tmps_body_bg = com.quarivik.wifisdkuipack.R.color.tmps_body_bg;
	
	public static final int tmps_color_light_gray = com.quarivik.wifisdkuipack.R.color.tmps_color_light_gray;
	public static final int tmps_color_gray = com.quarivik.wifisdkuipack.R.color.tmps_color_gray;

	/**
	 * Three parallel text palettes sit side by side: tmps_text_, tmps_uilib_text_ and the
	 * tmps_common_text_ series above. Each name resolves to its own id, so picking a palette means
	 * picking the matching field.
	 */
	public static final int tmps_text_blue = com.quarivik.wifisdkuipack.R.color.tmps_text_blue;
	public static final int tmps_text_red = com.quarivik.wifisdkuipack.R.color.tmps_text_red;
	public static final int tmps_text_green = com.quarivik.wifisdkuipack.R.color.tmps_text_green;
	public static final int tmps_text_gray = com.quarivik.wifisdkuipack.R.color.tmps_text_gray;
	public static final int tmps_text_yellow = com.quarivik.wifisdkuipack.R.color.tmps_text_yellow;
	public static final int tmps_text_white = com.quarivik.wifisdkuipack.R.color.tmps_text_white;
	public static final int tmps_text_black = com.quarivik.wifisdkuipack.R.color.tmps_text_black;

	/**
	 * The tmps_uilib_ palette is the widest here. Beyond the basic colors it adds silver, golden,
	 * pale golden and three translucent variants, and it ends with tmps_uilib_black_shadow, its
	 * only shadow entry.
	 */
	public static final int tmps_uilib_text_blue = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_blue;
	public static final int tmps_uilib_text_green = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_green;
	public static final int tmps_uilib_text_yellow = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_yellow;
	public static final int tmps_uilib_text_red = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_red;
	public static final int tmps_uilib_text_gray = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_gray;
	public static final int tmps_uilib_text_white = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_white;
	public static final int tmps_uilib_text_black = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_black;
	public static final int tmps_uilib_text_silver = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_silver;
	public static final int tmps_uilib_text_golden = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_golden;
	public static final int tmps_uilib_text_pale_golden = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_pale_golden;
	public static final int tmps_uilib_text_blue_translucent = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_blue_translucent;
	public static final int tmps_uilib_text_yellow_translucent = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_yellow_translucent;
	public static final int tmps_uilib_text_white_translucent = com.quarivik.wifisdkuipack.R.color.tmps_uilib_text_white_translucent;
	public static final int tmps_uilib_black_shadow = com.quarivik.wifisdkuipack.R.color.tmps_uilib_black_shadow;

	/**
	 * tmps_feeds_primary_color and tmps_raltara_primary_color are two separate primary colors.
	 * Moving a screen from one to the other means changing which field its code references, since
	 * neither id points at the other.
	 */
	public static final int tmps_feeds_primary_color = com.quarivik.wifisdkuipack.R.color.tmps_feeds_primary_color;
	//wifi sdk 走的主色调
	public static final int tmps_raltara_primary_color = com.quarivik.wifisdkuipack.R.color.tmps_raltara_primary_color;
	
	/**
	 * To add a color, add one more line of the same form, with the field name matching the
	 * resource name exactly.
	 */
	public static final int tmps_vl_color = com.quarivik.wifisdkuipack.R.color.tmps_vl_color;

}
