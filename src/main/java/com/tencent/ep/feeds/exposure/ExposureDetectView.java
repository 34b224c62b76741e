/*
 * Tracks how much of this frame is on screen and fires two one-shot callbacks: onShown after any
 * part stays visible for one second, and onExposed after at least half stays visible for one
 * second. Each check is a delayed main-thread message. Attach, window focus, size and scroll
 * changes measure visibility through VisibilityCalculator and then schedule or cancel those
 * messages. Detach, focus loss and any visibility other than VISIBLE cancel them. The shown and
 * exposed flags let each callback fire once per listener, and the scheduled flags keep a second
 * timer from being queued while one is pending.
 */
package com.tencent.ep.feeds.exposure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import app.feeds.visibility.VisibilityCalculator;

@SuppressLint("ViewConstructor")
public class ExposureDetectView extends FrameLayout
        implements Handler.Callback, ViewTreeObserver.OnScrollChangedListener {

    private static final int MESSAGE_SHOW_ONE_SEC = 1;
    private static final int MESSAGE_EXPOSE_ONE_SEC = 2;

    public Handler handler = new Handler(Looper.getMainLooper(), this);
    public VisibilityCalculator checker = new VisibilityCalculator();
    /**
     * Once true, the matching schedule method returns early; only setExposureListener resets
     * these.
     */
    public boolean shown;
    public boolean exposed;
    public boolean showScheduled;
    public boolean exposeScheduled;

    public ExposureListener listener;

    public ExposureDetectView(Context context) {
        super(context);
    }

    public ExposureDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExposureListener(ExposureListener listener) {
        // Pending messages are removed before the swap, so an old timer cannot fire for the new
        // listener with stale progress.
        cancelAllChecks();
        this.listener = listener;
        shown = false;
        exposed = false;
    }

    public final void addScrollListener() {
        // Calling add or remove on an observer that is no longer alive throws
        // IllegalStateException, hence the checks.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().addOnScrollChangedListener(this);
        }
    }

    public final void removeScrollListener() {
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnScrollChangedListener(this);
        }
    }

    public final void cancelShownCheck() {
        handler.removeMessages(MESSAGE_SHOW_ONE_SEC);
        showScheduled = false;
    }

    public final void cancelExposureCheck() {
        handler.removeMessages(MESSAGE_EXPOSE_ONE_SEC);
        exposeScheduled = false;
    }

    public final void cancelAllChecks() {
        cancelShownCheck();
        cancelExposureCheck();
    }

    public final void checkExposure() {
        scheduleShownCheck();
        scheduleExposureCheck();
    }

    public final void scheduleShownCheck() {
        if (shown || showScheduled) {
            return;
        }
        if (!checker.isViewShown(this)) {
            return;
        }
        if (shown || showScheduled) {
            return;
        }
        int visibleValue = checker.getVisiblePercent(this);
        // Any visible part starts the shown timer; for example, 1 percent qualifies, while 0 does
        // not.
        if (visibleValue <= 0) {
            return;
        }
        if (handler.hasMessages(MESSAGE_SHOW_ONE_SEC)) {
            Log.w("ExposureDetectView", "tryShownOneSecDetect invoke shown one sec check in error state");
        }
        showScheduled = true;
        // The one-second dwell: if visibility is lost before it elapses, the scroll, size, focus,
        // visibility or detach handlers remove this message.
        handler.sendEmptyMessageDelayed(MESSAGE_SHOW_ONE_SEC, 1000);
    }

    public final void scheduleExposureCheck() {
        if (exposed || exposeScheduled) {
            return;
        }
        if (!checker.isViewShown(this)) {
            return;
        }
        if (exposed || exposeScheduled) {
            return;
        }
        int visibleValue = checker.getVisiblePercent(this);
        // Exposure needs at least half on screen; for example, 49 percent schedules nothing, while
        // 50 starts the timer.
        if (visibleValue < 50) {
            return;
        }
        if (handler.hasMessages(MESSAGE_EXPOSE_ONE_SEC)) {
            Log.w("ExposureDetectView", "tryExposureOneSecDetect invoke exposure one sec check in error state");
        }
        exposeScheduled = true;
        handler.sendEmptyMessageDelayed(MESSAGE_EXPOSE_ONE_SEC, 1000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SHOW_ONE_SEC:
                if (shown) {
                    Log.w("ExposureDetectView", "callback show one sec success in error state");
                }
                // Clears showScheduled and any other queued copy before marking shown, so this
                // callback fires once.
                cancelShownCheck();
                shown = true;
                if (listener != null) {
                    listener.onShown();
                }
                break;
            case MESSAGE_EXPOSE_ONE_SEC:
                if (exposed) {
                    Log.w("ExposureDetectView", "callback exposure one sec success in error state");
                }
                cancelExposureCheck();
                exposed = true;
                if (listener != null) {
                    listener.onExposed();
                }
                break;
            default:
                // do nothing
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addScrollListener();
        // Starts the timers at once if the view is already visible on attach.
        checkExposure();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeScrollListener();
        cancelAllChecks();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout passes that keep the same size change nothing.
        if (w == oldw && h == oldh) {
            return;
        }
        // After exposure, size and scroll changes no longer adjust the timers, even if onShown has
        // not fired.
        if (exposed) {
            return;
        }
        if (!checker.isViewShown(this)) {
            cancelAllChecks();
            return;
        }
        int showValue = checker.getVisiblePercent(this);
        // For example, 70 percent schedules both timers; 30 percent keeps or starts only the shown
        // timer and drops the exposure timer, so exposure needs a fresh full second at 50 or more;
        // 0 cancels both.
        if (showValue >= 50) {
            checkExposure();
        } else if (showValue > 0) {
            scheduleShownCheck();
            cancelExposureCheck();
        } else {
            cancelAllChecks();
        }
    }

    @Override
    public void onScrollChanged() {
        if (exposed) {
            return;
        }
        if (!checker.isViewShown(this)) {
            cancelAllChecks();
            return;
        }
        int showValue = checker.getVisiblePercent(this);
        // Uses the same routing as onSizeChanged, so each scroll step can restart or drop the
        // one-second timers.
        if (showValue >= 50) {
            checkExposure();
        } else if (showValue > 0) {
            scheduleShownCheck();
            cancelExposureCheck();
        } else {
            cancelAllChecks();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus drops both timers, and regaining it starts a new second-long wait instead
        // of resuming.
        if (!hasWindowFocus) {
            cancelAllChecks();
        } else {
            checkExposure();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming VISIBLE again schedules nothing here; a later scroll, size change, focus gain
        // or attach starts the timers.
        if (visibility != VISIBLE) {
            cancelAllChecks();
        }
    }

    public interface ExposureListener {
        void onShown();

        void onExposed();
    }

    /**
     * Empty implementations, so a caller can override only the callback it needs.
     */
    public static class ExposureListenerAdapter implements ExposureListener {

        @Override
        public void onShown() {
        }

        @Override
        public void onExposed() {
        }
    }
}
