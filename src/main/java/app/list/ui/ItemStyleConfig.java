/*
 * Lazily created shared holder of list-row dimensions and text view builders. The constructor runs
 * each dp amount through DensityUtils.dpToPx once with the application context and keeps the
 * results in fields that the getters return. The text views are built by TextViewFactory from
 * style keys, and applyHeight fixes a row's height.
 */
package app.list.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.page.UiUtils;
import app.util3.DensityUtils;
import app.util3.TextViewFactory;

public class ItemStyleConfig {

    public static ItemStyleConfig instance;
    public int titleHeight;
    public int subtitleHeight;
    public int padding;
    public int smallHeight;
    public int mediumHeight;
    public int largeHeight;
    public int bigHeight;
    public int smallGap;
    public int gap;
    public int tinyGap;

    public ItemStyleConfig() {
        Context context = UiUtils.getAppContext();
        DensityUtils.dpToPx(context, 35.0f);
        DensityUtils.dpToPx(context, 72.0f);
        titleHeight = DensityUtils.dpToPx(context, 72.0f);
        DensityUtils.dpToPx(context, 80.0f);
        subtitleHeight = DensityUtils.dpToPx(context, 83.33f);
        DensityUtils.dpToPx(context, 86.67f);
        padding = DensityUtils.dpToPx(context, 13.33f);
        DensityUtils.dpToPx(context, 26.0f);
        smallHeight = DensityUtils.dpToPx(context, 33.0f);
        mediumHeight = DensityUtils.dpToPx(context, 38.0f);
        DensityUtils.dpToPx(context, 133.33f);
        DensityUtils.dpToPx(context, 66.67f);
        largeHeight = DensityUtils.dpToPx(context, 60.0f);
        DensityUtils.dpToPx(context, 90.0f);
        bigHeight = DensityUtils.dpToPx(context, 72.0f);
        smallGap = DensityUtils.dpToPx(context, 17.0f);
        gap = DensityUtils.dpToPx(context, 10.0f);
        tinyGap = DensityUtils.dpToPx(context, 6.67f);
    }

    /**
     * The first call builds the instance under the class lock, checking again inside so that
     * concurrent first callers build only one; later calls return it without locking.
     */
    public static ItemStyleConfig getInstance() {
        if (instance == null) {
            synchronized (ItemStyleConfig.class) {
                if (instance == null) {
                    instance = new ItemStyleConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Getter names differ from the field names: this returns the 33 dp value, and getIconSize
     * returns the 38 dp one.
     */
    public int getItemSize() {
        return smallHeight;
    }

    public int getIconSize() {
        return mediumHeight;
    }

    public int getEdgePadding() {
        return padding;
    }

    public int getOuterMargin() {
        return smallGap;
    }

    public int getInnerMargin() {
        return gap;
    }

    public int getLeadingMargin() {
        return tinyGap;
    }

    public TextView newTitleView() {
        TextView tv = TextViewFactory.createTextViewWithText("F_List_Title");
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    public TextView newSubtitleView() {
        TextView tv = TextViewFactory.createTextViewWithText("F_List_SubTitle_Normal");
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Unlike newSubtitleView, this one leaves line count and ellipsizing at the factory's
     * defaults, so long text can wrap.
     */
    public TextView newEndView() {
        return TextViewFactory.createTextViewWithText("F_List_SubTitle_Normal");
    }

    /**
     * getInitialHeight gives the 72 dp value, getDefaultHeight 83.33 dp, getLocation1Size 60 dp
     * and getDefaultWidth 72 dp.
     */
    public int getInitialHeight() {
        return titleHeight;
    }

    public int getDefaultHeight() {
        return subtitleHeight;
    }

    public int getLocation1Size() {
        return largeHeight;
    }

    public int getDefaultWidth() {
        return bigHeight;
    }

    public void applyHeight(View view, int height) {
        // -1 is MATCH_PARENT, so the row fills the list's width. The layout params are
        // AbsListView's, so the view belongs directly in a list, and the minimum height keeps the
        // row from shrinking below the given height.
        view.setLayoutParams(new AbsListView.LayoutParams(-1, height));
        view.setMinimumHeight(height);
    }
}
