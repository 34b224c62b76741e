/*
 * Shows the result screen after a boost: a title, a random improvement percentage and a banner ad,
 * plus buttons that lead to the speed test or the optimizer. initViews fills the texts and picks a
 * banner source; a TT express ad then loads, and the listener set in bindExpressAd places the
 * rendered view into mBannerView. A tap on an action button stores the target screen in
 * resultAction. It then opens that screen directly or, when remote config says so, loads a TT or
 * GDT reward video whose close or error callback calls dispatchResultAction. Every TT load uses
 * ttAdNative, which initData creates.
 */
package com.elrodex.freewifi.module.boost;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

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
import com.elrodex.freewifi.base.BaseNormalFragment;
import com.elrodex.freewifi.module.opt.HWOptimizeActivity;
import com.elrodex.freewifi.module.speed.SpeedTestActivity;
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

import java.util.ArrayList;
import java.util.List;

public class BoostResultFragment extends BaseNormalFragment {

    @BindView(R.id.fragment_boost_result_title)
    public AppCompatTextView mTitle;

    @BindView(R.id.fragment_boost_result_summary)
    public AppCompatTextView mSummary;
    @BindView(R.id.fragment_boost_result_bannerview)
    public FrameLayout mBannerView;

    /**
     * The latest TT banner ad, replaced on each non-empty load in loadTtExpressAd.
     */
    public TTNativeExpressAd ttExpressAd;
    public TTRewardVideoAd ttRewardVideoAd;
    /**
     * Created in initData and used by both TT loaders, so it must exist before initViews starts
     * the banner load or the user taps an action.
     */
    public TTAdNative ttAdNative;

    public NativeExpressAD gdtNativeExpressAd;
    /**
     * The GDT banner view now shown; the previous one is destroyed before a new one takes its
     * place.
     */
    public NativeExpressADView gdtExpressView;
    public RewardVideoAD gdtRewardVideoAd;

