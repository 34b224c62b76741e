package news.client.sdk.rcmd;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One event reported on an item (command 6004): the stat id is the event type, value its count,
 * params the request context; flag lets a failed report be retried.
 */
public class ReportItem implements Serializable, Cloneable {
    public int statId;
    public long value;
    public Map<String, String> params;
    public boolean flag;
    public Map<Integer, String> envFeatures;

    @Override
    public ReportItem clone() {
        ReportItem copy = new ReportItem();
        copy.statId = statId;
        copy.value = value;
        copy.params = params == null ? null : new HashMap<>(params);
        copy.flag = flag;
        copy.envFeatures = envFeatures == null ? null : new HashMap<>(envFeatures);
        return copy;
    }

    @Override
    public String toString() {
        return "ReportItem{statId=" + statId + ", value=" + value + ", params=" + params + ", flag=" + flag + "}";
    }
}
