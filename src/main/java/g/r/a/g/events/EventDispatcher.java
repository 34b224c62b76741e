/*
 * Forwards page open and close events to every registered FeedsPageListener in registration order.
 * Each call is wrapped so that a Throwable from one listener is printed and the remaining
 * listeners still run. One shared instance is reached through getInstance.
 */
package g.r.a.g.events;

import feeds.sdk.core.feed.api.listener.FeedsPageListener;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher implements FeedsPageListener {

    public static final class Holder {
        public static final EventDispatcher INSTANCE = new EventDispatcher();

        public static EventDispatcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A plain ArrayList with no synchronization; a listener added twice is called twice.
     */
    public List<FeedsPageListener> listeners;

    public EventDispatcher() {
        listeners = new ArrayList<>();
    }

    public static EventDispatcher getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void onPageOpened(int pageIndex, FeedsPage feedsPage) {
        for (FeedsPageListener listener : listeners) {
            //单个监听器抛出异常时不影响其余监听器
            try {
                listener.onPageOpened(pageIndex, feedsPage);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void onPageClosed(int pageIndex, FeedsPage feedsPage) {
        // Same per-listener isolation as onPageOpened.
        for (FeedsPageListener listener : listeners) {
            try {
                listener.onPageClosed(pageIndex, feedsPage);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void addListener(FeedsPageListener listener) {
        // A null listener is ignored, so the dispatch loops never meet null.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }
}
