package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game SDK's plain screens: the layout, then init, views, listeners and data in that order.
 */
public abstract class BaseActivity extends Activity {
    public int getContentViewRsId() { return 0; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentViewRsId() != 0) setContentView(getContentViewRsId());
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
