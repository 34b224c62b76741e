package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.view.FixedMenuView;
import com.cmcm.cmgame.view.FloatMenuView;

import java.util.ArrayList;
import java.util.List;

import app.ad.GameDataCache;
import app.util.ContextUtils;
import app.util.GameLauncher;
import app.util.WebController;
import app.util.WebViewController;
import brilefen.CmGameSdk;
import cmgame.dialog.GameQuitDialog;
import cmgame.sdk.config.AdIds;
import game.sdk.core.GameMenu.PopupMenu;

/**
 * The H5 game player's frame: the game's WebView with its JS bridges, the loading image, the error
 * area with its refresh button, the menu that menuStyle names ("fixed": a refresh / close bar; "float": a
 * button to drag, whose popup has refresh / exit), and the quit confirmation (with recommended games) on
 * back. Subclasses give the layout and drive the loading.
 */
public abstract class BaseH5GameActivity extends Activity implements FixedMenuView.MenuListener, PopupMenu.ItemClickListener {
    public String gameUrl;
    public String gameName;
    public String gameId;
    public int gameIdServer;
    public String gameVersion;
    public boolean haveSetState;
    public String menuStyle;
    public String gameCategoryType;
    public WebController webController;
    public ImageView loadingImageView;
    public Context context;
    public String lastGameUrl;
    public boolean needLoginCheck;
    public String currentGameId;
    public View errorArea;
    public GameQuitDialog quitDialog;

    public abstract int getContentViewRsId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getContentViewRsId());
        init();
        if (!isFinishing()) {
            initView();
        }
    }

    /** Reads the game from the intent (subclasses) and records it as played. */
    public void init() {
        CmGameSdk.addRecentGame(getIntent() == null ? null : getIntent().getStringExtra("ext_game_id"));
    }

    /** Puts the game's WebView into its container and sets up its client and JS bridges. */
    public void initWebView() {
        ViewGroup container = findViewById(R.id.cmgame_sdk_web_view_container);
        WebView webView = new WebView(this);
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webController = new WebViewController(webView);
        webController.setup(this);
    }

    public void initView() {
        loadingImageView = findViewById(R.id.cmgame_sdk_image_loading);
        errorArea = findViewById(R.id.cmgame_sdk_h5_refresh);
        findViewById(R.id.cmgame_sdk_refresh_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshClicked();
            }
        });
        if ("fixed".equals(menuStyle)) {
            FixedMenuView menu = findViewById(R.id.cmgame_sdk_fixed_menu);
            menu.setOnItemClickListener(this);
            menu.setVisibility(View.VISIBLE);
        } else if ("float".equals(menuStyle)) {
            FloatMenuView menu = findViewById(R.id.cmgame_sdk_float_menu);
            menu.setClickItemListener(this);
            menu.setVisibility(View.VISIBLE);
        }
    }

    /** The error area's refresh button and the menus' refresh: loads the game again. */
    @Override
    public void onRefreshClicked() {
        showErrorArea(false);
        setRequestFailed(false);
        onRefreshBtnClick();
    }

    /** The menus' close / exit: the player's own back (the quit dialog). */
    @Override
    public void onCloseClicked() {
        handleBackPress();
    }

    @Override
    public void onExitClicked() {
        handleBackPress();
    }

    /** Runs a script in the game page, on the UI thread. */
    public void evaluateJavascript(final String js) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webController != null) {
                    webController.callJs(js);
                }
            }
        });
    }

    public void showErrorArea(boolean show) {
        if (errorArea != null) {
            errorArea.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The ids of the games the server recommends after this one. */
    public List<String> getRecommendGameIds() {
        List<String> ids = new ArrayList<>();
        List<CmRelatedGameBean> related = GameDataCache.getRelatedGames(gameId);
        if (related != null) {
            for (CmRelatedGameBean bean : related) {
                if (!TextUtils.equals(bean.getGameId(), gameId)) {
                    ids.add(bean.getGameId());
                }
            }
        }
        return ids;
    }

    /** Back: asks to quit (showing recommended games) when the app config wants it, else quits. */
    public void handleBackPress() {
        if (!CmGameSdk.getAppConfig().isQuitGameConfirmFlag()) {
            finish();
            return;
        }
        if (quitDialog != null && quitDialog.isShowing()) {
            return;
        }
        quitDialog = new GameQuitDialog(this, 1, getRecommendGameIds(), gameId, AdIds.getGameEndExpressFeedAdId(),
                new GameQuitDialog.GameQuitListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onGameStart(String id) {
                        GameInfo game = CmGameSdk.getGameInfo(id);
                        if (game != null) {
                            GameLauncher.launchGame(game, null);
                        }
                        finish();
                    }

                    @Override
                    public void onQuit() {
                        finish();
                    }
                });
        quitDialog.show();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public void releaseResources() {
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        if (webController != null) {
            webController.destroy();
            webController = null;
        }
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getGameNameShow() {
        return gameName;
    }

    public void reload() {
        if (webController != null) {
            webController.loadUrl(gameUrl);
        }
    }

    public void onRefreshBtnClick() {
        reload();
    }

    public void onWebViewPageStarted(String url) {
    }

    public void onWebViewPageFinished(String url) {
        currentGameId = getGameId();
    }

    /** A page that fails to load shows the error area with its refresh button. */
    public void onWebViewReceivedError() {
        setRequestFailed(true);
        showErrorArea(true);
    }

    public void setGameName(String name) {
        gameName = name;
    }

    public void setRequestFailed(boolean failed) {
    }
}
