/*
 * Chooses, per feed and child id, between loading the portal page and loading a tab page, and
 * remembers the last page token for each child id in tokens. A first request with no stored token
 * loads the portal; every other call loads the tab with the stored token. Each success or onError
 * writes the new token back, so the next call for that child continues from it. Failures leave the
 * token unchanged.
 */
package app.feed.loader;

import android.text.TextUtils;

import app.profile.ListResponse;
import app.profile.SearchResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PortalNewsCache {
    public interface NewsCacheCallback {
        void onFailure(int retCode);
        void onPortalSuccess(SearchResponse response);
        void onTabSuccess(ListResponse response);
        void onDone();
    }

    public static Map<Integer, PortalNewsCache> instances = new ConcurrentHashMap<Integer, PortalNewsCache>();

    public int feedPid;
    /**
     * A plain HashMap written from the load callbacks and from putToken. Keys are child ids as
     * passed to loadNews, even for portal responses.
     */
    public Map<Long, String> tokens;

    public PortalNewsCache(int feedPid) {
        this.tokens = new HashMap<Long, String>();
        this.feedPid = feedPid;
    }

    public static synchronized PortalNewsCache getInstance(int feedPid) {
        PortalNewsCache instance = instances.get(feedPid);
        if (instance == null) {
            instance = new PortalNewsCache(feedPid);
            instances.put(feedPid, instance);
        }
        return instance;
    }

    /**
     * Seeding a token here makes even a first request skip the portal load.
     */
    public void putToken(long childId, String pageToken) {
        tokens.put(childId, pageToken);
    }

    public void loadNews(boolean isFirstRequest, final long childId, final NewsCacheCallback callback) {
        final FeedDataLoader.PortalNewsCallback portalNewsCallback = new FeedDataLoader.PortalNewsCallback() {
            @Override
            public void onSuccess(SearchResponse response) {
                tokens.put(childId, response.query);
                if (callback != null) {
                    callback.onPortalSuccess(response);
                }
            }

            @Override
            public void onError(long token, String pageToken) {
                tokens.put(childId, pageToken);
                if (callback != null) {
                    callback.onDone();
                }
            }

            @Override
            public void onFailure(int retCode) {
                if (callback != null) {
                    callback.onFailure(retCode);
                }
            }
        };

        FeedDataLoader.TabNewsCallback tabNewsCallback = new FeedDataLoader.TabNewsCallback() {
            @Override
            public void onSuccess(ListResponse response) {
                tokens.put(childId, response.name);
                if (callback != null) {
                    callback.onTabSuccess(response);
                }
            }

            @Override
            public void onError(long token, String pageToken) {
                tokens.put(childId, pageToken);
                if (callback != null) {
                    callback.onDone();
                }
            }

            @Override
            public void onFailure(int retCode) {
                if (callback != null) {
                    callback.onFailure(retCode);
                }
            }
        };

        String pageToken = tokens.get(childId);
        // Example: a first call with isFirstRequest true and no token loads the portal, and
        // success stores query q under childId. A second call, first or not, then loads the tab
        // with q. A call that is not first and has no stored token sends a null page token.
        boolean isLoadPortal = isFirstRequest && TextUtils.isEmpty(pageToken);
        if (isLoadPortal) {
            FeedDataLoader.loadPortalNews2(feedPid, portalNewsCallback);
        } else {
            FeedDataLoader.loadTabNews2(feedPid, childId, pageToken, tabNewsCallback);
        }
    }
}
