package com.cmcm.cmgame.sharelib;

import android.content.Context;
import android.content.Intent;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import brilefen.CmGameSdk;

/**
 * Shares a game: a link to the game's page with the share params, handed to the system share
 * sheet (the WeChat/QQ share SDKs are not part of this build), and reported.
 */
public class CmShare {
    public enum SHARE_TYPE { SEND_WEB }

    public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE }

    public Context context;
    public int action;
    public String gameId;
    public String extParam = "";
    public SHARE_TYPE type;
    public SHARE_MEDIA media;

    public CmShare with(Context context) {
        this.context = context;
        return this;
    }

    public CmShare action(int action) {
        this.action = action;
        return this;
    }

    public CmShare gameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CmShare extParam(String extParam) {
        this.extParam = extParam;
        return this;
    }

    public CmShare type(SHARE_TYPE type) {
        this.type = type;
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    public String buildLink() {
        GameInfo game = CmGameSdk.getGameInfo(gameId);
        String url = game == null || game.getH5Game() == null ? "" : game.getH5Game().getH5_game_url();
        if (extParam != null && !extParam.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + extParam;
        }
        return url;
    }

    public void to() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, buildLink());
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        CmShareBean bean = new CmShareBean();
        bean.setGameId(gameId);
        bean.setAction(action);
        new gamemoneysdk_share_info().reportShareAction(bean, "2");
    }
}
