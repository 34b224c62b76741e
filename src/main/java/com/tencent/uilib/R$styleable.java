/*
 * Re-exports styleable index constants and their arrays under this package. Each int field and
 * each int[] field takes its value directly from the same-named field of the source R$styleable.
 * Nothing is computed here: the class has only static final fields and no methods, so callers read
 * these names and get whatever the source class defines. Each group of int fields shares a name
 * prefix with one int[] field, such as QButton_ with QButton, and a caller pairs a prefix's array
 * with its index fields when reading attributes.
 */
package com.tencent.uilib;

/**
 * Every field aliases the value in com.quarivik.wifisdkuipack.R$styleable, so code in this package
 * reads the same styleable ids and index arrays as that package and the two never diverge.
 */
public final class R$styleable {

    /**
     * If the source fields are compile-time constants, javac copies their values into this class
     * and into its callers at build time. A change to a source value then reaches them only after
     * they are recompiled; if the source fields are not constants, the values are read when this
     * class is initialized.
     */
    public static final int QButton_tmps_show_loading = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_show_loading;
    public static final int QButton_tmps_text = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text;
    public static final int QButton_tmps_text_color = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text_color;
    public static final int QButton_tmps_text_size = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text_size;

    /**
     * The QImageView_ group holds one overall radius, four per-corner radii, a width-to-height
     * ratio and zoom_type. That last field lacks the tmps_ prefix its neighbours carry, so a
     * search for tmps_ names alone misses it.
     */
    public static final int QImageView_tmps_left_bottom_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_left_bottom_radius;
    public static final int QImageView_tmps_left_top_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_left_top_radius;
    public static final int QImageView_tmps_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_radius;
    public static final int QImageView_tmps_right_bottom_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_right_bottom_radius;
    public static final int QImageView_tmps_right_top_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_right_top_radius;
    public static final int QImageView_tmps_width_height_ratio = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_width_height_ratio;
    public static final int QImageView_zoom_type = com.quarivik.wifisdkuipack.R$styleable.QImageView_zoom_type;

    /**
     * QTextView_ has a single index field, paired with the QTextView array declared further down.
     */
    public static final int QTextView_tmps_style_type = com.quarivik.wifisdkuipack.R$styleable.QTextView_tmps_style_type;

    /**
     * This group puts a lowercase tmps_ before QTitleView, unlike the QButton and QImageView
     * groups, and its array is named tmps_QTitleView to match.
     */
    public static final int tmps_QTitleView_auto_process_back = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_auto_process_back;
    public static final int tmps_QTitleView_right_icon1 = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_right_icon1;
    public static final int tmps_QTitleView_right_icon2 = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_right_icon2;
    public static final int tmps_QTitleView_title_image = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_title_image;
    public static final int tmps_QTitleView_title_theme = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_title_theme;
    public static final int tmps_QTitleView_tmps_left_back_icon = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_left_back_icon;
    public static final int tmps_QTitleView_tmps_show_left_back_icon = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_show_left_back_icon;
    public static final int tmps_QTitleView_tmps_show_title_text = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_show_title_text;
    public static final int tmps_QTitleView_tmps_text = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_text;
    public static final int tmps_QTitleView_tmps_text_color = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_text_color;
    public static final int tmps_QTitleView_transparent_status_bar = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_transparent_status_bar;

