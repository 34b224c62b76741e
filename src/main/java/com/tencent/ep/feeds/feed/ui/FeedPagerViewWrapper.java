/*
 * A RelativeLayout that implements PageLifecycleHost by forwarding each call to one of five
 * delegates given to the constructor, so the view itself holds no page state. Lifecycle calls go
 * to lifecycleDelegate, list access and the state listener go to listDelegate, refresh and load go
 * to headerDelegate, the pager listener goes to eventDelegate, and position changes go to
 * statusDelegate. getContainer exposes the wrapper as the view to attach.
 */
package com.tencent.ep.feeds.feed.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import feeds.ui.state.LifecycleCallbacks;
import feeds.ui.state.ListViewHost;
import feeds.ui.state.PageLifecycleHost;
import feeds.ui.state.PageListenerRegistrar;
import feeds.ui.state.PagerScrollListener;
import feeds.ui.state.PageRefreshable;
import feeds.ui.state.ScrollPositionListener;
import feeds.ui.state.StateManager;

/**
 * 将各接口的调用转发给对应的委托对象
 */
@SuppressLint("ViewConstructor")
public class FeedPagerViewWrapper extends RelativeLayout implements PageLifecycleHost {
    public ListViewHost listDelegate;
    public PageRefreshable headerDelegate;
    public ScrollPositionListener statusDelegate;
    public PageListenerRegistrar eventDelegate;
    public LifecycleCallbacks lifecycleDelegate;

    /**
     * The delegates are stored without null checks, so each must be non-null before the methods
     * that forward to it are called.
     */
    public FeedPagerViewWrapper(Context context, LifecycleCallbacks lifecycleDelegate,
                                ListViewHost listDelegate, PageListenerRegistrar eventDelegate,
                                PageRefreshable headerDelegate, ScrollPositionListener statusDelegate) {
        super(context);
        this.lifecycleDelegate = lifecycleDelegate;
        this.listDelegate = listDelegate;
        this.eventDelegate = eventDelegate;
        this.headerDelegate = headerDelegate;
        this.statusDelegate = statusDelegate;
    }

    @Override
    public void setStateListener(StateManager stateListener) {
        listDelegate.setStateListener(stateListener);
    }

    @Override
    public void refresh() {
        headerDelegate.refresh();
    }

    @Override
    public ListView getListView() {
        return listDelegate.getListView();
    }

    @Override
    public void onCreate() {
        lifecycleDelegate.onCreate();
    }

    @Override
    public void onDestroy() {
        lifecycleDelegate.onDestroy();
    }

    @Override
    public void onPause() {
        lifecycleDelegate.onPause();
    }

    @Override
    public void onResume() {
        lifecycleDelegate.onResume();
    }

    @Override
    public void setPagerListener(PagerScrollListener pagerListener) {
        eventDelegate.setPagerListener(pagerListener);
    }

    @Override
    public void onPositionChanged(int position) {
        statusDelegate.onPositionChanged(position);
    }

    @Override
    public void load() {
        headerDelegate.load();
    }

    /**
     * Returns the wrapper itself, so the object that takes the forwarded calls is also the view
     * placed in the hierarchy.
     */
    public View getContainer() {
        return this;
    }
}
