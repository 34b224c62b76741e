/*
 * Requests recommendations for one item id and turns the reply into ItemRecord objects for a
 * LoadCallback. loadItems sends the id with type 500001 and the version stored by ClientStateStore
 * for the link type, and ListResultCallback hands over only the first response. Request errors
 * pass through unchanged, and a reply that parses to nothing becomes error -6.
 */
package app.news.convert;

import app.profile.ItemRecord;
import g.r.a.g.recommend.RecommendManager;
import app.news.callback.ListResultCallback;
import news.client.sdk.rcmd.ItemListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 以条目 ID 请求推荐列表并解析结果；结果为空时以 -6 回调错误。
 */
public class NewsListLoader {

    public interface LoadCallback {
        void onLoaded(ArrayList<ItemRecord> items);
        void onError(int errorCode);
    }

    public static void loadItems(int linkType, String moreStr, final LoadCallback callback) {
        Map<String, String> meta = new HashMap<>();
        meta.put("ITEM_ID", moreStr);
        meta.put("ITEM_TYPE", String.valueOf(500001));

        // The stored version is read as a long and narrowed to int for the fetch call.
        long timeMs = ClientStateStore.getInstance().getRlVersion(linkType);

        RecommendManager.getInstance().fetchRecommendWithParams(linkType, (int) timeMs, meta, new ListResultCallback() {
            @Override
            public void onError(int errCode) {
                callback.onError(errCode);
            }

            @Override
            public void onItem(ItemListResponse response) {
                ArrayList<ItemRecord> list = NewsJsonParser.parseItems(response);
                if (list != null && !list.isEmpty()) {
                    callback.onLoaded(list);
                } else {
                    callback.onError(-6);
                }
            }
        });
    }
}
