package com.elrodex.freewifi.module.profile;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.elrodex.freewifi.R;

/**
 * Binds the profile page's banner, ad tiles and shortcuts into ProfileFragment, as its @BindView and
 * @OnClick annotations name them.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    public ProfileFragment target;
    public View viewFeedsAd1;
    public View viewFeedsAd2;
    public View viewFeedsAd3;
    public View viewFeedsAd4;
    public View viewIvNotification;
    public View viewIvSpeedCheck;
    public View viewIvRepair;
    public View viewIvPerformance;
    public View viewIvAntivirus;
    public View viewBtnRecord;
    public View viewBtnBill;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        target.profileBanner = Utils.findRequiredViewAsType(source, R.id.profile_banner, "field 'profileBanner'", FrameLayout.class);
        target.feedsAdTitle1 = Utils.findRequiredViewAsType(source, R.id.feeds_ad_title_1, "field 'feedsAdTitle1'", AppCompatTextView.class);
        target.feedsAdTitle2 = Utils.findRequiredViewAsType(source, R.id.feeds_ad_title_2, "field 'feedsAdTitle2'", AppCompatTextView.class);
        target.feedsAdTitle3 = Utils.findRequiredViewAsType(source, R.id.feeds_ad_title_3, "field 'feedsAdTitle3'", AppCompatTextView.class);
        target.feedsAdTitle4 = Utils.findRequiredViewAsType(source, R.id.feeds_ad_title_4, "field 'feedsAdTitle4'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.feeds_ad_1, "field 'feedsAd1' and method 'onFeedsAd'");
        target.feedsAd1 = Utils.castView(view, R.id.feeds_ad_1, "field 'feedsAd1'", LottieAnimationView.class);
        viewFeedsAd1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedsAd(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feeds_ad_2, "field 'feedsAd2' and method 'onFeedsAd'");
        target.feedsAd2 = Utils.castView(view, R.id.feeds_ad_2, "field 'feedsAd2'", LottieAnimationView.class);
        viewFeedsAd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedsAd(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feeds_ad_3, "field 'feedsAd3' and method 'onFeedsAd'");
        target.feedsAd3 = Utils.castView(view, R.id.feeds_ad_3, "field 'feedsAd3'", LottieAnimationView.class);
        viewFeedsAd3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedsAd(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feeds_ad_4, "field 'feedsAd4' and method 'onFeedsAd'");
        target.feedsAd4 = Utils.castView(view, R.id.feeds_ad_4, "field 'feedsAd4'", LottieAnimationView.class);
        viewFeedsAd4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedsAd(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notification, "method 'onUserAction'");
        viewIvNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_speed_check, "method 'onUserAction'");
        viewIvSpeedCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_repair, "method 'onUserAction'");
        viewIvRepair = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_performance, "method 'onUserAction'");
        viewIvPerformance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_antivirus, "method 'onUserAction'");
        viewIvAntivirus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record, "method 'onUserAction'");
        viewBtnRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bill, "method 'onUserAction'");
        viewBtnBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserAction(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileBanner = null;
        target.feedsAdTitle1 = null;
        target.feedsAdTitle2 = null;
        target.feedsAdTitle3 = null;
        target.feedsAdTitle4 = null;
        target.feedsAd1 = null;
        target.feedsAd2 = null;
        target.feedsAd3 = null;
        target.feedsAd4 = null;

        viewFeedsAd1.setOnClickListener(null);
        viewFeedsAd1 = null;
        viewFeedsAd2.setOnClickListener(null);
        viewFeedsAd2 = null;
        viewFeedsAd3.setOnClickListener(null);
        viewFeedsAd3 = null;
        viewFeedsAd4.setOnClickListener(null);
        viewFeedsAd4 = null;
        viewIvNotification.setOnClickListener(null);
        viewIvNotification = null;
        viewIvSpeedCheck.setOnClickListener(null);
        viewIvSpeedCheck = null;
        viewIvRepair.setOnClickListener(null);
        viewIvRepair = null;
        viewIvPerformance.setOnClickListener(null);
        viewIvPerformance = null;
        viewIvAntivirus.setOnClickListener(null);
        viewIvAntivirus = null;
        viewBtnRecord.setOnClickListener(null);
        viewBtnRecord = null;
        viewBtnBill.setOnClickListener(null);
        viewBtnBill = null;
    }
}
