package app.wifi.connect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.ep.shark.server.WifiCloudServer;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.raltara.TMSDKFreeWifiInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import wifi.conch.SyroVanBootstrap;

/**
 * The phone around the WiFi SDK as the app starts it (BaseApp -> RaltaRaLauncher -> WifiManager2):
 * Robolectric's WifiManager holds the networks in range, and the test plays the system's wifi
 * stack, joining the network the SDK enabled when its password is right.
 * Each test class runs in a sandbox of its own (its own instrumentedPackages marker), because the
 * SDK's singletons keep the Application they started with.
 */
public abstract class WifiSdkTestBase {
    protected Application app;
    protected WifiManager wifiManager;
    protected final List<Integer> updateErrors = new ArrayList<>();
    protected final List<List<TMSDKFreeWifiInfo>> freeLists = new ArrayList<>();
    protected final List<List<AccessPoint>> scanLists = new ArrayList<>();
    protected final List<String> connectionEvents = new ArrayList<>();

    protected void startPhone(ScanResult... inRange) {
        // Frames come as the clock moves (see idle): left unpaused, each frame a looping animation
        // (the connect page's ripple) asks for moves the clock on at once, and one idle runs for ages.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLocationEnabled(true);
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setScanResults(new ArrayList<>(Arrays.asList(inRange)));
        setNetwork(null);
        WifiManager2 sdk = WifiManager2.getInstance();
        sdk.registerListListener(new WifiListListener() {
            @Override
            public void onUpdateStart() {
            }

            @Override
            public void onUpdateFinish(int errorCode, List<TMSDKFreeWifiInfo> freeWifiInfos) {
                synchronized (updateErrors) {
                    updateErrors.add(errorCode);
                    freeLists.add(freeWifiInfos);
                }
            }

            @Override
            public void onScanResult(List<AccessPoint> accessPoints) {
                synchronized (updateErrors) {
                    scanLists.add(new ArrayList<>(accessPoints));
                }
            }
        });
        sdk.registerConnectionListener(new WifiConnectionListener() {
            @Override
            public void onConnectionStart(TMSDKFreeWifiInfo wifiInfo) {
                event("start " + wifiInfo.a);
            }

            @Override
            public void onConnectionCancel() {
                event("cancel");
            }

            @Override
            public void onConnectionSuccess(TMSDKFreeWifiInfo wifiInfo) {
                event("success " + (wifiInfo != null ? wifiInfo.a : null));
            }

            @Override
            public void onConnectionStateChanged(int state, TMSDKFreeWifiInfo info) {
            }

            @Override
            public void onConnectionFailed(int errorCode, TMSDKFreeWifiInfo info) {
                event("failed " + errorCode);
            }

            @Override
            public void onWifiEnabled() {
            }

            @Override
            public void onWifiDisabled() {
            }

            @Override
            public void onGpsEnabled() {
            }

            @Override
            public void onGpsDisabled() {
            }
        });
    }

    private void event(String e) {
        synchronized (connectionEvents) {
            connectionEvents.add(e);
        }
    }

    protected static ScanResult ap(String ssid, String bssid, String caps, int rssi) {
        return ShadowScanResult.newInstance(ssid, bssid, caps, rssi, 2437);
    }

    /**
     * Scans through the SDK, as the list screen does while it shows, and waits for the end of the
     * update (scan + cloud recognition).
     */
    protected int scan() {
        final int before = updateErrors.size();
        WifiManager2.getInstance().startUpdate(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return updateErrors.size() > before;
            }
        });
        return updateErrors.get(before);
    }

    protected List<TMSDKFreeWifiInfo> lastFreeList() {
        return freeLists.get(freeLists.size() - 1);
    }

    protected TMSDKFreeWifiInfo info(String ssid, int security) {
        TMSDKFreeWifiInfo info = new TMSDKFreeWifiInfo();
        info.a = ssid;
        info.b = security;
        return info;
    }

    protected WifiConfiguration savedConfig(String ssid) {
        for (WifiConfiguration c : wifiManager.getConfiguredNetworks()) {
            if (("\"" + ssid + "\"").equals(c.SSID)) {
                return c;
            }
        }
        return null;
    }

    /** The system's current network (null: none). */
    protected void setNetwork(WifiInfo info) {
        shadowOf(wifiManager).setConnectionInfo(info != null ? info : ShadowWifiInfo.newInstance());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info != null
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED)
                : null);
    }

    /** The system joins the network: it is now the phone's connection, and the broadcasts go out. */
    protected void systemJoins(String ssid, String bssid, int networkId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING);
        shadowOf(wifiManager).setConnectionInfo(info);
        sendNetworkState(connecting, bssid);
        setNetwork(info);
        Intent supplicant = new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        supplicant.putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.COMPLETED);
        app.sendBroadcast(supplicant);
        sendNetworkState(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED), bssid);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** The phone leaves its network. */
    protected void systemLeaves() {
        setNetwork(null);
        sendNetworkState(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED), null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private void sendNetworkState(NetworkInfo networkInfo, String bssid) {
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo);
        intent.putExtra(WifiManager.EXTRA_BSSID, bssid);
        app.sendBroadcast(intent);
        idle();
    }

    /** The access point turns the key down (authentication error). */
    protected void systemRejectsKey(String ssid, int networkId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setSupplicantState(SupplicantState.DISCONNECTED);
        shadowOf(wifiManager).setConnectionInfo(info);
        Intent supplicant = new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        supplicant.putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.DISCONNECTED);
        supplicant.putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING);
        app.sendBroadcast(supplicant);
        idle();
        advance(Duration.ofSeconds(1));
    }

    /** Answers the SDK's join request like the system: joins when the saved key is the right one. */
    protected boolean answerJoin(String ssid, String bssid, String rightKey) {
        WifiConfiguration config = savedConfig(ssid);
        if (config == null) {
            return false;
        }
        boolean keyOk = rightKey == null || ("\"" + rightKey + "\"").equals(config.preSharedKey);
        if (keyOk) {
            systemJoins(ssid, bssid, config.networkId);
        } else {
            systemRejectsKey(ssid, config.networkId);
        }
        return keyOk;
    }

    protected void advance(Duration d) {
        long end = SystemClock.uptimeNanos() + d.toNanos();
        while (nextFrame(end)) {
        }
        ShadowSystemClock.advanceBy(Duration.ofNanos(Math.max(0, end - SystemClock.uptimeNanos())));
        idle();
    }

    protected void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(SyroVanContext.getInstance().getWifiWorkLooper()).idle();
            shadowOf(SyroVanBootstrap.getLooper()).idle();
            nextFrame(Long.MAX_VALUE);
        }
    }

    /** A frame asked for by the given time comes at its vsync, as on the phone; false: none. */
    private boolean nextFrame(long byNanos) {
        long vsync = ShadowChoreographer.getNextVsyncTimeNanos();
        if (vsync == 0 || vsync > byNanos) {
            return false;
        }
        ShadowSystemClock.advanceBy(Duration.ofNanos(Math.max(1, vsync - SystemClock.uptimeNanos())));
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    protected void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 300; i++) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
                if (i % 10 == 9) {
                    advance(Duration.ofSeconds(1));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    protected boolean hasEvent(String e) {
        synchronized (connectionEvents) {
            return connectionEvents.contains(e);
        }
    }

    protected void waitForEvent(final String e) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hasEvent(e);
            }
        });
    }

    protected static void cloudKnows(String ssid, int security, int wifiType, int score, String password) {
        WifiCloudServer.addAp(ssid, security, null, wifiType, score, password, null);
    }
}
