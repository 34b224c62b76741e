package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReporter;

import app.ad.GameAdManager;
import app.net.GameDataRequest;
import app.util.ContextUtils;
import brilefen.CmGameSdk;

/**
 * The player of the free H5 games: opens the game's page in the WebView at once (no loading picture),
 * without the pay games' login and start-up params, with the menu that the game's config names. It hosts
 * the game's ads (GameAdManager; none for members): the banner once the page has loaded, the interstitial
 * from its configured play count on, and the reward video that the page's RewardVideo bridge asks for.
 */
public class H5GameActivity extends BaseH5GameActivity {
    private static final String TAG = "gamesdk_h5game";
    /** Set when a reward video was shown and its reward flag should be cleared on return. */
    public static boolean clearTTRewardFlag;

    public static void show(Context context, GameInfo gameInfo, GameReporter.ReportParams params) {
        if (context == null || gameInfo == null || gameInfo.getH5Game() == null || TextUtils.isEmpty(gameInfo.getH5Game().getH5_game_url())) {
            Log.e(TAG, "show gameInfo is null");
            return;
        }
        showGameWithGameInfo(context, gameInfo, params);
    }

    public static void showGameWithGameInfo(Context context, GameInfo gameInfo, GameReporter.ReportParams params) {
        if (ContextUtils.getClickCallback() != null) {
            ContextUtils.getClickCallback().gameClickCallback(gameInfo.getName(), gameInfo.getGameId());
        }
        Intent intent = new Intent(context, H5GameActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("ext_url", gameInfo.getH5Game().getH5_game_url());
        intent.putExtra("ext_name", gameInfo.getName());
        intent.putExtra("ext_game_id", gameInfo.getGameId());
        intent.putExtra("ext_h5_game_version", gameInfo.getH5Game().getH5_game_ver());
        intent.putExtra("game_category_type", String.valueOf(gameInfo.getGameType()));
        if (gameInfo.getH5Extend() != null && !TextUtils.isEmpty(gameInfo.getH5Extend().getMenuStyle())) {
            intent.putExtra("ext_menu_style", gameInfo.getH5Extend().getMenuStyle());
        }
        context.startActivity(intent);
    }

    public static boolean getClearTTRewardFlag() {
        return clearTTRewardFlag;
    }

    public static void setClearTTRewardFlag(boolean flag) {
        clearTTRewardFlag = flag;
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.cmgame_sdk_activity_h5_game_layout;
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        gameUrl = intent.getStringExtra("ext_url");
        gameName = intent.getStringExtra("ext_name");
        gameId = intent.getStringExtra("ext_game_id");
        gameVersion = intent.getStringExtra("ext_h5_game_version");
        gameCategoryType = intent.getStringExtra("game_category_type");
        menuStyle = intent.getStringExtra("ext_menu_style");
        if (TextUtils.isEmpty(gameUrl)) {
            finish();
            return;
        }
        GameDataRequest.requestRelatedGames("game_exit_page", gameId);
        initWebView();
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.cmgame_sdk_idLoadding).setVisibility(View.GONE);
        findViewById(R.id.cmgame_sdk_coverLayer).setVisibility(View.GONE);
        loadingImageView.setVisibility(View.GONE);
        GameAdManager ads = GameAdManager.getInstance();
        ads.init(this, CmGameSdk.getGameInfo(gameId), (ViewGroup) findViewById(R.id.cmgame_sdk_banner_container),
                (ViewGroup) findViewById(R.id.cmgame_sdk_interaction_container));
        ads.loadRewardAd();
        ads.loadBannerAd();
        ads.loadInteractionAd();
        webController.loadUrl(gameUrl);
    }

    @Override
    public void onWebViewPageFinished(String url) {
        super.onWebViewPageFinished(url);
        GameAdManager.getInstance().showBannerAd();
        GameAdManager.getInstance().showInteractionAd();
    }

    @Override
    public void onDestroy() {
        // a game opened from this one's quit dialog (never the same game) has taken the ads over
        if (TextUtils.equals(GameAdManager.getInstance().mGameId, gameId)) {
            GameAdManager.getInstance().destroy();
        }
        releaseResources();
        super.onDestroy();
    }
}
