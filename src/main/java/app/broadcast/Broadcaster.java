/*
 * Fans a string message out to registered listeners in the order they were added. One shared
 * instance lives in a nested holder class and is created when that class is first loaded.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.List;

public class Broadcaster {
    public List<Listener> listeners = new ArrayList<>();
    public interface Listener {
        void onMessage(String msg);
    }

    public Broadcaster() {}
    public static final class SingletonHolder {
        public static final Broadcaster instance = new Broadcaster();

        public static Broadcaster getInstance() {
            return instance;
        }
    }

    public static Broadcaster getInstance() {
        return Broadcaster.SingletonHolder.getInstance();
    }


    /**
     * Runs on the caller's thread and calls every listener in turn. With no listeners it does
     * nothing.
     */
    public void dispatch(String msg) {
        for (Listener listener : listeners) {
            listener.onMessage(msg);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

}
