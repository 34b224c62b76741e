/*
 * Fans a ListView's touch and scroll events out to any number of listeners. The constructor
 * installs this object as the list's one touch and scroll listener, replacing whatever was set
 * before, and each event then goes to the registered listeners in the order they were added.
 */
package list.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List touch event and scroll event Bus setOnTouchListener
 */
public class TouchScrollDispatcher implements View.OnTouchListener, AbsListView.OnScrollListener {

    public List<View.OnTouchListener> touchListeners = new ArrayList<View.OnTouchListener>();
    public List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<AbsListView.OnScrollListener>();

    @SuppressLint("ClickableViewAccessibility")
    public TouchScrollDispatcher(ListView listView) {
        listView.setOnTouchListener(this);
        listView.setOnScrollListener(this);
    }

    public void addTouchListener(View.OnTouchListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice per event.
        touchListeners.add(listener);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener listener : scrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        for (View.OnTouchListener listener : touchListeners) {
            // Non-short-circuit OR: every listener sees the event even after one consumes it, and
            // the event counts as consumed if any returned true; with no listeners the result is
            // false.
            result |= listener.onTouch(v, event);
        }
        return result;
    }

    public void addScrollListener(AbsListView.OnScrollListener scrollListener) {
        scrollListeners.add(scrollListener);
    }
}
