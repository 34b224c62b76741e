/*
 * Maps style names to fixed int identifiers held as public static final fields, with no methods,
 * no mutable state and no required call order. Callers read a field such as tmps_F_Toast and pass
 * its int wherever a style identifier is expected. Every value is a compile-time constant, so
 * javac copies it into each class that reads it, and changing a number here has no effect on
 * classes that are not recompiled. Apart from the two unprefixed fields at the top, the tmps_
 * fields are in ASCII name order. Their values rise by exactly one from 2131689998 to 2131690396,
 * which makes 399 consecutive fields.
 */
package com.quarivik.wifisdkuipack;

/**
 * The class is final and declares no constructor, so it keeps the implicit public no-argument one.
 * Creating an instance gains nothing, because all fields are static; the class serves only as a
 * namespace for lookup by field name.
 */
public final class R$style {

		/**
		 * Unlike every field below, this one has no tmps_ prefix, and its value sits 320 below the
		 * start of the run (2131689998 - 2131689678). The prefixed tmps_F_List_SubTitle group
		 * offers only Danger and Normal, so the Warning variant is reachable only through this
		 * field.
		 */
		public static final int F_List_SubTitle_Warning = 2131689678;
		/**
		 * The prefixed tmps_bg_line_white_text_black group lists sizes l, s, xl, xs and xxs but no
		 * m, so this unprefixed field is the only m-size entry for that background and text
		 * pairing. Its value is 4 below the first tmps_ value, and 2131689995 through 2131689997
		 * are not declared in this class.
		 */
		public static final int bg_line_white_text_black_m = 2131689994;
		/**
		 * The consecutive run starts here. Counting the tmps_ fields from zero at this one, the
		 * field at position n holds 2131689998 + n. For example, tmps_wifi_dialog_style is at
		 * position 398 and holds 2131690396. The order is plain ASCII, so uppercase names such as
		 * tmps_F_ and tmps_S sort ahead of lowercase ones such as tmps_a_.
		 */
		public static final int tmps_F_A_Showcase_SubTitle_Blue = 2131689998;
		public static final int tmps_F_A_Showcase_SubTitle_Green = 2131689999;
		public static final int tmps_F_A_Showcase_SubTitle_Normal = 2131690000;
		public static final int tmps_F_A_Showcase_SubTitle_Red = 2131690001;
		public static final int tmps_F_A_Showcase_Title = 2131690002;
		/**
		 * The Infobar entries show the ordering rule within one family. The shorter name
		 * tmps_F_B_Infobar (2131690003) comes before tmps_F_B_Infobar_Tips (2131690004), which
		 * comes before its _Pressed form (2131690005), because a prefix sorts before any longer
		 * name that extends it.
		 */
		public static final int tmps_F_B_Infobar = 2131690003;
		public static final int tmps_F_B_Infobar_Tips = 2131690004;
		public static final int tmps_F_B_Infobar_Tips_Pressed = 2131690005;
		public static final int tmps_F_B_Showcase_Subtitle = 2131690006;
		public static final int tmps_F_B_Showcase_Title_Danger = 2131690007;
		public static final int tmps_F_B_Showcase_Title_Normal = 2131690008;
		public static final int tmps_F_B_Showcase_Title_Warning = 2131690009;
		public static final int tmps_F_B_Tabbar_Normal = 2131690010;
		public static final int tmps_F_B_Tabbar_Pressed = 2131690011;
		/**
		 * Among the loading styles, Red (2131690012) and White (2131690013) precede blue, ing and
		 * ink (2131690014 to 2131690016). In ASCII every uppercase letter sorts before every
		 * lowercase one, so the colour names are not in alphabetical order when letter case is
		 * ignored.
		 */
		public static final int tmps_F_Btn_Loading_Red = 2131690012;
		public static final int tmps_F_Btn_Loading_White = 2131690013;
		public static final int tmps_F_Btn_Loading_blue = 2131690014;
		public static final int tmps_F_Btn_Loading_ing = 2131690015;
		public static final int tmps_F_Btn_Loading_ink = 2131690016;
		/**
		 * The switch styles come in three states: Closed, Open and Warning. Their values are
		 * consecutive (2131690017 to 2131690019), in the same ASCII order as their names.
		 */
		public static final int tmps_F_Btn_Switch_Closed = 2131690017;
		public static final int tmps_F_Btn_Switch_Open = 2131690018;
		public static final int tmps_F_Btn_Switch_Warning = 2131690019;
		/**
		 * The C showcase subtitle has Danger, Normal and Safe variants, while the B showcase above
		 * splits Danger, Normal and Warning across its title fields instead. A caller switching a
		 * state between families must pick the matching name, because the two sets of suffixes
		 * differ.
		 */
		public static final int tmps_F_C_Showcase_Subtitle_Danger = 2131690020;
		public static final int tmps_F_C_Showcase_Subtitle_Normal = 2131690021;
		public static final int tmps_F_C_Showcase_Subtitle_Safe = 2131690022;
		public static final int tmps_F_C_Showcase_Title_Normal = 2131690023;
		public static final int tmps_F_DropList_Detail = 2131690024;
		public static final int tmps_F_DropList_SubTitle_Danger = 2131690025;
		public static final int tmps_F_DropList_SubTitle_Warning = 2131690026;
		/**
		 * The lowercase suffix normal sorts after the uppercase Warning (2131690026), so this
		 * field holds 2131690027 even though the other subtitle suffixes in the group are
		 * capitalised.
		 */
		public static final int tmps_F_DropList_SubTitle_normal = 2131690027;
		public static final int tmps_F_DropList_Title = 2131690028;
		public static final int tmps_F_Floating_Function = 2131690029;
		public static final int tmps_F_Floating_Number = 2131690030;
		public static final int tmps_F_Floating_Number_Danger = 2131690031;
		public static final int tmps_F_Floating_Process = 2131690032;
		public static final int tmps_F_Floating_Sub_Text = 2131690033;
		public static final int tmps_F_Floating_Text = 2131690034;
		public static final int tmps_F_Floating_Title = 2131690035;
		public static final int tmps_F_Floating_Unit = 2131690036;
		public static final int tmps_F_Floating_Unit_Danger = 2131690037;
		public static final int tmps_F_Icon_Text = 2131690038;
		public static final int tmps_F_Input_Disable = 2131690039;
		public static final int tmps_F_Input_Normal = 2131690040;
		public static final int tmps_F_Keyboard_Number_Default = 2131690041;
		public static final int tmps_F_Keyboard_Number_Pressed = 2131690042;
		public static final int tmps_F_Link = 2131690043;
		public static final int tmps_F_List_Detail_Blue = 2131690044;
		public static final int tmps_F_List_Detail_Normal = 2131690045;
		/**
		 * This prefixed subtitle group has only Danger and Normal. The Warning variant lives in
		 * the unprefixed F_List_SubTitle_Warning field at the top of the class.
		 */
		public static final int tmps_F_List_SubTitle_Danger = 2131690046;
		public static final int tmps_F_List_SubTitle_Normal = 2131690047;
		public static final int tmps_F_List_Title = 2131690048;
		public static final int tmps_F_Open_Guide = 2131690049;
		public static final int tmps_F_Pop_Up_Btn_Blue = 2131690050;
		public static final int tmps_F_Pop_Up_Btn_Normal = 2131690051;
		public static final int tmps_F_Pop_Up_Detail = 2131690052;
		public static final int tmps_F_Pop_Up_Loading = 2131690053;
		public static final int tmps_F_Pop_Up_Tips = 2131690054;
		public static final int tmps_F_Pop_Up_Title_Blue = 2131690055;
		public static final int tmps_F_Pop_Up_Title_White = 2131690056;
		public static final int tmps_F_Step_Text_Default = 2131690057;
		public static final int tmps_F_Step_Text_Focus = 2131690058;
		public static final int tmps_F_Text = 2131690059;
		public static final int tmps_F_Text_Title = 2131690060;
		public static final int tmps_F_Tips_Title = 2131690061;
		public static final int tmps_F_Titlebar_Title = 2131690062;
		public static final int tmps_F_Toast = 2131690063;
		public static final int tmps_F_Toolbar_Blue_Normal = 2131690064;
		public static final int tmps_F_Toolbar_White_Disable = 2131690065;
		public static final int tmps_F_Toolbar_White_Normal = 2131690066;
		/**
		 * Names that continue with a lowercase letter after tmps_F_ sort after every uppercase
		 * one. For that reason tmps_F_accelerate_list_normal (2131690067) follows
		 * tmps_F_Toolbar_White_Normal (2131690066).
		 */
		public static final int tmps_F_accelerate_list_normal = 2131690067;
		public static final int tmps_F_accelerate_list_warning = 2131690068;
		public static final int tmps_F_setting_data_big = 2131690069;
		public static final int tmps_F_setting_data_small = 2131690070;
		/**
		 * These two names begin with an uppercase S, so they fall between the last tmps_F_ entry
		 * (2131690070) and the first lowercase tmps_a_ entry (2131690073).
		 */
		public static final int tmps_StandardActivityTheme = 2131690071;
		public static final int tmps_SwipeBackLayout = 2131690072;
		/**
		 * The single-letter colour families a, b, c, d, e and f share thirteen colour suffixes.
		 * The a family has a fourteenth, white_shadow, so it spans 2131690073 to 2131690086. The
		 * same colour cannot be found by adding a fixed step across families: b_black minus
		 * a_black is 14, but c_black minus b_black is 162, because the bg_ fields sort between b
		 * and c.
		 */
		public static final int tmps_a_black = 2131690073;
		public static final int tmps_a_blue = 2131690074;
		public static final int tmps_a_blue_translucent = 2131690075;
		public static final int tmps_a_golden = 2131690076;
		public static final int tmps_a_gray = 2131690077;
		public static final int tmps_a_green = 2131690078;
		public static final int tmps_a_pale_golden = 2131690079;
		public static final int tmps_a_red = 2131690080;
		public static final int tmps_a_silver = 2131690081;
		public static final int tmps_a_white = 2131690082;
		/**
		 * white_shadow exists only in the a family. The b through f families go straight from
		 * white to white_translucent.
		 */
		public static final int tmps_a_white_shadow = 2131690083;
		public static final int tmps_a_white_translucent = 2131690084;
		public static final int tmps_a_yellow = 2131690085;
		public static final int tmps_a_yellow_translucent = 2131690086;
		/**
		 * The b family holds the same thirteen colours as c, d, e and f, from 2131690087 to
		 * 2131690099. The bg_ block follows it directly.
		 */
		public static final int tmps_b_black = 2131690087;
		public static final int tmps_b_blue = 2131690088;
		public static final int tmps_b_blue_translucent = 2131690089;
		public static final int tmps_b_golden = 2131690090;
		public static final int tmps_b_gray = 2131690091;
		public static final int tmps_b_green = 2131690092;
		public static final int tmps_b_pale_golden = 2131690093;
		public static final int tmps_b_red = 2131690094;
		public static final int tmps_b_silver = 2131690095;
		public static final int tmps_b_white = 2131690096;
		public static final int tmps_b_white_translucent = 2131690097;
		public static final int tmps_b_yellow = 2131690098;
		public static final int tmps_b_yellow_translucent = 2131690099;
		/**
		 * Each bg_ group combines one background, one text colour and one size. bg_green covers
		 * six text colours times six sizes, which is 36 fields (2131690100 to 2131690135). Sizes
		 * sort as l, m, s, xl, xs, xxs, which is alphabetical and not by size. For example, xl
		 * (2131690103) is three above l, not one, so a larger or smaller size cannot be reached by
		 * adding one to a value.
		 */
		public static final int tmps_bg_green_text_black_l = 2131690100;
		public static final int tmps_bg_green_text_black_m = 2131690101;
		public static final int tmps_bg_green_text_black_s = 2131690102;
		public static final int tmps_bg_green_text_black_xl = 2131690103;
		public static final int tmps_bg_green_text_black_xs = 2131690104;
		public static final int tmps_bg_green_text_black_xxs = 2131690105;
		public static final int tmps_bg_green_text_gray_l = 2131690106;
		public static final int tmps_bg_green_text_gray_m = 2131690107;
		public static final int tmps_bg_green_text_gray_s = 2131690108;
		public static final int tmps_bg_green_text_gray_xl = 2131690109;
		public static final int tmps_bg_green_text_gray_xs = 2131690110;
		public static final int tmps_bg_green_text_gray_xxs = 2131690111;
		public static final int tmps_bg_green_text_green_l = 2131690112;
		public static final int tmps_bg_green_text_green_m = 2131690113;
		public static final int tmps_bg_green_text_green_s = 2131690114;
		public static final int tmps_bg_green_text_green_xl = 2131690115;
		public static final int tmps_bg_green_text_green_xs = 2131690116;
		public static final int tmps_bg_green_text_green_xxs = 2131690117;
		public static final int tmps_bg_green_text_red_l = 2131690118;
		public static final int tmps_bg_green_text_red_m = 2131690119;
		public static final int tmps_bg_green_text_red_s = 2131690120;
		public static final int tmps_bg_green_text_red_xl = 2131690121;
		public static final int tmps_bg_green_text_red_xs = 2131690122;
		public static final int tmps_bg_green_text_red_xxs = 2131690123;
		public static final int tmps_bg_green_text_white_l = 2131690124;
		public static final int tmps_bg_green_text_white_m = 2131690125;
		public static final int tmps_bg_green_text_white_s = 2131690126;
		public static final int tmps_bg_green_text_white_xl = 2131690127;
		public static final int tmps_bg_green_text_white_xs = 2131690128;
		public static final int tmps_bg_green_text_white_xxs = 2131690129;
		public static final int tmps_bg_green_text_yellow_l = 2131690130;
		public static final int tmps_bg_green_text_yellow_m = 2131690131;
		public static final int tmps_bg_green_text_yellow_s = 2131690132;
		public static final int tmps_bg_green_text_yellow_xl = 2131690133;
		public static final int tmps_bg_green_text_yellow_xs = 2131690134;
		public static final int tmps_bg_green_text_yellow_xxs = 2131690135;
		/**
		 * The bg_line_gray group is complete, with six text colours times six sizes giving 36
		 * fields (2131690136 to 2131690171). It uses the same l, m, s, xl, xs, xxs order as
		 * bg_green.
		 */
		public static final int tmps_bg_line_gray_text_black_l = 2131690136;
		public static final int tmps_bg_line_gray_text_black_m = 2131690137;
		public static final int tmps_bg_line_gray_text_black_s = 2131690138;
		public static final int tmps_bg_line_gray_text_black_xl = 2131690139;
		public static final int tmps_bg_line_gray_text_black_xs = 2131690140;
		public static final int tmps_bg_line_gray_text_black_xxs = 2131690141;
		public static final int tmps_bg_line_gray_text_gray_l = 2131690142;
		public static final int tmps_bg_line_gray_text_gray_m = 2131690143;
		public static final int tmps_bg_line_gray_text_gray_s = 2131690144;
		public static final int tmps_bg_line_gray_text_gray_xl = 2131690145;
		public static final int tmps_bg_line_gray_text_gray_xs = 2131690146;
		public static final int tmps_bg_line_gray_text_gray_xxs = 2131690147;
		public static final int tmps_bg_line_gray_text_green_l = 2131690148;
		public static final int tmps_bg_line_gray_text_green_m = 2131690149;
		public static final int tmps_bg_line_gray_text_green_s = 2131690150;
		public static final int tmps_bg_line_gray_text_green_xl = 2131690151;
		public static final int tmps_bg_line_gray_text_green_xs = 2131690152;
		public static final int tmps_bg_line_gray_text_green_xxs = 2131690153;
		public static final int tmps_bg_line_gray_text_red_l = 2131690154;
		public static final int tmps_bg_line_gray_text_red_m = 2131690155;
		public static final int tmps_bg_line_gray_text_red_s = 2131690156;
		public static final int tmps_bg_line_gray_text_red_xl = 2131690157;
		public static final int tmps_bg_line_gray_text_red_xs = 2131690158;
		public static final int tmps_bg_line_gray_text_red_xxs = 2131690159;
		public static final int tmps_bg_line_gray_text_white_l = 2131690160;
		public static final int tmps_bg_line_gray_text_white_m = 2131690161;
		public static final int tmps_bg_line_gray_text_white_s = 2131690162;
		public static final int tmps_bg_line_gray_text_white_xl = 2131690163;
		public static final int tmps_bg_line_gray_text_white_xs = 2131690164;
		public static final int tmps_bg_line_gray_text_white_xxs = 2131690165;
		public static final int tmps_bg_line_gray_text_yellow_l = 2131690166;
		public static final int tmps_bg_line_gray_text_yellow_m = 2131690167;
		public static final int tmps_bg_line_gray_text_yellow_s = 2131690168;
		public static final int tmps_bg_line_gray_text_yellow_xl = 2131690169;
		public static final int tmps_bg_line_gray_text_yellow_xs = 2131690170;
		public static final int tmps_bg_line_gray_text_yellow_xxs = 2131690171;
		/**
		 * The bg_line_green background pairs only with white text, so this group has just six size
		 * fields (2131690172 to 2131690177). A caller asking for any other text colour on this
		 * background finds no field.
		 */
		public static final int tmps_bg_line_green_text_white_l = 2131690172;
		public static final int tmps_bg_line_green_text_white_m = 2131690173;
		public static final int tmps_bg_line_green_text_white_s = 2131690174;
		public static final int tmps_bg_line_green_text_white_xl = 2131690175;
		public static final int tmps_bg_line_green_text_white_xs = 2131690176;
		public static final int tmps_bg_line_green_text_white_xxs = 2131690177;
		/**
		 * The black-text sizes here go l (2131690178) then s (2131690179) with no m between them.
		 * This makes bg_line_white 35 fields rather than 36; the missing m size is the unprefixed
		 * bg_line_white_text_black_m near the top.
		 */
		public static final int tmps_bg_line_white_text_black_l = 2131690178;
		public static final int tmps_bg_line_white_text_black_s = 2131690179;
		public static final int tmps_bg_line_white_text_black_xl = 2131690180;
		public static final int tmps_bg_line_white_text_black_xs = 2131690181;
		public static final int tmps_bg_line_white_text_black_xxs = 2131690182;
		/**
		 * From gray text onward, bg_line_white has all six sizes per colour again. These run in
		 * blocks of six from 2131690183 to 2131690212.
		 */
		public static final int tmps_bg_line_white_text_gray_l = 2131690183;
		public static final int tmps_bg_line_white_text_gray_m = 2131690184;
		public static final int tmps_bg_line_white_text_gray_s = 2131690185;
		public static final int tmps_bg_line_white_text_gray_xl = 2131690186;
		public static final int tmps_bg_line_white_text_gray_xs = 2131690187;
		public static final int tmps_bg_line_white_text_gray_xxs = 2131690188;
		public static final int tmps_bg_line_white_text_green_l = 2131690189;
		public static final int tmps_bg_line_white_text_green_m = 2131690190;
		public static final int tmps_bg_line_white_text_green_s = 2131690191;
		public static final int tmps_bg_line_white_text_green_xl = 2131690192;
		public static final int tmps_bg_line_white_text_green_xs = 2131690193;
		public static final int tmps_bg_line_white_text_green_xxs = 2131690194;
		public static final int tmps_bg_line_white_text_red_l = 2131690195;
		public static final int tmps_bg_line_white_text_red_m = 2131690196;
		public static final int tmps_bg_line_white_text_red_s = 2131690197;
		public static final int tmps_bg_line_white_text_red_xl = 2131690198;
		public static final int tmps_bg_line_white_text_red_xs = 2131690199;
		public static final int tmps_bg_line_white_text_red_xxs = 2131690200;
		public static final int tmps_bg_line_white_text_white_l = 2131690201;
		public static final int tmps_bg_line_white_text_white_m = 2131690202;
		public static final int tmps_bg_line_white_text_white_s = 2131690203;
		public static final int tmps_bg_line_white_text_white_xl = 2131690204;
		public static final int tmps_bg_line_white_text_white_xs = 2131690205;
		public static final int tmps_bg_line_white_text_white_xxs = 2131690206;
		public static final int tmps_bg_line_white_text_yellow_l = 2131690207;
		public static final int tmps_bg_line_white_text_yellow_m = 2131690208;
		public static final int tmps_bg_line_white_text_yellow_s = 2131690209;
		public static final int tmps_bg_line_white_text_yellow_xl = 2131690210;
		public static final int tmps_bg_line_white_text_yellow_xs = 2131690211;
		public static final int tmps_bg_line_white_text_yellow_xxs = 2131690212;
		/**
		 * The bg_yellow group is complete, with six text colours times six sizes giving 36 fields
		 * (2131690213 to 2131690248). Like the other bg_ groups it is followed directly by the
		 * next colour family.
		 */
		public static final int tmps_bg_yellow_text_black_l = 2131690213;
		public static final int tmps_bg_yellow_text_black_m = 2131690214;
		public static final int tmps_bg_yellow_text_black_s = 2131690215;
		public static final int tmps_bg_yellow_text_black_xl = 2131690216;
		public static final int tmps_bg_yellow_text_black_xs = 2131690217;
		public static final int tmps_bg_yellow_text_black_xxs = 2131690218;
		public static final int tmps_bg_yellow_text_gray_l = 2131690219;
		public static final int tmps_bg_yellow_text_gray_m = 2131690220;
		public static final int tmps_bg_yellow_text_gray_s = 2131690221;
		public static final int tmps_bg_yellow_text_gray_xl = 2131690222;
		public static final int tmps_bg_yellow_text_gray_xs = 2131690223;
		public static final int tmps_bg_yellow_text_gray_xxs = 2131690224;
		public static final int tmps_bg_yellow_text_green_l = 2131690225;
		public static final int tmps_bg_yellow_text_green_m = 2131690226;
		public static final int tmps_bg_yellow_text_green_s = 2131690227;
		public static final int tmps_bg_yellow_text_green_xl = 2131690228;
		public static final int tmps_bg_yellow_text_green_xs = 2131690229;
		public static final int tmps_bg_yellow_text_green_xxs = 2131690230;
		public static final int tmps_bg_yellow_text_red_l = 2131690231;
		public static final int tmps_bg_yellow_text_red_m = 2131690232;
		public static final int tmps_bg_yellow_text_red_s = 2131690233;
		public static final int tmps_bg_yellow_text_red_xl = 2131690234;
		public static final int tmps_bg_yellow_text_red_xs = 2131690235;
		public static final int tmps_bg_yellow_text_red_xxs = 2131690236;
		public static final int tmps_bg_yellow_text_white_l = 2131690237;
		public static final int tmps_bg_yellow_text_white_m = 2131690238;
		public static final int tmps_bg_yellow_text_white_s = 2131690239;
		public static final int tmps_bg_yellow_text_white_xl = 2131690240;
		public static final int tmps_bg_yellow_text_white_xs = 2131690241;
		public static final int tmps_bg_yellow_text_white_xxs = 2131690242;
		public static final int tmps_bg_yellow_text_yellow_l = 2131690243;
		public static final int tmps_bg_yellow_text_yellow_m = 2131690244;
		public static final int tmps_bg_yellow_text_yellow_s = 2131690245;
		public static final int tmps_bg_yellow_text_yellow_xl = 2131690246;
		public static final int tmps_bg_yellow_text_yellow_xs = 2131690247;
		public static final int tmps_bg_yellow_text_yellow_xxs = 2131690248;
		/**
		 * The c family restarts the thirteen-colour list at 2131690249, right after the last
		 * bg_yellow field. It runs through c_yellow_translucent at 2131690261.
		 */
		public static final int tmps_c_black = 2131690249;
		public static final int tmps_c_blue = 2131690250;
		public static final int tmps_c_blue_translucent = 2131690251;
		public static final int tmps_c_golden = 2131690252;
		public static final int tmps_c_gray = 2131690253;
		public static final int tmps_c_green = 2131690254;
		public static final int tmps_c_pale_golden = 2131690255;
		public static final int tmps_c_red = 2131690256;
		public static final int tmps_c_silver = 2131690257;
		public static final int tmps_c_white = 2131690258;
		public static final int tmps_c_white_translucent = 2131690259;
		public static final int tmps_c_yellow = 2131690260;
		public static final int tmps_c_yellow_translucent = 2131690261;
		/**
		 * The d family holds the same thirteen colours, from 2131690262 to 2131690274. The dialog
		 * title fields follow it, because d_ sorts before dialog: the underscore (95) is below i
		 * (105).
		 */
		public static final int tmps_d_black = 2131690262;
		public static final int tmps_d_blue = 2131690263;
		public static final int tmps_d_blue_translucent = 2131690264;
		public static final int tmps_d_golden = 2131690265;
		public static final int tmps_d_gray = 2131690266;
		public static final int tmps_d_green = 2131690267;
		public static final int tmps_d_pale_golden = 2131690268;
		public static final int tmps_d_red = 2131690269;
		public static final int tmps_d_silver = 2131690270;
		public static final int tmps_d_white = 2131690271;
		public static final int tmps_d_white_translucent = 2131690272;
		public static final int tmps_d_yellow = 2131690273;
		public static final int tmps_d_yellow_translucent = 2131690274;
		/**
		 * The two dialog title styles come in black and green only. They sit between the d and e
		 * colour families purely because of name order.
		 */
		public static final int tmps_dialog_title_black = 2131690275;
		public static final int tmps_dialog_title_green = 2131690276;
		/**
		 * The e family holds the same thirteen colours, from 2131690277 to 2131690289.
		 */
		public static final int tmps_e_black = 2131690277;
		public static final int tmps_e_blue = 2131690278;
		public static final int tmps_e_blue_translucent = 2131690279;
		public static final int tmps_e_golden = 2131690280;
		public static final int tmps_e_gray = 2131690281;
		public static final int tmps_e_green = 2131690282;
		public static final int tmps_e_pale_golden = 2131690283;
		public static final int tmps_e_red = 2131690284;
		public static final int tmps_e_silver = 2131690285;
		public static final int tmps_e_white = 2131690286;
		public static final int tmps_e_white_translucent = 2131690287;
		public static final int tmps_e_yellow = 2131690288;
		public static final int tmps_e_yellow_translucent = 2131690289;
		/**
		 * The numbered f16 to f32 groups sort before f_black because the digit 1 (49) and the
		 * other digits are below the underscore (95). As a result, the f colour family begins only
		 * after all numbered f fields, at 2131690325.
		 */
		public static final int tmps_f16_inputprompt = 2131690290;
		public static final int tmps_f16_secondary = 2131690291;
		public static final int tmps_f16_white = 2131690292;
		public static final int tmps_f18_blue = 2131690293;
		public static final int tmps_f18_green = 2131690294;
		public static final int tmps_f18_normal = 2131690295;
		public static final int tmps_f18_red = 2131690296;
		public static final int tmps_f18_secondary = 2131690297;
		public static final int tmps_f18_tips_s = 2131690298;
		public static final int tmps_f18_white = 2131690299;
		public static final int tmps_f18_yellow = 2131690300;
		/**
		 * Within a numbered group, a base name and its _s form are adjacent, for example f22_blue
		 * (2131690301) and f22_blue_s (2131690302). Not every colour has both forms: f22_white
		 * exists only as f22_white_s.
		 */
		public static final int tmps_f22_blue = 2131690301;
		public static final int tmps_f22_blue_s = 2131690302;
		public static final int tmps_f22_disable = 2131690303;
		public static final int tmps_f22_disable_s = 2131690304;
		public static final int tmps_f22_disable_white = 2131690305;
		public static final int tmps_f22_normal = 2131690306;
		public static final int tmps_f22_red = 2131690307;
		public static final int tmps_f22_secondary = 2131690308;
		public static final int tmps_f22_secondary_s = 2131690309;
		public static final int tmps_f22_white_s = 2131690310;
		/**
		 * The f24 group has normal and normal_s, blue and blue_s, but disable and white only in
		 * their _s form. A lookup must use the exact name, because the set of forms differs per
		 * colour.
		 */
		public static final int tmps_f24_blue = 2131690311;
		public static final int tmps_f24_blue_s = 2131690312;
		public static final int tmps_f24_disable_s = 2131690313;
		public static final int tmps_f24_normal = 2131690314;
		/**
		 * The f family is the last single-letter colour family, with the same thirteen colours
		 * from 2131690325 to 2131690337.
		 */
		public static final int tmps_f24_normal_s = 2131690315;
		public static final int tmps_f24_secondary = 2131690316;
		public static final int tmps_f24_white_s = 2131690317;
		/**
		 * The f28 and f32 groups are sparse. f28 has normal and secondary plain, and red and white
		 * only as _s. f32 exists only in _s forms, for green, normal and white.
		 */
		public static final int tmps_f28_normal = 2131690318;
		public static final int tmps_f28_red_s = 2131690319;
		public static final int tmps_f28_secondary = 2131690320;
		public static final int tmps_f28_white_s = 2131690321;
		public static final int tmps_f32_green_s = 2131690322;
		public static final int tmps_f32_normal_s = 2131690323;
		public static final int tmps_f32_white_s = 2131690324;
		public static final int tmps_f_black = 2131690325;
		public static final int tmps_f_blue = 2131690326;
		public static final int tmps_f_blue_translucent = 2131690327;
		public static final int tmps_f_golden = 2131690328;
		public static final int tmps_f_gray = 2131690329;
		public static final int tmps_f_green = 2131690330;
		public static final int tmps_f_pale_golden = 2131690331;
		public static final int tmps_f_red = 2131690332;
		public static final int tmps_f_silver = 2131690333;
		public static final int tmps_f_white = 2131690334;
		public static final int tmps_f_white_translucent = 2131690335;
		public static final int tmps_f_yellow = 2131690336;
		public static final int tmps_f_yellow_translucent = 2131690337;
		/**
		 * The two dialog animation styles, bottom and center, are adjacent (2131690338 and
		 * 2131690339). They differ only in that word of their names.
		 */
		public static final int tmps_q_dialog_bottom_anim_style = 2131690338;
		public static final int tmps_q_dialog_center_anim_style = 2131690339;
		/**
		 * The t fields carry only a number in their names. All eight numbers have two digits, so
		 * string order matches numeric order, and tmps_t26 through tmps_t64 map to 2131690340
		 * through 2131690347 in ascending order.
		 */
		public static final int tmps_t26 = 2131690340;
		public static final int tmps_t28 = 2131690341;
		public static final int tmps_t30 = 2131690342;
		public static final int tmps_t32 = 2131690343;
		public static final int tmps_t34 = 2131690344;
		public static final int tmps_t40 = 2131690345;
		public static final int tmps_t50 = 2131690346;
		public static final int tmps_t64 = 2131690347;
		/**
		 * Each text_ colour has eight sizes in the order l, m, s, xl, xs, xxl, xxs, xxxxxxl. Six
		 * colours give 48 fields (2131690348 to 2131690395), and each colour block starts eight
		 * above the previous one. For example, text_gray_l is 2131690356, which is text_black_l
		 * plus 8.
		 */
		public static final int tmps_text_black_l = 2131690348;
		public static final int tmps_text_black_m = 2131690349;
		public static final int tmps_text_black_s = 2131690350;
		public static final int tmps_text_black_xl = 2131690351;
		public static final int tmps_text_black_xs = 2131690352;
		public static final int tmps_text_black_xxl = 2131690353;
		public static final int tmps_text_black_xxs = 2131690354;
		/**
		 * xxxxxxl is the last size in every text_ colour block, because its long run of x
		 * characters sorts after xxs. For black it holds 2131690355.
		 */
		public static final int tmps_text_black_xxxxxxl = 2131690355;
		public static final int tmps_text_gray_l = 2131690356;
		public static final int tmps_text_gray_m = 2131690357;
		public static final int tmps_text_gray_s = 2131690358;
		public static final int tmps_text_gray_xl = 2131690359;
		public static final int tmps_text_gray_xs = 2131690360;
		public static final int tmps_text_gray_xxl = 2131690361;
		public static final int tmps_text_gray_xxs = 2131690362;
		public static final int tmps_text_gray_xxxxxxl = 2131690363;
		public static final int tmps_text_green_l = 2131690364;
		public static final int tmps_text_green_m = 2131690365;
		public static final int tmps_text_green_s = 2131690366;
		public static final int tmps_text_green_xl = 2131690367;
		public static final int tmps_text_green_xs = 2131690368;
		public static final int tmps_text_green_xxl = 2131690369;
		public static final int tmps_text_green_xxs = 2131690370;
		public static final int tmps_text_green_xxxxxxl = 2131690371;
		public static final int tmps_text_red_l = 2131690372;
		public static final int tmps_text_red_m = 2131690373;
		public static final int tmps_text_red_s = 2131690374;
		public static final int tmps_text_red_xl = 2131690375;
		public static final int tmps_text_red_xs = 2131690376;
		public static final int tmps_text_red_xxl = 2131690377;
		public static final int tmps_text_red_xxs = 2131690378;
		public static final int tmps_text_red_xxxxxxl = 2131690379;
		public static final int tmps_text_white_l = 2131690380;
		public static final int tmps_text_white_m = 2131690381;
		public static final int tmps_text_white_s = 2131690382;
		public static final int tmps_text_white_xl = 2131690383;
		public static final int tmps_text_white_xs = 2131690384;
		public static final int tmps_text_white_xxl = 2131690385;
		public static final int tmps_text_white_xxs = 2131690386;
		public static final int tmps_text_white_xxxxxxl = 2131690387;
		public static final int tmps_text_yellow_l = 2131690388;
		public static final int tmps_text_yellow_m = 2131690389;
		public static final int tmps_text_yellow_s = 2131690390;
		public static final int tmps_text_yellow_xl = 2131690391;
		public static final int tmps_text_yellow_xs = 2131690392;
		public static final int tmps_text_yellow_xxl = 2131690393;
		public static final int tmps_text_yellow_xxs = 2131690394;
		public static final int tmps_text_yellow_xxxxxxl = 2131690395;
		/**
		 * This is the last and largest value, 2131690396. It is still below Integer.MAX_VALUE
		 * (2147483647) by 15793251, so every field fits in a signed 32-bit int, and none of the
		 * values is negative.
		 */
		public static final int tmps_wifi_dialog_style = 2131690396;
}
