/*
 * Wires a home-screen fragment's views to its fields and click handler, and undoes that wiring
 * later. The constructor looks up each view by id in the given root and fails if one is absent. It
 * assigns eight display views straight to the fragment's fields. It attaches debounced click
 * listeners to six views, all of which call the fragment's onOtherFunction with the tapped view.
 * References to the clickable views are kept here so unbind can remove their listeners; unbind may
 * run only once, and afterwards the fragment's bound fields are null.
 */
package com.elrodex.freewifi.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.elrodex.freewifi.R;
import com.raltara.ui.view.WifiMainView;

/**
 * Holds the bound fragment until unbind; a null target marks the bindings as already cleared.
 */
public class FreeWifiFragment_ViewBinding implements Unbinder {
    public FreeWifiFragment target;

    /**
     * Kept only so unbind can detach the click listeners; the two ad views are also stored in the
     * fragment, the other four are not.
     */
    public View viewWifiAdTop;
    public View viewWifiAdBottom;
    public View viewWifiBoost;
    public View viewWifiOpt;
    public View viewWifiTest;
    public View viewWifiMessage;

    @UiThread
    public FreeWifiFragment_ViewBinding(final FreeWifiFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: every block fetches the view, stores it in its
        // field, then attaches the listener, so the field and the listener refer to the same view.
        View view;
        // The description string only feeds the error message when the id is missing from source;
        // the lookup also checks the view against the given class.
        target.mWifiMainView = Utils.findRequiredViewAsType(source, R.id.free_wifi_main_view, "field 'mWifiMainView'", WifiMainView.class);
        target.wifiSpeedAvg = Utils.findRequiredViewAsType(source, R.id.wifi_network_speed_avg, "field 'wifiSpeedAvg'", AppCompatTextView.class);
        target.wifiSpeedAvgProgress = Utils.findRequiredViewAsType(source, R.id.wifi_network_speed_avg_progressbar, "field 'wifiSpeedAvgProgress'", AppCompatImageView.class);
        target.wifiNetworkDelay = Utils.findRequiredViewAsType(source, R.id.wifi_network_delay, "field 'wifiNetworkDelay'", AppCompatTextView.class);
        target.wifiNetworkDelayProgress = Utils.findRequiredViewAsType(source, R.id.wifi_network_delay_progressbar, "field 'wifiNetworkDelayProgress'", AppCompatImageView.class);
        target.wifiConnName = Utils.findRequiredViewAsType(source, R.id.wifi_conn_name_status, "field 'wifiConnName'", AppCompatTextView.class);
        target.wifiConnStatus = Utils.findRequiredViewAsType(source, R.id.wifi_conn_delay_status, "field 'wifiConnStatus'", AppCompatTextView.class);
        target.wifiConnQuality = Utils.findRequiredViewAsType(source, R.id.wifi_conn_quality_status, "field 'wifiConnQuality'", AppCompatTextView.class);
        // Looked up untyped first because the same view serves both a field and a click handler;
        // castView then checks that it is a LottieAnimationView before storing it in the fragment.
        view = Utils.findRequiredView(source, R.id.wifi_ad_top, "field 'wifiAdTop' and method 'onOtherFunction'");
        target.wifiAdTop = Utils.castView(view, R.id.wifi_ad_top, "field 'wifiAdTop'", LottieAnimationView.class);
        viewWifiAdTop = view;
        // The debouncing listener drops a second click that arrives while one is still being
        // handled, so a double tap does not run onOtherFunction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to the same handler, which receives the view itself
                // so it can tell the sources apart by id.
                target.onOtherFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifi_ad_bottom, "field 'wifiAdBottom' and method 'onOtherFunction'");
        target.wifiAdBottom = Utils.castView(view, R.id.wifi_ad_bottom, "field 'wifiAdBottom'", LottieAnimationView.class);
        viewWifiAdBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        // The remaining four views have no field in the fragment and are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.wifi_boost, "method 'onOtherFunction'");
        viewWifiBoost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifi_opt, "method 'onOtherFunction'");
        viewWifiOpt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifi_test, "method 'onOtherFunction'");
        viewWifiTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifi_message, "method 'onOtherFunction'");
        viewWifiMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeWifiFragment target = this.target;
        // Reading and clearing target first makes a second unbind fail at once instead of nulling
        // an already released fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWifiMainView = null;
        target.wifiSpeedAvg = null;
        target.wifiSpeedAvgProgress = null;
        target.wifiNetworkDelay = null;
        target.wifiNetworkDelayProgress = null;
        target.wifiConnName = null;
        target.wifiConnStatus = null;
        target.wifiConnQuality = null;
        target.wifiAdTop = null;
        target.wifiAdBottom = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks that reach the fragment.
        viewWifiAdTop.setOnClickListener(null);
        viewWifiAdTop = null;
        viewWifiAdBottom.setOnClickListener(null);
        viewWifiAdBottom = null;
        viewWifiBoost.setOnClickListener(null);
        viewWifiBoost = null;
        viewWifiOpt.setOnClickListener(null);
        viewWifiOpt = null;
        viewWifiTest.setOnClickListener(null);
        viewWifiTest = null;
        viewWifiMessage.setOnClickListener(null);
        viewWifiMessage = null;
    }
}
