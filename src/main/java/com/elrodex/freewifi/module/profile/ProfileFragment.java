/*
 * Builds the profile tab: four animated promo tiles, a row of tool shortcuts, and a banner slot
 * filled by one of two ad providers. During view setup the tiles get their Lottie animations and
 * captions. A Fox ad is then requested, and the banner provider is chosen by a weighted pick from
 * a remote custom property, keeping the previous choice (initially TT) if parsing fails. Tapping
 * tile two or three repeats that weighted choice for a reward video, which plays as soon as it
 * loads. State passes between callbacks through fields: ttAdNative from initData feeds both TT
 * loaders, foxBean from the Fox callback gates the first tile, and profileBanner holds one banner
 * view after each insertion.
 */
package com.elrodex.freewifi.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.reflect.TypeToken;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.api.bean.WeightBean;
import com.elrodex.freewifi.base.BaseNormalFragment;
import com.elrodex.freewifi.module.boost.WifiBoostActivity;
import com.elrodex.freewifi.module.misc.CMGameActivity;
import com.elrodex.freewifi.module.opt.HWOptimizeActivity;
import com.elrodex.freewifi.module.setting.InAppBrowserActivity;
import com.elrodex.freewifi.module.setting.SettingActivity;
import com.elrodex.freewifi.module.speed.SpeedTestActivity;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.base.util.FoxBaseGsonUtil;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.lechuan.midunovel.view.video.bean.FoxResponseBean;
import com.qq.e.ads.cfg.VideoOption;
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

public class ProfileFragment extends BaseNormalFragment {

    @BindView(R.id.profile_banner)
    public FrameLayout profileBanner;
    @BindView(R.id.feeds_ad_title_1)
    public AppCompatTextView feedsAdTitle1;
    @BindView(R.id.feeds_ad_title_2)
    public AppCompatTextView feedsAdTitle2;
    @BindView(R.id.feeds_ad_title_3)
    public AppCompatTextView feedsAdTitle3;
    @BindView(R.id.feeds_ad_title_4)
    public AppCompatTextView feedsAdTitle4;
    @BindView(R.id.feeds_ad_1)
    public LottieAnimationView feedsAd1;
    @BindView(R.id.feeds_ad_2)
    public LottieAnimationView feedsAd2;
    @BindView(R.id.feeds_ad_3)
    public LottieAnimationView feedsAd3;
    @BindView(R.id.feeds_ad_4)
    public LottieAnimationView feedsAd4;

    /**
     * Provider code for the banner: 1 loads TT and 2 loads GDT, while any other value loads
     * nothing. It keeps its last value when the remote weights can't be parsed, so a first failed
     * parse falls back to TT.
     */
    public int bannerAdType = 1;
    /**
     * Provider code for the reward video, with the same 1/2 meaning and the same fallback as
     * bannerAdType.
     */
    public int rewardAdType = 1;
    /**
     * Created in initData. loadTtBanner and loadTtRewardVideo dereference it, so it must be set
     * before either of them runs.
     */
    public TTAdNative ttAdNative;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    /**
     * Tile one opens the Fox activity. Tiles two and three both start a reward video, and tile
     * four opens a fixed page in the in-app browser.
     */
    @OnClick({R.id.feeds_ad_1, R.id.feeds_ad_2, R.id.feeds_ad_3, R.id.feeds_ad_4})
    public void onFeedsAd(View view) {
        if (view.getId() == R.id.feeds_ad_1) {
            // The Fox tile does nothing until loadFoxAd has built the client and onReceiveAd has
            // stored a bean with a non-empty activity URL. A tap before the ad arrives is silently
            // ignored.
            if (foxCustomerTm != null) {
                if (foxBean == null || FoxBaseCommonUtils.isEmpty(foxBean.getActivityUrl())) {
                    return;
                }
                // The click is reported to the Fox client before the activity is opened with the
                // stored URL.
                foxCustomerTm.adClicked();
                foxCustomerTm.openFoxActivity(foxBean.getActivityUrl());
            }
        } else if (view.getId() == R.id.feeds_ad_2) {
            // Each tap re-runs the weighted provider pick and loads a fresh video. Nothing is
            // cached between taps.
            loadRewardVideo();
        } else if (view.getId() == R.id.feeds_ad_3) {
            loadRewardVideo();
        } else if (view.getId() == R.id.feeds_ad_4) {
            InAppBrowserActivity.enter(getContext(), "https://interaction.clotfun.online/horse?appkey=YOUR_APP_KEY&adSpaceKey=YOUR_AD_SPACE_KEY&from=H5&1=1");
        }
    }

