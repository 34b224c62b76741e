/*
 * Binds the ad row's frame layout into the holder's content field; the adapter later places a
 * rendered express ad view inside it. Unbind nulls the field again.
 */
package com.elrodex.freewifi.module.feeds;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class FeedsChannelFragment$NativeExpressViewHolder_ViewBinding implements Unbinder {
  public FeedsChannelFragment.NativeExpressViewHolder target;

  @UiThread
  public FeedsChannelFragment$NativeExpressViewHolder_ViewBinding(
      FeedsChannelFragment.NativeExpressViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsChannelFragment.NativeExpressViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
