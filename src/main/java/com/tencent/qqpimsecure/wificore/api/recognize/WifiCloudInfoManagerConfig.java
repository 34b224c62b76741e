package com.tencent.qqpimsecure.wificore.api.recognize;

/**
 * Tunables of cloud recognition, set from cloud commands 665/676/909/952 (times in seconds).
 */
public class WifiCloudInfoManagerConfig {
    /** A network must have been seen this long before it is sent for recognition (0: at once). */
    public int mMinimalWifiAppearTime = 0;
    /** Least gap between two recognition rounds. */
    public int mMinimalWifiRecognizeGapTime = 0;
    public boolean mDoRecognizeWiFiConnected = true;
    public int mMaxUrgentTaskNums = 3;
    public int mMaxNonUrgentTaskNums = 1;
    public boolean mMobileNetworkConnectedEnable = true;
    public boolean mWiFiNetworkConnectedEnable = true;
    public boolean mUseServerAndCache = true;

    private int oneKeyConnectCount = 3;
    private int oneKeyConnectScoreThreshold = 4;
    private int freeWiFiMarksThreshold = 3;
    private int qualityWiFiThreshold = 4;
    private int qualityWiFiSignalThreshold = 70;
    private String wifiAuthentAppuid = "";
    private boolean supportWeixinFreeWifi = false;
    private boolean supportWeixinV2 = false;
    private boolean supportWeixinPW = false;

    public int getOneKeyConnectCount() {
        return oneKeyConnectCount;
    }

    public void setOneKeyConnectCount(int count) {
        this.oneKeyConnectCount = count;
    }

    public int getOneKeyConnectScoreThreshold() {
        return oneKeyConnectScoreThreshold;
    }

    public void setOneKeyConnectScoreThreshold(int threshold) {
        this.oneKeyConnectScoreThreshold = threshold;
    }

    public int getFreeWiFiMarksThreshold() {
        return freeWiFiMarksThreshold;
    }

    public void setFreeWiFiMarksThreshold(int threshold) {
        this.freeWiFiMarksThreshold = threshold;
    }

    public int getQualityWiFiThreshold() {
        return qualityWiFiThreshold;
    }

    public void setQualityWiFiThreshold(int threshold) {
        this.qualityWiFiThreshold = threshold;
    }

    public int getQualityWiFiSignalThreshold() {
        return qualityWiFiSignalThreshold;
    }

    public void setQualityWiFiSignalThreshold(int threshold) {
        this.qualityWiFiSignalThreshold = threshold;
    }

    public String getWifiAuthentAppuid() {
        return wifiAuthentAppuid;
    }

    public boolean isSupportWeixinFreeWifi() {
        return supportWeixinFreeWifi;
    }

    public boolean isSupportWeixinV2() {
        return supportWeixinV2;
    }

    public boolean isSupportWeixinPW() {
        return supportWeixinPW;
    }
}
