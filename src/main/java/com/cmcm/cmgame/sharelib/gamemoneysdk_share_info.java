package com.cmcm.cmgame.sharelib;

import app.stats.BaseReport;

/**
 * The share report: which game was shared from which scene and what the user did (1 shown,
 * 2 shared, 3 cancelled).
 */
public class gamemoneysdk_share_info extends BaseReport {
    public gamemoneysdk_share_info() {
        super("gamemoneysdk_share_info");
    }

    public void reportShareAction(CmShareBean bean, String op) {
        putString("gameid", bean.gameId);
        putInt("scene", bean.action);
        putString("op", op);
        send();
    }
}
