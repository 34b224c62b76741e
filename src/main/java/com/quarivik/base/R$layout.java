/*
 * Gives code in com.quarivik.base local layout resource ids, each an int read from the same-named
 * field of one other class, with no methods and no state beyond those constants. Callers pass a
 * field wherever a layout id is expected, such as when inflating a view.
 */
package com.quarivik.base;

/**
 * Each field copies the matching layout id from com.quarivik.wifisdkuipack.R.layout. Inflating with one
 * of these constants gives the same layout as using the source id directly. The names and values
 * must match the source one for one. Adding a layout here requires the same-named field to exist
 * in the source class, or this class will not compile.
 */
public final class R$layout {
    /**
     * These are plain ints, like the view ids. Passing a layout id where a view id is expected, or
     * the reverse, compiles, because nothing in the type records which kind of id it holds.
     */
    public static final int activity_permission = com.quarivik.wifisdkuipack.R.layout.activity_permission;
    public static final int tmps_default_logo_layout = com.quarivik.wifisdkuipack.R.layout.tmps_default_logo_layout;
    public static final int tmps_dialog_text = com.quarivik.wifisdkuipack.R.layout.tmps_dialog_text;
    public static final int tmps_dialog_text_image = com.quarivik.wifisdkuipack.R.layout.tmps_dialog_text_image;
    public static final int tmps_feeds_sort_tab_title_layout = com.quarivik.wifisdkuipack.R.layout.tmps_feeds_sort_tab_title_layout;
    public static final int tmps_feeds_tab_item_layout = com.quarivik.wifisdkuipack.R.layout.tmps_feeds_tab_item_layout;
    /**
     * This field and the one above it are two layouts, not two copies of one; the trailing digit
     * is part of the name.
     */
    public static final int tmps_feeds_tab_item_layout1 = com.quarivik.wifisdkuipack.R.layout.tmps_feeds_tab_item_layout1;
    public static final int tmps_guide_view_layout = com.quarivik.wifisdkuipack.R.layout.tmps_guide_view_layout;
    public static final int tmps_layout_common_guide_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_common_guide_dialog;
    public static final int tmps_layout_complex_table = com.quarivik.wifisdkuipack.R.layout.tmps_layout_complex_table;
    public static final int tmps_layout_desktop_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_desktop_dialog;
    public static final int tmps_layout_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_dialog;
    public static final int tmps_layout_empty_dialog = com.quarivik.wifisdkuipack.R.layout.tmps_layout_empty_dialog;
    /**
     * Fields follow ASCII order, so tmps_layout_pinned_listview comes before
     * tmps_layout_pinnedheader: at the first difference, '_' (95) sorts below 'h' (104).
     */
    public static final int tmps_layout_pinned_listview = com.quarivik.wifisdkuipack.R.layout.tmps_layout_pinned_listview;
    public static final int tmps_layout_pinnedheader = com.quarivik.wifisdkuipack.R.layout.tmps_layout_pinnedheader;
    public static final int tmps_layout_progress = com.quarivik.wifisdkuipack.R.layout.tmps_layout_progress;
    public static final int tmps_layout_progress_text = com.quarivik.wifisdkuipack.R.layout.tmps_layout_progress_text;
    /**
     * If the source id is a compile-time constant, this field is one as well and is inlined into
     * callers, so a change to the source value reaches them only when they are recompiled.
     */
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
     * This is the last field. A new layout goes at its ASCII place, and its name must already
     * exist in the source layout class.
     */
    public static final int tmps_usual_pic_dlg = com.quarivik.wifisdkuipack.R.layout.tmps_usual_pic_dlg;
}
