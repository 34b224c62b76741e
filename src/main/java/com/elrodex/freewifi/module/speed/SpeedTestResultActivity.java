/*
 * Shows the result of a speed test and then sends the user on to WifiBoostActivity. It displays
 * the latency and average speed read from the launching Intent, a summary line picked by speed
 * band, and an ad banner. Remote config read through StatConfig picks, by weight, which of two ad
 * SDKs serves the banner and, later, the reward video. initViews relies on the fields that
 * initData sets: the Intent values and ttAdNative. Tapping the result action either opens the
 * boost screen directly or first loads a reward video. The close and load-error callbacks of both
 * video providers end in openBoostAndFinish.
 */
package com.elrodex.freewifi.module.speed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.reflect.TypeToken;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.api.bean.RateBean;
import com.elrodex.freewifi.api.bean.WeightBean;
import com.elrodex.freewifi.base.BaseNormalActivity;
import com.elrodex.freewifi.module.boost.WifiBoostActivity;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.stat.StatConfig;

import app.network.AdSdkHelper;
import app.network.ResourceUtil;
import app.util2.DislikeDialog;
import app.util2.Utils2;
import app.speed.core.format.SpeedFormatter;

import java.util.ArrayList;
import java.util.List;

public class SpeedTestResultActivity extends BaseNormalActivity {

    @BindView(R.id.result_summary)
    public AppCompatTextView mSpeedSummary;
    @BindView(R.id.result_delay)
    public AppCompatTextView mResultDelay;
    @BindView(R.id.result_avg)
    public AppCompatTextView mResultAvg;
    @BindView(R.id.appboxwiz_navbar_title)
    public AppCompatTextView mPageTitle;
    @BindView(R.id.vp_goto_boost)
    public ViewGroup mGotoBoostGroup;
    @BindView(R.id.ad_container)
    public ViewGroup mBannerView;
    /**
     * Average speed taken from EXTRA_AVG_SPEED, 0 when the extra is absent. It is both formatted
     * for display and compared against the summary thresholds.
     */
    private long avgSpeed;
    private int delayMs;

    /**
     * Provider ids compared with the value that Utils2.WeightUtils.pickWeighted returns. The same
     * two ids also select the reward-video provider.
     */
    private static final int BANNER_CSJ = 1, BANNER_YLH = 2;
    /**
     * Both default to BANNER_CSJ, so a config that fails to parse still loads TT ads.
     */
    private int bannerProvider = BANNER_CSJ, rewardProvider = BANNER_CSJ;
    private TTAdNative ttAdNative;
    private TTNativeExpressAd ttBannerAd;

    /**
     * Set when a TT banner ad arrives, so the render-fail log can report how many milliseconds
     * passed after that.
     */
    private long bannerLoadTime = 0;

    /**
     * Flips to true on the first download-progress callback and stays true.
     */
    private boolean mHasShowDownloadActive = false;

    private NativeExpressADView gdtBannerView;
    private NativeExpressAD gdtBannerAd;

    private TTRewardVideoAd ttRewardVideoAd;
    private RewardVideoAD gdtRewardVideoAd;

    @OnClick(R.id.appboxwiz_navbar_back)
    public void pageBack() {
        onBackPressed();
    }

