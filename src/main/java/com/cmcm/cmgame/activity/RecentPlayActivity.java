/*
 * Shows recently played games in a list, followed by a header row and games related to the most
 * recent one. loadData marks each recent game with show type 0 and appends them. It then asks
 * RelatedGameLoader for games related to the first entry's id and, if any come back, adds a
 * made-up GameInfo of show type 100 titled with the guess string before them. The whole list
 * reaches GameListAdapter in one updateData call.
 */
package com.cmcm.cmgame.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cases.GameListAdapter;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.SpacingDecoration;

import brilefen.CmGameSdk;
import app.recommend.RelatedGameLoader;
import app.stats.GameMainReport;
import app.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class RecentPlayActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public GameListAdapter adapter;
    public RelatedGameLoader recommendManager;
    public ArrayList<GameInfo> gameList = new ArrayList<>();
    public int spanCount = 4;

    @Override
    public int getContentViewRsId() {
        return R.layout.cmgame_sdk_activity_recent_play;
    }

    @Override
    public void loadData() {
        recommendManager = new RelatedGameLoader();
        List<GameInfo> recentGameList = CmGameSdk.getRecentGames();
        // With no recent games, no related games are looked up either, and the adapter receives an
        // empty list.
        if (recentGameList != null && recentGameList.size() > 0) {
            for (GameInfo GameInfo : recentGameList) {
                GameInfo.setShowType(0);
            }
            gameList.addAll(recentGameList);
            ArrayList<GameInfo> recommendGameList = recommendManager.loadRelatedGames(recentGameList.get(0).getGameId());
            if (recommendGameList != null && recommendGameList.size() > 0) {
                // header item shown above the related games
                GameInfo hintInfo = new GameInfo();
                hintInfo.setShowType(100);
                hintInfo.setName(getString(R.string.cmgame_sdk_search_guess));
                gameList.add(hintInfo);
                gameList.addAll(recommendGameList);
            }
        }
        adapter.updateData(gameList, "");
    }

    @Override
    public void init() {
        DeviceInfo.setStatusBarColor(this, -1, true);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recentPlayRecyclerView);
        // Tapping a game only sends a report event with the game name and the guess label.
        adapter = new GameListAdapter(false, new GameListAdapter.GameClickListener() {
            @Override
            public void onGameClick(GameInfo GameInfo) {
                new GameMainReport().sendGameEvent(GameInfo.getName(), getString(R.string.cmgame_sdk_search_guess));
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        // Every position returns the full span count, 4 of 4, so each item fills a whole row and
        // the grid behaves as one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return spanCount;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 14 dp is converted to pixels and truncated to an int for the item spacing.
        float itemSpace = DeviceInfo.dpToPx(this, 14);
        SpacingDecoration spacingDecoration = new SpacingDecoration((int) itemSpace, 0, 4);
        recyclerView.addItemDecoration(spacingDecoration);
        findViewById(R.id.navigation_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
