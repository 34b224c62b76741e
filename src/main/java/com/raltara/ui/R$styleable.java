/*
 * Gives views in com.raltara.ui the styleable attribute arrays and index constants of the
 * wifisdkuipack resource class, with one alias per field and no other logic. Each int[] field
 * lists attribute resource ids in the form Android's obtainStyledAttributes takes. Each int field
 * whose name starts with that array's name is a position into the TypedArray the call returns.
 * Fields come in groups, with an array first and then its indices in alphabetical order by
 * attribute name.
 */
package com.raltara.ui;

/**
 * Every field here is copied from com.quarivik.wifisdkuipack.R$styleable, so views in com.raltara.ui
 * can read their XML attributes through this package's name. The values are fixed when this class
 * initializes, and the two classes must stay in step.
 */
public final class R$styleable {
   /**
    * Arrays are assigned by reference, so QButton and the source field name the same array object;
    * final stops reassignment but not writes to its elements, and both classes would see any such
    * write. The four QButton_ indices below are meaningful only against a TypedArray obtained with
    * this array.
    */
   public static final int[] QButton = com.quarivik.wifisdkuipack.R$styleable.QButton;
   public static final int QButton_tmps_show_loading = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_show_loading;
   public static final int QButton_tmps_text = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text;
   public static final int QButton_tmps_text_color = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text_color;
   public static final int QButton_tmps_text_size = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text_size;
   /**
    * QImageView has seven indices. An index used on a TypedArray from another group's array reads
    * an unrelated slot, so each index must be paired with the array whose name it begins with.
    */
   public static final int[] QImageView = com.quarivik.wifisdkuipack.R$styleable.QImageView;
   public static final int QImageView_tmps_left_bottom_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_left_bottom_radius;
   public static final int QImageView_tmps_left_top_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_left_top_radius;
   public static final int QImageView_tmps_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_radius;
   public static final int QImageView_tmps_right_bottom_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_right_bottom_radius;
   public static final int QImageView_tmps_right_top_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_right_top_radius;
   public static final int QImageView_tmps_width_height_ratio = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_width_height_ratio;
   public static final int QImageView_zoom_type = com.quarivik.wifisdkuipack.R$styleable.QImageView_zoom_type;
   /**
    * QTextView has a single index, so a TypedArray built from this array is read through
    * QTextView_tmps_style_type alone.
    */
   public static final int[] QTextView = com.quarivik.wifisdkuipack.R$styleable.QTextView;
   public static final int QTextView_tmps_style_type = com.quarivik.wifisdkuipack.R$styleable.QTextView_tmps_style_type;
   /**
    * From here on the array names themselves carry the tmps_ prefix, and each index repeats it in
    * full; for example, tmps_AspectRatioImageView_width_ratio goes with tmps_AspectRatioImageView,
    * not with any QImageView field.
    */
   public static final int[] tmps_AspectRatioImageView = com.quarivik.wifisdkuipack.R$styleable.tmps_AspectRatioImageView;
   public static final int tmps_AspectRatioImageView_depend_on_width = com.quarivik.wifisdkuipack.R$styleable.tmps_AspectRatioImageView_depend_on_width;
   public static final int tmps_AspectRatioImageView_height_ratio = com.quarivik.wifisdkuipack.R$styleable.tmps_AspectRatioImageView_height_ratio;
   public static final int tmps_AspectRatioImageView_width_ratio = com.quarivik.wifisdkuipack.R$styleable.tmps_AspectRatioImageView_width_ratio;
   /**
    * Like QTextView, this group and the checkbox group below each expose one index.
    */
   public static final int[] tmps_QCardLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_QCardLayout;
   public static final int tmps_QCardLayout_card_type = com.quarivik.wifisdkuipack.R$styleable.tmps_QCardLayout_card_type;
   public static final int[] tmps_QCheckBox = com.quarivik.wifisdkuipack.R$styleable.tmps_QCheckBox;
   public static final int tmps_QCheckBox_tmps_checkbox_type = com.quarivik.wifisdkuipack.R$styleable.tmps_QCheckBox_tmps_checkbox_type;
   /**
    * tmps_QTitleView has eleven indices. tmps_QTitleView_tmps_text and
    * tmps_QTitleView_tmps_text_color share attribute names with QButton_tmps_text and
    * QButton_tmps_text_color but are separate fields, so a title view must use the
    * tmps_QTitleView_ ones when reading its own TypedArray.
    */
   public static final int[] tmps_QTitleView = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView;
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
    * tmps_SlidingTabLayout is the largest group, with twenty-six indices covering divider,
    * indicator, tab, text and underline attributes. Its index names add a further tmps_tl_ segment
    * after the group name.
    */
   public static final int[] tmps_SlidingTabLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout;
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
    * tmps_SortTabLayout has five indices, and its names use a tmps_stl_ segment instead of the
    * tmps_tl_ segment of the sliding tab group.
    */
   public static final int[] tmps_SortTabLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout;
   public static final int tmps_SortTabLayout_tmps_stl_tab_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_tab_height;
   public static final int tmps_SortTabLayout_tmps_stl_tab_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_tab_width;
   public static final int tmps_SortTabLayout_tmps_stl_text_selected_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_selected_color;
   public static final int tmps_SortTabLayout_tmps_stl_text_size = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_size;
   public static final int tmps_SortTabLayout_tmps_stl_text_unselected_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_unselected_color;
   /**
    * tmps_SwipeBackLayout has five indices, for edge_flag, edge_size and the three shadow
    * attributes.
    */
   public static final int[] tmps_SwipeBackLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout;
   public static final int tmps_SwipeBackLayout_edge_flag = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_edge_flag;
   public static final int tmps_SwipeBackLayout_edge_size = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_edge_size;
   public static final int tmps_SwipeBackLayout_shadow_bottom = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_bottom;
   public static final int tmps_SwipeBackLayout_shadow_left = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_left;
   /**
    * A new attribute on the source side has no alias here until a matching line is added to this
    * class.
    */
   public static final int tmps_SwipeBackLayout_shadow_right = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_right;
}
