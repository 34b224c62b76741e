/*
 * Mutable record, one per access point, of what cloud and offline recognition found: free-Wi-Fi
 * level and type, the SettingsConfig that carries the keys, local home and trust data, display
 * name, marks, recognition states and reset reason. The level controls the other getters.
 * isFreeWifi needs a SettingsConfig and at least the on-list level, and getWifiType and
 * getSubWifiType return 0 unless that holds. getKeyList turns the config's entries into Psk
 * objects, and the nested classes hold the int codes the state fields take.
 */
package com.tencent.qqpimsecure.wificore.api.recognize;

import app.model.AppInfo2;
import app.model.ItemEntry;
import app.model.SettingsConfig;

import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;

import java.util.ArrayList;

/**
 * 云端识别数据
 */
public class WifiCloudInfo {

    /**
     * Starts at FREE_WIFI_NONE (-1), below every level, so a new record fails both isFreeWifi
     * checks even after mFreeWifiInfo is set.
     */
    public int mFreeWifiLevel = FREE_WIFI_NONE; // 免费WiFi等级
    /**
     * getWifiType hides this raw value unless isFreeWifi holds, while isFreeWifi(int) compares
     * against it directly.
     */
    public int mWifiType; // Wi-Fi类型
    public SettingsConfig mFreeWifiInfo = null; // 免费wifi信息
    public LocalWifiInfo mLocalWifiInfo = null; // 本机wifi信息
    public String mPoiDesc; // 信息Wi-Fi显示名称
    public int mReviewMarks = 1; // 评论相关信息
    public float mSortMarks = 1.f; // 排序分数
    public boolean mHaveRecognizeByCloud = false;
    public boolean mHaveRecognizeByOffline = false;
    /**
     * Takes CloudState codes and starts at the default code.
     */
    public int mCloudInfoState = CloudState.COULD_STATE_DEFAULT; //云端识别结果
    /**
     * Takes SharkRetCode codes and starts at not started (1).
     */
    public int mSharkRetCode = SharkRetCode.SHARK_CODE_NOT_START;
    public boolean mForceLowQuality ; //是否认为是低质量的补充Wi-Fi
    public int mOfflinePkgState = 0;
    public boolean mCheckedSupportAuthV2 = false;
    public boolean mCheckedSupportSecureAuth = false;
    public AppInfo2 mCooperateV2WiFi = null; // 合作秘钥V2信息

    public int mSubWifiType; //子Wi-Fi类型 只有当wifiType为免费Wi-Fi类型时才有效,默认为0

    /**
     * Stays NONE (-1) until a Reset2NormalReason code is set.
     */
    public int mReset2NormalReason = Reset2NormalReason.NONE;

    public void setSubWifiType(int subWifiType) {
        mSubWifiType = subWifiType;
    }

    public int getCloudInfoState(){
        return mCloudInfoState;
    }

    public int getSharkRetCode(){
        return mSharkRetCode;
    }

    /**
     * Builds a new list on each call, with one Psk per entry in mFreeWifiInfo.entries made from
     * the entry's label, weight and count plus the boolean true. With no config or no entries the
     * result is an empty list, never null, and adding to or removing from it does not change the
     * config.
     */
    public ArrayList<WifiConfig.Psk> getKeyList() {
        ArrayList<WifiConfig.Psk> keyList = new ArrayList<>();
        if (mFreeWifiInfo != null) {
            // The size check only skips the loop; an empty entries list would give the same empty
            // result anyway.
            if (mFreeWifiInfo.entries != null && mFreeWifiInfo.entries.size() > 0) {
                for (ItemEntry entry : mFreeWifiInfo.entries) {
                    WifiConfig.Psk psk = new WifiConfig.Psk(entry.label, true, entry.weight, entry.count);
                    keyList.add(psk);
                }
            }
        }
        return keyList;
    }

    /**
     * The defaults describe a Wi-Fi that is not home, not trusted and in the OTHERS_WIFI scene.
     */
    public static class LocalWifiInfo {
        public boolean mIsHomeWifi = false;// 是否为我的家
        public int mCommonlyWiFiScenesType = WiFiScenesType.OTHERS_WIFI;// Wi-Fi场景
        public String mLocalPortal;
        public String mHomeWifiDesc; // 我的家的备注名
        public boolean mTrust = false; // 是否是最近连接过的热点,or 是否为家
    }

