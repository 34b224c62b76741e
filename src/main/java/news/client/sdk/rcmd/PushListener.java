package news.client.sdk.rcmd;

import java.util.Map;

/**
 * Receives the pushed item lists of the cids it registered for.
 */
public interface PushListener {
    void onPush(Map<Integer, ItemListResponse> lists);
}
