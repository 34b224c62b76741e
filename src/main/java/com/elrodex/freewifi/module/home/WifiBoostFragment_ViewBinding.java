/*
 * Wires WifiBoostFragment's boost button, signal image and bandwidth label from the root view. It
 * sends clicks on both wifi_boost and wifi_optimize to onUserAction, which tells them apart by id.
 * unbind nulls the fields and detaches both listeners, and it may run only once.
 */
package com.elrodex.freewifi.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class WifiBoostFragment_ViewBinding implements Unbinder {
    public WifiBoostFragment target;

    public View wifiBoostView;
    public View userActionView;

    @UiThread
    public WifiBoostFragment_ViewBinding(final WifiBoostFragment target, View source) {
        this.target = target;

        View view;
        // wifi_boost is both a bound field and a click target, so it is found once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.wifi_boost, "field 'wifiBoost' and method 'onUserAction'");
        target.wifiBoost = Utils.castView(view, R.id.wifi_boost, "field 'wifiBoost'", AppCompatButton.class);
        // Kept separately because unbind must clear this listener after target.wifiBoost has been
        // nulled.
        wifiBoostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so onUserAction can branch on its id.
                target.onUserAction(clickedView);
            }
        });
        target.wifiSignalProgress = Utils.findRequiredViewAsType(source, R.id.wifi_signal_progress, "field 'wifiSignalProgress'", AppCompatImageView.class);
        target.wifiBandwidth = Utils.findRequiredViewAsType(source, R.id.wifi_bandwidth, "field 'wifiBandwidth'", AppCompatTextView.class);
        // wifi_optimize has no field in the fragment. This stored reference is the only way unbind
        // can reach it.
        view = Utils.findRequiredView(source, R.id.wifi_optimize, "method 'onUserAction'");
        userActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUserAction(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WifiBoostFragment target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wifiBoost = null;
        target.wifiSignalProgress = null;
        target.wifiBandwidth = null;

        // Removing the listeners releases the fragment captured by the anonymous click classes.
        wifiBoostView.setOnClickListener(null);
        wifiBoostView = null;
        userActionView.setOnClickListener(null);
        userActionView = null;
    }
}
