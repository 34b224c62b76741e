/*
 * Embeds a feed list page from FeedsApi in the fragment's feeds container. initData creates the
 * page and restores its saved state, and initView adds the page's view to the container, so
 * initView depends on initData having run first. Pause, resume and destroy are passed on to the
 * page after the fragment's own handling of each.
 */
package com.elrodex.freewifi.module.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalFragment;

import feeds.ui.page.BasePage;

import feeds.sdk.core.feed.api.FeedsApi;

public class FZFeedsFragment extends BaseNormalFragment {

    @BindView(R.id.feeds_container)
    public FrameLayout feedsContainer;

    public BasePage feedsAd;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_feeds;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        feedsAd = FeedsApi.createListView(getActivity());
        feedsAd.getView();
        feedsAd.restoreState(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        feedsContainer.addView(feedsAd.getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        feedsAd.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        feedsAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        feedsAd.onResume();
    }
}
