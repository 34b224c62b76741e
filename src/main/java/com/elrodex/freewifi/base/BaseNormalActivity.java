package com.elrodex.freewifi.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's activities: sets the layout the subclass names, binds its views through the
 * hand-written *_ViewBinding class, then runs initData and initViews (which uses what initData set).
 */
public abstract class BaseNormalActivity extends AppCompatActivity {
    public String tag = getClass().getSimpleName();
    public Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
