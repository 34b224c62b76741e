package ad.tt.game;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ad.RewardCallback;
import app.stats.AdActionReport;
import app.stats.H5GameErrorReport;
import log.LogHelper;

/**
 * TT full-screen video of a game: loadAd loads one, showAd shows the loaded one and
 * passes its events to the callback, destroy releases it. A shown or failed video loads the next one.
 */
public class FullScreenAd {
    private static final String TAG = "gamesdk_FullScreenAd";

    private Activity activity;
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenVideoAd;
    private RewardCallback callback;
    private String codeId;
    private String gameName;
    private String gameId;
    private boolean loading;

    public FullScreenAd(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String codeId, String gameName, String gameId) {
        this.codeId = codeId;
        this.gameName = gameName;
        this.gameId = gameId;
        if (activity == null || TextUtils.isEmpty(codeId) || loading || fullScreenVideoAd != null) {
            return;
        }
        if (adNative == null && (adNative = GameAdNative.create(activity)) == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        loading = true;
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                LogHelper.error(TAG, "loadFullScreenAd onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                H5GameErrorReport.report("", code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                loading = false;
                LogHelper.debug(TAG, "loadFullScreenAd onFullScreenVideoAdLoad");
                fullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                LogHelper.debug(TAG, "loadFullScreenAd onFullScreenVideoCached");
            }
        });
    }

    /**
     * @param autoPlay true when the video stands in for a reward video
     * @return false when no video is loaded yet (a load is started instead)
     */
    public boolean showAd(boolean autoPlay, RewardCallback callBack) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (fullScreenVideoAd == null) {
            loadAd(codeId, gameName, gameId);
            return false;
        }
        callback = callBack;
        TTFullScreenVideoAd ad = fullScreenVideoAd;
        fullScreenVideoAd = null;
        LogHelper.info(TAG, "showFullScreenAd autoPlay: " + autoPlay);
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                reportEvent((byte) 1);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent((byte) 2);
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                reportEvent((byte) 20);
                if (callback != null) {
                    callback.onAdClose();
                }
                loadAd(codeId, gameName, gameId);
            }

            @Override
            public void onVideoComplete() {
                reportEvent((byte) 22);
                if (callback != null) {
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                reportEvent((byte) 25);
                if (callback != null) {
                    callback.onSkippedVideo();
                }
            }
        });
        ad.showFullScreenVideoAd(activity);
        return true;
    }

    public void destroy() {
        activity = null;
        adNative = null;
        callback = null;
        fullScreenVideoAd = null;
    }

    private void reportEvent(byte adActionType) {
        AdActionReport report = new AdActionReport();
        report.report(gameName, codeId, "", adActionType, "游戏全屏视频", gameName, "全屏视频", "穿山甲");
    }
}
