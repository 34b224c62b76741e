/*
 * Pull-to-refresh header that grows and shrinks one content view as the list is pulled. A subclass
 * builds its content in initView, which the constructor calls, and adds it through addView; the
 * child starts at full width and zero height. The list then calls setVisibleHeight with the pull
 * distance, which resizes the child and calls onStateChanged when the height crosses
 * getTriggerHeight, a method this class does not define.
 */
package uilib.components.list.trigger;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.menu.view.refresh.RefreshHeader;

/**
 * Base header for pull-to-refresh lists. Holds a single content view whose
 * height is driven by the pull distance.
 */
public abstract class QBaseRefreshHeaderView extends LinearLayout implements
        RefreshHeader {

    public interface BannerReadyListener {

    }

    /**
     * Set only in addView, so it refers to the last child added; the height methods act on this
     * view alone.
     */
    public View contentView = null;
    /**
     * Stays -1 until setVisibleHeight stores a height.
     */
    public int lastHeight = -1;

    public QBaseRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Runs before subclass field initializers, so initView must not rely on them.
        initView();
    }

    public QBaseRefreshHeaderView(Context context) {
        this(context, null);
    }

    public void setOnBannerReadyListener(BannerReadyListener listener) {
    }

    @Override
    public void addView(View child) {
        // Routes through the two-argument override so the child becomes contentView.
        addView(child, null);
    }

    public abstract void initView();

    public int getVisibleHeight() {
        if (contentView == null) {
            return 0;
        }
        Rect r = new Rect();
        // Measures the part of the child currently on screen, not its layout height.
        contentView.getLocalVisibleRect(r);
        return r.height();
    }

    public void setVisibleHeight(int height) {
        if (contentView == null) {
            return;
        }
        // Keeps -1 and -2, which are MATCH_PARENT and WRAP_CONTENT, and clamps anything lower to
        // 0.
        if (height < -2) {
            height = 0;
            lastHeight = 0;
        }

        LinearLayout.LayoutParams curLayoutParams = (LayoutParams) contentView.getLayoutParams();
        // An unchanged height is recorded with no callback and no relayout.
        if (curLayoutParams.height == height) {
            lastHeight = height;
            return;
        }

        // Notify when the header shrinks back exactly to the trigger height
        if (lastHeight > getTriggerHeight() && height == getTriggerHeight()) {
            onStateChanged();
        }

        // Notify when the header is pulled from at or below to above the trigger height
        if (lastHeight <= getTriggerHeight() && height > getTriggerHeight()) {
            onStateChanged();
        }
        // With a trigger height of 100: going from 80 to 120 notifies, from 120 to 100 notifies,
        // and from 120 to 90 only stores 90.
        lastHeight = height;

        curLayoutParams.height = height;
        contentView.setLayoutParams(curLayoutParams);
    }

    public abstract void onStateChanged();

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child == null) {
            throw new NullPointerException("child view is null");
        }
        // Any params passed in are ignored, so the header starts collapsed.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        contentView = child;
        super.addView(child, lp);
    }
}
