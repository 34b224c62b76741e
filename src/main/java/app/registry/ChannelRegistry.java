/*
 * Keeps feedback panels in a public static map keyed by integer id, building one on a lookup miss
 * so later calls with that id get the stored panel.
 */
package app.registry;

import app.feedback.dialog.DefaultFeedbackPanel;
import app.feedback.dialog.FeedbackPanel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one {@link FeedbackPanel} per id, created on first request.
 */
public class ChannelRegistry {

    public static Map<Integer, FeedbackPanel> channels = new ConcurrentHashMap<>();

    public static FeedbackPanel getChannel(int id) {
        FeedbackPanel channel = channels.get(id);

        if (channel == null) {
            // The new panel is constructed with the same id that keys it.
            channel = new DefaultFeedbackPanel(id);
            channels.put(id, channel);
        }
        return channel;
    }
}
