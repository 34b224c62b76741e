/*
 * Manages saved Wi-Fi configurations: it builds open, PSK or EAP configurations and finds saved
 * ones by network id or by SSID plus security type. It disables or removes them through
 * WifiManagerWrapper. Hidden WifiConfiguration fields are read by reflection, and the reflection
 * handles are cached in static fields shared by all callers. getDisableReason turns the platform's
 * disable reason into the DISABLED_* codes, and isWrongPassword maps those codes to
 * ConfigWrongPwdStatus. getConnectAppByWifiConfig reads the uid fields of a configuration and
 * resolves them to package names in a ConnectAppBean.
 */
package com.tencent.qqpimsecure.wificore.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.proxy.service.appinfoservice.AppInfo;
import com.tencent.qqpimsecure.wificore.api.proxy.service.appinfoservice.IAppInfoService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.util.SDKUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiConfigurationManager {

    /**
     * Result codes of getDisableReason. 0 (DISABLED_UNKNOWN_REASON) is also returned for
     * configurations that are not disabled or cannot be read.
     */
    public static final int DISABLED_AUTH_FAILURE = 3;
    public static final int DISABLED_DNS_FAILURE = 1;
    public static final int DISABLED_ASSOCIATION_REJECT = 4;
    public static final int DISABLED_DHCP_FAILURE = 2;
    public static final int DISABLED_UNKNOWN_REASON = 0;
    public static final String TAG = "WifiConfigManager";

    /**
     * Filled by getConnectAppByWifiConfig with the uids read from a configuration and the package
     * names resolved from them.
     */
    public static class ConnectAppBean {
        /**
         * The uid fields stay -1 only when the fields are not read. When reflection fails,
         * getWifiConfigurationField stores -1000 in them instead.
         */
        public int mLastUpdateUid = -1;
        public int mCreatorUid = -1;
        public int mLastConnectUid = -1;
        public final List<String> mPkgNames = new ArrayList<>();
        public String mCurPkgName = "";

        /**
         * Prefers lastConnectUid and falls back to lastUpdateUid; any non-positive value counts as
         * missing. For example, lastConnectUid -1000 with lastUpdateUid 10123 gives 10123, and two
         * non-positive values give -1. The result is therefore always either positive or -1.
         */
        public int getConnectorUid() {
            int uid = mLastConnectUid;
            if (uid <= 0) {
                uid = mLastUpdateUid;
                if (uid <= 0) {
                    uid = -1;
                }
            }
            return uid;
        }

        /**
         * Looks up the version name of mCurPkgName through PackageManager. It gives "" when no
         * package name is set or when the lookup throws, for example because the package is not
         * installed.
         */
        public String getVersion() {
            if (!TextUtils.isEmpty(mCurPkgName)) {
                String version = "";
                try {
                    version = SyroVanContext.getInstance().getPiApplicationContext().getPackageManager()
                            .getPackageInfo(mCurPkgName, 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return version;
            }
            return "";
        }

        @Override
        public String toString() {
            return "current package name = " + mCurPkgName + ", creatorId = " + mCreatorUid
                    + ", lastUpdateUid = " + mLastUpdateUid + ", lastConnectUid = " + mLastConnectUid;
        }
    }

    public enum ConfigWrongPwdStatus {
        UNKNOWN(1), WRONG_PWD(2), NOT_WRONG_PWD(3);

        /**
         * Slot 0 is a placeholder, so that toString can index directly with mValue, which ranges
         * from 1 to 3.
         */
        public final static String[] strs = {
                "", "UNKNOWN", "WRONG_PWD", "NOT_WRONG_PWD"
        };

        ConfigWrongPwdStatus(int val) {
            mValue = val;
        }

        public int mValue;

        public int getValue() {
            return mValue;
        }

        @Override
        public String toString() {
            return strs[mValue];
        }
    }

    /**
     * Lazy holder: interface fields are implicitly static final, so the instance is created during
     * the JVM's class initialization on the first getInstance call.
     */
    public interface InstanceHolder {
        WifiConfigurationManager instance = new WifiConfigurationManager();
    }

    public static final WifiConfigurationManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class WifiConfigStatus {
        public static final int CURRENT = 0;
        public static final int DISABLED = 1;
        public static final int ENABLED = 2;
        /**
         * Indexed by CURRENT, DISABLED and ENABLED.
         */
        public final static String[] strings = {
                "current", "disabled", "enabled",
        };
    }

    /**
     * Reflection handles filled once by getDisableReason under sHasInitDisableReason;
     * sNetworkSelectionStatusClass is also filled lazily by NetworkSelectionStatus.getValue.
     */
    public static Field sDisableReasonField;
    public static Field sNetworkSelectionStatusField;
    public static Class sNetworkSelectionStatusClass;
    public static Field sNetworkSelectionDisableReasonField;
    public static boolean sHasInitDisableReason;

    /**
     * Mirrors constants of the platform's nested WifiConfiguration class. The string constants are
     * field names, meant to be passed to getValue, which reads the platform's actual value at
     * runtime.
     */
    public static class NetworkSelectionStatus {
        /** This network is a valid candidate for connection */
        public static final int NETWORK_SELECTION_ENABLED = 0;
        /** This network recently failed to connect and is locally disabled temporarily */
        public static final int NETWORK_SELECTION_TEMPORARY_DISABLED = 1;
        /** This network is disabled permanently */
        public static final int NETWORK_SELECTION_PERMANENTLY_DISABLED = 2;
        /**
         * Equals the length of QUALITY_NETWORK_SELECTION_STATUS.
         */
        public static final int NETWORK_SELECTION_STATUS_MAX = 3;

        public static final String[] QUALITY_NETWORK_SELECTION_STATUS = {
                "NETWORK_SELECTION_ENABLED",
                "NETWORK_SELECTION_TEMPORARY_DISABLED",
                "NETWORK_SELECTION_PERMANENTLY_DISABLED"
        };


         /*NetworkSelectionStatus官方disable reason定义 start -------------------*/

        /** Default value.  Means not disabled. */
        public static final int NETWORK_SELECTION_ENABLE = 0;

        /**
         * Names of static int fields in the platform class, not values; getValue resolves them on
         * the running device.
         */
        public static final String NETWORK_SELECTION_DISABLED_MAX = "NETWORK_SELECTION_DISABLED_MAX";
        public static final String DISABLED_BAD_LINK = "DISABLED_BAD_LINK";
        public static final String DISABLED_ASSOCIATION_REJECTION = "DISABLED_ASSOCIATION_REJECTION";
        public static final String DISABLED_AUTHENTICATION_FAILURE = "DISABLED_AUTHENTICATION_FAILURE";
        public static final String DISABLED_DHCP_FAILURE = "DISABLED_DHCP_FAILURE";
        public static final String DISABLED_DNS_FAILURE = "DISABLED_DNS_FAILURE";
        public static final String DISABLED_WPS_START = "DISABLED_WPS_START";
        public static final String DISABLED_TLS_VERSION_MISMATCH = "DISABLED_TLS_VERSION_MISMATCH";
        public static final String DISABLED_AUTHENTICATION_NO_CREDENTIALS = "DISABLED_AUTHENTICATION_NO_CREDENTIALS";
        public static final String DISABLED_NO_INTERNET = "DISABLED_NO_INTERNET";
        public static final String DISABLED_BY_WRONG_PASSWORD = "DISABLED_BY_WRONG_PASSWORD";
        public static final String DISABLED_BY_WIFI_MANAGER = "DISABLED_BY_WIFI_MANAGER";
        public static final String DISABLED_DUE_TO_USER_SWITCH = "DISABLED_DUE_TO_USER_SWITCH";
        /* 新的disable reason */
        public static final int NETWORK_SELECTION_DISABLED_NEW_MAX = 13;

        /**
         * Holds 13 labels, for indexes 0 to 12, matching NETWORK_SELECTION_DISABLED_NEW_MAX.
         */
        public static final String[] QUALITY_NETWORK_SELECTION_DISABLE_REASON = {
                "NETWORK_SELECTION_ENABLE",
                "NETWORK_SELECTION_DISABLED_BAD_LINK",
                "NETWORK_SELECTION_DISABLED_ASSOCIATION_REJECTION ",
                "NETWORK_SELECTION_DISABLED_AUTHENTICATION_FAILURE",
                "NETWORK_SELECTION_DISABLED_DHCP_FAILURE",
                "NETWORK_SELECTION_DISABLED_DNS_FAILURE",
                "NETWORK_SELECTION_DISABLED_WPS_START",
                "NETWORK_SELECTION_DISABLED_TLS_VERSION",
                "NETWORK_SELECTION_DISABLED_AUTHENTICATION_NO_CREDENTIALS",
                "NETWORK_SELECTION_DISABLED_NO_INTERNET",
                "NETWORK_SELECTION_DISABLED_BY_WIFI_MANAGER",
                "NETWORK_SELECTION_DISABLED_BY_USER_SWITCH",
                "NETWORK_SELECTION_DISABLED_BY_WRONG_PASSWORD"
        };

        /*NetworkSelectionStatus官方disable reason定义 end -------------------*/

        public static int getValue(String name) {
            // The class is cached, but the field is looked up again on every call. A missing class
            // or field, or any other throwable, ends in -1.
            try {
                if (sNetworkSelectionStatusClass == null) {
                    sNetworkSelectionStatusClass =Class.forName("android.net.wifi.WifiConfiguration$NetworkSelectionStatus");
                }
                Field f = sNetworkSelectionStatusClass.getDeclaredField(name);
                f.setAccessible(true);
                // Passing null reads the static field, and the cast unboxes the Integer.
                return (int) f.get(null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // getDisableReason relies on this: if NETWORK_SELECTION_DISABLED_MAX is absent, -1 <
            // 13 selects the older rule, where an authentication failure counts as a wrong
            // password.
            return -1;
        }
    }
    /**
     * Reads the disable reason of a disabled configuration through reflection and maps it
     * to one of the DISABLED_* constants of this class.
     *
     * @param net the configuration to inspect
     * @return the mapped disable reason, 0 if unknown
     */
    public static int getDisableReason(WifiConfiguration net) {
        // A null configuration yields 0.
        if (net == null)
            return 0;
        // Configurations in any status other than DISABLED also yield 0.
        if (net.status != WifiConfiguration.Status.DISABLED) {
            return 0;
        }
        int disableReason = 0;
        // The flag is set before the lookups, so a failed lookup is not retried on later calls.
        // The direct disableReason field is tried first, and the nested selection-status object is
        // the fallback.
        if (!sHasInitDisableReason){
            sHasInitDisableReason = true;
            try {
                sDisableReasonField = WifiConfiguration.class.getDeclaredField("disableReason");
                sDisableReasonField.setAccessible(true);
            }catch (Throwable e){
                e.printStackTrace();
            }

            // The fallback path is resolved only when the direct field is missing on this
            // platform.
            if (sDisableReasonField == null){
                try {
                    sNetworkSelectionStatusField =  WifiConfiguration.class.getDeclaredField("mNetworkSelectionStatus");
                    sNetworkSelectionStatusField.setAccessible(true);

                    sNetworkSelectionStatusClass = Class.forName("android.net.wifi.WifiConfiguration$NetworkSelectionStatus");
                    sNetworkSelectionDisableReasonField = sNetworkSelectionStatusClass.getDeclaredField("mNetworkSelectionDisableReason");
                    sNetworkSelectionDisableReasonField.setAccessible(true);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }

        try {
            if (sDisableReasonField != null) {
                // The legacy field's value is returned as stored, without the mapping applied
                // below.
                disableReason = (Integer) sDisableReasonField.get(net);
                return disableReason;
            } else {
                if (sNetworkSelectionStatusField != null && sNetworkSelectionStatusClass != null && sNetworkSelectionDisableReasonField != null){
                    // Reads the nested status object from the configuration, then its reason
                    // field.
                    Object newObj = sNetworkSelectionStatusField.get(net);
                    disableReason = (int) sNetworkSelectionDisableReasonField.get(newObj);
                    // older reason tables report a wrong password as an authentication failure
                    boolean b = (NetworkSelectionStatus.getValue("NETWORK_SELECTION_DISABLED_MAX")) < NetworkSelectionStatus.NETWORK_SELECTION_DISABLED_NEW_MAX
                            ? disableReason == NetworkSelectionStatus.getValue("DISABLED_AUTHENTICATION_FAILURE") : disableReason == NetworkSelectionStatus.getValue("DISABLED_BY_WRONG_PASSWORD");
                    // The existing comment names the rule, and the ternary picks it by table size.
                    // If the platform's DISABLED_MAX is below 13, DISABLED_AUTHENTICATION_FAILURE
                    // yields DISABLED_AUTH_FAILURE. Otherwise only DISABLED_BY_WRONG_PASSWORD
                    // does. Each getValue call here does a fresh reflective field lookup.
                    if (b){
                        return DISABLED_AUTH_FAILURE;
                    } else if (disableReason == NetworkSelectionStatus.getValue("DISABLED_DNS_FAILURE")){
                        return DISABLED_DNS_FAILURE;
                    } else if (disableReason == NetworkSelectionStatus.getValue("DISABLED_DHCP_FAILURE")){
                        return DISABLED_DHCP_FAILURE;
                    }  else if (disableReason == NetworkSelectionStatus.getValue("DISABLED_ASSOCIATION_REJECTION")){
                        return DISABLED_ASSOCIATION_REJECT;
                    }

                    // Every other reason, for example no internet, maps to 0.
                    return 0;
                } else{
                    return 0;
                }

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached when a reflective read throws.
        return 0;
    }

    /**
     * Security code 0 builds an open network and 2 builds PSK; any other code returns null. The
     * bitsets are cleared first, so only the chosen key management bit is set.
     */
    public WifiConfiguration createWifiConfig(String ssid, int security, String password) {
        if (ssid == null || ssid.length() <= 0)
            return null;
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        // WifiConfiguration expects a UTF-8 SSID in double quotes.
        wifiConfig.SSID = convertToQuotedString(ssid);

        switch (security) {
            case 0: { // open network
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            }
            case 2: { // PSK
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                // For security 2 the password must be non-null, or length() throws. An empty
                // password leaves preSharedKey unset.
                if (password.length() != 0) {
                    // Exactly 64 hex digits are taken as a raw key and stored unquoted. Any other
                    // text is a passphrase and gets quoted, so abc12345 becomes "abc12345".
                    if (password.matches("[0-9A-Fa-f]{64}")) {
                        wifiConfig.preSharedKey = password;
                    } else {
                        wifiConfig.preSharedKey = '\"' + password + '\"';
                    }
                }
                break;
            }
            default:
                return null;
        }
        // Marks the new configuration as enabled; it is not yet added to the system (see
        // tryAddConfig2System).
        wifiConfig.status = WifiConfiguration.Status.ENABLED;

        return wifiConfig;
    }

    /**
     * Builds an EAP configuration for the given SSID, identity and password.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public WifiConfiguration createWifiConfig(String ssid, String identity, String password) {

    	// A null or empty SSID gives null, as in the PSK variant.
    	if (ssid == null || ssid.length() <= 0)
    		return null;
    	
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        wifiConfig.SSID = convertToQuotedString(ssid);
        // hiddenSSID makes the device probe for this SSID even when it is not broadcast.
        wifiConfig.hiddenSSID = true;

        // Both EAP key management bits are set, so the configuration accepts WPA/RSN EAP and plain
        // 802.1X.
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);//加入支持EAP安全模式的连接方式 例如RSN_EAP以及WPA_PSK等
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X); //加入支持EAP授权方法

        // From API 18, WifiEnterpriseConfig is used directly. The else branch covers older
        // platforms, which expose the EAP fields only through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // PEAP with no inner phase-2 method and an empty anonymous identity; only identity and
            // password come from the caller.
            WifiEnterpriseConfig eapConfig = new WifiEnterpriseConfig();
            //anonymous_identity
            eapConfig.setAnonymousIdentity("");
            //identity
            eapConfig.setIdentity(identity);
            //password
            eapConfig.setPassword(password);
            // eap
            eapConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
            //phase2
            eapConfig.setPhase2Method(WifiEnterpriseConfig.Phase2.NONE);
            wifiConfig.enterpriseConfig = eapConfig;
        } else {
            //-------------------------反射设置------------------
            try {

                // Repeats the key management bits already set above; setting a bit twice has no
                // extra effect.
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X); //加入支持EAP授权方法
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);   //加入支持EAP安全模式的连接方式

                // 设置eap
                ReflecterHelper.invokeFieldDeclaredMethod(WifiConfiguration.class, "eap", "setValue", new Class[]{String.class}, wifiConfig, 0);
                // 设置phase2
                ReflecterHelper.invokeFieldDeclaredMethod(WifiConfiguration.class, "phase2", "setValue", new Class[]{String.class}, wifiConfig, 0);
                // 设置证书信息
                ReflecterHelper.invokeFieldDeclaredMethod(WifiConfiguration.class, "ca_cert", "setValue", new Class[]{String.class}, wifiConfig, "");
                // Certificates and private key are left empty, so no CA check is configured on
                // this path.
                ReflecterHelper.invokeFieldDeclaredMethod(WifiConfiguration.class, "client_cert", "setValue", new Class[]{String.class}, wifiConfig, "");
                ReflecterHelper.invokeFieldDeclaredMethod(WifiConfiguration.class, "private_key", "setValue", new Class[]{String.class}, wifiConfig, "");
                // 设置账号密码
                ReflecterHelper.invokeFieldDeclaredMethod(WifiConfiguration.class, "identity", "setValue", new Class[]{String.class}, wifiConfig, identity);
                // 设置匿名标识符
                ReflecterHelper.invokeFieldDeclaredMethod(WifiConfiguration.class, "anonymous_identity", "setValue", new Class[]{String.class}, wifiConfig, "");
                // Any exception in these reflective calls is swallowed, so the configuration may
                // come back partly filled.
                ReflecterHelper.invokeFieldDeclaredMethod(WifiConfiguration.class, "password", "setValue", new Class[]{String.class}, wifiConfig, password);

                //-------------------------反射设置------------------
            } catch (Exception e) {

            }
        }

        // Returned enabled but not added to the system.
        wifiConfig.status = WifiConfiguration.Status.ENABLED;
        return wifiConfig;
    }

    public static String convertToQuotedString(String string) {
        // No escaping is done, so My Wifi becomes "My Wifi", and any quotes already inside the
        // text stay as they are.
        return "\"" + string + "\"";
    }

    /**
     * Linear scan that returns the first configuration with this networkId. A null list or no
     * match gives null.
     */
    public static WifiConfiguration getWifiConfiguration(int netId, List<WifiConfiguration> configList) {
        if (configList != null) {
            Iterator<WifiConfiguration> iterator = configList.iterator();
            while (iterator.hasNext()) {
                WifiConfiguration config = iterator.next();
                if (config.networkId == netId)
                    return config;
            }
        }

        return null;
    }

    public static WifiConfiguration getWifiConfiguration(String ssid, int security, List<WifiConfiguration> configList) {
        if (configList != null) {
            Iterator<WifiConfiguration> iterator = configList.iterator();
            while (iterator.hasNext()) {
                WifiConfiguration config = iterator.next();
                // The saved SSID is unquoted and compared exactly and case-sensitively. A null
                // ssid matches nothing.
                if (ssid == null || WifiUtil.removeDoubleQuotes(config.SSID).compareTo(ssid) != 0)
                    continue;
                // Both SSID and security type must match; the first such configuration wins.
                if (WifiUtil.getSecurity(config) != security)
                    continue;
                else
                    return config;
            }

        }

        return null;
    }

    /**
     * The configuration is saved only after the disable succeeds.
     */
    public boolean disableWifiConfig(int netId) {
        boolean result = false;
        if (WifiManagerWrapper.disableNetwork(netId)) {
            result = true;
            WifiManagerWrapper.saveConfiguration();
        }
        return result;
    }

    /**
     * Disables only the first matching configuration; forgotWifi(String, int) acts on every match.
     */
    public boolean disableWifiConfig(String ssid, int security) {
        WifiConfiguration config = getWifiConfiguration(ssid, security);
        if (config != null) {
            return disableWifiConfig(config.networkId);
        }
        return false;
    }

    /**
     * Removal is tried first, and disabling is the fallback when removal reports false.
     */
    public boolean forgetAndDisableWifi(String ssid, int security) {
        boolean result = forgotWifi(ssid, security);
        if (!result)
            result = disableWifiConfig(ssid, security);
        return result;
    }

    public boolean forgotWifi(int networkid) {
        boolean result = false;
        if (WifiManagerWrapper.removeNetwork(networkid)) {
            result = true;
            WifiManagerWrapper.saveConfiguration();
        }
        return result;
    }

    public boolean forgotWifi(String ssid, int security) {
        // Starts true, so having no matching configuration counts as success. forgetAndDisableWifi
        // then skips disabling.
        boolean ret = true;

        List<WifiConfiguration> configList = getAllWifiConfiguration(ssid, security);
        if (configList != null && configList.size() > 0) {
            ret = false;
            for (WifiConfiguration config : configList) {
                // With matches, the result is true if at least one removal succeeds. For example,
                // if the first of two fails and the second succeeds, the result is true.
                ret |= forgotWifi(config.networkId);
            }
        }
        return ret;
    }

    /**
     * Returns every saved configuration with this SSID and security type, or null rather than an
     * empty list when none match. A null ssid makes compareTo throw NullPointerException.
     */
    public List<WifiConfiguration> getAllWifiConfiguration(String ssid, int security) {
        List<WifiConfiguration> result = null;
        List<WifiConfiguration> list = getCurrentConfigList();
        if (list != null) {
            Iterator<WifiConfiguration> iterator = list.iterator();
            while (iterator.hasNext()) {
                WifiConfiguration config = iterator.next();
                if (WifiUtil.removeDoubleQuotes(config.SSID).compareTo(ssid) != 0)
                    continue;
                if (WifiUtil.getSecurity(config) != security)
                    continue;
                else {
                    if (result == null) {
                        result = new ArrayList<WifiConfiguration>();
                    }
                    result.add(config);
                }
            }
        }
        return result;
    }

    public List<WifiConfiguration> getCurrentConfigList() {
        // Fetched from the system on each call, not cached.
        return WifiManagerWrapper.getConfiguredNetworks();
    }

    public WifiConfiguration getWifiConfiguration(String ssid, int security) {
        List<WifiConfiguration> configList = getCurrentConfigList();
        if (configList != null) {
            return getWifiConfiguration(ssid, security, configList);
        }
        return null;
    }

    public int tryAddConfig2System(WifiConfiguration config) {
        // Only configurations not yet known to the system (networkId < 0) are added. The assigned
        // id is written back into the configuration. For example, -1 becomes 5 and 5 is returned,
        // while a second call then returns -1. The platform's addNetwork itself returns -1 on
        // failure.
        if (config != null && config.networkId < 0) {
            return (config.networkId = WifiManagerWrapper.addNetwork(config));
        }
        return -1;
    }

    /**
     * Reads an int field declared directly in the configuration's runtime class, so inherited
     * fields are not found. Any failure, including a null config, yields -1000.
     */
    public static int getWifiConfigurationField(WifiConfiguration config, String name) {
        int val = -1000;
        Field filed;
        try {
            filed = config.getClass().getDeclaredField(name);
            filed.setAccessible(true);
            val = (int) filed.get(config);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return val;
    }

    public static ConnectAppBean getConnectAppByWifiConfig(boolean permission, WifiConfiguration config) {
        ConnectAppBean bean = new ConnectAppBean();
        boolean ret = false;
        // Below API 26 the uid fields are read unconditionally; from API 26 only when the caller
        // passes permission.
        if(SDKUtil.getSDKVersion() < 26 || permission){
            ret = true;
        }
        int uid = -1;
        if (ret) {
            int lastConnectUid = getWifiConfigurationField(config, "lastConnectUid");
            int lastUpdateUid = getWifiConfigurationField(config, "lastUpdateUid");
            int creatorUid = getWifiConfigurationField(config, "creatorUid");
            bean.mLastConnectUid = lastConnectUid;
            bean.mLastUpdateUid = lastUpdateUid;
            bean.mCreatorUid = creatorUid;
            // Either a positive uid or -1, per getConnectorUid.
            uid = bean.getConnectorUid();
            if (uid > 0) {
                // With no app info service, the package name stays "" and the list stays empty.
                IAppInfoService appService = SyroVanContext.getInstance().getPluginContext().getAppInfoService();
                if (appService != null) {
                    ArrayList<AppInfo> appList = appService.getInstalledApp(1024, 2);
                    boolean success = false;
                    if (appList != null) {
                        for (AppInfo app : appList) {
                            // Matching uses lastConnectUid, so when uid came from lastUpdateUid
                            // this loop only hits an app whose uid equals lastConnectUid;
                            // otherwise the fallbacks below resolve uid.
                            if (app.mUid == lastConnectUid) {
                                // System apps are reported as the Settings package rather than
                                // their own.
                                if (app.isSystemApp) {
                                    bean.mCurPkgName = "com.android.settings";
                                    bean.mPkgNames.add("com.android.settings");
                                    success = true;
                                    break;
                                }
                                bean.mCurPkgName = app.mPackageName;
                                bean.mPkgNames.add(app.mPackageName);
                                success = true;
                                break;
                            }
                        }
                    }
                    if (!success) {
                        Context con = SyroVanContext.getInstance().getPiApplicationContext();
                        // The host application's own uid resolves to its own package name.
                        if (uid == con.getApplicationInfo().uid) {
                            bean.mCurPkgName = con.getPackageName();
                            bean.mPkgNames.add(con.getPackageName());
                            success = true;
                        }
                        // For any uid other than 1000, the Android system uid, the first non-empty
                        // package name sharing that uid is taken.
                        if (!success && uid != 1000) {
                            String[] pkgNames = con.getPackageManager().getPackagesForUid(uid);
                            if (pkgNames != null) {
                                for (String name : pkgNames) {
                                    if (!TextUtils.isEmpty(name)) {
                                        bean.mCurPkgName = name;
                                        bean.mPkgNames.add(name);
                                        success = true;
                                        break;
                                    }
                                }
                            }
                        } else if (!success && uid == 1000) {
                            bean.mCurPkgName = "com.android.settings";
                            bean.mPkgNames.add("com.android.settings");
                            success = true;
                        }

                    }
                }
            } else if (-1 == uid) {
                bean.mCurPkgName = "com.android.settings";
                bean.mPkgNames.add("com.android.settings");
            }
        } else {
            // Marks that the fields could not be read without permission.
            bean.mCurPkgName = "NULL_NOT_SUPPORT";
            bean.mPkgNames.add("NULL_NOT_SUPPORT");
        }
        ColorLg.d(TAG, "getConnectAppByWifiConfig()|Uid=" + uid + ", pkg=" + bean.mPkgNames.toString() + ", canGetField = " + ret);
        return bean;
    }

    public static ConfigWrongPwdStatus isWrongPassword(final WifiConfiguration config) {
        // A null configuration gives UNKNOWN; any status other than DISABLED gives NOT_WRONG_PWD.
        if (config == null)
            return ConfigWrongPwdStatus.UNKNOWN;
        if (config.status == WifiConfiguration.Status.DISABLED) {
            int reason = getDisableReason(config);

            // Disable reason 0 gives UNKNOWN and 3 (DISABLED_AUTH_FAILURE) gives WRONG_PWD; any
            // other value gives NOT_WRONG_PWD. On the legacy field path the raw platform value is
            // compared, because getDisableReason returns that value unmapped.
            if (reason == DISABLED_UNKNOWN_REASON)
                return ConfigWrongPwdStatus.UNKNOWN;
            else if (reason == DISABLED_AUTH_FAILURE)
                return ConfigWrongPwdStatus.WRONG_PWD;
            else
                return ConfigWrongPwdStatus.NOT_WRONG_PWD;
        } else {
            return ConfigWrongPwdStatus.NOT_WRONG_PWD;
        }
    }
}
