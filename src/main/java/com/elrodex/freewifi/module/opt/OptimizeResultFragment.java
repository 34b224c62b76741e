/*
 * Shows the screen after an optimization run: a title, a summary line with a random percentage, a
 * banner ad and two buttons. Remote settings read through StatConfig decide two things. They
 * choose which ad network fills the banner, TT or GDT. They also decide whether tapping the
 * speed-test button first plays a reward video from one of those networks. The banner starts
 * loading from initViews, while a reward video is requested only from the button handler; its
 * close callback then opens SpeedTestActivity. Loaded ads, the banner timestamp and the download
 * flag live in fields shared by the callbacks, and static helpers at the end read or write them
 * from outside the instance.
 */
package com.elrodex.freewifi.module.opt;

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

/**
 * 优化结果界面
 */
public class OptimizeResultFragment extends BaseNormalFragment {

    /**
     * Set by OptimizeResultFragment_ViewBinding from the layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.toolbar_title)
    public AppCompatTextView mTitle;
    @BindView(R.id.optimize_summary_text)
    public AppCompatTextView optimizeSummary;
    @BindView(R.id.flContainer)
    public FrameLayout mBannerView;

    //TT
    public TTAdNative adNative;
    /**
     * Holds the first ad from the latest TT banner load; rewardVideoAd holds the latest TT reward
     * video.
     */
    public TTNativeExpressAd expressAd;
    public TTRewardVideoAd rewardVideoAd;
    //GDT
    public NativeExpressAD nativeExpressAd;
    /**
     * Keeps the GDT banner view now on screen so the next load can destroy it before replacing it;
     * gdtRewardVideoAd is read inside its own listener.
     */
    public NativeExpressADView expressAdView;
    public RewardVideoAD gdtRewardVideoAd;

    /**
     * Both strategies start at 1 (TT) and keep their previous value when the remote setting can't
     * be read or parsed; 2 selects GDT, and any other value loads no ad.
     */
    public int bannerStrategy = 1 , rewardVideoStrategy = 1;
    /**
     * Set just before a TT banner is rendered; onRenderFail logs the milliseconds elapsed since
     * then.
     */
    public long lastBannerTime = 0;
    /**
     * Becomes true on the first download progress report of a TT banner ad and is not reset
     * anywhere in this class.
     */
    public boolean downloadActive = false;

    /**
     * Finish closes the host activity; the speed-test button either starts the test directly or
     * first plays a reward video.
     */
    @OnClick({R.id.btn_finish, R.id.btn_speedTest})
    public void onResultAction(View v) {
        if (v.getId() == R.id.btn_finish) {
            getActivity().finish();
        } else if (v.getId() == R.id.btn_speedTest) {
            // On this path the speed test is not started here; the reward video's close callback
            // starts it instead.
            if (shouldShowRewardVideo()){//加载激励视频策略
                loadRewardVideoStrategy();
            } else {//开始网速测试
                startSpeedTest();
            }
        }
    }

    /**
     * 开始网速测试
     */
    public final void startSpeedTest() {
        startActivity(new Intent(getContext(), SpeedTestActivity.class));
        // Finishing the host right after launching means leaving the speed test does not return to
        // this result screen.
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.boost_result;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitle.setText(R.string.boost_result_title);
        // The figure is not measured: nextInt(30) gives 0 to 29, so the text shows 10% to 39%,
        // e.g. nextInt returning 5 gives 15%; %% prints a literal percent sign.
        optimizeSummary.setText(String.format("综合性能提升%d%%", 10 + Utils2.random.nextInt(30)));
        // Banner loading starts as soon as the views are set; the TT branch uses adNative, which
        // initData creates.
        loadBannerStrategy();
    }