    /**
     * Maps each shortcut icon to its screen. The two buttons open web pages in
     * InAppBrowserActivity, one taking its URL from ResourceUtil and the other a fixed address.
     */
    @OnClick({R.id.iv_notification, R.id.iv_speed_check, R.id.iv_repair, R.id.iv_performance, R.id.iv_antivirus, R.id.btn_record, R.id.btn_bill})
    public void onUserAction(View view) {
        if (view.getId() == R.id.iv_notification) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (view.getId() == R.id.iv_speed_check) {
            startActivity(new Intent(getContext(), SpeedTestActivity.class));
        } else if (view.getId() == R.id.iv_repair) {
            startActivity(new Intent(getContext(), CMGameActivity.class));
        } else if (view.getId() == R.id.iv_performance) {
            startActivity(new Intent(getContext(), HWOptimizeActivity.class));
        } else if (view.getId() == R.id.iv_antivirus) {
            startActivity(new Intent(getContext(), WifiBoostActivity.class));
        } else if (view.getId() == R.id.btn_record) {
            InAppBrowserActivity.enter(getContext(), ResourceUtil.UiStrings.closeText);
        } else if (view.getId() == R.id.btn_bill) {
            InAppBrowserActivity.enter(getContext(), "https://m.10010.com/scaffold-show/T-common?channel=9999&p=51&c=540&u=YOUR_USER_TOKEN&s=03&sceneFlag=03");
        }
    }


    @Override
    public void initViews() {
        super.initViews();

        // The image folder is set before the animation so that images referenced by the JSON
        // composition resolve from that asset folder. The same three-step order repeats for each
        // tile.
        feedsAd1.setImageAssetsFolder("profile_ad_1/images");
        feedsAd1.setAnimation("profile_ad_1/data.json");
        feedsAd1.playAnimation();
        feedsAdTitle1.setText("888红包");

        feedsAd2.setImageAssetsFolder("profile_ad_2/images");
        feedsAd2.setAnimation("profile_ad_2/data.json");
        feedsAd2.playAnimation();
        feedsAdTitle2.setText("百宝箱");

        feedsAd3.setImageAssetsFolder("profile_ad_3/images");
        feedsAd3.setAnimation("profile_ad_3/data.json");
        feedsAd3.playAnimation();
        feedsAdTitle3.setText("快速赚钱");

        feedsAd4.setImageAssetsFolder("profile_ad_4/images");
        feedsAd4.setAnimation("profile_ad_4/data.json");
        feedsAd4.playAnimation();
        feedsAdTitle4.setText("100%中奖");

        // 加载Fox广告
        loadFoxAd();

        // 加载BANNER广告
        loadBannerAd();

    }

