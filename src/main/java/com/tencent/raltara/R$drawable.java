/*
 * Re-exports drawable resource ids from com.quarivik.wifisdkuipack.R.drawable under a class whose
 * binary name matches a drawable class nested in an R of this package. Callers that reach
 * drawables through this package's name therefore get the other package's ids. The class holds no
 * state beyond these static ints and declares no methods. It is read either by direct field access
 * or by a lookup on its class or field names.
 */
package com.tencent.raltara;

import com.quarivik.wifisdkuipack.R;

/**
 * The name matches the binary name javac gives a nested class drawable inside a class R of this
 * package. A lookup by the string com.tencent.raltara.R$drawable, such as Class.forName, therefore
 * loads this top-level class. A real R with a nested drawable declared in this package would
 * produce the same class file name, and the two would clash.
 */
public final class R$drawable {
    /**
     * Each field copies the entry of the same name from com.quarivik.wifisdkuipack.R.drawable. The
     * values are Android drawable resource ids from that package, not Drawable objects. They go
     * wherever a drawable id is taken, such as setBackgroundResource or Resources.getDrawable.
     */
    public static final int tmps_btn_wifi_credits = R.drawable.tmps_btn_wifi_credits;
    /**
     * The initializer is a constant expression only if the source field is itself a compile-time
     * constant. In that case javac writes the number into this class and into every class that
     * reads the field here, so a changed resource id reaches those readers only after they are
     * rebuilt. Otherwise the value is read from the source class when this class is initialized.
     */
    public static final int tmps_bg_dialog = R.drawable.tmps_bg_dialog;
    public static final int tmps_empty_wifi_signal_icon = R.drawable.tmps_empty_wifi_signal_icon;
    /**
     * The plain name and its _normal, _pressed and _unable variants are four independent ids.
     * Nothing in this class links them, so choosing one by view state is left to the code that
     * reads them.
     */
    public static final int tmps_bg_green = R.drawable.tmps_bg_green;
    public static final int tmps_bg_green_normal = R.drawable.tmps_bg_green_normal;
    public static final int tmps_bg_green_pressed = R.drawable.tmps_bg_green_pressed;
    /**
     * The _square entries repeat the normal, pressed and unable states of the set above. A new
     * state has to be added to each set separately, and each added name must already exist in the
     * source class or the line fails to compile.
     */
    public static final int tmps_bg_green_square_normal = R.drawable.tmps_bg_green_square_normal;
    public static final int tmps_bg_green_square_pressed = R.drawable.tmps_bg_green_square_pressed;
    public static final int tmps_bg_green_square_unable = R.drawable.tmps_bg_green_square_unable;
    public static final int tmps_bg_green_unable = R.drawable.tmps_bg_green_unable;
    /**
     * The gray, green, white and yellow line sets share one naming pattern, but the green line set
     * has no _square entries. Code that builds a name from colour and shape and calls getField
     * with tmps_bg_line_green_square_normal gets NoSuchFieldException.
     */
    public static final int tmps_bg_line_gray = R.drawable.tmps_bg_line_gray;
    public static final int tmps_bg_line_gray_normal = R.drawable.tmps_bg_line_gray_normal;
    public static final int tmps_bg_line_gray_pressed = R.drawable.tmps_bg_line_gray_pressed;
    public static final int tmps_bg_line_gray_square_normal = R.drawable.tmps_bg_line_gray_square_normal;
    public static final int tmps_bg_line_gray_square_pressed = R.drawable.tmps_bg_line_gray_square_pressed;
    public static final int tmps_bg_line_gray_square_unable = R.drawable.tmps_bg_line_gray_square_unable;
    public static final int tmps_bg_line_gray_unable = R.drawable.tmps_bg_line_gray_unable;
    public static final int tmps_bg_line_green = R.drawable.tmps_bg_line_green;
    public static final int tmps_bg_line_green_normal = R.drawable.tmps_bg_line_green_normal;
    public static final int tmps_bg_line_green_pressed = R.drawable.tmps_bg_line_green_pressed;
    public static final int tmps_bg_line_green_unable = R.drawable.tmps_bg_line_green_unable;
    public static final int tmps_bg_line_white = R.drawable.tmps_bg_line_white;
    public static final int tmps_bg_line_white_normal = R.drawable.tmps_bg_line_white_normal;
    public static final int tmps_bg_line_white_pressed = R.drawable.tmps_bg_line_white_pressed;
    public static final int tmps_bg_line_white_square_normal = R.drawable.tmps_bg_line_white_square_normal;
    public static final int tmps_bg_line_white_square_pressed = R.drawable.tmps_bg_line_white_square_pressed;
    public static final int tmps_bg_line_white_square_unable = R.drawable.tmps_bg_line_white_square_unable;
    public static final int tmps_bg_line_white_unable = R.drawable.tmps_bg_line_white_unable;
    public static final int tmps_bg_round_black = R.drawable.tmps_bg_round_black;
    /**
     * Yellow matches the green layout exactly: one plain id, three states and three square states,
     * seven fields in all. A loop over colours and suffixes finds every combination for these two
     * colours.
     */
    public static final int tmps_bg_yellow = R.drawable.tmps_bg_yellow;
    public static final int tmps_bg_yellow_normal = R.drawable.tmps_bg_yellow_normal;
    public static final int tmps_bg_yellow_pressed = R.drawable.tmps_bg_yellow_pressed;
    public static final int tmps_bg_yellow_square_normal = R.drawable.tmps_bg_yellow_square_normal;
    public static final int tmps_bg_yellow_square_pressed = R.drawable.tmps_bg_yellow_square_pressed;
    public static final int tmps_bg_yellow_square_unable = R.drawable.tmps_bg_yellow_square_unable;
    public static final int tmps_bg_yellow_unable = R.drawable.tmps_bg_yellow_unable;
    /**
     * The _bg_default, _bg_pressed and _selector ids for a colour all have type int. Putting one
     * in place of another at a call site still compiles, so a wrong choice only shows when the
     * view is drawn.
     */
    public static final int tmps_button_blue_bg_default = R.drawable.tmps_button_blue_bg_default;
    public static final int tmps_button_blue_bg_pressed = R.drawable.tmps_button_blue_bg_pressed;
    public static final int tmps_button_blue_selector = R.drawable.tmps_button_blue_selector;
    public static final int tmps_button_dark_bg_default = R.drawable.tmps_button_dark_bg_default;
    public static final int tmps_button_dialog_disable_bg = R.drawable.tmps_button_dialog_disable_bg;
    public static final int tmps_button_dialog_selector = R.drawable.tmps_button_dialog_selector;
    public static final int tmps_button_disable_white_bg = R.drawable.tmps_button_disable_white_bg;
    /**
     * Static initializers run in textual order, but no field here reads another field of this
     * class. Reordering entries, as with this one sitting before the download entries, therefore
     * changes no value.
     */
    public static final int tmps_button_golden_selector = R.drawable.tmps_button_golden_selector;
    /**
     * Only two bases in this class have a _blue_mask variant: this button and the progress bar
     * style further down. Each mask is a separate id from its base, and no lookup maps one to the
     * other.
     */
    public static final int tmps_button_download_advance = R.drawable.tmps_button_download_advance;
    public static final int tmps_button_download_advance_blue_mask = R.drawable.tmps_button_download_advance_blue_mask;
    public static final int tmps_button_download_bg = R.drawable.tmps_button_download_bg;
    public static final int tmps_button_gray_bg = R.drawable.tmps_button_gray_bg;
    public static final int tmps_button_gray_transparent_selector = R.drawable.tmps_button_gray_transparent_selector;
    public static final int tmps_button_green_selector = R.drawable.tmps_button_green_selector;
    public static final int tmps_button_khaki_selector = R.drawable.tmps_button_khaki_selector;
    public static final int tmps_button_light_black_selector = R.drawable.tmps_button_light_black_selector;
    public static final int tmps_button_light_green_selector = R.drawable.tmps_button_light_green_selector;
    public static final int tmps_button_new_green_selector = R.drawable.tmps_button_new_green_selector;
    public static final int tmps_button_pass_bg_disable = R.drawable.tmps_button_pass_bg_disable;
    public static final int tmps_button_pass_selector = R.drawable.tmps_button_pass_selector;
    public static final int tmps_button_red_bg_default = R.drawable.tmps_button_red_bg_default;
    public static final int tmps_button_red_bg_pressed = R.drawable.tmps_button_red_bg_pressed;
    public static final int tmps_button_red_selector = R.drawable.tmps_button_red_selector;
    /**
     * The doubled tmps_ in these three names belongs to the source field name and must stay. Each
     * initializer refers to its source field by exactly this spelling, so dropping the repeat
     * breaks compilation.
     */
    public static final int tmps_button_tmps_blue_bg_default = R.drawable.tmps_button_tmps_blue_bg_default;
    public static final int tmps_button_tmps_blue_bg_pressed = R.drawable.tmps_button_tmps_blue_bg_pressed;
    public static final int tmps_button_tmps_blue_selector = R.drawable.tmps_button_tmps_blue_selector;
    public static final int tmps_button_transparent_white_selector = R.drawable.tmps_button_transparent_white_selector;
    public static final int tmps_button_vpn_game_change_selector = R.drawable.tmps_button_vpn_game_change_selector;
    /**
     * This set ends in _default and _press rather than _pressed. Code that forms names from the
     * suffixes used elsewhere in the class finds no field here for _pressed.
     */
    public static final int tmps_button_vpn_game_change_selector_default = R.drawable.tmps_button_vpn_game_change_selector_default;
    public static final int tmps_button_vpn_game_change_selector_press = R.drawable.tmps_button_vpn_game_change_selector_press;
    public static final int tmps_button_white_line_selector = R.drawable.tmps_button_white_line_selector;
    public static final int tmps_button_white_selector = R.drawable.tmps_button_white_selector;
    public static final int tmps_checkbox_selector = R.drawable.tmps_checkbox_selector;
    public static final int tmps_checkbox_small_gray_selector = R.drawable.tmps_checkbox_small_gray_selector;
    public static final int tmps_common_arrow_default = R.drawable.tmps_common_arrow_default;
    public static final int tmps_common_arrow_down = R.drawable.tmps_common_arrow_down;
    public static final int tmps_common_blank_logo = R.drawable.tmps_common_blank_logo;
    public static final int tmps_common_cards_bg_old = R.drawable.tmps_common_cards_bg_old;
    /**
     * The four checkbox state ids are separate values. The two _multi_on ids differ only by the
     * _gray suffix, and nothing here selects between them.
     */
    public static final int tmps_common_checkbox_multi_on = R.drawable.tmps_common_checkbox_multi_on;
    public static final int tmps_common_checkbox_multi_on_gray = R.drawable.tmps_common_checkbox_multi_on_gray;
    public static final int tmps_common_checkbox_off = R.drawable.tmps_common_checkbox_off;
    public static final int tmps_common_checkbox_single_on = R.drawable.tmps_common_checkbox_single_on;
    public static final int tmps_common_icon_close = R.drawable.tmps_common_icon_close;
    public static final int tmps_common_list_arrow = R.drawable.tmps_common_list_arrow;
    public static final int tmps_common_list_arrow_white = R.drawable.tmps_common_list_arrow_white;
    public static final int tmps_common_segmentation = R.drawable.tmps_common_segmentation;
    /**
     * These are separate tips icon ids, one per colour or status suffix. A caller that maps a
     * status to an icon must hold that mapping itself, because this class offers only the named
     * ints.
     */
    public static final int tmps_common_tips_icon_blue = R.drawable.tmps_common_tips_icon_blue;
    public static final int tmps_common_tab_arrow = R.drawable.tmps_common_tab_arrow;
    public static final int tmps_common_tips_icon_cancel = R.drawable.tmps_common_tips_icon_cancel;
    public static final int tmps_common_tips_icon_complete = R.drawable.tmps_common_tips_icon_complete;
    public static final int tmps_common_tips_icon_dot = R.drawable.tmps_common_tips_icon_dot;
    public static final int tmps_common_tips_icon_green = R.drawable.tmps_common_tips_icon_green;
    public static final int tmps_common_tips_icon_loading = R.drawable.tmps_common_tips_icon_loading;
    public static final int tmps_common_tips_icon_red = R.drawable.tmps_common_tips_icon_red;
    public static final int tmps_common_tips_icon_stop = R.drawable.tmps_common_tips_icon_stop;
    public static final int tmps_common_tips_icon_warning = R.drawable.tmps_common_tips_icon_warning;
    public static final int tmps_common_tips_icon_white = R.drawable.tmps_common_tips_icon_white;
    public static final int tmps_common_tips_icon_yellow = R.drawable.tmps_common_tips_icon_yellow;
    /**
     * The star ids are numbered 1 to 3 and kept in three fields, not an array. Code that picks one
     * from a count must map 1, 2 and 3 to these names itself, and any other count has no field.
     */
    public static final int tmps_content_icon_star_1 = R.drawable.tmps_content_icon_star_1;
    public static final int tmps_content_icon_star_2 = R.drawable.tmps_content_icon_star_2;
    public static final int tmps_content_icon_star_3 = R.drawable.tmps_content_icon_star_3;
    public static final int tmps_content_tipsbar_bg = R.drawable.tmps_content_tipsbar_bg;
    public static final int tmps_content_tipsbar_close = R.drawable.tmps_content_tipsbar_close;
    /**
     * Left, one and right are distinct ids. A dialog with one button would use _one, and a
     * two-button row would pair _left with _right, as far as the names show.
     */
    public static final int tmps_dialog_button_white_bg_left = R.drawable.tmps_dialog_button_white_bg_left;
    public static final int tmps_dialog_button_white_bg_one = R.drawable.tmps_dialog_button_white_bg_one;
    public static final int tmps_dialog_button_white_bg_right = R.drawable.tmps_dialog_button_white_bg_right;
    public static final int tmps_dialog_title_green_bg = R.drawable.tmps_dialog_title_green_bg;
    public static final int tmps_dialog_title_red_bg = R.drawable.tmps_dialog_title_red_bg;
    public static final int tmps_dialog_title_yellow_bg = R.drawable.tmps_dialog_title_yellow_bg;
    public static final int tmps_dotted_blue_shape = R.drawable.tmps_dotted_blue_shape;
    public static final int tmps_dotted_gray_shape = R.drawable.tmps_dotted_gray_shape;
    /**
     * The editext spelling is the source field's name and must be kept as it stands. Default,
     * focus and warn are three separate ids, with _selector as a fourth.
     */
    public static final int tmps_editext_default = R.drawable.tmps_editext_default;
    public static final int tmps_editext_focus = R.drawable.tmps_editext_focus;
    public static final int tmps_editext_selector = R.drawable.tmps_editext_selector;
    public static final int tmps_editext_warn = R.drawable.tmps_editext_warn;
    /**
     * The examination tips fields cover four colours, each with a base, a _pressed and a _selector
     * id: twelve fields in all, with no _normal suffix. A name-built lookup must use the bare
     * colour name for the resting state.
     */
    public static final int tmps_examination_tips_bg_blue = R.drawable.tmps_examination_tips_bg_blue;
    public static final int tmps_examination_tips_bg_blue_pressed = R.drawable.tmps_examination_tips_bg_blue_pressed;
    public static final int tmps_examination_tips_bg_blue_selector = R.drawable.tmps_examination_tips_bg_blue_selector;
    public static final int tmps_examination_tips_bg_green = R.drawable.tmps_examination_tips_bg_green;
    public static final int tmps_examination_tips_bg_green_pressed = R.drawable.tmps_examination_tips_bg_green_pressed;
    public static final int tmps_examination_tips_bg_green_selector = R.drawable.tmps_examination_tips_bg_green_selector;
    public static final int tmps_examination_tips_bg_red = R.drawable.tmps_examination_tips_bg_red;
    public static final int tmps_examination_tips_bg_red_pressed = R.drawable.tmps_examination_tips_bg_red_pressed;
    public static final int tmps_examination_tips_bg_red_selector = R.drawable.tmps_examination_tips_bg_red_selector;
    public static final int tmps_examination_tips_bg_yellow = R.drawable.tmps_examination_tips_bg_yellow;
    public static final int tmps_examination_tips_bg_yellow_pressed = R.drawable.tmps_examination_tips_bg_yellow_pressed;
    public static final int tmps_examination_tips_bg_yellow_selector = R.drawable.tmps_examination_tips_bg_yellow_selector;
    /**
     * The two close ids differ only by _square. Both are plain ints, so swapping them compiles
     * without error.
     */
    public static final int tmps_gb_uni_close = R.drawable.tmps_gb_uni_close;
    public static final int tmps_gb_uni_square_close = R.drawable.tmps_gb_uni_square_close;
    public static final int tmps_gradient_green_bg_horizontal = R.drawable.tmps_gradient_green_bg_horizontal;
    public static final int tmps_guanjia = R.drawable.tmps_guanjia;
    public static final int tmps_homewifi_common_bg = R.drawable.tmps_homewifi_common_bg;
    /**
     * The three load ids, _pre, _process and _done, are independent values. Stepping through them
     * in order is left to the caller, since no sequence is stored here.
     */
    public static final int tmps_img_common_load_done = R.drawable.tmps_img_common_load_done;
    public static final int tmps_img_common_load_pre = R.drawable.tmps_img_common_load_pre;
    public static final int tmps_img_common_load_process = R.drawable.tmps_img_common_load_process;
    public static final int tmps_line_vertical_gray = R.drawable.tmps_line_vertical_gray;
    public static final int tmps_popup_item_bg = R.drawable.tmps_popup_item_bg;
    public static final int tmps_popup_toast_bg = R.drawable.tmps_popup_toast_bg;
    public static final int tmps_progressbar_style = R.drawable.tmps_progressbar_style;
    public static final int tmps_progressbar_style_blue_mask = R.drawable.tmps_progressbar_style_blue_mask;
    /**
     * The four qcard ids are independent values: top, middle, bottom and full. A caller choosing
     * one by position in a list must cover the single-item case with _full itself.
     */
    public static final int tmps_qcard_bottom = R.drawable.tmps_qcard_bottom;
    public static final int tmps_qcard_full = R.drawable.tmps_qcard_full;
    public static final int tmps_qcard_middle = R.drawable.tmps_qcard_middle;
    public static final int tmps_qcard_top = R.drawable.tmps_qcard_top;
    public static final int tmps_qdialog_close_button = R.drawable.tmps_qdialog_close_button;
    /**
     * This set uses _default and _pressed with a _selector, unlike the _normal naming of the bg
     * sets near the top of the class.
     */
    public static final int tmps_qsl_head_item_view_bg_default = R.drawable.tmps_qsl_head_item_view_bg_default;
    public static final int tmps_qsl_head_item_view_bg_pressed = R.drawable.tmps_qsl_head_item_view_bg_pressed;
    public static final int tmps_qsl_head_item_view_selector = R.drawable.tmps_qsl_head_item_view_selector;
    public static final int tmps_radio_selector = R.drawable.tmps_radio_selector;
    public static final int tmps_round_cards_bg = R.drawable.tmps_round_cards_bg;
    public static final int tmps_scroll_bar = R.drawable.tmps_scroll_bar;
    /**
     * Shadow ids exist for bottom, left and right only. A lookup for a top shadow by name finds no
     * field in this class.
     */
    public static final int tmps_shadow_bottom = R.drawable.tmps_shadow_bottom;
    public static final int tmps_shadow_left = R.drawable.tmps_shadow_left;
    public static final int tmps_shadow_right = R.drawable.tmps_shadow_right;
    public static final int tmps_shape_round_circle_bg = R.drawable.tmps_shape_round_circle_bg;
    public static final int tmps_shape_usual_pic_icon_divider = R.drawable.tmps_shape_usual_pic_icon_divider;
    public static final int tmps_switch_checkbox_ic = R.drawable.tmps_switch_checkbox_ic;
    public static final int tmps_tab_item_bg = R.drawable.tmps_tab_item_bg;
    public static final int tmps_textview_arrow_selector = R.drawable.tmps_textview_arrow_selector;
    /**
     * The selector name has no _yellow in it, while the two state ids do, and the pressed state
     * uses _press. Names built from one pattern across these three lines will miss at least one of
     * them.
     */
    public static final int tmps_tips_info_bar_yellow_default = R.drawable.tmps_tips_info_bar_yellow_default;
    public static final int tmps_tips_info_bar_yellow_press = R.drawable.tmps_tips_info_bar_yellow_press;
    public static final int tmps_tips_info_bar_selector = R.drawable.tmps_tips_info_bar_selector;
    /**
     * The red and yellow tips come in _text and _no_text pairs, four ids in all. The pairing
     * exists only in the names.
     */
    public static final int tmps_tips_item_icon_red = R.drawable.tmps_tips_item_icon_red;
    public static final int tmps_tips_item_icon_yellow = R.drawable.tmps_tips_item_icon_yellow;
    public static final int tmps_tips_recommend = R.drawable.tmps_tips_recommend;
    public static final int tmps_tips_red_no_text = R.drawable.tmps_tips_red_no_text;
    public static final int tmps_tips_red_text = R.drawable.tmps_tips_red_text;
    public static final int tmps_tips_yellow_no_text = R.drawable.tmps_tips_yellow_no_text;
    public static final int tmps_tips_yellow_text = R.drawable.tmps_tips_yellow_text;
    /**
     * The back icon comes in three names: _normal, black and white. No field ties the colour to a
     * title bar theme.
     */
    public static final int tmps_title_back_normal = R.drawable.tmps_title_back_normal;
    public static final int tmps_title_black_back = R.drawable.tmps_title_black_back;
    public static final int tmps_title_more_normal = R.drawable.tmps_title_more_normal;
    public static final int tmps_title_white_back = R.drawable.tmps_title_white_back;
    public static final int tmps_titlebar_bg_shape = R.drawable.tmps_titlebar_bg_shape;
    public static final int tmps_titlebar_icon_more_selector = R.drawable.tmps_titlebar_icon_more_selector;
    public static final int tmps_titlebar_icon_return_selector = R.drawable.tmps_titlebar_icon_return_selector;
    /**
     * The remaining entries are single ids with no state variants, so each name maps to exactly
     * one value and nothing else in the class depends on it.
     */
    public static final int tmps_translate_view_default = R.drawable.tmps_translate_view_default;
    public static final int tmps_uilib_content_loading_bg = R.drawable.tmps_uilib_content_loading_bg;
    public static final int tmps_uilib_guanjia_blue = R.drawable.tmps_uilib_guanjia_blue;
    public static final int tmps_uilib_guanjia_white = R.drawable.tmps_uilib_guanjia_white;
    /**
     * Removing or renaming the source field breaks compilation of this line. Removing this field
     * from this class only breaks readers, at compile time for direct references and at run time
     * for lookups by the name as a string.
     */
    public static final int tmps_welfare_bottom_bg = R.drawable.tmps_welfare_bottom_bg;
    /**
     * This is the last field. A new drawable can be added anywhere in the class, but only after
     * the same name exists in com.quarivik.wifisdkuipack.R.drawable.
     */
    public static final int tmps_wifi_dialog_bg = R.drawable.tmps_wifi_dialog_bg;
}