    /**
     * 加载Banner策略
     */
    public final void loadBannerStrategy() {
        //读取远程配置
        try {
            // The property is parsed as a JSON array of WeightBean; any exception while reading,
            // parsing or picking is caught and leaves bannerStrategy as it was.
            String text = StatConfig.getCustomProperty(ResourceUtil.TextKeys.buttonText,
                    ResourceUtil.TextKeys.cancelText);
            ArrayList<WeightBean> list = Utils2.gson.fromJson(text, new TypeToken<ArrayList<WeightBean>>() {
            }.getType());
            // The number pickWeighted returns is compared with 1 and 2 below to choose the
            // network.
            bannerStrategy = Utils2.WeightUtils.pickWeighted(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载Banner广告
        if (bannerStrategy == 1) {
            loadTtBanner();
        } else if (bannerStrategy == 2) {
            loadGdtBannerAd();
        }
    }

    /**
     * 加载激励视频策略
     */
    public final void loadRewardVideoStrategy() {
        try {
            // Same pattern as the banner with its own property; an exception leaves
            // rewardVideoStrategy unchanged, so the last chosen network (initially TT) is used.
            String text = StatConfig.getCustomProperty(ResourceUtil.TextKeys.loadingText,
                    ResourceUtil.TextKeys.emptyText);
            ArrayList<WeightBean> list = Utils2.gson.fromJson(text, new TypeToken<ArrayList<WeightBean>>() {
            }.getType());
            rewardVideoStrategy = Utils2.WeightUtils.pickWeighted(list);
        } catch (Exception e){
            e.printStackTrace();
        }

        // The general event is sent on every call; a second event names the network, and for a
        // strategy other than 1 or 2 only the general event goes out and no video loads.
        Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_OPTIMIZE");

        if (rewardVideoStrategy == 1) {//加载头条激励视频
            Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_OPTIMIZE_TT");
            loadTtRewardVideo();
        } else if (rewardVideoStrategy == 2) {//加载广点通激励视频
            Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_OPTIMIZE_GDT");
            loadGdtRewardVideo();
        }
    }

    //TT =======================================================

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Creates the TT loader that loadTtBanner and loadTtRewardVideo both call, so it must be
        // set before either runs.
        adNative = AdSdkHelper.getAdManager().createAdNative(getContext());
    }

    /**
     * 加载TT/Banner
     */
    public final void loadTtBanner() {
        // Clears any banner left from an earlier load before requesting a new one.
        mBannerView.removeAllViews();
        // Requested width in dp is the screen width minus 40, e.g. a 360 dp wide screen asks for a
        // 320 dp wide ad.
        float expressViewWidth = Utils2.DeviceUtils.getScreenWidthDp() - 40;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.feedbackTitle)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0) // 期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        // 请求广告
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request empties the container so no stale banner stays visible.
                mBannerView.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the container as it is; otherwise only the first ad
                // is used.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                expressAd = ads.get(0);
                // Listeners are attached before render so the render callbacks, which insert the
                // view, reach them.
                bindExpressAd(expressAd);
                // Taken right before render; onRenderFail subtracts it to log how long rendering
                // ran before failing.
                lastBannerTime = System.currentTimeMillis();
                expressAd.render();
            }
        });
    }

    /**
     * 注册监听，添加Banner广告
     * @param    ad  广告信息
     */
    public final void bindExpressAd(TTNativeExpressAd ad) {
        //注册监听
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:" + (System.currentTimeMillis() - lastBannerTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                mBannerView.removeAllViews();
                // The rendered view replaces whatever the container held, so only one banner is
                // shown at a time.
                mBannerView.addView(view);
            }
        });
        // Banners always get the custom dislike dialog.
        setupDislike(ad, true);
        //设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Reached only for ads whose interaction type is download; other ads returned just above.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first progress callback changes state; later ones leave the flag true.
                if (!downloadActive) {
                    downloadActive = true;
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
     * 注册Dislike监听
     *
     * @param ad 广告信息
     * @param customDislike 是否使用自定义样式
     */
    public final void setupDislike(TTNativeExpressAd ad, boolean customDislike) {
        // With customDislike the ad's filter words feed a DislikeDialog; if there are none, the
        // method returns and the ad gets neither that dialog nor the default callback.
        if (customDislike) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setListener(new DislikeDialog.OnDislikeListener() {
                @Override
                public void onSelected(FilterWord filterWord) {
                    // Picking any reason removes the banner from the container.
                    mBannerView.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    // Same effect in the default style: the chosen position and value are ignored
                    // and the banner is removed.
                    mBannerView.removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 加载TT/激励视频
     */
    public final void loadTtRewardVideo() {
        // The request asks for a vertical video with up to 3 ads, keyed to this device id; only
        // the ad passed to onRewardVideoAdLoad is used.
        Log.i(tag, "TT - loadTTRewardVideo");

        // 设置Ad类型
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.aboutTitle)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("开启任务奖励") // 奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(Utils2.DeviceUtils.getDeviceId())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged; nothing else happens on this path.
                Log.e(tag, String.format("TT:onError-%d, %s", code, message));
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告素材加载到的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is kept in a field and shown at once on load, without waiting for
                // onRewardVideoCached.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Closing the video opens the speed test and finishes the host activity.
                        startSpeedTest();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Reported only when the video plays to the end.
                        Utils2.EventUtils.reportEvent(getContext(), "TT_REWARD_VIDEO_OPTIMIZE");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(getVideoErrorTag(OptimizeResultFragment.this), "TT:onVideoError");
                    }

                    /**
                     * 奖励验证回调
                     * @param verified 视频验证是否奖励
                     * @param amount 奖励的数量
                     * @param rewardName 奖励的名称
                     */
                    @Override
                    public void onRewardVerify(boolean verified, int amount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                rewardVideoAd.showRewardVideoAd(getActivity());
            }
        });
    }

    //GDT =============================

    /**
     * 加载GDT/Banner
     */
    public final void loadGdtBannerAd() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 宽度占满，高度自适应
        // The GDT banner is built from two ResourceUtil strings; the first is also passed to the
        // GDT reward video.
        nativeExpressAd = new NativeExpressAD(getContext(), adSize, ResourceUtil.UiStrings.shareText,
                ResourceUtil.UiStrings.registerText, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i(getLoadedTag(OptimizeResultFragment.this), "GDT:onADLoaded");
                // On a refresh the previous view is destroyed before the field points at the new
                // one, so only one view is kept alive.
                if (expressAdView != null) {
                    expressAdView.destroy(); //刷新时销毁不再使用的NativeExpressADView
                }
                // Only the first view of the list is shown.
                expressAdView = adList.get(0);
                expressAdView.render();
                // The container is emptied so the new view is its only child, then made visible.
                if (mBannerView.getChildCount() > 0) {
                    mBannerView.removeAllViews();
                }
                mBannerView.addView(expressAdView);
                mBannerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.i(getRenderFailTag(OptimizeResultFragment.this), "GDT:onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.i(getRenderSuccessTag(OptimizeResultFragment.this), "GDT:onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.i(getExposureTag(OptimizeResultFragment.this), "GDT:onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.i(getClickTag(OptimizeResultFragment.this), "GDT:onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i(getClosedTag(OptimizeResultFragment.this), "GDT:onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.i(getLeftAppTag(OptimizeResultFragment.this), "GDT:onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.i(getOpenOverlayTag(OptimizeResultFragment.this), "GDT:onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.i(getCloseOverlayTag(OptimizeResultFragment.this), "GDT:onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(getNoAdTag(OptimizeResultFragment.this), "GDT:onNoAD");
            }
        });
        // Requests one ad; the listener above handles the result.
        nativeExpressAd.loadAD(1);
    }

    /**
     * 加载GDT/激励视频
     */
    public final void loadGdtRewardVideo() {
        // The listener reads gdtRewardVideoAd, which is assigned here before loadAD is called, so
        // onADLoad finds it set.
        gdtRewardVideoAd = new RewardVideoAD(getContext(), ResourceUtil.UiStrings.shareText,
                ResourceUtil.UiStrings.loginText, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Shows the video as soon as it loads, without waiting for onVideoCached.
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
                Utils2.EventUtils.reportEvent(getContext(), "GDT_REWARD_VIDEO_OPTIMIZE");
            }

            @Override
            public void onADClose() {
                // As on the TT path, closing the video leads on to the speed test and finishes the
                // host.
                startSpeedTest();
            }

            @Override
            public void onError(AdError adError) {
                // Errors are only logged.
                Log.i(getGdtErrorTag(OptimizeResultFragment.this), "GDT - onError " + adError.getErrorMsg());
            }
        });
        gdtRewardVideoAd.loadAD();
    }

    /**
     * 判断是否显示激励视频
     */
    public final boolean shouldShowRewardVideo() {
        //读取远程配置，读取失败时不显示
        try {
            String value = StatConfig.getCustomProperty(ResourceUtil.TextKeys.infoText,
                    ResourceUtil.TextKeys.noticeText);
            // The value is parsed as a single RateBean; a null value parses to null, and the
            // exception from calling isEnable on it is caught, giving false.
            RateBean bean = Utils2.gson.fromJson(value, new TypeToken<RateBean>() {
            }.getType());
            // Fires with probability rate when enabled: Math.random() is in [0, 1), so a rate of
            // 0.3 shows a video on about 30% of taps, 0 never, and 1 or more always.
            return bean.isEnable() && Math.random() < bean.getRate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each get…Tag helper returns the fragment's inherited tag field, so the ad callbacks log
     * under the fragment's tag.
     */
    public static String getClickTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getLeftAppTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getOpenOverlayTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getCloseOverlayTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getVideoErrorTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getClosedTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getExposureTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getRenderSuccessTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getRenderFailTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getLoadedTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getGdtErrorTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getNoAdTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }

    public static String getTtErrorTag(OptimizeResultFragment outerClass) {
        return outerClass.tag;
    }
    /**
     * Static accessors that read a field, forward to an instance method, or assign a field and
     * return the value assigned, e.g. setDownloadActive(f, true) stores and returns true.
     */
    public static TTNativeExpressAd getExpressAd(OptimizeResultFragment outerClass) {
        return outerClass.expressAd;
    }

    public static void bindExpressAd(OptimizeResultFragment outerClass, TTNativeExpressAd ad) {
        outerClass.bindExpressAd(ad);
    }

    public static TTRewardVideoAd getRewardVideoAd(OptimizeResultFragment outerClass) {
        return outerClass.rewardVideoAd;
    }

    public static void callStartSpeedTest(OptimizeResultFragment outerClass) {
        outerClass.startSpeedTest();
    }

    public static RewardVideoAD getGdtRewardVideoAd(OptimizeResultFragment outerClass) {
        return outerClass.gdtRewardVideoAd;
    }

    public static long getLastBannerTime(OptimizeResultFragment outerClass) {
        return outerClass.lastBannerTime;
    }

    public static boolean isDownloadActive(OptimizeResultFragment outerClass) {
        return outerClass.downloadActive;
    }

    public static NativeExpressADView getExpressAdView(OptimizeResultFragment outerClass) {
        return outerClass.expressAdView;
    }

    public static TTNativeExpressAd setExpressAd(OptimizeResultFragment outerClass, TTNativeExpressAd parameter) {
        return outerClass.expressAd = parameter;
    }

    public static TTRewardVideoAd setRewardVideoAd(OptimizeResultFragment outerClass, TTRewardVideoAd parameter) {
        return outerClass.rewardVideoAd = parameter;
    }

    public static long setLastBannerTime(OptimizeResultFragment outerClass, long parameter) {
        return outerClass.lastBannerTime = parameter;
    }

    public static boolean setDownloadActive(OptimizeResultFragment outerClass, boolean parameter) {
        return outerClass.downloadActive = parameter;
    }

    public static NativeExpressADView setExpressAdView(OptimizeResultFragment outerClass, NativeExpressADView parameter) {
        return outerClass.expressAdView = parameter;
    }
}
