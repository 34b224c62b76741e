/*
 * Acts as a Dispatcher that fetches one recommendation page through RecommendManager. It keeps
 * only the entries of item type 1000001 and converts each through AdParser into an ItemRecord.
 * send starts the asynchronous load; the outcome reaches the DispatchCallback later, either as a
 * non-empty item list through onItems or as an error code through onCode.
 */
package app.news.convert;

import app.profile.ItemRecord;
import g.r.a.g.recommend.RecommendManager;
import app.news.callback.ListResultCallback;
import app.registry.dispatch.DispatchCallback;
import app.registry.dispatch.Dispatcher;
import news.client.sdk.rcmd.ItemListResponse;
import news.client.sdk.rcmd.NewsEntry;

import java.util.ArrayList;
import java.util.List;

public class ItemLoader implements Dispatcher {
    @Override
    public int send(int pageIndex, long cid, DispatchCallback routeCallback) {
        loadItems(pageIndex, cid, routeCallback);
        // Returns 0 before the fetch completes, so the real result comes only through
        // routeCallback.
        return 0;
    }

    public final void loadItems(final int pageIndex, final long cid, final DispatchCallback routeCallback) {
        // pageIndex is passed as the session id, and cid is narrowed to int, so values outside the
        // int range wrap.
        RecommendManager.getInstance().fetchRecommend(pageIndex, (int) cid, new ListResultCallback() {
            @Override
            public void onError(int code) {
                routeCallback.onCode(code);
            }

            @Override
            public void onItem(ItemListResponse response) {
                ArrayList items = parseItemList(cid, response);
                if (items != null && !items.isEmpty()) {
                    routeCallback.onItems(items);
                } else {
                    // -6 signals that the response yielded no usable ad records, including the
                    // case where every matching entry failed to parse.
                    routeCallback.onCode(-6);
                }
            }
        });
    }

    public static ArrayList parseItemList(long cid, ItemListResponse listResponse) {
        return parseItems(cid, listResponse);
    }

    public static ArrayList<ItemRecord> parseItems(long cid, ItemListResponse listResponse) {
        // The list is created only when a first record is added, so callers get null rather than
        // an empty list when nothing was parsed.
        ArrayList<ItemRecord> result = null;
        List<NewsEntry> entries = listResponse.entries;
        if (entries != null && !entries.isEmpty()) {
            for (NewsEntry each : entries) {
                if (each.itemType == 1000001) {
                    // An entry that AdParser cannot parse is skipped instead of aborting the rest
                    // of the page.
                    ItemRecord item = AdParser.parseAd(each);
                    if (item == null) {
                        continue;
                    }
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    result.add(item);
                }
            }
            if (result == null) {
                return result;
            } else {
                if (result.isEmpty()) {
                    return null;
                } else {
                    return result;
                }
            }
        }
        return result;
    }
}
