/*
 * Horizontal scroll view that claims horizontal drags from its ancestors and reports list-style
 * scroll states (idle, touch scroll, fling) to a listener. onInterceptTouchEvent compares each
 * move against the down point to decide when to take the gesture. onTouchEvent sets touch scroll
 * while dragging and starts scrollChecker on release. That runnable polls getScrollX on the main
 * thread every 50 ms, reporting fling while the position changes and idle once two polls match. A
 * state is reported only when it differs from scrollState.
 */
package com.tencent.ep.feeds.ui.view.widget;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

public class XHorizontalScrollView extends HorizontalScrollView {
    public final PointF downPoint = new PointF();
    public final PointF movePoint = new PointF();
    public Handler handler = new Handler(Looper.getMainLooper());
    public ScrollStateListener scrollListener;
    public final int touchSlop;
    /**
     * Starts far from any normal scroll offset, so the first poll after a release is not mistaken
     * for a still position.
     */
    public int lastScrollX = -9999999;
    /**
     * 0 is SCROLL_STATE_IDLE.
     */
    public int scrollState = 0;

    public XHorizontalScrollView(Context context) {
        this(context, null);
    }

    public XHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling so the runnable does not keep reposting itself on the main looper after
        // the view leaves the window.
        handler.removeCallbacks(scrollChecker);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        movePoint.x = ev.getX();
        movePoint.y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dxAbs = Math.abs(movePoint.x - downPoint.x);
                float dyAbs = Math.abs(movePoint.y - downPoint.y);
                // touchSlop / 2 is integer division, so a slop of 16 px claims the drag after 8
                // px, and only when horizontal travel exceeds vertical travel.
                if (dxAbs >= touchSlop / 2 && dyAbs < dxAbs) {
                    // Every ancestor, not just the direct parent, is told not to intercept, so
                    // scrolling containers higher up leave the gesture here.
                    requestParentsDisallowIntercept(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 停止父容器拦截事件
     */
    public final void requestParentsDisallowIntercept(boolean disallow) {
        try {
            ViewParent parent = getParent();
            while (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
                parent = parent.getParent();
            }
        } catch (Throwable ignored) {
        }
    }


    public Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            // An unchanged position since the last poll means the scroll has settled: report idle
            // once and stop polling.
            if (getScrollX() == lastScrollX) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    scrollState = SCROLL_STATE_IDLE;
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(XHorizontalScrollView.this, scrollState);
                    }
                }
                handler.removeCallbacks(this);
                return;
            }

            if (scrollState != SCROLL_STATE_FLING) {
                scrollState = SCROLL_STATE_FLING;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(XHorizontalScrollView.this, scrollState);
                }
            }
            lastScrollX = getScrollX();
            // Each poll stores the position and reschedules itself, so the loop ends only on a
            // still poll, a new drag or detachment.
            handler.postDelayed(this, 50);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_TOUCH_SCROLL) {
                    scrollState = SCROLL_STATE_TOUCH_SCROLL;
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(this, SCROLL_STATE_TOUCH_SCROLL);
                    }
                }
                // Dragging cancels pending polls; polling restarts on ACTION_UP.
                handler.removeCallbacks(scrollChecker);
                break;
            case MotionEvent.ACTION_UP:
                handler.post(scrollChecker);
                break;
        }
        return super.onTouchEvent(ev);
    }


    public void setOnScrollListener(ScrollStateListener l) {
        scrollListener = l;
    }

    public interface ScrollStateListener {
        public void onScrollStateChanged(HorizontalScrollView view, int scrollState);
    }
}