    /**
     * Reads a weight list from the remote custom property, falling back to the given default key
     * value, and picks a provider code from it. Any exception during lookup, parsing or picking is
     * only printed, and the previous bannerAdType stays in force.
     */
    public final void loadBannerAd() {
        try {
            String assignText = StatConfig.getCustomProperty(ResourceUtil.TextKeys.buttonText, ResourceUtil.TextKeys.cancelText);
            ArrayList<WeightBean> list = Utils2.gson.fromJson(assignText, new TypeToken<ArrayList<WeightBean>>() {
            }.getType());
            this.bannerAdType = Utils2.WeightUtils.pickWeighted(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The generic event is reported before the branch, so it is counted even when the picked
        // code is neither 1 nor 2 and no ad loads.
        Utils2.EventUtils.reportEvent(getContext(), "PROFILE_NATIVE_EXPRESS");
        if (bannerAdType == 1) {
            Utils2.EventUtils.reportEvent(getContext(), "PROFILE_NATIVE_EXPRESS_TT");
            loadTtBanner();
        } else if (bannerAdType == 2) {
            Utils2.EventUtils.reportEvent(getContext(), "PROFILE_NATIVE_EXPRESS_GDT");
            loadGdtBanner();
        }
    }

    /**
     * Same weighted selection as loadBannerAd but with its own property key and the rewardAdType
     * field. The chosen loader then both loads and immediately shows the video.
     */
    public final void loadRewardVideo() {
        try {
            String assignText = StatConfig.getCustomProperty(ResourceUtil.TextKeys.loadingText, ResourceUtil.TextKeys.emptyText);
            ArrayList<WeightBean> list = Utils2.gson.fromJson(assignText, new TypeToken<ArrayList<WeightBean>>() {
            }.getType());
            this.rewardAdType = Utils2.WeightUtils.pickWeighted(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_PROFILE");
        if (rewardAdType == 1) {
            Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_PROFILE_TT");
            loadTtRewardVideo();
        } else if (rewardAdType == 2) {
            Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_PROFILE_GDT");
            loadGdtRewardVideo();
        }
    }

    /**
     * The container is cleared first, so an old banner disappears while the new request is
     * pending. It stays empty if the request fails.
     */
    public final void loadTtBanner() {
        profileBanner.removeAllViews();

        // 计算布局宽度
        float bannerWidth = Utils2.DeviceUtils.getScreenWidthDp() - 40.f;
        // Width is the screen width in dp minus 40. For example, a 360 dp screen asks for a 320 dp
        // wide express view, with height passed as 0.
        Log.i(tag, String.format("banner width:%f", bannerWidth));

        AdSlot adSlot = new AdSlot.Builder().setCodeId(ResourceUtil.UiStrings.aboutTitle).setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(tag, "TT:onError" + i + "|" + s);
                profileBanner.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result leaves the container empty, since it was already cleared
                // before the request.
                if (list == null || list.size() == 0) {
                    return;
                }
                Log.i(tag, "TT:onNativeExpressAdLoad" + list.size());
                // Only the first ad is used, as one was requested. The interaction listener is
                // bound before render() so that onRenderSuccess can insert the view.
                ttExpressAd = list.get(0);
                bindExpressAd(ttExpressAd);
                // The load time is recorded just before rendering, so onRenderFail can log the
                // elapsed milliseconds. A failure 1500 ms later logs "render fail:1500".
                lastLoadTime = System.currentTimeMillis();
                ttExpressAd.render();
            }
        });
    }

    /**
     * Holds the most recently loaded TT reward video. Each load replaces it.
     */
    public TTRewardVideoAd ttRewardVideoAd;

    /**
     * Requests a portrait-sized reward video tagged with the device id as user id. It is shown the
     * moment it loads, with no separate show step.
     */
    public final void loadTtRewardVideo() {
        Log.i(tag, "TT - loadTTRewardVideo");
        AdSlot adSlot = new AdSlot.Builder().setCodeId(ResourceUtil.UiStrings.feedbackTitle)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("开启任务奖励")
                .setRewardAmount(1)
                .setUserID(Utils2.DeviceUtils.getDeviceId())
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag, String.format("TT:onError-%d, %s", i, s));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                ProfileFragment.this.ttRewardVideoAd = ttRewardVideoAd;

                ProfileFragment.this.ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    // Completion is the only interaction that is reported. Show, click, close,
                    // skip and reward verification are ignored.
                    @Override
                    public void onVideoComplete() {
                        Utils2.EventUtils.reportEvent(getContext(), "TT_REWARD_VIDEO_PROFILE");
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
                // The video is shown on the hosting activity right inside the load callback.
                ProfileFragment.this.ttRewardVideoAd.showRewardVideoAd(getActivity());
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * The GDT loader object is rebuilt on every loadGdtBanner call.
     */
    public NativeExpressAD gdtExpressAd;
    /**
     * The GDT banner view currently in the container. It is destroyed before being replaced, so
     * only one GDT view stays alive.
     */
    public NativeExpressADView expressAdView;

    public final void loadGdtBanner() {
        // Full width with automatic height, letting the SDK size the banner to the container.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        this.gdtExpressAd = new NativeExpressAD(getContext(), adSize, ResourceUtil.UiStrings.shareText, ResourceUtil.UiStrings.registerText, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.i(tag, "GDT:onADLoaded");
                if (expressAdView != null) {
                    expressAdView.destroy();
                }
                // Up to three ads are requested through loadAD(3), but only the first view is
                // rendered and shown.
                expressAdView = list.get(0);
                expressAdView.render();

                // Any existing child is removed before adding, so the container ends with exactly
                // this view and is made visible.
                if (profileBanner.getChildCount() > 0) {
                    profileBanner.removeAllViews();
                }
                profileBanner.addView(expressAdView);
                profileBanner.setVisibility(View.VISIBLE);

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.i(tag, "GDT:onRenderSuccess");
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.i(tag, "GDT:onRenderFail");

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

            @Override
            public void onNoAD(AdError adError) {
                Log.e(tag, String.format("GDT:onNoAD-%d-%s", adError.getErrorCode(), adError.getErrorMsg()));
            }
        });
        // Video creatives autoplay only on Wi-Fi and start muted.
        this.gdtExpressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        this.gdtExpressAd.loadAD(3);
    }

