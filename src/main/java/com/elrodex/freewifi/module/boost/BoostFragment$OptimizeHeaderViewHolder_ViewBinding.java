/*
 * Binds the icon, title and count views of one section header from an inflated header layout into
 * an OptimizeHeaderViewHolder, and nulls them on unbind. The holder is kept until unbind so the
 * same fields can be cleared, and a second unbind throws.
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

public class BoostFragment$OptimizeHeaderViewHolder_ViewBinding implements Unbinder {
  public BoostFragment.OptimizeHeaderViewHolder target;

  @UiThread
  public BoostFragment$OptimizeHeaderViewHolder_ViewBinding(
      BoostFragment.OptimizeHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view or belongs
    // to a view of another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.wifi_optimize_header_icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.wifi_optimize_header_title, "field 'title'", AppCompatTextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.wifi_optimize_header_total, "field 'total'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostFragment.OptimizeHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.total = null;
  }
}
