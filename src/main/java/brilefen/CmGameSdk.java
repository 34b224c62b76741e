package brilefen;

import android.app.Application;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.GameDataCache;
import app.net.GameDataRequest;
import app.net.UserAccountManager;
import app.util.ContextUtils;
import app.util.PreferenceHelper;
import cmgame.sdk.config.AppConfig;
import cmgame.sdk.config.GameDataLoader;
import sdk.game.core.topview.CmGameTopView;

/**
 * The game SDK's entry: the host app starts it once with its config, signs the user in, and
 * registers its click and play-time hooks; the game screens read the config, the games and the
 * recently played list through it.
 */
public class CmGameSdk {
    public static final String KEY_RECENT_GAMES = "key_recent_play_games";
    public static final int MAX_RECENT_GAMES = 20;

    public static GamePlayTimeCallback playTimeCallback;
    public static CmGameTopView topView;

    /** Starts the SDK: the config, the cached game data, then a refresh from the server. */
    public static void initCmGameSdk(Application app, AppConfig config, ImageLoader imageLoader, boolean debug) {
        config.debugMode = debug;
        ContextUtils.init(app, config, imageLoader);
        GameDataCache.setSdkInfo(GameDataLoader.loadGameSdkInfo());
        GameDataCache.setClassifyTabsInfo(GameDataLoader.loadClassifyTabs());
        GameDataRequest.refreshGameList(false);
    }

    /**
     * Starts the SDK for this app: the app id and the game server's address come from the settings
     * R.string.cmgame_app_id and R.string.cmgame_base_url; icons load through the app's image loader.
     * Membership is on: the players carry the membership bridge (GameVipJS), so the membership server is
     * asked whether the signed-in user is a member.
     */
    public static void initFromSettings(Application application) {
        AppConfig config = new AppConfig();
        config.setAppId(application.getString(com.cmcm.cmgame.R.string.cmgame_app_id));
        config.setAppHost(application.getString(com.cmcm.cmgame.R.string.cmgame_base_url));
        config.showVip = true;
        initCmGameSdk(application, config, new ImageLoader() {
            @Override
            public void loadImage(android.content.Context context, String url, android.widget.ImageView imageView, int resId) {
                if (!TextUtils.isEmpty(url)) {
                    app.imageloader.ImageLoader.getInstance(context).load(android.net.Uri.parse(url)).into(imageView);
                }
            }
        }, false);
    }

    /** Signs the user in (tourist login the first time) so the games can open with a token. */
    public static void initCmGameAccount() {
        UserAccountManager.getInstance().login(new app.net.LoginCallbackStub());
    }

    public static void setGameClickCallback(GameClickCallback callback) {
        ContextUtils.clickCallback = callback;
    }

    public static void setGamePlayTimeCallback(GamePlayTimeCallback callback) {
        playTimeCallback = callback;
    }

    /** The host app's view laid over the games (none unless it sets one). */
    public static void setTopView(CmGameTopView view) {
        topView = view;
    }

    public static CmGameTopView getTopView() {
        return topView;
    }

    public static AppConfig getAppConfig() {
        return ContextUtils.appConfig;
    }

    /** The SDK's type code in reports (1: the H5 game SDK). */
    public static int getSdkType() {
        return 1;
    }

    public static List<GameInfo> getGameInfoList() {
        CmGameSdkInfo info = GameDataCache.getSdkInfo();
        return info == null ? null : info.getGameList();
    }

    public static GameInfo getGameInfo(String gameId) {
        return GameDataCache.findGameById(gameId);
    }

    /** Records a game as the most recently played one. */
    public static void addRecentGame(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        List<String> ids = getRecentGameIds();
        ids.remove(gameId);
        ids.add(0, gameId);
        while (ids.size() > MAX_RECENT_GAMES) {
            ids.remove(ids.size() - 1);
        }
        PreferenceHelper.setString(KEY_RECENT_GAMES, TextUtils.join(",", ids));
    }

    public static List<String> getRecentGameIds() {
        List<String> ids = new ArrayList<>();
        String saved = PreferenceHelper.getString(KEY_RECENT_GAMES, "");
        if (!TextUtils.isEmpty(saved)) {
            for (String id : saved.split(",")) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The recently played games, newest first, that the game list still holds. */
    public static List<GameInfo> getRecentGames() {
        List<GameInfo> games = new ArrayList<>();
        for (String id : getRecentGameIds()) {
            GameInfo game = getGameInfo(id);
            if (game != null) {
                games.add(game);
            }
        }
        return games;
    }
}
