/*
 * Binds and releases FZFeedsFragment's feeds container view. The constructor looks up
 * feeds_container in the given root and assigns it to the target's field, failing if the view is
 * absent or is not a FrameLayout. unbind nulls both references and throws if it is called a second
 * time.
 */
package com.elrodex.freewifi.module.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class FZFeedsFragment_ViewBinding implements Unbinder {
  public FZFeedsFragment target;

  @UiThread
  public FZFeedsFragment_ViewBinding(FZFeedsFragment target, View source) {
    this.target = target;

    target.feedsContainer = Utils.findRequiredViewAsType(source, R.id.feeds_container, "field 'feedsContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FZFeedsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedsContainer = null;
  }
}
