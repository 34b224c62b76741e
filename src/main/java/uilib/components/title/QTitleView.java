/*
 * Provides a title bar with a centered text title, an optional title image, a left back icon and
 * two optional right icons, all inflated from one layout by initViews. The plain constructor
 * applies a default theme. The attribute constructor reads styled XML attributes to set text,
 * colors, icons, status-bar margin and automatic back handling. Themes only switch between white
 * and black text and back icons: value 2 picks white and any other value picks black. Public
 * setters let code change each part after construction, and the right icon setters also toggle
 * visibility from whether a drawable is given.
 */
package uilib.components.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.uilib.R;

import uilib.components.QImageView;
import uilib.components.QTextView;

import app.page.UiUtils;

public class QTitleView extends RelativeLayout {

    /**
     * Root of the inflated layout; its top margin is what setStatusBarMargin changes.
     */
    public View rootView;

    public QTextView titleView;

    public QImageView leftImageView;

    public QImageView rightImageView1;

    public QImageView rightImageView2;

    public LinearLayout rightLayout;

    public QImageView titleImageView;

    public QTitleView(Context context) {
        super(context);
        // initViews must come first, since setTheme writes to titleView and leftImageView.
        initViews();
        // -1 is not 2, so this gives black text, the black back icon and a visible left icon.
        setTheme(-1);
    }

