/*
 * Process-wide static cache of SDK game data, tab layout, ad configuration and related-game lists.
 * Each setter ignores null or empty input and keeps an existing value unless the new one is marked
 * remote. Remote data therefore replaces local data, but local data never replaces remote data.
 * Setters are synchronized on the class, while getters read without locking.
 */
package app.ad;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brilefen.CmGameSdk;

public class GameDataCache {

    /**
     * Keyed by game id. putRelatedGames overwrites an existing entry and accepts a null list, so
     * getRelatedGames returns null both for unknown ids and for stored nulls.
     */
    public static Map<String, List<CmRelatedGameBean>> relatedGames = new HashMap<>();

    public static CmGameSdkInfo sdkInfo;
    public static CmGameClassifyTabsInfo classifyTabsInfo;
    public static CmGameAdConfig adConfig;

    public static synchronized void setSdkInfo(CmGameSdkInfo sdkInfo) {
        if (sdkInfo == null || sdkInfo.getGameList() == null || sdkInfo.getGameList().size() == 0) {
            return;
        }

        // Example: a local copy that arrives first is stored, a later local copy is dropped, and a
        // remote copy replaces either one. Among several remote copies, the last one wins.
        if (GameDataCache.sdkInfo == null || sdkInfo.isFromRemote()) {
            GameDataCache.sdkInfo = sdkInfo;
        }
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    /**
     * Searches the SDK's own game list rather than the cached sdkInfo and returns the first game
     * whose id equals gameId, or null. TextUtils.equals treats two nulls as equal.
     */
    public static GameInfo findGameById(final String gameId) {
        GameInfo gameInfo = null;
        if (CmGameSdk.getGameInfoList() != null) {
            for (GameInfo game : CmGameSdk.getGameInfoList()) {
                if (TextUtils.equals(gameId, game.getGameId())) {
                    gameInfo = game;
                    break;
                }
            }
        }
        return gameInfo;
    }

    public static CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public static synchronized void setClassifyTabsInfo(CmGameClassifyTabsInfo classifyTabsInfo) {
        if (classifyTabsInfo == null || classifyTabsInfo.getTabs() == null || classifyTabsInfo.getTabs().size() == 0) {
            return;
        }

        if (GameDataCache.classifyTabsInfo == null || classifyTabsInfo.isFromRemote()) {
            GameDataCache.classifyTabsInfo = classifyTabsInfo;
        }
    }

    public static synchronized void setAdConfig(CmGameAdConfig adConfig) {
        if (adConfig == null || adConfig.getAdConfig() == null || adConfig.getAdConfig().size() == 0) {
            return;
        }

        if (GameDataCache.adConfig == null || adConfig.isFromRemote()) {
            GameDataCache.adConfig = adConfig;
        }
    }

    public static synchronized void putRelatedGames(String gameId, List<CmRelatedGameBean> relatedGameList) {
        relatedGames.put(gameId, relatedGameList);
    }

    public static List<CmRelatedGameBean> getRelatedGames(String gameId) {
        return relatedGames.get(gameId);
    }

}
