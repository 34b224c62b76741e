/*
 * Manages one GDT rewarded video: loading it, showing it while it has not expired, and forwarding
 * its lifecycle to a caller's RewardCallback while reporting each step. The RewardVideoAD and its
 * listener are built on the first loadAd with valid ids and reused afterwards, so later loadAd
 * calls only refresh the fields used for reporting and reloading and request a new video on the
 * same object. show stores the callback the listener reads, and both a failed show and a closed ad
 * trigger reloadAd with the last ids.
 */
package app.ads.gdt;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import app.ad.RewardCallback;
import app.stats.AdActionReport;

/**
 * AD_EXPOSURE_TYPE = 6;//广告曝光数据
 * AD_CLICKED_TYPE = 2;//广告点击数据
 * AD_PLAY_VIDEO_TYPE = 3;//播放视频请求次数
 * AD_PLAY_FAILED_TYPE = 4;//播放视频失败次数
 * AD_VIDEO_CLOSE_TYPE = 20;//激励视频关闭
 * AD_PLAY_COMPLETE = 22;//激励视频完成
 * AD_VIDEO_REWARD = 23;//激励视频奖励
 * AD_REQ_FAILED = 21;//广告请求失败数据
 * AD_VIDEO_SHOW = 1;//广告显示次数
 */

public class GdtRewardAd{

    private RewardVideoAD rewardVideoAD;
    /**
     * Set by show and read by the SDK listener; it stays null until the first show, so earlier
     * callbacks only report.
     */
    private RewardCallback listener;
    private String adPostId;
    private String gameId;
    private String gameName;
    private String appId; // 优量汇的媒体 ID
    private Activity activity;

    public GdtRewardAd(Activity mActivity) {
        this.activity = mActivity;
    }

    private void reloadAd() {
        loadAd(appId, adPostId, gameName, gameId);
    }

    /**
     * @param appId 优量汇的媒体 ID
     * @param adPostId 广告位ID
     * @param gameName 游戏名称
     * @param gameId 游戏id
     */
    public void loadAd(String appId, String adPostId, String gameName, String gameId) {
        Log.i("gamesdk_gdtReward", "loadAd");
        this.appId = appId;
        this.adPostId = adPostId;
        this.gameName = gameName;
        this.gameId = gameId;
        // Unlike the other wrappers, empty ids also report event 28 before returning.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(adPostId)) {
            Log.i("gamesdk_gdtReward", "loadAd param error and mAppId: " + appId + " mCodeId: " + adPostId);
            reportEvent(28);
            return;
        }
        // The SDK object captures activity, appId and adPostId at construction; ids passed to
        // later loadAd calls reach only the report and reload fields, not this object.
        if(rewardVideoAD == null){
            rewardVideoAD = new RewardVideoAD(activity, appId, adPostId, new RewardVideoADListener() {

                @Override
                public void onADLoad() {
                    Log.i("gamesdk_gdtReward", "onADLoad");// 广告加载成功
                }

                @Override
                public void onVideoCached() {
                    Log.i("gamesdk_gdtReward", "onVideoCached");// 视频素材加载完成
                }

                @Override
                public void onADShow() {
                    Log.i("gamesdk_gdtReward", "onADShow");
                    // 广告展示，埋点
                    reportEvent(1);
                    if(listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onADExpose() {
                    Log.i("gamesdk_gdtReward", "onADExpose");
                    // 广告曝光回调，埋点
                    reportEvent(6);
                }

                @Override
                public void onReward() {
                    // 激励发放回调
                    reportEvent(23);

                }

                @Override
                public void onADClick() {
                    Log.i("gamesdk_gdtReward", "onADClick");
                    reportEvent(2);

                    if(listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onVideoComplete() {
                    // 激励视频播放完毕
                    Log.i("gamesdk_gdtReward", "onVideoComplete");
                    reportEvent(22);
                    if(listener != null) {
                        // The caller's reward is raised here on video completion, while onReward
                        // above only reports event 23.
                        listener.onRewardEarned();
                    }
                }

                @Override
                public void onADClose() {
                    Log.i("gamesdk_gdtReward", "onADClose");
                    reportEvent(20);
                    if(listener != null) {
                        listener.onAdClose();
                    }
                    // Queues the next video right after close so a later show has one ready.
                    reloadAd();
                }

                @Override
                public void onError(AdError error) {
                    Log.i("gamesdk_gdtReward",
                            String.format("Reward onNoAD，adPostId = %s, eCode = %d, eMsg = %s",
                                    GdtRewardAd.this.adPostId, error.getErrorCode(), error.getErrorMsg()));
                    reportEvent(21);
                    if(listener != null) {
                        listener.onAdError("优量汇");
                    }
                }
            });
        }
        rewardVideoAD.loadAD();
    }

    public boolean show(RewardCallback listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onAdError("优量汇");
        }
        reportEvent(3);
        // A video that was never created or has already played skips straight to the failure path.
        if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
            long delta = 1000; //给广告过期时间加 1000ms 的 buffer
            // Valid only if now is more than a second before expiry: with an expire timestamp of
            // 50000 and now 49200, 49200 < 49000 is false, so the ad is treated as expired and
            // reloaded.
            boolean isValid = SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta);
            //有效期判断
            if (isValid) {
                try {
                    rewardVideoAD.showAD();
                    Log.i("gamesdk_gdtReward", "showAd success");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //重新拉取广告
        reportEvent(4);
        // Every path that did not return true ends here after event 4 is reported, requesting a
        // fresh video with the last ids.
        reloadAd();
        Log.i("gamesdk_gdtReward", "showAd fail");
        return false;
    }

    public void release() {
        // Only the activity reference is cleared; the RewardVideoAD and its listener are kept.
        activity = null;
    }

    private void reportEvent(int eventType) {
        AdActionReport actionReport = new AdActionReport();
        actionReport.report(gameName, adPostId, "", (byte) eventType, "游戏激励视频", gameName,
                "激励视频", "优量汇");
    }
}
