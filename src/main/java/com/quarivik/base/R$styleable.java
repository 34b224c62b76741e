/*
 * Re-exports, under com.quarivik.base, the custom view attribute arrays and their index constants
 * held by com.quarivik.wifisdkuipack.R$styleable, so views in this package can read their XML
 * attributes through obtainStyledAttributes. Every field is a blank static final filled in by the
 * static initializer below, which copies each value by plain field read from the same-named field
 * of the other class. The first access to any field here runs that initializer, which in turn
 * initializes the source class, and from then on the values never change. The int[] fields refer
 * to the very same array objects as the source, since assigning an array reference does not copy
 * it.
 */
package com.quarivik.base;

/**
 * Mirror of the styleable table in com.quarivik.wifisdkuipack, exposed under com.quarivik.base so code here
 * can read custom view attributes without naming the other package. Each int[] lists the attribute
 * ids for one view, and each int named after it with a suffix is an index into that array, as used
 * with a TypedArray from obtainStyledAttributes.
 */
public final class R$styleable
{
    /**
     * Pass QButton as the attrs array to obtainStyledAttributes for a QButton; the QButton_ ints
     * that follow are positions in the resulting TypedArray, so getString(QButton_tmps_text) on
     * that TypedArray returns the tmps_text value set in XML, or null if it was not set.
     */
    public static final int[] QButton;
    /**
     * An index only has meaning together with the array of its own prefix; used against another
     * group's array, for example the QImageView array, it silently reads whatever attribute sits
     * in that slot, with no error.
     */
    public static final int QButton_tmps_show_loading;
    public static final int QButton_tmps_text;
    public static final int QButton_tmps_text_color;
    public static final int QButton_tmps_text_size;
    /**
     * QImageView holds the attribute ids for corner radii, a width-to-height ratio and zoom_type;
     * how these combine when several are set is decided by the view that reads them, not by this
     * class.
     */
    public static final int[] QImageView;
    /**
     * Fields in each group are listed in alphabetical order of attribute name, as are their
     * assignments below, so the position of a declaration says nothing about the slot inside the
     * array; always read through the named index rather than counting positions.
     */
    public static final int QImageView_tmps_left_bottom_radius;
    public static final int QImageView_tmps_left_top_radius;
    public static final int QImageView_tmps_radius;
    public static final int QImageView_tmps_right_bottom_radius;
    public static final int QImageView_tmps_right_top_radius;
    public static final int QImageView_tmps_width_height_ratio;
    public static final int QImageView_zoom_type;
    /**
     * QTextView has a single index here, tmps_style_type, read from a TypedArray obtained with the
     * QTextView array.
     */
    public static final int[] QTextView;
    public static final int QTextView_tmps_style_type;
    /**
     * From here on the group names themselves start with tmps_, so each index repeats that prefix,
     * as in tmps_QCardLayout_card_type, which belongs to tmps_QCardLayout and not to any
     * Q-prefixed group above.
     */
    public static final int[] tmps_QCardLayout;
    public static final int tmps_QCardLayout_card_type;
    /**
     * tmps_QCheckBox pairs with one index, tmps_QCheckBox_tmps_checkbox_type, read like every
     * other index in this class.
     */
    public static final int[] tmps_QCheckBox;
    public static final int tmps_QCheckBox_tmps_checkbox_type;
    /**
     * tmps_QTitleView carries the widest mix of kinds in one group: icons, an image, text, a text
     * color, a theme and several flags. Each index must be read with the TypedArray getter that
     * matches the attribute's declared format, which this class does not record.
     */
    public static final int[] tmps_QTitleView;
    public static final int tmps_QTitleView_auto_process_back;
    public static final int tmps_QTitleView_right_icon1;
    public static final int tmps_QTitleView_right_icon2;
    public static final int tmps_QTitleView_title_image;
    public static final int tmps_QTitleView_title_theme;
    public static final int tmps_QTitleView_tmps_left_back_icon;
    public static final int tmps_QTitleView_tmps_show_left_back_icon;
    public static final int tmps_QTitleView_tmps_show_title_text;
    public static final int tmps_QTitleView_tmps_text;
    public static final int tmps_QTitleView_tmps_text_color;
    public static final int tmps_QTitleView_transparent_status_bar;
    /**
     * tmps_SlidingTabLayout is the largest group in the class, with indices for the divider,
     * indicator, tab, text and underline attributes of one layout; all of them index into this one
     * array.
     */
    public static final int[] tmps_SlidingTabLayout;
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_color;
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_padding;
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_width;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_color;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_corner_radius;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_gravity;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_height;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_bottom;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_left;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_right;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_top;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_style;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_width;
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_width_equal_title;
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_height;
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_padding;
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_space_equal;
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_width;
    public static final int tmps_SlidingTabLayout_tmps_tl_textAllCaps;
    public static final int tmps_SlidingTabLayout_tmps_tl_textBold;
    public static final int tmps_SlidingTabLayout_tmps_tl_textSelectColor;
    public static final int tmps_SlidingTabLayout_tmps_tl_textUnselectColor;
    public static final int tmps_SlidingTabLayout_tmps_tl_textsize;
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_color;
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_gravity;
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_height;
    /**
     * tmps_SortTabLayout uses stl_ attribute names, apart from the tl_ names of
     * tmps_SlidingTabLayout, so its indices must not be used against that array even where two
     * attributes seem to mean the same thing.
     */
    public static final int[] tmps_SortTabLayout;
    public static final int tmps_SortTabLayout_tmps_stl_tab_height;
    public static final int tmps_SortTabLayout_tmps_stl_tab_width;
    public static final int tmps_SortTabLayout_tmps_stl_text_selected_color;
    public static final int tmps_SortTabLayout_tmps_stl_text_size;
    public static final int tmps_SortTabLayout_tmps_stl_text_unselected_color;
    /**
     * tmps_SwipeBackLayout closes the list, with indices for an edge flag, an edge size and three
     * shadows.
     */
    public static final int[] tmps_SwipeBackLayout;
    public static final int tmps_SwipeBackLayout_edge_flag;
    public static final int tmps_SwipeBackLayout_edge_size;
    public static final int tmps_SwipeBackLayout_shadow_bottom;
    public static final int tmps_SwipeBackLayout_shadow_left;
    public static final int tmps_SwipeBackLayout_shadow_right;
    
