package news.client.sdk.rcmd;

import java.util.List;
import java.util.Map;

/**
 * Answer of a pull: a code (0 success) and the lists by cid.
 */
public interface RcmdPullListener {
    void onPulled(int code, Map<Integer, List<ItemListResponse>> results);
}
