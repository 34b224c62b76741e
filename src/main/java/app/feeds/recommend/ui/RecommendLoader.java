/*
 * Wraps FeedsDetailCache's callback load in a bolts Task. The cache query runs on the background
 * executor and the result is delivered to LoadCallback on the UI thread. Both steps use the one
 * CancellationTokenSource. release cancels it, and because a cancelled source stays cancelled,
 * loads started afterwards are cancelled too.
 */
package app.feeds.recommend.ui;

import app.feed.cache.FeedsDetailCache;
import app.feed.item.NewsItem;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.List;

public class RecommendLoader {
    public interface LoadCallback {
        void onLoaded(List<NewsItem> itemsList);
    }

    public LoadCallback listener;
    public CancellationTokenSource tokenSource;

    public RecommendLoader(LoadCallback listener) {
        this.listener = listener;
        this.tokenSource = new CancellationTokenSource();
    }

    // loads in the background and reports the result on the UI thread
    public void loadAsync(final String word, final int adType, final long filterTime) {
        Task.forResult(true).continueWithTask(new Continuation<Boolean, Task<List<NewsItem>>>() {
            @Override
            public Task<List<NewsItem>> then(Task<Boolean> task) throws Exception {
                return queryList(word, adType, filterTime);
            }
        }, Task.BACKGROUND_EXECUTOR, tokenSource.getToken()).continueWith(new Continuation<List<NewsItem>, Void>() {
            @Override
            public Void then(Task<List<NewsItem>> task) throws Exception {
                if (listener != null) {
                    // If the query task faulted, getResult returns null, so the callback must
                    // accept null.
                    listener.onLoaded(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, tokenSource.getToken());
    }

    /**
     * The returned task completes only when the cache calls back, and setResult may be called only
     * once, so the cache must call back exactly once.
     */
    public final Task<List<NewsItem>> queryList(String word, int adType, long filterTime) {
        final TaskCompletionSource<List<NewsItem>> completionSource = new TaskCompletionSource<>();

        FeedsDetailCache.getInstance().loadFeeds(word, adType, filterTime, new FeedsDetailCache.DetailLoadCallback() {
            @Override
            public void onLoaded(List<NewsItem> list) {
                completionSource.setResult(list);
            }
        });

        return completionSource.getTask();
    }

    /**
     * After release a cancelled continuation does not run, so a pending result is never delivered.
     */
    public void release() {
        this.tokenSource.cancel();
    }

}
