/*
 * Touch listener that reports at most one upward swipe per gesture to the channel's reporter.
 * armed is cleared when a swipe is reported and set again on finger up or cancel.
 */
package app.feeds.report.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.registry.ReporterRegistry;

public class ScrollDirectionListener implements View.OnTouchListener {

    public float lastTouchY = 0;
    public int touchSlop;
    public boolean armed = true;
    public int channelId;

    public ScrollDirectionListener(int channelId, Context context) {
        this.channelId = channelId;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // The scaled slop is in pixels for this device, the same unit as MotionEvent.getY.
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                armed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the previous event, not from ACTION_DOWN, because
                // lastTouchY is updated on every move. A slow drag whose steps each stay within
                // the slop never triggers.
                float dis = Math.abs(event.getY() - lastTouchY);
                if (armed && dis > touchSlop) {
                    if (event.getY() - lastTouchY < 0) {
                        //上滑
                        armed = false;
                        ReporterRegistry.getReporter(channelId).onScrollUp();
                    }
                }
                lastTouchY = event.getY();
                break;
            default:
                break;
        }
        // Returning false leaves the event to the view itself, so its own scrolling still works.
        return false;
    }
}