    /**
     * Holds the GDT reward video so that onADLoad can show it.
     */
    public RewardVideoAD gdtRewardVideoAd;
    /**
     * Created anew by each loadFoxAd call. onFeedsAd uses it for click reporting and opening the
     * activity.
     */
    public FoxCustomerTm foxCustomerTm;
    /**
     * Last successfully parsed Fox ad data. A later response that fails to parse leaves the
     * earlier bean in place.
     */
    public FoxResponseBean.DataBean foxBean;

    /**
     * The reward video is constructed with its listener and loaded. onADLoad shows it straight
     * away, and only video completion is reported as an event.
     */
    public final void loadGdtRewardVideo() {
        this.gdtRewardVideoAd = new RewardVideoAD(getContext(), ResourceUtil.UiStrings.shareText, ResourceUtil.UiStrings.loginText, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                gdtRewardVideoAd.showAD();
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
                Utils2.EventUtils.reportEvent(getContext(), "GDT_REWARD_VIDEO_PROFILE");
            }

            @Override
            public void onADClose() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onError(AdError adError) {
                Log.i(tag, "GDT - onError " + adError.getErrorMsg());
            }
        });
        this.gdtRewardVideoAd.loadAD();
    }

    public final void loadFoxAd() {
        foxCustomerTm = new FoxCustomerTm(getContext());
        foxCustomerTm.setAdListener(new FoxNsTmListener() {

            @Override
            public void onAdActivityClose(String s) {
                Log.d(tag, "onAdActivityClose" + s);
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d(tag, "onFailedToReceiveAd");
            }

            @Override
            public void onReceiveAd(String s) {
                Log.d(tag, "onReceiveAd:" + s);
                if (!FoxBaseCommonUtils.isEmpty(s)) {
                    FoxResponseBean.DataBean adResponseBean = FoxBaseGsonUtil.GsonToBean(s, FoxResponseBean.DataBean.class);
                    if (adResponseBean != null) {
                        foxBean = adResponseBean;
                    }
                    foxCustomerTm.adExposed();
                }
            }
        });
        if (null != foxCustomerTm) {
            //广告位id和用户在应用内的唯一标识
            foxCustomerTm.loadAd(343093, Utils2.DeviceUtils.getDeviceId());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ttAdNative = AdSdkHelper.getAdManager().createAdNative(getContext());
    }

    /**
     * Timestamp in milliseconds of the last TT banner render request. It is used only in the
     * render-failure log.
     */
    public long lastLoadTime = 0;
    /**
     * The TT banner currently bound and rendered.
     */
    public TTNativeExpressAd ttExpressAd;
    /**
     * Set true on the first download progress callback of a bound TT ad. Nothing in this class
     * resets it.
     */
    public boolean downloadStarted = false;

    /**
     * Wires rendering so that a successful render replaces the container's contents with the ad
     * view. It then attaches the custom dislike dialog and, for ads of interaction type 4 only, a
     * download listener.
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
                Log.e(tag, "render fail:" + (System.currentTimeMillis() - lastLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.i(tag, "TT:onRenderSuccess");
                // The container is cleared again at render time because another banner may have
                // been added since the load started.
                profileBanner.removeAllViews();
                profileBanner.addView(view);
            }
        });
        configureDislike(ad, true);
        // Ads of any other interaction type return here, keeping the render listener and dislike
        // setup but getting no download listener.
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
     * With isCustomDislike true, a DislikeDialog is built from the ad's filter words. If there are
     * no filter words it returns without attaching any dislike handling, and does not fall back to
     * the default callback. With false, the SDK's default dislike popup on the hosting activity is
     * used.
     */
    public final void configureDislike(TTNativeExpressAd ttNativeExpressAd, boolean isCustomDislike) {
        if (isCustomDislike) {
            //使用自定义样式
            List<FilterWord> words = ttNativeExpressAd.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(this.getContext(), words);
            dislikeDialog.setListener(new DislikeDialog.OnDislikeListener() {

                @Override
                public void onSelected(FilterWord filterWord) {
                    // Picking any filter word removes the banner from the container.
                    profileBanner.removeAllViews();
                }
            });
            ttNativeExpressAd.setDislikeDialog(dislikeDialog);
            return;
        }

        //使用默认个性化模板中默认dislike弹出样式
        ttNativeExpressAd.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                // A selection in the default popup clears the banner too, while cancelling leaves
                // it in place.
                profileBanner.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

}
