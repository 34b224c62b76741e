/*
 * Contract for an ad source driven by GameAdManager: call init first, then load and show banner,
 * reward and interstitial ads. A false from a show method makes the manager try its other source.
 */
package app.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * 游戏广告提供者
 */
public interface GameAdProvider {

  /**
   * @param mBannerContainer 即Banner广告容器
   * @param mNarContainer 即插屏广告容器
   */
  void init(Activity activity, GameInfo gameInfo, ViewGroup mBannerContainer, ViewGroup mNarContainer);

  void loadBanner();
  boolean showBanner();
  void hideBanner();

  void loadReward();
  boolean showReward(RewardCallback callback);

  void loadInteraction();
  boolean showInteraction();

  void destroy();

}
