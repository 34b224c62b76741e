/*
 * Supplies a ViewPager with one page per FeedListView, using the matching title string as the tab
 * label. Each page is the list's root view, moved into the pager container, and setData replaces
 * the contents of both lists in place before asking the pager to rebuild.
 */
package com.tencent.ep.feeds.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import app.feed.ui.FeedListView;

import java.util.List;

public class FeedPagerAdapter extends PagerAdapter {

    public Context                context;
    public List<FeedListView> feedItems;
    public List<String>           titles;

    public FeedPagerAdapter(Context context, List<FeedListView> feedItems, List<String> titles) {
        this.context = context;
        this.feedItems = feedItems;
        this.titles = titles;
    }

    /**
     * The lists given to the constructor are cleared and refilled rather than replaced, so they
     * must be mutable.
     */
    public void setData(List<FeedListView> feedItems, List<String> titles) {
        this.feedItems.clear();
        this.feedItems.addAll(feedItems);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return feedItems == null ? 0 : feedItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when titles is null or shorter than the page list.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FeedListView      listView = feedItems.get(position);
        View view     = listView == null ? null : listView.getRootView();
        if (view == null) {
            // An empty placeholder keeps the pager's page count consistent when a list or its root
            // view is missing.
            view = new View(context);
        }

        ViewParent parent = view.getParent();
        // A view can have only one parent, so it is detached from the previous container before
        // being added again.
        if (parent != null) {
            ((ViewGroup)parent).removeView(view);
        }

        // -1 is MATCH_PARENT, so the page fills the pager in both width and height.
        container.addView(view, -1, -1);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which keeps
        // pages in line with data that setData replaces.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
