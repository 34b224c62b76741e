/*
 * Loads the portal page or one tab's list, checks the response, strips unsupported items and
 * caches what remains before handing it to a callback. A valid response goes through
 * filterNewsList2, which removes items in place and records the loaded types for the feed. Portal
 * data is also written to the page and config stores. An invalid response that still carries a
 * paging token goes to onError with that token. Other invalid responses go to onFailure with
 * -900000, while transport failures pass their own code.
 */
package app.feed.loader;

import android.text.TextUtils;

import app.profile.Event;
import app.profile.ItemRecord;
import app.profile.ListResponse;
import app.profile.SearchResponse;

import app.registry.ReporterRegistry;

import feeds.cache.ConfigStore;
import feeds.cache.FeedListStore;
import feeds.cache.PageStore;

import app.zenderen.AppLog;

import java.util.ArrayList;
import java.util.Iterator;

public class FeedDataLoader {

    // ========== 有效性验证 ==========

    public static boolean validateTabInfo(ListResponse response) {
        if (response.entries == null || response.entries.isEmpty()) {
            AppLog.warn("FeedDataLoader", "validTabNewsInfo() newsList is empty");
            return false;
        }
        AppLog.info("FeedDataLoader", "validTabNewsInfo() newsList size is " + response.entries.size());
        return true;
    }

    public static boolean validatePortalInfo(SearchResponse response) {
        if(response.history == null || response.history.isEmpty()){
            AppLog.warn("FeedDataLoader", "validPortalNewsInfo() tabList is empty");
            return false;
        }

        AppLog.info("FeedDataLoader", "validTabNewsInfo() tabList size is " + response.history.size());
        // Only history events whose id equals offset require labels. If none matches, empty labels
        // still pass. Example: offset 5, history ids 3 and 4, and no labels returns true.
        long tabId = response.offset;
        boolean newsListEmpty = response.labels == null || response.labels.isEmpty();
        for(Event tabBar : response.history){
            if(tabBar == null || tabBar.id != tabId){
                continue;
            }

            if (newsListEmpty) {
                AppLog.warn("FeedDataLoader", "validPortalNewsInfo() newsList is empty");
                return false;
            }
        }
        AppLog.info("FeedDataLoader", "validTabNewsInfo() newsList size is " + (response.labels != null ? response.labels.size() : 0));
        return true;
    }

    // ========== 数据过滤 ==========

    public static ArrayList filterNews(int feedPid, ArrayList newsList) {
        filterNewsList2(feedPid, newsList);
        return newsList;
    }

    /**
     * Keeps itemId 1 only with a supported level, plus itemIds 17, 2 and 9, and removes everything
     * else through the iterator. detail is read only for itemId 1, so it must be non-null there.
     * Example: [1 with level 12, 1 with level 3, 2] leaves two items, counts one big video and one
     * ad, and records loaded types 1 and 3 with ad count 1.
     */
    public static ArrayList<ItemRecord> filterNewsList2(int feedPid, ArrayList<ItemRecord> newsList) {
        int feedArticleCount = 0;
        int feedAdCount = 0;
        int feedBigVideoCount = 0;
        int feedNewVideoCardCount = 0;
        int feedManualBannerCardCount = 0;
        final Iterator<ItemRecord> newsIterator = newsList.iterator();
        while (newsIterator.hasNext()) {
            ItemRecord news = newsIterator.next();
            if (news.itemId == 1 && isSupportedType(news.detail.level)) {
                if (news.detail.level == 12) {
                    feedBigVideoCount++;
                } else {
                    feedArticleCount++;
                }
            } else if (news.itemId == 17) {
                feedNewVideoCardCount++;
            } else if (news.itemId == 2) {
                feedAdCount++;
            } else if (news.itemId == 9) {
                feedManualBannerCardCount++;
            } else {
                AppLog.warn("FeedDataLoader", "filterNewsList() newsType:" + news.itemId + ", is not match type, remove");
                newsIterator.remove();
            }
        }
        // Each category is recorded at most once per call, and only when its count is non-zero:
        // article 0, big video 1, new video card 2, ad 3, banner 4.
        if (feedArticleCount > 0) {
            ReporterRegistry.getReporter(feedPid).recordLoadedType(0);
        }
        if (feedBigVideoCount > 0) {
            ReporterRegistry.getReporter(feedPid).recordLoadedType(1);
        }
        if (feedNewVideoCardCount > 0) {
            ReporterRegistry.getReporter(feedPid).recordLoadedType(2);
        }
        if (feedAdCount > 0) {
            ReporterRegistry.getReporter(feedPid).recordLoadedType(3);
        }
        if (feedManualBannerCardCount > 0) {
            ReporterRegistry.getReporter(feedPid).recordLoadedType(4);
        }
        if (feedAdCount > 0) {
            ReporterRegistry.getReporter(feedPid).recordAdCount(feedAdCount);
        }
        AppLog.info("FeedDataLoader", "filterNewsList() feedArticleCount:" + feedArticleCount + ", feedAdCount:" + feedAdCount
                + ", feedBigVideoCount:" + feedBigVideoCount + ", feedNewVideoCardCount:" + feedNewVideoCardCount + ", feedManualBannerCardCount:" + feedManualBannerCardCount);
        return newsList;
    }

