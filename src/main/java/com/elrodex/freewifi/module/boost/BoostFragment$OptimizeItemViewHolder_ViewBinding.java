/*
 * Fills the title text and status icon of one optimization row's holder from its inflated row
 * layout, and nulls both on unbind, throwing IllegalStateException if unbind is called twice.
 */
package com.elrodex.freewifi.module.boost;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class BoostFragment$OptimizeItemViewHolder_ViewBinding implements Unbinder {
  public BoostFragment.OptimizeItemViewHolder target;

  @UiThread
  public BoostFragment$OptimizeItemViewHolder_ViewBinding(
      BoostFragment.OptimizeItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_wifi_boost_title, "field 'title'", AppCompatTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_wifi_boost_status, "field 'status'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostFragment.OptimizeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a repeated unbind hit the null
    // check above.
    this.target = null;

    target.title = null;
    target.status = null;
  }
}
