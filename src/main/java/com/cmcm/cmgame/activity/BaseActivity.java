package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game SDK's plain screens: the layout, then init, views, listeners and data in that order.
 */
public abstract class BaseActivity extends Activity {
    public abstract int getContentViewRsId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewRsId());
        init();
        initView();
        bindListeners();
        loadData();
    }

    public void init() {
    }

    public void initView() {
    }

    public void bindListeners() {
    }

    public void loadData() {
    }
}
