/*
 * Serves a fixed, prebuilt list of fragments and a parallel title array to a ViewPager.
 */
package com.tencent.tmsecure.dksdk.ad.gameday;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class GameDayViewPagAdp extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    public GameDayViewPagAdp(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the stored instance rather than creating one, so each position maps to the fragment
     * the caller built.
     */
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least getCount() entries.
        return titles[position];
    }

}
