package com.tencent.qqpimsecure.wificore.common;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.qqpimsecure.wificore.api.proxy.AbsPi;

/** The cell the phone is on; -1 or "" when unknown or not allowed. */
public class TelephonyUtil {

    private static TelephonyManager getTelephonyManager(AbsPi pi) {
        return (TelephonyManager) pi.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static GsmCellLocation getGsmCellLocation(AbsPi pi) {
        try {
            CellLocation location = getTelephonyManager(pi).getCellLocation();
            return location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static int getCellId(AbsPi pi) {
        GsmCellLocation location = getGsmCellLocation(pi);
        return location == null ? -1 : location.getCid();
    }

    public static int getLac(AbsPi pi) {
        GsmCellLocation location = getGsmCellLocation(pi);
        return location == null ? -1 : location.getLac();
    }

    public static String getNetworkOperator(AbsPi pi) {
        try {
            String operator = getTelephonyManager(pi).getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (Throwable e) {
            return "";
        }
    }
}
