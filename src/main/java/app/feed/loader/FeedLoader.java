/*
 * Gives each feed id one loader that fetches the portal page through FeedDataLoader and reduces
 * its three outcomes to success or failure.
 */
package app.feed.loader;

import app.profile.SearchResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedLoader {
    public interface FeedLoadCallback {
        void onSuccess(SearchResponse response);

        void onFailure(int retCode);
    }

    public static Map<Integer, FeedLoader> instances = new ConcurrentHashMap<Integer, FeedLoader>();

    public int feedPid;

    public FeedLoader(int feedPid) {
        this.feedPid = feedPid;
    }

    /**
     * Synchronized so that concurrent first calls for a feed id share one instance.
     */
    public static synchronized FeedLoader getInstance(int feedPid) {
        FeedLoader instance = instances.get(feedPid);
        if (instance == null) {
            instance = new FeedLoader(feedPid);
            instances.put(feedPid, instance);
        }
        return instance;
    }

    /**
     * onError collapses to onFailure(-900000) and drops the token. callback has no null check, so
     * a null callback throws once a result arrives.
     */
    public void load(final FeedLoadCallback callback) {
        FeedDataLoader.PortalNewsCallback newsCallback = new FeedDataLoader.PortalNewsCallback() {
            @Override
            public void onSuccess(SearchResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(long unused, String pageToken) {
                callback.onFailure(-900000);
            }

            @Override
            public void onFailure(int retCode) {
                callback.onFailure(retCode);
            }
        };
        FeedDataLoader.loadPortalNews2(feedPid, newsCallback);
    }
}
