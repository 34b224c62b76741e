/*
 * Re-exports integer style identifiers from the UI pack's R$style class under identical names in
 * this package, so code here can read them from one local class. There are no methods and no
 * mutable state: each public static final int takes the value of the dependency field it names. If
 * that field is a compile-time constant, javac copies its value in here and the field is a
 * constant too. Otherwise the value is read when this class is first initialized. No initializer
 * reads another field of this class, so the fields' order and grouping carry no meaning to the
 * compiler; they follow name prefixes only.
 */
package com.tencent.raltara.services;

/**
 * 将依赖包中的style引用引入，用户可以通过R$style.tmps_a_black的方式
 * 直接获取style的id
 */
public final class R$style
{
	/**
	 * Each field copies the identifier of the style with the same name in
	 * com.quarivik.wifisdkuipack.R$style, so callers can use this class instead of referring to the UI
	 * package's class directly. The name on the right must match a field that exists there, or
	 * this class will not compile.
	 */
	public static final int bg_line_white_text_black_m = com.quarivik.wifisdkuipack.R$style.bg_line_white_text_black_m;
	/**
	 * Like the field above, this name has no tmps_ prefix. The left-hand name is the one callers
	 * use, and it has been kept equal to the source name. Renaming it here breaks every caller but
	 * leaves the dependency untouched. Renaming it only on the right points the field at a
	 * different source field, or fails to compile if no such field exists.
	 */
	public static final int F_List_SubTitle_Warning = com.quarivik.wifisdkuipack.R$style.F_List_SubTitle_Warning;
	/**
	 * First of the tmps_a_ group. It has fourteen entries: black, blue, blue_translucent, golden,
	 * gray, green, pale_golden, red, silver, white, white_shadow, white_translucent, yellow and
	 * yellow_translucent. Among the single-letter prefixes a to f shown here, white_shadow exists
	 * only under tmps_a_. A caller that expects the same suffix under every letter must not assume
	 * tmps_b_white_shadow or the others exist.
	 */
	public static final int tmps_a_black = com.quarivik.wifisdkuipack.R$style.tmps_a_black;
	public static final int tmps_a_blue = com.quarivik.wifisdkuipack.R$style.tmps_a_blue;
	public static final int tmps_a_blue_translucent = com.quarivik.wifisdkuipack.R$style.tmps_a_blue_translucent;
	public static final int tmps_a_golden = com.quarivik.wifisdkuipack.R$style.tmps_a_golden;
	public static final int tmps_a_gray = com.quarivik.wifisdkuipack.R$style.tmps_a_gray;
	public static final int tmps_a_green = com.quarivik.wifisdkuipack.R$style.tmps_a_green;
	public static final int tmps_a_pale_golden = com.quarivik.wifisdkuipack.R$style.tmps_a_pale_golden;
	public static final int tmps_a_red = com.quarivik.wifisdkuipack.R$style.tmps_a_red;
	public static final int tmps_a_silver = com.quarivik.wifisdkuipack.R$style.tmps_a_silver;
	public static final int tmps_a_white = com.quarivik.wifisdkuipack.R$style.tmps_a_white;
	/**
	 * This is the one suffix that has no counterpart under the b, c, d, e or f prefixes. Removing
	 * or renaming it affects only this group.
	 */
	public static final int tmps_a_white_shadow = com.quarivik.wifisdkuipack.R$style.tmps_a_white_shadow;
	public static final int tmps_a_white_translucent = com.quarivik.wifisdkuipack.R$style.tmps_a_white_translucent;
	public static final int tmps_a_yellow = com.quarivik.wifisdkuipack.R$style.tmps_a_yellow;
	public static final int tmps_a_yellow_translucent = com.quarivik.wifisdkuipack.R$style.tmps_a_yellow_translucent;
	/**
	 * The tmps_b_ group has the same thirteen suffixes as tmps_a_, without white_shadow. For
	 * example, tmps_b_red holds exactly the value of the dependency's tmps_b_red and has no link
	 * to tmps_a_red. Two fields share a value only if the dependency gives them one.
	 */
	public static final int tmps_b_black = com.quarivik.wifisdkuipack.R$style.tmps_b_black;
	public static final int tmps_b_blue = com.quarivik.wifisdkuipack.R$style.tmps_b_blue;
	public static final int tmps_b_blue_translucent = com.quarivik.wifisdkuipack.R$style.tmps_b_blue_translucent;
	public static final int tmps_b_golden = com.quarivik.wifisdkuipack.R$style.tmps_b_golden;
	public static final int tmps_b_gray = com.quarivik.wifisdkuipack.R$style.tmps_b_gray;
	public static final int tmps_b_green = com.quarivik.wifisdkuipack.R$style.tmps_b_green;
	public static final int tmps_b_pale_golden = com.quarivik.wifisdkuipack.R$style.tmps_b_pale_golden;
	public static final int tmps_b_red = com.quarivik.wifisdkuipack.R$style.tmps_b_red;
	public static final int tmps_b_silver = com.quarivik.wifisdkuipack.R$style.tmps_b_silver;
	public static final int tmps_b_white = com.quarivik.wifisdkuipack.R$style.tmps_b_white;
	public static final int tmps_b_white_translucent = com.quarivik.wifisdkuipack.R$style.tmps_b_white_translucent;
	public static final int tmps_b_yellow = com.quarivik.wifisdkuipack.R$style.tmps_b_yellow;
	public static final int tmps_b_yellow_translucent = com.quarivik.wifisdkuipack.R$style.tmps_b_yellow_translucent;
	/**
	 * Start of the tmps_c_ group. It uses the same thirteen suffixes as tmps_b_, in the same
	 * order: black through yellow_translucent.
	 */
	public static final int tmps_c_black = com.quarivik.wifisdkuipack.R$style.tmps_c_black;
	public static final int tmps_c_blue = com.quarivik.wifisdkuipack.R$style.tmps_c_blue;
	public static final int tmps_c_blue_translucent = com.quarivik.wifisdkuipack.R$style.tmps_c_blue_translucent;
	public static final int tmps_c_golden = com.quarivik.wifisdkuipack.R$style.tmps_c_golden;
	public static final int tmps_c_gray = com.quarivik.wifisdkuipack.R$style.tmps_c_gray;
	public static final int tmps_c_green = com.quarivik.wifisdkuipack.R$style.tmps_c_green;
	public static final int tmps_c_pale_golden = com.quarivik.wifisdkuipack.R$style.tmps_c_pale_golden;
	public static final int tmps_c_red = com.quarivik.wifisdkuipack.R$style.tmps_c_red;
	public static final int tmps_c_silver = com.quarivik.wifisdkuipack.R$style.tmps_c_silver;
	public static final int tmps_c_white = com.quarivik.wifisdkuipack.R$style.tmps_c_white;
	public static final int tmps_c_white_translucent = com.quarivik.wifisdkuipack.R$style.tmps_c_white_translucent;
	public static final int tmps_c_yellow = com.quarivik.wifisdkuipack.R$style.tmps_c_yellow;
	public static final int tmps_c_yellow_translucent = com.quarivik.wifisdkuipack.R$style.tmps_c_yellow_translucent;
	/**
	 * Start of the tmps_d_ group, again with the thirteen suffixes of tmps_b_. Keeping the suffix
	 * order identical across letters makes a missing entry easy to spot when the lists are
	 * compared side by side.
	 */
	public static final int tmps_d_black = com.quarivik.wifisdkuipack.R$style.tmps_d_black;
	public static final int tmps_d_blue = com.quarivik.wifisdkuipack.R$style.tmps_d_blue;
	public static final int tmps_d_blue_translucent = com.quarivik.wifisdkuipack.R$style.tmps_d_blue_translucent;
	public static final int tmps_d_golden = com.quarivik.wifisdkuipack.R$style.tmps_d_golden;
	public static final int tmps_d_gray = com.quarivik.wifisdkuipack.R$style.tmps_d_gray;
	public static final int tmps_d_green = com.quarivik.wifisdkuipack.R$style.tmps_d_green;
	public static final int tmps_d_pale_golden = com.quarivik.wifisdkuipack.R$style.tmps_d_pale_golden;
	public static final int tmps_d_red = com.quarivik.wifisdkuipack.R$style.tmps_d_red;
	public static final int tmps_d_silver = com.quarivik.wifisdkuipack.R$style.tmps_d_silver;
	public static final int tmps_d_white = com.quarivik.wifisdkuipack.R$style.tmps_d_white;
	public static final int tmps_d_white_translucent = com.quarivik.wifisdkuipack.R$style.tmps_d_white_translucent;
	public static final int tmps_d_yellow = com.quarivik.wifisdkuipack.R$style.tmps_d_yellow;
	public static final int tmps_d_yellow_translucent = com.quarivik.wifisdkuipack.R$style.tmps_d_yellow_translucent;
	/**
	 * Start of the tmps_e_ group. This is the last of the single-letter blocks that sit together;
	 * the tmps_f_ block of the same shape comes further down, after the numbered and capitalised
	 * names.
	 */
	public static final int tmps_e_black = com.quarivik.wifisdkuipack.R$style.tmps_e_black;
	public static final int tmps_e_blue = com.quarivik.wifisdkuipack.R$style.tmps_e_blue;
	public static final int tmps_e_blue_translucent = com.quarivik.wifisdkuipack.R$style.tmps_e_blue_translucent;
	public static final int tmps_e_golden = com.quarivik.wifisdkuipack.R$style.tmps_e_golden;
	public static final int tmps_e_gray = com.quarivik.wifisdkuipack.R$style.tmps_e_gray;
	public static final int tmps_e_green = com.quarivik.wifisdkuipack.R$style.tmps_e_green;
	public static final int tmps_e_pale_golden = com.quarivik.wifisdkuipack.R$style.tmps_e_pale_golden;
	public static final int tmps_e_red = com.quarivik.wifisdkuipack.R$style.tmps_e_red;
	public static final int tmps_e_silver = com.quarivik.wifisdkuipack.R$style.tmps_e_silver;
	public static final int tmps_e_white = com.quarivik.wifisdkuipack.R$style.tmps_e_white;
	public static final int tmps_e_white_translucent = com.quarivik.wifisdkuipack.R$style.tmps_e_white_translucent;
	public static final int tmps_e_yellow = com.quarivik.wifisdkuipack.R$style.tmps_e_yellow;
	public static final int tmps_e_yellow_translucent = com.quarivik.wifisdkuipack.R$style.tmps_e_yellow_translucent;
	/**
	 * From here the names carry a number after tmps_f: 16, 18, 22, 24, 28 and 32. The suffix sets
	 * differ per number and are not a full grid. For example, f16 has only inputprompt, secondary
	 * and white, while f22 has ten entries. A caller building a name from a number and a suffix
	 * must check that the combination is declared here.
	 */
	public static final int tmps_f16_inputprompt = com.quarivik.wifisdkuipack.R$style.tmps_f16_inputprompt;
	public static final int tmps_f16_secondary = com.quarivik.wifisdkuipack.R$style.tmps_f16_secondary;
	public static final int tmps_f16_white = com.quarivik.wifisdkuipack.R$style.tmps_f16_white;
	/**
	 * The f18 set: blue, green, normal, red, secondary, tips_s, white and yellow. It is the only
	 * numbered set with a tips_ entry.
	 */
	public static final int tmps_f18_blue = com.quarivik.wifisdkuipack.R$style.tmps_f18_blue;
	public static final int tmps_f18_green = com.quarivik.wifisdkuipack.R$style.tmps_f18_green;
	public static final int tmps_f18_normal = com.quarivik.wifisdkuipack.R$style.tmps_f18_normal;
	public static final int tmps_f18_red = com.quarivik.wifisdkuipack.R$style.tmps_f18_red;
	public static final int tmps_f18_secondary = com.quarivik.wifisdkuipack.R$style.tmps_f18_secondary;
	public static final int tmps_f18_tips_s = com.quarivik.wifisdkuipack.R$style.tmps_f18_tips_s;
	public static final int tmps_f18_white = com.quarivik.wifisdkuipack.R$style.tmps_f18_white;
	public static final int tmps_f18_yellow = com.quarivik.wifisdkuipack.R$style.tmps_f18_yellow;
	/**
	 * The f22 set is the largest numbered one: blue, blue_s, disable, disable_s, disable_white,
	 * normal, red, secondary, secondary_s and white_s. Some suffixes come both with and without a
	 * trailing _s, and each form is a separate field.
	 */
	public static final int tmps_f22_blue = com.quarivik.wifisdkuipack.R$style.tmps_f22_blue;
	public static final int tmps_f22_blue_s = com.quarivik.wifisdkuipack.R$style.tmps_f22_blue_s;
	public static final int tmps_f22_disable = com.quarivik.wifisdkuipack.R$style.tmps_f22_disable;
	public static final int tmps_f22_disable_s = com.quarivik.wifisdkuipack.R$style.tmps_f22_disable_s;
	public static final int tmps_f22_disable_white = com.quarivik.wifisdkuipack.R$style.tmps_f22_disable_white;
	public static final int tmps_f22_normal = com.quarivik.wifisdkuipack.R$style.tmps_f22_normal;
	public static final int tmps_f22_red = com.quarivik.wifisdkuipack.R$style.tmps_f22_red;
	public static final int tmps_f22_secondary = com.quarivik.wifisdkuipack.R$style.tmps_f22_secondary;
	public static final int tmps_f22_secondary_s = com.quarivik.wifisdkuipack.R$style.tmps_f22_secondary_s;
	public static final int tmps_f22_white_s = com.quarivik.wifisdkuipack.R$style.tmps_f22_white_s;
	/**
	 * The f24 set: blue, blue_s, disable_s, normal, normal_s, secondary and white_s. It has no
	 * plain disable entry, unlike f22.
	 */
	public static final int tmps_f24_blue = com.quarivik.wifisdkuipack.R$style.tmps_f24_blue;
	public static final int tmps_f24_blue_s = com.quarivik.wifisdkuipack.R$style.tmps_f24_blue_s;
	public static final int tmps_f24_disable_s = com.quarivik.wifisdkuipack.R$style.tmps_f24_disable_s;
	public static final int tmps_f24_normal = com.quarivik.wifisdkuipack.R$style.tmps_f24_normal;
	public static final int tmps_f24_normal_s = com.quarivik.wifisdkuipack.R$style.tmps_f24_normal_s;
	public static final int tmps_f24_secondary = com.quarivik.wifisdkuipack.R$style.tmps_f24_secondary;
	public static final int tmps_f24_white_s = com.quarivik.wifisdkuipack.R$style.tmps_f24_white_s;
	/**
	 * The f28 set has four entries (normal, red_s, secondary, white_s). The f32 set below has
	 * three (green_s, normal_s, white_s).
	 */
	public static final int tmps_f28_normal = com.quarivik.wifisdkuipack.R$style.tmps_f28_normal;
	public static final int tmps_f28_red_s = com.quarivik.wifisdkuipack.R$style.tmps_f28_red_s;
	public static final int tmps_f28_secondary = com.quarivik.wifisdkuipack.R$style.tmps_f28_secondary;
	public static final int tmps_f28_white_s = com.quarivik.wifisdkuipack.R$style.tmps_f28_white_s;
	public static final int tmps_f32_green_s = com.quarivik.wifisdkuipack.R$style.tmps_f32_green_s;
	public static final int tmps_f32_normal_s = com.quarivik.wifisdkuipack.R$style.tmps_f32_normal_s;
	public static final int tmps_f32_white_s = com.quarivik.wifisdkuipack.R$style.tmps_f32_white_s;
	/**
	 * Names below start with tmps_F_, using a capital F. Java identifiers are case-sensitive, so
	 * tmps_F_ names never clash with the lowercase tmps_f_ block further down. For example,
	 * tmps_F_Text and a hypothetical tmps_f_Text would be two distinct fields. Every capitalised
	 * name must match the dependency's spelling exactly, including case.
	 */
	public static final int tmps_F_A_Showcase_SubTitle_Blue = com.quarivik.wifisdkuipack.R$style.tmps_F_A_Showcase_SubTitle_Blue;
	public static final int tmps_F_A_Showcase_SubTitle_Green = com.quarivik.wifisdkuipack.R$style.tmps_F_A_Showcase_SubTitle_Green;
	public static final int tmps_F_A_Showcase_SubTitle_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_A_Showcase_SubTitle_Normal;
	public static final int tmps_F_A_Showcase_SubTitle_Red = com.quarivik.wifisdkuipack.R$style.tmps_F_A_Showcase_SubTitle_Red;
	public static final int tmps_F_A_Showcase_Title = com.quarivik.wifisdkuipack.R$style.tmps_F_A_Showcase_Title;
	/**
	 * The tmps_F_B_ names mix Infobar, Showcase and Tabbar entries. Pressed and Normal pairs, such
	 * as Tabbar_Normal and Tabbar_Pressed, are independent fields; nothing here ties one to the
	 * other.
	 */
	public static final int tmps_F_B_Infobar = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Infobar;
	public static final int tmps_F_B_Infobar_Tips = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Infobar_Tips;
	public static final int tmps_F_B_Infobar_Tips_Pressed = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Infobar_Tips_Pressed;
	public static final int tmps_F_B_Showcase_Subtitle = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Showcase_Subtitle;
	public static final int tmps_F_B_Showcase_Title_Danger = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Showcase_Title_Danger;
	public static final int tmps_F_B_Showcase_Title_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Showcase_Title_Normal;
	public static final int tmps_F_B_Showcase_Title_Warning = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Showcase_Title_Warning;
	public static final int tmps_F_B_Tabbar_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Tabbar_Normal;
	public static final int tmps_F_B_Tabbar_Pressed = com.quarivik.wifisdkuipack.R$style.tmps_F_B_Tabbar_Pressed;
	/**
	 * The Btn_Loading names differ in case among themselves: Red and White are capitalised, while
	 * blue, ing and ink are lowercase. Each must be written exactly as shown, or the reference
	 * will not resolve.
	 */
	public static final int tmps_F_Btn_Loading_Red = com.quarivik.wifisdkuipack.R$style.tmps_F_Btn_Loading_Red;
	public static final int tmps_F_Btn_Loading_White = com.quarivik.wifisdkuipack.R$style.tmps_F_Btn_Loading_White;
	public static final int tmps_F_Btn_Loading_blue = com.quarivik.wifisdkuipack.R$style.tmps_F_Btn_Loading_blue;
	public static final int tmps_F_Btn_Loading_ing = com.quarivik.wifisdkuipack.R$style.tmps_F_Btn_Loading_ing;
	public static final int tmps_F_Btn_Loading_ink = com.quarivik.wifisdkuipack.R$style.tmps_F_Btn_Loading_ink;
	public static final int tmps_F_Btn_Switch_Closed = com.quarivik.wifisdkuipack.R$style.tmps_F_Btn_Switch_Closed;
	public static final int tmps_F_Btn_Switch_Open = com.quarivik.wifisdkuipack.R$style.tmps_F_Btn_Switch_Open;
	public static final int tmps_F_Btn_Switch_Warning = com.quarivik.wifisdkuipack.R$style.tmps_F_Btn_Switch_Warning;
	/**
	 * The tmps_F_C_ and tmps_F_DropList_ entries follow. Within DropList, the SubTitle variants
	 * use Danger and Warning but lowercase normal, so the names are not uniform in case.
	 */
	public static final int tmps_F_C_Showcase_Subtitle_Danger = com.quarivik.wifisdkuipack.R$style.tmps_F_C_Showcase_Subtitle_Danger;
	public static final int tmps_F_C_Showcase_Subtitle_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_C_Showcase_Subtitle_Normal;
	public static final int tmps_F_C_Showcase_Subtitle_Safe = com.quarivik.wifisdkuipack.R$style.tmps_F_C_Showcase_Subtitle_Safe;
	public static final int tmps_F_C_Showcase_Title_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_C_Showcase_Title_Normal;
	public static final int tmps_F_DropList_Detail = com.quarivik.wifisdkuipack.R$style.tmps_F_DropList_Detail;
	public static final int tmps_F_DropList_SubTitle_Danger = com.quarivik.wifisdkuipack.R$style.tmps_F_DropList_SubTitle_Danger;
	public static final int tmps_F_DropList_SubTitle_Warning = com.quarivik.wifisdkuipack.R$style.tmps_F_DropList_SubTitle_Warning;
	public static final int tmps_F_DropList_SubTitle_normal = com.quarivik.wifisdkuipack.R$style.tmps_F_DropList_SubTitle_normal;
	public static final int tmps_F_DropList_Title = com.quarivik.wifisdkuipack.R$style.tmps_F_DropList_Title;
	/**
	 * The Floating entries: Function, Number, Number_Danger, Process, Sub_Text, Text, Title, Unit
	 * and Unit_Danger. Only Number and Unit have a _Danger variant.
	 */
	public static final int tmps_F_Floating_Function = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Function;
	public static final int tmps_F_Floating_Number = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Number;
	public static final int tmps_F_Floating_Number_Danger = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Number_Danger;
	public static final int tmps_F_Floating_Process = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Process;
	public static final int tmps_F_Floating_Sub_Text = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Sub_Text;
	public static final int tmps_F_Floating_Text = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Text;
	public static final int tmps_F_Floating_Title = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Title;
	public static final int tmps_F_Floating_Unit = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Unit;
	public static final int tmps_F_Floating_Unit_Danger = com.quarivik.wifisdkuipack.R$style.tmps_F_Floating_Unit_Danger;
	public static final int tmps_F_Icon_Text = com.quarivik.wifisdkuipack.R$style.tmps_F_Icon_Text;
	public static final int tmps_F_Input_Disable = com.quarivik.wifisdkuipack.R$style.tmps_F_Input_Disable;
	public static final int tmps_F_Input_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_Input_Normal;
	/**
	 * Keyboard, Link and List entries. tmps_F_List_SubTitle_Danger and _Normal are declared here,
	 * while the matching Warning entry is the unprefixed F_List_SubTitle_Warning at the top of the
	 * class.
	 */
	public static final int tmps_F_Keyboard_Number_Default = com.quarivik.wifisdkuipack.R$style.tmps_F_Keyboard_Number_Default;
	public static final int tmps_F_Keyboard_Number_Pressed = com.quarivik.wifisdkuipack.R$style.tmps_F_Keyboard_Number_Pressed;
	public static final int tmps_F_Link = com.quarivik.wifisdkuipack.R$style.tmps_F_Link;
	public static final int tmps_F_List_Detail_Blue = com.quarivik.wifisdkuipack.R$style.tmps_F_List_Detail_Blue;
	public static final int tmps_F_List_Detail_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_List_Detail_Normal;
	public static final int tmps_F_List_SubTitle_Danger = com.quarivik.wifisdkuipack.R$style.tmps_F_List_SubTitle_Danger;
	public static final int tmps_F_List_SubTitle_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_List_SubTitle_Normal;
	public static final int tmps_F_List_Title = com.quarivik.wifisdkuipack.R$style.tmps_F_List_Title;
	public static final int tmps_F_Open_Guide = com.quarivik.wifisdkuipack.R$style.tmps_F_Open_Guide;
	/**
	 * The Pop_Up entries. Title comes in Blue and White forms, and Btn in Blue and Normal forms.
	 * Each is a separate copied identifier.
	 */
	public static final int tmps_F_Pop_Up_Btn_Blue = com.quarivik.wifisdkuipack.R$style.tmps_F_Pop_Up_Btn_Blue;
	public static final int tmps_F_Pop_Up_Btn_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_Pop_Up_Btn_Normal;
	public static final int tmps_F_Pop_Up_Detail = com.quarivik.wifisdkuipack.R$style.tmps_F_Pop_Up_Detail;
	public static final int tmps_F_Pop_Up_Loading = com.quarivik.wifisdkuipack.R$style.tmps_F_Pop_Up_Loading;
	public static final int tmps_F_Pop_Up_Tips = com.quarivik.wifisdkuipack.R$style.tmps_F_Pop_Up_Tips;
	public static final int tmps_F_Pop_Up_Title_Blue = com.quarivik.wifisdkuipack.R$style.tmps_F_Pop_Up_Title_Blue;
	public static final int tmps_F_Pop_Up_Title_White = com.quarivik.wifisdkuipack.R$style.tmps_F_Pop_Up_Title_White;
	/**
	 * Step, Text, Tips, Titlebar, Toast and Toolbar entries follow. The Toolbar_White pair
	 * (Disable, Normal) and Toolbar_Blue_Normal are independent fields.
	 */
	public static final int tmps_F_Step_Text_Default = com.quarivik.wifisdkuipack.R$style.tmps_F_Step_Text_Default;
	public static final int tmps_F_Step_Text_Focus = com.quarivik.wifisdkuipack.R$style.tmps_F_Step_Text_Focus;
	public static final int tmps_F_Text = com.quarivik.wifisdkuipack.R$style.tmps_F_Text;
	public static final int tmps_F_Text_Title = com.quarivik.wifisdkuipack.R$style.tmps_F_Text_Title;
	public static final int tmps_F_Tips_Title = com.quarivik.wifisdkuipack.R$style.tmps_F_Tips_Title;
	public static final int tmps_F_Titlebar_Title = com.quarivik.wifisdkuipack.R$style.tmps_F_Titlebar_Title;
	public static final int tmps_F_Toast = com.quarivik.wifisdkuipack.R$style.tmps_F_Toast;
	public static final int tmps_F_Toolbar_Blue_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_Toolbar_Blue_Normal;
	public static final int tmps_F_Toolbar_White_Disable = com.quarivik.wifisdkuipack.R$style.tmps_F_Toolbar_White_Disable;
	public static final int tmps_F_Toolbar_White_Normal = com.quarivik.wifisdkuipack.R$style.tmps_F_Toolbar_White_Normal;
	/**
	 * The last two capitalised entries have lowercase words after tmps_F_ (accelerate_list_normal,
	 * accelerate_list_warning). Case must still match the dependency exactly.
	 */
	public static final int tmps_F_accelerate_list_normal = com.quarivik.wifisdkuipack.R$style.tmps_F_accelerate_list_normal;
	public static final int tmps_F_accelerate_list_warning = com.quarivik.wifisdkuipack.R$style.tmps_F_accelerate_list_warning;
	/**
	 * The tmps_f_ block uses the same thirteen colour suffixes as tmps_b_ to tmps_e_. Two
	 * tmps_F_setting_data_ entries are placed between pred and silver, so the colour list here is
	 * not contiguous. Moving them changes nothing, because no initializer refers to another field
	 * of this class.
	 */
	public static final int tmps_f_black = com.quarivik.wifisdkuipack.R$style.tmps_f_black;
	public static final int tmps_f_blue = com.quarivik.wifisdkuipack.R$style.tmps_f_blue;
	public static final int tmps_f_blue_translucent = com.quarivik.wifisdkuipack.R$style.tmps_f_blue_translucent;
	public static final int tmps_f_golden = com.quarivik.wifisdkuipack.R$style.tmps_f_golden;
	public static final int tmps_f_gray = com.quarivik.wifisdkuipack.R$style.tmps_f_gray;
	public static final int tmps_f_green = com.quarivik.wifisdkuipack.R$style.tmps_f_green;
	public static final int tmps_f_pale_golden = com.quarivik.wifisdkuipack.R$style.tmps_f_pale_golden;
	public static final int tmps_f_red = com.quarivik.wifisdkuipack.R$style.tmps_f_red;
	public static final int tmps_F_setting_data_big = com.quarivik.wifisdkuipack.R$style.tmps_F_setting_data_big;
	public static final int tmps_F_setting_data_small = com.quarivik.wifisdkuipack.R$style.tmps_F_setting_data_small;
	/**
	 * The tmps_f_ colour list resumes with silver through yellow_translucent, completing the same
	 * thirteen suffixes used by tmps_b_.
	 */
	public static final int tmps_f_silver = com.quarivik.wifisdkuipack.R$style.tmps_f_silver;
	public static final int tmps_f_white = com.quarivik.wifisdkuipack.R$style.tmps_f_white;
	public static final int tmps_f_white_translucent = com.quarivik.wifisdkuipack.R$style.tmps_f_white_translucent;
	public static final int tmps_f_yellow = com.quarivik.wifisdkuipack.R$style.tmps_f_yellow;
	public static final int tmps_f_yellow_translucent = com.quarivik.wifisdkuipack.R$style.tmps_f_yellow_translucent;
	/**
	 * Two dialog entries that share the tmps_q_dialog_ prefix and differ only in bottom versus
	 * center. Like every field here, each is a copied int with no behaviour attached in this
	 * class.
	 */
	public static final int tmps_q_dialog_bottom_anim_style = com.quarivik.wifisdkuipack.R$style.tmps_q_dialog_bottom_anim_style;
	public static final int tmps_q_dialog_center_anim_style = com.quarivik.wifisdkuipack.R$style.tmps_q_dialog_center_anim_style;
	/**
	 * The only name here with SwipeBackLayout in it. Its value is whatever the dependency declares
	 * under the same name.
	 */
	public static final int tmps_SwipeBackLayout = com.quarivik.wifisdkuipack.R$style.tmps_SwipeBackLayout;
	/**
	 * The tmps_bg_green_text_ block is a full grid of six text colours (black, gray, green, red,
	 * white, yellow) by six suffixes (l, m, s, xl, xs, xxs): 36 fields in all. For example,
	 * tmps_bg_green_text_red_xs sits at colour red, suffix xs. A caller may form any colour and
	 * suffix pair from these two lists, and it will exist.
	 */
	public static final int tmps_bg_green_text_black_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_black_l;
	public static final int tmps_bg_green_text_black_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_black_m;
	public static final int tmps_bg_green_text_black_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_black_s;
	public static final int tmps_bg_green_text_black_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_black_xl;
	public static final int tmps_bg_green_text_black_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_black_xs;
	public static final int tmps_bg_green_text_black_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_black_xxs;
	/**
	 * Gray text row of the bg_green grid: the same six suffixes in the same order as the black row
	 * above.
	 */
	public static final int tmps_bg_green_text_gray_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_gray_l;
	public static final int tmps_bg_green_text_gray_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_gray_m;
	public static final int tmps_bg_green_text_gray_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_gray_s;
	public static final int tmps_bg_green_text_gray_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_gray_xl;
	public static final int tmps_bg_green_text_gray_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_gray_xs;
	public static final int tmps_bg_green_text_gray_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_gray_xxs;
	public static final int tmps_bg_green_text_green_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_green_l;
	public static final int tmps_bg_green_text_green_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_green_m;
	public static final int tmps_bg_green_text_green_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_green_s;
	public static final int tmps_bg_green_text_green_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_green_xl;
	public static final int tmps_bg_green_text_green_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_green_xs;
	public static final int tmps_bg_green_text_green_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_green_xxs;
	/**
	 * Red text row of the bg_green grid, which continues through white and yellow to finish its 36
	 * entries.
	 */
	public static final int tmps_bg_green_text_red_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_red_l;
	public static final int tmps_bg_green_text_red_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_red_m;
	public static final int tmps_bg_green_text_red_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_red_s;
	public static final int tmps_bg_green_text_red_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_red_xl;
	public static final int tmps_bg_green_text_red_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_red_xs;
	public static final int tmps_bg_green_text_red_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_red_xxs;
	public static final int tmps_bg_green_text_white_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_white_l;
	public static final int tmps_bg_green_text_white_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_white_m;
	public static final int tmps_bg_green_text_white_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_white_s;
	public static final int tmps_bg_green_text_white_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_white_xl;
	public static final int tmps_bg_green_text_white_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_white_xs;
	public static final int tmps_bg_green_text_white_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_white_xxs;
	public static final int tmps_bg_green_text_yellow_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_yellow_l;
	public static final int tmps_bg_green_text_yellow_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_yellow_m;
	public static final int tmps_bg_green_text_yellow_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_yellow_s;
	public static final int tmps_bg_green_text_yellow_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_yellow_xl;
	public static final int tmps_bg_green_text_yellow_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_yellow_xs;
	public static final int tmps_bg_green_text_yellow_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_green_text_yellow_xxs;
	/**
	 * The tmps_bg_line_gray_text_ block is the same six-by-six grid as bg_green: six text colours
	 * times l, m, s, xl, xs, xxs. Every combination is present.
	 */
	public static final int tmps_bg_line_gray_text_black_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_black_l;
	public static final int tmps_bg_line_gray_text_black_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_black_m;
	public static final int tmps_bg_line_gray_text_black_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_black_s;
	public static final int tmps_bg_line_gray_text_black_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_black_xl;
	public static final int tmps_bg_line_gray_text_black_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_black_xs;
	public static final int tmps_bg_line_gray_text_black_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_black_xxs;
	public static final int tmps_bg_line_gray_text_gray_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_gray_l;
	public static final int tmps_bg_line_gray_text_gray_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_gray_m;
	public static final int tmps_bg_line_gray_text_gray_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_gray_s;
	public static final int tmps_bg_line_gray_text_gray_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_gray_xl;
	public static final int tmps_bg_line_gray_text_gray_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_gray_xs;
	public static final int tmps_bg_line_gray_text_gray_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_gray_xxs;
	public static final int tmps_bg_line_gray_text_green_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_green_l;
	public static final int tmps_bg_line_gray_text_green_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_green_m;
	public static final int tmps_bg_line_gray_text_green_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_green_s;
	public static final int tmps_bg_line_gray_text_green_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_green_xl;
	public static final int tmps_bg_line_gray_text_green_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_green_xs;
	public static final int tmps_bg_line_gray_text_green_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_green_xxs;
	/**
	 * Red text row of the bg_line_gray grid. Every row here keeps the suffix order l, m, s, xl,
	 * xs, xxs.
	 */
	public static final int tmps_bg_line_gray_text_red_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_red_l;
	public static final int tmps_bg_line_gray_text_red_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_red_m;
	public static final int tmps_bg_line_gray_text_red_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_red_s;
	public static final int tmps_bg_line_gray_text_red_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_red_xl;
	public static final int tmps_bg_line_gray_text_red_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_red_xs;
	public static final int tmps_bg_line_gray_text_red_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_red_xxs;
	public static final int tmps_bg_line_gray_text_white_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_white_l;
	public static final int tmps_bg_line_gray_text_white_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_white_m;
	public static final int tmps_bg_line_gray_text_white_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_white_s;
	public static final int tmps_bg_line_gray_text_white_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_white_xl;
	public static final int tmps_bg_line_gray_text_white_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_white_xs;
	public static final int tmps_bg_line_gray_text_white_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_white_xxs;
	public static final int tmps_bg_line_gray_text_yellow_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_yellow_l;
	public static final int tmps_bg_line_gray_text_yellow_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_yellow_m;
	public static final int tmps_bg_line_gray_text_yellow_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_yellow_s;
	public static final int tmps_bg_line_gray_text_yellow_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_yellow_xl;
	public static final int tmps_bg_line_gray_text_yellow_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_yellow_xs;
	public static final int tmps_bg_line_gray_text_yellow_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_gray_text_yellow_xxs;
	/**
	 * tmps_bg_line_green_text_ has only a white row, with the six usual suffixes. Other text
	 * colours on this background are not declared, so a name such as
	 * tmps_bg_line_green_text_black_m would not compile.
	 */
	public static final int tmps_bg_line_green_text_white_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_green_text_white_l;
	public static final int tmps_bg_line_green_text_white_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_green_text_white_m;
	public static final int tmps_bg_line_green_text_white_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_green_text_white_s;
	public static final int tmps_bg_line_green_text_white_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_green_text_white_xl;
	public static final int tmps_bg_line_green_text_white_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_green_text_white_xs;
	public static final int tmps_bg_line_green_text_white_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_green_text_white_xxs;
	/**
	 * tmps_bg_line_white_text_ starts with a black row holding five suffixes: l, s, xl, xs and
	 * xxs. The m entry for this combination is declared at the top of the class as
	 * bg_line_white_text_black_m, without the tmps_ prefix. No tmps_bg_line_white_text_black_m
	 * exists here, so callers must use the unprefixed name for that one.
	 */
	public static final int tmps_bg_line_white_text_black_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_black_l;
	public static final int tmps_bg_line_white_text_black_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_black_s;
	public static final int tmps_bg_line_white_text_black_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_black_xl;
	public static final int tmps_bg_line_white_text_black_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_black_xs;
	public static final int tmps_bg_line_white_text_black_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_black_xxs;
	/**
	 * From gray onward, the bg_line_white grid has all six suffixes per text colour: gray, green,
	 * red, white and yellow.
	 */
	public static final int tmps_bg_line_white_text_gray_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_gray_l;
	public static final int tmps_bg_line_white_text_gray_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_gray_m;
	public static final int tmps_bg_line_white_text_gray_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_gray_s;
	public static final int tmps_bg_line_white_text_gray_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_gray_xl;
	public static final int tmps_bg_line_white_text_gray_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_gray_xs;
	public static final int tmps_bg_line_white_text_gray_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_gray_xxs;
	public static final int tmps_bg_line_white_text_green_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_green_l;
	public static final int tmps_bg_line_white_text_green_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_green_m;
	public static final int tmps_bg_line_white_text_green_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_green_s;
	public static final int tmps_bg_line_white_text_green_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_green_xl;
	public static final int tmps_bg_line_white_text_green_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_green_xs;
	public static final int tmps_bg_line_white_text_green_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_green_xxs;
	public static final int tmps_bg_line_white_text_red_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_red_l;
	public static final int tmps_bg_line_white_text_red_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_red_m;
	public static final int tmps_bg_line_white_text_red_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_red_s;
	public static final int tmps_bg_line_white_text_red_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_red_xl;
	public static final int tmps_bg_line_white_text_red_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_red_xs;
	public static final int tmps_bg_line_white_text_red_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_red_xxs;
	/**
	 * White text on this background has its own row. The name pattern keeps background and text
	 * colour independent, so the two words may repeat.
	 */
	public static final int tmps_bg_line_white_text_white_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_white_l;
	public static final int tmps_bg_line_white_text_white_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_white_m;
	public static final int tmps_bg_line_white_text_white_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_white_s;
	public static final int tmps_bg_line_white_text_white_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_white_xl;
	public static final int tmps_bg_line_white_text_white_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_white_xs;
	public static final int tmps_bg_line_white_text_white_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_white_xxs;
	public static final int tmps_bg_line_white_text_yellow_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_yellow_l;
	public static final int tmps_bg_line_white_text_yellow_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_yellow_m;
	public static final int tmps_bg_line_white_text_yellow_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_yellow_s;
	public static final int tmps_bg_line_white_text_yellow_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_yellow_xl;
	public static final int tmps_bg_line_white_text_yellow_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_yellow_xs;
	public static final int tmps_bg_line_white_text_yellow_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_line_white_text_yellow_xxs;
	/**
	 * The tmps_bg_yellow_text_ block is again a full six-colour by six-suffix grid of 36 fields,
	 * shaped like bg_green and bg_line_gray.
	 */
	public static final int tmps_bg_yellow_text_black_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_black_l;
	public static final int tmps_bg_yellow_text_black_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_black_m;
	public static final int tmps_bg_yellow_text_black_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_black_s;
	public static final int tmps_bg_yellow_text_black_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_black_xl;
	public static final int tmps_bg_yellow_text_black_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_black_xs;
	public static final int tmps_bg_yellow_text_black_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_black_xxs;
	public static final int tmps_bg_yellow_text_gray_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_gray_l;
	public static final int tmps_bg_yellow_text_gray_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_gray_m;
	public static final int tmps_bg_yellow_text_gray_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_gray_s;
	public static final int tmps_bg_yellow_text_gray_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_gray_xl;
	public static final int tmps_bg_yellow_text_gray_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_gray_xs;
	public static final int tmps_bg_yellow_text_gray_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_gray_xxs;
	public static final int tmps_bg_yellow_text_green_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_green_l;
	public static final int tmps_bg_yellow_text_green_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_green_m;
	public static final int tmps_bg_yellow_text_green_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_green_s;
	public static final int tmps_bg_yellow_text_green_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_green_xl;
	public static final int tmps_bg_yellow_text_green_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_green_xs;
	public static final int tmps_bg_yellow_text_green_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_green_xxs;
	/**
	 * Red text row of the bg_yellow grid, followed by the white and yellow rows that close the bg_
	 * families.
	 */
	public static final int tmps_bg_yellow_text_red_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_red_l;
	public static final int tmps_bg_yellow_text_red_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_red_m;
	public static final int tmps_bg_yellow_text_red_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_red_s;
	public static final int tmps_bg_yellow_text_red_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_red_xl;
	public static final int tmps_bg_yellow_text_red_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_red_xs;
	public static final int tmps_bg_yellow_text_red_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_red_xxs;
	public static final int tmps_bg_yellow_text_white_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_white_l;
	public static final int tmps_bg_yellow_text_white_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_white_m;
	public static final int tmps_bg_yellow_text_white_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_white_s;
	public static final int tmps_bg_yellow_text_white_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_white_xl;
	public static final int tmps_bg_yellow_text_white_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_white_xs;
	public static final int tmps_bg_yellow_text_white_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_white_xxs;
	public static final int tmps_bg_yellow_text_yellow_l = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_yellow_l;
	public static final int tmps_bg_yellow_text_yellow_m = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_yellow_m;
	public static final int tmps_bg_yellow_text_yellow_s = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_yellow_s;
	public static final int tmps_bg_yellow_text_yellow_xl = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_yellow_xl;
	public static final int tmps_bg_yellow_text_yellow_xs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_yellow_xs;
	public static final int tmps_bg_yellow_text_yellow_xxs = com.quarivik.wifisdkuipack.R$style.tmps_bg_yellow_text_yellow_xxs;
	/**
	 * Two dialog title entries, black and green. No other colours are declared under
	 * tmps_dialog_title_.
	 */
	public static final int tmps_dialog_title_black = com.quarivik.wifisdkuipack.R$style.tmps_dialog_title_black;
	public static final int tmps_dialog_title_green = com.quarivik.wifisdkuipack.R$style.tmps_dialog_title_green;
	/**
	 * The tmps_text_ block has no background part. It has six colours (black, gray, green, red,
	 * white, yellow), each with eight suffixes: l, m, s, xl, xs, xxl, xxs and xxxxxxl. That makes
	 * 48 fields. Compared with the bg_ grids, only this block adds xxl and xxxxxxl, so those
	 * suffixes cannot be combined with any bg_ name.
	 */
	public static final int tmps_text_black_l = com.quarivik.wifisdkuipack.R$style.tmps_text_black_l;
	public static final int tmps_text_black_m = com.quarivik.wifisdkuipack.R$style.tmps_text_black_m;
	public static final int tmps_text_black_s = com.quarivik.wifisdkuipack.R$style.tmps_text_black_s;
	public static final int tmps_text_black_xl = com.quarivik.wifisdkuipack.R$style.tmps_text_black_xl;
	public static final int tmps_text_black_xs = com.quarivik.wifisdkuipack.R$style.tmps_text_black_xs;
	/**
	 * xxl and xxxxxxl are declared only in the tmps_text_ rows. Suffix order in each row is l, m,
	 * s, xl, xs, xxl, xxs, xxxxxxl.
	 */
	public static final int tmps_text_black_xxl = com.quarivik.wifisdkuipack.R$style.tmps_text_black_xxl;
	public static final int tmps_text_black_xxs = com.quarivik.wifisdkuipack.R$style.tmps_text_black_xxs;
	public static final int tmps_text_black_xxxxxxl = com.quarivik.wifisdkuipack.R$style.tmps_text_black_xxxxxxl;
	/**
	 * Gray row of the tmps_text_ grid, with the same eight suffixes as black.
	 */
	public static final int tmps_text_gray_l = com.quarivik.wifisdkuipack.R$style.tmps_text_gray_l;
	public static final int tmps_text_gray_m = com.quarivik.wifisdkuipack.R$style.tmps_text_gray_m;
	public static final int tmps_text_gray_s = com.quarivik.wifisdkuipack.R$style.tmps_text_gray_s;
	public static final int tmps_text_gray_xl = com.quarivik.wifisdkuipack.R$style.tmps_text_gray_xl;
	public static final int tmps_text_gray_xs = com.quarivik.wifisdkuipack.R$style.tmps_text_gray_xs;
	public static final int tmps_text_gray_xxl = com.quarivik.wifisdkuipack.R$style.tmps_text_gray_xxl;
	public static final int tmps_text_gray_xxs = com.quarivik.wifisdkuipack.R$style.tmps_text_gray_xxs;
	public static final int tmps_text_gray_xxxxxxl = com.quarivik.wifisdkuipack.R$style.tmps_text_gray_xxxxxxl;
	/**
	 * Green row of the tmps_text_ grid, eight suffixes.
	 */
	public static final int tmps_text_green_l = com.quarivik.wifisdkuipack.R$style.tmps_text_green_l;
	public static final int tmps_text_green_m = com.quarivik.wifisdkuipack.R$style.tmps_text_green_m;
	public static final int tmps_text_green_s = com.quarivik.wifisdkuipack.R$style.tmps_text_green_s;
	public static final int tmps_text_green_xl = com.quarivik.wifisdkuipack.R$style.tmps_text_green_xl;
	public static final int tmps_text_green_xs = com.quarivik.wifisdkuipack.R$style.tmps_text_green_xs;
	public static final int tmps_text_green_xxl = com.quarivik.wifisdkuipack.R$style.tmps_text_green_xxl;
	public static final int tmps_text_green_xxs = com.quarivik.wifisdkuipack.R$style.tmps_text_green_xxs;
	public static final int tmps_text_green_xxxxxxl = com.quarivik.wifisdkuipack.R$style.tmps_text_green_xxxxxxl;
	/**
	 * Red row of the tmps_text_ grid, eight suffixes.
	 */
	public static final int tmps_text_red_l = com.quarivik.wifisdkuipack.R$style.tmps_text_red_l;
	public static final int tmps_text_red_m = com.quarivik.wifisdkuipack.R$style.tmps_text_red_m;
	public static final int tmps_text_red_s = com.quarivik.wifisdkuipack.R$style.tmps_text_red_s;
	public static final int tmps_text_red_xl = com.quarivik.wifisdkuipack.R$style.tmps_text_red_xl;
	public static final int tmps_text_red_xs = com.quarivik.wifisdkuipack.R$style.tmps_text_red_xs;
	public static final int tmps_text_red_xxl = com.quarivik.wifisdkuipack.R$style.tmps_text_red_xxl;
	public static final int tmps_text_red_xxs = com.quarivik.wifisdkuipack.R$style.tmps_text_red_xxs;
	public static final int tmps_text_red_xxxxxxl = com.quarivik.wifisdkuipack.R$style.tmps_text_red_xxxxxxl;
	/**
	 * White row of the tmps_text_ grid, eight suffixes.
	 */
	public static final int tmps_text_white_l = com.quarivik.wifisdkuipack.R$style.tmps_text_white_l;
	public static final int tmps_text_white_m = com.quarivik.wifisdkuipack.R$style.tmps_text_white_m;
	public static final int tmps_text_white_s = com.quarivik.wifisdkuipack.R$style.tmps_text_white_s;
	public static final int tmps_text_white_xl = com.quarivik.wifisdkuipack.R$style.tmps_text_white_xl;
	public static final int tmps_text_white_xs = com.quarivik.wifisdkuipack.R$style.tmps_text_white_xs;
	public static final int tmps_text_white_xxl = com.quarivik.wifisdkuipack.R$style.tmps_text_white_xxl;
	public static final int tmps_text_white_xxs = com.quarivik.wifisdkuipack.R$style.tmps_text_white_xxs;
	public static final int tmps_text_white_xxxxxxl = com.quarivik.wifisdkuipack.R$style.tmps_text_white_xxxxxxl;
	/**
	 * Yellow row, the last group in the class. Adding a new style means adding one more line of
	 * the same form here: the left name must be unique in this class, and the right name must
	 * exist on the dependency side.
	 */
	public static final int tmps_text_yellow_l = com.quarivik.wifisdkuipack.R$style.tmps_text_yellow_l;
	public static final int tmps_text_yellow_m = com.quarivik.wifisdkuipack.R$style.tmps_text_yellow_m;
	public static final int tmps_text_yellow_s = com.quarivik.wifisdkuipack.R$style.tmps_text_yellow_s;
	public static final int tmps_text_yellow_xl = com.quarivik.wifisdkuipack.R$style.tmps_text_yellow_xl;
	public static final int tmps_text_yellow_xs = com.quarivik.wifisdkuipack.R$style.tmps_text_yellow_xs;
	public static final int tmps_text_yellow_xxl = com.quarivik.wifisdkuipack.R$style.tmps_text_yellow_xxl;
	public static final int tmps_text_yellow_xxs = com.quarivik.wifisdkuipack.R$style.tmps_text_yellow_xxs;
	public static final int tmps_text_yellow_xxxxxxl = com.quarivik.wifisdkuipack.R$style.tmps_text_yellow_xxxxxxl;
}
