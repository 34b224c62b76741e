/*
 * Chooses between two ad sources for banner, reward-video and interstitial ads in a game: a
 * TTGameAd that init always creates, and a GameAdProvider loaded by reflection only when the
 * native video cache check passes. init must run first. It reads a probability for each ad kind
 * from AdIds and falls back to stored cloud values when that probability is negative. Every load
 * and show call then routes by probability: a value of 0 or below, or a missing provider, means
 * TTGameAd only; 100 or more means the provider only. Values in between load both sources and,
 * when showing, pick one at random and fall back to the other.
 */
package app.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import java.lang.reflect.Constructor;

import ad.tt.game.TTGameAd;
import cmgame.sdk.config.AdIds;
import log.LogHelper;
import game.sdk.core.membership.MemberInfoLoader;
import app.stats.AdActionReport;
import app.util.AdAvailability;
import app.util.PrefUtil;
import app.util.RandomUtils;

/**
 * 广告入口
 */
public class GameAdManager {
  /**
   * Shared instance, created on the first getInstance call inside a double-checked block locked on
   * the class.
   */
  public static GameAdManager instance;
  /**
   * Set by init. It scopes the delay preferences and the interstitial frequency check.
   */
  public String mGameId;

  /**
   * Stays null when the cache check fails or reflective construction throws, and every routing
   * method then uses bannerAd alone.
   */
  public GameAdProvider gameAd;
  public TTGameAd bannerAd;
  /**
   * Each probability is the percent chance that the provider is tried first. With 30, random
   * values 0 to 29 (30 of 100) try the provider first and values 30 to 99 try TTGameAd first.
   */
  public int rewardAdProbability;
  public int bannerAdProbability;
  public int interAdProbability;

  public int firstinteractiondelay;//首次插播广告延迟时间

  public int dailydelay;//每日广告播放延迟时间

  public static GameAdManager getInstance() {
    if (null == instance) {
      synchronized (GameAdManager.class) {
        if (null == instance) {
          instance = new GameAdManager();
        }
      }
    }
    return instance;
  }

