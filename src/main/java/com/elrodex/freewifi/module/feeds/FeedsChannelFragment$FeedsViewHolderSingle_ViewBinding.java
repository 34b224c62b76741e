/*
 * Wires the three views of a single-image feed row into the holder's fields, and clears them again
 * on unbind. The constructor must run on the inflated row before the holder is used. Unbind may
 * run only once per binding.
 */
package com.elrodex.freewifi.module.feeds;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class FeedsChannelFragment$FeedsViewHolderSingle_ViewBinding implements Unbinder {
  public FeedsChannelFragment.FeedsViewHolderSingle target;

  @UiThread
  public FeedsChannelFragment$FeedsViewHolderSingle_ViewBinding(
      FeedsChannelFragment.FeedsViewHolderSingle target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or the view is not of that
    // widget type. The quoted field name is used in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_feeds_title, "field 'title'", AppCompatTextView.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.aciv_feeds_poster, "field 'poster'", AppCompatImageView.class);
    target.origin = Utils.findRequiredViewAsType(source, R.id.tv_feeds_origin, "field 'origin'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsChannelFragment.FeedsViewHolderSingle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.poster = null;
    target.origin = null;
  }
}
