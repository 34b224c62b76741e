package app.wifi.connect.util;

import android.content.Context;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionManager;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.recognize.IWifiCloudInfoManager;
import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.util.PermissionUtil;
import com.tencent.raltara.TMSDKFreeWifiInfo;

import java.util.List;

/** The SDK's services as the app side uses them, and access points turned into TMSDKFreeWifiInfo. */
public class WifiApHelper {

    public static IWifiListManager getWifiListManager() {
        return (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
    }

    public static IWifiCloudInfoManager getWifiCloudInfoManager() {
        return (IWifiCloudInfoManager) WifiServiceCenter.getInstance().getService(2);
    }

    public static IWifiEventManager getWifiEventManager() {
        return (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
    }

    public static IWifiConnectionManager getWifiConnectionManager() {
        return (IWifiConnectionManager) WifiServiceCenter.getInstance().getService(4);
    }

    public static IWifiListManager getInstance() {
        return getWifiListManager();
    }

    public static IWifiListManager getListManager() {
        return getWifiListManager();
    }

    public static IWifiListManager getApProvider() {
        return getWifiListManager();
    }

    public static boolean isFreeWifi(AccessPoint ap) {
        WifiCloudInfo info = ap.getWifiCloudInfo();
        return info != null && info.isFreeWifi();
    }

    /** The free networks in range, best first. */
    public static List<AccessPoint> getFreeWifiList() {
        return getWifiCloudInfoManager().getFreeWifi(WifiCloudInfo.FREE_WIFI_LEVEL_ON_LIST);
    }

    /** The signal bars (0..levels-1) of an rssi. */
    public static int scaleLevel(int rssi, int levels) {
        return WifiManagerWrapper.calculateSignalLevel(rssi, levels);
    }

    public static int computeLevel(int rssi, int levels) {
        return scaleLevel(rssi, levels);
    }

    public static TMSDKFreeWifiInfo toFreeWifiInfo(AccessPoint ap) {
        if (ap == null) {
            return null;
        }
        TMSDKFreeWifiInfo info = new TMSDKFreeWifiInfo();
        info.a = ap.getSsid();
        info.b = ap.getSecurity();
        info.c = ap.getBssid();
        info.d = scaleLevel(ap.getWifiInfo().getLevel(), 4);
        WifiCloudInfo cloudInfo = ap.getWifiCloudInfo();
        if (cloudInfo != null) {
            info.f = cloudInfo.getWifiType();
            info.g = cloudInfo.getFreeWifiLevel();
            info.h = cloudInfo.getPoiDesc();
        }
        return info;
    }

    public static TMSDKFreeWifiInfo toTmsdkInfo(AccessPoint ap) {
        return toFreeWifiInfo(ap);
    }

    public static AccessPoint sessionToAccessPoint(CurrentSessionItem item) {
        if (item == null || item.mSsid == null) {
            return null;
        }
        return getWifiListManager().getAccessPoint(item.mSsid, item.mSecurityType);
    }

    public static TMSDKFreeWifiInfo sessionToFreeWifiInfo(CurrentSessionItem item) {
        AccessPoint ap = sessionToAccessPoint(item);
        if (ap != null) {
            return toFreeWifiInfo(ap);
        }
        if (item == null) {
            return null;
        }
        TMSDKFreeWifiInfo info = new TMSDKFreeWifiInfo();
        info.a = item.mSsid;
        info.b = item.mSecurityType;
        info.c = item.mBssid;
        return info;
    }

    /**
     * Why a scan gave nothing: -1 no location permission, -2 wifi off, -3 location (GPS) off,
     * -4 nothing in range.
     */
    public static int getNoScanResultErrorCode() {
        Context context = SyroVanContext.getInstance().getPiApplicationContext();
        if (!PermissionUtil.hasLocationPermission(context)) {
            return -1;
        }
        if (!WifiManagerWrapper.isWifiEnabled()) {
            return -2;
        }
        if (!PermissionUtil.checkGpsIsOpen(context)) {
            return -3;
        }
        return -4;
    }
}
