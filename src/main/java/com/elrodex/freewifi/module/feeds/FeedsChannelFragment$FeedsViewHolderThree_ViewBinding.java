/*
 * Binds a three-image feed row. The title and origin text views go into single fields, and the
 * three image views go into the holder's posters array in id order. Unbind clears every field and
 * may run only once.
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

public class FeedsChannelFragment$FeedsViewHolderThree_ViewBinding implements Unbinder {
  public FeedsChannelFragment.FeedsViewHolderThree target;

  @UiThread
  public FeedsChannelFragment$FeedsViewHolderThree_ViewBinding(
      FeedsChannelFragment.FeedsViewHolderThree target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_feeds_title, "field 'title'", AppCompatTextView.class);
    target.origin = Utils.findRequiredViewAsType(source, R.id.tv_feeds_origin, "field 'origin'", AppCompatTextView.class);
    // The array order image_1, image_2, image_3 lets the adapter load image i into posters[i].
    // Each lookup is required, so no element is null and the filtering keeps all three.
    target.posters = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.aciv_feeds_image_1, "field 'posters'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.aciv_feeds_image_2, "field 'posters'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.aciv_feeds_image_3, "field 'posters'", AppCompatImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsChannelFragment.FeedsViewHolderThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.origin = null;
    target.posters = null;
  }
}
