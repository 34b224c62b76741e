package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A token refresh reply: the status, the new token and, optionally, a new restore payload.
 */
public class RefreshTokenBean {
    @SerializedName("resp_common")
    public CommonRes respCommon;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("restore_payload")
    public String restorePayload;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRestorePayload() {
        return restorePayload;
    }
}
