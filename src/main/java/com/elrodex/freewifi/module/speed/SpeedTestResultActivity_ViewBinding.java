/*
 * Connects a SpeedTestResultActivity to its layout. It assigns the six annotated view fields from
 * the source view and attaches debounced click listeners that forward to pageBack and
 * onResultAction. unbind undoes both steps and may run only once per instance.
 */
package com.elrodex.freewifi.module.speed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class SpeedTestResultActivity_ViewBinding implements Unbinder {
    private SpeedTestResultActivity target;

    /**
     * Hold the two clicked views so that unbind can detach their listeners.
     */
    private View view2131231395;
    private View view2131231543;

    @UiThread
    public SpeedTestResultActivity_ViewBinding(final SpeedTestResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mSpeedSummary = Utils.findRequiredViewAsType(source, R.id.result_summary, "field 'mSpeedSummary'", AppCompatTextView.class);
        target.mResultDelay = Utils.findRequiredViewAsType(source, R.id.result_delay, "field 'mResultDelay'", AppCompatTextView.class);
        target.mResultAvg = Utils.findRequiredViewAsType(source, R.id.result_avg, "field 'mResultAvg'", AppCompatTextView.class);
        target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.appboxwiz_navbar_title, "field 'mPageTitle'", AppCompatTextView.class);
        target.mGotoBoostGroup = Utils.findRequiredViewAsType(source, R.id.vp_goto_boost, "field 'mGotoBoostGroup'", ViewGroup.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mBannerView'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.appboxwiz_navbar_back, "method 'pageBack'");
        view2131231395 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so quick
        // repeat taps do not call the target twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pageBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.result_action, "method 'onResultAction'");
        view2131231543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResultAction(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeedTestResultActivity target = this.target;
        // A second unbind call fails here, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSpeedSummary = null;
        target.mResultDelay = null;
        target.mResultAvg = null;
        target.mPageTitle = null;
        target.mGotoBoostGroup = null;
        target.mBannerView = null;
        // Detaching the listeners stops these views from keeping a reference to the target
        // activity.
        view2131231395.setOnClickListener(null);
        view2131231395 = null;
        view2131231543.setOnClickListener(null);
        view2131231543 = null;
    }
}
