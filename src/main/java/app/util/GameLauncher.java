/*
 * Opens a game screen and throttles repeated taps; type 2 games open the pay activity, others
 * first clear the account cache.
 */
package app.util;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.H5PayGameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReporter;

import app.net.UserAccountManager;

public class GameLauncher {

  private static long lastClickTime = 0L;

  public static void launchGame(GameInfo gameInfo, GameReporter.ReportParams params) {
    if (gameInfo == null) {
      return;
    }
    if (gameInfo.getType() == 2) {
      H5PayGameActivity.show(ContextUtils.getContext(), gameInfo, params);
    } else {
      UserAccountManager.getInstance().clearCache();
      H5GameActivity.show(ContextUtils.getContext(), gameInfo, params);
    }
  }

  /**
   * True within 1000 ms of the previous call; every call resets the timestamp, so taps 600 ms
   * apart keep returning true after the first.
   */
  public static boolean isDoubleClick() {
    long now = System.currentTimeMillis();
    boolean doubleClick = now - lastClickTime <= 1000L;
    lastClickTime = now;
    return doubleClick;
  }
}
