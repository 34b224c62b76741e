package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One game of the server's game list: its id, name, icon, tags and its H5 page.
 */
public class GameInfo {
    @SerializedName("gameId")
    public String gameId;
    @SerializedName("name")
    public String name;
    @SerializedName("iconUrlSquare")
    public String iconUrlSquare;
    @SerializedName("slogan")
    public String slogan;
    @SerializedName("type")
    public int type;
    @SerializedName("game_type")
    public int gameType;
    @SerializedName("typeTagList")
    public ArrayList<String> typeTagList = new ArrayList<>();
    @SerializedName("h5Game")
    public H5Game h5Game;
    @SerializedName("h5Extend")
    public H5Extend h5Extend;
    @SerializedName("bq_game")
    public boolean bqGame;
    @SerializedName("haveSetState")
    public boolean haveSetState;
    /** 0 a game row, 100 a title row (lists only, not from the server). */
    public transient int showType;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getType() {
        return type;
    }

    public int getGameType() {
        return gameType;
    }

    public ArrayList<String> getTypeTagList() {
        if (typeTagList == null) {
            typeTagList = new ArrayList<>();
        }
        return typeTagList;
    }

    public H5Game getH5Game() {
        return h5Game;
    }

    public H5Extend getH5Extend() {
        return h5Extend;
    }

    public boolean isBQGame() {
        return bqGame;
    }

    public boolean isHaveSetState() {
        return haveSetState;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /** The H5 page of a game and its versions. */
    public static class H5Game {
        @SerializedName("h5_game_url")
        public String h5_game_url;
        @SerializedName("h5_game_ver")
        public String h5_game_ver;
        @SerializedName("pkg_ver")
        public String pkg_ver;
        @SerializedName("gameLoadingImg")
        public String gameLoadingImg;

        public String getH5_game_url() {
            return h5_game_url;
        }

        public String getH5_game_ver() {
            return h5_game_ver;
        }

        public String getPkg_ver() {
            return pkg_ver;
        }

        public String getGameLoadingImg() {
            return gameLoadingImg;
        }
    }
}
