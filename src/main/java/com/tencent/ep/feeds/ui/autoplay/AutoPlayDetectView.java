/*
 * Reports to a listener whether this frame is on screen: onVisible when the visibility calculator
 * puts at least 80 percent of it in view, onHidden otherwise. Attach, detach, view-tree scrolls,
 * size, visibility and window-focus changes, and setting a listener all funnel into
 * checkVisibility. The scroll hook is added to the view tree observer on attach and removed on
 * detach. No previous state is kept, so a listener can get the same callback many times in a row,
 * such as onVisible on every scroll tick while above the threshold.
 */
package com.tencent.ep.feeds.ui.autoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.feeds.visibility.VisibilityCalculator;

public class AutoPlayDetectView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener {
    public AutoPlayListener listener;
    public VisibilityCalculator visibilityChecker = new VisibilityCalculator();

    public AutoPlayDetectView(Context context) {
        super(context);
    }

    public AutoPlayDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(AutoPlayListener listener) {
        this.listener = listener;

        // Checks at once so a newly set listener learns the current state without waiting for a
        // scroll or layout event.
        checkVisibility();
    }

    public final void notifyVisible() {
        AutoPlayListener listener = this.listener;
        if (listener != null) {
            listener.onVisible();
        }
    }

    public final void notifyHidden() {
        AutoPlayListener listener = this.listener;
        if (listener != null) {
            listener.onHidden();
        }
    }

    public final void registerScrollListener() {
        // Adding or removing on an observer that is no longer alive throws, so both calls are
        // guarded by isAlive.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().addOnScrollChangedListener(this);
        }
    }

    public final void unregisterScrollListener() {
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnScrollChangedListener(this);
        }
    }

    public final void checkVisibility() {
        //can't find this view on screen
        if (!visibilityChecker.isViewShown(this)) {
            notifyHidden();
            return;
        }

        // The threshold is inclusive: exactly 80 percent counts as visible, 79 as hidden.
        if (visibilityChecker.getVisiblePercent(this) >= 80) {
            notifyVisible();
        } else {
            notifyHidden();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerScrollListener();
        checkVisibility();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterScrollListener();
        checkVisibility();
    }

    @Override
    public void onScrollChanged() {
        checkVisibility();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            checkVisibility();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        checkVisibility();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        checkVisibility();
    }

    public interface AutoPlayListener {
        void onVisible();
        void onHidden();
    }
}
