/*
 * Publishes 391 int style ids as one flat table with no methods and no mutable state; callers read
 * ids here while the imported R.style supplies every value. If the R.style fields are compile-time
 * constants, javac folds each value into this class and into its callers. If they are not, the JVM
 * assigns the fields in source order when this class is first initialized. Each initializer reads
 * only its R.style source and never another field here, so that order cannot change a value. Names
 * are kept in ASCII order, which groups them into families by prefix.
 */
package com.tencent.uilib;

import com.quarivik.wifisdkuipack.R;

/**
 * Top-level class whose name contains a literal '$', so Java source must refer to it as R$style,
 * not as a nested class of some R. Each field copies the style resource id of the same name from
 * com.quarivik.wifisdkuipack.R.style. Code written against com.tencent.uilib therefore gets the ids
 * that the com.quarivik.wifisdkuipack resources define. Adding a field here compiles only if a style
 * with the same name exists in that R.style. Renaming a field breaks every caller that uses the
 * old name, even if the style itself keeps its name.
 */
public final class R$style
{
  /**
   * One of only two fields without the tmps_ prefix, though its name still matches an R.style
   * field exactly. It sorts first because uppercase F (0x46) precedes every lowercase letter in
   * ASCII. The prefixed List subtitle entries further down cover only Danger and Normal, so code
   * that needs the Warning variant has to use this unprefixed name.
   */
  public static final int F_List_SubTitle_Warning = R.style.F_List_SubTitle_Warning;
  /**
   * Also unprefixed, and it sorts before the tmps_ names because b precedes t. The prefixed
   * tmps_bg_line_white_text_black series further down has l, s, xl, xs and xxs but no m. That
   * makes this field the only m entry for that pairing in the table.
   */
  public static final int bg_line_white_text_black_m = R.style.bg_line_white_text_black_m;
  /**
   * From here on every name starts with tmps_, and entries follow strict ASCII order, so uppercase
   * segments come before lowercase ones. For example, the tmps_F_ names precede
   * tmps_SwipeBackLayout, which precedes tmps_a_. A new field placed at its sorted position keeps
   * the table easy to scan by eye; the position has no effect on its id.
   */
  public static final int tmps_F_A_Showcase_SubTitle_Blue = R.style.tmps_F_A_Showcase_SubTitle_Blue;
  public static final int tmps_F_A_Showcase_SubTitle_Green = R.style.tmps_F_A_Showcase_SubTitle_Green;
  public static final int tmps_F_A_Showcase_SubTitle_Normal = R.style.tmps_F_A_Showcase_SubTitle_Normal;
  public static final int tmps_F_A_Showcase_SubTitle_Red = R.style.tmps_F_A_Showcase_SubTitle_Red;
  public static final int tmps_F_A_Showcase_Title = R.style.tmps_F_A_Showcase_Title;
  /**
   * The tmps_F_B_ entries follow tmps_F_A_ because A precedes B. Within them the Infobar, Showcase
   * and Tabbar groups sort by the next segment. Tips precedes Tips_Pressed because a name that is
   * a prefix of another name sorts first.
   */
  public static final int tmps_F_B_Infobar = R.style.tmps_F_B_Infobar;
  public static final int tmps_F_B_Infobar_Tips = R.style.tmps_F_B_Infobar_Tips;
  public static final int tmps_F_B_Infobar_Tips_Pressed = R.style.tmps_F_B_Infobar_Tips_Pressed;
  public static final int tmps_F_B_Showcase_Subtitle = R.style.tmps_F_B_Showcase_Subtitle;
  public static final int tmps_F_B_Showcase_Title_Danger = R.style.tmps_F_B_Showcase_Title_Danger;
  public static final int tmps_F_B_Showcase_Title_Normal = R.style.tmps_F_B_Showcase_Title_Normal;
  public static final int tmps_F_B_Showcase_Title_Warning = R.style.tmps_F_B_Showcase_Title_Warning;
  public static final int tmps_F_B_Tabbar_Normal = R.style.tmps_F_B_Tabbar_Normal;
  public static final int tmps_F_B_Tabbar_Pressed = R.style.tmps_F_B_Tabbar_Pressed;
  /**
   * The Btn_Loading suffixes show the ASCII rule at work. Red and White are capitalized, so they
   * precede blue, ing and ink. Then ing precedes ink because g precedes k. Ordering is by
   * character code, not by case-insensitive spelling.
   */
  public static final int tmps_F_Btn_Loading_Red = R.style.tmps_F_Btn_Loading_Red;
  public static final int tmps_F_Btn_Loading_White = R.style.tmps_F_Btn_Loading_White;
  public static final int tmps_F_Btn_Loading_blue = R.style.tmps_F_Btn_Loading_blue;
  public static final int tmps_F_Btn_Loading_ing = R.style.tmps_F_Btn_Loading_ing;
  public static final int tmps_F_Btn_Loading_ink = R.style.tmps_F_Btn_Loading_ink;
  public static final int tmps_F_Btn_Switch_Closed = R.style.tmps_F_Btn_Switch_Closed;
  public static final int tmps_F_Btn_Switch_Open = R.style.tmps_F_Btn_Switch_Open;
  public static final int tmps_F_Btn_Switch_Warning = R.style.tmps_F_Btn_Switch_Warning;
  /**
   * This group spells Subtitle with a lowercase t, while the tmps_F_A_ group above uses SubTitle.
   * Every field name must match its R.style counterpart exactly, so the two spellings cannot be
   * unified in this class alone.
   */
  public static final int tmps_F_C_Showcase_Subtitle_Danger = R.style.tmps_F_C_Showcase_Subtitle_Danger;
  public static final int tmps_F_C_Showcase_Subtitle_Normal = R.style.tmps_F_C_Showcase_Subtitle_Normal;
  public static final int tmps_F_C_Showcase_Subtitle_Safe = R.style.tmps_F_C_Showcase_Subtitle_Safe;
  public static final int tmps_F_C_Showcase_Title_Normal = R.style.tmps_F_C_Showcase_Title_Normal;
  /**
   * Danger and Warning precede normal because lowercase n sorts after every uppercase letter.
   * Detail precedes the SubTitle entries because D precedes S.
   */
  public static final int tmps_F_DropList_Detail = R.style.tmps_F_DropList_Detail;
  public static final int tmps_F_DropList_SubTitle_Danger = R.style.tmps_F_DropList_SubTitle_Danger;
  public static final int tmps_F_DropList_SubTitle_Warning = R.style.tmps_F_DropList_SubTitle_Warning;
  public static final int tmps_F_DropList_SubTitle_normal = R.style.tmps_F_DropList_SubTitle_normal;
  public static final int tmps_F_DropList_Title = R.style.tmps_F_DropList_Title;
  /**
   * Number and Unit each come as a base entry and a _Danger entry, and the base name sorts first
   * because it is a prefix of the longer name. Sub_Text precedes Text because S precedes T, and
   * Text precedes Title because e precedes i.
   */
  public static final int tmps_F_Floating_Function = R.style.tmps_F_Floating_Function;
  public static final int tmps_F_Floating_Number = R.style.tmps_F_Floating_Number;
  public static final int tmps_F_Floating_Number_Danger = R.style.tmps_F_Floating_Number_Danger;
  public static final int tmps_F_Floating_Process = R.style.tmps_F_Floating_Process;
  public static final int tmps_F_Floating_Sub_Text = R.style.tmps_F_Floating_Sub_Text;
  public static final int tmps_F_Floating_Text = R.style.tmps_F_Floating_Text;
  public static final int tmps_F_Floating_Title = R.style.tmps_F_Floating_Title;
  public static final int tmps_F_Floating_Unit = R.style.tmps_F_Floating_Unit;
  public static final int tmps_F_Floating_Unit_Danger = R.style.tmps_F_Floating_Unit_Danger;
  public static final int tmps_F_Icon_Text = R.style.tmps_F_Icon_Text;
  /**
   * Input_Disable and Input_Normal form a pair that differs only in the last segment, like the
   * Keyboard_Number Default and Pressed pair right after it.
   */
  public static final int tmps_F_Input_Disable = R.style.tmps_F_Input_Disable;
  public static final int tmps_F_Input_Normal = R.style.tmps_F_Input_Normal;
  public static final int tmps_F_Keyboard_Number_Default = R.style.tmps_F_Keyboard_Number_Default;
  public static final int tmps_F_Keyboard_Number_Pressed = R.style.tmps_F_Keyboard_Number_Pressed;
  /**
   * Link sorts between the Keyboard and List groups because K precedes L, and Lin precedes Lis
   * because n precedes s.
   */
  public static final int tmps_F_Link = R.style.tmps_F_Link;
  /**
   * The List group has two Detail and two SubTitle entries; its Warning subtitle sits under the
   * unprefixed name at the top of the table.
   */
  public static final int tmps_F_List_Detail_Blue = R.style.tmps_F_List_Detail_Blue;
  public static final int tmps_F_List_Detail_Normal = R.style.tmps_F_List_Detail_Normal;
  public static final int tmps_F_List_SubTitle_Danger = R.style.tmps_F_List_SubTitle_Danger;
  public static final int tmps_F_List_SubTitle_Normal = R.style.tmps_F_List_SubTitle_Normal;
  public static final int tmps_F_List_Title = R.style.tmps_F_List_Title;
  public static final int tmps_F_Open_Guide = R.style.tmps_F_Open_Guide;
  /**
   * Pop_Up has seven entries: two Btn forms, Detail, Loading, Tips and two Title forms. Blue
   * precedes Normal and White in each pair because B precedes N and W.
   */
  public static final int tmps_F_Pop_Up_Btn_Blue = R.style.tmps_F_Pop_Up_Btn_Blue;
  public static final int tmps_F_Pop_Up_Btn_Normal = R.style.tmps_F_Pop_Up_Btn_Normal;
  public static final int tmps_F_Pop_Up_Detail = R.style.tmps_F_Pop_Up_Detail;
  public static final int tmps_F_Pop_Up_Loading = R.style.tmps_F_Pop_Up_Loading;
  public static final int tmps_F_Pop_Up_Tips = R.style.tmps_F_Pop_Up_Tips;
  public static final int tmps_F_Pop_Up_Title_Blue = R.style.tmps_F_Pop_Up_Title_Blue;
  public static final int tmps_F_Pop_Up_Title_White = R.style.tmps_F_Pop_Up_Title_White;
  /**
   * Step_Text comes in Default and Focus forms, and it sorts after Pop_Up because S follows P.
   */
  public static final int tmps_F_Step_Text_Default = R.style.tmps_F_Step_Text_Default;
  public static final int tmps_F_Step_Text_Focus = R.style.tmps_F_Step_Text_Focus;
  /**
   * Text precedes Text_Title because it is a prefix of that name. Text precedes Tips because e
   * precedes i, Tips precedes Titlebar because p precedes t, and Titlebar precedes Toast because i
   * precedes o.
   */
  public static final int tmps_F_Text = R.style.tmps_F_Text;
  public static final int tmps_F_Text_Title = R.style.tmps_F_Text_Title;
  public static final int tmps_F_Tips_Title = R.style.tmps_F_Tips_Title;
  public static final int tmps_F_Titlebar_Title = R.style.tmps_F_Titlebar_Title;
  public static final int tmps_F_Toast = R.style.tmps_F_Toast;
  /**
   * Toolbar has Blue_Normal plus White_Disable and White_Normal. No Blue_Disable field exists in
   * the table, so each added state needs both an R.style entry and a field here.
   */
  public static final int tmps_F_Toolbar_Blue_Normal = R.style.tmps_F_Toolbar_Blue_Normal;
  public static final int tmps_F_Toolbar_White_Disable = R.style.tmps_F_Toolbar_White_Disable;
  public static final int tmps_F_Toolbar_White_Normal = R.style.tmps_F_Toolbar_White_Normal;
  /**
   * The lowercase segments accelerate and setting close the tmps_F_ run. Every uppercase-led
   * tmps_F_ name above sorts earlier because lowercase letters have higher ASCII codes.
   */
  public static final int tmps_F_accelerate_list_normal = R.style.tmps_F_accelerate_list_normal;
  public static final int tmps_F_accelerate_list_warning = R.style.tmps_F_accelerate_list_warning;
  public static final int tmps_F_setting_data_big = R.style.tmps_F_setting_data_big;
  public static final int tmps_F_setting_data_small = R.style.tmps_F_setting_data_small;
  /**
   * This entry follows tmps_F_setting_data_small because the sixth character decides and S comes
   * after F. It also precedes tmps_a_ because uppercase S (0x53) is below lowercase a (0x61).
   */
  public static final int tmps_SwipeBackLayout = R.style.tmps_SwipeBackLayout;
  /**
   * The tmps_a_ family has 14 fields: the 13 color names shared with tmps_b_ through tmps_f_, plus
   * white_shadow, which only this family has. Within the family, blue_translucent follows blue as
   * its extension, and pale_golden sorts between green and red.
   */
  public static final int tmps_a_black = R.style.tmps_a_black;
  public static final int tmps_a_blue = R.style.tmps_a_blue;
  public static final int tmps_a_blue_translucent = R.style.tmps_a_blue_translucent;
  public static final int tmps_a_golden = R.style.tmps_a_golden;
  public static final int tmps_a_gray = R.style.tmps_a_gray;
  public static final int tmps_a_green = R.style.tmps_a_green;
  public static final int tmps_a_pale_golden = R.style.tmps_a_pale_golden;
  public static final int tmps_a_red = R.style.tmps_a_red;
  public static final int tmps_a_silver = R.style.tmps_a_silver;
  public static final int tmps_a_white = R.style.tmps_a_white;
  public static final int tmps_a_white_shadow = R.style.tmps_a_white_shadow;
  public static final int tmps_a_white_translucent = R.style.tmps_a_white_translucent;
  public static final int tmps_a_yellow = R.style.tmps_a_yellow;
  public static final int tmps_a_yellow_translucent = R.style.tmps_a_yellow_translucent;
  /**
   * tmps_b_ holds the same 13 color names as tmps_c_, tmps_d_, tmps_e_ and tmps_f_, with no
   * white_shadow. Code that picks a field by family letter and color name finds white_shadow only
   * under a.
   */
  public static final int tmps_b_black = R.style.tmps_b_black;
  public static final int tmps_b_blue = R.style.tmps_b_blue;
  public static final int tmps_b_blue_translucent = R.style.tmps_b_blue_translucent;
  public static final int tmps_b_golden = R.style.tmps_b_golden;
  public static final int tmps_b_gray = R.style.tmps_b_gray;
  public static final int tmps_b_green = R.style.tmps_b_green;
  public static final int tmps_b_pale_golden = R.style.tmps_b_pale_golden;
  public static final int tmps_b_red = R.style.tmps_b_red;
  public static final int tmps_b_silver = R.style.tmps_b_silver;
  public static final int tmps_b_white = R.style.tmps_b_white;
  public static final int tmps_b_white_translucent = R.style.tmps_b_white_translucent;
  public static final int tmps_b_yellow = R.style.tmps_b_yellow;
  public static final int tmps_b_yellow_translucent = R.style.tmps_b_yellow_translucent;
  /**
   * The tmps_bg_green_ block is a full grid: 6 text colors (black, gray, green, red, white,
   * yellow) times 6 suffixes (l, m, s, xl, xs, xxs) makes 36 fields. It precedes bg_line_ because
   * gr sorts before li.
   */
  public static final int tmps_bg_green_text_black_l = R.style.tmps_bg_green_text_black_l;
  public static final int tmps_bg_green_text_black_m = R.style.tmps_bg_green_text_black_m;
  public static final int tmps_bg_green_text_black_s = R.style.tmps_bg_green_text_black_s;
  public static final int tmps_bg_green_text_black_xl = R.style.tmps_bg_green_text_black_xl;
  public static final int tmps_bg_green_text_black_xs = R.style.tmps_bg_green_text_black_xs;
  public static final int tmps_bg_green_text_black_xxs = R.style.tmps_bg_green_text_black_xxs;
  /**
   * Each run of six lines shares one text color, and the suffixes always appear in ASCII order. As
   * a result, xl sits between s and xs rather than beside l.
   */
  public static final int tmps_bg_green_text_gray_l = R.style.tmps_bg_green_text_gray_l;
  public static final int tmps_bg_green_text_gray_m = R.style.tmps_bg_green_text_gray_m;
  public static final int tmps_bg_green_text_gray_s = R.style.tmps_bg_green_text_gray_s;
  public static final int tmps_bg_green_text_gray_xl = R.style.tmps_bg_green_text_gray_xl;
  public static final int tmps_bg_green_text_gray_xs = R.style.tmps_bg_green_text_gray_xs;
  public static final int tmps_bg_green_text_gray_xxs = R.style.tmps_bg_green_text_gray_xxs;
  public static final int tmps_bg_green_text_green_l = R.style.tmps_bg_green_text_green_l;
  public static final int tmps_bg_green_text_green_m = R.style.tmps_bg_green_text_green_m;
  public static final int tmps_bg_green_text_green_s = R.style.tmps_bg_green_text_green_s;
  public static final int tmps_bg_green_text_green_xl = R.style.tmps_bg_green_text_green_xl;
  public static final int tmps_bg_green_text_green_xs = R.style.tmps_bg_green_text_green_xs;
  public static final int tmps_bg_green_text_green_xxs = R.style.tmps_bg_green_text_green_xxs;
  public static final int tmps_bg_green_text_red_l = R.style.tmps_bg_green_text_red_l;
  public static final int tmps_bg_green_text_red_m = R.style.tmps_bg_green_text_red_m;
  public static final int tmps_bg_green_text_red_s = R.style.tmps_bg_green_text_red_s;
  public static final int tmps_bg_green_text_red_xl = R.style.tmps_bg_green_text_red_xl;
  public static final int tmps_bg_green_text_red_xs = R.style.tmps_bg_green_text_red_xs;
  public static final int tmps_bg_green_text_red_xxs = R.style.tmps_bg_green_text_red_xxs;
  public static final int tmps_bg_green_text_white_l = R.style.tmps_bg_green_text_white_l;
  public static final int tmps_bg_green_text_white_m = R.style.tmps_bg_green_text_white_m;
  public static final int tmps_bg_green_text_white_s = R.style.tmps_bg_green_text_white_s;
  public static final int tmps_bg_green_text_white_xl = R.style.tmps_bg_green_text_white_xl;
  public static final int tmps_bg_green_text_white_xs = R.style.tmps_bg_green_text_white_xs;
  public static final int tmps_bg_green_text_white_xxs = R.style.tmps_bg_green_text_white_xxs;
  public static final int tmps_bg_green_text_yellow_l = R.style.tmps_bg_green_text_yellow_l;
  public static final int tmps_bg_green_text_yellow_m = R.style.tmps_bg_green_text_yellow_m;
  public static final int tmps_bg_green_text_yellow_s = R.style.tmps_bg_green_text_yellow_s;
  public static final int tmps_bg_green_text_yellow_xl = R.style.tmps_bg_green_text_yellow_xl;
  public static final int tmps_bg_green_text_yellow_xs = R.style.tmps_bg_green_text_yellow_xs;
  public static final int tmps_bg_green_text_yellow_xxs = R.style.tmps_bg_green_text_yellow_xxs;
  /**
   * tmps_bg_line_gray_ repeats the same 36-field grid. It precedes bg_line_green because gra sorts
   * before gre.
   */
  public static final int tmps_bg_line_gray_text_black_l = R.style.tmps_bg_line_gray_text_black_l;
  public static final int tmps_bg_line_gray_text_black_m = R.style.tmps_bg_line_gray_text_black_m;
  public static final int tmps_bg_line_gray_text_black_s = R.style.tmps_bg_line_gray_text_black_s;
  public static final int tmps_bg_line_gray_text_black_xl = R.style.tmps_bg_line_gray_text_black_xl;
  public static final int tmps_bg_line_gray_text_black_xs = R.style.tmps_bg_line_gray_text_black_xs;
  public static final int tmps_bg_line_gray_text_black_xxs = R.style.tmps_bg_line_gray_text_black_xxs;
  public static final int tmps_bg_line_gray_text_gray_l = R.style.tmps_bg_line_gray_text_gray_l;
  public static final int tmps_bg_line_gray_text_gray_m = R.style.tmps_bg_line_gray_text_gray_m;
  public static final int tmps_bg_line_gray_text_gray_s = R.style.tmps_bg_line_gray_text_gray_s;
  public static final int tmps_bg_line_gray_text_gray_xl = R.style.tmps_bg_line_gray_text_gray_xl;
  public static final int tmps_bg_line_gray_text_gray_xs = R.style.tmps_bg_line_gray_text_gray_xs;
  public static final int tmps_bg_line_gray_text_gray_xxs = R.style.tmps_bg_line_gray_text_gray_xxs;
  public static final int tmps_bg_line_gray_text_green_l = R.style.tmps_bg_line_gray_text_green_l;
  public static final int tmps_bg_line_gray_text_green_m = R.style.tmps_bg_line_gray_text_green_m;
  public static final int tmps_bg_line_gray_text_green_s = R.style.tmps_bg_line_gray_text_green_s;
  public static final int tmps_bg_line_gray_text_green_xl = R.style.tmps_bg_line_gray_text_green_xl;
  public static final int tmps_bg_line_gray_text_green_xs = R.style.tmps_bg_line_gray_text_green_xs;
  public static final int tmps_bg_line_gray_text_green_xxs = R.style.tmps_bg_line_gray_text_green_xxs;
  public static final int tmps_bg_line_gray_text_red_l = R.style.tmps_bg_line_gray_text_red_l;
  public static final int tmps_bg_line_gray_text_red_m = R.style.tmps_bg_line_gray_text_red_m;
  public static final int tmps_bg_line_gray_text_red_s = R.style.tmps_bg_line_gray_text_red_s;
  public static final int tmps_bg_line_gray_text_red_xl = R.style.tmps_bg_line_gray_text_red_xl;
  public static final int tmps_bg_line_gray_text_red_xs = R.style.tmps_bg_line_gray_text_red_xs;
  public static final int tmps_bg_line_gray_text_red_xxs = R.style.tmps_bg_line_gray_text_red_xxs;
  public static final int tmps_bg_line_gray_text_white_l = R.style.tmps_bg_line_gray_text_white_l;
  public static final int tmps_bg_line_gray_text_white_m = R.style.tmps_bg_line_gray_text_white_m;
  public static final int tmps_bg_line_gray_text_white_s = R.style.tmps_bg_line_gray_text_white_s;
  public static final int tmps_bg_line_gray_text_white_xl = R.style.tmps_bg_line_gray_text_white_xl;
  public static final int tmps_bg_line_gray_text_white_xs = R.style.tmps_bg_line_gray_text_white_xs;
  public static final int tmps_bg_line_gray_text_white_xxs = R.style.tmps_bg_line_gray_text_white_xxs;
  public static final int tmps_bg_line_gray_text_yellow_l = R.style.tmps_bg_line_gray_text_yellow_l;
  public static final int tmps_bg_line_gray_text_yellow_m = R.style.tmps_bg_line_gray_text_yellow_m;
  public static final int tmps_bg_line_gray_text_yellow_s = R.style.tmps_bg_line_gray_text_yellow_s;
  public static final int tmps_bg_line_gray_text_yellow_xl = R.style.tmps_bg_line_gray_text_yellow_xl;
  public static final int tmps_bg_line_gray_text_yellow_xs = R.style.tmps_bg_line_gray_text_yellow_xs;
  public static final int tmps_bg_line_gray_text_yellow_xxs = R.style.tmps_bg_line_gray_text_yellow_xxs;
  /**
   * This is the smallest background block: it has only text_white with the usual six suffixes, 6
   * fields in all and no other text color.
   */
  public static final int tmps_bg_line_green_text_white_l = R.style.tmps_bg_line_green_text_white_l;
  public static final int tmps_bg_line_green_text_white_m = R.style.tmps_bg_line_green_text_white_m;
  public static final int tmps_bg_line_green_text_white_s = R.style.tmps_bg_line_green_text_white_s;
  public static final int tmps_bg_line_green_text_white_xl = R.style.tmps_bg_line_green_text_white_xl;
  public static final int tmps_bg_line_green_text_white_xs = R.style.tmps_bg_line_green_text_white_xs;
  public static final int tmps_bg_line_green_text_white_xxs = R.style.tmps_bg_line_green_text_white_xxs;
  /**
   * The black-text run here has five fields: l, s, xl, xs and xxs. Its m form is the unprefixed
   * bg_line_white_text_black_m near the top.
   */
  public static final int tmps_bg_line_white_text_black_l = R.style.tmps_bg_line_white_text_black_l;
  public static final int tmps_bg_line_white_text_black_s = R.style.tmps_bg_line_white_text_black_s;
  public static final int tmps_bg_line_white_text_black_xl = R.style.tmps_bg_line_white_text_black_xl;
  public static final int tmps_bg_line_white_text_black_xs = R.style.tmps_bg_line_white_text_black_xs;
  public static final int tmps_bg_line_white_text_black_xxs = R.style.tmps_bg_line_white_text_black_xxs;
  /**
   * From here the bg_line_white grid is complete for gray, green, red, white and yellow text. That
   * is 5 colors times 6 suffixes, or 30 fields, which with the five black entries above gives 35.
   */
  public static final int tmps_bg_line_white_text_gray_l = R.style.tmps_bg_line_white_text_gray_l;
  public static final int tmps_bg_line_white_text_gray_m = R.style.tmps_bg_line_white_text_gray_m;
  public static final int tmps_bg_line_white_text_gray_s = R.style.tmps_bg_line_white_text_gray_s;
  public static final int tmps_bg_line_white_text_gray_xl = R.style.tmps_bg_line_white_text_gray_xl;
  public static final int tmps_bg_line_white_text_gray_xs = R.style.tmps_bg_line_white_text_gray_xs;
  public static final int tmps_bg_line_white_text_gray_xxs = R.style.tmps_bg_line_white_text_gray_xxs;
  public static final int tmps_bg_line_white_text_green_l = R.style.tmps_bg_line_white_text_green_l;
  public static final int tmps_bg_line_white_text_green_m = R.style.tmps_bg_line_white_text_green_m;
  public static final int tmps_bg_line_white_text_green_s = R.style.tmps_bg_line_white_text_green_s;
  public static final int tmps_bg_line_white_text_green_xl = R.style.tmps_bg_line_white_text_green_xl;
  public static final int tmps_bg_line_white_text_green_xs = R.style.tmps_bg_line_white_text_green_xs;
  public static final int tmps_bg_line_white_text_green_xxs = R.style.tmps_bg_line_white_text_green_xxs;
  public static final int tmps_bg_line_white_text_red_l = R.style.tmps_bg_line_white_text_red_l;
  public static final int tmps_bg_line_white_text_red_m = R.style.tmps_bg_line_white_text_red_m;
  public static final int tmps_bg_line_white_text_red_s = R.style.tmps_bg_line_white_text_red_s;
  public static final int tmps_bg_line_white_text_red_xl = R.style.tmps_bg_line_white_text_red_xl;
  public static final int tmps_bg_line_white_text_red_xs = R.style.tmps_bg_line_white_text_red_xs;
  public static final int tmps_bg_line_white_text_red_xxs = R.style.tmps_bg_line_white_text_red_xxs;
  public static final int tmps_bg_line_white_text_white_l = R.style.tmps_bg_line_white_text_white_l;
  public static final int tmps_bg_line_white_text_white_m = R.style.tmps_bg_line_white_text_white_m;
  public static final int tmps_bg_line_white_text_white_s = R.style.tmps_bg_line_white_text_white_s;
  public static final int tmps_bg_line_white_text_white_xl = R.style.tmps_bg_line_white_text_white_xl;
  public static final int tmps_bg_line_white_text_white_xs = R.style.tmps_bg_line_white_text_white_xs;
  public static final int tmps_bg_line_white_text_white_xxs = R.style.tmps_bg_line_white_text_white_xxs;
  public static final int tmps_bg_line_white_text_yellow_l = R.style.tmps_bg_line_white_text_yellow_l;
  public static final int tmps_bg_line_white_text_yellow_m = R.style.tmps_bg_line_white_text_yellow_m;
  public static final int tmps_bg_line_white_text_yellow_s = R.style.tmps_bg_line_white_text_yellow_s;
  public static final int tmps_bg_line_white_text_yellow_xl = R.style.tmps_bg_line_white_text_yellow_xl;
  public static final int tmps_bg_line_white_text_yellow_xs = R.style.tmps_bg_line_white_text_yellow_xs;
  public static final int tmps_bg_line_white_text_yellow_xxs = R.style.tmps_bg_line_white_text_yellow_xxs;
  /**
   * tmps_bg_yellow_ is again a full 36-field grid. Together the five background blocks hold 36 +
   * 36 + 6 + 35 + 36 = 149 fields.
   */
  public static final int tmps_bg_yellow_text_black_l = R.style.tmps_bg_yellow_text_black_l;
  public static final int tmps_bg_yellow_text_black_m = R.style.tmps_bg_yellow_text_black_m;
  public static final int tmps_bg_yellow_text_black_s = R.style.tmps_bg_yellow_text_black_s;
  public static final int tmps_bg_yellow_text_black_xl = R.style.tmps_bg_yellow_text_black_xl;
  public static final int tmps_bg_yellow_text_black_xs = R.style.tmps_bg_yellow_text_black_xs;
  public static final int tmps_bg_yellow_text_black_xxs = R.style.tmps_bg_yellow_text_black_xxs;
  public static final int tmps_bg_yellow_text_gray_l = R.style.tmps_bg_yellow_text_gray_l;
  public static final int tmps_bg_yellow_text_gray_m = R.style.tmps_bg_yellow_text_gray_m;
  public static final int tmps_bg_yellow_text_gray_s = R.style.tmps_bg_yellow_text_gray_s;
  public static final int tmps_bg_yellow_text_gray_xl = R.style.tmps_bg_yellow_text_gray_xl;
  public static final int tmps_bg_yellow_text_gray_xs = R.style.tmps_bg_yellow_text_gray_xs;
  public static final int tmps_bg_yellow_text_gray_xxs = R.style.tmps_bg_yellow_text_gray_xxs;
  public static final int tmps_bg_yellow_text_green_l = R.style.tmps_bg_yellow_text_green_l;
  public static final int tmps_bg_yellow_text_green_m = R.style.tmps_bg_yellow_text_green_m;
  public static final int tmps_bg_yellow_text_green_s = R.style.tmps_bg_yellow_text_green_s;
  public static final int tmps_bg_yellow_text_green_xl = R.style.tmps_bg_yellow_text_green_xl;
  public static final int tmps_bg_yellow_text_green_xs = R.style.tmps_bg_yellow_text_green_xs;
  public static final int tmps_bg_yellow_text_green_xxs = R.style.tmps_bg_yellow_text_green_xxs;
  public static final int tmps_bg_yellow_text_red_l = R.style.tmps_bg_yellow_text_red_l;
  public static final int tmps_bg_yellow_text_red_m = R.style.tmps_bg_yellow_text_red_m;
  public static final int tmps_bg_yellow_text_red_s = R.style.tmps_bg_yellow_text_red_s;
  public static final int tmps_bg_yellow_text_red_xl = R.style.tmps_bg_yellow_text_red_xl;
  public static final int tmps_bg_yellow_text_red_xs = R.style.tmps_bg_yellow_text_red_xs;
  public static final int tmps_bg_yellow_text_red_xxs = R.style.tmps_bg_yellow_text_red_xxs;
  public static final int tmps_bg_yellow_text_white_l = R.style.tmps_bg_yellow_text_white_l;
  public static final int tmps_bg_yellow_text_white_m = R.style.tmps_bg_yellow_text_white_m;
  public static final int tmps_bg_yellow_text_white_s = R.style.tmps_bg_yellow_text_white_s;
  public static final int tmps_bg_yellow_text_white_xl = R.style.tmps_bg_yellow_text_white_xl;
  public static final int tmps_bg_yellow_text_white_xs = R.style.tmps_bg_yellow_text_white_xs;
  public static final int tmps_bg_yellow_text_white_xxs = R.style.tmps_bg_yellow_text_white_xxs;
  public static final int tmps_bg_yellow_text_yellow_l = R.style.tmps_bg_yellow_text_yellow_l;
  public static final int tmps_bg_yellow_text_yellow_m = R.style.tmps_bg_yellow_text_yellow_m;
  public static final int tmps_bg_yellow_text_yellow_s = R.style.tmps_bg_yellow_text_yellow_s;
  public static final int tmps_bg_yellow_text_yellow_xl = R.style.tmps_bg_yellow_text_yellow_xl;
  public static final int tmps_bg_yellow_text_yellow_xs = R.style.tmps_bg_yellow_text_yellow_xs;
  public static final int tmps_bg_yellow_text_yellow_xxs = R.style.tmps_bg_yellow_text_yellow_xxs;
  /**
   * tmps_c_ follows every tmps_bg_ name because c sorts after the b that starts bg. It has the
   * same 13 color names as tmps_b_.
   */
  public static final int tmps_c_black = R.style.tmps_c_black;
  public static final int tmps_c_blue = R.style.tmps_c_blue;
  public static final int tmps_c_blue_translucent = R.style.tmps_c_blue_translucent;
  public static final int tmps_c_golden = R.style.tmps_c_golden;
  public static final int tmps_c_gray = R.style.tmps_c_gray;
  public static final int tmps_c_green = R.style.tmps_c_green;
  public static final int tmps_c_pale_golden = R.style.tmps_c_pale_golden;
  public static final int tmps_c_red = R.style.tmps_c_red;
  public static final int tmps_c_silver = R.style.tmps_c_silver;
  public static final int tmps_c_white = R.style.tmps_c_white;
  public static final int tmps_c_white_translucent = R.style.tmps_c_white_translucent;
  public static final int tmps_c_yellow = R.style.tmps_c_yellow;
  public static final int tmps_c_yellow_translucent = R.style.tmps_c_yellow_translucent;
  /**
   * tmps_d_ repeats those 13 names and, like tmps_c_, has no white_shadow.
   */
  public static final int tmps_d_black = R.style.tmps_d_black;
  public static final int tmps_d_blue = R.style.tmps_d_blue;
  public static final int tmps_d_blue_translucent = R.style.tmps_d_blue_translucent;
  public static final int tmps_d_golden = R.style.tmps_d_golden;
  public static final int tmps_d_gray = R.style.tmps_d_gray;
  public static final int tmps_d_green = R.style.tmps_d_green;
  public static final int tmps_d_pale_golden = R.style.tmps_d_pale_golden;
  public static final int tmps_d_red = R.style.tmps_d_red;
  public static final int tmps_d_silver = R.style.tmps_d_silver;
  public static final int tmps_d_white = R.style.tmps_d_white;
  public static final int tmps_d_white_translucent = R.style.tmps_d_white_translucent;
  public static final int tmps_d_yellow = R.style.tmps_d_yellow;
  public static final int tmps_d_yellow_translucent = R.style.tmps_d_yellow_translucent;
  /**
   * The two dialog_title entries fall between tmps_d_ and tmps_e_ because the underscore after d
   * (0x5F) precedes the i of dialog (0x69).
   */
  public static final int tmps_dialog_title_black = R.style.tmps_dialog_title_black;
  public static final int tmps_dialog_title_green = R.style.tmps_dialog_title_green;
  /**
   * tmps_e_ carries the same 13 color names as tmps_b_, tmps_c_ and tmps_d_.
   */
  public static final int tmps_e_black = R.style.tmps_e_black;
  public static final int tmps_e_blue = R.style.tmps_e_blue;
  public static final int tmps_e_blue_translucent = R.style.tmps_e_blue_translucent;
  public static final int tmps_e_golden = R.style.tmps_e_golden;
  public static final int tmps_e_gray = R.style.tmps_e_gray;
  public static final int tmps_e_green = R.style.tmps_e_green;
  public static final int tmps_e_pale_golden = R.style.tmps_e_pale_golden;
  public static final int tmps_e_red = R.style.tmps_e_red;
  public static final int tmps_e_silver = R.style.tmps_e_silver;
  public static final int tmps_e_white = R.style.tmps_e_white;
  public static final int tmps_e_white_translucent = R.style.tmps_e_white_translucent;
  public static final int tmps_e_yellow = R.style.tmps_e_yellow;
  public static final int tmps_e_yellow_translucent = R.style.tmps_e_yellow_translucent;
  /**
   * The numbered groups precede tmps_f_ because digits (0x30 to 0x39) sort before the underscore.
   * No code here derives anything from the numbers; they only group the names. Group sizes are 3
   * for f16, 8 for f18, 10 for f22, 7 for f24, 4 for f28 and 3 for f32, 35 fields in all.
   */
  public static final int tmps_f16_inputprompt = R.style.tmps_f16_inputprompt;
  public static final int tmps_f16_secondary = R.style.tmps_f16_secondary;
  public static final int tmps_f16_white = R.style.tmps_f16_white;
  /**
   * f18 has eight entries, and tips_s is the only one ending in _s. It sorts between secondary and
   * white because t falls between s and w.
   */
  public static final int tmps_f18_blue = R.style.tmps_f18_blue;
  public static final int tmps_f18_green = R.style.tmps_f18_green;
  public static final int tmps_f18_normal = R.style.tmps_f18_normal;
  public static final int tmps_f18_red = R.style.tmps_f18_red;
  public static final int tmps_f18_secondary = R.style.tmps_f18_secondary;
  public static final int tmps_f18_tips_s = R.style.tmps_f18_tips_s;
  public static final int tmps_f18_white = R.style.tmps_f18_white;
  public static final int tmps_f18_yellow = R.style.tmps_f18_yellow;
  /**
   * f22 is the largest numbered group, with 10 entries, including three disable forms. disable_s
   * precedes disable_white because s precedes w.
   */
  public static final int tmps_f22_blue = R.style.tmps_f22_blue;
  public static final int tmps_f22_blue_s = R.style.tmps_f22_blue_s;
  public static final int tmps_f22_disable = R.style.tmps_f22_disable;
  public static final int tmps_f22_disable_s = R.style.tmps_f22_disable_s;
  public static final int tmps_f22_disable_white = R.style.tmps_f22_disable_white;
  public static final int tmps_f22_normal = R.style.tmps_f22_normal;
  public static final int tmps_f22_red = R.style.tmps_f22_red;
  public static final int tmps_f22_secondary = R.style.tmps_f22_secondary;
  public static final int tmps_f22_secondary_s = R.style.tmps_f22_secondary_s;
  public static final int tmps_f22_white_s = R.style.tmps_f22_white_s;
  /**
   * f24 has both normal and normal_s, while f32 has only _s forms. Which combinations exist is set
   * by R.style, since every field needs a source of the same name.
   */
  public static final int tmps_f24_blue = R.style.tmps_f24_blue;
  public static final int tmps_f24_blue_s = R.style.tmps_f24_blue_s;
  public static final int tmps_f24_disable_s = R.style.tmps_f24_disable_s;
  public static final int tmps_f24_normal = R.style.tmps_f24_normal;
  public static final int tmps_f24_normal_s = R.style.tmps_f24_normal_s;
  public static final int tmps_f24_secondary = R.style.tmps_f24_secondary;
  public static final int tmps_f24_white_s = R.style.tmps_f24_white_s;
  public static final int tmps_f28_normal = R.style.tmps_f28_normal;
  public static final int tmps_f28_red_s = R.style.tmps_f28_red_s;
  public static final int tmps_f28_secondary = R.style.tmps_f28_secondary;
  public static final int tmps_f28_white_s = R.style.tmps_f28_white_s;
  public static final int tmps_f32_green_s = R.style.tmps_f32_green_s;
  public static final int tmps_f32_normal_s = R.style.tmps_f32_normal_s;
  public static final int tmps_f32_white_s = R.style.tmps_f32_white_s;
  /**
   * tmps_f_ closes the lettered color families with the same 13 names as b through e. It sorts
   * after the numbered groups because the underscore follows every digit.
   */
  public static final int tmps_f_black = R.style.tmps_f_black;
  public static final int tmps_f_blue = R.style.tmps_f_blue;
  public static final int tmps_f_blue_translucent = R.style.tmps_f_blue_translucent;
  public static final int tmps_f_golden = R.style.tmps_f_golden;
  public static final int tmps_f_gray = R.style.tmps_f_gray;
  public static final int tmps_f_green = R.style.tmps_f_green;
  public static final int tmps_f_pale_golden = R.style.tmps_f_pale_golden;
  public static final int tmps_f_red = R.style.tmps_f_red;
  public static final int tmps_f_silver = R.style.tmps_f_silver;
  public static final int tmps_f_white = R.style.tmps_f_white;
  public static final int tmps_f_white_translucent = R.style.tmps_f_white_translucent;
  public static final int tmps_f_yellow = R.style.tmps_f_yellow;
  public static final int tmps_f_yellow_translucent = R.style.tmps_f_yellow_translucent;
  /**
   * The two q_dialog entries differ only in bottom versus center, and both end in _anim_style.
   * They sort between tmps_f_ and tmps_text_ because q precedes t.
   */
  public static final int tmps_q_dialog_bottom_anim_style = R.style.tmps_q_dialog_bottom_anim_style;
  public static final int tmps_q_dialog_center_anim_style = R.style.tmps_q_dialog_center_anim_style;
  /**
   * The tmps_text_ block is a 6 by 8 grid of 48 fields. Its eight suffixes add xxl and xxxxxxl to
   * the six used by the bg blocks, so a suffix such as xxl here has no bg counterpart.
   */
  public static final int tmps_text_black_l = R.style.tmps_text_black_l;
  public static final int tmps_text_black_m = R.style.tmps_text_black_m;
  public static final int tmps_text_black_s = R.style.tmps_text_black_s;
  public static final int tmps_text_black_xl = R.style.tmps_text_black_xl;
  public static final int tmps_text_black_xs = R.style.tmps_text_black_xs;
  public static final int tmps_text_black_xxl = R.style.tmps_text_black_xxl;
  public static final int tmps_text_black_xxs = R.style.tmps_text_black_xxs;
  public static final int tmps_text_black_xxxxxxl = R.style.tmps_text_black_xxxxxxl;
  /**
   * Each color run has eight fields in the order l, m, s, xl, xs, xxl, xxs, xxxxxxl. xxs precedes
   * xxxxxxl because s precedes x at the third character.
   */
  public static final int tmps_text_gray_l = R.style.tmps_text_gray_l;
  public static final int tmps_text_gray_m = R.style.tmps_text_gray_m;
  public static final int tmps_text_gray_s = R.style.tmps_text_gray_s;
  public static final int tmps_text_gray_xl = R.style.tmps_text_gray_xl;
  public static final int tmps_text_gray_xs = R.style.tmps_text_gray_xs;
  public static final int tmps_text_gray_xxl = R.style.tmps_text_gray_xxl;
  public static final int tmps_text_gray_xxs = R.style.tmps_text_gray_xxs;
  public static final int tmps_text_gray_xxxxxxl = R.style.tmps_text_gray_xxxxxxl;
  public static final int tmps_text_green_l = R.style.tmps_text_green_l;
  public static final int tmps_text_green_m = R.style.tmps_text_green_m;
  public static final int tmps_text_green_s = R.style.tmps_text_green_s;
  public static final int tmps_text_green_xl = R.style.tmps_text_green_xl;
  public static final int tmps_text_green_xs = R.style.tmps_text_green_xs;
  public static final int tmps_text_green_xxl = R.style.tmps_text_green_xxl;
  public static final int tmps_text_green_xxs = R.style.tmps_text_green_xxs;
  public static final int tmps_text_green_xxxxxxl = R.style.tmps_text_green_xxxxxxl;
  /**
   * Field tally for the whole table: 2 unprefixed, 73 tmps_F_, 1 SwipeBackLayout, 14 + 13 × 5
   * lettered colors, 149 bg, 2 dialog_title, 35 numbered, 2 q_dialog and 48 text. That gives 2 +
   * 73 + 1 + 79 + 149 + 2 + 35 + 2 + 48 = 391.
   */
  public static final int tmps_text_red_l = R.style.tmps_text_red_l;
  public static final int tmps_text_red_m = R.style.tmps_text_red_m;
  public static final int tmps_text_red_s = R.style.tmps_text_red_s;
  public static final int tmps_text_red_xl = R.style.tmps_text_red_xl;
  public static final int tmps_text_red_xs = R.style.tmps_text_red_xs;
  public static final int tmps_text_red_xxl = R.style.tmps_text_red_xxl;
  public static final int tmps_text_red_xxs = R.style.tmps_text_red_xxs;
  public static final int tmps_text_red_xxxxxxl = R.style.tmps_text_red_xxxxxxl;
  /**
   * White text exists in every text and bg block, including the one-color bg_line_green block.
   * That makes white the only text color present in all five bg blocks.
   */
  public static final int tmps_text_white_l = R.style.tmps_text_white_l;
  public static final int tmps_text_white_m = R.style.tmps_text_white_m;
  public static final int tmps_text_white_s = R.style.tmps_text_white_s;
  public static final int tmps_text_white_xl = R.style.tmps_text_white_xl;
  public static final int tmps_text_white_xs = R.style.tmps_text_white_xs;
  public static final int tmps_text_white_xxl = R.style.tmps_text_white_xxl;
  public static final int tmps_text_white_xxs = R.style.tmps_text_white_xxs;
  public static final int tmps_text_white_xxxxxxl = R.style.tmps_text_white_xxxxxxl;
  /**
   * The yellow run ends the table because text sorts after every other tmps_ segment and yellow
   * after the other colors. A field appended below it keeps the order only if its name sorts after
   * tmps_text_yellow_xxxxxxl.
   */
  public static final int tmps_text_yellow_l = R.style.tmps_text_yellow_l;
  public static final int tmps_text_yellow_m = R.style.tmps_text_yellow_m;
  public static final int tmps_text_yellow_s = R.style.tmps_text_yellow_s;
  public static final int tmps_text_yellow_xl = R.style.tmps_text_yellow_xl;
  public static final int tmps_text_yellow_xs = R.style.tmps_text_yellow_xs;
  public static final int tmps_text_yellow_xxl = R.style.tmps_text_yellow_xxl;
  public static final int tmps_text_yellow_xxs = R.style.tmps_text_yellow_xxs;
  public static final int tmps_text_yellow_xxxxxxl = R.style.tmps_text_yellow_xxxxxxl;
}