    /**
     * SlidingTabLayout fields cover divider, indicator, tab, text and underline settings. Every
     * one goes with the tmps_SlidingTabLayout array near the end of the class.
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_divider_color;
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_padding = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_divider_padding;
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_divider_width;

    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_color;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_corner_radius = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_corner_radius;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_gravity = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_gravity;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_height;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_bottom = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_bottom;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_left = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_left;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_right = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_right;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_top = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_top;
    /**
     * indicator_style sits among the numeric indicator fields but is looked up the same way; only
     * the name tells it apart.
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_style = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_style;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_width;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_width_equal_title = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_width_equal_title;
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_height;
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_padding = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_padding;
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_space_equal = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_space_equal;
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_width;
    public static final int tmps_SlidingTabLayout_tmps_tl_textAllCaps = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textAllCaps;
    public static final int tmps_SlidingTabLayout_tmps_tl_textBold = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textBold;
    public static final int tmps_SlidingTabLayout_tmps_tl_textSelectColor = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textSelectColor;
    public static final int tmps_SlidingTabLayout_tmps_tl_textUnselectColor = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textUnselectColor;
    public static final int tmps_SlidingTabLayout_tmps_tl_textsize = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textsize;
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_color;
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_gravity = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_gravity;
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_height;

    /**
     * SortTabLayout uses an stl infix where SlidingTabLayout uses tl, so the two groups never
     * share a field name even though both carry a tab height and width.
     */
    public static final int tmps_SortTabLayout_tmps_stl_tab_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_tab_height;
    public static final int tmps_SortTabLayout_tmps_stl_tab_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_tab_width;
    public static final int tmps_SortTabLayout_tmps_stl_text_selected_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_selected_color;
    public static final int tmps_SortTabLayout_tmps_stl_text_size = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_size;
    public static final int tmps_SortTabLayout_tmps_stl_text_unselected_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_unselected_color;

    /**
     * The SwipeBackLayout group has an edge flag and edge size plus three shadow fields, one each
     * for bottom, left and right.
     */
    public static final int tmps_SwipeBackLayout_edge_flag = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_edge_flag;
    public static final int tmps_SwipeBackLayout_edge_size = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_edge_size;
    public static final int tmps_SwipeBackLayout_shadow_bottom = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_bottom;
    public static final int tmps_SwipeBackLayout_shadow_left = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_left;
    public static final int tmps_SwipeBackLayout_shadow_right = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_right;

    /**
     * QCardLayout and QCheckBox declare their index field next to their array. The other groups
     * keep their arrays together at the end of the class.
     */
    public static final int tmps_QCardLayout_card_type = com.quarivik.wifisdkuipack.R$styleable.tmps_QCardLayout_card_type;
    /**
     * Assigning an array copies only the reference, so this field and the source field name one
     * array object, and writing an element through either name changes what the other sees.
     * Reading it also makes the source class initialize, since an array is never a compile-time
     * constant.
     */
    public static final int[] tmps_QCardLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_QCardLayout;

    /**
     * Index this with the QButton_ fields above: QButton[QButton_tmps_text] reads the element at
     * the position that field names.
     */
    public static final int[] QButton = com.quarivik.wifisdkuipack.R$styleable.QButton;

    public static final int tmps_QCheckBox_tmps_checkbox_type = com.quarivik.wifisdkuipack.R$styleable.tmps_QCheckBox_tmps_checkbox_type;
    /**
     * Shares one array object with the source, like the other array fields, and goes with the
     * single index tmps_QCheckBox_tmps_checkbox_type above.
     */
    public static final int[] tmps_QCheckBox = com.quarivik.wifisdkuipack.R$styleable.tmps_QCheckBox;

    /**
     * Read with the seven QImageView_ indices, including zoom_type despite its different spelling.
     */
    public static final int[] QImageView = com.quarivik.wifisdkuipack.R$styleable.QImageView;

    /**
     * Read with QTextView_tmps_style_type; it is the one index declared for this array.
     */
    public static final int[] QTextView = com.quarivik.wifisdkuipack.R$styleable.QTextView;

    /**
     * Read with the tmps_QTitleView_ indices, which include the back-icon, title, right-icon and
     * status-bar fields.
     */
    public static final int[] tmps_QTitleView = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView;

    /**
     * Read with the tmps_SlidingTabLayout_ indices, the largest group in the class.
     */
    public static final int[] tmps_SlidingTabLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout;

    /**
     * Read with the five tmps_SortTabLayout_ indices; the tmps_SlidingTabLayout_ ones belong to
     * the array above.
     */
    public static final int[] tmps_SortTabLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout;

    /**
     * Read with the tmps_SwipeBackLayout_ indices. An index at or past this array's length throws
     * ArrayIndexOutOfBoundsException when read.
     */
    public static final int[] tmps_SwipeBackLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout;
}
