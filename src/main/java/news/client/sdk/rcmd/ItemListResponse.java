package news.client.sdk.rcmd;

import java.util.List;
import java.util.Map;

/**
 * A list of recommended items of one cid, as pulled (command 6005) or pushed (0x4206).
 */
public class ItemListResponse {
    public int cid;
    public String itemListId = "";
    public List<NewsEntry> entries;
    public Map<String, String> context;
    public Map<String, String> cidContext;

    @Override
    public String toString() {
        return "ItemListResponse{cid=" + cid + ", itemListId=" + itemListId + ", entries=" + entries + "}";
    }
}
