/*
 * Republishes a set of int array tables and int values, held by the R$styleable class of the
 * wifisdkuipack package, under this package, so callers here need no import of that package. Every
 * field is a blank static final. The static block below copies each one from the field of the same
 * name in the source class, in declaration order. The first read of any field here runs that
 * block, which in turn makes the source class initialise if it has not done so yet. Fields fall
 * into groups by name prefix: one int[] table per prefix, then the int values that share that
 * prefix.
 */
package com.tencent.ep.feeds;

/**
 * Every member here is an alias for the matching member of com.quarivik.wifisdkuipack.R$styleable, so
 * code in this package can read those attribute tables under its own package name. The fields are
 * blank finals filled in at class initialisation rather than literal constants, so none of them is
 * a compile-time constant. They cannot be used as case labels in a switch statement; compare them
 * with if/else instead.
 */
public final class R$styleable {
    /**
     * Each int[] field copies only the array reference, not its elements, so QButton and its
     * source name one array object. Writing an element through either name changes what both see.
     * Sorting or filling the array through this field would also alter the source table.
     */
    public static final int[] QButton;
    /**
     * Unlike the arrays, the int fields hold their own copy of the number, taken when the static
     * block runs. Being final, the copy can never be reassigned afterwards.
     */
    public static final int QButton_tmps_show_loading;
    public static final int QButton_tmps_text;
    public static final int QButton_tmps_text_color;
    public static final int QButton_tmps_text_size;
    /**
     * The QImageView group has seven companion values. zoom_type is the one member without the
     * tmps_ infix, so match it against the source under exactly that name.
     */
    public static final int[] QImageView;
    public static final int QImageView_tmps_left_bottom_radius;
    public static final int QImageView_tmps_left_top_radius;
    public static final int QImageView_tmps_radius;
    public static final int QImageView_tmps_right_bottom_radius;
    public static final int QImageView_tmps_right_top_radius;
    public static final int QImageView_tmps_width_height_ratio;
    public static final int QImageView_zoom_type;
    /**
     * QTextView is paired with a single companion value.
     */
    public static final int[] QTextView;
    public static final int QTextView_tmps_style_type;
    /**
     * From here on the table names themselves start with tmps_, unlike the first three tables.
     * Each field name must match its source field exactly, or the assignment in the static block
     * does not compile.
     */
    public static final int[] tmps_AspectRatioImageView;
    public static final int tmps_AspectRatioImageView_depend_on_width;
    public static final int tmps_AspectRatioImageView_height_ratio;
    public static final int tmps_AspectRatioImageView_width_ratio;
    /**
     * The card and checkbox tables each carry just one companion value.
     */
    public static final int[] tmps_QCardLayout;
    public static final int tmps_QCardLayout_card_type;
    public static final int[] tmps_QCheckBox;
    public static final int tmps_QCheckBox_tmps_checkbox_type;
    /**
     * The title view group is followed by eleven companion values, from auto_process_back through
     * transparent_status_bar.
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
     * This is the largest group: twenty-six values share the tmps_SlidingTabLayout prefix and run
     * down to the underline entries.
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
     * The sort tab layout group has five companion values, all with the stl infix rather than the
     * tl infix used above.
     */
    public static final int[] tmps_SortTabLayout;
    public static final int tmps_SortTabLayout_tmps_stl_tab_height;
    public static final int tmps_SortTabLayout_tmps_stl_tab_width;
    public static final int tmps_SortTabLayout_tmps_stl_text_selected_color;
    public static final int tmps_SortTabLayout_tmps_stl_text_size;
    public static final int tmps_SortTabLayout_tmps_stl_text_unselected_color;
    /**
     * The swipe-back group closes the list with five values.
     */
    public static final int[] tmps_SwipeBackLayout;
    public static final int tmps_SwipeBackLayout_edge_flag;
    public static final int tmps_SwipeBackLayout_edge_size;
    public static final int tmps_SwipeBackLayout_shadow_bottom;
    public static final int tmps_SwipeBackLayout_shadow_left;
    /**
     * A field added here needs exactly one matching assignment in the static block. javac rejects
     * a blank static final that the block leaves unassigned, and it also rejects a second
     * assignment.
     */
    public static final int tmps_SwipeBackLayout_shadow_right;

