/*
 * Loads one ad for a feed type in the background and hands it to a Listener. loadAds runs the
 * blocking fetch with a 20 second timeout on a named executor, then on the callback executor
 * builds a NewsItem from the first record FeedItemFactory accepts. The listener gets null when the
 * fetch returns nothing or no record converts. Both steps take the token that cancel triggers.
 */
package feeds.detail.refresh;

import app.feed.item.FeedItemFactory;
import app.feed.item.NewsItem;
import app.profile.ItemRecord;

import feeds.detail.fetch.FeedFetcher;
import bolts.CancellationTokenSource;
import app.reader.core.task.Continuation;
import app.reader.core.task.Task;
import app.reader.core.task.TaskConfig;

import java.util.List;
import java.util.concurrent.Callable;

public class AdRefresher {

    public int type;

    /**
     * Passed unchanged to FeedItemFactory.buildAdItem for each record.
     */
    public long interval;

    public CancellationTokenSource token;

    public Listener callback;

    public AdRefresher(int type, long interval, Listener callback) {
        this.type = type;
        this.interval = interval;
        this.callback = callback;
        token = new CancellationTokenSource();
    }

    public void refresh(long timestamp) {
        loadAds(timestamp);
    }

    public final void loadAds(final long timestamp) {
        Task.call(new Callable<List<ItemRecord>>() {
            @Override
            public List<ItemRecord> call() throws Exception {
                // Blocks this worker thread for up to 20 seconds; a timeout or error code yields
                // whatever the fetcher returns, which the next step treats as no list if null.
                return FeedFetcher.getInstance().fetchList(type, timestamp, 20);
            }
        }, TaskConfig.newExecutor("Native_Detail_RefreshADSync"), token.getToken()).continueWith(new Continuation<List<ItemRecord>, Void>() {
            @Override
            public Void then(Task<List<ItemRecord>> task) throws Exception {
                List<ItemRecord> list = task.getResult();
                if(list == null || list.isEmpty()) {
                    callback.onAdLoaded(null);
                    return null;
                }

                NewsItem item = null;
                // Stops at the first record that builds; with records A and B where only B builds,
                // B is delivered, and if none build the listener gets null.
                for (ItemRecord record : list) {
                    item  = FeedItemFactory.buildAdItem(type, record, interval);
                    if (item != null) {
                        break;
                    }
                }
                callback.onAdLoaded(item);
                return null;
            }
        }, Task.CALLBACK_EXECUTOR, token.getToken()).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // The last step only reads any error left by the earlier steps and ends the chain.
                task.getError();
                return null;
            }
        });
    }

    public void cancel() {
        token.cancel();
    }

    public interface Listener {
        void onAdLoaded(NewsItem item);
    }
}
