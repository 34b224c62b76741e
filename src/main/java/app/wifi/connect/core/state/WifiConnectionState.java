package app.wifi.connect.core.state;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.network.NetworkStateUtil;

import java.util.List;

/** The phone's wifi as the SDK screens see it: the radio, the current network, saved networks. */
public class WifiConnectionState {

    public static boolean isWifiEnabled() {
        return WifiManagerWrapper.isWifiEnabled();
    }

    public static boolean setWifiEnabled(boolean enabled) {
        try {
            return WifiManagerWrapper.getWifiManager().setWifiEnabled(enabled);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean startScan() {
        return WifiManagerWrapper.startScan();
    }

    public static WifiInfo getConnectionInfo() {
        return WifiManagerWrapper.getConnectionInfo();
    }

    /** The ssid of the network the phone is on, or null. */
    public static String getConnectedSsid() {
        if (!WifiManagerWrapper.isWifiConnected()) {
            return null;
        }
        WifiInfo info = getConnectionInfo();
        String ssid = info == null ? null : NetworkStateUtil.getSsid(info);
        return WifiUtil.isLegalSsid(ssid) ? ssid : null;
    }

    public static String getCurrentWifi() {
        return getConnectedSsid();
    }

    public static boolean isValidSsid(String ssid) {
        return WifiUtil.isLegalSsid(ssid);
    }

    /** Clears a failed session so the next connection starts from a clean state. */
    public static void resetState() {
        ((IWifiEventManager) WifiServiceCenter.getInstance().getService(3)).resetFailSessionItem();
    }

    /** Forgets every saved configuration of the ssid, whatever its security. */
    public static boolean forget(String ssid) {
        List<WifiConfiguration> configs = WifiManagerWrapper.getConfiguredNetworks();
        if (configs == null) {
            return false;
        }
        boolean forgot = false;
        for (WifiConfiguration config : configs) {
            if (WifiUtil.isSsidEque(config.SSID, ssid)) {
                forgot |= WifiConfigurationManager.getInstance().forgotWifi(config.networkId);
            }
        }
        return forgot;
    }
}
