package com.tencent.ep.feeds.ui.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import feeds.ui.ptr.PtrHandler;
import feeds.ui.ptr.PtrIndicator;
import feeds.ui.ptr.PtrUIHandler;
import feeds.ui.ptr.PtrUIHandlerChain;
import feeds.ui.ptr.ScrollRunnable;

/**
 * A layout holding a header above its content: pulling the content down reveals the header, and
 * releasing it far enough starts a refresh (PtrHandler.onRefreshBegin) until refreshComplete.
 */
public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    protected View contentView;
    private View headerView;
    private PtrHandler ptrHandler;
    private final PtrUIHandlerChain uiHandlers = PtrUIHandlerChain.create();
    private final PtrIndicator indicator = new PtrIndicator();
    private final ScrollChecker scrollChecker = new ScrollChecker();
    private byte status = PTR_STATUS_INIT;
    private boolean pullToRefresh;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private final int touchSlop;
    private boolean dragging;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getHeaderView() {
        return headerView;
    }

    public void registerHeader(PtrUIHandler handler) {
        PtrUIHandlerChain.addHandler(uiHandlers, handler);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        indicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /**
     * Shows the header at the given height in the loading state, as a refresh started by the code
     * rather than by a pull; the PtrHandler is not called.
     */
    public void refreshWithHeight(int height) {
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        uiHandlers.onUIRefreshPrepare(this);
        status = PTR_STATUS_LOADING;
        uiHandlers.onUIRefreshBegin(this);
        scrollChecker.scrollTo(height, durationToClose);
    }

    /**
     * Ends a refresh: the header closes and the UI handlers are reset.
     */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        uiHandlers.onUIRefreshComplete(this);
        scrollChecker.scrollTo(0, durationToCloseHeader);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            indicator.setHeaderHeight(headerView.getMeasuredHeight());
        }
        if (contentView != null) {
            measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPos();
        if (headerView != null) {
            int top = offset - headerView.getMeasuredHeight();
            headerView.layout(0, top, headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
        }
        if (contentView != null) {
            contentView.layout(0, offset, contentView.getMeasuredWidth(), offset + contentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || contentView == null || headerView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                scrollChecker.stop();
                indicator.onPress(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - indicator.downPoint.y;
                if (!dragging && dy > touchSlop && status == PTR_STATUS_INIT
                        && (ptrHandler == null || ptrHandler.checkCanDoRefresh(this, contentView, headerView))) {
                    dragging = true;
                    status = PTR_STATUS_PREPARE;
                    uiHandlers.onUIRefreshPrepare(this);
                }
                if (dragging) {
                    movePos((int) (dy / indicator.resistance));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                if (status != PTR_STATUS_INIT && status != PTR_STATUS_LOADING) {
                    onRelease();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void onRelease() {
        if (status == PTR_STATUS_PREPARE && indicator.getCurrentPos() >= indicator.getOffsetToKeepHeaderWhileLoading()) {
            startRefresh();
            scrollChecker.scrollTo(indicator.headerHeight, durationToClose);
        } else {
            scrollChecker.scrollTo(0, durationToClose);
        }
    }

    private void startRefresh() {
        status = PTR_STATUS_LOADING;
        uiHandlers.onUIRefreshBegin(this);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void movePos(int pos) {
        if (pos < 0) {
            pos = 0;
        }
        int last = indicator.getCurrentPos();
        indicator.updatePos(pos);
        if (pullToRefresh && status == PTR_STATUS_PREPARE && pos >= indicator.getOffsetToKeepHeaderWhileLoading()) {
            startRefresh();
        }
        if (pos != last) {
            uiHandlers.onUIPositionChange(this, dragging, status, indicator);
            requestLayout();
        }
        if (pos == 0 && !dragging && status != PTR_STATUS_LOADING && status != PTR_STATUS_INIT) {
            status = PTR_STATUS_INIT;
            uiHandlers.onUIReset(this);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Moves the header to a target position over a duration, one frame at a time.
     */
    class ScrollChecker extends ScrollRunnable {
        private final Scroller scroller = new Scroller(getContext());
        private Runnable finishCallback;
        private int lastY;

        void scrollTo(int to, int duration) {
            stop();
            int from = indicator.getCurrentPos();
            if (from == to) {
                movePos(to);
                return;
            }
            lastY = from;
            scroller.startScroll(0, from, 0, to - from, duration);
            start();
        }

        @Override
        public void setFinishCallback(Runnable runnable) {
            finishCallback = runnable;
        }

        @Override
        public void start() {
            postOnAnimation(this); // one step per frame
        }

        @Override
        public void stop() {
            removeCallbacks(this);
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
        }

        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = more ? scroller.getCurrY() : scroller.getFinalY();
            if (y != lastY || !more) {
                lastY = y;
                movePos(y);
            }
            if (more) {
                postOnAnimation(this);
            } else if (finishCallback != null) {
                finishCallback.run();
            }
        }
    }
}
