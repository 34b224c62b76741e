/*
 * Connects OptimizeResultFragment to its inflated layout. It finds the two text views and the
 * banner container, and sends clicks on the finish and speed-test buttons to onResultAction.
 * unbind reverses this, and after that the binding cannot be unbound again.
 */
package com.elrodex.freewifi.module.opt;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class OptimizeResultFragment_ViewBinding implements Unbinder {
    public OptimizeResultFragment target;

    public View finishView;

    public View speedTestView;

    /**
     * Every lookup is required, so a missing id or a wrong view type makes construction fail
     * instead of leaving a field null; the button views are kept so unbind can remove their
     * listeners.
     */
    @UiThread
    public OptimizeResultFragment_ViewBinding(final OptimizeResultFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", AppCompatTextView.class);
        target.optimizeSummary = Utils.findRequiredViewAsType(source, R.id.optimize_summary_text, "field 'optimizeSummary'", AppCompatTextView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'mBannerView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onResultAction'");
        finishView = view;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap doesn't run onResultAction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResultAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_speedTest, "method 'onResultAction'");
        speedTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResultAction(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OptimizeResultFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.optimizeSummary = null;
        target.mBannerView = null;

        // Listeners are removed before the views are dropped so the buttons stop calling into the
        // fragment.
        finishView.setOnClickListener(null);
        finishView = null;
        speedTestView.setOnClickListener(null);
        speedTestView = null;
    }
}
