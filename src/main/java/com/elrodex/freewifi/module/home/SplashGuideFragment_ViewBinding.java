/*
 * Wires SplashGuideFragment's pager and start button from the inflated root view and routes
 * start-button clicks to guideDone. unbind reverses all of it and may run only once per binding.
 */
package com.elrodex.freewifi.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class SplashGuideFragment_ViewBinding implements Unbinder {
    public SplashGuideFragment target;

    public View guideStartView;

    @UiThread
    public SplashGuideFragment_ViewBinding(SplashGuideFragment target, View source) {
        this.target = target;

        View view;
        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
        // The start button is looked up once and then used twice: it is cast into the guideStart
        // field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.guide_start, "field 'guideStart' and method 'guideDone'");
        target.guideStart = Utils.castView(view, R.id.guide_start, "field 'guideStart'", AppCompatTextView.class);
        // The listener-bearing view is kept here so unbind can detach the listener after the
        // fragment's field has been nulled.
        guideStartView = view;
        // The debouncing listener ignores repeated taps that arrive in quick succession, so one
        // burst of taps calls guideDone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.guideDone();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashGuideFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpGuide = null;
        target.guideStart = null;

        // Clearing the listener drops the anonymous class's captured reference to the fragment.
        guideStartView.setOnClickListener(null);
        guideStartView = null;
    }
}
