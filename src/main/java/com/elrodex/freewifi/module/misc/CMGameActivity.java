package com.elrodex.freewifi.module.misc;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.cmcm.cmgame.GameView;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;

import brilefen.a_2;
import brilefen.b_2;
import brilefen.g_2;

/**
 * Hosts the game view and registers itself for both the b_2 and g_2 callbacks.
 */
public class CMGameActivity extends BaseNormalActivity implements b_2, g_2 {

    @BindView(R.id.gameview)
    public GameView gameView;
    @BindView(R.id.mTitle)
    public AppCompatTextView mTitle;

    @Override
    public void initViews() {
        super.initViews();

        mTitle.setText(R.string.cm_game_title);
        gameView.b(this);
        a_2.j();

        // The casts select which a_2.a overload applies, since this activity implements both
        // interfaces.
        a_2.a((b_2) this);
        a_2.a((g_2) this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cm_game;
    }

    /**
     * Both callbacks ignore the values they receive.
     */
    @Override
    public void gameClickCallback(String gameLocation, String clickPosition) {
    }

    @Override
    public void gamePlayTimeCallback(String gameLocation, int allGamePlayTime) {
    }
}
