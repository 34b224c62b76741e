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
 * Holds every view this binding wires into the fragment so that unbind() can clear the click
 * listeners and drop the references.
 */
public class FreeWifiFragment_ViewBinding implements Unbinder {
    public FreeWifiFragment target;

    public View viewWifiAdTop;
    public View viewWifiAdBottom;
    public View viewWifiShortVideo;
    public View viewWifiShortLink;
    public View viewWifiNewTask;
    public View viewWifiNetworkDetect;

    /**
     * Any listed view id missing from the layout makes the matching find call throw, so the layout
     * must contain all of them before the fragment can bind.
     */
    @UiThread
    public FreeWifiFragment_ViewBinding(final FreeWifiFragment target, View source) {
        this.target = target;

        View view;
        target.mWifiMainView = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'mWifiMainView'", WifiMainView.class);
        target.wifiSpeedAvg = Utils.findRequiredViewAsType(source, R.id.wifiSpeedAvg, "field 'wifiSpeedAvg'", AppCompatTextView.class);
        target.wifiSpeedAvgProgress = Utils.findRequiredViewAsType(source, R.id.wifiSpeedAvgProgress, "field 'wifiSpeedAvgProgress'", AppCompatImageView.class);
        target.wifiNetworkDelay = Utils.findRequiredViewAsType(source, R.id.wifiNetworkDelay, "field 'wifiNetworkDelay'", AppCompatTextView.class);
        target.wifiNetworkDelayProgress = Utils.findRequiredViewAsType(source, R.id.wifiNetworkDelayProgress, "field 'wifiNetworkDelayProgress'", AppCompatImageView.class);
        target.wifiConnName = Utils.findRequiredViewAsType(source, R.id.wifiConnName, "field 'wifiConnName'", AppCompatTextView.class);
        target.wifiConnStatus = Utils.findRequiredViewAsType(source, R.id.wifiConnStatus, "field 'wifiConnStatus'", AppCompatTextView.class);
        target.wifiConnQuality = Utils.findRequiredViewAsType(source, R.id.wifiConnQuality, "field 'wifiConnQuality'", AppCompatTextView.class);
        // The view is looked up once and used for both the field and the click handler. The
        // description text tells both uses apart in the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.wifiAdTop, "field 'wifiAdTop' and method 'onOtherFunction'");
        target.wifiAdTop = Utils.castView(view, R.id.wifiAdTop, "field 'wifiAdTop'", LottieAnimationView.class);
        viewWifiAdTop = view;
        // DebouncingOnClickListener drops repeated taps that arrive while a click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifiAdBottom, "field 'wifiAdBottom' and method 'onOtherFunction'");
        target.wifiAdBottom = Utils.castView(view, R.id.wifiAdBottom, "field 'wifiAdBottom'", LottieAnimationView.class);
        viewWifiAdBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        // These four views get only a click handler and no field, so the fragment can reach them
        // only through the View passed to onOtherFunction.
        view = Utils.findRequiredView(source, R.id.wifiShortVideo, "method 'onOtherFunction'");
        viewWifiShortVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifiShortLink, "method 'onOtherFunction'");
        viewWifiShortLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifiNewTask, "method 'onOtherFunction'");
        viewWifiNewTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifiNetworkDetect, "method 'onOtherFunction'");
        viewWifiNetworkDetect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherFunction(v);
            }
        });
    }

    /**
     * May run only once. A second call finds target already null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        FreeWifiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind() fail fast instead of touching the views
        // again.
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

        // Listeners are removed before the references are dropped so a view that outlives the
        // fragment cannot call back into it.
        viewWifiAdTop.setOnClickListener(null);
        viewWifiAdTop = null;
        viewWifiAdBottom.setOnClickListener(null);
        viewWifiAdBottom = null;
        viewWifiShortVideo.setOnClickListener(null);
        viewWifiShortVideo = null;
        viewWifiShortLink.setOnClickListener(null);
        viewWifiShortLink = null;
        viewWifiNewTask.setOnClickListener(null);
        viewWifiNewTask = null;
        viewWifiNetworkDetect.setOnClickListener(null);
        viewWifiNetworkDetect = null;
    }
}
