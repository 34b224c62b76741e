/*
 * Forwards save and clear calls to a report service, and decides once per process whether this
 * device is sampled. init stores the service and computes the sampling flag. Every save or clear
 * method then passes its arguments unchanged to that stored service. init must run before any
 * forwarding method, because they all dereference mReportService.
 */
package com.tencent.qqpimsecure.wificore.common;

import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.proxy.service.report.IReportService;

import java.util.ArrayList;

public class SyroVanActionManager {

    public static IReportService mReportService;
    public static final String TAG = "SyroVanActionManager";

    // random sampling rate
    public final static int SAMPLING_RATE = TextUtils.isEmpty("1.4.5@a14dd1b 2019-07-31 17:05:20") ? 1 : 100;
    /**
     * Stays false when the Android ID is empty or null, so such devices are never sampled.
     */
    public static boolean sIsLuckyDog = false;

    public static void init(IReportService reportService){
        mReportService = reportService;
        String androidId = Settings.System.getString(SyroVanContext.getInstance().getPiApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            // About one device in SAMPLING_RATE is sampled. hashCode may be negative, but Java's
            // remainder keeps the dividend's sign, so for example -300 % 100 == 0 still counts as
            // sampled.
            sIsLuckyDog = (androidId.hashCode() % SAMPLING_RATE == 0);
        }
    }
    public static boolean isLuckyDog(){
        return sIsLuckyDog;
    }
    public static void saveAction(int actionId){
        mReportService.saveAction(actionId);
    }
    public static void saveAction(int actionId, boolean isUpToDate){
        mReportService.saveAction(actionId,isUpToDate);
    }
    public static void clearState(int stateId){
        mReportService.clearState(stateId);
    }
    public static void saveIntDefault(int stateId, int stateValue){
        mReportService.saveInt(stateId,stateValue);
    }
    public static void saveState(int stateId, int stateValue){
        mReportService.saveState(stateId,stateValue);
    }
    public static void saveString(int stateId,String stateValue){
        mReportService.saveString(stateId,stateValue);
    }
    public static void saveString(int stateId, String stateValue, boolean isUpToDate){
        mReportService.saveString(stateId,stateValue,isUpToDate);
    }
    public static void saveString(int stateId, ArrayList<String> stateValues){
        mReportService.saveString(stateId, stateValues);
    }
    public static void saveString(int stateId, ArrayList<String> stateValues, boolean isUpToDate){
        mReportService.saveString(stateId,stateValues,isUpToDate);
    }
}
