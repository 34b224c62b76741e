package news.client.sdk.rcmd;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recommended item of a pulled or pushed list. content carries what a report of the item
 * needs (see fromContent), so that a card can be reported later from the text it keeps.
 */
public class NewsEntry implements Serializable {
    public int categoryId;
    public String itemId = "";
    public int itemType;
    public double rating;
    public Map<String, String> itemContext;
    public String itemContentJson = "";
    public String itemEventReportContext = "";
    public String content = "";

    public String toContent() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("itemId", itemId);
            obj.put("itemType", itemType);
            obj.put("categoryId", categoryId);
            obj.put("reportContext", itemEventReportContext);
        } catch (JSONException e) {
            return itemId;
        }
        return obj.toString();
    }

    /**
     * Rebuilds the entry a report refers to from its content; text that is not such content is
     * taken as the item id.
     */
    public static NewsEntry fromContent(String content) {
        NewsEntry entry = new NewsEntry();
        try {
            JSONObject obj = new JSONObject(content);
            entry.itemId = obj.optString("itemId");
            entry.itemType = obj.optInt("itemType");
            entry.categoryId = obj.optInt("categoryId");
            entry.itemEventReportContext = obj.optString("reportContext");
        } catch (JSONException e) {
            entry.itemId = content;
        }
        entry.content = content;
        return entry;
    }

    @Override
    public String toString() {
        return "NewsEntry{itemId=" + itemId + ", itemType=" + itemType + ", categoryId=" + categoryId + "}";
    }
}