    public int getFreeWifiLevel() {
        return mFreeWifiLevel;
    }

    public void setFreeWifiLevel(int freeWifiLevel) {
        mFreeWifiLevel = freeWifiLevel;
    }

    public SettingsConfig getFreeWifiInfo() {
        return mFreeWifiInfo;
    }

    public void setFreeWifiInfo(SettingsConfig freeWifiInfo) {
        mFreeWifiInfo = freeWifiInfo;
    }

    public LocalWifiInfo getLocalWifiInfo() {
        return mLocalWifiInfo;
    }

    public void setLocalWifiInfo(LocalWifiInfo localWifiInfo) {
        mLocalWifiInfo = localWifiInfo;
    }

    public String getPoiDesc() {
        return mPoiDesc;
    }

    public void setPoiDesc(String poiDesc) {
        mPoiDesc = poiDesc;
    }

    public int getReviewMarks() {
        return mReviewMarks;
    }

    public void setReviewMarks(int reviewMarks) {
        mReviewMarks = reviewMarks;
    }

    /**
     * 是否是列表级及以上的免费Wi-Fi
     *
     * @return
     */
    public boolean isFreeWifi() {
        // Example: a config with level 2 or higher counts as free, while level 1 (base) with a
        // config does not, although isFreeWifi(int) can still accept it.
        return (mFreeWifiInfo != null) && (getFreeWifiLevel() >= FREE_WIFI_LEVEL_ON_LIST);
    }

    /**
     * Uses the lower base bar (1) but also requires the stored type to equal wifiType. For
     * example, level 1 with type 3 passes isFreeWifi(3) and fails isFreeWifi().
     */
    public boolean isFreeWifi(int wifiType) {
        return (mFreeWifiInfo != null) && (getFreeWifiLevel() >= FREE_WIFI_LEVEL_BASE)
                && (mWifiType == wifiType);
    }

    /**
     * 获取Wi-Fi场景 {@link com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo.WiFiScenesType}.
     * example: 首次连接Wi-Fi, 普通Wi-Fi, 常用Wi-Fi
     *
     * @return
     */
    public int getWiFiScenes() {
        // A home Wi-Fi in mLocalWifiInfo returns ORDINARY_WIFI (1). Otherwise
        // mFreeWifiInfo.duration is returned as it is, and with neither the result is 0, the
        // FIRST_CONNECT_WIFI value.
        int scenes = 0;
        if ((mLocalWifiInfo != null) && mLocalWifiInfo.mIsHomeWifi) {
            scenes = WiFiScenesType.ORDINARY_WIFI;
        } else if (mFreeWifiInfo != null) {
            scenes = mFreeWifiInfo.duration;
        }
        return scenes;
    }

    public float getSortMarks() {
        return mSortMarks;
    }

    public void setSortMarks(float sortMarks) {
        mSortMarks = sortMarks;
    }

    public int getWifiType() {
        // Example: level 1 with type 5 set returns 0, because isFreeWifi needs level 2; at level 2
        // with a config it returns 5.
        return isFreeWifi() ? mWifiType : 0;
    }

    public void setWifiType(int wifiType) {
        mWifiType = wifiType;
    }

    public int getSubWifiType() {
        // Same check as getWifiType, so a sub type set on a Wi-Fi below the on-list level reads as
        // 0.
        return isFreeWifi() ? mSubWifiType : 0;
    }

    public boolean haveRecognizeByCloud() {
        return mHaveRecognizeByCloud;
    }

    public void setHaveRecognizeByCloud(boolean haveRecognizeByCloud) {
        this.mHaveRecognizeByCloud = haveRecognizeByCloud;
    }

    public boolean haveRecognizeByOffline() {
        return mHaveRecognizeByOffline;
    }

    public boolean isForceLowQuality() {
        return mForceLowQuality;
    }

    public void setForceLowQuality(boolean forceLowQuality) {
        this.mForceLowQuality = forceLowQuality;
    }

    public void setHaveRecognizeByOffline(boolean haveRecognizeByOffline) {
        this.mHaveRecognizeByOffline = haveRecognizeByOffline;
    }

    public void setCloudInfoState(int state){
        this.mCloudInfoState  = state;
    }

    public void setSharkRetCode(int ret){
        this.mSharkRetCode = ret;
    }

