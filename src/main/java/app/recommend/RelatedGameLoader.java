/*
 * Turns the cached related-game entries for one game into full GameInfo objects.
 */
package app.recommend;

import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.ad.GameDataCache;

import java.util.ArrayList;
import java.util.List;

public class RelatedGameLoader {
    /**
     * Returns null rather than an empty list when the cache has no entries. Entries whose id
     * findGameById cannot resolve are skipped, and each game found gets show type 0.
     */
    public ArrayList<GameInfo> loadRelatedGames(String gameId) {
        List<CmRelatedGameBean> fromCache = GameDataCache.getRelatedGames(gameId);
        if (fromCache == null || fromCache.size() <= 0) {
            return null;
        }
        ArrayList<GameInfo> resultList = new ArrayList<>();
        for (int i = 0; i < fromCache.size(); i++) {
            GameInfo game = GameDataCache.findGameById(fromCache.get(i).getGameId());
            if (game != null) {
                game.setShowType(0);
                resultList.add(game);
            }
        }
        return resultList;
    }
}
