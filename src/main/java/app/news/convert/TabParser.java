/*
 * Loads a channel's tab list and then the content of its default tab as two chained fetches.
 * parseTabs turns entries of type 500101 into Event tabs and stores the "cid" of types 500102 to
 * 500105 into ClientStateStore under the channel. loadTabs picks the first tab flagged
 * isDefaultTab, or the first tab if none is flagged, and loads that tab's content with
 * loadTabContent. It then merges the tab list and the content into one SearchResponse. Failure at
 * either step is passed on as an error code.
 */
package app.news.convert;

import app.profile.Event;
import app.profile.ItemRecord;
import app.profile.ListResponse;
import app.profile.SearchResponse;
import app.feed.loader.NewsRequestBuilder;
import g.r.a.g.recommend.RecommendManager;
import app.news.callback.ListResultCallback;
import app.zenderen.JsonHelper;
import news.client.sdk.rcmd.ItemListResponse;
import news.client.sdk.rcmd.NewsEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TabParser {
    public static void loadTabs(final int type, final NewsRequestBuilder.RequestCallback<SearchResponse> callback) {
        // The same value serves as both session id and cid for this request.
        RecommendManager.getInstance().fetchRecommend(type, type, new ListResultCallback() {
            @Override
            public void onError(int code) {
                callback.onFailure(code);
            }

            @Override
            public void onItem(ItemListResponse response) {
                final ArrayList list = parseTabList(type, response);
                if (list != null && !list.isEmpty()) {
                    // Starts from the first tab as a fallback, and the loop replaces it with the
                    // first tab whose enabled flag is set. Example: tabs A(false), B(true),
                    // C(true) select B; three tabs all false select A.
                    long famousId = ((Event) list.get(0)).id;
                    for (Object each : list) {
                        Event tabContent = (Event) each;
                        if (tabContent.enabled) {
                            famousId = tabContent.id;
                            break;
                        }
                    }
                    // famousId is reassigned in the loop, so Java cannot capture it in the
                    // anonymous callback; this final copy is what the callback reads.
                    final long defaultId = famousId;
                    // The chosen tab id is used as the cid of the second request, and its decimal
                    // string becomes the tab key echoed back as response.name.
                    TabParser.loadTabContent(type, famousId, String.valueOf(famousId), new NewsRequestBuilder.RequestCallback<ListResponse>() {
                        @Override
                        public void onResponse(ListResponse response) {
                            SearchResponse searchResponse = new SearchResponse();
                            searchResponse.history = list;
                            searchResponse.offset = defaultId;
                            searchResponse.query = response.name;
                            searchResponse.labels = response.entries;
                            searchResponse.limit = response.version;
                            callback.onResponse(searchResponse);
                        }

                        @Override
                        public void onFailure(int errCode) {
                            callback.onFailure(errCode);
                        }
                    });
                } else {
                    // Even on this failure, parseTabs has already written any 500102 to 500105
                    // values into ClientStateStore.
                    callback.onFailure(-6);
                }
            }
        });
    }

    public static void loadTabContent(int cid, long id, String tabKey, final NewsRequestBuilder.RequestCallback<ListResponse> callback) {
        // The tab id is narrowed to int; an id outside the int range wraps, and a non-positive
        // result is failed with -6 by RecommendManager.
        RecommendManager.getInstance().fetchRecommend(cid, (int) id, new ListResultCallback() {
            @Override
            public void onError(int code) {
                callback.onFailure(code);
            }

            @Override
            public void onItem(ItemListResponse response) {
                ArrayList<ItemRecord> records = NewsJsonParser.parseItems(response);
                if (records == null || records.isEmpty()) {
                    callback.onFailure(-6);
                    return;
                }
                ListResponse data = new ListResponse();
                data.entries = records;
                // Reports back the key the caller passed, so the caller can match the content to
                // the tab it requested.
                data.name = tabKey;
                callback.onResponse(data);
            }
        });
    }

    public static ArrayList parseTabList(int cid, ItemListResponse listResponse) {
        return parseTabs(cid, listResponse);
    }

    /**
     * Besides collecting tabs, each entry of type 500102, 500105, 500103 or 500104 triggers a
     * ClientStateStore write for this cid as it is met. These writes happen even when no tab is
     * returned, and the method returns null rather than an empty list when no tab was parsed.
     */
    public static ArrayList<Event> parseTabs(int cid, ItemListResponse listResponse) {
        ArrayList<Event> newsTabModels = null;
        List<NewsEntry> entries = listResponse.entries;
        if (entries != null && !entries.isEmpty()) {
            for (NewsEntry each : entries) {
                int type = each.itemType;
                if (type == 500101) {
                    Event newsTabModel = parseTab(each);
                    if (newsTabModel == null) {
                        continue;
                    }
                    if (newsTabModels == null) {
                        newsTabModels = new ArrayList<>();
                    }
                    newsTabModels.add(newsTabModel);
                } else if (type == 500102) {
                    // parseCid yields 0 for malformed JSON, and that 0 is still stored.
                    long rlId = parseCid(each);
                    ClientStateStore.getInstance().setRlVersion(cid, rlId);
                } else if (type == 500105) {
                    long rlVersion = parseCid(each);
                    ClientStateStore.getInstance().setRlTime(cid, rlVersion);
                } else if (type == 500103) {
                    long spaceId = parseCid(each);
                    ClientStateStore.getInstance().setAd1Time(cid, spaceId);
                } else if (type == 500104) {
                    long spaceId2 = parseCid(each);
                    ClientStateStore.getInstance().setAd2Time(cid, spaceId2);
                }
            }
            if (newsTabModels == null) {
                return newsTabModels;
            } else {
                if (newsTabModels.isEmpty()) {
                    return null;
                } else {
                    return newsTabModels;
                }
            }
        }
        return newsTabModels;
    }

    /**
     * The JSON "cid" is read as an int and widened to long, with 0 returned when the content is
     * not valid JSON.
     */
    public static long parseCid(NewsEntry entry) {
        try {
            JSONObject jsonObject = new JSONObject(entry.itemContentJson);
            return JsonHelper.getInt(jsonObject, "cid");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Returns null for malformed JSON, so parseTabs skips that entry; isDefaultTab becomes the
     * enabled flag that loadTabs uses to pick the default.
     */
    public static Event parseTab(NewsEntry itemModel) {
        try {
            JSONObject jsonObject = new JSONObject(itemModel.itemContentJson);
            Event tab = new Event();
            tab.id = JsonHelper.getLong(jsonObject, "tabId");
            tab.title = JsonHelper.getString(jsonObject, "title");
            tab.enabled = JsonHelper.getBoolean(jsonObject, "isDefaultTab");
            return tab;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