    /**
     * Accepts levels 1, 2, 4 and 12, and filterNewsList2 counts level 12 as big video.
     */
    public static boolean isSupportedType(int type) {
        return type == 1 || type == 2 || type == 12 || type == 4;
    }

    // ========== 数据加载 ==========

    public interface PortalNewsCallback {
        /**
         * Each response or failure leads to one of these when the callback is non-null: onSuccess
         * with a filtered, cached response, onError with a token and page token, or onFailure with
         * a code.
         */
        void onSuccess(SearchResponse response);
        void onError(long token, String pageToken);
        void onFailure(int retCode);
    }

    public interface TabNewsCallback {
        void onSuccess(ListResponse response);
        void onError(long token, String pageToken);
        void onFailure(int retCode);
    }

    public static void loadPortalNews2(final int feedPid, final PortalNewsCallback callback) {
        AppLog.info("FeedDataLoader", "loadPortalNews() start feedPid:" + feedPid);
        NewsRequestBuilder.sendPortalRequest(feedPid, new NewsRequestBuilder.RequestCallback<SearchResponse>() {
            @Override
            public void onResponse(SearchResponse searchResponse) {
                AppLog.info("FeedDataLoader", "loadPortalNews() response success feedPid:" + feedPid);
                // 进行一些rule过滤和数据插入
                if (isValidPortal(searchResponse)) {
                    ArrayList<ItemRecord> newsList = filterNews(feedPid, searchResponse.labels);
                    searchResponse.labels = newsList;

                    PageStore.getInstance(feedPid).saveConfig(searchResponse);
                    PageStore.getInstance(feedPid).saveInfo(searchResponse);
                    ConfigStore.getInstance(feedPid).saveConfig(searchResponse);
                    // The list is keyed by the response's offset and saved with its query as the
                    // page token.
                    FeedListStore.getInstance(feedPid, searchResponse.offset).saveList(searchResponse.labels, searchResponse.offset, searchResponse.query);
                    if (callback != null) {
                        callback.onSuccess(searchResponse);
                    }
                } else if (searchResponse.offset != -1L && !TextUtils.isEmpty(searchResponse.query)) {
                    if (callback != null) {
                        callback.onError(searchResponse.offset, searchResponse.query);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(-900000);
                    }
                }
            }

            @Override
            public void onFailure(int retCode) {
                AppLog.info("FeedDataLoader", "loadPortalNews() response failed, feedPid:" + feedPid + ", retCode:" + retCode);
                if (callback != null) {
                    callback.onFailure(retCode);
                }
            }
        });
    }

    public static void loadTabNews2(final int feedPid, final long token, final String pageToken, final TabNewsCallback callback) {
        AppLog.info("FeedDataLoader", "loadTabNews() start feedPid:" + feedPid);
        NewsRequestBuilder.sendTabRequest(feedPid, token, pageToken, new NewsRequestBuilder.RequestCallback<ListResponse>() {
            @Override
            public void onResponse(ListResponse listResponse) {
                AppLog.info("FeedDataLoader", "loadTabNews() response success feedPid:" + feedPid);
                // Follows the same filter-then-store order as the portal path. The list is saved
                // under the requested token, not a value from the response, with the response name
                // as the page token.
                if (isValidTab(listResponse)) {
                    ArrayList<ItemRecord> newsList = filterNews(feedPid, listResponse.entries);
                    listResponse.entries = newsList;
                    FeedListStore.getInstance(feedPid, token).saveList(listResponse.entries, token, listResponse.name);
                    if (callback != null) {
                        callback.onSuccess(listResponse);
                    }
                } else if (TextUtils.isEmpty(listResponse.name)) {
                    if (callback != null) {
                        callback.onFailure(-900000);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(token, listResponse.name);
                    }
                }
            }

            @Override
            public void onFailure(int retCode) {
                AppLog.warn("FeedDataLoader", "loadTabNews() response failed, feedPid:" + feedPid + ", retCode:" + retCode);
                if (callback != null) {
                    callback.onFailure(retCode);
                }
            }
        });
    }

    /**
     * These wrappers are what the load methods call; validation and its logging live in the
     * validate methods.
     */
    public static boolean isValidPortal(SearchResponse searchResponse) {
        return validatePortalInfo(searchResponse);
    }

    public static boolean isValidTab(ListResponse listResponse) {
        return validateTabInfo(listResponse);
    }
}
