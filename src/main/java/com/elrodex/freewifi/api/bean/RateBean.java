package com.elrodex.freewifi.api.bean;

/**
 * A remote probability setting: whether it applies and its rate (0..1).
 */
public class RateBean {
    public boolean enable;
    public double rate;

    public boolean isEnable() {
        return enable;
    }

    public double getRate() {
        return rate;
    }
}
