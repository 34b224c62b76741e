/*
 * Connects BoostResultFragment to its layout. The constructor looks up the title, summary and
 * banner views and the three buttons, failing if any is absent, and routes each button click to
 * onUserAction. unbind reverses this by nulling the fragment's fields and detaching the listeners,
 * and it can run only once.
 */
package com.elrodex.freewifi.module.boost;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class BoostResultFragment_ViewBinding implements Unbinder {
  public BoostResultFragment target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  public View viewBack;

  public View viewOptimize;

  public View viewSpeed;

  @UiThread
  public BoostResultFragment_ViewBinding(final BoostResultFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fragment_boost_result_title, "field 'mTitle'", AppCompatTextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.fragment_boost_result_summary, "field 'mSummary'", AppCompatTextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.fragment_boost_result_bannerview, "field 'mBannerView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_boost_result_back, "method 'onUserAction'");
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap can't start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_boost_result_action_optimize, "method 'onUserAction'");
    viewOptimize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_boost_result_action_speed, "method 'onUserAction'");
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAction(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostResultFragment target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSummary = null;
    target.mBannerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOptimize.setOnClickListener(null);
    viewOptimize = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
  }
}
