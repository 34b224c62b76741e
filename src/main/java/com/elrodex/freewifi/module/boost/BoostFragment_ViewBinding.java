/*
 * Looks up the summary text and the sectioned list in the fragment's root view and stores them in
 * the fragment's fields, then nulls them on unbind so the fragment no longer holds its views.
 */
package com.elrodex.freewifi.module.boost;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class BoostFragment_ViewBinding implements Unbinder {
  public BoostFragment target;

  @UiThread
  public BoostFragment_ViewBinding(BoostFragment target, View source) {
    this.target = target;

    target.wifiBoostSummary = Utils.findRequiredViewAsType(source, R.id.wifi_boost_summary, "field 'wifiBoostSummary'", AppCompatTextView.class);
    target.rvWifiBoost = Utils.findRequiredViewAsType(source, R.id.rv_wifi_boost, "field 'rvWifiBoost'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostFragment target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiBoostSummary = null;
    target.rvWifiBoost = null;
  }
}
