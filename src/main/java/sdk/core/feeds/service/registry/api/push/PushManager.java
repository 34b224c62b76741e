package sdk.core.feeds.service.registry.api.push;

import java.util.List;

/**
 * The cloud push service: a listener registered for push ids receives each push for them.
 */
public interface PushManager {

    void sendPushIds(List<Integer> pushIds, PushListener listener);

    void sendPushId(int pushId);

    abstract class PushListener {
        public Object source;

        public abstract void onPushMessage(PushMessage message);
    }
}
