/*
 * Maps string style names to Android style resource ids from the uilib R class, so a style chosen
 * by name at runtime can be turned into an id. The static map is filled once by buildStyleMap when
 * the class initialises, and getStyleId reads from it, returning -1 for any name it lacks. Keys
 * are matched exactly and case-sensitively. Most equal the style resource name without its tmps_
 * prefix, while a few are aliases that point at a style already registered under another key.
 */
package app.util3;

import com.tencent.uilib.R;

import java.util.HashMap;

public class StyleIdMap {
    /**
     * The initializer builds this map when the class is first loaded, so it is filled before
     * getStyleId can run. The field is public and not final, so code that replaces or edits it
     * changes what every later getStyleId call sees. A separate buildStyleMap call returns a fresh
     * map that such edits do not touch.
     */
    public static HashMap<String, Integer> styleIds = buildStyleMap();

    /**
     * Looks a name up in styleIds. For example "b_gray" yields R.style.tmps_b_gray, while
     * "B_gray", " b_gray" or an unregistered name such as "g_gray" yields -1, since keys are
     * matched exactly.
     */
    public static int getStyleId(String value) {
        Integer ret = styleIds.get(value);
        // HashMap.get returns null for a missing key, and also for null input here since no null
        // key is ever put, so null maps to -1 too; the Integer is unboxed only after the null
        // check.
        return ( ret != null ) ? ret : -1;
    }

