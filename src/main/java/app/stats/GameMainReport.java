/*
 * Game main-screen event with several preset event shapes. init seeds every field with defaults,
 * and the config version comes from the cached classify-tabs info when present. Each report method
 * writes only the fields of its event and then sends; because the map keeps earlier values, fields
 * an event skips carry their last value on this instance. joinList is a standalone helper that
 * builds a comma-separated string.
 */
package app.stats;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;

import brilefen.CmGameSdk;
import app.ad.GameDataCache;
import log.LogHelper;

import java.util.List;

public class GameMainReport extends BaseReport {

    public GameMainReport() {
        super("gamemoneysdk_sdk_game_main");
        init();
    }

    public final void init() {
        setGameName("");
        setTab("");
        setAction(0);
        setX((short) 0);
        setY((short) 0);
        setGameType("");
        // This second action write replaces the 0 set above, so the default action is the value
        // from CmGameSdk.getSdkType.
        setAction(CmGameSdk.getSdkType());
        setTypeName("");
        setThemeName("");
        setThemeStyle(0);
        setGameState(0);
        setPage(0);
        setMainStyle(0);
        setBanner("");
        // With no cached tabs info the config version falls back to "0"; otherwise it is the order
        // version as a decimal string.
        CmGameClassifyTabsInfo cmGameClassifyTabsInfo = GameDataCache.getClassifyTabsInfo();
        if (cmGameClassifyTabsInfo != null) {
            setConfigVer(Integer.toString(cmGameClassifyTabsInfo.getOrderVersion()));
        } else {
            setConfigVer("0");
        }
    }

    public final GameMainReport setGameName(String gamename) {
        putString("gamename", gamename);
        return this;
    }

    public final GameMainReport setTab(String tab) {
        putString("tab", tab);
        return this;
    }

    public final GameMainReport setGameState(int gameState) {
        putInt("game_state", gameState);
        return this;
    }

    public final GameMainReport setThemeStyle(int theme_style) {
        putInt("theme_style", theme_style);
        return this;
    }

    public final GameMainReport setAction(int action) {
        putInt("action", action);
        return this;
    }

    public GameMainReport setConfigVer(String config_ver) {
        putString("config_ver", config_ver);
        return this;
    }

    public final GameMainReport setThemeName(String theme_name) {
        putString("theme_name", theme_name);
        return this;
    }

    public final GameMainReport setTypeName(String type_name) {
        putString("type_name", type_name);
        return this;
    }

    public final GameMainReport setY(short y) {
        putShort("y", y);
        return this;
    }

    public GameMainReport setMainStyle(int main_style) {
        putInt("main_style", main_style);
        return this;
    }

    public GameMainReport setGameType(String game_type) {
        putString("game_type", game_type);
        return this;
    }

    public GameMainReport setBanner(String banner) {
        putString("banner", banner);
        return this;
    }

    public GameMainReport setSdkVer(String sdkVer) {
        putString("sdk_ver", sdkVer);
        return this;
    }

    /**
     * Sends action 2 with game state 1, the same pair reportGameOpen uses.
     */
    public void sendGameEvent(String gameName, String tab) {
        setAction(2);
        setGameState(1);
        setTab(tab);
        setGameName(gameName);
        send();
    }

    public void sendAction(int action) {
        setAction(action);
        send();
    }

    public final GameMainReport setX(short x) {
        putShort("x", x);
        return this;
    }

    public GameMainReport setPage(int page) {
        putInt("page", page);
        return this;
    }

    public void reportGameStart(String gameName, String gameType,
            int action, short x, short y, int mainStyle) {
        LogHelper
                .debug("gamemoneysdk_game_main", "gameName=" + gameName + ", x=" + x + ", y=" + y);

        // Any exception from the setters or send is caught and dropped, so a failed report never
        // reaches the caller; sdk_ver is written as an empty string here.
        try {
            setGameName(gameName).setAction(action).setX(x).setY(y)
                    .setSdkVer("").setGameType(gameType).setMainStyle(mainStyle);
            send();
        } catch (Exception ignore) {
        }
    }

    public void reportGameClick(int mainStyle, String gameName, int x, int y, String gameType,
            String themeName, int themeStyle, int page) {
        setAction(2);
        setGameState(2);
        setMainStyle(mainStyle);
        setGameName(gameName);
        // Casting to short keeps only the low 16 bits, e.g. x = 70000 becomes 4464.
        setX((short) x);
        setY((short) y);
        setGameType(gameType);
        setThemeName(themeName);
        setThemeStyle(themeStyle);
        setPage(page);
        send();
    }

    public void reportGameOpen(int mainStyle, String gameName, int x, int y, String gameType) {
        setAction(2);
        setGameState(1);
        setMainStyle(mainStyle);
        setGameName(gameName);
        setX((short) x);
        setY((short) y);
        setGameType(gameType);
        send();
    }

    public void reportGameState(String gameName, int x, int y, String gameType,
            String themeName, int themeStyle, int gameState, int mainStyle, int page) {
        // Uses action 6 with the caller's game state, unlike the click and open events, which fix
        // the state at 2 and 1.
        setAction(0x06);
        setGameName(gameName);
        setX((short) x);
        setY((short) y);
        setGameType(gameType);
        setThemeName(themeName);
        setThemeStyle(themeStyle);
        setGameState(gameState);
        setMainStyle(mainStyle);
        setPage(page);
        send();
    }

    /**
     * Only action and type name change; the other fields keep their init or earlier values.
     */
    public void reportTypeClick(int action, String typeName) {
        setAction(action);
        setTypeName(typeName);
        send();
    }

    /**
     * Returns "" for a null or empty list. The separator is added only once the builder is
     * non-empty, so leading empty strings add no comma: ["a","b"] gives "a,b" but ["","b"] gives
     * "b". A null element is appended as "null".
     */
    public static String joinList(List<String> list) {
        if (list == null || list.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (String data : list) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(data);
        }

        return sb.toString();
    }
}