  public void init(Activity activity, GameInfo gameInfo, ViewGroup mBannerContainer,
      ViewGroup mNarContainer) {
    if (null == gameInfo) {
      LogHelper.info("gamesdk_GameAd", "initAd fail and gameInfo is null");
      return;
    }
    mGameId = gameInfo.getGameId();
    // When nothing is stored for this game, the delays default to 2 and 1. Both are later passed
    // to PrefUtil.shouldShowInteractionAd.
    firstinteractiondelay = (int) PrefUtil.getValue(mGameId, "firstinteractiondelay", 2, int.class);
    dailydelay = (int) PrefUtil.getValue(mGameId, "dailydelay", 1, int.class);
    rewardAdProbability = AdIds.getRewardAdProbability();
    if (rewardAdProbability < 0) {
      // 业务方没有传确定的概率,拿云控概率
      rewardAdProbability =
          (int) PrefUtil.getValue("", "rv_ad_p", 0, Integer.class);
    }
    bannerAdProbability = AdIds.getBannerAdProbability();
    if (bannerAdProbability < 0) {
      // 业务方没有传确定的概率,拿云控概率
      bannerAdProbability =
          (int) PrefUtil.getValue("", "bn_ad_p", 0, Integer.class);
    }
    interAdProbability = AdIds.getInterAdProbability();
    if (interAdProbability < 0) {
      // 业务方没有传确定的概率,拿云控概率
      interAdProbability =
          (int) PrefUtil.getValue("", "exi_ad_p", 0, Integer.class);
    }
    LogHelper.info("gamesdk_GameAd",
        "initAd mRewardAdProbability: " + rewardAdProbability + " mBannerAdProbability: "
            + bannerAdProbability + " mInterAdProbability: " + interAdProbability);
    // The TTGameAd source is created on every init that has a game, whatever the cache check says.
    bannerAd = new TTGameAd(activity, gameInfo, mBannerContainer, mNarContainer);
    if (AdAvailability.isNativeVideoCache()) {
      try {
        // The class is looked up by name and needs a public no-argument constructor. If that
        // fails, the exception is printed and gameAd keeps whatever value it held before.
        Class<?> clazz = Class.forName("app.ads.gdt.GdtGameAd");
        Constructor con = clazz
            .getConstructor();
        gameAd = (GameAdProvider) con.newInstance();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if(null != gameAd)
      gameAd.init(activity,gameInfo,mBannerContainer,mNarContainer);
    else {
      LogHelper.info("gamesdk_GameAd", "initAd and gdtGameAd is null");
    }

  }

  /**
   * 插页是否已加载完成
   */
  public boolean isBannerReady() {
    // Readiness reflects only TTGameAd's interstitial; the provider is not consulted.
    if(bannerAd != null){
      return bannerAd.isInteractionReady();
    }

    return false;
  }

  /**
   * After both sources are cleared, every load and show call logs that no source exists until init
   * runs again.
   */
  public void destroy() {
    if(bannerAd != null){
      bannerAd.release();
      bannerAd = null;
    }

    if(null != gameAd){
      gameAd.destroy();
      gameAd = null;
    }

  }

  /**
   * 非Vip时返回true,即需要展示广告
   */
  public final boolean isVip() {
    MemberInfoRes memberInfo = MemberInfoLoader.getMemberInfo();
    // A null member info counts the same as a non-member, so ads stay enabled when the lookup
    // returns nothing.
    boolean isVip = memberInfo == null || !memberInfo.isVip();
    return isVip;
  }

  public void loadBannerAd() {
    if (!isVip()) {
      LogHelper.info("gamesdk_GameAd", "loadRewardAd vip state");
      return;
    }
    // With a probability from 1 to 99, both sources load so that either can be shown later. At 100
    // or more, only the provider loads.
    if (bannerAd != null || gameAd != null) {
      if (bannerAdProbability > 0 && null != gameAd) {
        if (bannerAdProbability >= 100) {
          gameAd.loadBanner();
        } else {
          if(null != bannerAd) {
            bannerAd.loadBannerAd();
          }
          gameAd.loadBanner();
        }
      } else if (null != bannerAd) {
        bannerAd.loadBannerAd();
      }
    } else {
      LogHelper.info("gamesdk_GameAd", "loadBannerAd GameAd is null");
    }
  }

  /**
   * 加载激励视频广告
   */
  public void loadRewardAd() {
    // Unlike banner and interstitial loading, this has no membership check, so it also runs for
    // members.
    if (bannerAd != null || gameAd != null) {
      if (rewardAdProbability > 0 && null != gameAd) {
        if (rewardAdProbability >= 100) {
          gameAd.loadReward();
        } else {
          if(null != bannerAd) {
            bannerAd.loadRewardAd();
          }
          gameAd.loadReward();
        }
      } else if (null != bannerAd) {
        bannerAd.loadRewardAd();
      }
    } else {
      LogHelper.info("gamesdk_GameAd", "loadRewardAd GameAd is null");
      // 上报广告状态
      reportAd((byte) 42);
    }

  }

  /**
   * 展示Banner广告
   */
  public void showBannerAd() {
    if (!isVip()) {
      LogHelper.info("gamesdk_GameAd", "loadRewardAd vip state");
      return;
    }
    if (bannerAd != null || gameAd != null) {
      if (bannerAdProbability > 0 && null != gameAd) {
        if (bannerAdProbability >= 100) {
          gameAd.showBanner();
        } else {
          // 按概率决定优先展示哪一方的广告,失败时换另一方
          int randValue = RandomUtils.randomBelow(100);
          LogHelper.info("gamesdk_GameAd", "randValue: " + randValue);
          // randValue lies in 0 to 99. A value at or above the probability tries TTGameAd first,
          // and the other source is tried only when the first returns false.
          if (randValue >= bannerAdProbability) {
            // A null TTGameAd counts as a failed attempt, so the provider is shown directly.
            if(null == bannerAd || !bannerAd.showBannerAd()) {
              gameAd.showBanner();
            }
          } else {
            if(!gameAd.showBanner() && null != bannerAd ) {
              bannerAd.showBannerAd();
            }
          }
        }
      } else if (null != bannerAd) {
        bannerAd.showBannerAd();
      }
    } else {
      LogHelper.info("gamesdk_GameAd", "showBannerAd GameAd is null");
    }
  }

  /**
   * Both sources are hidden, whichever one showed the banner.
   */
  public void hideBannerAd() {
    if(null != bannerAd) {
      bannerAd.hideBannerAd();
    }
    if(null != gameAd) {
      gameAd.hideBanner();
    }
  }

  public void loadInteractionAd() {
    if (!isVip()) {
      LogHelper.info("gamesdk_GameAd", "loadRewardAd vip state");
      return;
    }
    if (bannerAd != null || gameAd != null) {
      if (interAdProbability > 0 && null != gameAd) {
        if (interAdProbability >= 100) {
          gameAd.loadInteraction();
        } else {
          if(null != bannerAd) {
            bannerAd.loadAdsByProbability();
          }
          gameAd.loadInteraction();
        }
      } else if (null != bannerAd) {
        bannerAd.loadAdsByProbability();
      }
    } else {
      LogHelper.info("gamesdk_GameAd", "loadInteractionAd GameAd is null");
    }
  }

  /**
   * 上报广告状态
   */
  public final void reportAd(byte state) {
    // Each call builds a new AdActionReport with fixed labels, so state is the only thing that
    // differs between calls.
    AdActionReport actionReport = new AdActionReport();
    actionReport.report("", "", "", state, "游戏激励视频", "", "激励视频", "穿山甲");
  }

  public boolean showRewardAd(RewardCallback callback) {
    // State 3 is reported on every call before routing. 43 is reported in addition only when
    // neither source exists.
    reportAd((byte) 3);
    if (bannerAd != null || gameAd != null) {
      if (rewardAdProbability > 0 && null != gameAd) {
        if (rewardAdProbability >= 100) {
          return gameAd.showReward(callback);
        } else {
          // Example: with probability 40 and randValue 70, TTGameAd goes first. If it returns
          // false, the provider's result is the one returned.
          boolean result = false;
          // 按概率决定优先展示哪一方的广告,失败时换另一方
          int randValue = RandomUtils.randomBelow(100);
          LogHelper.info("gamesdk_GameAd", "randValue: " + randValue);
          if (randValue >= rewardAdProbability) {
            // The second source is tried only when the first returns false. The result reflects
            // the call that ran last, so it is true when the first source succeeds.
            if(null == bannerAd || !(result = bannerAd.showRewardAd(callback))) {
              result = gameAd.showReward(callback);
            }

          } else {
            // The provider goes first here, and TTGameAd is tried only when the provider returns
            // false and TTGameAd exists.
            if(!(result = gameAd.showReward(callback)) && null != bannerAd) {
              result = bannerAd.showRewardAd(callback);
            }
          }
          return result;
        }
      } else if (null != bannerAd) {
        // With probability 0 or below, or no provider, TTGameAd's result is passed back unchanged.
        // The final false is reached only when both sources are null.
        return bannerAd.showRewardAd(callback);
      }
    } else {
      LogHelper.info("gamesdk_GameAd", "showRewardAd GameAd is null");
      // 上报广告状态
      reportAd((byte) 43);
    }
    return false;
  }

  public void showInteractionAd() {
    if (!isVip()) {
      LogHelper.info("gamesdk_GameAd", "loadRewardAd vip state");
      return;
    }
    // The stored first-show and daily delays for this game also gate the interstitial. When
    // PrefUtil declines, neither source is touched.
    if(!PrefUtil.shouldShowInteractionAd(mGameId,firstinteractiondelay,dailydelay)) {
      return;
    }

    if (bannerAd != null || gameAd != null) {
      if (interAdProbability > 0 && null != gameAd) {
        if (interAdProbability >= 100) {
          gameAd.showInteraction();
        } else {
          // 按概率决定优先展示哪一方的广告,失败时换另一方
          int randValue = RandomUtils.randomBelow(100);
          LogHelper.info("gamesdk_GameAd", "showInteractionAd randValue: " + randValue);
          // Same split as for banners. With interAdProbability 25, random values 25 to 99 try
          // TTGameAd first and values 0 to 24 try the provider first.
          if (randValue >= interAdProbability) {
            if(null == bannerAd || !bannerAd.showInteractionAd()) {
              gameAd.showInteraction();
            }


          } else {
            if( !gameAd.showInteraction() && null != bannerAd) {
              bannerAd.showInteractionAd();
            }
          }
        }
      } else if (null != bannerAd) {
        bannerAd.showInteractionAd();
      }
    } else {
      LogHelper.info("gamesdk_GameAd", "showInteractionAd GameAd is null");
    }
  }

}
