/*
 * Reports scroll state changes to one listener: 1 while a finger drags the content, 2 while the
 * content keeps moving after release, and 0 once it stops. A touch move sets state 1 and cancels
 * polling. Lifting the finger posts a main-thread runnable that compares the scroll offset with
 * its last sample every 50 ms. Each path checks the current state before notifying, so the
 * listener hears only transitions. Polling stops when the view is detached.
 */
package com.tencent.ep.feeds.detail.articlecontainer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public Handler handler = new Handler(Looper.getMainLooper());
    public OnScrollListener listener;
    /**
     * Set far from any real offset, so the first poll ever run sees a change and reports state 2
     * before a later unchanged sample reports 0.
     */
    public int lastScrollY = -9999999;
    public int scrollState = 0;

    // Polls the scroll position every 50 ms until it stops changing
    public Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastScrollY) {
                if (scrollState != 0) {
                    scrollState = 0;
                    if (listener != null) {
                        listener.onScrollStateChanged(ObservableScrollView.this, scrollState);
                    }
                }
                // This branch does not re-post, so polling ends here; removeCallbacks also drops
                // any extra copy queued by a second finger lift.
                handler.removeCallbacks(this);
            } else {
                if (scrollState != 2) {
                    scrollState = 2;
                    if (listener != null) {
                        listener.onScrollStateChanged(ObservableScrollView.this, scrollState);
                    }
                }
                lastScrollY = getScrollY();
                handler.postDelayed(this, 50);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The runnable re-posts itself while the offset changes, so without this it could keep
        // running after the view is gone.
        handler.removeCallbacks(scrollChecker);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != 1) {
                    scrollState = 1;
                    if (listener != null) {
                        listener.onScrollStateChanged(ObservableScrollView.this, scrollState);
                    }
                }
                // Polling during a drag would see the offset move and report 2 instead of 1, so it
                // is stopped until the finger lifts.
                handler.removeCallbacks(scrollChecker);
                break;
            case MotionEvent.ACTION_UP:
                // There is no break here; control falls into default, which only breaks.
                handler.post(scrollChecker);
            default:
                // do nothing
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.listener = scrollListener;
    }

    public interface OnScrollListener {
        void onScrollStateChanged(View scrollView, int scrollState);
    }

}
