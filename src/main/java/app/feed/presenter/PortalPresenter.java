/*
 * Loads and keeps one portal's channel list, turning a SearchResponse's history into ChannelKey
 * entries and marking the entry whose id equals the response offset. loadFirstPage tries a
 * prefetched config in PageStore, then a stored one in ConfigStore. Only when neither has history
 * does it ask FeedLoader through refreshPortal. updatePortal applies a response handed in from
 * outside and clears prefetched data in the background. refreshPortal neither checks nor sets
 * loading; it only clears it.
 */
package app.feed.presenter;

import app.profile.Event;
import app.profile.SearchResponse;
import app.feed.loader.FeedLoader;
import feed.model.ChannelKey;
import feeds.cache.ConfigStore;
import feeds.cache.PageStore;

import bolts.CancellationTokenSource;
import app.reader.core.task.Continuation;
import app.reader.core.task.Holder;
import app.reader.core.task.Task;
import app.reader.core.task.TaskCompletionSource;
import app.reader.core.task.TaskConfig;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PortalPresenter {

    public CancellationTokenSource scheduler = new CancellationTokenSource();
    public ArrayList<ChannelKey> items = new ArrayList<>();
    public int portalId;
    /**
     * A plain boolean: loadFirstPage checks and sets it on the calling thread, while the later
     * steps clear it on the UI thread.
     */
    public boolean loading = false;
    public PortalView view;

    public PortalPresenter(int portalId, PortalView view) {
        this.portalId = portalId;
        this.view = view;
    }

    public interface PortalView {
        void showFailed();
        void showItems(ArrayList<ChannelKey> items);
        void showAppended(ArrayList<ChannelKey> items);
        void showRefreshed(ArrayList<ChannelKey> items);
        void showEmpty();
        void showPrefetched(ArrayList<ChannelKey> items);
    }

    public void loadFirstPage() {
        if (loading) {
            return;
        }

        loading = true;
        final Holder<Boolean> cached = new Holder<>(false);
        final Holder<Boolean> fetched = new Holder<>(false);
        Task.call(new Callable<ArrayList<ChannelKey>>() {
            @Override
            public ArrayList<ChannelKey> call() throws Exception {
                PageStore pageStore = PageStore.getInstance(portalId);
                SearchResponse config = pageStore.getConfigValue();
                if (config != null
                        && config.history != null
                        && !config.history.isEmpty()) {
                    cached.set(true);
                    pageStore.clearConfig();
                    return toPortalItems(config);
                } else {
                    SearchResponse stored = ConfigStore.getInstance(portalId).getConfigValue();
                    if (stored != null
                            && stored.history != null
                            && !stored.history.isEmpty()) {
                        fetched.set(true);
                        return toPortalItems(stored);
                    }
                }

                return null;
            }
        }, TaskConfig.named("feeds_load_first_time"), scheduler.getToken()).onSuccess(new Continuation<ArrayList<ChannelKey>, Void>() {
            @Override
            public Void then(Task<ArrayList<ChannelKey>> task) throws Exception {
                ArrayList<ChannelKey> portalItems = task.getResult();
                // A prefetched list is shown with showItems and a stored one with showAppended;
                // either way loading ends here.
                if (cached.get() && portalItems != null) {
                    loading = false;
                    items = portalItems;
                    view.showItems(items);
                } else if (fetched.get() && portalItems != null) {
                    loading = false;
                    items = portalItems;
                    view.showAppended(items);
                } else {
                    // Here loading stays set until refreshPortal's UI step clears it, so a second
                    // loadFirstPage in the meantime returns at once.
                    view.showFailed();
                    refreshPortal();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, scheduler.getToken()).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // This step takes no token, so it also runs after a cancel; it clears loading only
                // on an error.
                if (task.getError() != null) {
                    loading = false;
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void refreshPortal() {
        Task.forResult(true).continueWithTask(new Continuation<Boolean, Task<SearchResponse>>() {
            @Override
            public Task<SearchResponse> then(Task<Boolean> task) throws Exception {
                return fetchPortal();
            }
        }, Task.BACKGROUND_EXECUTOR, TaskConfig.named("refresh_portal"), scheduler.getToken()).onSuccess(new Continuation<SearchResponse, Void>() {
            @Override
            public Void then(Task<SearchResponse> task) throws Exception {
                // Cleared before the result is checked, so an empty or failed fetch also ends the
                // load.
                loading = false;
                SearchResponse config = task.getResult();
                // fetchPortal turns a failure into a null result, so failures reach showEmpty the
                // same way an empty history does.
                if (config != null
                        && config.history != null
                        && !config.history.isEmpty()) {
                    items = toPortalItems(config);
                    view.showRefreshed(items);
                } else {
                    view.showEmpty();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, scheduler.getToken()).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.getError() != null) {
                    loading = false;
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final ArrayList<ChannelKey> toPortalItems(SearchResponse config) {
        // Example: offset 7 with events of id 3 and 7 gives keys flagged false and true; if no id
        // matches, none is flagged. A null history gives null, an empty one an empty list.
        long selectId = config.offset;
        if (config.history == null) {
            return null;
        }

        ArrayList<ChannelKey> items = new ArrayList<>();
        for (Event event : config.history) {
            items.add(new ChannelKey(event.id, event.title, selectId == event.id));
        }
        return items;
    }

    public final Task<SearchResponse> fetchPortal() {
        final TaskCompletionSource<SearchResponse> source = new TaskCompletionSource<>();
        FeedLoader.getInstance(portalId).load(new FeedLoader.FeedLoadCallback() {
            @Override
            public void onSuccess(SearchResponse response) {
                source.setResult(response);
            }

            @Override
            public void onFailure(int errorCode) {
                // A failure completes the task with null instead of an error, so the onSuccess
                // step still runs.
                source.setResult(null);
            }
        });
        return source.getTask();
    }

    public void scheduleCancel() {
        scheduler.cancel();
    }

    public void updatePortal(SearchResponse response) {
        ArrayList<ChannelKey> portalItems = toPortalItems(response);
        // The lists are compared element by element through ChannelKey.equals; a null or unchanged
        // list leaves the view alone, and both the prefetched config and the page info are
        // cleared.
        if (portalItems == null || portalItems.equals(items)) {
            // These background clears take no token, so scheduleCancel does not stop them.
            Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    PageStore.getInstance(portalId).clearConfig();
                    PageStore.getInstance(portalId).clearInfo();
                    return null;
                }
            }, TaskConfig.named("delete_portal_prefetch"));
        } else {
            // A changed list is shown with showPrefetched, and only the prefetched config is
            // cleared, leaving the page info from PageStore in place.
            items = portalItems;
            view.showPrefetched(items);
            Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    PageStore.getInstance(portalId).clearConfig();
                    return null;
                }
            }, TaskConfig.named("delete_portal_prefetch"));
        }
    }
}
