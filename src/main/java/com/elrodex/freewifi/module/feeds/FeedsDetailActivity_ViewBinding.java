/*
 * Binds the title view and WebView of a FeedsDetailActivity. It also wires the back_layout view to
 * call pageBack and keeps that view so unbind can remove its listener. unbind nulls the activity's
 * fields and may run only once, throwing on a repeat.
 */
package com.elrodex.freewifi.module.feeds;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrodex.freewifi.R;

public class FeedsDetailActivity_ViewBinding implements Unbinder {
  public FeedsDetailActivity target;

  public View backView;

  @UiThread
  public FeedsDetailActivity_ViewBinding(final FeedsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // The description string names pageBack so that the error raised for a missing back_layout
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'pageBack'");
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls pageBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pageBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;

    // Clearing the listener drops its reference to target as well.
    backView.setOnClickListener(null);
    backView = null;
  }
}
