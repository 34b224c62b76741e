/*
 * Binds the home activity's tab layout field and a click on the freeWifi view to openFreewifi,
 * failing if either id is missing from the source view. The clicked view is kept so unbind can
 * remove its listener; unbind clears the field and throws if the bindings were already cleared.
 */
package com.elrodex.freewifi.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elrodex.freewifi.R;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity target;

    public View viewFreeWifi;

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        target.mHomeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mHomeTab'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.freeWifi, "method 'openFreewifi'");
        viewFreeWifi = view;
        // Clicks are debounced, and the view argument is dropped because openFreewifi takes none.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openFreewifi();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomeTab = null;

        viewFreeWifi.setOnClickListener(null);
        viewFreeWifi = null;
    }
}
