package com.cmcm.cmgame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import app.ad.GameDataCache;
import brilefen.ValueCallback;
import g.f.a.image.GameImageLoader;

/**
 * A row of games (icon and name) that the player can start from the quit dialog; games the list
 * doesn't know are left out.
 */
public class ActiveGameListView extends LinearLayout {
    public ValueCallback gameStartListener;

    public ActiveGameListView(Context context) {
        this(context, null);
    }

    public ActiveGameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getMaxCount() {
        return 4;
    }

    public void setGameStartListener(ValueCallback listener) {
        this.gameStartListener = listener;
    }

    public void setShowData(List<String> gameIds) {
        removeAllViews();
        for (String id : gameIds) {
            if (getChildCount() >= getMaxCount()) {
                break;
            }
            final GameInfo game = GameDataCache.findGameById(id);
            if (game == null) {
                continue;
            }
            View item = LayoutInflater.from(getContext()).inflate(R.layout.cmgame_sdk_item_recommend_game, this, false);
            ((TextView) item.findViewById(R.id.cmgame_sdk_game_name)).setText(game.getName());
            ImageView icon = item.findViewById(R.id.cmgame_sdk_game_icon);
            GameImageLoader.load(getContext(), game.getIconUrlSquare(), icon);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameStartListener != null) {
                        gameStartListener.onValue(game.getGameId());
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
