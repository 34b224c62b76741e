/*
 * Hosts the boost flow in one container. initViews creates both fragments up front but adds only
 * the boost fragment. When the boost fragment calls showBoostResult, the result fragment is added
 * over it and the boost fragment is hidden, not removed, so it stays in the fragment manager.
 */
package com.elrodex.freewifi.module.boost;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;

public class WifiBoostActivity extends BaseNormalActivity implements BoostFragment.BoostResultListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_boost;
    }

    public BoostFragment boostFragment;
    public BoostResultFragment boostResultFragment;

    @Override
    public void initViews() {
        super.initViews();
        boostFragment = new BoostFragment();
        boostResultFragment = new BoostResultFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.activity_wifi_boost_container, boostFragment).commit();
    }

    @Override
    public void showBoostResult() {
        getSupportFragmentManager().beginTransaction()
                .hide(boostFragment)
                .add(R.id.activity_wifi_boost_container, boostResultFragment)
                .commit();
    }
}
