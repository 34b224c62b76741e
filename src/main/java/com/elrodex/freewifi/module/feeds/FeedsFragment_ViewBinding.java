/*
 * Connects FeedsFragment's annotated fields to views in the layout. The constructor looks up each
 * required view in source, casts it to the declared type and assigns it into the fragment. For
 * each of the four ad tiles, it also installs a click listener that forwards to onFeedsAd. unbind
 * reverses all of this by clearing the fragment's fields and removing the listeners, and it may
 * run only once.
 */
package com.elrodex.freewifi.module.feeds;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.elrodex.freewifi.R;

public class FeedsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call then throws.
   */
  public FeedsFragment target;

  /**
   * The four tile views are kept here so unbind can remove the click listeners it installed.
   */
  public View feedsAd1View;

  public View feedsAd2View;

  public View feedsAd3View;

  public View feedsAd4View;

  @UiThread
  public FeedsFragment_ViewBinding(final FeedsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing from the layout or the view has the wrong type. The quoted text
    // names the field in the error message.
    target.feedsTab = Utils.findRequiredViewAsType(source, R.id.feeds_tab, "field 'feedsTab'", TabLayout.class);
    target.feedsVP = Utils.findRequiredViewAsType(source, R.id.feeds_vp, "field 'feedsVP'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.feeds_ad_1, "field 'feedsAd1' and method 'onFeedsAd'");
    target.feedsAd1 = Utils.castView(view, R.id.feeds_ad_1, "field 'feedsAd1'", LottieAnimationView.class);
    feedsAd1View = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap on a tile
    // starts one ad load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedsAd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feeds_ad_2, "field 'feedsAd2' and method 'onFeedsAd'");
    target.feedsAd2 = Utils.castView(view, R.id.feeds_ad_2, "field 'feedsAd2'", LottieAnimationView.class);
    feedsAd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedsAd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feeds_ad_3, "field 'feedsAd3' and method 'onFeedsAd'");
    target.feedsAd3 = Utils.castView(view, R.id.feeds_ad_3, "field 'feedsAd3'", LottieAnimationView.class);
    feedsAd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedsAd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feeds_ad_4, "field 'feedsAd4' and method 'onFeedsAd'");
    target.feedsAd4 = Utils.castView(view, R.id.feeds_ad_4, "field 'feedsAd4'", LottieAnimationView.class);
    feedsAd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedsAd(v);
      }
    });
    target.feedsAdTitle1 = Utils.findRequiredViewAsType(source, R.id.feeds_ad_title_1, "field 'feedsAdTitle1'", AppCompatTextView.class);
    target.feedsAdTitle2 = Utils.findRequiredViewAsType(source, R.id.feeds_ad_title_2, "field 'feedsAdTitle2'", AppCompatTextView.class);
    target.feedsAdTitle3 = Utils.findRequiredViewAsType(source, R.id.feeds_ad_title_3, "field 'feedsAdTitle3'", AppCompatTextView.class);
    target.feedsAdTitle4 = Utils.findRequiredViewAsType(source, R.id.feeds_ad_title_4, "field 'feedsAdTitle4'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are reset. Any later unbind call then
    // fails the guard above.
    this.target = null;

    target.feedsTab = null;
    target.feedsVP = null;
    target.feedsAd1 = null;
    target.feedsAd2 = null;
    target.feedsAd3 = null;
    target.feedsAd4 = null;
    target.feedsAdTitle1 = null;
    target.feedsAdTitle2 = null;
    target.feedsAdTitle3 = null;
    target.feedsAdTitle4 = null;

    // Removing the listeners releases their reference to the fragment before the stored views are
    // dropped.
    feedsAd1View.setOnClickListener(null);
    feedsAd1View = null;
    feedsAd2View.setOnClickListener(null);
    feedsAd2View = null;
    feedsAd3View.setOnClickListener(null);
    feedsAd3View = null;
    feedsAd4View.setOnClickListener(null);
    feedsAd4View = null;
  }
}
