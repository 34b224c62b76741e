/*
 * Re-exports the declare-styleable tables of the UI pack's R class under this package. Each int[]
 * lists the attribute resource ids of one custom view, and each int after it is the position of
 * one attribute in that array. A view's constructor passes an array to obtainStyledAttributes and
 * hands the matching index to the TypedArray getters. For example, obtainStyledAttributes(attrs,
 * QButton) followed by getBoolean(QButton_tmps_show_loading, false) reads the loading flag. An
 * index only means something against the array whose name prefixes it, and the TypedArray should
 * be recycled after reading.
 */
package com.tencent.raltara.services;

/**
 * Every value is copied from the UI pack's R.styleable when this class is initialised, so that
 * class must be on the classpath at runtime. An attribute added to a view there is not reachable
 * through this class until a matching field is added here, paired with the right array.
 */
public final class R$styleable {
    /**
     * Each int[] here is the same object as the array in com.quarivik.wifisdkuipack.R.styleable, so
     * code in this package can pass it to obtainStyledAttributes without importing the UI pack's R
     * class. Changing the value here would break that match.
     */
    public static final int[] QButton = com.quarivik.wifisdkuipack.R.styleable.QButton;
    /**
     *  显示loading
     *
     */
    public static final int QButton_tmps_show_loading = com.quarivik.wifisdkuipack.R.styleable.QButton_tmps_show_loading;
    /**
     *  文字
     *
     */
    public static final int QButton_tmps_text = com.quarivik.wifisdkuipack.R.styleable.QButton_tmps_text;
 
