package news.client.sdk.rcmd;

import java.util.Map;

/**
 * What is asked of one cid in a pull: its request params, own device features and context.
 */
public class RcmdCidRequest {
    public int cid;
    public Map<String, String> params;
    public Map<Integer, String> envFeatures;
    public Map<String, String> context;
}
