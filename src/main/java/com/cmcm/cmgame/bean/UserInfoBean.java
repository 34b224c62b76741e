package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user: uid, token, restore payload and the masked phone number.
 */
public class UserInfoBean {
    @SerializedName("uid")
    public long uid;
    @SerializedName("token")
    public String token = "";
    @SerializedName("restore_payload")
    public String restorePayLoad = "";
    @SerializedName("mobile")
    public Mobile mobile;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRestorePayLoad() {
        return restorePayLoad;
    }

    public void setRestorePayLoad(String restorePayLoad) {
        this.restorePayLoad = restorePayLoad;
    }

    public Mobile getMobile() {
        return mobile;
    }

    public static class Mobile {
        @SerializedName("masked_mobile")
        public String maskedMobile;

        public String getMaskedMobile() {
            return maskedMobile;
        }
    }
}
