package com.cmcm.cmgame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.cases.GameListAdapter;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.GameDataCache;
import brilefen.CmGameSdk;
import cmgame.sdk.config.GameClassifyCache;

/**
 * The game centre: a row of the server's tabs above the list of the chosen tab's games, grouped
 * under their category titles. It reloads when the game data is refreshed
 * ("action_refresh_game_list").
 */
public class GameView extends FrameLayout {
    public LinearLayout tabLayout;
    public RecyclerView gameList;
    public GameListAdapter adapter;
    public int selectedTab = 0;
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showTabs();
        }
    };

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Builds the view for the hosting activity and shows the games cached or fetched so far. */
    public void inflate(Activity activity) {
        removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.cmgame_sdk_game_view, this, true);
        tabLayout = findViewById(R.id.cmgame_sdk_tab_layout);
        gameList = findViewById(R.id.cmgame_sdk_game_list);
        gameList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GameListAdapter(true, null);
        gameList.setAdapter(adapter);
        showTabs();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("action_refresh_game_list"));
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        super.onDetachedFromWindow();
    }

    public List<CmGameClassifyTabInfo> getTabs() {
        CmGameClassifyTabsInfo info = GameDataCache.getClassifyTabsInfo();
        return info == null || info.getTabs() == null ? new ArrayList<CmGameClassifyTabInfo>() : info.getTabs();
    }

    public void showTabs() {
        if (tabLayout == null) {
            return;
        }
        tabLayout.removeAllViews();
        final List<CmGameClassifyTabInfo> tabs = getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.cmgame_sdk_tab_item, tabLayout, false);
            tab.setText(tabs.get(i).getName());
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabLayout.addView(tab);
        }
        selectTab(selectedTab < tabs.size() ? selectedTab : 0);
    }

    /** Shows the games of one tab: each category's title row, then its games. */
    public void selectTab(int index) {
        selectedTab = index;
        List<CmGameClassifyTabInfo> tabs = getTabs();
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == index);
        }
        ArrayList<GameInfo> rows = new ArrayList<>();
        List<GameInfo> games = CmGameSdk.getGameInfoList();
        if (index < tabs.size() && games != null) {
            for (GameClassifyNode node : new GameClassifyCache().loadTabs(games, tabs.get(index)).getAllNodes()) {
                if (node.getType() == 1) {
                    GameInfo title = new GameInfo();
                    title.setName(node.getTitle());
                    title.setShowType(100);
                    rows.add(title);
                } else if (node.getGameInfo() != null) {
                    node.getGameInfo().setShowType(0);
                    rows.add(node.getGameInfo());
                }
            }
        }
        adapter.updateData(rows, null);
    }
}
