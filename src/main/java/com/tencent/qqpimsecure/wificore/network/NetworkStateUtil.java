/*
 * Works out the effective Wi-Fi connection state from NetworkInfo or SupplicantState, checked
 * against WifiInfo. Both entry points funnel into resolveDetailedState. It reports DISCONNECTED
 * when no SSID can be found, even from saved configurations, and otherwise lets the supplicant
 * state override the network state when the two disagree. The remaining helpers classify
 * supplicant states, read the device brand, and match an AccessPoint against a configuration or
 * connection info.
 */
package com.tencent.qqpimsecure.wificore.network;

import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.WifiConstants;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.util.List;

/**
 * Helpers for resolving the current Wi-Fi network state.
 */
public class NetworkStateUtil {

    /**
     * A null networkDetailedState is treated like DISCONNECTED.
     */
    public static NetworkInfo.DetailedState resolveDetailedState(NetworkInfo.DetailedState networkDetailedState, WifiInfo wifiInfo) {
        // getSsid falls back to the saved configuration, so DISCONNECTED here means no legal SSID
        // was found either way.
        if (wifiInfo == null || !WifiUtil.isLegalSsid(getSsid(wifiInfo))) {
            return NetworkInfo.DetailedState.DISCONNECTED;
        }

        NetworkInfo.DetailedState result = networkDetailedState;
        SupplicantState state = wifiInfo.getSupplicantState();

        boolean needUseWifiInfoState = false;
        // A network reporting disconnected while the supplicant is handshaking or completed takes
        // the supplicant's view; for example, network DISCONNECTED with supplicant ASSOCIATING
        // yields the platform mapping of ASSOCIATING.
        if (networkDetailedState == null || networkDetailedState == NetworkInfo.DetailedState.DISCONNECTED) {
            /* disconnected */
            needUseWifiInfoState = isHandshaking(state) || state == SupplicantState.COMPLETED;
        } else if (networkDetailedState == NetworkInfo.DetailedState.CONNECTED) {
            // A network reporting CONNECTED is trusted only if the supplicant also reports
            // COMPLETED.
            needUseWifiInfoState = state != SupplicantState.COMPLETED;
        } else {
            // Intermediate network states such as CONNECTING are returned unchanged.
            needUseWifiInfoState = false;
        }

        if (needUseWifiInfoState) {
            result = WifiInfo.getDetailedStateOf(state);
        }

        return result;
    }

    /**
     * Get detailed state from network info, with workaround for misc problems
     *
     * @param networkInfo network info
     * @param wifiInfo    wifi info
     * @return detailed state
     */
    public static NetworkInfo.DetailedState getDetailedStateFromNetworkInfo(NetworkInfo networkInfo, WifiInfo wifiInfo) {
        // On Huawei/Honor devices a BLOCKED state reported by the network info is returned as is.
        if (isHuaweiOrHonor() && networkInfo != null &&
                networkInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED) {
            // On these brands a BLOCKED state is reported as is, skipping the override logic
            // below.
            return NetworkInfo.DetailedState.BLOCKED;
        }

        // A coarse DISCONNECTED state wins over whatever detailed state the network info carries.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
            return NetworkInfo.DetailedState.DISCONNECTED;
        }

