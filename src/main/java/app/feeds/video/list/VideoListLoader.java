/*
 * Loads another page of video feed items in the background and delivers it to a callback on the UI
 * thread. load() runs fetchVideoList() on the background executor, which turns NewsListLoader's
 * callback into a Bolts Task through a TaskCompletionSource. A UI-thread continuation then passes
 * the error code and items to Callback2. The loading flag drops repeat calls until that
 * continuation finishes, and a single shared CancellationTokenSource lets cancel() skip
 * continuations that have not yet run.
 */
package app.feeds.video.list;

import app.feed.item.FeedItemFactory;
import app.feed.item.NewsItem;
import app.news.convert.NewsListLoader;
import app.profile.ItemRecord;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class VideoListLoader {
    public Callback2 callback;
    /**
     * True from the start of load() until the UI continuation has delivered the result; while set,
     * load() returns at once.
     */
    public boolean loading;
    public CancellationTokenSource cancellation = new CancellationTokenSource();

    public interface Callback2 {
        void onLoaded(int errorCode, List<NewsItem> list);
    }

    public VideoListLoader(Callback2 callback) {
        this.callback = callback;
    }

    public class Result {
        public int errorCode;
        public List<NewsItem> items;
    }

    /**
     * Completes the returned task from whichever NewsListLoader callback fires; the task's result
     * carries either the built items with error code 0, or the loader's error code with items left
     * null.
     */
    public final Task<Result> fetchVideoList(final int feedPid,
                                final long tabId, String newsId) {
        final TaskCompletionSource<Result> completion = new TaskCompletionSource();
        NewsListLoader.LoadCallback loadCallback = new NewsListLoader.LoadCallback() {
            @Override
            public void onLoaded(ArrayList<ItemRecord> records) {
                List<NewsItem> items = FeedItemFactory.buildItems(feedPid, records, tabId);
                Result result = new Result();
                result.items = items;
                result.errorCode = 0;
                completion.setResult(result);
            }

            @Override
            public void onError(int errorCode) {
                Result result = new Result();
                result.errorCode = errorCode;
                // items stays null here, so Callback2 receives a null list together with the error
                // code.
                completion.setResult(result);
            }
        };
        NewsListLoader.loadItems(feedPid, newsId, loadCallback);
        return completion.getTask();
    }

    public void load(final int feedPid, final long tabId, final String newsId) {
        if (loading) {
            return;
        }
        loading = true;
        // Task.forResult(true) is an already completed task; chaining onto it only serves to run
        // the fetch on BACKGROUND_EXECUTOR.
        Task.forResult(true).continueWithTask(new Continuation<Boolean, Task<Result>>() {
            @Override
            public Task<Result> then(Task<Boolean> task) throws Exception {
                return VideoListLoader.this.fetchVideoList(feedPid, tabId, newsId);
            }
        }, Task.BACKGROUND_EXECUTOR, cancellation.getToken()).continueWith(new Continuation<Result, Void>() {
            @Override
            public Void then(Task<Result> task) throws Exception {
                Result result = task.getResult();
                callback.onLoaded(result.errorCode, result.items);
                // Cleared only after the callback has run on the UI thread, so a load requested
                // from inside the callback is still dropped.
                loading = false;
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellation.getToken());
    }

    public void cancel() {
        cancellation.cancel();
    }
}