    /**
     * 1 selects TT and 2 selects GDT; any other value loads nothing. rewardProvider keeps its
     * previous value when the config can't be parsed, so a first failure falls back to 1.
     */
    public int bannerProvider = 1;
    public int rewardProvider = 1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_boost_result;
    }

    /**
     * Screen to open once any reward ad is over: 1 for the speed test, 2 for the optimizer. The ad
     * callbacks read it, so onUserAction sets it before requesting an ad.
     */
    public int resultAction = 1;
    /**
     * Time in ms when render() was called; used only to log how long a failed render took.
     */
    public long expressRenderStart = 0;
    /**
     * Becomes true on the first download progress report from a TT download-type banner.
     */
    public boolean downloadStarted = false;

    @OnClick({R.id.fragment_boost_result_back, R.id.fragment_boost_result_action_optimize, R.id.fragment_boost_result_action_speed})
    public void onUserAction(View view) {
        // Back closes the host activity without showing any ad.
        if (view.getId() == R.id.fragment_boost_result_back) {
            getActivity().finish();
        } else if (view.getId() == R.id.fragment_boost_result_action_optimize) {
            // Stored before the ad request because the reward flow ends asynchronously and routes
            // through dispatchResultAction.
            resultAction = 2;
            if (shouldShowRewardAd()) {
                loadRewardVideoAd();
            } else {
                startHwOptimize();
            }
        } else if (view.getId() == R.id.fragment_boost_result_action_speed) {
            resultAction = 1;
            if (shouldShowRewardAd()) {
                loadRewardVideoAd();
            } else {
                startSpeedTest();
            }
        }
    }

    /**
     * Called from the reward-ad close and error callbacks and when no ad is needed; a resultAction
     * other than 1 or 2 opens nothing.
     */
    public final void dispatchResultAction() {
        if (resultAction == 1) {
            startSpeedTest();
        } else if (resultAction == 2) {
            startHwOptimize();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitle.setText(R.string.boost_result_title);
        // nextInt(5) yields 0 to 4, so the figure shown is 5 to 9 percent; for example, a draw of
        // 3 shows 8%.
        mSummary.setText(String.format("性能提升%d%%", 5 + Utils2.random.nextInt(5)));
        chooseBannerProvider();
    }

    public final void chooseBannerProvider() {
        try {
            // Remote config holds a JSON list of weighted providers. A missing or malformed value
            // throws inside the try and leaves bannerProvider at its current value.
            String totalConf = StatConfig.getCustomProperty(ResourceUtil.TextKeys.buttonText, ResourceUtil.TextKeys.cancelText);
            ArrayList<WeightBean> bannerProviderWeights = Utils2.gson.fromJson(totalConf, new TypeToken<ArrayList<WeightBean>>() {
            }.getType());
            bannerProvider = Utils2.WeightUtils.pickWeighted(bannerProviderWeights);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The configured choice is overridden: the banner always comes from TT
        bannerProvider = 1;

        if (1 == bannerProvider) {
            loadTtExpressAd();
        } else if (2 == bannerProvider) {
            loadGdtExpressAd();
        }
    }

    public final void loadRewardVideoAd() {
        try {
            // Same weighted-list parsing as for the banner. On failure, rewardProvider keeps its
            // last value.
            String totalConf = StatConfig.getCustomProperty(ResourceUtil.TextKeys.loadingText, ResourceUtil.TextKeys.emptyText);
            ArrayList<WeightBean> rewardProviderWeights = Utils2.gson.fromJson(totalConf, new TypeToken<ArrayList<WeightBean>>() {
            }.getType());
            rewardProvider = Utils2.WeightUtils.pickWeighted(rewardProviderWeights);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // report for rewardAd load
        Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_BOOST");
        // A provider value other than 1 or 2 starts no load, so no callback runs and the tapped
        // screen does not open.
        if (1 == rewardProvider) {
            Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_BOOST_TT");
            loadTtRewardVideoAd();
        } else if (2 == rewardProvider) {
            Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_BOOST_GDT");
            loadGdtRewardVideoAd();
        }
    }

    /**
     * Returns true with probability rate when the config is enabled. Math.random() lies in [0,1),
     * so a rate of 0.3 shows the ad on about 3 in 10 taps, 0 never does and 1 or more always does.
     * A null or unparsable config throws inside the try and yields false, so the action opens
     * directly.
     */
    public final boolean shouldShowRewardAd() {
        boolean showRewardAd = false;
        try {
            String totalConf = StatConfig.getCustomProperty(ResourceUtil.TextKeys.infoText, ResourceUtil.TextKeys.noticeText);
            RateBean rateBean = Utils2.gson.fromJson(totalConf, new TypeToken<RateBean>() {
            }.getType());
            if (rateBean.isEnable() && Math.random() < rateBean.getRate()) {
                showRewardAd = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showRewardAd;
    }

    public final void loadTtExpressAd() {
        // Clears any earlier banner so that a failed or empty load leaves the area blank.
        mBannerView.removeAllViews();

        int adGridWidth = 640;
        int adGridHeight = 320;
        // Width in dp is the screen width minus 30; for example, 360 dp gives 330.
        float bannerWidth = Utils2.DeviceUtils.getScreenWidthDp() - 30.0f;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.feedbackTitle)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidth, 0)
                .setImageAcceptedSize(adGridWidth, adGridHeight)
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // On failure the container is emptied again and no retry is made.
                mBannerView.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list leaves the banner area empty.
                if (list == null || list.size() == 0) {
                    return;
                }

                ttExpressAd = list.get(0);
                // The interaction listener is attached before render() so that onRenderSuccess,
                // which inserts the view, is not missed.
                bindExpressAd(ttExpressAd);
                expressRenderStart = System.currentTimeMillis();
                ttExpressAd.render();
            }
        });

    }

    /**
     * The ad is shown as soon as it loads. The close callback dispatches the recorded action
     * whether or not the video completed or was skipped. A load error is logged and the recorded
     * action then runs without the ad.
     */
    public final void loadTtRewardVideoAd() {
        Log.i(tag, "TT - loadTTRewardVideo");
        // Asks for 3 portrait ads at 1080x1920; only the ad passed to onRewardVideoAdLoad is
        // shown.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.aboutTitle)
                .setSupportDeepLink(true)

                .setAdCount(3)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("开启任务奖励")  //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(Utils2.DeviceUtils.getDeviceId())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //视频播放方向
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag, String.format("TT:onError-%d, %s", i, s));
                dispatchResultAction();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Kept in the field because the parameter shadows it. The listener is set before
                // showRewardVideoAd so the close callback is in place when the video ends.
                BoostResultFragment.this.ttRewardVideoAd = ttRewardVideoAd;
                BoostResultFragment.this.ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        dispatchResultAction();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion is only reported as an event; the tapped screen still waits
                        // for onAdClose.
                        Utils2.EventUtils.reportEvent(getContext(), "TT_REWARD_VIDEO_BOOST");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(BoostResultFragment.this.tag, "TT:onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                ttRewardVideoAd.showRewardVideoAd(BoostResultFragment.this.getActivity());
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    public final void loadGdtExpressAd() {
        // Full width, with the height left to the SDK.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        String appId = ResourceUtil.UiStrings.shareText;
        String posId = ResourceUtil.UiStrings.registerText;
        gdtNativeExpressAd = new NativeExpressAD(getContext(), adSize, appId, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // With no ad, the banner area keeps whatever it held.
                Log.i(tag, "GDT:onNoAD");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.i(tag, "GDT:onADLoaded");
                // Destroys the previous GDT view before replacing it so the old ad is released.
                if (gdtExpressView != null) {
                    gdtExpressView.destroy();
                }

                // Only the first view is used, matching the single ad requested by loadAD(1).
                gdtExpressView = list.get(0);
                gdtExpressView.render();
                // Removes any older child so the container holds a single ad.
                if (mBannerView.getChildCount() > 0) {
                    mBannerView.removeAllViews();
                }
                mBannerView.addView(gdtExpressView);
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
        // Loading is asynchronous; onADLoaded adds the result to mBannerView.
        gdtNativeExpressAd.loadAD(1);
    }

    public final void loadGdtRewardVideoAd() {
        String appId = ResourceUtil.UiStrings.shareText;
        String posId = ResourceUtil.UiStrings.loginText;
        // As with TT, the close callback dispatches the recorded action regardless of onReward. An
        // error also dispatches it.
        gdtRewardVideoAd = new RewardVideoAD(getContext(), appId, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // show the video as soon as it is loaded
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
                Utils2.EventUtils.reportEvent(getContext(), "GDT_REWARD_VIDEO_BOOST");
            }

            @Override
            public void onADClose() {
                dispatchResultAction();
            }

            @Override
            public void onError(AdError adError) {
                Log.i(BoostResultFragment.this.tag, "GDT - onError " + adError.getErrorMsg());
                dispatchResultAction();
            }
        });
        // Asynchronous: onADLoad shows the video, then onADClose or onError moves on to the stored
        // action.
        gdtRewardVideoAd.loadAD();
    }

    /**
     * Attaches render and dislike handling to a TT express ad and, for download-type ads, a
     * download listener; it must run before render().
     */
    public final void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // Logs the ms elapsed since render() began; for example, a start at 1000 and a
                // failure at 1450 logs 450. The banner stays empty.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - expressRenderStart));
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Replaces whatever the container held with the rendered ad view.
                mBannerView.removeAllViews();
                mBannerView.addView(view);
            }
        });
        // true selects the custom DislikeDialog branch of configureExpressAd.
        configureExpressAd(ad, true);
        int interactionType = ad.getInteractionType();
        // Only download-type ads need the download listener, so the method returns for every other
        // type.
        if (interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first progress report changes the flag; later ones leave it true.
                if (!downloadStarted) {
                    downloadStarted = true;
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
     * With hasAction, a custom DislikeDialog is attached only when the ad offers filter words;
     * with no words, no dislike handling is set. Without hasAction, the SDK's own dislike callback
     * is used. Either way, choosing a reason empties the banner area.
     */
    public final void configureExpressAd(TTNativeExpressAd adObject, boolean hasAction) {
        if (hasAction) {
            List<FilterWord> words = adObject.getFilterWords();
            if (words != null && !words.isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
                dislikeDialog.setListener(new DislikeDialog.OnDislikeListener() {
                    @Override
                    public void onSelected(FilterWord selectedItem) {
                        mBannerView.removeAllViews();
                    }
                });
                adObject.setDislikeDialog(dislikeDialog);
            }
        } else {
            adObject.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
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

    /**
     * Finishing the host activity after starting the next screen means back does not return to
     * this result page.
     */
    public final void startSpeedTest() {
        Intent intent = new Intent(getContext(), SpeedTestActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    public final void startHwOptimize() {
        Intent intent = new Intent(getContext(), HWOptimizeActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Creates the TT loader used by loadTtExpressAd and loadTtRewardVideoAd.
     */
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        ttAdNative = AdSdkHelper.getAdManager().createAdNative(getContext());
    }

}
