/*
 * Supplies a FragmentPagerAdapter with one fragment per feed channel. Pages come from fragments,
 * and titles come from the name of the channel at the same index. The page count is taken only
 * from fragments, so both lists must keep matching length and order.
 */
package com.elrodex.freewifi.module.feeds;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elrodex.freewifi.api.bean.WuliFeedsChannel;

import java.util.List;

public class FeedsFragPagerAdapter extends FragmentPagerAdapter {
    public List<WuliFeedsChannel> channels;
    public List<Fragment> fragments;

    public FeedsFragPagerAdapter(FragmentManager fm, List<WuliFeedsChannel> channels, List<Fragment> fragments) {
        super(fm);
        this.channels = channels;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If channels is shorter than fragments, this lookup throws IndexOutOfBoundsException.
        return channels.get(position).name;
    }
}
