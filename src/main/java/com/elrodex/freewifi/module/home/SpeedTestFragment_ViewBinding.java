package com.elrodex.freewifi.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.widgets.SpeedIndicatorView;

/**
 * Binds the speed-test figures, the gauge and the start button into SpeedTestFragment, as its
 * @BindView and @OnClick annotations name them.
 */
public class SpeedTestFragment_ViewBinding implements Unbinder {
    public SpeedTestFragment target;

    public View viewImgSpeedStart;

    @UiThread
    public SpeedTestFragment_ViewBinding(final SpeedTestFragment target, View source) {
        this.target = target;

        target.mNetworkDelay = Utils.findRequiredViewAsType(source, R.id.networkDelay, "field 'mNetworkDelay'", TextView.class);
        target.mSpeedAvg = Utils.findRequiredViewAsType(source, R.id.speedAvg, "field 'mSpeedAvg'", TextView.class);
        target.mSpeedAvgUnit = Utils.findRequiredViewAsType(source, R.id.speedAvgUnit, "field 'mSpeedAvgUnit'", TextView.class);
        target.delayProgress = Utils.findRequiredViewAsType(source, R.id.networkDelayProgress, "field 'delayProgress'", ImageView.class);
        target.mSpeedIndicator = Utils.findRequiredViewAsType(source, R.id.speedIndicator, "field 'mSpeedIndicator'", SpeedIndicatorView.class);
        target.mSpeedInstant = Utils.findRequiredViewAsType(source, R.id.speedInstant, "field 'mSpeedInstant'", TextView.class);
        target.mSpeedInstantUnit = Utils.findRequiredViewAsType(source, R.id.speedInstantUnit, "field 'mSpeedInstantUnit'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.img_speed_start, "method 'startSpeedTest'");
        viewImgSpeedStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startSpeedTest();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeedTestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNetworkDelay = null;
        target.mSpeedAvg = null;
        target.mSpeedAvgUnit = null;
        target.delayProgress = null;
        target.mSpeedIndicator = null;
        target.mSpeedInstant = null;
        target.mSpeedInstantUnit = null;

        viewImgSpeedStart.setOnClickListener(null);
        viewImgSpeedStart = null;
    }
}
