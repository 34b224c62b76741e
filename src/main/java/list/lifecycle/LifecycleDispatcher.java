/*
 * Forwards a list screen's lifecycle to the ListView's attached row views whose tag implements
 * LifecycleCallbacks. Two flags are kept: started, set by start and stop, and resumed, set by
 * onResume and onPause. Rows get a resume only when both are true, sent by whichever of the two
 * calls comes second. Pause and destroy go out unconditionally, and create goes out on onCreate.
 */
package list.lifecycle;

import android.view.View;
import android.widget.ListView;

import feeds.ui.state.LifecycleCallbacks;

/**
 * 将列表元素的生命周期转发给子View
 */
public class LifecycleDispatcher implements LifecycleCallbacks {

    /**
     * Internal action codes passed from the public callbacks to dispatchState; any other value is
     * ignored there.
     */
    private static final int ACTION_CREATE = 1;
    private static final int ACTION_RESUME = 2;
    private static final int ACTION_PAUSE = 3;
    private static final int ACTION_DESTROY = 4;
    public boolean started;
    public boolean resumed;

    public ListView listView;

    public LifecycleDispatcher(ListView listView) {
        this.listView = listView;
    }

    public void start() {
        started = true;
        if (resumed) {
            dispatchToChildren(listView, ACTION_RESUME);
        }
    }

    public void stop() {
        started = false;
        // Sent even if rows were already paused, so a stop followed by onPause pauses each row
        // twice.
        dispatchToChildren(listView, ACTION_PAUSE);
    }

    @Override
    public void onCreate() {
        dispatchToChildren(listView, ACTION_CREATE);
    }

    @Override
    public void onDestroy() {
        resumed = false;
        started = false;
        dispatchToChildren(listView, ACTION_DESTROY);
    }

    @Override
    public void onPause() {
        resumed = false;
        dispatchToChildren(listView, ACTION_PAUSE);
    }

    @Override
    public void onResume() {
        resumed = true;
        if (started) {
            dispatchToChildren(listView, ACTION_RESUME);
        }
    }

    public final void dispatchToChildren(ListView listView, int action) {
        // getChildCount covers only rows currently attached to the ListView; off-screen or
        // recycled rows get no event.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag() instanceof LifecycleCallbacks) {
                LifecycleCallbacks holder = (LifecycleCallbacks) view.getTag();
                dispatchState(holder, action);
            }
        }
    }

    public final void dispatchState(LifecycleCallbacks holder, int action) {
        switch (action) {
            case ACTION_CREATE:
                holder.onCreate();
                break;

            case ACTION_RESUME:
                holder.onResume();
                break;

            case ACTION_PAUSE:
                holder.onPause();
                break;

            case ACTION_DESTROY:
                holder.onDestroy();
                break;

            default:
                break;
        }
    }
}
