package wifi.options;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import app.zenderen.AppLog;
import app.bootstrap.CoreStarter;

import com.tencent.wifisdk.api.BaseWifiActivity;

import app.wifi.connect.WifiManager2;
import app.wifi.connect.RaltaRaConfig;
import wifi.anim.AnimManager;
import wifi.permission.PermissionManager;


public class RaltaRaLauncher {

    /**
     * CoreInitializer.init must run first, because the SDK setup below and the async animation
     * load depend on the initialized core.
     */
    public static void start(Context context, WifiOptions options){

        CoreStarter.start(context);

        // When options is null, WifiStaticFlags keeps whatever values it already holds.
        if (options != null){
            WifiStaticFlags.secureMode = options.isSecureMode();
            WifiStaticFlags.autoConnect = options.isAutoConnect();
            WifiStaticFlags.showToast = options.isShowToast();
            WifiStaticFlags.debugMode = options.isDebugMode();
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        RaltaRaConfig raltaRaConfig = new RaltaRaConfig();
        raltaRaConfig.setEventListener(new RaltaRaConfig.ConfigEventListener() {
            @Override
            public void onEvent(final String msg) {
                // Called with the captured context, so the toast shows on that context's behalf.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
        raltaRaConfig.setAuthHook(new RaltaRaConfig.WifiOptionalHook() {

        });
        raltaRaConfig.setStatReporter(new RaltaRaConfig.WifiStatReporter() {
            @Override
            public void reportStat(String s, String... strings) {
                // The joined string is built but never used or sent.
                StringBuilder stringBuilder = new StringBuilder();

                for (String string: strings){
                    stringBuilder.append(string);
                    stringBuilder.append("|");
                }
            }
        });

        raltaRaConfig.setConnectHandler(new RaltaRaConfig.WifiConnectHandler() {
            @Override
            public void handleConnect(Activity activity, String s, final RaltaRaConfig.WifiConnectCallback wifiConnectCallback) {
                try {
                    // The callback is registered before the permission request, so the result can
                    // be matched to it by the permission string s.
                    PermissionManager.getInstance().addRequest(wifiConnectCallback, s);
                    // Without a BaseWifiActivity no request is made, and the queued callback
                    // waits.
                    if (activity instanceof BaseWifiActivity) {
                        BaseWifiActivity baseActivity = (BaseWifiActivity) activity;
                        baseActivity.requestPerms(new String[]{s});
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        });

        raltaRaConfig.setPermissionChecker(new RaltaRaConfig.WifiPermissionChecker() {
            @Override
            public boolean isAllowed(Context context, String s) {
                return true;
            }
        });

        WifiManager2.init(context, raltaRaConfig);

        // This runs after init, so debug logging is switched off regardless of options.debugMode.
        AppLog.setDebugEnabled(false);
        WifiManager2.setCoreDebug(false);

        AnimManager.getInstance().loadAnimAsync();
    }
}
