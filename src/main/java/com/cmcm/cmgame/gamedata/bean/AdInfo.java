package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The ad slot ids the server gives with the game list; an empty id falls back to the app's config.
 */
public class AdInfo {
    @SerializedName("reward_video_id")
    public String rewardVideoId;
    @SerializedName("inter_id")
    public String interId;
    @SerializedName("full_video_id")
    public String fullVideoId;
    @SerializedName("game_end_feed_ad_id")
    public String gameEndFeedAdId;
    @SerializedName("game_end_express_feed_ad_id")
    public String gameEndExpressFeedAdId;
    @SerializedName("express_banner_id")
    public String expressBannerId;
    @SerializedName("express_interaction_id")
    public String expressInteractionId;
    @SerializedName("game_list_express_feed_id")
    public String gameListExpressFeedId;
    @SerializedName("game_list_feed_id")
    public String gameListFeedId;
    @SerializedName("gamelist_express_interaction_id")
    public String gamelistExpressInteractionId;
    @SerializedName("game_load_e_x_a_d_id")
    public String gameLoad_EXADId;
    @SerializedName("loading_native_id")
    public String loading_native_id;
    @SerializedName("native_banner_id")
    public String native_banner_id;

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getInterId() {
        return interId;
    }

    public String getFullVideoId() {
        return fullVideoId;
    }

    public String getGameEndFeedAdId() {
        return gameEndFeedAdId;
    }

    public String getGameEndExpressFeedAdId() {
        return gameEndExpressFeedAdId;
    }

    public String getExpressBannerId() {
        return expressBannerId;
    }

    public String getExpressInteractionId() {
        return expressInteractionId;
    }

    public String getGameListExpressFeedId() {
        return gameListExpressFeedId;
    }

    public String getGameListFeedId() {
        return gameListFeedId;
    }

    public String getGamelistExpressInteractionId() {
        return gamelistExpressInteractionId;
    }

    public String getGameLoad_EXADId() {
        return gameLoad_EXADId;
    }

    public String getLoading_native_id() {
        return loading_native_id;
    }

    public String getNative_banner_id() {
        return native_banner_id;
    }
}
