/*
 * Finds the SmartRefreshLayout and RecyclerView of a FeedsChannelFragment in its inflated view and
 * stores them in the fragment's fields. unbind later nulls those fields and the held fragment
 * reference, so each binding is created once on the UI thread and unbound once.
 */
package com.elrodex.freewifi.module.feeds;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedsChannelFragment_ViewBinding implements Unbinder {
  public FeedsChannelFragment target;

  @UiThread
  public FeedsChannelFragment_ViewBinding(FeedsChannelFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_feeds_channel, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvFeedsChannel = Utils.findRequiredViewAsType(source, R.id.rv_feeds_channel, "field 'rvFeedsChannel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsChannelFragment target = this.target;
    // A second unbind finds target already null and fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvFeedsChannel = null;
  }
}
