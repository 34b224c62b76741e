/*
 * Drives a Wi‑Fi list screen by turning scan, Wi‑Fi, GPS and connection callbacks into
 * content-view and connection-header updates on the WifiActionListener. The constructor starts a
 * scan and a dedicated handler thread, and updateWifiData posts each list rebuild to that thread.
 * From there WifiListHandler loads and sorts the data, and the presenter strips the connected
 * network before showing it. connectState and connectedWifi are shared between the callbacks and
 * that background runnable and decide which header is shown. mClickedWifi is set on item click and
 * later compared against success and failure callbacks to choose messages and stats.
 */
package app.wifi.list;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.util.PermissionUtil;
import com.tencent.raltara.TMSDKFreeWifiInfo;
import com.raltara.ui.R;
import com.raltara.ui.page.WiFiConnectActivity;

import wifi.conch.SyroVanBootstrap;
import app.wifi.connect.RaltaRaConfig;
import app.wifi.connect.WifiConnectionListener;
import app.wifi.connect.WifiListListener;
import app.wifi.connect.WifiManager2;
import app.wifi.item.WifiApItem;
import app.wifi.item.WifiListItem;
import base.common.AppContextProvider;
import app.wifi.connect.core.state.WifiConnectionState;
import wifi.options.WifiStaticFlags;
import app.wifi.connect.util.AccessPointListUtil;
import wifi.sdk.core.SdkPrefs;
import app.wifi.connect.util.WifiApHelper;
import app.wifi.connect.util.WifiStatsReporter;
import wifi.sdk.stat.WifiInfoMatcher;
import wifi.sdk.ui.WifiActionListener;
import wifi.sdk.ui.WifiPasswordDialog;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FreeWifiPresenter implements WifiConnectionListener, WifiListListener, WifiListCallback {
    public static final String TAG = "c";
    public Activity activity;
    public TMSDKFreeWifiInfo connectedWifi;
    /**
     * Values set in this class are 4 when a connection starts, 1 once a connected network is shown
     * in the header, and 3 after any reset; updateWifiData and onConnectionFailed branch on it.
     */
    public int connectState = 3;
    public boolean mCanShowNoWiFiView = true;
    /**
     * Volatile because it is written on item click but read by connection callbacks and compared
     * in refreshWifiListHeader and onConnectionFailed.
     */
    public volatile TMSDKFreeWifiInfo mClickedWifi;
    public WifiListHandler mListHandler;
    public int mMode = 1;
    /**
     * Stays false until an update or scan has produced data, so an empty list during a scan does
     * not show the no-Wi‑Fi view too early.
     */
    public final AtomicBoolean mScanSucceeded = new AtomicBoolean(false);
    public int mSourceType = 0;
    /**
     * Makes the location permission request happen once: the first -1 error requests it, and any
     * later -1 shows view 1 instead.
     */
    public final AtomicBoolean mUserLocationPermission = new AtomicBoolean(false);
    public WifiActionListener view;

    /**
     * The scan starts before the handler thread exists, so scan callbacks that post work rely on
     * mListHandler being assigned by the time they arrive.
     */
    public FreeWifiPresenter(WifiActionListener listener, int sourceType, int mode, Activity activity) {
        this.mSourceType = sourceType;
        this.mMode = mode;
        this.view = listener;
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wm.startScan();
        HandlerThread th = SyroVanBootstrap.getThreadPool().newFreeHandlerThread("list-handler");
        th.start();
        this.mListHandler = new WifiListHandler(th.getLooper(), wm);
        this.activity = activity;
    }

    /**
     * Maps the source type to a page type: 1 gives 5, 2 gives 6, 3 gives 7, and anything else,
     * such as 0, gives 4.
     */
    @Override
    public int getPageType() {
        if (this.mSourceType == 1) {
            return 5;
        }
        if (this.mSourceType == 2) {
            return 6;
        }
        if (this.mSourceType == 3) {
            return 7;
        }
        return 4;
    }

    // 需要定位权限、isWifiEnabled() 为真且 GPS 已打开
    public static boolean isLocationReady() {
        return PermissionUtil.hasLocationPermission(AppContextProvider.getContext())
                && WifiConnectionState.isWifiEnabled()
                && PermissionUtil.checkGpsIsOpen(AppContextProvider.getContext());
    }

    /**
     * The system SSID comes back quoted, so "\"Cafe\"" becomes Cafe before matching; the first
     * non-null access point with an equal SSID is converted, and null is returned when there is no
     * connection, the SSID is empty or nothing matches.
     */
    public final TMSDKFreeWifiInfo findConnectedWifi(List<AccessPoint> accessPointList) {
        WifiInfo connectedInfo = WifiConnectionState.getConnectionInfo();
        if (connectedInfo == null) {
            return null;
        }

        String connectedSsid = WifiUtil.removeDoubleQuotes(connectedInfo.getSSID());
        if (TextUtils.isEmpty(connectedSsid)) {
            return null;
        }

        for (AccessPoint ap : accessPointList) {
            if (ap == null) {
                continue;
            }
            String scanSsid = ap.getSsid();
            if (!TextUtils.isEmpty(scanSsid) && scanSsid.equals(connectedSsid)) {
                return WifiApHelper.toTmsdkInfo(ap);
            }
        }
        return null;
    }

    public final void updateWifiData() {
        // The rebuild and the view calls below run on the handler thread, so the listener is
        // called off the caller's thread, and connectedWifi and connectState are read when the
        // runnable runs, not when it is posted.
        this.mListHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    FreeWifiPresenter.this.mListHandler.refreshWifiList(2, FreeWifiPresenter.this.mSourceType);
                    // Takes the connected network out of the list so it appears only in the
                    // header; removeFromUsingData also copies that entry's scaled signal level
                    // onto it.
                    if (!(FreeWifiPresenter.this.connectedWifi == null || TextUtils.isEmpty(FreeWifiPresenter.this.connectedWifi.a))) {
                        FreeWifiPresenter.this.mListHandler.removeFromUsingData(FreeWifiPresenter.this.connectedWifi);
                    }
                    List<WifiListItem> fullList = FreeWifiPresenter.this.mListHandler.getWifiList();
                    if (AccessPointListUtil.isNotEmpty(fullList)) {
                        // A second pass on the returned copy drops whatever SSID the system
                        // reports as connected, which can differ from connectedWifi.
                        FreeWifiPresenter.this.removeConnectedWifi(fullList);
                        FreeWifiPresenter.this.showContentView(6, fullList);
                        // Re-shows the header after the list: state 1 gives view 11 and state 0
                        // gives view 10, while state 4 is left alone because onConnectionStart
                        // already showed 10.
                        if (FreeWifiPresenter.this.connectState == 1 || FreeWifiPresenter.this.connectState == 0) {
                            FreeWifiPresenter.this.showConnectionView(FreeWifiPresenter.this.connectState == 1 ? 11 : 10, FreeWifiPresenter.this.connectedWifi);
                        }
                    } else if (isLocationReady()) {
                        Log.i(TAG, "mIsCanShowNoWiFIView: " + FreeWifiPresenter.this.mScanSucceeded.get());
                        if (!FreeWifiPresenter.this.mScanSucceeded.get()) {
                            Log.i(TAG, "updateWifiData return. can show: " + FreeWifiPresenter.this.mScanSucceeded.get());
                        } else if (FreeWifiPresenter.this.mCanShowNoWiFiView) {
                            FreeWifiPresenter.this.showContentView(AccessPointListUtil.isNotEmpty(WifiApHelper.getFreeWifiList()) ? 7 : 9, null);
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, "updateWifiData exception: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onGpsEnabled() {
        Log.i(TAG, "onGPSEnabled");
        showContentView(4, null);
    }

    @Override
    public void onGpsDisabled() {
        Log.i(TAG, "onGPSDisabled");
        // Turning GPS off resets the header and connection state together.
        this.connectedWifi = null;
        showContentView(2, null);
        showConnectionView(13, null);
        this.connectState = 3;
    }

    @Override
    public void onWifiDisabled() {
        Log.i(TAG, "onWifiDisabled");
        this.connectedWifi = null;
        showContentView(3, null);
        showConnectionView(13, null);
        this.connectState = 3;
    }

    @Override
    public void onWifiEnabled() {
        Log.i(TAG, "onWifiEnabled");
    }

    @Override
    public void onUpdateStart() {
        Log.i(TAG, "onUpdateStart");
        showContentView(4, null);
        // Clears the success flag before the rebuild so this refresh cannot show the empty view.
        this.mScanSucceeded.set(false);
        updateWifiData();
    }

    @Override
    public void onUpdateFinish(int errorCode, List<TMSDKFreeWifiInfo> list) {
        Log.i(TAG, "onUpdateFinish ret: " + errorCode);
        // Error -1 requests location permission the first time, -3 shows 2, -2 shows 3, -4 shows
        // 5; any other code counts as success and triggers a rebuild.
        if (errorCode == -1) {
            if (this.mUserLocationPermission.get()) {
                Log.i(TAG, "onUpdateFinish return, because of had apply location permission");
                showContentView(1, null);
                return;
            }
            this.mUserLocationPermission.set(true);
            WifiManager2.getConfig().handleConnect(this.activity, "android.permission.ACCESS_FINE_LOCATION", new RaltaRaConfig.WifiConnectCallback() {});
        } else if (errorCode == -3) {
            showContentView(2, null);
        } else if (errorCode == -2) {
            showContentView(3, null);
        } else if (errorCode == -4) {
            showContentView(5, null);
        } else {
            this.mScanSucceeded.set(true);
            updateWifiData();
        }
    }

    @Override
    public void onScanResult(List<AccessPoint> list) {
        Log.i(TAG, "onGotScanResult");
        // An empty scan result is ignored completely; the success flag is set only when the free
        // Wi‑Fi list is non-empty, but the header and list are refreshed either way.
        if (!list.isEmpty()) {
            if (AccessPointListUtil.isNotEmpty(WifiApHelper.getFreeWifiList())) {
                this.mScanSucceeded.set(true);
            }
            refreshWifiListHeader(findConnectedWifi(list));
            updateWifiData();
        }
    }

    /**
     * A null argument changes nothing; otherwise the flag i is set only when this network matches
     * the clicked one, which also bumps the launch count, and the state becomes 1.
     */
    public final void refreshWifiListHeader(TMSDKFreeWifiInfo freeWifiInfo) {
        Log.i(TAG, "[CONN] refreshWifiListHeader freeWifiInfo: " + freeWifiInfo);
        if (freeWifiInfo != null) {
            if (WifiInfoMatcher.isSameWifi(this.mClickedWifi, freeWifiInfo)) {
                SdkPrefs.incrementLaunchCount();
                freeWifiInfo.i = true;
            } else {
                freeWifiInfo.i = false;
            }
            this.connectState = 1;
            this.connectedWifi = freeWifiInfo;
            showConnectionView(11, freeWifiInfo);
        }
    }

    @Override
    public void onConnectionStart(TMSDKFreeWifiInfo targetWifi) {
        Log.i(TAG, "[CONN] onConnectionStart targetWifi: " + targetWifi);
        // The state is set before the rebuild so the posted runnable skips re-showing a connected
        // header while view 10 is shown.
        this.connectState = 4;
        this.connectedWifi = targetWifi;
        updateWifiData();
        showConnectionView(10, this.connectedWifi);
    }

    @Override
    public void onConnectionStateChanged(int state, TMSDKFreeWifiInfo wifiInfo) {
    }

    @Override
    public void onConnectionSuccess(TMSDKFreeWifiInfo freeWifiInfo) {
        Log.i(TAG, "[CONN] onConnectionSuccess freeWifiInfo: " + freeWifiInfo);
        if (freeWifiInfo != null) {
            refreshWifiListHeader(freeWifiInfo);
            updateWifiData();
        }
    }

    @Override
    public void onConnectionFailed(int error, TMSDKFreeWifiInfo wifiInfo) {
        Log.i(TAG, "[CONN] onConnectionFailed err: " + error);
        // Error -9 resets only an established connection (state 0 or 1); every other error resets
        // only a pending one (state 4).
        if (error == -9) {
            if (this.connectState == 0 || this.connectState == 1) {
                this.connectedWifi = null;
                updateWifiData();
                showConnectionView(12, null);
                this.connectState = 3;
            }
        } else {
            if (this.connectState == 4) {
                this.connectedWifi = null;
                updateWifiData();
                showConnectionView(12, null);
                this.connectState = 3;
            }

            // Only a failure of the network the user clicked produces a message and a stat; the
            // message depends on whether the clicked network's e is positive.
            if (WifiInfoMatcher.isSameWifi(this.mClickedWifi, wifiInfo)) {
                if (this.mClickedWifi.e > 0) {
                    WifiManager2.getConfig().dispatchEvent(this.activity.getString(R.string.tmsdk_wifi_connection_fail));
                } else {
                    WifiManager2.getConfig().dispatchEvent(this.activity.getString(R.string.tmps_wifi_connection_author_failed));
                }
                WifiStatsReporter.reportValue(500766, error);
            }
        }
    }

    @Override
    public void onConnectionCancel() {
        Log.i(TAG, "[CONN] onConnectionCancel");
        this.connectedWifi = null;
        updateWifiData();
        showConnectionView(13, null);
        this.connectState = 3;
    }

    @Override
    public void onWifiItemClick(WifiApItem model) {
        if (model != null) {
            AccessPoint ap = model.getAccessPoint();
            this.mClickedWifi = WifiApHelper.toTmsdkInfo(ap);
            // Kind 1 and sub-types 1 and 2 open the connect page with an empty password, and every
            // other item asks for a password in a dialog.
            if (model.wifiKind == 1) {
                openConnectPage("");
                return;
            }

            int subType = model.subType;
            if (subType == 1 || subType == 2) {
                Log.i(TAG, "OTHER_WIFI_TYPE_OPEN | OTHER_WIFI_TYPE_SYSTEM_CONFIG: " + model.ssid);
                openConnectPage("");
            } else {
                Log.i(TAG, "OTHER_WIFI_TYPE_DEFAULT: " + model.ssid);
                new WifiPasswordDialog(this.activity, this.mClickedWifi).show();
            }
        }
    }

    @Override
    public boolean isWideScreen() {
        // Screens whose smallest width is 600dp or more count as wide.
        return this.activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    public boolean isSystemConfig() {
        return this.mMode == 2;
    }

    public final void openConnectPage(String password) {
        Intent intent = new Intent();
        intent.setAction("wifisdkui.action.connect.page");
        intent.setComponent(new ComponentName(this.activity, WiFiConnectActivity.class));
        // The clicked network and the password go to the connect page as extras.
        intent.putExtra("click_wifi_name", this.mClickedWifi);
        intent.putExtra("click_wifi_pwd", password);
        this.activity.startActivity(intent);
    }

    public final void showContentView(int viewType, List<WifiListItem> wifiList) {
        Log.i(TAG, "showContentView---viewType: " + viewType);
        this.view.onWifiListLoaded(viewType, wifiList);
    }

    public final void showConnectionView(int viewType, TMSDKFreeWifiInfo wifiInfo) {
        Log.i(TAG, "showConnectionView---viewType: " + viewType + " wifiInfo: " + wifiInfo);
        // While WifiStaticFlags.showToast is true, header updates are not sent to the listener.
        if (!WifiStaticFlags.showToast) {
            this.view.onWifiClicked(viewType, wifiInfo);
        }
    }

    /**
     * Every item is cast to WifiApItem, and removing through the iterator lets all matching
     * entries go without a ConcurrentModificationException; nothing is removed when no SSID is
     * connected.
     */
    public final void removeConnectedWifi(List<WifiListItem> list) {
        String ssid = WifiConnectionState.getConnectedSsid();
        if (!TextUtils.isEmpty(ssid)) {
            Iterator<WifiListItem> it = list.iterator();
            while (it.hasNext()) {
                String tmpSsid = ((WifiApItem) it.next()).ssid;
                if (!TextUtils.isEmpty(tmpSsid) && ssid.equals(tmpSsid)) {
                    it.remove();
                }
            }
        }
    }
}
