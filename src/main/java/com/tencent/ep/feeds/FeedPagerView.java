/*
 * Hosts a swipeable pager of per-channel feed lists. It starts a channel load through a presenter
 * and turns each channel key list it receives into one FeedListView page. It forwards lifecycle
 * calls to every page and relays page selection and load state to registered listeners. The
 * constructor builds the presenter, duration timer, retry controller, wrapper and pager. onResume,
 * refresh and load call startLoading while no data is loaded. All four PortalView show callbacks
 * rebuild the pages through showFeeds, while showEmpty raises a retry overlay. The flags
 * dataLoaded and initialized and the indices currentPage and pendingPage are shared across these
 * paths.
 */
package com.tencent.ep.feeds;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import app.profile.SearchResponse;
import app.feed.ui.FeedListView;
import app.feed.exposure.ExposureActiveState;
import app.feed.exposure.ExposureVisibility;
import g.r.a.g.feed.FeedCallback;
import feed.model.ChannelKey;
import feed.emptystate.EmptyStateController;
import app.feed.presenter.PortalPresenter;
import app.registry.HandlerRegistry;
import app.registry.ReporterRegistry;
import app.feed.report.FeedReportManager;
import app.feeds.report.tracker.DurationTimer;

import com.tencent.ep.feeds.feed.ui.FeedPagerViewWrapper;
import com.tencent.ep.feeds.ui.adapter.FeedPagerAdapter;
import com.tencent.ep.feeds.ui.view.widget.ScrollControlViewPager;