    /**
     * Builds and returns a new HashMap on each call, so calling it again does not touch styleIds.
     * Each put adds one key. If a key were ever put twice, HashMap would keep the later value, so
     * the order of lines would decide which style wins.
     */
    public static HashMap<String, Integer> buildStyleMap(){
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        // Each colour block that follows has six keys, a through f. Each key maps to the style
        // named by the key with tmps_ in front, so "d_blue_translucent" resolves to
        // tmps_d_blue_translucent.
        map.put("a_black", R.style.tmps_a_black);
        map.put("b_black", R.style.tmps_b_black);
        map.put("c_black", R.style.tmps_c_black);
        map.put("d_black", R.style.tmps_d_black);
        map.put("e_black", R.style.tmps_e_black);
        map.put("f_black", R.style.tmps_f_black);
        // The two dialog title keys sit in the black block but carry no a to f letter, so they
        // fall outside that pattern.
        map.put("dialog_title_black", R.style.tmps_dialog_title_black);
        map.put("dialog_title_green", R.style.tmps_dialog_title_green);

        map.put("a_gray", R.style.tmps_a_gray);
        map.put("b_gray", R.style.tmps_b_gray);
        map.put("c_gray", R.style.tmps_c_gray);
        map.put("d_gray", R.style.tmps_d_gray);
        map.put("e_gray", R.style.tmps_e_gray);
        map.put("f_gray", R.style.tmps_f_gray);

        map.put("a_silver", R.style.tmps_a_silver);
        map.put("b_silver", R.style.tmps_b_silver);
        map.put("c_silver", R.style.tmps_c_silver);
        map.put("d_silver", R.style.tmps_d_silver);
        map.put("e_silver", R.style.tmps_e_silver);
        map.put("f_silver", R.style.tmps_f_silver);

        map.put("a_white", R.style.tmps_a_white);
        map.put("b_white", R.style.tmps_b_white);
        map.put("c_white", R.style.tmps_c_white);
        map.put("d_white", R.style.tmps_d_white);
        map.put("e_white", R.style.tmps_e_white);
        map.put("f_white", R.style.tmps_f_white);

        map.put("a_white_translucent", R.style.tmps_a_white_translucent);
        map.put("b_white_translucent", R.style.tmps_b_white_translucent);
        map.put("c_white_translucent", R.style.tmps_c_white_translucent);
        map.put("d_white_translucent", R.style.tmps_d_white_translucent);
        map.put("e_white_translucent", R.style.tmps_e_white_translucent);
        map.put("f_white_translucent", R.style.tmps_f_white_translucent);

        // Only the a letter exists for white_shadow, so "b_white_shadow" and the other letters
        // return -1.
        map.put("a_white_shadow", R.style.tmps_a_white_shadow);

        map.put("a_blue", R.style.tmps_a_blue);
        map.put("b_blue", R.style.tmps_b_blue);
        map.put("c_blue", R.style.tmps_c_blue);
        map.put("d_blue", R.style.tmps_d_blue);
        map.put("e_blue", R.style.tmps_e_blue);
        map.put("f_blue", R.style.tmps_f_blue);

        map.put("a_blue_translucent", R.style.tmps_a_blue_translucent);
        map.put("b_blue_translucent", R.style.tmps_b_blue_translucent);
        map.put("c_blue_translucent", R.style.tmps_c_blue_translucent);
        map.put("d_blue_translucent", R.style.tmps_d_blue_translucent);
        map.put("e_blue_translucent", R.style.tmps_e_blue_translucent);
        map.put("f_blue_translucent", R.style.tmps_f_blue_translucent);

        map.put("a_yellow", R.style.tmps_a_yellow);
        map.put("b_yellow", R.style.tmps_b_yellow);
        map.put("c_yellow", R.style.tmps_c_yellow);
        map.put("d_yellow", R.style.tmps_d_yellow);
        map.put("e_yellow", R.style.tmps_e_yellow);
        map.put("f_yellow", R.style.tmps_f_yellow);

        map.put("a_yellow_translucent", R.style.tmps_a_yellow_translucent);
        map.put("b_yellow_translucent", R.style.tmps_b_yellow_translucent);
        map.put("c_yellow_translucent", R.style.tmps_c_yellow_translucent);
        map.put("d_yellow_translucent", R.style.tmps_d_yellow_translucent);
        map.put("e_yellow_translucent", R.style.tmps_e_yellow_translucent);
        map.put("f_yellow_translucent", R.style.tmps_f_yellow_translucent);

        map.put("a_green", R.style.tmps_a_green);
        map.put("b_green", R.style.tmps_b_green);
        map.put("c_green", R.style.tmps_c_green);
        map.put("d_green", R.style.tmps_d_green);
        map.put("e_green", R.style.tmps_e_green);
        map.put("f_green", R.style.tmps_f_green);

        map.put("a_red", R.style.tmps_a_red);
        map.put("b_red", R.style.tmps_b_red);
        map.put("c_red", R.style.tmps_c_red);
        map.put("d_red", R.style.tmps_d_red);
        map.put("e_red", R.style.tmps_e_red);
        map.put("f_red", R.style.tmps_f_red);

        map.put("a_golden", R.style.tmps_a_golden);
        map.put("b_golden", R.style.tmps_b_golden);
        map.put("c_golden", R.style.tmps_c_golden);
        map.put("d_golden", R.style.tmps_d_golden);
        map.put("e_golden", R.style.tmps_e_golden);
        map.put("f_golden", R.style.tmps_f_golden);

        map.put("a_pale_golden", R.style.tmps_a_pale_golden);
        map.put("b_pale_golden", R.style.tmps_b_pale_golden);
        map.put("c_pale_golden", R.style.tmps_c_pale_golden);
        map.put("d_pale_golden", R.style.tmps_d_pale_golden);
        map.put("e_pale_golden", R.style.tmps_e_pale_golden);
        map.put("f_pale_golden", R.style.tmps_f_pale_golden);

        // Keys from here to the f16 group pair a leading f-number with a colour or role and an
        // optional _s ending. Each still maps to the tmps_ style of the same name, but the sets
        // are uneven: f24 has _blue and _blue_s, while f28 has no blue key at all.
        map.put("f32_white_s", R.style.tmps_f32_white_s);

        map.put("f32_normal_s", R.style.tmps_f32_normal_s);
        map.put("f32_green_s", R.style.tmps_f32_green_s);

        map.put("f28_normal",R.style.tmps_f28_normal);
        map.put("f28_white_s",R.style.tmps_f28_white_s);
        map.put("f28_secondary",R.style.tmps_f28_secondary);
        map.put("f28_red_s",R.style.tmps_f28_red_s);

        map.put("f24_secondary", R.style.tmps_f24_secondary);
        map.put("f24_blue", R.style.tmps_f24_blue);
        map.put("f24_blue_s", R.style.tmps_f24_blue_s);
        map.put("f24_white_s", R.style.tmps_f24_white_s);
        map.put("f24_normal", R.style.tmps_f24_normal);
        map.put("f24_normal_s", R.style.tmps_f24_normal_s);
        map.put("f24_disable_s", R.style.tmps_f24_disable_s);

        map.put("f22_white_s", R.style.tmps_f22_white_s);

        map.put("f22_normal", R.style.tmps_f22_normal);
        map.put("f22_secondary", R.style.tmps_f22_secondary);
        map.put("f22_secondary_s", R.style.tmps_f22_secondary_s);
        map.put("f22_blue", R.style.tmps_f22_blue);
        map.put("f22_red", R.style.tmps_f22_red);
        map.put("f22_blue_s", R.style.tmps_f22_blue_s);
        map.put("f22_disable_s", R.style.tmps_f22_disable_s);
        map.put("f22_disable", R.style.tmps_f22_disable);

        map.put("f18_secondary", R.style.tmps_f18_secondary);
        map.put("f18_green", R.style.tmps_f18_green);
        map.put("f18_blue", R.style.tmps_f18_blue);
        map.put("f18_yellow", R.style.tmps_f18_yellow);
        map.put("f18_red", R.style.tmps_f18_red);
        map.put("f18_tips_s", R.style.tmps_f18_tips_s);
        map.put("f18_normal", R.style.tmps_f18_normal);
        map.put("f18_white", R.style.tmps_f18_white);
        map.put("f16_inputprompt", R.style.tmps_f16_inputprompt);
        map.put("f16_white", R.style.tmps_f16_white);
        map.put("f16_secondary", R.style.tmps_f16_secondary);

        // These four keys are aliases for styles already registered under f-number keys.
        // F_C_Showcase_Title_Tips and f22_white_s return the same id, and F_C_Showcase_Title and
        // F_D_Showcase_Title share tmps_f24_normal_s with f24_normal_s.
        map.put("F_C_Showcase_Title_Tips", R.style.tmps_f22_white_s);
        map.put("F_C_Showcase_Title", R.style.tmps_f24_normal_s);
        map.put("F_C_Showcase_Subtitle", R.style.tmps_f22_secondary_s);
        map.put("F_D_Showcase_Title", R.style.tmps_f24_normal_s);

        // F_List_Subtitle_Normal and F_List_SubTitle_Normal, which is added further down, differ
        // only in the case of one letter. Both return tmps_F_List_SubTitle_Normal, and because
        // lookup is case-sensitive, removing either entry makes that spelling return -1.
        map.put("F_List_Subtitle_Normal", R.style.tmps_F_List_SubTitle_Normal);
        map.put("F_accelerate_list_normal", R.style.tmps_F_accelerate_list_normal);
        map.put("F_accelerate_list_warning", R.style.tmps_F_accelerate_list_warning);
        map.put("F_Pop_Up_Title_Blue", R.style.tmps_F_Pop_Up_Title_Blue);
        map.put("F_Pop_Up_Title_White", R.style.tmps_F_Pop_Up_Title_White);

        map.put("F_Pop_Up_Detail", R.style.tmps_F_Pop_Up_Detail);
        map.put("F_Pop_Up_Tips", R.style.tmps_F_Pop_Up_Tips);
        map.put("F_Pop_Up_Btn_Blue", R.style.tmps_F_Pop_Up_Btn_Blue);
        map.put("F_Pop_Up_Btn_Normal", R.style.tmps_F_Pop_Up_Btn_Normal);
        map.put("F_Pop_Up_Loading", R.style.tmps_F_Pop_Up_Loading);

        // From here to the end, most keys keep the mixed-case name of their style after the tmps_
        // prefix, so "F_Titlebar_Title" resolves to tmps_F_Titlebar_Title.
        map.put("F_Titlebar_Title", R.style.tmps_F_Titlebar_Title);
        map.put("F_Toolbar_Blue_Normal", R.style.tmps_F_Toolbar_Blue_Normal);
        map.put("F_Toolbar_White_Normal", R.style.tmps_F_Toolbar_White_Normal);

        map.put("F_Toolbar_White_Disable", R.style.tmps_F_Toolbar_White_Disable);

        map.put("F_List_Title", R.style.tmps_F_List_Title);
        map.put("F_List_SubTitle_Normal", R.style.tmps_F_List_SubTitle_Normal);
        map.put("F_List_SubTitle_Warning", R.style.F_List_SubTitle_Warning);
        map.put("F_List_SubTitle_Danger", R.style.tmps_F_List_SubTitle_Danger);
        map.put("F_List_Detail_Normal", R.style.tmps_F_List_Detail_Normal);
        map.put("F_List_Detail_Blue", R.style.tmps_F_List_Detail_Blue);
        map.put("F_DropList_Title", R.style.tmps_F_DropList_Title);

        map.put("F_DropList_SubTitle_normal", R.style.tmps_F_DropList_SubTitle_normal);
        map.put("F_DropList_SubTitle_Warning", R.style.tmps_F_DropList_SubTitle_Warning);
        map.put("F_DropList_SubTitle_Danger", R.style.tmps_F_DropList_SubTitle_Danger);
        map.put("F_DropList_Detail", R.style.tmps_F_DropList_Detail);

        map.put("F_A_Showcase_Title", R.style.tmps_F_A_Showcase_Title);

        map.put("F_A_Showcase_SubTitle_Normal", R.style.tmps_F_A_Showcase_SubTitle_Normal);
        map.put("F_A_Showcase_SubTitle_Blue", R.style.tmps_F_A_Showcase_SubTitle_Blue);
        map.put("F_A_Showcase_SubTitle_Green", R.style.tmps_F_A_Showcase_SubTitle_Green);
        map.put("F_A_Showcase_SubTitle_Red", R.style.tmps_F_A_Showcase_SubTitle_Red);

        map.put("F_B_Showcase_Title_Normal", R.style.tmps_F_B_Showcase_Title_Normal);
        map.put("F_B_Showcase_Title_Warning", R.style.tmps_F_B_Showcase_Title_Warning);
        map.put("F_B_Showcase_Title_Danger", R.style.tmps_F_B_Showcase_Title_Danger);
        map.put("F_B_Showcase_Subtitle", R.style.tmps_F_B_Showcase_Subtitle);
        map.put("F_B_Tabbar_Normal", R.style.tmps_F_B_Tabbar_Normal);
        map.put("F_B_Tabbar_Pressed", R.style.tmps_F_B_Tabbar_Pressed);
        map.put("F_B_Infobar", R.style.tmps_F_B_Infobar);
        map.put("F_B_Infobar_Tips", R.style.tmps_F_B_Infobar_Tips);
        map.put("F_B_Infobar_Tips_Pressed", R.style.tmps_F_B_Infobar_Tips_Pressed);

        // These C showcase keys end in _Normal, _Safe or _Danger and are separate from the aliases
        // above that lack such an ending. F_C_Showcase_Title resolves to tmps_f24_normal_s, while
        // F_C_Showcase_Title_Normal resolves to tmps_F_C_Showcase_Title_Normal.
        map.put("F_C_Showcase_Title_Normal", R.style.tmps_F_C_Showcase_Title_Normal);
        map.put("F_C_Showcase_Subtitle_Normal", R.style.tmps_F_C_Showcase_Subtitle_Normal);
        map.put("F_C_Showcase_Subtitle_Safe", R.style.tmps_F_C_Showcase_Subtitle_Safe);
        map.put("F_C_Showcase_Subtitle_Danger", R.style.tmps_F_C_Showcase_Subtitle_Danger);

        // The last word of the loading keys varies in case (blue, ink, Red, White, ing), and a
        // lookup must use the exact spelling shown, so "F_Btn_Loading_Blue" returns -1.
        map.put("F_Btn_Loading_blue", R.style.tmps_F_Btn_Loading_blue);
        map.put("F_Btn_Loading_ink", R.style.tmps_F_Btn_Loading_ink);
        map.put("F_Btn_Loading_Red", R.style.tmps_F_Btn_Loading_Red);

        map.put("F_Btn_Loading_White", R.style.tmps_F_Btn_Loading_White);
        map.put("F_Btn_Loading_ing", R.style.tmps_F_Btn_Loading_ing);
        map.put("F_Btn_Switch_Open", R.style.tmps_F_Btn_Switch_Open);
        map.put("F_Btn_Switch_Warning", R.style.tmps_F_Btn_Switch_Warning);
        map.put("F_Btn_Switch_Closed", R.style.tmps_F_Btn_Switch_Closed);

        map.put("F_Toast", R.style.tmps_F_Toast);

        map.put("F_Link", R.style.tmps_F_Link);
        map.put("F_Input_Normal", R.style.tmps_F_Input_Normal);
        map.put("F_Input_Disable", R.style.tmps_F_Input_Disable);
        map.put("F_Icon_Text", R.style.tmps_F_Icon_Text);
        map.put("F_Tips_Title", R.style.tmps_F_Tips_Title);
        map.put("F_Text_Title", R.style.tmps_F_Text_Title);
        map.put("F_Text", R.style.tmps_F_Text);

        map.put("F_setting_data_big", R.style.tmps_F_setting_data_big);
        map.put("F_setting_data_small", R.style.tmps_F_setting_data_small);

        map.put("F_Keyboard_Number_Default", R.style.tmps_F_Keyboard_Number_Default);
        map.put("F_Keyboard_Number_Pressed", R.style.tmps_F_Keyboard_Number_Pressed);
        map.put("F_Step_Text_Default", R.style.tmps_F_Step_Text_Default);
        map.put("F_Step_Text_Focus", R.style.tmps_F_Step_Text_Focus);
        map.put("F_Open_Guide", R.style.tmps_F_Open_Guide);

        // Among the floating keys, only Number and Unit have a _Danger variant; the other floating
        // keys have no danger form.
        map.put("F_Floating_Title", R.style.tmps_F_Floating_Title);
        map.put("F_Floating_Text", R.style.tmps_F_Floating_Text);
        map.put("F_Floating_Sub_Text", R.style.tmps_F_Floating_Sub_Text);
        map.put("F_Floating_Number", R.style.tmps_F_Floating_Number);
        map.put("F_Floating_Unit", R.style.tmps_F_Floating_Unit);
        map.put("F_Floating_Number_Danger", R.style.tmps_F_Floating_Number_Danger);
        // This key is matched exactly, like every other key. A lookup for the plain name finds
        // the danger unit style.
        map.put("F_Floating_Unit_Danger", R.style.tmps_F_Floating_Unit_Danger);
        map.put("F_Floating_Process", R.style.tmps_F_Floating_Process);
        map.put("F_Floating_Function", R.style.tmps_F_Floating_Function);

        // The map carries no default entry. An absent name becomes -1 only in getStyleId, while a
        // direct get on the returned map gives null.
        return map;
    }
}
