/*
 * Static helpers that resolve string, drawable and integer resources through BaseApp. Nested
 * groups add an MD5 hex digester, a device id built from a network hardware address and the
 * package name, and interfaces whose fields hold looked-up resource values. Those fields are not
 * compile-time constants, so each interface runs all of its lookups, in declaration order, the
 * first time any of its fields is read. BaseApp must be able to serve resources by then.
 */
package app.network;

import android.graphics.drawable.Drawable;

import com.elrodex.freewifi.base.BaseApp;
import com.qq.e.R;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResourceUtil {
    /**
     * Class initialization runs this lookup first and then the static block below, so the first
     * use of ResourceUtil already needs BaseApp's resources.
     */
    public static final String appName = getString(2131623937);
    public static final String appLabel;

    static {
        // This lookup's result is discarded; only appLabel keeps a value.
        getString(2131624176);
        appLabel = getString(2131623965);
    }

    public static String getString(int resId) {
        return BaseApp.strOfRes(resId);
    }

    public static Drawable getDrawable(int resId) {
        return BaseApp.drawableOfRes(resId);
    }

    public static int getIntRes(int resId) {
        return BaseApp.intOfRes(resId);
    }

    public static String getStringById(int id) {
        return getString(id);
    }

    public static Drawable getDrawableById(int id) {
        return getDrawable(id);
    }

    public static int getIntById(int id) {
        return getIntRes(id);
    }

    public static class Md5Util {
        /**
         * Hashes the platform-default-charset bytes of str. A null str throws rather than reaching
         * the catch, which only covers a missing MD5 algorithm and then falls back to an empty
         * result.
         */
        public static String md5(String str) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(str.getBytes());
                StringBuffer sb = new StringBuffer();
                byte[] b = md.digest();
                for (int i = 0; i < b.length; i++) {
                    // Bytes are signed, so negatives are shifted into 0..255 and values below 16
                    // get a leading zero. That gives two lowercase hex digits per byte: -1 becomes
                    // 255 and "ff", 10 becomes "0a", 32 characters in all.
                    int n = b[i];
                    if (n < 0)
                        n = n + 256;
                    if (n < 16)
                        sb.append("0");
                    sb.append(Integer.toHexString(n));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public static class DeviceInfo {
        public static String getDeviceId() {
            // The same hardware address and package always give the same 32-character id; without
            // a readable address, the fixed fallback makes all such devices share one id per
            // package.
            return Md5Util.md5(getMacAddress() + "#" + PackageUtil.getPackageName2());
        }

        public static String getMacAddress() {
            StringBuffer buf = new StringBuffer();
            NetworkInterface networkInterface = null;
            try {
                // Prefers eth1, then wlan0; a missing interface, a missing hardware address or a
                // SocketException all return the same fixed fallback address.
                networkInterface = NetworkInterface.getByName("eth1");
                if (networkInterface == null) {
                    networkInterface = NetworkInterface.getByName("wlan0");
                }
                if (networkInterface == null) {
                    return "02:00:00:00:00:02";
                }
                byte[] addr = networkInterface.getHardwareAddress();
                if (addr == null) {
                    return "02:00:00:00:00:02";
                }
                for (byte b : addr) {
                    // Each byte becomes two uppercase hex digits plus a colon, and the trailing
                    // colon is removed afterwards, e.g. bytes 0x0A,0xFF give "0A:FF"; an empty
                    // address array leaves buf empty and skips the deletion.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            return "02:00:00:00:00:02";
        }
    }

    public interface AppLabels {
        /**
         * app_name is taken from the imported com.qq.e R class, not the app's own R.
         */
        String appNameText = ResourceUtil.getStringById(R.string.app_name);
        String labelText = initLabelText();
        String versionText = ResourceUtil.getStringById(2131623938);

        static String initLabelText() {
            // The drawable lookup's result is discarded; only the string becomes labelText.
            ResourceUtil.getDrawableById(com.elrodex.freewifi.R.drawable.app_label_icon);
            return ResourceUtil.getStringById(2131623936);
        }
    }

    public interface UiStrings {
        String menuTitle = ResourceUtil.getStringById(2131623967);
        String settingsTitle = ResourceUtil.getStringById(2131623973);
        String aboutTitle = ResourceUtil.getStringById(2131623972);
        String feedbackTitle = ResourceUtil.getStringById(2131623970);
        String privacyTitle = ResourceUtil.getStringById(2131623969);
        String agreementTitle = ResourceUtil.getStringById(2131623968);
        String rateTitle = ResourceUtil.getStringById(2131623971);
        String shareText = ResourceUtil.getStringById(2131623942);
        String logoutText = ResourceUtil.getStringById(2131623947);
        String loginText = ResourceUtil.getStringById(2131623946);
        String registerText = ResourceUtil.getStringById(2131623945);
        String forgotText = ResourceUtil.getStringById(2131623944);
        String resetText = ResourceUtil.getStringById(2131623943);
        /**
         * pageTitle and pageCode come from helpers that each do one discarded string lookup before
         * the returned one; pageCode is the only int field and comes from an integer resource.
         */
        String pageTitle = initPageTitle();
        int pageCode = initPageCode();
        String okText = ResourceUtil.getStringById(2131623978);
        String backText = ResourceUtil.getStringById(2131623966);
        String nextText = ResourceUtil.getStringById(2131623962);
        String skipText = ResourceUtil.getStringById(2131623974);
        String closeText = ResourceUtil.getStringById(2131623940);

        static String initPageTitle() {
            ResourceUtil.getStringById(2131623975);
            return ResourceUtil.getStringById(2131623976);
        }

        static int initPageCode() {
            ResourceUtil.getStringById(2131623977);
            return ResourceUtil.getIntById(com.elrodex.freewifi.R.integer.TUIA_SLOT_ID);
        }
    }

    public interface TextKeys {
        String hintText = ResourceUtil.getStringById(2131623960);
        String titleText = ResourceUtil.getStringById(2131623961);
        String buttonText = ResourceUtil.getStringById(2131623952);
        String cancelText = ResourceUtil.getStringById(2131623953);
        String confirmText = ResourceUtil.getStringById(2131623948);
        String errorText = ResourceUtil.getStringById(2131623949);
        String warningText = ResourceUtil.getStringById(2131623954);
        String tipText = ResourceUtil.getStringById(2131623955);
        String infoText = ResourceUtil.getStringById(2131623950);
        String noticeText = ResourceUtil.getStringById(2131623951);
        String loadingText = ResourceUtil.getStringById(2131623958);
        String emptyText = ResourceUtil.getStringById(2131623959);
        String retryText = ResourceUtil.getStringById(2131623956);
        String doneText = ResourceUtil.getStringById(2131623957);
    }
}
