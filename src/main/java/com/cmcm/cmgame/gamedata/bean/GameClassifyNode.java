package com.cmcm.cmgame.gamedata.bean;

/**
 * A row of the game centre's list: a category title (type 1) or a game (type 2).
 */
public class GameClassifyNode {
    public GameInfo gameInfo;
    public int type;
    public String categoryId;
    public String title;
    public String uuid;
    public String goTo;
    public String backTo;
    public boolean needLogin;

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setGoTo(String goTo) {
        this.goTo = goTo;
    }

    public void setBackTo(String backTo) {
        this.backTo = backTo;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
