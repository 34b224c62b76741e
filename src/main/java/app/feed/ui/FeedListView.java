/*
 * Controls one feed list page. It builds the pull-to-refresh ListView and its root container,
 * binds a FeedAdapter, and hands loading to a FeedListPresenter, which calls back into the show
 * methods here. Each show method pushes a load state to every registered StateManager, resets or
 * fails the load-more footer, and gives the new item list to the adapter. Pull, visibility,
 * load-more and lifecycle events flow the other way, into the presenter, together with a numeric
 * report for the feed type.
 */
package app.feed.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.feed.item.NewsItem;
import app.feed.presenter.FeedListPresenter;
import app.feeds.report.tracker.ScrollDirectionListener;
import app.profile.SearchResponse;
import app.registry.HandlerRegistry;
import app.registry.ReporterRegistry;

import feed.ad.card.BaseFeedItemView;
import feeds.ui.ptr.PtrScrollHandler;

import feeds.sdk.core.feed.api.listener.FeedsPageListener;
import feeds.ui.state.ListViewHost;
import feeds.ui.state.LifecycleCallbacks;
import feeds.ui.state.PageRefreshable;
import feeds.ui.state.StateManager;

import g.r.a.g.events.EventDispatcher;
import g.r.a.g.feed.FeedCallback;
import g.r.a.g.feed.adapter.FeedAdapter;
import g.r.a.g.s.refresh.FeedsRefreshController;
import g.r.a.g.s.view.ViewUtils;

import list.listener.FlingVelocityTracker;
import list.listener.TouchScrollDispatcher;
import list.lifecycle.LifecycleDispatcher;
import list.loadmore.LoadMoreFooterView;
import list.loadmore.LoadMoreListener;
import list.loadmore.LoadMoreScrollListener;

import com.tencent.ep.feeds.ui.refresh.pulltorefresh.QPullToRefreshLayout;
import com.tencent.ep.feeds.ui.view.widget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * feed 列表
 */
