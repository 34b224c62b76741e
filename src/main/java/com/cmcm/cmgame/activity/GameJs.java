package com.cmcm.cmgame.activity;

import android.webkit.JavascriptInterface;

import com.cmcm.cmgame.membership.BaseGameJs;

import app.net.UserAccountManager;
import app.util.ContextUtils;
import app.util.FileUtils;
import cmgame.dialog.GameMoreDialog;
import cmgame.sdk.config.StartupParams;

/**
 * The bridge between a game page and the SDK ("GameJs"): quit, the more menu, the game's name,
 * the signed-in user and the start-up params fetched for the game.
 */
public class GameJs extends BaseGameJs {
    public GameMoreDialog moreDialog;

    public GameJs(BaseH5GameActivity activity) {
        super(activity);
    }

    public class GameJsInterface {
        /** The game asks to quit: the same as the back key (the quit confirmation). */
        @JavascriptInterface
        public void quitGame() {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    activity.handleBackPress();
                }
            });
        }

        /** The game's "more" button: the menu of share, feedback, reload and bind. */
        @JavascriptInterface
        public void showMoreMenu(final int action) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    moreDialog = new GameMoreDialog(activity, activity.getGameId(), action);
                    moreDialog.setListener(new GameMoreDialog.GameMoreListener() {
                        @Override
                        public void onShareComplete() {
                            activity.evaluateJavascript("javascript:onShareComplete()");
                        }

                        @Override
                        public void onFeedback() {
                        }

                        @Override
                        public void onReload() {
                            activity.reload();
                        }

                        @Override
                        public void onBind() {
                            PhoneLoginActivity.startPhoneLogin(activity, 2);
                        }
                    });
                    moreDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void setGameName(String name) {
            activity.setGameName(name);
        }

        @JavascriptInterface
        public String getGameId() {
            return activity.getGameId();
        }

        @JavascriptInterface
        public String getAppId() {
            return ContextUtils.getAppId();
        }

        @JavascriptInterface
        public long getUid() {
            return UserAccountManager.getInstance().getUserId();
        }

        @JavascriptInterface
        public String getToken() {
            return UserAccountManager.getInstance().getToken2();
        }

        /** The start-up params the server gave for this game (saved by ParamsValue.apply). */
        @JavascriptInterface
        public String getStartupParams() {
            String params = FileUtils.readFile(StartupParams.PARAMS_PATH);
            return params == null ? "" : params;
        }
    }
}
