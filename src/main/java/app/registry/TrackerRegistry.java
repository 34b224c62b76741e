/*
 * Keeps one feed navigator per integer id in a public static concurrent map, constructing a
 * default navigator with that id when the id is first requested.
 */
package app.registry;

import app.feed.navigation.DefaultFeedNavigator;
import app.feed.navigation.FeedNavigator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackerRegistry {

    public static Map<Integer, FeedNavigator> trackers = new ConcurrentHashMap<>();

    public static FeedNavigator getTracker(int id) {
        FeedNavigator tracker = trackers.get(id);

        if (tracker == null) {
            tracker = new DefaultFeedNavigator(id);
            trackers.put(id, tracker);
        }
        return tracker;
    }
}
