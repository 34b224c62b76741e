/*
 * Shows a paged news list for one feed and one timestamp, keeping the list in items and pushing
 * each change to a FeedListView. loadFirstPage first fills the list from a prefetched page in
 * PageStore, used only when its timestamp matches, or else from a stored list in FeedListStore.
 * When there is no prefetched hit, it goes on to refresh. refresh and loadMore both lead to
 * loadPage, which turns PortalNewsCache's callback into a task through fetchPage and merges the
 * page on the UI thread: in front for a refresh, at the end for a load-more. The loading flag
 * allows one load chain at a time, and all chains take the scheduler's token, so cancel reaches
 * each step that is passed it.
 */
package app.feed.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.feed.cache.FeedsDetailCache;
import app.feed.loader.PortalNewsCache;
import app.registry.ReporterRegistry;
import feeds.cache.CachedFeedList;
import feeds.cache.FeedListStore;
import feeds.cache.PageStore;
import feed.divider.DividerUtils;
import app.feed.item.FeedItemFactory;
import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import app.profile.ListResponse;
import app.profile.SearchResponse;

import bolts.CancellationTokenSource;
import app.reader.core.task.Continuation;
import app.reader.core.task.Holder;
import app.reader.core.task.Task;
import app.reader.core.task.TaskCompletionSource;
import app.reader.core.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedListPresenter {

    public CancellationTokenSource scheduler = new CancellationTokenSource();
    public int feedId;
    /**
     * Fixed at construction; it both decides whether a prefetched page is accepted and is the page
     * timestamp of every fetchPage call from loadPage.
     */
    public long timestamp;
    public boolean useCache;
    /**
     * Set before a chain starts and cleared by its UI step or its error handler; while it is set,
     * loadFirstPage and loadMore return at once and refresh only records its request.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * loadPage reads this when the result arrives, not when the request was made, to decide
     * whether new items go on top or at the end.
     */
    public AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Set by loadFirstPage when the list came from FeedListStore, so the next successful loadPage
     * empties items before merging and redraws the whole list.
     */
    public AtomicBoolean resetRequested = new AtomicBoolean(false);
    public List<NewsItem> items = new ArrayList<>(20);
    public FeedListView view;

    public FeedListPresenter(int feedId, long timestamp, boolean useCache, FeedListView view) {
        this.feedId = feedId;
        this.timestamp = timestamp;
        this.useCache = useCache;
        this.view = view;
    }

    public void loadFirstPage() {
        if (loading.get()) {
            return;
        }
        loading.set(true);

        // These holders carry what the background read found into the later steps; cachedHit and
        // fetched are never both true, because the prefetch branch returns before FeedListStore is
        // read.
        final Holder<Boolean> cachedHit = new Holder<>(false);
        final Holder<String> cachedTitle = new Holder<>("");
        final Holder<Long> cachedTimestamp = new Holder<>(-1L);
        final Holder<Boolean> fetched = new Holder<>(false);
        Task.call(new Callable<CachedFeedList>() {
            @Override
            public CachedFeedList call() throws Exception {
                PageStore pageStore = PageStore.getInstance(feedId);
                CachedFeedList cached = pageStore.getInfo();
                // A prefetched page is only used when it belongs to this timestamp
                if (cached != null && cached.timestamp == timestamp) {
                    cachedHit.set(true);
                    cachedTimestamp.set(cached.timestamp);
                    cachedTitle.set(cached.title);
                    pageStore.clearInfo();
                    return cached;
                } else {
                    CachedFeedList next = FeedListStore.getInstance(feedId, timestamp).getCachedList();
                    if (next != null) {
                        fetched.set(true);
                    }
                    return next;
                }
            }
        }, TaskConfig.named("feeds_load_first_time"), scheduler.getToken()).onSuccess(new Continuation<CachedFeedList, List<NewsItem>>() {
            @Override
            public List<NewsItem> then(Task<CachedFeedList> task) throws Exception {
                CachedFeedList cachedFeedList = task.getResult();
                // With neither source hit this step yields null, and the UI step below then leaves
                // items untouched.
                List<NewsItem> newsItems = cachedFeedList != null
                        ? FeedItemFactory.buildItems(feedId, cachedFeedList.list, cachedFeedList.timestamp)
                        : null;
                if (cachedHit.get()) {
                    FeedsDetailCache.getInstance().preloadDetails(feedId, newsItems);
                }
                return newsItems;
            }
        }, scheduler.getToken()).onSuccess(new Continuation<List<NewsItem>, Void>() {
            @Override
            public Void then(Task<List<NewsItem>> task) throws Exception {
                List<NewsItem> newsItems = task.getResult();
                boolean hasCachedHit = cachedHit.get();
                boolean hasHistoryFetched = fetched.get();
                if (hasCachedHit || hasHistoryFetched) {
                    items.clear();
                    items.addAll(newsItems);
                    DividerUtils.applyDividers(items);
                }

                loading.set(false);
                // Only a list from FeedListStore requests a reset; after a prefetched hit, the
                // next page is merged into the shown list instead.
                resetRequested.set(hasHistoryFetched);
                if (hasHistoryFetched) {
                    showItems(items);
                }

                if (hasCachedHit) {
                    PortalNewsCache.getInstance(feedId).putToken(cachedTimestamp.get(), cachedTitle.get());
                    appendItems(items);
                    clearCache();
                }

                // loading was cleared just above, so this refresh is not turned away. In the
                // FeedListStore case it follows showFirstPageItems, and because resetRequested is
                // set, its result replaces the stored list.
                if (!hasCachedHit) {
                    showEmptyState();
                    refresh();
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, scheduler.getToken()).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // A failed step skips the ones above; clearing the busy flag lets later loads run.
                if (task.getError() != null) {
                    loading.set(false);
                }
                return null;
            }
        });
    }

    public final void showEmptyState() {
        view.showEmpty();
    }

    /**
     * Clearing refreshing makes the result go to the end; a refresh() arriving while this load
     * runs sets the flag again, and the result then goes on top.
     */
    public void loadMore() {
        if (loading.get()) {
            Log.i("FeedListPresenter", "loadMore mLoading");
            return;
        }

        refreshing.set(false);
        loading.set(true);

        loadPage();
    }

    public void cancel() {
        scheduler.cancel();
    }

    /**
     * The flag is set before the busy check, so a refresh during a running load is not lost: that
     * load's result is treated as a refresh, and no second load starts.
     */
    public void refresh() {
        refreshing.set(true);

        if (loading.get()) {
            return;
        }
        loading.set(true);
        loadPage();
    }

    public final void clearCache() {
        ReporterRegistry.getReporter(feedId).clear();
    }

    public final void loadPage() {
        // Starting from an already finished task puts fetchPage on the background executor; its
        // task then finishes whenever PortalNewsCache calls back.
        Task.forResult(true).continueWithTask(new Continuation<Boolean, Task<LoadResult>>() {
            @Override
            public Task<LoadResult> then(Task<Boolean> task) throws Exception {
                return fetchPage(timestamp);
            }
        }, Task.BACKGROUND_EXECUTOR, scheduler.getToken()).onSuccess(new Continuation<LoadResult, Void>() {
            @Override
            public Void then(Task<LoadResult> task) throws Exception {
                LoadResult result = task.getResult();

                // Both flags are read and cleared before the view is touched, so the view may
                // start another load from its callbacks.
                boolean refreshed = refreshing.get();
                loading.set(false);
                refreshing.set(false);
                if (result.status == LoadResult.LoadStatus.SUCCESS) {
                    boolean reset = resetRequested.get();
                    // reload is taken before any clearing, so it holds only when the list was
                    // empty before this page; both cases redraw the whole list instead of
                    // inserting.
                    boolean reload = items.isEmpty();
                    if (reset) {
                        resetRequested.set(false);
                        items.clear();
                    }

                    FeedsDetailCache.getInstance().preloadDetails(feedId, result.items);

                    // After a reset items is empty here, so a refresh merge adds no last-read
                    // marker.
                    mergeItems(refreshed, items, result.items);
                    DividerUtils.applyDividers(items);

                    if (reset || reload) {
                        showPrefetched(items);
                    } else {
                        addItems(refreshed, items, result.count);
                    }
                    clearCache();

                    // response is set only by onPortalSuccess, so a tab response never reaches
                    // showPortal.
                    if (useCache && result.response != null) {
                        view.showPortal(result.response);
                    }
                } else if (result.status == LoadResult.LoadStatus.EMPTY) {
                    setLoadingMore(refreshed);
                } else {
                    showLoadError(refreshed, result.errorCode);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, scheduler.getToken()).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // This handler also clears refreshing, so after a failed refresh the next
                // load-more still appends.
                if (task.getError() != null) {
                    Log.e("FeedListPresenter", "loadPage failed", task.getError());
                    loading.set(false);
                    refreshing.set(false);
                }
                return null;
            }
        });
    }

    public boolean isLoading() {
        return loading.get();
    }

    public boolean isRefreshing() {
        return refreshing.get();
    }

    public final void showItems(List<NewsItem> items) {
        view.showFirstPageItems(items);
    }

    public final void showPrefetched(List<NewsItem> items) {
        view.showPrefetchedItems(items);
    }

    public final void appendItems(List<NewsItem> items) {
        view.showNewItems(items);
    }

    /**
     * count is the size of the raw response list taken in fetchPage, not of items; the view gets
     * the whole list along with it.
     */
    public final void addItems(boolean refreshed, List<NewsItem> items, int count) {
        if (refreshed) {
            view.showItemsPrepended(items, count);
        } else {
            view.showItemsAppended(items, count);
        }
    }

    public final void setLoadingMore(boolean refreshed) {
        if (refreshed) {
            view.hideLoadingMore();
        } else {
            view.showLoadingMore();
        }
    }

    public final void showLoadError(boolean refreshed, int errorCode) {
        if (refreshed) {
            view.showRefreshError(errorCode);
        } else {
            view.showLoadMoreError(errorCode);
        }
    }

    /**
     * Adds the new items in front on refresh, otherwise at the end.
     */
    public final void mergeItems(boolean refreshed, List<NewsItem> target, List<NewsItem> source) {
        // A null or empty page changes nothing, not even the marker. For a refresh, target [A, B]
        // and source [C, D] become [marker, A, B] and then [C, D, marker, A, B], so the marker
        // sits between new and old items.
        if (source != null && !source.isEmpty()) {
            if (refreshed) {
                markLastRead(target);
                target.addAll(0, source);
            } else {
                target.addAll(source);
            }
        }
    }

    /**
     * Moves the last-read marker to the top of the list.
     */
    public final void markLastRead(List<NewsItem> newsItems) {
        // Only the first marker found is removed, and the loop stops right after the removal, so
        // the shifted indices are never walked.
        if (newsItems == null || newsItems.isEmpty()) {
            return;
        }

        for (int i = 0; i < newsItems.size(); i++) {
            NewsItem newsItem = newsItems.get(i);
            if (newsItem.itemType == NewsItemType.LAST_READ_POSITION) {
                newsItems.remove(i);
                break;
            }
        }

        NewsItem marker = new NewsItem(feedId, NewsItemType.LAST_READ_POSITION);
        newsItems.add(0, marker);
    }

    public void removeItem(NewsItem item, int position, View view) {
        // The position is acted on only while the item there still has the same newsId, compared
        // null-safely; otherwise nothing happens, so a stale position cannot remove a different
        // item.
        if ((items.size() > position) && (TextUtils.equals(items.get(position).newsId, item.newsId))) {
            items.remove(position);
            FeedItemFactory.remember(item);
            // The parameter view is the row's View and hides the field, hence this.view.
            if (this.view != null) {
                this.view.onItemRemoved(items, position, view);
            }
        }
    }

    /**
     * Holds one fetchPage outcome: response only for a portal success, items and count only for
     * SUCCESS, errorCode only for FAILED.
     */
    public static class LoadResult {
        public enum LoadStatus {
            SUCCESS,
            EMPTY,
            FAILED
        }

        public LoadStatus status;
        public SearchResponse response;
        public List<NewsItem> items;
        public int count;
        public int errorCode;

        public LoadResult(LoadStatus status) {
            this.status = status;
        }
    }

    public final Task<LoadResult> fetchPage(final long pageTimestamp) {
        // Each of the four callbacks completes the task with one LoadResult; if none is ever
        // called, loadPage's UI step never runs and loading stays set.
        final TaskCompletionSource<LoadResult> source = new TaskCompletionSource<>();
        PortalNewsCache.getInstance(feedId).loadNews(useCache, pageTimestamp, new PortalNewsCache.NewsCacheCallback() {
            @Override
            public void onPortalSuccess(SearchResponse response) {
                List<NewsItem> newsItems = FeedItemFactory.buildItems(feedId,
                        response.labels, pageTimestamp);

                LoadResult loadResult = new LoadResult(LoadResult.LoadStatus.SUCCESS);
                loadResult.response = response;
                loadResult.count = response.labels.size();
                loadResult.items = newsItems;
                source.setResult(loadResult);
            }

            @Override
            public void onTabSuccess(ListResponse response) {
                List<NewsItem> newsItems = FeedItemFactory.buildItems(feedId,
                        response.entries, pageTimestamp);

                LoadResult loadResult = new LoadResult(LoadResult.LoadStatus.SUCCESS);
                loadResult.count = response.entries.size();
                loadResult.items = newsItems;
                source.setResult(loadResult);
            }

            @Override
            public void onDone() {
                LoadResult loadResult = new LoadResult(LoadResult.LoadStatus.EMPTY);
                source.setResult(loadResult);
            }

            @Override
            public void onFailure(int errorCode) {
                LoadResult loadResult = new LoadResult(LoadResult.LoadStatus.FAILED);
                loadResult.errorCode = errorCode;
                source.setResult(loadResult);
            }
        });
        return source.getTask();
    }

    /**
     * Every list this presenter passes to these methods is its own items field.
     */
    public interface FeedListView {
        void showItemsPrepended(List<NewsItem> items, int count);

        void showItemsAppended(List<NewsItem> items, int count);

        void showLoadingMore();

        void hideLoadingMore();

        void showRefreshError(int errorCode);

        void showLoadMoreError(int errorCode);

        void onItemRemoved(List<NewsItem> items, int position, View view);

        void showPortal(SearchResponse response);

        void showFirstPageItems(List<NewsItem> items);

        void showNewItems(List<NewsItem> items);

        void showPrefetchedItems(List<NewsItem> items);

        void showEmpty();
    }
}
