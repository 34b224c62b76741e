package com.cmcm.cmgame.membership;

import android.app.Activity;

import com.cmcm.cmgame.activity.BaseH5GameActivity;

/**
 * Base of the objects a game page calls through its JS bridges: they act on the player showing
 * the page.
 */
public class BaseGameJs {
    public final BaseH5GameActivity activity;

    public BaseGameJs(BaseH5GameActivity activity) {
        this.activity = activity;
    }

    /** For pages outside a game player: the bridge gives its screen through getActivity. */
    public BaseGameJs() {
        this(null);
    }

    public Activity getActivity() {
        return activity;
    }

    /** Runs on the player's UI thread while the player is still open. */
    public void runOnUi(final Runnable r) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    r.run();
                }
            }
        });
    }
}
