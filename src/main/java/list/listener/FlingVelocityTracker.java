/*
 * Watches a ListView's touches and scroll states and reports scroll-state changes to a
 * ScrollStateCallback, only when the state actually changes. onTouch feeds down and move events
 * into a VelocityTracker, restarting the samples on each down. On a cancel event, settleFling
 * measures the velocity and, if it is zero while the stored state is not idle, forces idle and
 * notifies the callback itself. The scrollState field is shared by both paths and stops repeated
 * notifications.
 */
package list.listener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

@TargetApi(12)
public class FlingVelocityTracker implements View.OnTouchListener, AbsListView.OnScrollListener {

    public ListView listView;

    public VelocityTracker velocityTracker;
    /**
     * Per-device fling speed cap in pixels per second, from ViewConfiguration; used to clamp
     * computed velocities.
     */
    public int maxFlingVelocity;
    public int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    public ScrollStateCallback callback;

    public interface ScrollStateCallback {
        void onStateChanged(View view, int scrollState);
    }

    @SuppressLint("ClickableViewAccessibility")
    public FlingVelocityTracker(Context context, ListView listView, ScrollStateCallback callback) {
        this.listView = listView;
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        this.callback = callback;
    }

    public final void settleFling(MotionEvent notUp) {
        ensureVelocityTracker();
        velocityTracker.addMovement(notUp);
        // Units of 1000 give pixels per second, clamped to maxFlingVelocity; e.g. with a cap of
        // 8000 a 12000 px/s swipe reads as 8000.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        // The sign flip has no effect on the zero check below, which is all this method uses the
        // value for.
        float velocity = -velocityTracker.getYVelocity();
        if (velocity == 0 && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            callback.onStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each branch updates the stored state and calls back only on a real change, so a repeated
        // state, or idle already set by settleFling, is not reported again.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (this.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    this.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                    callback.onStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (this.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    this.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                    callback.onStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (this.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    this.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                    callback.onStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                }
                break;
            default:
                break;
        }
    }

    public final void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction() is compared without masking, so secondary-pointer actions match no case and
        // are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears samples left from the previous gesture so its movement does not skew this
                // one's velocity.
                resetVelocityTracker();
                velocityTracker.addMovement(event);
                break;

            case MotionEvent.ACTION_MOVE:
                ensureVelocityTracker();
                velocityTracker.addMovement(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                settleFling(event);
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls normally.
        return false;
    }

}
