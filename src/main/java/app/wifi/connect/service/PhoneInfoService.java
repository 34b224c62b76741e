package app.wifi.connect.service;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.qqpimsecure.wificore.api.proxy.service.IPhoneInfoService;

import base.common.AppContextProvider;

/** The phone's SIM and operator for the core; no device id is handed out. */
public class PhoneInfoService implements IPhoneInfoService {
    private TelephonyManager telephony() {
        return (TelephonyManager) AppContextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public String getIMEI() {
        return "";
    }

    @Override
    public boolean hasSIM() {
        try {
            return telephony().getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The operator's MCC+MNC as a number, -1 when unknown. */
    @Override
    public int getNetworkOperatorCode() {
        try {
            return Integer.parseInt(telephony().getNetworkOperator());
        } catch (Throwable e) {
            return -1;
        }
    }
}
