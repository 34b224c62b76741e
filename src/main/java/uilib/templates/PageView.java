/*
 * Root layout of a page that times its draw, touch, layout and measure passes through PerfTracker.
 * It tells a DrawCallback, such as BasePage, when the first dispatchDraw has finished. While
 * pageInitDone is false, it intercepts every touch before children see it. Touch exceptions are
 * logged and treated as unhandled.
 */
package uilib.templates;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.timing.PerfTracker;

public class PageView extends RelativeLayout {

    public DrawCallback drawCallback;

    /**
     * Set on the first draw that has a callback, so onDrawn fires once; a draw without a callback
     * leaves it false.
     */
    public boolean hasDrawn;

    public boolean pageInitDone = true;

    public PageView(Context context) {
        super(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        long startTime = PerfTracker.now();
        super.dispatchDraw(canvas);
        // The callback runs after the children are drawn, so the first frame is complete when it
        // fires.
        if (!hasDrawn && drawCallback != null) {
            hasDrawn = true;
            drawCallback.onDrawn();
        }
        PerfTracker.recordIfSlow(this, "dispatchDraw()", startTime, true, 1);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        long startTime = PerfTracker.now();
        boolean value = false;
        // An exception from child dispatch is logged, and the event is reported as not consumed.
        try {
            value = super.dispatchTouchEvent(event);
        } catch (Exception e) {
            Log.i("PageView", "dispatchTouchEvent : ", e);
        }

        PerfTracker.recordIfSlow(this, "dispatchTouchEvent(), action=" + event.getAction(), startTime, true, 1);

        return value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        long startTime = PerfTracker.now();
        super.onDraw(canvas);
        PerfTracker.recordIfSlow(toString(), "onDraw()", startTime, true, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true keeps children from receiving these events, and intercepted events skip
        // the timing record.
        if (!pageInitDone) {
            return true; // swallow all touch events until the page init is done
        }

        long startTime = PerfTracker.now();
        boolean value = super.onInterceptTouchEvent(event);
        PerfTracker.recordIfSlow(PageView.this, "onInterceptTouchEvent(), action=" + event.getAction(), startTime, true, 1);
        return value;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        long startTime = PerfTracker.now();
        super.onLayout(changed, left, top, right, bottom);
        // End time is taken before measureViewTree, so the tree measurement is not counted in the
        // layout duration; onMeasure does the same.
        long endTime = PerfTracker.now();
        PerfTracker.measureViewTree(PageView.this);
        PerfTracker.recordElapsed(toString(), "onLayout()", startTime, endTime, true, 1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long startTime = PerfTracker.now();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        long endTime = PerfTracker.now();
        PerfTracker.measureViewTree(PageView.this);
        PerfTracker.recordElapsed(toString(), "onMeasure()", startTime, endTime, true, 1);
    }

    public void setDrawCallBackListener(DrawCallback listener) {
        this.drawCallback = listener;
    }

    public interface DrawCallback {
        public void onDrawn();
    }

    public void setPageInitDone(boolean done) {
        pageInitDone = done;
    }
}
