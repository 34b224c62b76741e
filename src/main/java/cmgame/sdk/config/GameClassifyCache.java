/*
 * Turns a flat game list plus a tab's category settings into an ordered list of GameClassifyNode
 * rows. loadTabs indexes games by name, then for each category adds a title node (type 1) through
 * putCategoryNode and game nodes (type 2) through addNode. Both of those record the first time a
 * category ID appears in categoryOrder. getAllNodes flattens the result by walking categoryOrder
 * and emitting each category's title node followed by its game nodes. The maps accumulate across
 * calls; only gameInfoByName is cleared on each load.
 */
package cmgame.sdk.config;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameCategoryInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.util.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameClassifyCache {

    public Map<String, List<GameClassifyNode>> classifyNodesByCategory = new HashMap<>();
    // 分类各自的最大显示数量
    public Map<String, Integer> categoryMaxShow = new HashMap<>();
    public Map<String, GameClassifyNode> categoryNodes = new HashMap<>();
    // 分类的列表顺序
    public List<String> categoryOrder = new ArrayList<>();
    // 用名字索引的游戏列表
    public Map<String, GameInfo> gameInfoByName = new HashMap<>();

    public boolean sortLastPlay = false;

    /**
     * Example: categoryOrder [a, b], where a has a title node and two games and b has only games,
     * yields title a, game, game, then b's games. An ID with no entry in either map adds nothing.
     */
    public List<GameClassifyNode> getAllNodes() {
        List<GameClassifyNode> result = new ArrayList<>();
        for (String name : categoryOrder) {
            GameClassifyNode cn = categoryNodes.get(name);
            if (cn != null) {
                result.add(cn);
            }
            List<GameClassifyNode> cns = classifyNodesByCategory.get(name);
            if (cns != null) {
                result.addAll(cns);
            }
        }
        return result;
    }

    public GameClassifyCache loadTabs(List<GameInfo> games, CmGameClassifyTabInfo tabs) {
        // 按名字缓存所有游戏
        Map<String, GameInfo> gameInfoList = indexGamesByName(games);
        sortLastPlay = tabs.isSortLastPlay();
        // Without categories, every game goes under the single ID normal. The result then has no
        // title node, games keep the input order, and games with empty names are still included
        // even though the name index skips them.
        if (tabs.getCategories() == null || tabs.getCategories().size() == 0) {
            // 没有分类数据时，所有游戏归入默认分类
            for (GameInfo game : games) {
                GameClassifyNode model = new GameClassifyNode();
                model.setGameInfo(game);
                model.setType(2);
                model.setCategoryId("normal");
                model.setUuid(UUID.randomUUID().toString());
                addNode(model);
            }
        } else {
            // 按分类配置生成数据
            if (tabs.getCategories() != null) {
                boolean markLoginNode = false;
                for (CmGameCategoryInfo cat : tabs.getCategories()) {
                    // 先加分类
                    if (!TextUtils.isEmpty(cat.getName())) {
                        GameClassifyNode model = new GameClassifyNode();
                        model.setTitle(cat.getName());
                        model.setType(1);
                        // mark first category as login
                        if (ContextUtils.isNeedLogin() && !markLoginNode) {
                            // Only the first named category gets the flag, and only when
                            // ContextUtils.isNeedLogin() is true; a category without a name never
                            // gets it.
                            model.setNeedLogin(true);
                            markLoginNode = true;
                        }
                        model.setCategoryId(cat.getId());
                        model.setUuid(UUID.randomUUID().toString());
                        putCategoryNode(model);
                        // 顺手记下这个分类的最大显示数量
                        putMaxShowNumber(cat.getId(), cat.getMaxShowNumber());
                    }

                    // 再加游戏
                    if (cat.getGameNames() != null) {
                        // Names missing from the index are skipped without counting toward
                        // maxShow. A name listed twice adds a second node for the same game.
                        int max = cat.getGameNames().size();
                        int maxShow = cat.getMaxShowNumber();
                        int added = 0;
                        for (int i = 0; i < max; i++) {
                            String gname = cat.getGameNames().get(i);
                            GameInfo gameInfo = gameInfoList.get(gname);
                            if (gameInfo == null) {
                                // 找不到对应的游戏
                                continue;
                            }

                            GameClassifyNode model = new GameClassifyNode();
                            model.setGameInfo(gameInfo);
                            model.setType(2);
                            model.setGoTo(cat.getGoTo());
                            model.setBackTo(cat.getBackTo());
                            model.setCategoryId(cat.getId());
                            model.setTitle(cat.getName());
                            model.setUuid(UUID.randomUUID().toString());
                            addNode(model);
                            // 找到了就要计数，数到max值就停下
                            added += 1;
                            // Example: maxShow 2 with names [x, missing, y, z] adds x and y, then
                            // stops. A maxShow of 0 or less still lets one game through, because
                            // the check runs after the add.
                            if (added >= maxShow) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return this;
    }

    /**
     * Clears and refills the shared map, so games from an earlier call are dropped. When two games
     * share a name, the later one wins, and games with an empty name are left out.
     */
    public final Map<String, GameInfo> indexGamesByName(List<GameInfo> games) {
        gameInfoByName.clear();
        for (GameInfo g : games) {
            if (!TextUtils.isEmpty(g.getName())) {
                gameInfoByName.put(g.getName(), g);
            }
        }
        return gameInfoByName;
    }

    public final void addNode(GameClassifyNode node) {
        // Only the first node for a category ID records it in categoryOrder; later nodes just
        // append to the existing list. A null category ID is a valid HashMap key and is handled
        // the same way.
        if (classifyNodesByCategory.containsKey(node.getCategoryId())) {
            List<GameClassifyNode> existNodes = classifyNodesByCategory.get(node.getCategoryId());
            if (existNodes != null) {
                existNodes.add(node);
                classifyNodesByCategory.put(node.getCategoryId(), existNodes);
            }
        } else {
            List<GameClassifyNode> newNodes = new ArrayList<>();
            newNodes.add(node);
            classifyNodesByCategory.put(node.getCategoryId(), newNodes);
            recordCategory(node);
        }
    }

    public final void putCategoryNode(GameClassifyNode node) {
        // A second title node for the same ID replaces the first without changing categoryOrder,
        // so the category keeps its original position.
        if (categoryNodes.containsKey(node.getCategoryId())) {
            GameClassifyNode exist = categoryNodes.get(node.getCategoryId());
            if (exist != null) {
                categoryNodes.put(node.getCategoryId(), node);
            }
        } else {
            categoryNodes.put(node.getCategoryId(), node);
            recordCategory(node);
        }
    }

    public final void recordCategory(GameClassifyNode node) {
        if (!categoryOrder.contains(node.getCategoryId())) {
            categoryOrder.add(node.getCategoryId());
        }
    }

    /**
     * Null or empty IDs are skipped, and a later call for the same ID overwrites the earlier
     * number.
     */
    public final void putMaxShowNumber(String id, int maxShowNumber) {
        if (!TextUtils.isEmpty(id)) {
            categoryMaxShow.put(id, maxShowNumber);
        }
    }

    public boolean isSortLastPlay() {
        return sortLastPlay;
    }
}
