package com.tencent.qqpimsecure.wificore.recognize;

import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.FreeWifiUtil;

/**
 * The rules that sort the access points the cloud calls free into the free-wifi levels.
 */
public class FreeWifiRecord {
    private static final FreeWifiRecord INSTANCE = new FreeWifiRecord();
    /** Weaker than this (dBm) a free network is not offered. */
    private static final int MIN_VALID_RSSI = -90;

    public static FreeWifiRecord getInstance() {
        return INSTANCE;
    }

    /** Types joined through a third party (auth page, app, forward), not by a key. */
    public static boolean isSpecialType(int wifiType) {
        return wifiType == FreeWifiUtil.TYPE_WEIXIN || wifiType == FreeWifiUtil.TYPE_FORWARD
                || wifiType == FreeWifiUtil.TYPE_REPORT_ONLY || wifiType == FreeWifiUtil.TYPE_PASSIVE;
    }

    private ApRecognizeItem item(AccessPoint point) {
        return point == null ? null : (ApRecognizeItem) WifiCloudInfoManagerImpl.getInstance().getOrCreateExtraData(point);
    }

    /** The cloud gave the access point a free type for its security. */
    public boolean isSingleWifi(AccessPoint point) {
        ApRecognizeItem item = item(point);
        return item != null && item.getSettings() != null && !item.getData().isForceLowQuality()
                && FreeWifiUtil.isFreeWifi(item.getCategory(), point.getSecurity());
    }

    /** A free access point still on the list and heard well enough. */
    public boolean isValidPoint(AccessPoint point) {
        return isSingleWifi(point) && point.getWifiInfo().isOnList() && point.getWifiInfo().getLevel() >= MIN_VALID_RSSI;
    }

    public boolean isAppearCandidate(AccessPoint point) {
        return isValidPoint(point);
    }

    public boolean isNearField(AccessPoint point) {
        return isValidPoint(point) && point.getNearFieldData().mIsInShop;
    }

    /** A valid free access point whose cloud score reaches the one-key connect threshold. */
    public boolean isFirstMatchable(AccessPoint point) {
        ApRecognizeItem item = item(point);
        return isValidPoint(point) && item.getSettings().sequence
                >= WifiCloudInfoManagerImpl.getInstance().getConfig().getOneKeyConnectScoreThreshold();
    }

    public boolean isFreeWifi(AccessPoint point) {
        WifiCloudInfo info = point == null ? null : point.getWifiCloudInfo();
        return info != null && info.isFreeWifi();
    }

    /** Free at the auto-connect level or above. */
    public boolean isAutoConnectable(AccessPoint point) {
        WifiCloudInfo info = point == null ? null : point.getWifiCloudInfo();
        return info != null && info.isFreeWifi() && info.getFreeWifiLevel() >= WifiCloudInfo.FREE_WIFI_LEVEL_AUTO_CONNECT_WIFI;
    }
}
