package com.cmcm.cmgame.activity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.cmgame.membership.BaseGameJs;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import app.ad.GameAdManager;
import app.ad.RewardCallback;
import app.network.AdSdkHelper;
import brilefen.CmGameSdk;
import cmgame.sdk.config.AdIds;
import game.sdk.core.membership.MemberInfoLoader;

/**
 * The game page's reward video bridge ("RewardVideo"): plays the game's reward video and tells the
 * page whether it earned the reward (javascript:onRewardVideoResult(bool)). Members and apps
 * without reward videos get no video (false at once). In the free games' player the video is the
 * one its GameAdManager has loaded.
 */
public class RewardVideoJs extends BaseGameJs {
    public boolean rewarded;

    public RewardVideoJs(BaseH5GameActivity activity) {
        super(activity);
    }

    public void sendResult(boolean earned) {
        activity.evaluateJavascript("javascript:onRewardVideoResult(" + earned + ")");
    }

    public boolean isEnabled() {
        MemberInfoRes member = MemberInfoLoader.getMemberInfo();
        return CmGameSdk.getAppConfig().isRewarded() && !TextUtils.isEmpty(AdIds.getRewardVideoAdId())
                && (member == null || !member.isVip());
    }

    public class RewardVideoJsInterface {
        @JavascriptInterface
        public boolean isRewardVideoEnabled() {
            return isEnabled();
        }

        @JavascriptInterface
        public void startRewardVideo() {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    rewarded = false;
                    if (!isEnabled()) {
                        sendResult(false);
                        return;
                    }
                    if (activity instanceof H5GameActivity) {
                        GameAdResult result = new GameAdResult();
                        if (GameAdManager.getInstance().showRewardAd(result)) {
                            result.showing = true;
                        } else {
                            sendResult(false);
                        }
                        return;
                    }
                    AdSlot slot = new AdSlot.Builder().setCodeId(AdIds.getRewardVideoAdId()).setAdCount(1)
                            .setUserID(String.valueOf(CmGameSdk.getAppConfig().getAppId())).build();
                    AdSdkHelper.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            sendResult(false);
                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                }

                                @Override
                                public void onAdClose() {
                                    sendResult(rewarded);
                                }

                                @Override
                                public void onVideoComplete() {
                                }

                                @Override
                                public void onVideoError() {
                                    sendResult(false);
                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                    rewarded = rewardVerify;
                                }

                                @Override
                                public void onSkippedVideo() {
                                }
                            });
                            if (!activity.isFinishing()) {
                                ad.showRewardVideoAd(activity);
                            }
                        }

                        @Override
                        public void onRewardVideoCached() {
                        }
                    });
                }
            });
        }
    }

    /** The events of a video that GameAdManager shows: earned when it was watched to the end. */
    public class GameAdResult implements RewardCallback {
        /** Set once a source plays the video; each source also calls onAdError as it starts. */
        boolean showing;

        @Override
        public void onAdError(String errorInfo) {
            if (showing) {
                showing = false;
                sendResult(false);
            }
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onAdClose() {
            showing = false;
            sendResult(rewarded);
        }

        @Override
        public void onVideoError() {
            showing = false;
            sendResult(false);
        }

        @Override
        public void onVideoComplete() {
            rewarded = true;
        }

        @Override
        public void onRewardEarned() {
            rewarded = true;
        }
    }
}
