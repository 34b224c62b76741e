/*
 * Shows a GameView under a fixed title. initViews inflates the game view with this activity, calls
 * CmGameSdk.initCmGameAccount, then registers the activity for click and play-time callbacks,
 * whose handlers both ignore what they receive.
 */
package com.elrodex.freewifi.module.misc;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.cmcm.cmgame.GameView;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;

import brilefen.CmGameSdk;
import brilefen.GameClickCallback;
import brilefen.GamePlayTimeCallback;

/**
 * Hosts the game view and registers itself for both the click and play-time callbacks.
 */
public class CMGameActivity extends BaseNormalActivity implements GameClickCallback, GamePlayTimeCallback {

    @BindView(R.id.gameview)
    public GameView gameView;
    @BindView(R.id.mTitle)
    public AppCompatTextView mTitle;

    @Override
    public void initViews() {
        super.initViews();

        mTitle.setText(R.string.cm_game_title);
        // Runs after the base class's initViews, when gameView has been bound.
        gameView.inflate(this);
        CmGameSdk.initCmGameAccount();

        // Registering the activity itself means the SDK holds a reference to it after this call.
        CmGameSdk.setGameClickCallback(this);
        CmGameSdk.setGamePlayTimeCallback(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cm_game;
    }

    @Override
    public void gameClickCallback(String gameLocation, String clickPosition) {
    }

    @Override
    public void gamePlayTimeCallback(String gameLocation, int allGamePlayTime) {
    }
}