    public QTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.tmps_QTitleView);
        if (typedArray != null) {
            // Defaults to 0, which getThemeTextColor and getThemeBackDrawable treat as black.
            int theme = typedArray.getInt(R.styleable.tmps_QTitleView_title_theme, 0);
            // title text
            boolean hasTitle = typedArray.getBoolean(R.styleable.tmps_QTitleView_tmps_show_title_text, true);
            // The title is shown unless the attribute turns it off, and an explicit text color
            // overrides the theme color.
            if (hasTitle) {
                setTitleText(typedArray.getString(R.styleable.tmps_QTitleView_tmps_text));
                setTitleTextColor(typedArray.getColor(R.styleable.tmps_QTitleView_tmps_text_color,
                        getThemeTextColor(theme)));
            } else {
                titleView.setVisibility(View.GONE);
            }
            //left image
            boolean showLeftBack = typedArray.getBoolean(R.styleable.tmps_QTitleView_tmps_show_left_back_icon, true);
            // A custom back drawable wins; otherwise the theme's back icon is used. Hiding uses
            // INVISIBLE, so the icon keeps its space, unlike the title, which is hidden with GONE.
            if (showLeftBack) {
                Drawable leftImageDrawable = typedArray.getDrawable(R.styleable.tmps_QTitleView_tmps_left_back_icon);
                if (leftImageDrawable != null) {
                    setLeftImageDrawable(leftImageDrawable);
                } else {
                    setLeftImageDrawable(getThemeBackDrawable(theme));
                }
                leftImageView.setVisibility(View.VISIBLE);
            } else {
                leftImageView.setVisibility(View.INVISIBLE);
            }
            //right image 1
            rightImageView1.setVisibility(VISIBLE);
            // Each right icon is visible only when its drawable attribute is present.
            Drawable rightImageDrawable = typedArray.getDrawable(R.styleable.tmps_QTitleView_right_icon1);
            if (rightImageDrawable != null) {
                setRightImage1Drawable(rightImageDrawable);
                rightImageView1.setVisibility(VISIBLE);
            } else {
                rightImageView1.setVisibility(View.GONE);
            }
            //right image 2
            rightImageDrawable = typedArray.getDrawable(R.styleable.tmps_QTitleView_right_icon2);
            if (rightImageDrawable != null) {
                setRightImage2Drawable(rightImageDrawable);
                rightImageView2.setVisibility(VISIBLE);
            } else {
                rightImageView2.setVisibility(View.GONE);
            }
            // trans status bar
            boolean needTrans = typedArray.getBoolean(R.styleable.tmps_QTitleView_transparent_status_bar, false);
            // The top margin is added only when the attribute is true and UiUtils.sdkAtLeast19
            // holds; otherwise the margin from the layout is kept.
            if (needTrans && UiUtils.sdkAtLeast19) {
                setStatusBarMargin(true);
            }
            // process back
            boolean processBack = typedArray.getBoolean(R.styleable.tmps_QTitleView_auto_process_back, false);
            // Off by default, leaving the back icon without a click listener.
            if(processBack){
                setAutoProcessBack(true);
            }
            //title image
            setTitleImage(typedArray.getDrawable(R.styleable.tmps_QTitleView_title_image));
            // Every attribute is read before this point; typedArray must not be touched after
            // recycling.
            typedArray.recycle();
        }
    }

    /**
     * Example: theme 2 returns the white text color, while 0 or -1 returns black.
     */
    public final int getThemeTextColor(int theme) {
        if (theme == 2) {
            return  getResources().getColor(R.color.tmps_text_white);
        }
        return  getResources().getColor(R.color.tmps_text_black);
    }

    public final Drawable getThemeBackDrawable(int theme) {
        if (theme == 2) {
            return getResources().getDrawable(R.drawable.tmps_title_white_back);
        }
        return  getResources().getDrawable(R.drawable.tmps_title_black_back);
    }

    /**
     * The listener finishes the hosting Activity only when the clicked view's context is an
     * Activity; otherwise the click does nothing. Passing false removes any left listener,
     * including one set by a caller.
     */
    public void setAutoProcessBack(boolean processBack) {
        if (processBack) {
            setLeftBackOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    if (context instanceof Activity) {
                        ((Activity)context).finish();
                    }
                }
            });
        } else {
            setLeftBackOnClickListener(null);
        }
    }

    public void setLeftBackOnClickListener(OnClickListener listener) {
        leftImageView.setOnClickListener(listener);
    }

    public void setLeftImageDrawable(Drawable drawable) {
        leftImageView.setImageDrawable(drawable);
    }

    /**
     * A null drawable hides the icon with GONE instead of leaving an empty slot.
     */
    public void setRightImage1Drawable(Drawable drawable) {
        rightImageView1.setImageDrawable(drawable);
        rightImageView1.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void setRightImage1OnClickListener(OnClickListener onClickListener){
        rightImageView1.setOnClickListener(onClickListener);
    }

    public void setRightImage2Drawable(Drawable drawable) {
        rightImageView2.setImageDrawable(drawable);
        rightImageView2.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void setRightImage2OnClickListener(OnClickListener onClickListener){
        rightImageView2.setOnClickListener(onClickListener);
    }

    /**
     * It also forces the left icon visible, undoing an earlier hide.
     */
    public void setTheme(int theme) {
        setTitleTextColor(getThemeTextColor(theme));
        setLeftImageDrawable(getThemeBackDrawable(theme));
        leftImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Null hides the title image with GONE; the old drawable stays set on the view.
     */
    public void setTitleImage(Drawable drawable) {
        if (drawable != null) {
            titleImageView.setVisibility(VISIBLE);
            titleImageView.setImageDrawable(drawable);
        } else {
            titleImageView.setVisibility(GONE);
        }
    }

    public void setTitleImageOnClickListener(OnClickListener onClickListener) {
        titleImageView.setOnClickListener(onClickListener);
    }

    @Deprecated
    public void setTitleStyle(String name) {
        titleView.setTextStyleByName(name);
    }

    public void setTitleText(CharSequence text){
        titleView.setText(text);
    }

    /**
     * Takes a string resource id, resolved by the text view.
     */
    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Inflates into this view, so each id below must exist in the layout with the cast type, or
     * the cast fails.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.tmps_layout_qtitle_view, this);
        rootView = findViewById(R.id.mRootView);
        titleView = (QTextView) findViewById(R.id.mTitleTextView);
        leftImageView = (QImageView) findViewById(R.id.mLeftImageView);
        rightImageView1 = (QImageView) findViewById(R.id.mRightImageView1);
        rightImageView2 = (QImageView) findViewById(R.id.mRightImageView2);
        rightLayout = (LinearLayout) findViewById(R.id.mRightLayout);
        titleImageView = (QImageView) findViewById(R.id.mTitleImageView);
    }

    /**
     * Assumes rootView's parent gives it margin-capable layout params. True sets the top margin to
     * the status bar height so the bar sits below a transparent status bar, and false resets it to
     * 0. requestLayout applies the change.
     */
    public void setStatusBarMargin(boolean transStatusBar) {
        MarginLayoutParams params = (MarginLayoutParams) rootView.getLayoutParams();
        if (transStatusBar) {
            params.topMargin = UiUtils.getStatusBarHeight(getContext());
        } else {
            params.topMargin = 0;
        }
        rootView.requestLayout();
    }

}
