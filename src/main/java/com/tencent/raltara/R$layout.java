/*
 * Supplies int layout ids to this package, each read from the same-named field of
 * com.quarivik.wifisdkuipack.R.layout, so a lookup through R$layout.x uses the value defined in
 * that class. Only static final fields are declared, so there is no state to set up and no call
 * order to keep.
 */
package com.tencent.raltara;

/**
 * Same arrangement as R$id, for layout resources. The name R$layout is again the binary name a
 * nested class layout in a class R of this package would have. Each field mirrors
 * com.quarivik.wifisdkuipack.R.layout under the same name.
 */
public final class R$layout {
    /**
     * activity_permission is the only name without the tmps_ prefix and sorts first because a
     * comes before t. As in R$id, no initializer reads another field here, so order has no effect
     * on values.
     */
    public static final int activity_permission = com.quarivik.wifisdkuipack.R.layout.activity_permission;
    public static final int tmps_default_logo_layout = com.quarivik.wifisdkuipack.R.layout.tmps_default_logo_layout;
    public static final int tmps_dialog_text = com.quarivik.wifisdkuipack.R.layout.tmps_dialog_text;
    public static final int tmps_dialog_text_image = com.quarivik.wifisdkuipack.R.layout.tmps_dialog_text_image;
    public static final int tmps_feeds_sort_tab_title_layout = com.quarivik.wifisdkuipack.R.layout.tmps_feeds_sort_tab_title_layout;
    public static final int tmps_feeds_tab_item_layout = com.quarivik.wifisdkuipack.R.layout.tmps_feeds_tab_item_layout;
    /**
     * tmps_feeds_tab_item_layout1 is its own field, not a variant of the one above. It copies the
     * source field ending in 1, and removing either source field breaks only its own line.
     */
    public static final int tmps_feeds_tab_item_layout1 = com.quarivik.wifisdkuipack.R.layout.tmps_feeds_tab_item_layout1;
    public static final int tmps_guide_view_layout = com.quarivik.wifisdkuipack.R.layout.tmps_guide_view_layout;
    public static final int tmps_layout_common_guide_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_common_guide_dialog;
    public static final int tmps_layout_complex_table = com.quarivik.wifisdkuipack.R.layout.tmps_layout_complex_table;
    public static final int tmps_layout_desktop_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_desktop_dialog;
    public static final int tmps_layout_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_dialog;
    public static final int tmps_layout_empty_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_empty_dialog;
    public static final int tmps_layout_pinned_listview = com.quarivik.wifisdkuipack.R.layout.tmps_layout_pinned_listview;
    public static final int tmps_layout_pinnedheader = com.quarivik.wifisdkuipack.R.layout.tmps_layout_pinnedheader;
    public static final int tmps_layout_progress = com.quarivik.wifisdkuipack.R.layout.tmps_layout_progress;
    /**
     * tmps_layout_progress and tmps_layout_progress_text are likewise independent. A caller
     * choosing between them gets whichever int the matching source field holds.
     */
    public static final int tmps_layout_progress_text = com.quarivik.wifisdkuipack.R.layout.tmps_layout_progress_text;
    public static final int tmps_layout_qbutton = com.quarivik.wifisdkuipack.R.layout.tmps_layout_qbutton;
    public static final int tmps_layout_qtitle_view = com.quarivik.wifisdkuipack.R.layout.tmps_layout_qtitle_view;
    public static final int tmps_layout_sliding_tab_view = com.quarivik.wifisdkuipack.R.layout.tmps_layout_sliding_tab_view;
    public static final int tmps_layout_state_template_header = com.quarivik.wifisdkuipack.R.layout.tmps_layout_state_template_header;
    public static final int tmps_layout_tab_title = com.quarivik.wifisdkuipack.R.layout.tmps_layout_tab_title;
    public static final int tmps_layout_tab_view = com.quarivik.wifisdkuipack.R.layout.tmps_layout_tab_view;
    public static final int tmps_layout_template_common_title_image = com.quarivik.wifisdkuipack.R.layout.tmps_layout_template_common_title_image;
    public static final int tmps_layout_tips_info_view = com.quarivik.wifisdkuipack.R.layout.tmps_layout_tips_info_view;
    public static final int tmps_layout_wifi_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_wifi_dialog;
    public static final int tmps_layout_window_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_window_dialog;
    public static final int tmps_test = com.quarivik.wifisdkuipack.R.layout.tmps_test;
    /**
     * Last entry. A new layout name goes where character-code order places it, and the source
     * class must already declare that name.
     */
    public static final int tmps_usual_pic_dlg = com.quarivik.wifisdkuipack.R.layout.tmps_usual_pic_dlg;
}