    public int getOfflinePkgState() {
        return mOfflinePkgState;
    }

    public void setOfflinePkgState(int offlinePkgState) {
        this.mOfflinePkgState = offlinePkgState;
    }

    /**
     * Codes stored in mCloudInfoState.
     */
    public static final class CloudState{
        public static final int COULD_STATE_DEFAULT = 0;
        public static final int COULD_STATE_TOO_SHORT = 1;
        public static final int COULD_STATE_RECOGNIZING = 3;
        public static final int COULD_STATE_NETWORK_ERROR = 4;
        public static final int COULD_STATE_NETWORK_OK = 5;
        public static final int COULD_STATE_OFFLINE_FOUND = 6;
        public static final int COULD_STATE_NOT_SUPPORT = 7;
    }

    /**
     * Codes used by LocalWifiInfo.mCommonlyWiFiScenesType and returned by getWiFiScenes.
     */
    public static final class WiFiScenesType {
        public static final int FIRST_CONNECT_WIFI = 0; // 首次连接的Wi-Fi,未知
        public static final int ORDINARY_WIFI = 1; //普通Wi-Fi
        public static final int COMMONLY_USED_WIFI = 2; // 常用Wi-Fi
        public static final int OTHERS_WIFI = 3; //其他
    }

    /**
     * Codes stored in mSharkRetCode.
     */
    public static final class SharkRetCode{
        public static final int SHARK_CODE_NOT_START = 1;
        public static final int SHARK_CODE_STARTED = 2;
    }

    /**
     * Levels rise in order, so a check such as >= FREE_WIFI_LEVEL_ON_LIST also accepts every
     * higher level; NONE is below all of them.
     */
    public static final int FREE_WIFI_NONE = -1; // 非免费wifi
    public static final int FREE_WIFI_LEVEL_BASE = 1; // 基础级免费wifi
    public static final int FREE_WIFI_LEVEL_ON_LIST = 2; // 列表级免费wifi
    public static final int FREE_WIFI_LEVEL_RECOMMEND = 3; // 推荐级免费wifi
    public static final int FREE_WIFI_LEVEL_AUTO_CONNECT_WIFI = 4; // 自动连接wifi
    public static final int FREE_WIFI_LEVEL_QUALIFY = 5;

    public static final int OFFLINE_WIFI_SUBTYPE_MAIN_CITY = 0;
    public static final int OFFLINE_WIFI_SUBTYPE_DEST_CITY = 1;

    public boolean isCheckedSupportAuthV2() {
        return mCheckedSupportAuthV2;
    }

    public boolean isCheckedSupportSecureAuth() {
        return mCheckedSupportSecureAuth;
    }

    public void setCheckedSupportAuthV2(boolean isSupport) {
        mCheckedSupportAuthV2 = isSupport;
    }

    public void setCheckedSupportSecureAuth(boolean isSupport) {
        mCheckedSupportSecureAuth = isSupport;
    }

    public AppInfo2 getCooperateV2WiFi() {
        return mCooperateV2WiFi;
    }

    public void setCooperateV2WiFi(AppInfo2 app) {
        this.mCooperateV2WiFi = app;
    }

    public int getReset2NormalReason(){
        return mReset2NormalReason;
    }

    public void setReset2NormalReason(int reason){
        this.mReset2NormalReason = reason;
    }

    @Override
    public String toString() {
        // Prints only level, type, sub type, display name, marks and cloud state; the config,
        // local info and the other flags and codes are left out.
        return "WifiCloudInfo{" +
                "mFreeWifiLevel=" + mFreeWifiLevel +
                ", mWifiType=" + mWifiType +
                ", mWifiSubType=" + mSubWifiType +
                ", mPoiDesc='" + mPoiDesc + '\'' +
                ", mReviewMarks=" + mReviewMarks +
                ", mSortMarks=" + mSortMarks +
                ", mCloudInfoState=" + mCloudInfoState +
                '}';
    }

    /**
     * Values for mReset2NormalReason; NONE (-1) is the starting value.
     */
    public static final class Reset2NormalReason{
        public static final int NONE = -1;
        public static final int UNSAFE = 1;
        public static final int LOW_QUALITY = 2;
        public static final int CLEAN_SUB_CROWDSOURCING = 3;
        public static final int CONNECT_FAIL = 4;
    }

}