public class FeedListView implements ListViewHost, LifecycleCallbacks, PageRefreshable, LoadMoreListener,
        FeedListPresenter.FeedListView, BaseFeedItemView.OnVisibleChangeListener, BaseFeedItemView.OnItemChildActionListener {
    /**
     * feed item adapter
     */
    public FeedAdapter adapter;

    public Context context;

    /**
     * Key for the presenter, the handler and reporter registry lookups, and the page open and
     * close events.
     */
    public int feedType;

    /**
     * 数据处理类
     */
    public FeedListPresenter dataController;

    public ListView listView;

    /**
     * Footer-based load-more listener built with this as its listener; it receives scrolls through
     * gestureHelper.
     */
    public LoadMoreScrollListener loadMoreController;

    /**
     * 事件传递
     */
    public FeedCallback callback;


    /**
     * Fans listView touch and scroll events out to the direction reporter, the load-more listener
     * and the fling tracker.
     */
    public TouchScrollDispatcher gestureHelper;

    public LifecycleDispatcher lifecycleHelper;

    /**
     * 状态管理
     */
    public List<StateManager> listeners;

    /**
     * Cleared on the first onEnter, so that path fetches the first page only once.
     */
    public boolean firstLoad = true;

    /**
     * Set once handleParentTouch gets past its early returns; later touches then do nothing.
     */
    public boolean touchHandled = false;

    /**
     * Set when checkPreloadCover finds the items already fill the visible list.
     */
    public boolean preloadChecked = false;

    /**
     * Set when either fill check starts a load-more; while it is true, both checks return at once.
     */
    public boolean loadMorePending = false;

    /**
     * Container built by createListView. This, not listView, is the view to attach to a parent.
     */
    public View rootView;

    @SuppressLint("ClickableViewAccessibility")
    public FeedListView(Context context, int feedType, long startupTimestamp, boolean enableCache, FeedCallback callback) {
        this.context = context;
        this.feedType = feedType;
        this.callback = callback;

        // Must exist before createListView, which registers a FeedsRefreshController through
        // setStateListener.
        listeners = new ArrayList<>();
        listView = createListView(context);

        gestureHelper = new TouchScrollDispatcher(listView);
        // 方向回报
        gestureHelper.addTouchListener(new ScrollDirectionListener(this.feedType, this.context));

        // adapter
        adapter = createAdapter(context);

        // 数据逻辑
        dataController = new FeedListPresenter(feedType, startupTimestamp, enableCache, this);

        // 生命周期回调监听
        lifecycleHelper = new LifecycleDispatcher(listView);

        // 上拉滑动控制
        loadMoreController = new LoadMoreScrollListener(listView, new LoadMoreFooterView(context), this, 1);

        listView.setAdapter(adapter);
        // Binds the adapter created above, then routes scroll events through gestureHelper to the
        // load-more listener.
        gestureHelper.addScrollListener(loadMoreController);

        // 滑动状态监听
        FlingVelocityTracker flingVelocityTracker = new FlingVelocityTracker(context, listView,
                new FlingVelocityTracker.ScrollStateCallback() {
                    @Override
                    public void onStateChanged(View view, int newState) {
                        // State 0 reports the feed list page as opened and state 1 as closed; any
                        // other state sends nothing.
                        if (newState == 0) {
                            EventDispatcher.getInstance().onPageOpened(feedType, FeedsPageListener.FeedsPage.FEED_LIST);
                        } else if (newState == 1) {
                            EventDispatcher.getInstance().onPageClosed(feedType, FeedsPageListener.FeedsPage.FEED_LIST);
                        }
                    }
                }
        );

        // The same tracker is added to the dispatcher as both a touch listener and a scroll
        // listener.
        gestureHelper.addTouchListener(flingVelocityTracker);
        gestureHelper.addScrollListener(flingVelocityTracker);
    }

    /**
     * 刷新一次列表 到首页
     */
    @Override
    public void refresh() {
        // Jumps to the top without animation before the presenter reloads the first page. Unlike
        // load, it neither resets the state managers nor reports.
        listView.setSelection(0);
        dataController.loadFirstPage();
    }

    /**
     * 全部重置
     */
    @Override
    public void onVisibilityChanged() {
        // Does the same reset as onPullRefresh plus a jump to the top, and reports code 2.
        listView.setSelection(0);

        for (StateManager listener : this.listeners) {
            listener.reset();
        }
        dataController.refresh();
        ReporterRegistry.getReporter(feedType).report(2);
    }

    /**
     * Only resets the state managers; the adapter and the footer are left unchanged.
     */
    @Override
    public void showEmpty() {
        for (StateManager l : this.listeners) {
            l.reset();
        }
    }

    @Override
    public void showLoadingMore() {
        // Marks the footer as having no more items, sets every state manager to EMPTY with count
        // 0, then shows a fixed message through the feed type's handler. hideLoadingMore runs the
        // same three steps.
        loadMoreController.onNoMore();

        for (StateManager listener : this.listeners) {
            listener.setState(StateManager.LoadState.EMPTY, 0);
        }
        HandlerRegistry.getHandler(feedType).reportDislike(context, "\u6682\u65f6\u6ca1\u6709\u66f4\u591a\u5185\u5bb9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    public void hideLoadingMore() {
        loadMoreController.onNoMore();

        for (StateManager listener : this.listeners) {
            listener.setState(StateManager.LoadState.EMPTY, 0);
        }
        HandlerRegistry.getHandler(feedType).reportDislike(context, "\u6682\u65f6\u6ca1\u6709\u66f4\u591a\u5185\u5bb9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    /**
     * Starts a load-more when the items do not fill the visible part of the list, so a short first
     * page is extended without any scrolling. Example: a visible rect from 0 to 1600 gives a
     * viewHeight of 1600. Items measuring 900 start a load and set loadMorePending, while items
     * measuring 2000 set preloadChecked instead. A missing or empty adapter returns without
     * setting either flag, so a later call measures again.
     */
    public void checkPreloadCover(){
        if (preloadChecked || loadMorePending) {
            return;
        }

        ListAdapter listAdapter = this.listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() <= 0) {
            return;
        }

        Rect rect = new Rect();
        listView.getLocalVisibleRect(rect);
        int viewHeight = rect.bottom - rect.top;
        Log.i("FeedListView","listView rect"+rect.top+"_"+rect.bottom);

        int childHeightTotal =  ViewUtils.measureListHeight(listView);
        Log.i("FeedListView","childHeight " + childHeightTotal);

        if (childHeightTotal < viewHeight) {
            Log.i("FeedListView","listview has uncover space");
            if (loadMoreController != null) {
                loadMoreController.startLoading();
            }
            loadMorePending = true;
            Log.i("FeedListView","loadMoreForPreLoadCoverCheck");
        } else {
            preloadChecked = true;
        }
    }

    public View getRootView(){
        return rootView;
    }

    /**
     * Runs the same fill check as checkPreloadCover, but is triggered by a touch on the parent and
     * compares against the measured height. touchHandled is set only after the busy-presenter and
     * empty-adapter returns are passed, so those cases let a later touch try again. Once it is
     * set, the method does nothing more, whether or not a load started.
     */
    public void handleParentTouch() {
        Log.i("FeedListView","handleParentTouch");
        if (touchHandled || loadMorePending) {
            return;
        }

        if (dataController.isLoading()) {
            return;
        }

        ListAdapter listAdapter = this.listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() <= 0) {
            return;
        }

        int viewHeight = listView.getMeasuredHeight();
        Log.i("FeedListView","listView onTouch width " + listView.getMeasuredWidth() + " height " + viewHeight);

        int childHeightTotal =  ViewUtils.measureListHeight(listView);
        Log.i("FeedListView","childHeight " + childHeightTotal);

        if (viewHeight > childHeightTotal) {
            loadMoreController.startLoading();
            Log.i("FeedListView","loadMoreForPreLoadListTouch");
            loadMorePending = true;
        }
        touchHandled = true;
    }

    /**
     * Answers from the presenter's isRefreshing state.
     */
    public boolean canLoadMore() {
        return this.dataController.isRefreshing();
    }

    /**
     * The first page is fetched only on the first entry. The lifecycle dispatcher starts on every
     * entry and is stopped in onLeave.
     */
    public void onEnter() {
        if (firstLoad){
            firstLoad = false;
            dataController.loadFirstPage();
        }
        lifecycleHelper.start();
    }

    public void onLeave() {
        lifecycleHelper.stop();
    }

    /**
     * Called from the pull handler set in createListView. It resets the state managers, asks the
     * presenter to refresh and reports code 3.
     */
    public void onPullRefresh() {
        for (StateManager l : this.listeners) {
            l.reset();
        }
        dataController.refresh();
        ReporterRegistry.getReporter(feedType).report(3);
    }

    @Override
    public void onCreate() {
        lifecycleHelper.onCreate();
    }

    @Override
    public void onDestroy() {
        // Listeners are dropped before the presenter is cancelled, so any show call that arrives
        // afterwards updates no state manager.
        this.listeners.clear();
        this.dataController.cancel();

        lifecycleHelper.onDestroy();
    }

    @Override
    public void onPause() {
        lifecycleHelper.onPause();
    }

    @Override
    public void onResume() {
        lifecycleHelper.onResume();
    }

    @Override
    public void setStateListener(StateManager listener) {
        // A null listener is ignored. A listener added twice is kept twice and notified twice.
        // Each listener gets this as its refreshable target before it is stored.
        if (listener != null) {
            listener.setRefreshable(this);
            this.listeners.add(listener);
        }
    }

    @Override
    public void onLoadMore() {
        // Reached through the load-more footer. It asks the presenter for the next page and
        // reports code 1.
        dataController.loadMore();
        ReporterRegistry.getReporter(feedType).report(1);
    }

    /**
     * Passes CACHE with the full list size to each state manager, resets the footer, then replaces
     * the adapter items. items must not be null while any listener is registered, because its size
     * is read for each one.
     */
    @Override
    public void showFirstPageItems(List<NewsItem> items) {
        for (StateManager l : this.listeners) {
            l.setState(StateManager.LoadState.CACHE, items.size());
        }
        loadMoreController.reset();
        adapter.setItems(items);
    }

    @Override
    public void load() {
        // A zero-distance smooth scroll stops any running fling so the jump to position 0 holds.
        // After that the state managers reset, the presenter refreshes and code 0 is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            this.listView.smoothScrollBy(0, 0);
            this.listView.setSelection(0);
        }
        for (StateManager l : this.listeners) {
            l.reset();
        }
        this.dataController.refresh();
        ReporterRegistry.getReporter(feedType).report(0);
    }

    /**
     * Same steps as showFirstPageItems, but with the state FIRST_TIME.
     */
    @Override
    public void showPrefetchedItems(List<NewsItem> items) {
        for (StateManager l : this.listeners) {
            l.setState(StateManager.LoadState.FIRST_TIME, items.size());
        }
        loadMoreController.reset();
        adapter.setItems(items);
    }

    /**
     * SUCCESS carries insertItemCount rather than the list size; for example, 30 items with
     * insertItemCount 10 pass 10. The list is then stopped and moved to position 0.
     */
    @Override
    public void showItemsPrepended(List<NewsItem> items, int insertItemCount) {
        for (StateManager l : this.listeners) {
            l.setState(StateManager.LoadState.SUCCESS, insertItemCount);
        }
        loadMoreController.reset();
        adapter.setItems(items);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            listView.smoothScrollBy(0, 0);
            listView.setSelection(0);
        }
    }

    /**
     * Passes PREFETCH with the full list size, then resets the footer and sets the items.
     */
    @Override
    public void showNewItems(List<NewsItem> items) {
        for (StateManager l : this.listeners) {
            l.setState(StateManager.LoadState.PREFETCH, items.size());
        }
        loadMoreController.reset();
        adapter.setItems(items);
    }

    /**
     * Resets the footer before the state update and passes appendCount, not the list size, with
     * LOAD_MORE.
     */
    @Override
    public void showItemsAppended(List<NewsItem> items, int appendCount) {
        loadMoreController.reset();
        for (StateManager l : this.listeners) {
            l.setState(StateManager.LoadState.LOAD_MORE, appendCount);
        }
        adapter.setItems(items);
    }

    /**
     * The footer gets an empty failure text, every state manager gets FAILED with 0, and the
     * handler shows a fixed message. showLoadMoreError runs the same steps.
     */
    @Override
    public void showRefreshError(int msg) {
        loadMoreController.onLoadFailed("");
        for (StateManager l : this.listeners) {
            l.setState(StateManager.LoadState.FAILED, 0);
        }
        HandlerRegistry.getHandler(feedType).reportDislike(context, "\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    public void showLoadMoreError(int msg) {
        loadMoreController.onLoadFailed("");
        for (StateManager l : this.listeners) {
            l.setState(StateManager.LoadState.FAILED, 0);
        }

        HandlerRegistry.getHandler(feedType).reportDislike(context, "\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    /**
     * Builds a RelativeLayout holding a QPullToRefreshLayout that wraps the ListView. Only the
     * list is returned; the container is stored in rootView, and a FeedsRefreshController over it
     * is registered as a state listener.
     */
    public final ListView createListView(Context context) {
        RelativeLayout container = new RelativeLayout(context);
        QPullToRefreshLayout pullToRefreshLayout = new QPullToRefreshLayout(context);

        // Color 0 is fully transparent, so the dividers, the selection highlight and the scroll
        // cache hint draw nothing.
        ColorDrawable transparent = new ColorDrawable(0);
        ListView list = new ListView(context);
        list.setCacheColorHint(0);
        list.setDivider(transparent);
        list.setSelector(transparent);
        list.setVerticalScrollBarEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        pullToRefreshLayout.setContainerView(list);
        // A pull may start only when the base handler agrees and a callback exists and reports
        // itself enabled. With a null callback, pulling never starts.
        pullToRefreshLayout.setPtrHandler(new PtrScrollHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header) && callback != null && callback.isEnabled();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPullRefresh();
            }
        });
        // -1 is MATCH_PARENT, for both width and height.
        container.addView(pullToRefreshLayout, -1, -1);


        StateManager manager = new FeedsRefreshController(context, container, pullToRefreshLayout);
        this.setStateListener(manager);
        rootView = container;
        return list;
    }

    /**
     * Passes the item, its position and the row view to the presenter for removal.
     */
    @Override
    public void onChildAction(NewsItem item, int position, View targetView) {
        dataController.removeItem(item, position, targetView);
    }

    @Override
    public void onItemRemoved(final List<NewsItem> items, int position, final View view) {
        // On API 11 and above, the row slides left by its own width over 350 ms; for example, a
        // 1080 px row moves from 0 to -1080. Older APIs set the new list straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, -view.getWidth()});
            animator.setDuration(350L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onAnimationEnd(Animator animation) {
                    // A zero-duration animator puts the row back at 0 before the new list is set.
                    // ListView reuses row views, so a shifted row would otherwise stay off screen.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{-view.getWidth(), 0.0F});
                    animator.setDuration(0L);
                    animator.start();

                    adapter.setItems(items);
                }
            });
            animator.start();
        } else {
            adapter.setItems(items);
        }
    }

    /**
     * Forwards the response to the callback unchanged; callback must not be null here.
     */
    @Override
    public void showPortal(SearchResponse response) {
        callback.onEvent(response);
    }

    /**
     * The adapter gets this as its host, its click listener and its button listener, so item
     * events come back to this class.
     */
    public final FeedAdapter createAdapter(Context context) {
        FeedAdapter adapter = new FeedAdapter(context, this);
        adapter.setClickListener(this);
        adapter.setButtonListener(this);
        return adapter;
    }
}