        NetworkInfo.DetailedState x = networkInfo != null ? networkInfo.getDetailedState() : null;
        return resolveDetailedState(x, wifiInfo);
    }

    /**
     * Get detailed state from supplicant state, with workaround for misc
     * problems.
     *
     * @param supplicantState sup state
     * @param wifiInfo        wifi info
     * @return detailed state
     */
    public static NetworkInfo.DetailedState resolveDetailedStateFromSupplicant(SupplicantState supplicantState, WifiInfo wifiInfo) {
        // Maps the supplicant state with the platform mapping first, so the result passes through
        // the same consistency checks as network-info states.
        NetworkInfo.DetailedState x = supplicantState != null ? WifiInfo.getDetailedStateOf(supplicantState) : null;
        return resolveDetailedState(x, wifiInfo);
    }

    /**
     * Returns an empty string for null input; otherwise returns the SSID with quotes removed.
     */
    public static String getSsid(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return "";
        }

        String ssid = WifiUtil.removeDoubleQuotes(wifiInfo.getSSID());
        // When the reported SSID is not legal, the SSID is recovered from the saved configuration
        // whose network id matches.
        if (!WifiUtil.isLegalSsid(ssid)) {
            List<WifiConfiguration> list = WifiConfigurationManager.getInstance().getCurrentConfigList();

            WifiConfiguration wifiConfiguration = null;
            if (wifiInfo.getNetworkId() != WifiConstants.INVALID_NETWORK_ID) {
                wifiConfiguration = WifiConfigurationManager.getWifiConfiguration(wifiInfo.getNetworkId(), list);
            }

            // If no configuration matches, the illegal SSID is returned as is, and callers that
            // check legality then treat it as disconnected.
            if (wifiConfiguration != null) {
                ssid = WifiUtil.removeDoubleQuotes(wifiConfiguration.SSID);
            }
        }

        return ssid;
    }

    /**
     * Compares against the lowercased brand, so "HUAWEI" and "Honor" both match.
     */
    public static boolean isHuaweiOrHonor() {
        final String brand = getBrand();
        return TextUtils.equals("huawei", brand) || TextUtils.equals("honor", brand);
    }

    /**
     * Passing null throws NullPointerException, as a switch on a null enum does.
     */
    public static boolean isHandshaking(SupplicantState state) {
        switch (state) {
            case AUTHENTICATING:
            case ASSOCIATING:
            case ASSOCIATED:
            case FOUR_WAY_HANDSHAKE:
            case GROUP_HANDSHAKE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Compares SSID and security type, so the same SSID with a different security type does not
     * match.
     */
    public static boolean isSameNetwork(AccessPoint ap, WifiConfiguration wifiConfiguration) {
        return WifiUtil.compareSsidAndSecurity(ap.getSsid(), wifiConfiguration.SSID, ap.getSecurity(), WifiUtil.getSecurity(wifiConfiguration));
    }

    /**
     * A configuration takes precedence; the WifiInfo SSID is used only when no configuration is
     * given, and false is returned when both are null.
     */
    public static boolean matchesNetwork(AccessPoint ap, WifiConfiguration wifiConfiguration, WifiInfo wifiInfo) {
        if (wifiConfiguration != null) {
            return isSameNetwork(ap, wifiConfiguration);
        } else if (wifiInfo != null) {
            return WifiUtil.isSsidEque(ap.getSsid(), wifiInfo.getSSID());
        }

        return false;
    }

    /**
     * toLowerCase uses the default locale.
     */
    public static String getBrand() {
        String brand = Build.BRAND;
        if (brand == null) {
            return "";
        } else {
            return brand.toLowerCase();
        }
    }

    /**
     * Separates states in which the interface is usable from disabled, uninitialized or invalid
     * ones.
     */
    public static boolean isValidSupplicantState(SupplicantState def) {
        switch (def) {
            case AUTHENTICATING:
            case ASSOCIATING:
            case ASSOCIATED:
            case FOUR_WAY_HANDSHAKE:
            case GROUP_HANDSHAKE:
            case COMPLETED:
            case DISCONNECTED:
            case INACTIVE:
            case SCANNING:
            case DORMANT:
                return true;
            case INTERFACE_DISABLED:
            case UNINITIALIZED:
            case INVALID:
                return false;
            default:
                // Reached only for an enum constant not listed above.
                throw new IllegalArgumentException("Unknown supplicant state");
        }
    }

    /**
     * Handshaking states count as connected here, unlike DISCONNECTED, SCANNING and the other idle
     * states.
     */
    public static boolean isConnectedState(SupplicantState state) {
        switch (state) {
            case AUTHENTICATING:
            case ASSOCIATING:
            case ASSOCIATED:
            case FOUR_WAY_HANDSHAKE:
            case GROUP_HANDSHAKE:
            case COMPLETED:
                return true;
            case DISCONNECTED:
            case INTERFACE_DISABLED:
            case INACTIVE:
            case SCANNING:
            case DORMANT:
            case UNINITIALIZED:
            case INVALID:
                return false;
            default:
                throw new IllegalArgumentException("Unknown supplicant state");
        }
    }
}
