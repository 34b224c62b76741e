package com.cmcm.cmgame.bean;

import java.util.Map;

/**
 * The pay token reply: code 0 is success, data maps each channel to its token.
 */
public class ResponseBean {
    public int code = -1;
    public String msg;
    public Map<String, GameTokenBean> data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, GameTokenBean> getData() {
        return data;
    }
}