    // All values are forwarded from the UI pack's generated resources.
    static {
        // The right-hand side is the source class's field, so QButton here and there name one
        // array; writing an element through either name changes it for both and for every view
        // that later reads attributes with it.
        QButton = com.quarivik.wifisdkuipack.R$styleable.QButton;
        // Because these finals are assigned here and not where they are declared, they are not
        // constant expressions: they cannot appear as case labels in a switch, and code that uses
        // them reads their current values at run time instead of a value fixed when that code was
        // compiled.
        QButton_tmps_show_loading = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_show_loading;
        QButton_tmps_text = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text;
        QButton_tmps_text_color = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text_color;
        QButton_tmps_text_size = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text_size;
        // Each array assignment is followed by the assignments of its own indices, keeping every
        // group together as in the declarations above.
        QImageView = com.quarivik.wifisdkuipack.R$styleable.QImageView;
        QImageView_tmps_left_bottom_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_left_bottom_radius;
        QImageView_tmps_left_top_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_left_top_radius;
        QImageView_tmps_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_radius;
        QImageView_tmps_right_bottom_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_right_bottom_radius;
        QImageView_tmps_right_top_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_right_top_radius;
        QImageView_tmps_width_height_ratio = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_width_height_ratio;
        QImageView_zoom_type = com.quarivik.wifisdkuipack.R$styleable.QImageView_zoom_type;
        QTextView = com.quarivik.wifisdkuipack.R$styleable.QTextView;
        QTextView_tmps_style_type = com.quarivik.wifisdkuipack.R$styleable.QTextView_tmps_style_type;
        tmps_QCardLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_QCardLayout;
        tmps_QCardLayout_card_type = com.quarivik.wifisdkuipack.R$styleable.tmps_QCardLayout_card_type;
        tmps_QCheckBox = com.quarivik.wifisdkuipack.R$styleable.tmps_QCheckBox;
        tmps_QCheckBox_tmps_checkbox_type = com.quarivik.wifisdkuipack.R$styleable.tmps_QCheckBox_tmps_checkbox_type;
        tmps_QTitleView = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView;
        tmps_QTitleView_auto_process_back = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_auto_process_back;
        tmps_QTitleView_right_icon1 = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_right_icon1;
        tmps_QTitleView_right_icon2 = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_right_icon2;
        tmps_QTitleView_title_image = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_title_image;
        tmps_QTitleView_title_theme = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_title_theme;
        tmps_QTitleView_tmps_left_back_icon = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_left_back_icon;
        tmps_QTitleView_tmps_show_left_back_icon = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_show_left_back_icon;
        tmps_QTitleView_tmps_show_title_text = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_show_title_text;
        tmps_QTitleView_tmps_text = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_text;
        tmps_QTitleView_tmps_text_color = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_tmps_text_color;
        tmps_QTitleView_transparent_status_bar = com.quarivik.wifisdkuipack.R$styleable.tmps_QTitleView_transparent_status_bar;
        // A new attribute added to a group needs both a declaration above and an assignment in
        // this initializer, each in the right group, or views will read it through a mismatched
        // name.
        tmps_SlidingTabLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout;
        tmps_SlidingTabLayout_tmps_tl_divider_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_divider_color;
        tmps_SlidingTabLayout_tmps_tl_divider_padding = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_divider_padding;
        tmps_SlidingTabLayout_tmps_tl_divider_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_divider_width;
        tmps_SlidingTabLayout_tmps_tl_indicator_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_color;
        tmps_SlidingTabLayout_tmps_tl_indicator_corner_radius = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_corner_radius;
        tmps_SlidingTabLayout_tmps_tl_indicator_gravity = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_gravity;
        tmps_SlidingTabLayout_tmps_tl_indicator_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_height;
        tmps_SlidingTabLayout_tmps_tl_indicator_margin_bottom = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_bottom;
        tmps_SlidingTabLayout_tmps_tl_indicator_margin_left = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_left;
        tmps_SlidingTabLayout_tmps_tl_indicator_margin_right = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_right;
        tmps_SlidingTabLayout_tmps_tl_indicator_margin_top = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_top;
        tmps_SlidingTabLayout_tmps_tl_indicator_style = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_style;
        tmps_SlidingTabLayout_tmps_tl_indicator_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_width;
        tmps_SlidingTabLayout_tmps_tl_indicator_width_equal_title = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_indicator_width_equal_title;
        tmps_SlidingTabLayout_tmps_tl_tab_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_height;
        tmps_SlidingTabLayout_tmps_tl_tab_padding = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_padding;
        tmps_SlidingTabLayout_tmps_tl_tab_space_equal = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_space_equal;
        tmps_SlidingTabLayout_tmps_tl_tab_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_width;
        tmps_SlidingTabLayout_tmps_tl_textAllCaps = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textAllCaps;
        tmps_SlidingTabLayout_tmps_tl_textBold = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textBold;
        tmps_SlidingTabLayout_tmps_tl_textSelectColor = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textSelectColor;
        tmps_SlidingTabLayout_tmps_tl_textUnselectColor = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textUnselectColor;
        tmps_SlidingTabLayout_tmps_tl_textsize = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textsize;
        tmps_SlidingTabLayout_tmps_tl_underline_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_color;
        tmps_SlidingTabLayout_tmps_tl_underline_gravity = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_gravity;
        tmps_SlidingTabLayout_tmps_tl_underline_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_height;
        // The tmps_SortTabLayout values are taken from the fields of the same name in the source
        // class, like every assignment in this block.
        tmps_SortTabLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout;
        tmps_SortTabLayout_tmps_stl_tab_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_tab_height;
        tmps_SortTabLayout_tmps_stl_tab_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_tab_width;
        tmps_SortTabLayout_tmps_stl_text_selected_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_selected_color;
        tmps_SortTabLayout_tmps_stl_text_size = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_size;
        tmps_SortTabLayout_tmps_stl_text_unselected_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_unselected_color;
        // The tmps_SwipeBackLayout array and its indices are assigned last, but the order of
        // assignments inside this block has no effect, because no field is read before the block
        // ends.
        tmps_SwipeBackLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout;
        tmps_SwipeBackLayout_edge_flag = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_edge_flag;
        tmps_SwipeBackLayout_edge_size = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_edge_size;
        tmps_SwipeBackLayout_shadow_bottom = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_bottom;
        tmps_SwipeBackLayout_shadow_left = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_left;
        // The final assignment; every blank static final declared above must be definitely
        // assigned by the end of this block, so a field added above without an assignment here
        // fails to compile.
        tmps_SwipeBackLayout_shadow_right = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_right;
    }
}