    /**
     *  文字颜色
     *
     */
    public static final int QButton_tmps_text_color = com.quarivik.wifisdkuipack.R.styleable.QButton_tmps_text_color;
    /**
     *  文字大小
     *
     */
    public static final int QButton_tmps_text_size = com.quarivik.wifisdkuipack.R.styleable.QButton_tmps_text_size;
    /**
     * Attribute table for QImageView, with seven index constants in this class. They read one
     * radius attribute, four per-corner radius attributes, a width-to-height ratio and a zoom
     * type, all from one TypedArray built with this array. Passing any of them to a TypedArray
     * built from a different table reads whichever attribute happens to sit at that position
     * there.
     */
    public static final int[] QImageView = com.quarivik.wifisdkuipack.R.styleable.QImageView;
    /**
     *  左下角位置圆角
     *
     */
    public static final int QImageView_tmps_left_bottom_radius = com.quarivik.wifisdkuipack.R.styleable.QImageView_tmps_left_bottom_radius;
    /**
     *  左上角位置圆角
     *
     */
    public static final int QImageView_tmps_left_top_radius = com.quarivik.wifisdkuipack.R.styleable.QImageView_tmps_left_top_radius;
    /**
     *  配置圆角
     *
     */
    public static final int QImageView_tmps_radius = com.quarivik.wifisdkuipack.R.styleable.QImageView_tmps_radius;
    /**
     *  右下角位置圆角
     *
     */
    public static final int QImageView_tmps_right_bottom_radius = com.quarivik.wifisdkuipack.R.styleable.QImageView_tmps_right_bottom_radius;
    /**
     *  右上角位置圆角
     *
     */
    public static final int QImageView_tmps_right_top_radius = com.quarivik.wifisdkuipack.R.styleable.QImageView_tmps_right_top_radius;
    /**
     *  宽高比
     *
     */
    public static final int QImageView_tmps_width_height_ratio = com.quarivik.wifisdkuipack.R.styleable.QImageView_tmps_width_height_ratio;
    /**
     *  缩放方式
     *
     */
    public static final int QImageView_zoom_type = com.quarivik.wifisdkuipack.R.styleable.QImageView_zoom_type;
    /**
     * Attribute table for QTextView, with a single index constant for the style type. To read it,
     * obtain a TypedArray with this array and pass QTextView_tmps_style_type to the getter.
     */
    public static final int[] QTextView = com.quarivik.wifisdkuipack.R.styleable.QTextView;
    /**
     *  字体样式
     *
     */
    public static final int QTextView_tmps_style_type = com.quarivik.wifisdkuipack.R.styleable.QTextView_tmps_style_type;
    /**
     * Attribute table for the card layout, with one index constant, card_type, which selects the
     * card style.
     */
    public static final int[] tmps_QCardLayout = com.quarivik.wifisdkuipack.R.styleable.tmps_QCardLayout;
    /**
     *  卡片样式
     *
     */
    public static final int tmps_QCardLayout_card_type = com.quarivik.wifisdkuipack.R.styleable.tmps_QCardLayout_card_type;
    /**
     * Attribute table for the check box, with one index constant that selects the check box style.
     */
    public static final int[] tmps_QCheckBox = com.quarivik.wifisdkuipack.R.styleable.tmps_QCheckBox;
    /**
     *  多选按钮样式
     *
     */
    public static final int tmps_QCheckBox_tmps_checkbox_type = com.quarivik.wifisdkuipack.R.styleable.tmps_QCheckBox_tmps_checkbox_type;
    /**
     * Attribute table for the title view, with eleven index constants in this class. They cover
     * automatic back handling, two right icons, a title image and theme, the left back icon and
     * whether to show it, whether to show the title text, the text and its colour, and a
     * transparent status bar.
     */
    public static final int[] tmps_QTitleView = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView;
    /**
     *  自动处理返回动作
     *
     */
    public static final int tmps_QTitleView_auto_process_back = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_auto_process_back;
    /**
     *  右按钮Icon
     *
     */
    public static final int tmps_QTitleView_right_icon1 = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_right_icon1;
    /**
     *  右按钮Icon
     *
     */
    public static final int tmps_QTitleView_right_icon2 = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_right_icon2;
    /**
     *  标题图片
     *
     */
    public static final int tmps_QTitleView_title_image = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_title_image;
    /**
     *  标题皮肤
     *
     */
    public static final int tmps_QTitleView_title_theme = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_title_theme;
    /**
     *  左按钮Icon
     *
     */
    public static final int tmps_QTitleView_tmps_left_back_icon = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_tmps_left_back_icon;
    /**
     *  显示左侧回退按钮
     *
     */
    public static final int tmps_QTitleView_tmps_show_left_back_icon = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_tmps_show_left_back_icon;
    /**
     *  是否显示标题文字
     *
     */
    public static final int tmps_QTitleView_tmps_show_title_text = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_tmps_show_title_text;
    /**
     *  文字
     *
     */
    public static final int tmps_QTitleView_tmps_text = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_tmps_text;
    /**
     *  文字颜色
     *
     */
    public static final int tmps_QTitleView_tmps_text_color = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_tmps_text_color;
    /**
     *  状态栏透明
     *
     */
    public static final int tmps_QTitleView_transparent_status_bar = com.quarivik.wifisdkuipack.R.styleable.tmps_QTitleView_transparent_status_bar;
    /**
     * Attribute table for the sliding tab layout, with twenty-six index constants in this class.
     * Three are for the divider, eleven for the indicator (colour, corner radius, gravity, height,
     * four margins, style, width and width-equals-title), four for tab size and spacing, five for
     * text, and three for the bottom underline.
     */
    public static final int[] tmps_SlidingTabLayout = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout;
    /**
     *  tab分割线颜色
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_color = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_divider_color;
    /**
     *  tab分割线的padding
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_padding = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_divider_padding;
    /**
     *  tab分割线的宽度
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_divider_width = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_divider_width;
    /**
     *  tab的指示器颜色
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_color = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_color;
    /**
     *  指示器的圆角半径
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_corner_radius = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_corner_radius;
    /**
     *  tab指示器的位置
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_gravity = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_gravity;
    /**
     *  tab的指示器高度
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_height = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_height;
    /**
     *  指示器的下边距
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_bottom = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_bottom;
    /**
     *  指示器的左边距
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_left = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_left;
    /**
     *  指示器的右边距
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_right = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_right;
    /**
     *  指示器的上边距
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_margin_top = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_margin_top;
    /**
     *  tab指示器风格
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_style = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_style;
    /**
     *  tab的指示器宽度
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_width = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_width;
    /**
     *  使得tab指示器宽度等于title宽度
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_indicator_width_equal_title = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_indicator_width_equal_title;
    /**
     *  tab的高度
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_height = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_tab_height;
    /**
     *  tab的padding
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_padding = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_tab_padding;
    /**
     *  tab是否等分
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_space_equal = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_tab_space_equal;
    /**
     *  tab的宽度
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_tab_width = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_tab_width;
    /**
     *  tab的字体是否全部大写
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_textAllCaps = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_textAllCaps;
    /**
     *  tab的字体是否加粗
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_textBold = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_textBold;
    /**
     *  tab被选中的文字颜色
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_textSelectColor = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_textSelectColor;
    /**
     *  tab没有被选中的文字颜色
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_textUnselectColor = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_textUnselectColor;
    /**
     *  tab的字体大小
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_textsize = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_textsize;
    /**
     *  tab底部分割线颜色
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_color = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_underline_color;
    /**
     *  tab底部分割线的位置
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_gravity = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_underline_gravity;
    /**
     *  tab底部分割线高度
     *
     */
    public static final int tmps_SlidingTabLayout_tmps_tl_underline_height = com.quarivik.wifisdkuipack.R.styleable.tmps_SlidingTabLayout_tmps_tl_underline_height;
    /**
     * Attribute table for the sort tab layout, with five index constants: tab height and width,
     * text size, and selected and unselected text colours. It is a separate array from the sliding
     * tab layout's, so its indices cannot stand in for the tmps_tl_ ones even where the meaning
     * matches.
     */
    public static final int[] tmps_SortTabLayout = com.quarivik.wifisdkuipack.R.styleable.tmps_SortTabLayout;
    /**
     *  tab的高度
     *
     */
    public static final int tmps_SortTabLayout_tmps_stl_tab_height = com.quarivik.wifisdkuipack.R.styleable.tmps_SortTabLayout_tmps_stl_tab_height;
    /**
     *  tab的宽度
     *
     */
    public static final int tmps_SortTabLayout_tmps_stl_tab_width = com.quarivik.wifisdkuipack.R.styleable.tmps_SortTabLayout_tmps_stl_tab_width;
    /**
     *  tab被选中的文字颜色
     *
     */
    public static final int tmps_SortTabLayout_tmps_stl_text_selected_color = com.quarivik.wifisdkuipack.R.styleable.tmps_SortTabLayout_tmps_stl_text_selected_color;
    /**
     *  tab的字体大小
     *
     */
    public static final int tmps_SortTabLayout_tmps_stl_text_size = com.quarivik.wifisdkuipack.R.styleable.tmps_SortTabLayout_tmps_stl_text_size;
    /**
     *  tab没有被选中的文字颜色
     *
     */
    public static final int tmps_SortTabLayout_tmps_stl_text_unselected_color = com.quarivik.wifisdkuipack.R.styleable.tmps_SortTabLayout_tmps_stl_text_unselected_color;
    /**
     * Attribute table for the swipe-back layout, with five index constants in this class:
     * edge_flag, edge_size and three shadow attributes.
     */
    public static final int[] tmps_SwipeBackLayout = com.quarivik.wifisdkuipack.R.styleable.tmps_SwipeBackLayout;
    /**
     *  边缘翻转（左翻，右翻）
     *
     */
    public static final int tmps_SwipeBackLayout_edge_flag = com.quarivik.wifisdkuipack.R.styleable.tmps_SwipeBackLayout_edge_flag;
    /**
     * Position of edge_size within tmps_SwipeBackLayout; it is only valid with a TypedArray built
     * from that array.
     */
    public static final int tmps_SwipeBackLayout_edge_size = com.quarivik.wifisdkuipack.R.styleable.tmps_SwipeBackLayout_edge_size;
    /**
     * Position of shadow_bottom in the same table.
     */
    public static final int tmps_SwipeBackLayout_shadow_bottom = com.quarivik.wifisdkuipack.R.styleable.tmps_SwipeBackLayout_shadow_bottom;
    /**
     * Position of shadow_left in the same table.
     */
    public static final int tmps_SwipeBackLayout_shadow_left = com.quarivik.wifisdkuipack.R.styleable.tmps_SwipeBackLayout_shadow_left;
    /**
     * Position of shadow_right in the same table.
     */
    public static final int tmps_SwipeBackLayout_shadow_right = com.quarivik.wifisdkuipack.R.styleable.tmps_SwipeBackLayout_shadow_right;
}