    static {
        // The source is written fully qualified because, inside this class, the simple name
        // R$styleable means this class itself. A qualified read such as R$styleable.QButton is not
        // subject to the definite-assignment check. It would compile, but it would copy this
        // class's own default value, null for an array or 0 for an int, instead of the source
        // value.
        QButton = com.quarivik.wifisdkuipack.R$styleable.QButton;
        // An error thrown while the source class initialises propagates out of this block and
        // leaves this class unusable. From then on, any later access to it throws
        // NoClassDefFoundError.
        QButton_tmps_show_loading = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_show_loading;
        QButton_tmps_text = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text;
        QButton_tmps_text_color = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text_color;
        QButton_tmps_text_size = com.quarivik.wifisdkuipack.R$styleable.QButton_tmps_text_size;
        // Assignments run strictly top to bottom. Any code in this block that read a field before
        // its own line had run would see null or 0.
        QImageView = com.quarivik.wifisdkuipack.R$styleable.QImageView;
        QImageView_tmps_left_bottom_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_left_bottom_radius;
        QImageView_tmps_left_top_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_left_top_radius;
        QImageView_tmps_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_radius;
        QImageView_tmps_right_bottom_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_right_bottom_radius;
        QImageView_tmps_right_top_radius = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_right_top_radius;
        QImageView_tmps_width_height_ratio = com.quarivik.wifisdkuipack.R$styleable.QImageView_tmps_width_height_ratio;
        QImageView_zoom_type = com.quarivik.wifisdkuipack.R$styleable.QImageView_zoom_type;
        // Tables and their companion values are assigned side by side, keeping each group
        // contiguous so a missing or misspelled line stands out when compared with the
        // declarations.
        QTextView = com.quarivik.wifisdkuipack.R$styleable.QTextView;
        QTextView_tmps_style_type = com.quarivik.wifisdkuipack.R$styleable.QTextView_tmps_style_type;
        // The three aspect-ratio values are copied the same way as the rest; nothing here checks
        // that they fit inside the table's length.
        tmps_AspectRatioImageView = com.quarivik.wifisdkuipack.R$styleable.tmps_AspectRatioImageView;
        tmps_AspectRatioImageView_depend_on_width = com.quarivik.wifisdkuipack.R$styleable.tmps_AspectRatioImageView_depend_on_width;
        tmps_AspectRatioImageView_height_ratio = com.quarivik.wifisdkuipack.R$styleable.tmps_AspectRatioImageView_height_ratio;
        tmps_AspectRatioImageView_width_ratio = com.quarivik.wifisdkuipack.R$styleable.tmps_AspectRatioImageView_width_ratio;
        // A table with one companion value still needs two lines here, one for the array and one
        // for the int.
        tmps_QCardLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_QCardLayout;
        tmps_QCardLayout_card_type = com.quarivik.wifisdkuipack.R$styleable.tmps_QCardLayout_card_type;
        tmps_QCheckBox = com.quarivik.wifisdkuipack.R$styleable.tmps_QCheckBox;
        tmps_QCheckBox_tmps_checkbox_type = com.quarivik.wifisdkuipack.R$styleable.tmps_QCheckBox_tmps_checkbox_type;
        // The eleven title view values are copied in the same order as they are declared above.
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
        // The sliding tab table is copied by reference like every other array here, so this class
        // and the source share its contents.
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
        // The tab size and spacing entries follow the indicator entries here, mirroring the
        // declaration order.
        tmps_SlidingTabLayout_tmps_tl_tab_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_height;
        tmps_SlidingTabLayout_tmps_tl_tab_padding = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_padding;
        tmps_SlidingTabLayout_tmps_tl_tab_space_equal = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_space_equal;
        tmps_SlidingTabLayout_tmps_tl_tab_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_tab_width;
        // The text entries keep mixed-case names such as textAllCaps and textSelectColor. Any new
        // line must reproduce that casing exactly, since Java names are case-sensitive.
        tmps_SlidingTabLayout_tmps_tl_textAllCaps = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textAllCaps;
        tmps_SlidingTabLayout_tmps_tl_textBold = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textBold;
        tmps_SlidingTabLayout_tmps_tl_textSelectColor = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textSelectColor;
        tmps_SlidingTabLayout_tmps_tl_textUnselectColor = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textUnselectColor;
        tmps_SlidingTabLayout_tmps_tl_textsize = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_textsize;
        tmps_SlidingTabLayout_tmps_tl_underline_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_color;
        tmps_SlidingTabLayout_tmps_tl_underline_gravity = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_gravity;
        tmps_SlidingTabLayout_tmps_tl_underline_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SlidingTabLayout_tmps_tl_underline_height;
        // From here the sort tab group's five values are copied.
        tmps_SortTabLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout;
        tmps_SortTabLayout_tmps_stl_tab_height = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_tab_height;
        tmps_SortTabLayout_tmps_stl_tab_width = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_tab_width;
        tmps_SortTabLayout_tmps_stl_text_selected_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_selected_color;
        tmps_SortTabLayout_tmps_stl_text_size = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_size;
        tmps_SortTabLayout_tmps_stl_text_unselected_color = com.quarivik.wifisdkuipack.R$styleable.tmps_SortTabLayout_tmps_stl_text_unselected_color;
        // The swipe-back group copies its table, then five values.
        tmps_SwipeBackLayout = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout;
        tmps_SwipeBackLayout_edge_flag = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_edge_flag;
        tmps_SwipeBackLayout_edge_size = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_edge_size;
        tmps_SwipeBackLayout_shadow_bottom = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_bottom;
        tmps_SwipeBackLayout_shadow_left = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_left;
        // Once this final assignment completes, every field holds its final value. Class
        // initialisation in the JVM runs under a lock that finishes before any other thread's
        // access returns, so every thread reading these fields afterwards sees the copied values
        // and never the defaults.
        tmps_SwipeBackLayout_shadow_right = com.quarivik.wifisdkuipack.R$styleable.tmps_SwipeBackLayout_shadow_right;
    }
}