    @OnClick({R.id.result_action})
    public void onResultAction(View view) {
        int id = view.getId();
        if (id == R.id.result_action) {
            // With a reward video, the move to the boost screen waits for the video's close
            // callback. If loading fails, either provider's error callback moves on as well.
            if (shouldShowRewardVideo()) {
                chooseRewardVideoProvider();
            } else {
                openBoostAndFinish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_result;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Missing extras fall back to 0, which shows "0ms" and a summary without a ranking line.
        delayMs = getIntent().getIntExtra("EXTRA_DELAY", 0);
        avgSpeed = getIntent().getLongExtra("EXTRA_AVG_SPEED", 0);
        // Created here because both loadTtBanner and loadTtRewardVideo call through this instance.
        ttAdNative = AdSdkHelper.getAdManager().createAdNative(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        mPageTitle.setText(R.string.speed_title);
        mResultDelay.setText(delayMs + "ms");
        mResultAvg.setText(SpeedFormatter.format(avgSpeed, true));
        mSpeedSummary.setText(buildSpeedSummary());
        // An even draw shows the boost shortcut group and an odd draw hides it, so the group
        // appears on roughly half the visits.
        if (Utils2.random.nextInt(100) % 2 == 0) {
            mGotoBoostGroup.setVisibility(View.VISIBLE);
        } else {
            mGotoBoostGroup.setVisibility(View.GONE);
        }
        // Runs after the views are bound, because the banner callbacks add their views to
        // mBannerView.
        chooseBannerProvider();
    }

    /**
     * Starts from a fixed heading and appends one ranking line for the highest band avgSpeed
     * reaches. For example, 300,000 fails the 1,000,000 and 500,000 checks, passes the 200,000
     * check, and so gets the 65% line.
     */
    private String buildSpeedSummary() {
        StringBuffer summary = new StringBuffer("您的网速");
        if (avgSpeed >= 1000 * 1000) {
            summary.append('\n').append("领先全国95%的用户");
        } else if (avgSpeed >= 500 * 1000) {
            summary.append('\n').append("领先全国75%的用户");
        } else if (avgSpeed >= 200 * 1000) {
            summary.append('\n').append("领先全国65%的用户");
        } else if (avgSpeed >= 100 * 1000) {
            summary.append('\n').append("领先全国45%的用户");
        } else if (avgSpeed >= 50 * 1000) {
            summary.append('\n').append("领先全国20%的用户");
        } else if (avgSpeed >= 20 * 1000) {
            summary.append('\n').append("只领先全国5%的用户");
        } else if (avgSpeed > 0) {
            summary.append('\n').append("只领先全国1%的用户");
        }
        return summary.toString();
    }

    private void chooseBannerProvider() {
        try {
            String bannerConf = StatConfig.getCustomProperty(
                    ResourceUtil.TextKeys.buttonText,
                    ResourceUtil.TextKeys.cancelText);
            TypeToken<ArrayList<WeightBean>> typeToken = new TypeToken<ArrayList<WeightBean>>() {
            };
            // The config is expected to be a JSON array of WeightBean entries.
            ArrayList<WeightBean> beans = Utils2.gson.fromJson(bannerConf, typeToken.getType());
            // Any parse or pick exception is caught below and leaves bannerProvider at its
            // previous value.
            bannerProvider = Utils2.WeightUtils.pickWeighted(beans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A picked value other than 1 or 2 loads no banner at all.
        if (bannerProvider == BANNER_CSJ) {
            loadTtBanner();
        } else if (bannerProvider == BANNER_YLH) {
            loadGdtBanner();
        }
    }

    private void loadTtBanner() {
        mBannerView.removeAllViews();
        // The requested ad width is the screen width in dp minus 30.
        float expressViewWidth = Utils2.DeviceUtils.getScreenWidthDp() - 30;
        float expressViewHeight = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.feedbackTitle)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure clears the container, so no stale banner stays on screen.
                mBannerView.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is ignored, which leaves the container as it is.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                ttBannerAd = ads.get(0);
                // The interaction listener is attached before render(), so the render-success
                // callback that inserts the view is already in place.
                bindTtBanner(ttBannerAd);
                bannerLoadTime = System.currentTimeMillis();
                ttBannerAd.render();
            }
        });
    }

    private void loadGdtBanner() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        gdtBannerAd = new NativeExpressAD(this, adSize,
                ResourceUtil.UiStrings.shareText, ResourceUtil.UiStrings.registerText,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.i(tag, "GDT:onNoAD");
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        Log.i(tag, "GDT:onADLoaded");
                        // A banner from an earlier load is destroyed before its field is replaced.
                        if (gdtBannerView != null) {
                            gdtBannerView.destroy();
                        }
                        // Only the first view is used, matching the single ad requested by
                        // loadAD(1).
                        gdtBannerView = list.get(0);
                        gdtBannerView.render();
                        // The container is cleared so that only this banner is shown.
                        if (mBannerView.getChildCount() > 0) {
                            mBannerView.removeAllViews();
                        }
                        mBannerView.addView(gdtBannerView);
                        mBannerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.i(tag, "GDT:onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.i(tag, "GDT:onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Log.i(tag, "GDT:onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Log.i(tag, "GDT:onADClicked");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.i(tag, "GDT:onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.i(tag, "GDT:onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.i(tag, "GDT:onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Log.i(tag, "GDT:onADCloseOverlay");
                    }
                });
        gdtBannerAd.loadAD(1);
    }

    /**
     * Picks the video provider the same way chooseBannerProvider picks the banner provider, but
     * from its own config key.
     */
    private void chooseRewardVideoProvider() {
        try {
            String rewardConf = StatConfig.getCustomProperty(
                    ResourceUtil.TextKeys.loadingText,
                    ResourceUtil.TextKeys.emptyText);
            TypeToken<ArrayList<WeightBean>> typeToken = new TypeToken<ArrayList<WeightBean>>() {
            };
            ArrayList<WeightBean> beans = Utils2.gson.fromJson(rewardConf, typeToken.getType());
            rewardProvider = Utils2.WeightUtils.pickWeighted(beans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This general event is reported on every attempt, and a provider-specific event follows
        // when one is chosen.
        Utils2.EventUtils.reportEvent(this, "LOAD_REWARD_VIDEO_SPEED_TEST");
        // If neither id is picked, no video loads and nothing moves the user off this screen.
        if (rewardProvider == BANNER_CSJ) {
            Utils2.EventUtils.reportEvent(this, "LOAD_REWARD_VIDEO_SPEED_TEST_TT");
            loadTtRewardVideo();
        } else if (rewardProvider == BANNER_YLH) {
            Utils2.EventUtils.reportEvent(this, "LOAD_REWARD_VIDEO_SPEED_TEST_GDT");
            loadGdtRewardVideo();
        }
    }

    private void loadTtRewardVideo() {
        Log.i(tag, "TT - loadTTRewardVideo");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.aboutTitle)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("开启任务奖励")
                .setRewardAmount(1)
                .setUserID(Utils2.DeviceUtils.getDeviceId())
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // The video is shown as soon as it loads, not when cached. Closing it, or a failed load,
        // moves on to the boost screen.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag, String.format("TT:onError-%d, %s", i, s));
                openBoostAndFinish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Kept in a field so the listener and the show call below act on the same ad
                // object.
                ttRewardVideoAd = ad;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the video, whether watched or skipped, continues to the boost
                        // screen.
                        openBoostAndFinish();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion is reported separately from closing; only the close callback
                        // navigates.
                        Utils2.EventUtils.reportEvent(SpeedTestResultActivity.this, "TT_REWARD_VIDEO_SPEED_TEST");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(tag, "TT:onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shown right after the listener is set, so every interaction callback is already
                // registered.
                ttRewardVideoAd.showRewardVideoAd(SpeedTestResultActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    private void loadGdtRewardVideo() {
        // The field is assigned before loadAD runs, so onADLoad can call showAD through it.
        gdtRewardVideoAd = new RewardVideoAD(this,
                ResourceUtil.UiStrings.shareText, ResourceUtil.UiStrings.loginText,
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        // Shown as soon as it loads, without waiting for onVideoCached.
                        gdtRewardVideoAd.showAD();
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onADShow() {

                    }

                    @Override
                    public void onADExpose() {

                    }

                    @Override
                    public void onReward() {

                    }

                    @Override
                    public void onADClick() {

                    }

                    @Override
                    public void onVideoComplete() {
                        Utils2.EventUtils.reportEvent(SpeedTestResultActivity.this, "GDT_REWARD_VIDEO_SPEED_TEST");
                    }

                    @Override
                    public void onADClose() {
                        openBoostAndFinish();
                    }

                    @Override
                    public void onError(AdError adError) {
                        Log.i(tag, "GDT - onError " + adError.getErrorMsg());
                        // A failed load still moves on, so the user is not left waiting on this
                        // screen.
                        openBoostAndFinish();
                    }
                });
        gdtRewardVideoAd.loadAD();
    }

    /**
     * Returns true with probability equal to the configured rate, but only when the config enables
     * it. A rate of 0.3 plays a video on about 30% of taps. A rate of 0 never does, because
     * Math.random() is at least 0, and a rate of 1 always does, because Math.random() is below 1.
     * Any exception while reading or parsing leaves the result false.
     */
    private boolean shouldShowRewardVideo() {
        boolean showVideo = false;
        try {
            String rateConf = StatConfig.getCustomProperty(
                    ResourceUtil.TextKeys.infoText,
                    ResourceUtil.TextKeys.noticeText);
            TypeToken<RateBean> typeToken = new TypeToken<RateBean>() {
            };
            RateBean rateBean = Utils2.gson.fromJson(rateConf, typeToken.getType());
            if (rateBean.isEnable()) {
                showVideo = Math.random() < rateBean.getRate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showVideo;
    }

    /**
     * Finishing after the start removes this screen from the back stack, so Back from the boost
     * screen does not return here.
     */
    private void openBoostAndFinish() {
        startActivity(new Intent(SpeedTestResultActivity.this, WifiBoostActivity.class));
        finish();
    }

    /**
     * Wires the TT banner's render, dislike and download callbacks. It must run before render() so
     * that no render callback is missed.
     */
    private void bindTtBanner(final TTNativeExpressAd ttBanner) {
        ttBanner.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // The log reports the milliseconds elapsed since bannerLoadTime.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - bannerLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces any earlier content, so the container holds exactly one rendered
                // banner.
                mBannerView.removeAllViews();
                mBannerView.addView(view);
            }
        });
        //dislike设置
        setupDislike(ttBanner, true);
        // Only download-type ads get a download listener; other ads return here.
        if (ttBanner.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ttBanner.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * The only caller shown passes true, so the express branch with the custom DislikeDialog is
     * the one that runs.
     */
    private void setupDislike(TTNativeExpressAd ttBanner, boolean isExpressAd) {
        if (isExpressAd) {
            List<FilterWord> words = ttBanner.getFilterWords();
            // Without filter words no dialog is attached, and the SDK's own dislike handling is
            // left as it is.
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setListener(new DislikeDialog.OnDislikeListener() {
                @Override
                public void onSelected(FilterWord filterWord) {
                    // Choosing any reason removes the banner from the page.
                    mBannerView.removeAllViews();
                }
            });
            ttBanner.setDislikeDialog(dislikeDialog);
        } else {
            ttBanner.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    mBannerView.removeAllViews();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
}
