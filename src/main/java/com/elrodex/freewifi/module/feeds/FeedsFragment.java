/*
 * Builds the feeds screen. On view setup it fetches the channel list with RxJava, creates one tab
 * and one FeedsChannelFragment per channel, and connects them to a ViewPager; it then starts four
 * Lottie tile animations and preloads a Fox ad. Taps on the tiles pass through onFeedsAd, which
 * starts a reward video, opens the preloaded Fox activity, or starts a full-screen ad. For reward
 * and full-screen ads, each tap picks the provider from a weighted JSON list in a StatConfig
 * custom property, and every ad is shown as soon as its load callback fires. TT loads use
 * adNative, which initData creates.
 */
package com.elrodex.freewifi.module.feeds;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.api.bean.WeightBean;
import com.elrodex.freewifi.api.bean.WuliFeedsChannel;
import com.elrodex.freewifi.api.bean.WuliResp;
import com.elrodex.freewifi.base.BaseNormalFragment;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.base.util.FoxBaseGsonUtil;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.lechuan.midunovel.view.video.bean.FoxResponseBean;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.stat.StatConfig;

import app.network.AdSdkHelper;
import app.network.ResourceUtil.DeviceInfo;
import app.network.ResourceUtil.TextKeys;
import app.network.ResourceUtil.UiStrings;
import app.network.NetworkClient;
import app.network.WuliApi;
import app.util2.ToastUtils;
import app.util2.Utils2;
import app.util2.Utils2.DeviceUtils;
import app.util2.Utils2.EventUtils;
import app.util2.Utils2.WeightUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class FeedsFragment extends BaseNormalFragment {

    /**
     * Created in loadFoxAd. openFoxAd does nothing while it is null.
     */
    public FoxCustomerTm foxCustomer;
    /**
     * The last Fox payload that parsed successfully. It supplies the activity URL that openFoxAd
     * opens and stays null until onReceiveAd parses a non-empty payload.
     */
    public FoxResponseBean.DataBean adData;

    public WuliApi api = NetworkClient.getInstance().getApi();

    public TTAdNative adNative;
    public TTRewardVideoAd rewardVideoAd;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public RewardVideoAD gdtRewardVideoAd;
    public UnifiedInterstitialAD interstitialAd;

    /**
     * Provider code: 1 routes to TT and 2 to GDT. Any other value makes the load method report the
     * generic event and load nothing. The value persists between calls, so if parsing the config
     * fails, the previous choice is reused.
     */
    public int rewardVideoType = 1;
    public int fullScreenVideoType = 1;

    @BindView(R.id.feeds_tab)
    public TabLayout feedsTab;
    @BindView(R.id.feeds_vp)
    public ViewPager feedsVP;

    @BindView(R.id.feeds_ad_1)
    public LottieAnimationView feedsAd1;
    @BindView(R.id.feeds_ad_2)
    public LottieAnimationView feedsAd2;
    @BindView(R.id.feeds_ad_3)
    public LottieAnimationView feedsAd3;
    @BindView(R.id.feeds_ad_4)
    public LottieAnimationView feedsAd4;

    @BindView(R.id.feeds_ad_title_1)
    public AppCompatTextView feedsAdTitle1;
    @BindView(R.id.feeds_ad_title_2)
    public AppCompatTextView feedsAdTitle2;
    @BindView(R.id.feeds_ad_title_3)
    public AppCompatTextView feedsAdTitle3;
    @BindView(R.id.feeds_ad_title_4)
    public AppCompatTextView feedsAdTitle4;

    /**
     * The server response replaces this list wholesale. fragments is a parallel list in which
     * index i belongs to channel i, and the pager adapter receives both lists.
     */
    public List<WuliFeedsChannel> channels = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public FeedsFragPagerAdapter pagerAdapter;
    /**
     * Kept so that onDestroyView can cancel the channel request before the bound views are
     * released.
     */
    private Disposable channelsDisposable;

    @Override
    public void initViews() {
        super.initViews();

        // Keeps up to three pages alive on each side of the current one, so moving between nearby
        // channels does not recreate their fragments.
        feedsVP.setOffscreenPageLimit(3);
        // The request runs on the io scheduler and the result arrives on the main thread, because
        // onNext changes the TabLayout and the ViewPager.
        channelsDisposable = api.getChannels().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WuliResp<WuliFeedsChannel>>() {
                    @Override
                    public void onNext(WuliResp<WuliFeedsChannel> response) {
                        // Only code 0 counts as success. Any other code leaves the pager without
                        // an adapter and shows no error.
                        if (response.code == 0) {
                            channels = response.data;
                            // Tabs and fragments are added in the same order, so tab i matches
                            // page i. For example, three channels give three tabs and three
                            // fragments at indices 0 to 2.
                            for (int i = 0; i < channels.size(); i++) {
                                TabLayout.Tab tab = feedsTab.newTab();
                                tab.setText(channels.get(i).name);
                                feedsTab.addTab(tab);
                                fragments.add(FeedsChannelFragment.newInstance(channels.get(i)));
                            }

                            // The adapter must be set before setupWithViewPager. That call clears
                            // the TabLayout and fills it again from the adapter, so the visible
                            // tab titles come from the adapter's page titles.
                            pagerAdapter = new FeedsFragPagerAdapter(getChildFragmentManager(), channels, fragments);
                            feedsVP.setAdapter(pagerAdapter);
                            feedsTab.setupWithViewPager(feedsVP);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(tag, "onError");
                    }

                    @Override
                    public void onComplete() {
                        Log.i(tag, "onComplete");
                    }
                });

        // The image folder is set before the animation so Lottie can resolve the images that
        // data.json refers to. The other three tiles repeat this same order.
        feedsAd1.setImageAssetsFolder("feeds_ad_1/images");
        feedsAd1.setAnimation("feeds_ad_1/data.json");
        feedsAd1.playAnimation();
        feedsAdTitle1.setText("红包到账");

        feedsAd2.setImageAssetsFolder("feeds_ad_2/images");
        feedsAd2.setAnimation("feeds_ad_2/data.json");
        feedsAd2.playAnimation();
        feedsAdTitle2.setText("任务中心");

        feedsAd3.setImageAssetsFolder("feeds_ad_3/images");
        feedsAd3.setAnimation("feeds_ad_3/data.json");
        feedsAd3.playAnimation();
        feedsAdTitle3.setText("签到零钱");

        feedsAd4.setImageAssetsFolder("feeds_ad_4/images");
        feedsAd4.setAnimation("feeds_ad_4/data.json");
        feedsAd4.playAnimation();
        feedsAdTitle4.setText("现金红包");

        // Starting the Fox load here gives it time to finish before tile 2 is tapped. Until it
        // does, openFoxAd has nothing to open.
        loadFoxAd();
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops a pending onNext from touching views after they are released. The
        // null check covers a view that is destroyed before initViews assigned the disposable.
        if (channelsDisposable != null) {
            channelsDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feeds;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Every TT load method uses this instance, so a TT tile tap before this line runs would
        // dereference null.
        adNative = AdSdkHelper.getAdManager().createAdNative(getContext());
    }

    @OnClick({
            R.id.feeds_ad_1,
            R.id.feeds_ad_2,
            R.id.feeds_ad_3,
            R.id.feeds_ad_4
    })
    public void onFeedsAd(View view) {
        // Tiles 1 and 3 share the reward video path, tile 2 opens the Fox activity, and tile 4
        // takes the full-screen path.
        if (view.getId() == R.id.feeds_ad_1) {
            loadRewardVideo();
        } else if (view.getId() == R.id.feeds_ad_2) {
            openFoxAd();
        } else if (view.getId() == R.id.feeds_ad_3) {
            loadRewardVideo();
        } else if (view.getId() == R.id.feeds_ad_4) {
            loadFullScreenVideo();
        }
    }

    public final void openFoxAd() {
        if (foxCustomer != null) {
            // Needs both a received payload and a non-empty activity URL. The click is reported to
            // foxCustomer before the activity opens.
            if (adData != null && !FoxBaseCommonUtils.isEmpty(adData.getActivityUrl())) {
                foxCustomer.adClicked();
                foxCustomer.openFoxActivity(adData.getActivityUrl());
            }
        }
    }

    public final void loadFullScreenVideo() {
        // Ad provider is picked by weight from the remote config: 1 = TT, 2 = GDT
        try {
            // Reads a JSON list of WeightBean, using the second argument as the default.
            // pickWeighted turns the list into a provider code. Any exception from reading,
            // parsing or picking is printed and swallowed, which leaves fullScreenVideoType
            // unchanged.
            String fullScreenConfigStr = StatConfig.getCustomProperty(TextKeys.retryText, TextKeys.doneText);
            ArrayList<WeightBean> fullScreenConfig = Utils2.gson.fromJson(fullScreenConfigStr, new TypeToken<ArrayList<WeightBean>>(){}.getType());
            fullScreenVideoType = WeightUtils.pickWeighted(fullScreenConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The generic event is reported on every call. A provider-specific event follows only for
        // codes 1 and 2.
        EventUtils.reportEvent(getContext(), "LOAD_FULLSCREEN_VIDEO_FEEDS");
        if (fullScreenVideoType == 1) {
            EventUtils.reportEvent(getContext(), "LOAD_FULLSCREEN_VIDEO_FEEDS_TT");
            loadTtFullScreenVideo();
        } else if (fullScreenVideoType == 2) {
            EventUtils.reportEvent(getContext(), "LOAD_FULLSCREEN_VIDEO_FEEDS_GDT");
            // Code 2 uses a GDT unified interstitial that is shown full screen, rather than a TT
            // full-screen video.
            loadInterstitialAd();
        }
    }

    public final void loadInterstitialAd() {
        // The previous interstitial is closed and destroyed before a replacement is built, so only
        // one instance is alive when the new listener starts receiving callbacks.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // The listener reaches the ad through the interstitialAd field, so that field must already
        // hold this instance when onADReceive fires.
        interstitialAd = new UnifiedInterstitialAD(getActivity(), UiStrings.shareText, UiStrings.resetText, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The ad is shown as soon as it arrives. The other callbacks are empty, so a no-ad
                // result or a close produces nothing visible.
                interstitialAd.showFullScreenAD(getActivity());
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

            }
        });

        new VideoOption.Builder();
        // The load starts only after the listener is attached through the constructor.
        interstitialAd.loadFullScreenAD();
    }

    public final void loadTtFullScreenVideo() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(UiStrings.agreementTitle)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A TT load error is only logged. The user sees no feedback.
                Log.i(tag, String.format("TT:onError-%d-%s", i, s));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The loaded ad is stored and then shown at once. Its interaction and download
                // listeners are empty, so closing, skipping or downloading has no effect here.
                fullScreenVideoAd = ttFullScreenVideoAd;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                ttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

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

                fullScreenVideoAd.showFullScreenVideoAd(getActivity());
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    public final void loadRewardVideo() {
        // Ad provider is picked by weight from the remote config: 1 = TT, 2 = GDT
        try {
            // Follows the same weighted selection as loadFullScreenVideo, but reads a different
            // pair of config keys. On any failure it keeps the previous rewardVideoType.
            String loadConfigStr = StatConfig.getCustomProperty(TextKeys.loadingText, TextKeys.emptyText);
            ArrayList<WeightBean> loadConfig = Utils2.gson.fromJson(loadConfigStr, new TypeToken<ArrayList<WeightBean>>(){}.getType());
            rewardVideoType = WeightUtils.pickWeighted(loadConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_FEEDS");
        if (rewardVideoType == 1) {
            EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_FEEDS_TT");
            loadTtRewardVideo();
        } else if (rewardVideoType == 2) {
            EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_FEEDS_GDT");
            loadGdtRewardVideo();
        }
    }

    public final void loadTtRewardVideo() {
        Log.i(tag, "TT - loadTTRewardVideo");
        // Requests a reward video with the device ID from DeviceUtils as the user ID, a reward
        // amount of 1, and deep links enabled.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(UiStrings.aboutTitle)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("开启任务奖励")
                .setRewardAmount(1)
                .setUserID(DeviceUtils.getDeviceId())
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag, String.format("TT:onError-%d, %s", i, s));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The reward listener is attached before showRewardVideoAd, so completion
                // callbacks from this showing are received.
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // Reaching the end of the video is reported as an event. onRewardVerify is
                        // empty, so this event is the only record kept here of a watched TT reward
                        // video.
                        EventUtils.reportEvent(getContext(), "TT_REWARD_VIDEO_FEEDS");
                    }

                    @Override
                    public void onVideoError() {
                        // Playback errors are only logged.
                        Log.e(tag, "TT:onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                rewardVideoAd.showRewardVideoAd(getActivity());
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    public final void loadGdtRewardVideo() {
        // A new GDT reward ad object is built on every call. The listener refers to it through the
        // gdtRewardVideoAd field, which this assignment sets before loadAD starts the request.
        gdtRewardVideoAd = new RewardVideoAD(getContext(), UiStrings.shareText, UiStrings.loginText, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // The ad is shown as soon as it has loaded. Reward and close callbacks are
                // ignored.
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
                // As with TT, finishing the video is the only event that gets reported.
                EventUtils.reportEvent(getContext(), "GDT_REWARD_VIDEO_FEEDS");
            }

            @Override
            public void onADClose() {
            }

            @Override
            public void onError(AdError adError) {
                // The GDT error message is logged, and nothing else happens.
                Log.i(tag, "GDT - onError " + adError.getErrorMsg());
            }
        });
        gdtRewardVideoAd.loadAD();
    }

    public final void loadFoxAd() {
        // A fresh FoxCustomerTm replaces any earlier one. The listener is attached before loadAd
        // runs, so the receive callback is not missed.
        foxCustomer = new FoxCustomerTm(getContext());
        foxCustomer.setAdListener(new FoxNsTmListener() {
            @Override
            public void onFailedToReceiveAd() {
                Log.e(tag, "onFailedToReceiveAd");
            }

            @Override
            public void onAdActivityClose(String toastText) {
                Log.d(tag, "onAdActivityClose" + toastText);
                // A toast appears only when the close text is non-empty.
                if (!FoxBaseCommonUtils.isEmpty(toastText)) {
                    ToastUtils.show(toastText);
                }
            }

            @Override
            public void onReceiveAd(String s) {
                Log.d(tag, "onReceiveAd:" + s);
                if (!FoxBaseCommonUtils.isEmpty(s)) {
                    // adData is replaced only when parsing yields a non-null bean, so an
                    // unparseable payload keeps the previous data. adExposed is reported for every
                    // non-empty payload, even one that failed to parse.
                    FoxResponseBean.DataBean responseBean = FoxBaseGsonUtil.GsonToBean(s, FoxResponseBean.DataBean.class);
                    if (responseBean != null) {
                        adData = responseBean;
                    }
                    foxCustomer.adExposed();
                }
            }
        });

        if (foxCustomer != null) {
            foxCustomer.loadAd(UiStrings.pageCode, DeviceInfo.getDeviceId());
        }
    }
}