import feeds.ui.state.PageListenerRegistrar;
import feeds.ui.state.PagerScrollListener;
import feeds.ui.state.ListViewHost;
import feeds.ui.state.LifecycleCallbacks;
import feeds.ui.state.ScrollPositionListener;
import feeds.ui.state.StateManager;
import feeds.ui.state.PageRefreshable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedPagerView implements ViewPager.OnPageChangeListener, PageListenerRegistrar, ListViewHost, LifecycleCallbacks, ScrollPositionListener, PageRefreshable, FeedCallback, PortalPresenter.PortalView {

    public int feedId;
    public Context context;
    public ScrollControlViewPager viewPager;
    /**
     * Index of the visible page, set in onPageSelected; getListView, load, onPositionChanged and
     * the per-page state listener read it.
     */
    public int currentPage;
    /**
     * Page chosen when the pages were last built; swipes do not change it, so refresh always
     * returns to this page.
     */
    public int pendingPage;
    public List<FeedListView> pageViews;
    public FeedPagerViewWrapper wrapper;
    public FeedPagerAdapter adapter;
    /**
     * Shows empty or loading overlays on the wrapper; its retry action restarts the whole load.
     */
    public EmptyStateController refresher;
    /**
     * Set by startLoading; lets onResume trigger the first load only once.
     */
    public boolean initialized = false;
    /**
     * True after showFeeds and false after showEmpty; refresh and load use it to choose between
     * reloading a page and starting over.
     */
    public boolean dataLoaded = false;
    public boolean enabled = true;
    public PortalPresenter presenter;
    public DurationTimer reporter;
    public List<PagerScrollListener> pageListeners;
    public List<StateManager> loadListeners;

    public FeedPagerView(int feedId, Context context) {
        this.feedId = feedId;
        this.context = context;
        pageViews = new ArrayList<>();
        presenter = new PortalPresenter(feedId, this);
        pageListeners = new ArrayList<>();
        loadListeners = new ArrayList<>();
        reporter = new DurationTimer(feedId);
        refresher = new EmptyStateController(new EmptyStateController.OnRetryListener() {
            public void onRetry() {
                startLoading();
            }
        });
        setupViews(context);
    }

    public void setPagerListener(PagerScrollListener listener) {
        if (listener != null) {
            pageListeners.add(listener);
        }
    }


    public final void showFeeds(final ArrayList<ChannelKey> keys) {
        dataLoaded = true;
        refresher.remove();
        buildPages(keys);
        reporter.onAttached();
    }

    public final void setupViews(Context context) {
        final FeedPagerViewWrapper layout = new FeedPagerViewWrapper(context, this, this, this, this, this);

        final ScrollControlViewPager viewPager = new ScrollControlViewPager(context);
        viewPager.addOnPageChangeListener(this);
        layout.addView(viewPager);
        this.viewPager = viewPager;

        this.wrapper = layout;
    }

    public View getWrapper() {
        return this.wrapper;
    }

    public ListView getListView() {
        if (pageViews != null && pageViews.size() > currentPage) {
            return (pageViews.get(currentPage)).getListView();
        } else {
            return null;
        }
    }

    public final void notifyLoadState(StateManager.LoadState state, int statusCode) {
        StateManager listener;
        // The loop's update clause calls setState after the body assigns listener, so each
        // listener receives the state exactly once.
        for (Iterator iterator = loadListeners.iterator(); iterator.hasNext(); listener.setState(state, statusCode)) {
            listener = (StateManager) iterator.next();
        }
    }

    public final void notifyPageSelected(int newIndex) {
        for (PagerScrollListener listener : pageListeners) {
            listener.onPageSelected(newIndex);
        }
    }

    public final void notifyLoadStart() {
        StateManager listener;
        // Same update-clause pattern as notifyLoadState, resetting each listener once.
        for (Iterator iterator = loadListeners.iterator(); iterator.hasNext(); listener.reset()) {
            listener = (StateManager) iterator.next();
        }
    }

    public final void startLoading() {
        // Listeners are reset before the request goes out so they start from a clean state.
        notifyLoadStart();
        presenter.loadFirstPage();
        initialized = true;
    }

    public final void buildPages(ArrayList<ChannelKey> keys) {
        // One listener shared by every page: reset fans out to all load listeners, and setState is
        // forwarded only when the current page cannot load more.
        StateManager listener = new StateManager() {
            public void reset() {
                FeedPagerView.this.notifyLoadStart();
            }

            public void setState(StateManager.LoadState state, int statusCode) {
                if (pageViews.size() > currentPage && !pageViews.get(currentPage).canLoadMore()) {
                    notifyLoadState(state, statusCode);
                }

            }

            public void setRefreshable(PageRefreshable refreshable) {
            }
        };

        // Old pages are paused and destroyed before being dropped, so a rebuild does not leave
        // them running.
        if (!pageViews.isEmpty()) {
            for (FeedListView pageView : pageViews) {
                pageView.onPause();
                pageView.onDestroy();
            }

            pageViews.clear();
        }

        List<FeedListView> enabledIndex = new ArrayList<>();
        List<String> header = new ArrayList<>();
        int selectedIndex = 0;

        // One page per key, created and resumed at once; the same list feeds both the adapter and
        // pageViews.
        for (int i = 0; i < keys.size(); ++i) {
            ChannelKey key = keys.get(i);
            FeedListView view = new FeedListView(context, feedId, key.keyId, key.enabled, this);
            view.setStateListener(listener);
            view.onCreate();
            view.onResume();
            enabledIndex.add(view);

            // The last enabled key wins: with flags [false, true, true] selectedIndex ends at 2;
            // if no key is enabled it stays 0.
            if (key.enabled) {
                selectedIndex = i;
            }

            header.add(key.keyName);
        }

        // The adapter is created on the first build and only given new data afterwards.
        if (adapter == null) {
            adapter = new FeedPagerAdapter(context, enabledIndex, header);
            viewPager.setAdapter(adapter);
        } else {
            adapter.setData(enabledIndex, header);
        }


        // An offscreen limit equal to the page count keeps every page attached while swiping.
        viewPager.setOffscreenPageLimit(enabledIndex.size());
        viewPager.setCurrentItem(selectedIndex);
        // pageViews is still empty when setCurrentItem runs, so any selection callback it fires
        // touches no pages; the selected page is entered explicitly on the next line.
        pageViews.addAll(enabledIndex);
        // Requires at least one key; with an empty list get(0) throws.
        pageViews.get(selectedIndex).onEnter();
        Iterator iterator = pageListeners.iterator();

        while (iterator.hasNext()) {
            PagerScrollListener listener1 = (PagerScrollListener) iterator.next();
            listener1.onPageSelected(selectedIndex);
            listener1.bindViewPager(viewPager);
        }

        // Records the build-time selection that refresh returns to.
        pendingPage = selectedIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setStateListener(StateManager listener) {
        if (listener != null) {
            // Gives the listener a back reference so it can trigger refresh or load on this pager.
            listener.setRefreshable(this);
            this.loadListeners.add(listener);
        }
    }

    public void onCreate() {

    }

    public void onPageScrollStateChanged(int newState) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPositionChanged(int x) {
        // Only position value 2 activates exposure tracking for this feed; every value passes the
        // touch to the current page.
        if (x == 2) {
            ExposureActiveState.getInstance(feedId).activate();
        }
        if (pageViews != null && pageViews.size() > currentPage) {
            pageViews.get(currentPage).handleParentTouch();
        }
    }

    public void onPageSelected(int newIndex) {
        // The newly selected page is entered, after a listener reset if it can load more, and
        // every other page is told it was left.
        currentPage = newIndex;

        for (int index = 0; index < pageViews.size(); ++index) {
            FeedListView view = pageViews.get(index);
            if (index == newIndex) {
                if (view.canLoadMore()) {
                    notifyLoadStart();
                }

                view.onEnter();

            } else {
                view.onLeave();
            }
        }

        notifyPageSelected(newIndex);
    }

    public void refresh() {
        // With data, exposure state and reporting restart before jumping to pendingPage and
        // refreshing just that page; without data, a full load starts.
        if (dataLoaded) {
            ExposureActiveState.getInstance(feedId).deactivate();
            ExposureVisibility.getInstance(feedId).reset();
            ReporterRegistry.getReporter(feedId).onShow();
            ReporterRegistry.getReporter(feedId).onReady();
            if (pageViews != null && pageViews.size() > pendingPage) {
                viewPager.setCurrentItem(pendingPage);
                pageViews.get(pendingPage).refresh();
            }
        } else {
            startLoading();
        }

    }

    public void load() {
        // With data, only the current page loads more; otherwise a full load starts.
        if (dataLoaded) {
            if (pageViews != null && pageViews.size() > currentPage) {
                pageViews.get(currentPage).load();
            }
        } else {
            startLoading();
        }

    }

    public void onDestroy() {
        Iterator iterator = pageViews.iterator();

        while (iterator.hasNext()) {
            FeedListView pageView = (FeedListView) iterator.next();
            pageView.onDestroy();
        }

        pageViews.clear();
        pageListeners.clear();
        loadListeners.clear();
        // Pending presenter work is scheduled for cancel, and exposure state is reset so a later
        // instance for the same feedId starts fresh.
        presenter.scheduleCancel();
        ExposureActiveState.getInstance(feedId).deactivate();
        ExposureVisibility.getInstance(feedId).reset();
    }

    public void onPause() {
        for (FeedListView pageView : pageViews) {
            pageView.onPause();
        }
        // Stops the duration timer and flushes queued reports for this feed whenever the pager is
        // hidden.
        reporter.onHidden();
        FeedReportManager.getInstance(feedId).flush();
    }


    public void onResume() {
        // The first resume starts loading and reports show and ready; later resumes only resume
        // existing pages.
        if (!initialized) {
            startLoading();
            ReporterRegistry.getReporter(feedId).onShow();
            ReporterRegistry.getReporter(feedId).onReady();
        }
        for (FeedListView pageView : pageViews) {
            pageView.onResume();
        }
        reporter.onShown();
    }

    @Override
    public void onEvent(SearchResponse response) {
        presenter.updatePortal(response);
    }

    /**
     * Initial, refreshed, prefetched and appended results all rebuild the full page set rather
     * than merging.
     */
    public void showItems(ArrayList<ChannelKey> channelKeys) {
        showFeeds(channelKeys);
    }

    public void showRefreshed(ArrayList<ChannelKey> channelKeys) {
        showFeeds(channelKeys);
    }

    public void showPrefetched(ArrayList<ChannelKey> channelKeys) {
        showFeeds(channelKeys);
    }

    public void showAppended(ArrayList<ChannelKey> channelKeys) {
        showFeeds(channelKeys);
    }

    public void showEmpty() {
        // Clearing dataLoaded makes the next refresh or load start over; every load listener gets
        // FAILED with status 0, and a fixed message is reported through the feed's handler.
        dataLoaded = false;
        refresher.showEmptyState(context, wrapper);
        StateManager listener;
        for (Iterator iterator = loadListeners.iterator(); iterator.hasNext(); listener.setState(StateManager.LoadState.FAILED, 0)) {
            listener = (StateManager) iterator.next();
        }

        HandlerRegistry.getHandler(feedId).reportDislike(context, "内容加载失败，请稍后重试");
    }

    public void showFailed() {
        // Shows the loading overlay only, leaving dataLoaded unchanged.
        refresher.showLoadingState(context, wrapper);
    }

}
