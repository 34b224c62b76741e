/*
 * Gives code in com.quarivik.base its own set of view id constants, one int per name, all read
 * from one other class, with no methods and no state beyond those values. Callers use a field
 * wherever they would use the source id, for example in a view lookup by id. Reading one of these
 * static fields initializes this class, which runs every initializer in declaration order. If the
 * source fields are compile-time constants, these fields are constants too, and the compiler
 * inlines their values into callers instead.
 */
package com.quarivik.base;

/**
 * Each field copies the matching view id from com.quarivik.wifisdkuipack.R.id, so code in this package
 * can use ids that belong to that package's resources. The field name must stay identical to the
 * source field, because each initializer names its source field directly. If a source id is
 * renamed or removed, this class stops compiling. The "$" in the class name is just an ordinary
 * character in a Java identifier here. It does not make this a nested class of any R class.
 */
public final class R$id {
    /**
     * Fields are kept in ASCII order of their names, so this upper-case group comes first. The
     * order changes no value, because no initializer reads another field here, but keeping it
     * makes a missing or doubled name easy to spot.
     */
    public static final int BLOCK = com.quarivik.wifisdkuipack.R.id.BLOCK;
    public static final int BOTH = com.quarivik.wifisdkuipack.R.id.BOTH;
    /**
     * BOTTOM and the lower-case bottom further down are two different fields, since Java names are
     * case-sensitive, and each copies its own source id. Both are ints, so using one where the
     * other was meant still compiles and shows up only at run time.
     */
    public static final int BOTTOM = com.quarivik.wifisdkuipack.R.id.BOTTOM;
    public static final int NONE = com.quarivik.wifisdkuipack.R.id.NONE;
    public static final int NORMAL = com.quarivik.wifisdkuipack.R.id.NORMAL;
    public static final int SELECT = com.quarivik.wifisdkuipack.R.id.SELECT;
    public static final int TOP = com.quarivik.wifisdkuipack.R.id.TOP;
    public static final int TRIANGLE = com.quarivik.wifisdkuipack.R.id.TRIANGLE;
    /**
     * Lower-case names start here, because ASCII puts every capital letter before every lower-case
     * letter.
     */
    public static final int all = com.quarivik.wifisdkuipack.R.id.all;
    public static final int arrow_btn = com.quarivik.wifisdkuipack.R.id.arrow_btn;
    public static final int baseline = com.quarivik.wifisdkuipack.R.id.baseline;
    public static final int bg_view = com.quarivik.wifisdkuipack.R.id.bg_view;
    /**
     * This field has its own id, separate from BOTTOM above, and the two must not be swapped.
     */
    public static final int bottom = com.quarivik.wifisdkuipack.R.id.bottom;
    public static final int button = com.quarivik.wifisdkuipack.R.id.button;
    public static final int close_btn = com.quarivik.wifisdkuipack.R.id.close_btn;
    /**
     * Capitals inside a name matter too: the initializer must spell comEditTextContent exactly as
     * the source does, or it names a field the source lacks and compilation fails.
     */
    public static final int comEditTextContent = com.quarivik.wifisdkuipack.R.id.comEditTextContent;
    public static final int comEditTextLine = com.quarivik.wifisdkuipack.R.id.comEditTextLine;
    public static final int comEditTextTip = com.quarivik.wifisdkuipack.R.id.comEditTextTip;
    public static final int content_button_line = com.quarivik.wifisdkuipack.R.id.content_button_line;
    public static final int content_icon_container = com.quarivik.wifisdkuipack.R.id.content_icon_container;
    public static final int dialog_button_gap = com.quarivik.wifisdkuipack.R.id.dialog_button_gap;
    public static final int dialog_button_layout = com.quarivik.wifisdkuipack.R.id.dialog_button_layout;
    /**
     * This name differs from dialog_button_layout only by its suffix and holds a separate id; a
     * name sorts right after its own prefix, which is why the shorter one comes first.
     */
    public static final int dialog_button_layout_v = com.quarivik.wifisdkuipack.R.id.dialog_button_layout_v;
    public static final int dialog_button_one = com.quarivik.wifisdkuipack.R.id.dialog_button_one;
    public static final int dialog_button_two = com.quarivik.wifisdkuipack.R.id.dialog_button_two;
    public static final int dialog_close_button = com.quarivik.wifisdkuipack.R.id.dialog_close_button;
    public static final int dialog_container_layout = com.quarivik.wifisdkuipack.R.id.dialog_container_layout;
    public static final int dialog_content_layout = com.quarivik.wifisdkuipack.R.id.dialog_content_layout;
    public static final int dialog_content_root_view = com.quarivik.wifisdkuipack.R.id.dialog_content_root_view;
    public static final int dialog_header_image_view = com.quarivik.wifisdkuipack.R.id.dialog_header_image_view;
    public static final int dialog_layout = com.quarivik.wifisdkuipack.R.id.dialog_layout;
    public static final int dialog_line = com.quarivik.wifisdkuipack.R.id.dialog_line;
    public static final int dialog_main_content_layout = com.quarivik.wifisdkuipack.R.id.dialog_main_content_layout;
    public static final int dialog_title_divider = com.quarivik.wifisdkuipack.R.id.dialog_title_divider;
    public static final int dialog_title_icon = com.quarivik.wifisdkuipack.R.id.dialog_title_icon;
    public static final int dialog_title_layout = com.quarivik.wifisdkuipack.R.id.dialog_title_layout;
    public static final int dialog_title_text = com.quarivik.wifisdkuipack.R.id.dialog_title_text;
    public static final int feeds_sort_tab_title_layout = com.quarivik.wifisdkuipack.R.id.feeds_sort_tab_title_layout;
    public static final int feeds_sort_tab_title_line = com.quarivik.wifisdkuipack.R.id.feeds_sort_tab_title_line;
    public static final int feeds_sort_tab_title_tv = com.quarivik.wifisdkuipack.R.id.feeds_sort_tab_title_tv;
    public static final int header = com.quarivik.wifisdkuipack.R.id.header;
    public static final int icon = com.quarivik.wifisdkuipack.R.id.icon;
    public static final int image = com.quarivik.wifisdkuipack.R.id.image;
    public static final int indicator = com.quarivik.wifisdkuipack.R.id.indicator;
    public static final int introduce1 = com.quarivik.wifisdkuipack.R.id.introduce1;
    public static final int introduce2 = com.quarivik.wifisdkuipack.R.id.introduce2;
    public static final int keng1 = com.quarivik.wifisdkuipack.R.id.keng1;
    public static final int layout_delete_finish = com.quarivik.wifisdkuipack.R.id.layout_delete_finish;
    public static final int left = com.quarivik.wifisdkuipack.R.id.left;
    public static final int left_top_return = com.quarivik.wifisdkuipack.R.id.left_top_return;
    /**
     * The names that start with m and a capital letter sort after left_top_return because 'l'
     * precedes 'm'. Inside the group the next letter decides the order, so mBannerImageView comes
     * before mBottomContentTextView because 'a' precedes 'o'.
     */
    public static final int mBannerImageView = com.quarivik.wifisdkuipack.R.id.mBannerImageView;
    public static final int mBottomContentTextView = com.quarivik.wifisdkuipack.R.id.mBottomContentTextView;
    public static final int mButton = com.quarivik.wifisdkuipack.R.id.mButton;
    public static final int mButtonLayout = com.quarivik.wifisdkuipack.R.id.mButtonLayout;
    public static final int mCloseButton = com.quarivik.wifisdkuipack.R.id.mCloseButton;
    public static final int mContentTextView = com.quarivik.wifisdkuipack.R.id.mContentTextView;
    public static final int mImageView = com.quarivik.wifisdkuipack.R.id.mImageView;
    public static final int mLeftImageView = com.quarivik.wifisdkuipack.R.id.mLeftImageView;
    public static final int mMainContentLayout = com.quarivik.wifisdkuipack.R.id.mMainContentLayout;
    public static final int mMainContentTextView = com.quarivik.wifisdkuipack.R.id.mMainContentTextView;
    public static final int mRightImageView1 = com.quarivik.wifisdkuipack.R.id.mRightImageView1;
    public static final int mRightImageView2 = com.quarivik.wifisdkuipack.R.id.mRightImageView2;
    public static final int mRightLayout = com.quarivik.wifisdkuipack.R.id.mRightLayout;
    public static final int mRightTopCloseButton = com.quarivik.wifisdkuipack.R.id.mRightTopCloseButton;
    public static final int mRootView = com.quarivik.wifisdkuipack.R.id.mRootView;
    public static final int mSubContentTextView = com.quarivik.wifisdkuipack.R.id.mSubContentTextView;
    /**
     * mTextView and tmps_mTextView further down are separate fields with separate source ids. The
     * prefix is part of the name, so adding or dropping it quietly selects the other id.
     */
    public static final int mTextView = com.quarivik.wifisdkuipack.R.id.mTextView;
    public static final int mTitleImageView = com.quarivik.wifisdkuipack.R.id.mTitleImageView;
    public static final int mTitleTextView = com.quarivik.wifisdkuipack.R.id.mTitleTextView;
    public static final int pager = com.quarivik.wifisdkuipack.R.id.pager;
    public static final int progressbar = com.quarivik.wifisdkuipack.R.id.progressbar;
    public static final int real_content = com.quarivik.wifisdkuipack.R.id.real_content;
    public static final int right = com.quarivik.wifisdkuipack.R.id.right;
    public static final int right_top_button_layout = com.quarivik.wifisdkuipack.R.id.right_top_button_layout;
    public static final int right_top_imagebutton = com.quarivik.wifisdkuipack.R.id.right_top_imagebutton;
    public static final int scrollview = com.quarivik.wifisdkuipack.R.id.scrollview;
    public static final int sliding_tab = com.quarivik.wifisdkuipack.R.id.sliding_tab;
    public static final int tab_title = com.quarivik.wifisdkuipack.R.id.tab_title;
    public static final int tab_title_bar = com.quarivik.wifisdkuipack.R.id.tab_title_bar;
    public static final int tab_title_text = com.quarivik.wifisdkuipack.R.id.tab_title_text;
    public static final int temp_view = com.quarivik.wifisdkuipack.R.id.temp_view;
    /**
     * title, title_layout, title_text, tab_title_text, tv_tab_title and dialog_title_text are all
     * distinct ids. A lookup with the wrong one compiles and can find a different view, or none.
     */
    public static final int title = com.quarivik.wifisdkuipack.R.id.title;
    public static final int title_layout = com.quarivik.wifisdkuipack.R.id.title_layout;
    public static final int title_text = com.quarivik.wifisdkuipack.R.id.title_text;
    /**
     * tmps_ names sort after title_text because their second letter 'm' follows 'i'.
     */
    public static final int tmps_mTextView = com.quarivik.wifisdkuipack.R.id.tmps_mTextView;
    public static final int tmps_mTitleView = com.quarivik.wifisdkuipack.R.id.tmps_mTitleView;
    public static final int tv_tab_container = com.quarivik.wifisdkuipack.R.id.tv_tab_container;
    public static final int tv_tab_icon = com.quarivik.wifisdkuipack.R.id.tv_tab_icon;
    public static final int tv_tab_title = com.quarivik.wifisdkuipack.R.id.tv_tab_title;
    /**
     * The left-hand name and the source name on the right are spelled separately, so a rename must
     * change both, and every caller, in one step.
     */
    public static final int up_qfl_dlg_header_bg = com.quarivik.wifisdkuipack.R.id.up_qfl_dlg_header_bg;
    public static final int up_qfl_var = com.quarivik.wifisdkuipack.R.id.up_qfl_var;
    public static final int up_qiv_btn_todo_icon = com.quarivik.wifisdkuipack.R.id.up_qiv_btn_todo_icon;
    public static final int up_qiv_close = com.quarivik.wifisdkuipack.R.id.up_qiv_close;
    public static final int up_qiv_dlg_header = com.quarivik.wifisdkuipack.R.id.up_qiv_dlg_header;
    public static final int up_qiv_dlg_header_bg_wording = com.quarivik.wifisdkuipack.R.id.up_qiv_dlg_header_bg_wording;
    public static final int up_qll_btn_todo = com.quarivik.wifisdkuipack.R.id.up_qll_btn_todo;
    public static final int up_qll_dlg_content = com.quarivik.wifisdkuipack.R.id.up_qll_dlg_content;
    public static final int up_qtv_btn_todo_text = com.quarivik.wifisdkuipack.R.id.up_qtv_btn_todo_text;
    public static final int window_dialog_button = com.quarivik.wifisdkuipack.R.id.window_dialog_button;
    public static final int window_dialog_close = com.quarivik.wifisdkuipack.R.id.window_dialog_close;
    public static final int window_dialog_icon = com.quarivik.wifisdkuipack.R.id.window_dialog_icon;
    public static final int window_dialog_summary = com.quarivik.wifisdkuipack.R.id.window_dialog_summary;
    public static final int window_dialog_time = com.quarivik.wifisdkuipack.R.id.window_dialog_time;
    /**
     * This is the last field. A new id goes at its ASCII position, and a name already listed
     * cannot be added again, because a second field with the same name does not compile.
     */
    public static final int window_dialog_title = com.quarivik.wifisdkuipack.R.id.window_dialog_title;
}
