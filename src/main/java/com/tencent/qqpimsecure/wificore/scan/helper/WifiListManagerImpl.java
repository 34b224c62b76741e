/*
 * Maintains an in-memory list of nearby Wi-Fi networks, grouped into AccessPoint objects, and
 * tells registered callbacks when networks appear, disappear, change signal or gain or lose a
 * saved configuration. startWork refreshes the list and registers wifiReceiver; the receiver moves
 * each broadcast onto the Wi-Fi work thread. There, scan-result broadcasts first run the
 * scan-finish callbacks (which drive the trust check) and then rebuild the list, while
 * configuration broadcasts run a full configuration pass. The scan maps, the AccessPoint map and
 * the secondary cache are guarded by `lock`, and each callback list by its own monitor. onCreate
 * must run before the trust timing and scan message handling work, because it creates the handler
 * and registers the internal scan-finish callback.
 */
package com.tencent.qqpimsecure.wificore.scan.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.tencent.qqpimsecure.wificore.network.ExtraDataAccessor;
import com.tencent.qqpimsecure.wificore.network.NetworkStateUtil;
import com.tencent.qqpimsecure.wificore.network.WorkStateStore;
import com.tencent.qqpimsecure.wificore.scan.helper.extra.WifiApExtraData;
import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiSwitchEventCallback;
import com.tencent.qqpimsecure.wificore.api.proxy.service.receiver.BaseReceiver;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IAccessPointsTraverCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IScanFinishCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWiFiListTrustStateListener;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiDataMonitorCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.api.wifilist.SimpleScanResult;
import com.tencent.qqpimsecure.wificore.common.BaseHandler;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.util.PermissionUtil;
import com.tencent.qqpimsecure.wificore.util.SDKUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Process-wide singleton reached through getInstance. ExtraDataAccessor stores one extra-data
 * object per AccessPoint, and createExtraData makes that object a WifiApExtraData, so the
 * `(WifiApExtraData) getOrCreateExtraData(...)` casts throughout this class hold as long as
 * nothing stores another subtype.
 */
public class WifiListManagerImpl extends ExtraDataAccessor implements IWifiListManager {
    /**
     * -----------anchor : WifiListManager数据结构-----------
     * lock:               锁对象
     * simpleScanResults:  用于缓存simpleId -> SimpleScanResult
     * accessPoints:       用于缓存wifiId -> AccessPoint
     * secondaryCache:     AccessPoint的二级缓存，缓存最近的一些已被清除掉的accessPoints
     * <p>
     * --------------------------------------------------------
     */
    public final Object lock = new Object();
    /**
     * Keyed by the wifiId of each grouping, which is one SimpleScanResult per SSID-plus-security
     * pair that collects every BSSID seen for it. It is rebuilt on each refresh pass under `lock`.
     */
    public final SparseArray<SimpleScanResult> simpleScanResults = new SparseArray<>();
    /**
     * Live AccessPoint objects keyed by wifiId. An entry leaves this map when its grouping
     * vanishes from a scan, and it then moves to secondaryCache. Reads that walk it go through a
     * clone, so callbacks may change it.
     */
    public final SparseArray<AccessPoint> accessPoints = new SparseArray<>();
    /*
   * 从扫描列表消失的AP放入二级缓存，超时后移除
   */
    private final static long SECONDARY_CACHE_TIMEOUT = 60000;
    /**
     * Together with the 60000 ms timeout above, this bounds how long and how many vanished access
     * points stay findable. A cache entry is dropped either when it has aged past 60 s at the next
     * update pass, or earlier when a 51st entry pushes out the least recently used one.
     */
    private final static int SECONDARY_CACHE_SIZE = 50;
    /**
     * An LruCache `get`, as done by the lookups below, counts as a use, so looking an entry up
     * protects it from size eviction but not from the time-based expiry.
     */
    public LruCache<Integer, AccessPoint> secondaryCache = new LruCache<Integer, AccessPoint>(SECONDARY_CACHE_SIZE);

    /**
     * Each of the three listener lists is guarded by synchronizing on the list itself. Notifiers
     * iterate a copy, so a listener may add or remove listeners from inside its callback without a
     * ConcurrentModificationException.
     */
    public final ArrayList<IWifiDataMonitorCallback> dataMonitorCallbacks = new ArrayList<IWifiDataMonitorCallback>();
    public final ArrayList<IScanFinishCallback> scanFinishCallbacks = new ArrayList<IScanFinishCallback>();
    public final ArrayList<IWiFiListTrustStateListener> trustStateListeners = new ArrayList<IWiFiListTrustStateListener>();

    /**
     * Set before registerReceiver so that repeated startMonitor calls register only once. It is
     * reset if registration throws, and by stopMonitor.
     */
    public boolean monitorEnabled = false;
    /**
     * Built in onCreate on the Wi-Fi work looper. Message `what == 1` asks WifiManagerWrapper to
     * start a scan. A pending one is cancelled when a scan reports updated results and on
     * stopMonitor.
     */
    public Handler handler = null;

    /**
     * Wall-clock time of the last startMonitor. New access points get their last-seen reset only
     * once 10000 ms have passed since then. With the initial value 0, the gap is huge, so resets
     * happen even before monitoring has started.
     */
    public long monitorStartTime = 0;
    /**
     * SystemClock.uptimeMillis of the last scan broadcast that reported updated results. It stays
     * -1 until the first such broadcast, and while it is not positive the list is never reported
     * as trusted.
     */
    public long scanFinishUptime = -1;
    //refreshAllWifiConfig中 key=wifiId, value=配置状态
    private static final int STATE_NOT_HAVE_CONFIG = 3;
    /**
     * Values used in refreshAllWifiConfig's per-wifiId table. 1 marks an access point that had a
     * configuration before the pass, 2 marks one that still has it, and 3 is the default for ids
     * absent from the table, meaning newly configured. Ids left at 1 after the pass are the
     * forgotten ones.
     */
    private static final int STATE_ALREADY_HAVE_CONFIG = 1;
    private static final int STATE_HAD_CONFIG = 2;
    /**
     * Interval in milliseconds between trust re-checks. It is also the unit for the trust windows
     * in isTrustedWiFiList: 2×, 4× and 6× give 12 s, 24 s and 36 s.
     */
    private final int CHECK_TRUST_DELAY = 6000;
    /**
     * Boxed so that null can mean "not decided yet". It starts null and is set back to null when
     * Wi-Fi is disabled, so the next check always counts as a change and notifies listeners.
     */
    public Boolean trustedState = null;

    /**
     * Holder idiom. An interface's fields are implicitly static final, and the JVM initializes the
     * interface lazily and thread-safely on the first read of `instance`, so the singleton is
     * created on the first getInstance call.
     */
    public interface WifiListManagerHolder {
        WifiListManagerImpl instance = new WifiListManagerImpl();
    }

    public static WifiListManagerImpl getInstance() {
        return WifiListManagerHolder.instance;
    }

    /**
     * Supplies the concrete extra-data type when ExtraDataAccessor has none stored for an access
     * point yet.
     */
    @Override
    public AccessPoint.AbsExtraData createExtraData(AccessPoint accessPoint) {
        return newExtraData(accessPoint);
    }

    public WifiApExtraData newExtraData(AccessPoint accessPoint) {
        return new WifiApExtraData(accessPoint);
    }

    /**
     * Stamps the signal start time with the current wall-clock time only when it is not already
     * positive, so re-storing existing data keeps the original timestamp.
     */
    public void putExtraData(AccessPoint accessPoint, WifiApExtraData extraData) {
        if (extraData.getData().getSignalStartTime() <= 0L) {
            extraData.getData().setSignalStartTime(System.currentTimeMillis());
        }
        super.putExtraData(accessPoint, extraData);
    }

    /**
     * Routes the base-class signature through the typed overload above. Passing any AbsExtraData
     * that is not a WifiApExtraData throws ClassCastException here.
     */
    @Override
    public void putExtraData(AccessPoint accessPoint, AccessPoint.AbsExtraData extraData) {
        putExtraData(accessPoint, (WifiApExtraData) extraData);
    }

    /**
     * 接收AP变化的广播
     */
    public BaseReceiver wifiReceiver = new BaseReceiver() {
        // Returns right after posting, so all handling runs serially on the Wi-Fi work thread.
        // That is also why refreshAccessPointsSafely takes its direct path from here. The intent
        // is captured as final for the Runnable.
        @Override
        public void doOnRecv(Context context, final Intent intent) {
            if (intent == null) return;

            //在WiFi工作线程中处理广播
            SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }

                    String eventStringId = null;
                    // Scan results arrived. The scan-finish callbacks run before the list is
                    // rebuilt, so the internal callback from onCreate has already updated
                    // scanFinishUptime and the trust state by the time data callbacks fire.
                    if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                        eventStringId = "SCAN_RESULTS_AVAILABLE_ACTION";
                        ColorLg.d("WifiListManagerImpl", "SCAN_RESULTS_AVAILABLE_ACTION");

                        boolean resultsUpdated;
                        // EXTRA_RESULTS_UPDATED exists from API 23. A false value means the scan
                        // did not produce fresh results, which keeps the trust window from
                        // restarting.
                        if (SDKUtil.getSDKVersion() >= 23 && intent.hasExtra(WifiManager.EXTRA_RESULTS_UPDATED)) {
                            resultsUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                            ColorLg.d("WifiListManagerImpl", "SCAN_RESULTS_AVAILABLE_ACTION, hasExtra'EXTRA_RESULTS_UPDATED', val = " + resultsUpdated);
                        } else {
                            ColorLg.d("WifiListManagerImpl", "SCAN_RESULTS_AVAILABLE_ACTION, noExtra'EXTRA_RESULTS_UPDATED'");
                            // When the extra is missing, every broadcast is treated as fresh, so
                            // on older releases each broadcast restarts the trust window.
                            resultsUpdated = true;
                        }

                        //扫描结束通知
                        notifyScanFinish(resultsUpdated);

                        //刷新AP
                        refreshAccessPointsSafely();

                        ColorLg.d("WifiListManagerImpl", "SCAN_RESULTS_AVAILABLE_ACTION handle finish.");
                    } else if ("android.net.wifi.CONFIGURED_NETWORKS_CHANGE".equals(action)) {
                        int reason = -1;
                        boolean multipleNetworkChanged = false;
                        WifiConfiguration config = null;

                        ColorLg.d("WifiListManagerImpl", "CONFIGURED_NETWORKS_CHANGED_ACTION");
                        try {
                            config = (WifiConfiguration) intent.getParcelableExtra("wifiConfiguration");
                            reason = intent.getIntExtra("changeReason", -1);
                            multipleNetworkChanged = intent.getBooleanExtra("multipleChanges", false);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // Rebuilds configuration state for every access point, whatever the single
                        // changed config says.
                        handleWifiConfigChanged(config, reason, multipleNetworkChanged);

                        WifiConfigurationManager.ConfigWrongPwdStatus isWrongPwd = null;
                        isWrongPwd = WifiConfigurationManager.isWrongPassword(config);
                        if (null != config) {
                            ColorLg.d("WifiListManagerImpl", "CONFIGURED_NETWORKS_CHANGED_ACTION config [ssid="
                                    + config.SSID + ",bssid=" + config.BSSID + ",networkId="
                                    + config.networkId + ",status=" + config.status
                                    + ",isWrongPwd=" + isWrongPwd.toString());
                            // Re-reads the configuration by networkId from the current list, so
                            // the log below shows the system's present copy. If that network is no
                            // longer configured, config becomes null and eventStringId records
                            // "null".
                            config = WifiConfigurationManager.getWifiConfiguration(config.networkId, WifiConfigurationManager.getInstance().getCurrentConfigList());
                            if (null != config) {
                                ColorLg.d("WifiListManagerImpl", "CONFIGURED_NETWORKS_CHANGED_ACTION reload config [ssid="
                                        + config.SSID + ",bssid=" + config.BSSID + ",networkId="
                                        + config.networkId + ",status=" + config.status
                                        + ",isWrongPwd=" + isWrongPwd.toString());
                            }
                        }
                        ColorLg.d("WifiListManagerImpl", "CONFIGURED_NETWORKS_CHANGED_ACTION finish.");
                        eventStringId = "CONFIGURED_NETWORKS_CHANGED_ACTION | reason:" + reason
                                + ", multipleNetworkChanged:" + multipleNetworkChanged
                                + ", config:" + (config != null ? config.toString() : "null");
                    } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                        ColorLg.d("WifiListManagerImpl", "LocationManager.PROVIDERS_CHANGED_ACTION start.");
                        refreshAccessPointsSafely();
                        ColorLg.d("WifiListManagerImpl", "LocationManager.PROVIDERS_CHANGED_ACTION finish.");
                        return;
                    } else {
                        // Any other action is ignored.
                        return;
                    }
                    ColorLg.d("wifi_event", eventStringId);
                }
            });
        }
    };

    /**
     * Does not use its arguments. Every configuration broadcast triggers the complete pass in
     * refreshAllWifiConfig.
     */
    private void handleWifiConfigChanged(WifiConfiguration modifyConfig, int reason, boolean multipleNetworkChanged) {
        ColorLg.d("wifi_conf_data", "--------- start handleWifiConfigChanged ---------");
        refreshAllWifiConfig();
        ColorLg.d("wifi_conf_data", "--------- end handleWifiConfigChanged ---------");
    }

    /**
     * Makes sure refreshAccessPointsLocked runs on the Wi-Fi work looper. From any other thread it
     * posts the refresh and blocks the caller for at most 1000 ms. After that timeout the caller
     * continues and may read the list before the refresh has landed. An off-thread caller must not
     * hold `lock` here, because the work thread needs it and would stall until the timeout.
     * getAccessPoint(int) releases it before calling.
     */
    private void refreshAccessPointsSafely() {
        if (Looper.myLooper() != SyroVanContext.getInstance().getWifiWorkLooper()) {
            final Object waitLock = new Object();
            SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    refreshAccessPointsLocked();
                    // notify must be called while holding waitLock's monitor, otherwise Java
                    // throws IllegalMonitorStateException.
                    synchronized (waitLock) {
                        waitLock.notify();
                    }
                }
            });
            synchronized (waitLock) {
                try {
                    // The bounded wait keeps a stalled or busy work thread from blocking the
                    // caller indefinitely.
                    waitLock.wait(1000);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            refreshAccessPointsLocked();
        }
    }

    /**
     * Rebuilds the per-SSID groupings from the system's latest scan results and diffs them against
     * the previous pass. Groupings seen for the first time become "new", groupings with no BSSID
     * left become "gone", and existing access points whose extra data reports a signal change are
     * collected. It takes `lock` itself for the diff, then calls updateAccessPoints and
     * notifyScanResults after releasing it. It reads cached scan results and does not start a
     * scan.
     */
    private void refreshAccessPointsLocked() {
        List<ScanResult> scanResults = WifiManagerWrapper.getScanResults();

        // A null or empty result list counts as "no scan results" for the permission mask. That is
        // the usual symptom when location is off or not granted.
        boolean hasScanResult = null != scanResults && !scanResults.isEmpty();
        boolean isGpsOpen = PermissionUtil.checkGpsIsOpen(SyroVanContext.getInstance().getPiApplicationContext());
        boolean hasLocationPermission = PermissionUtil.hasLocationPermission(SyroVanContext.getInstance().getPiApplicationContext());

        updatePermissionState(hasScanResult, isGpsOpen, hasLocationPermission);

        SimpleScanResult scanResult;
        int simpleId;
        // The working copy is filled from the old groupings and then merged with the new scan, so
        // the live map is replaced in one step at the end.
        SparseArray<SimpleScanResult> copyArray = new SparseArray();
        List<SimpleScanResult> newWifiApList = null;
        List<SimpleScanResult> goneWifiApList = null;
        List<AccessPoint> signalLevelChangeList = null;
        //拷贝一份原始列表，用于对比信号强度变化
        synchronized (lock) {
            // Every existing grouping has its BSSID list and RSSI cleared first. A grouping that
            // collects no BSSID during this pass is therefore detected as gone below.
            int simpleScanResultsSize = simpleScanResults.size();

            for (int index = 0; index < simpleScanResultsSize; ++index) {
                simpleId = simpleScanResults.keyAt(index);
                scanResult = simpleScanResults.get(simpleId);
                if (scanResult != null) {
                    scanResult.resetApList();
                    scanResult.resetRssi();
                    copyArray.put(simpleId, scanResult);
                }
            }
            // With null results the loop is skipped. Every previous grouping whose list stays
            // empty after the reset is then reported gone; for example, 3 old groupings and null
            // results give 3 gone entries.
            if (scanResults != null) {
                ColorLg.d("WifiListManagerImpl", "---refreshAccessPoints start ------");
                for (ScanResult result : scanResults) {
                    if (result == null) {
                        continue;
                    }

                    //过滤无效的SSID及Ad-hoc网络
                    if (TextUtils.isEmpty(result.SSID) || TextUtils.isEmpty(result.capabilities)) {
                        continue;
                    }
                    // Capabilities containing "[IBSS]" mark ad-hoc networks, and these are
                    // excluded.
                    if (result.capabilities.contains("[IBSS]")) {
                        continue;
                    }

                    // The SSID is checked again after conversion, because SimpleScanResult's own
                    // mSsid can be empty even when the raw SSID was not.
                    scanResult = new SimpleScanResult(result);
                    if (TextUtils.isEmpty(scanResult.mSsid)) {
                        continue;
                    }

                    // Several BSSIDs of one SSID and security merge into a single grouping. For
                    // example, two new routers both named with the same SSID in one scan: the
                    // first creates the grouping and lands in newWifiApList, and the second finds
                    // it in copyArray and only adds its BSSID, level and frequency. The list
                    // therefore holds one entry per wifiId.
                    SimpleScanResult tmpSimpleScanResultInCopy = copyArray.get(scanResult.wifiId());
                    if (tmpSimpleScanResultInCopy != null) {
                        // 列表中已经存在，增加一个扫描结果
                        tmpSimpleScanResultInCopy.addScanResultInfo(result.BSSID, result.level, result.frequency);
                    } else {
                        // 新出现的SSID
                        copyArray.put(scanResult.wifiId(), scanResult);

                        if (newWifiApList == null) {
                            newWifiApList = new ArrayList<>();
                        }
                        newWifiApList.add(scanResult);
                    }

                    //获取AccessPoint判断是否需要刷新信号强度
                    AccessPoint accessPoint = accessPoints.get(scanResult.wifiId());
                    // Only access points already in the live map are checked for a signal change.
                    // Brand-new groupings have no AccessPoint yet.
                    if (accessPoint != null) {
                        WifiApExtraData weakRef = (WifiApExtraData) getOrCreateExtraData(accessPoint);
                        if (weakRef.isSignalChanged()) {
                            if (signalLevelChangeList == null) {
                                signalLevelChangeList = new ArrayList<>();
                            }
                            signalLevelChangeList.add(accessPoint);
                        }
                    }
                }

                ColorLg.d("WifiListManagerImpl", "---refreshAccessPoints finish ------");
            }

            // A grouping that received no BSSID in this pass is treated as gone. Keys are
            // collected first and removed after the loop, because removing from a SparseArray
            // while walking it by index would shift the indexes and skip entries.
            int tmpSimpleScanResultsSize = copyArray.size();
            if (tmpSimpleScanResultsSize > 0) {
                List<Integer> keysWillRemove = new ArrayList<Integer>();
                for (int i = 0; i < tmpSimpleScanResultsSize; ++i) {
                    simpleId = copyArray.keyAt(i);
                    scanResult = copyArray.get(simpleId);
                    if (scanResult == null || !scanResult.isApListEmpty()) {
                        continue;
                    }
                    if (goneWifiApList == null) {
                        goneWifiApList = new ArrayList<>();
                    }
                    goneWifiApList.add(scanResult);
                    keysWillRemove.add(simpleId);
                }

                for (Integer key : keysWillRemove) {
                    copyArray.remove(key);
                }
            }

            // The live map is replaced while `lock` is still held, so readers never see a
            // half-built set.
            simpleScanResults.clear();
            tmpSimpleScanResultsSize = copyArray.size();
            for (int i = 0; i < tmpSimpleScanResultsSize; i++) {
                simpleId = copyArray.keyAt(i);
                scanResult = copyArray.get(simpleId);
                if (scanResult != null) {
                    simpleScanResults.put(simpleId, scanResult);
                }
            }
        }
        //对数据进行更新
        updateAccessPoints(newWifiApList, goneWifiApList, signalLevelChangeList);
        // Every data callback receives the raw system list on each refresh, even when nothing
        // changed, including filtered entries. It may be null.
        notifyScanResults(scanResults);
    }

    /**
     * Compares a 3-bit mask of the current state against the stored one: 4 for non-empty scan
     * results, 2 for GPS on, 1 for location permission. A stored value of 1 counts as set, any
     * other as clear, and a stored value of 3 for any item forces a write. Example: stored 1, 2, 1
     * gives mask 5; GPS turns on, so the new mask is 7. The masks differ, so 7 is saved and the
     * three states are written as 1, 1, 1 (2 would mean false).
     */
    private void updatePermissionState(boolean hasScanResult, boolean isGpsOpen, boolean hasLocationPermission) {
        int scanResultState = WorkStateStore.getWorkState(11);
        int originalPermissionState = (scanResultState == 1) ? 4 : 0;
        int gpsState = WorkStateStore.getWorkState(13);
        originalPermissionState |= (gpsState == 1) ? 2 : 0;
        int locationState = WorkStateStore.getWorkState(14);
        originalPermissionState |= (locationState == 1) ? 1 : 0;

        int newPermissionState = 0;
        newPermissionState |= (hasScanResult) ? 4 : 0;
        newPermissionState |= (isGpsOpen) ? 2 : 0;
        newPermissionState |= (hasLocationPermission) ? 1 : 0;
        if (newPermissionState != originalPermissionState
                || scanResultState == 3
                || gpsState == 3
                || locationState == 3) {
            SyroVanActionManager.saveIntDefault(501097, newPermissionState);
            WorkStateStore.setWorkState(11, (hasScanResult) ? 1 : 2);
            WorkStateStore.setWorkState(13, (isGpsOpen) ? 1 : 2);
            WorkStateStore.setWorkState(14, (hasLocationPermission) ? 1 : 2);
        }
    }

    /**
     * Turns the grouping diff into AccessPoint changes under `lock`, then notifies data callbacks
     * after releasing it. New groupings get an AccessPoint, which is reused from the map or
     * secondary cache when one exists, so extra data survives a brief disappearance. Gone ones are
     * moved to the secondary cache.
     */
    private void updateAccessPoints(List<SimpleScanResult> newWifiApList, List<SimpleScanResult> goneWifiApList,
                                    List<AccessPoint> signalLevelChangeList) {
        boolean isSignalLevelChanged = false;
        boolean changed = false;
        boolean isNotInStartScan;
        isSignalLevelChanged = (signalLevelChangeList != null && signalLevelChangeList.size() > 0);
        List<AccessPoint> newWifiAPList = new ArrayList<>();
        List<AccessPoint> goneWifiAPList = new ArrayList<>();
        // Example: monitoring started at 1,000,000 ms and now is 1,005,000 ms, so the gap is 5000
        // ms, below 10000, and new access points keep their old last-seen time. After 10 s the
        // last-seen time is reset for each newly appearing access point.
        isNotInStartScan = (monitorStartTime >= 0) && System.currentTimeMillis() - monitorStartTime >= 10000;
        synchronized (lock) {
            if (newWifiApList != null && newWifiApList.size() > 0) {
                // Configured networks are fetched once per batch, and each new access point is
                // matched against that same list.
                List<WifiConfiguration> configuredNetworks = WifiManagerWrapper.getConfiguredNetworks();
                for (SimpleScanResult simpleScanResult : newWifiApList) {
                    // getAccessPoint(ssid, security) searches the live map and then the secondary
                    // cache. An access point that vanished less than a minute ago gets the same
                    // object and extra data back.
                    AccessPoint accessPoint = getAccessPoint(simpleScanResult.mSsid, simpleScanResult.mSecurity);
                    if (accessPoint == null) {
                        accessPoint = new AccessPoint();
                    }
                    WifiApExtraData weakRef =
                            (WifiApExtraData) getOrCreateExtraData(accessPoint);
                    weakRef.updateScanResult(simpleScanResult);
                    WifiConfiguration newWifiConfiguration = WifiConfigurationManager.getWifiConfiguration(accessPoint.getSsid(), accessPoint.getSecurity(), configuredNetworks);
                    //提供WifiConfiguration属性，方便外部读取获取WifiInfo
                    weakRef.setWifiConfig(newWifiConfiguration, true);

                    //监听开始超过10秒后才更新lastseen时间戳
                    if (isNotInStartScan) {
                        weakRef.resetLastSeen();
                    }

                    // Putting it back into the live map and removing it from the secondary cache
                    // keeps an access point in at most one of the two. setOnList(true) marks it as
                    // currently seen.
                    accessPoints.put(accessPoint.wifiId(), accessPoint);
                    removeSecondaryCache(accessPoint);
                    weakRef.getData().setOnList(true);
                    newWifiAPList.add(accessPoint);
                    changed = true;
                }
            }

            // Each gone grouping is looked up by the hash of its SSID and security. Groupings that
            // never produced an AccessPoint are skipped. Others go to the secondary cache, are
            // marked off-list and leave the live map.
            if (goneWifiApList != null && goneWifiApList.size() > 0) {
                ColorLg.d("WifiListManagerImpl", "---start update, goneWifiAPList------");
                for (SimpleScanResult simpleScanResult : goneWifiApList) {
                    int wifiId = WifiUtil.genWifiHashCode(simpleScanResult.mSsid, simpleScanResult.mSecurity);
                    AccessPoint needGoneAccessPoint = accessPoints.get(wifiId);
                    //如果原始AP列表中没有就不需要再进行后续清理
                    if (needGoneAccessPoint == null) {
                        continue;
                    }
                    //刷新AP并保存到二级缓存中
                    goneWifiAPList.add(needGoneAccessPoint);
                    putSecondaryCache(needGoneAccessPoint);
                    needGoneAccessPoint.getWifiInfo().setOnList(false);
                    changed |= removeGoneAccessPoint(simpleScanResult);
                }
                ColorLg.d("WifiListManagerImpl", "---finish update, goneWifiAPList------");
            }

            // Expiry runs only on these update passes. A cached access point can therefore outlive
            // its 60 s until the next refresh happens.
            removeExpiredSecondaryCache();
        }

        // Callbacks run on the calling thread without `lock` held. Each receives, in order, new,
        // gone and signal-change lists, and only the non-empty ones.
        if (changed || isSignalLevelChanged) {
            ColorLg.d("WifiListManagerImpl", "newWifiApList=" + (newWifiApList != null ? newWifiApList.toString() : "null"));
            ColorLg.d("WifiListManagerImpl", "goneWifiAPList=" + goneWifiAPList.toString());
            ColorLg.d("WifiListManagerImpl", "signalLevelChangeList=" + (signalLevelChangeList != null ? signalLevelChangeList.toString() : "null"));

            List<IWifiDataMonitorCallback> callbacks = copyDataMonitorCallbacks();

            for (IWifiDataMonitorCallback callback : callbacks) {
                if (newWifiAPList.size() > 0) {
                    callback.onNewWifi(newWifiAPList);
                }

                if (goneWifiAPList.size() > 0) {
                    callback.onWifiGone(goneWifiAPList);

                }

                if (signalLevelChangeList != null && signalLevelChangeList.size() > 0) {
                    callback.onWifiSignalChange(signalLevelChangeList);
                }
            }
        }
    }

    //二级缓存方法
    private void putSecondaryCache(AccessPoint accessPoint) {
        // Records the insertion time that isSecondaryCacheExpired compares against. This is called
        // while updateAccessPoints already holds `lock`; Java monitors are reentrant, so the
        // nested synchronized does not deadlock.
        synchronized (lock) {
            WifiApExtraData weakref =
                    (WifiApExtraData) getOrCreateExtraData(accessPoint);
            weakref.secondaryCacheTime = System.currentTimeMillis();
            secondaryCache.put(accessPoint.wifiId(), accessPoint);
            ColorLg.i("WifiListManagerImpl", "add SecondaryCache info: " + accessPoint.toString());
        }
    }

    /**
     * A wifiId not in the cache is a no-op. The call is still logged.
     */
    private void removeSecondaryCache(AccessPoint accessPoint) {
        synchronized (lock) {
            secondaryCache.remove(accessPoint.wifiId());
            ColorLg.i("WifiListManagerImpl", "remove SecondaryCache info: " + accessPoint.toString());
        }
    }

    //检测缓存方法
    private boolean removeExpiredSecondaryCache() {
        // Walks a snapshot and removes the expired ids afterwards, so the LruCache is never
        // changed while it is being iterated. An entry counts as expired once
        // SECONDARY_CACHE_TIMEOUT has passed since putSecondaryCache stamped it.
        synchronized (lock) {
            final List<Integer> expiredIds = new ArrayList<Integer>();
            traverseSecondaryCache(new IAccessPointsTraverCallback() {
                @Override
                public boolean onAccessPoint(AccessPoint accessPoint) {
                    WifiApExtraData weakref =
                            (WifiApExtraData) getOrCreateExtraData(accessPoint);
                    if (weakref.isSecondaryCacheExpired(SECONDARY_CACHE_TIMEOUT)) {
                        expiredIds.add(accessPoint.wifiId());
                        ColorLg.i("WifiListManagerImpl", "removeExpiredSecondaryCache " + accessPoint.toString());
                    }
                    return true;
                }
            });

            for (int wifiId : expiredIds) {
                secondaryCache.remove(wifiId);
            }

            return false;
        }
    }

    /**
     * LruCache.snapshot returns a copy ordered from least to most recently used, so traversal sees
     * the oldest cached entries first.
     */
    private void traverseSecondaryCache(IAccessPointsTraverCallback callback) {
        Map<Integer, AccessPoint> tempMap = secondaryCache.snapshot();
        traverseMap(tempMap, callback);
    }

    /**
     * Does nothing for a null map or callback. It stops at the first access point for which the
     * callback returns false.
     */
    private void traverseMap(Map<Integer, AccessPoint> tempMap, IAccessPointsTraverCallback callback) {
        if (tempMap == null || callback == null) {
            return;
        }
        Iterator<Integer> it = tempMap.keySet().iterator();
        while (it.hasNext()) {
            int k = it.next();
            AccessPoint ap = tempMap.get(k);
            boolean doNext = callback.onAccessPoint(ap);
            if (!doNext) {
                break;
            }
        }
    }

    /**
     * Walks only the live list, without the secondary cache.
     */
    @Override
    public void traversalAccessPointsSync(IAccessPointsTraverCallback callback) {
        traversalAccessPointsSync(callback, false);
    }

    /**
     * Clones the live map and snapshots the cache under `lock`, then runs the callback on the
     * copies. Callbacks may therefore change the real collections. If the callback stops early in
     * the live list, the cache is not visited even when requested. Iteration follows SparseArray
     * key order.
     */
    @Override
    public void traversalAccessPointsSync(IAccessPointsTraverCallback callback, boolean includeCachedIfNecessary) {
        if (callback == null) {
            return;
        }

        SparseArray<AccessPoint> list;
        Map<Integer, AccessPoint> tempMap;
        synchronized (lock) {
            list = accessPoints.clone();

            tempMap = secondaryCache.snapshot();
        }
        //遍历存在AP列表
        for (int i = 0; i < list.size(); ++i) {
            boolean doNext = callback.onAccessPoint(list.get(list.keyAt(i)));
            if (!doNext) {
                return;
            }
        }

        if (includeCachedIfNecessary) {
            traverseMap(tempMap, callback);
        }
    }

    /**
     * Predicate used by findAccessPoint. It returns true for the wanted access point.
     */
    public interface AccessPointMatcher {
        boolean matches(AccessPoint accessPoint);
    }

    /**
     * Returns the first match in the live list (key order), or failing that the first in the
     * secondary cache (least recently used first), else null. The AtomicReference is just a
     * mutable holder the anonymous callback can write to. Returning false from the callback stops
     * the walk at the first hit.
     */
    private AccessPoint findAccessPoint(final AccessPointMatcher matcher) {
        synchronized (lock) {
            AccessPoint accessPoint = null;
            final AtomicReference<AccessPoint> found = new AtomicReference<AccessPoint>();
            IAccessPointsTraverCallback callback = new IAccessPointsTraverCallback() {
                @Override
                public boolean onAccessPoint(AccessPoint accessPoint) {
                    if (matcher.matches(accessPoint)) {
                        found.set(accessPoint);
                        return false;
                    }
                    return true;
                }
            };

            traversalAccessPointsSync(callback);

            accessPoint = found.get();
            if (accessPoint == null) {
                traverseSecondaryCache(callback);
            }
            accessPoint = found.get();
            return accessPoint;
        }
    }

    /**
     * Lookup with fallbacks. An illegal SSID gives null. An illegal BSSID falls back to an
     * SSID-only match. Otherwise it looks for an access point whose SSID matches and whose latest
     * scan grouping includes that BSSID. If none does, the SSID-only search runs anyway, so an
     * unseen BSSID can still return an access point with the same SSID, possibly with different
     * security.
     */
    @Override
    public AccessPoint getAccessPoint(final String ssid, final String bssid) {
        synchronized (lock) {
            if (!WifiUtil.isLegalSsid(ssid)) {
                return null;
            }

            if (!WifiUtil.isLegalBssid(bssid)) {
                return findAccessPointBySsid(ssid);
            }

            AccessPoint accessPoint = findAccessPoint(new AccessPointMatcher() {
                @Override
                public boolean matches(AccessPoint accessPoint) {
                    WifiApExtraData weakRef =
                            (WifiApExtraData) getOrCreateExtraData(accessPoint);
                    SimpleScanResult simpleScanResult = weakRef.getScanResult();
                    return WifiUtil.isSsidEque(ssid, accessPoint.getSsid())
                            && simpleScanResult != null
                            && simpleScanResult.isBssidIncluded(WifiUtil.bssidStr2Binary(bssid));
                }
            });

            if (accessPoint != null) {
                return accessPoint;
            }

            accessPoint = findAccessPointBySsid(ssid);

            return accessPoint;
        }
    }

    /**
     * Takes the SSID from the system WifiInfo through NetworkStateUtil and uses the BSSID only
     * when it is legal. A null WifiInfo gives null.
     */
    @Override
    public AccessPoint getAccessPoint(final WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return null;
        }

        String ssid = NetworkStateUtil.getSsid(wifiInfo);

        String bssid = wifiInfo.getBSSID();
        if (WifiUtil.isLegalBssid(bssid)) {
            return getAccessPoint(ssid, bssid);
        } else {
            return findAccessPointBySsid(ssid);
        }
    }

    /**
     * Only live access points are collected for the "gone" notification. Secondary-cache entries
     * are evicted silently. Listeners are notified after `lock` is released.
     */
    private void clearAllAccessPoints() {
        final List<AccessPoint> goneWifiAPList = new ArrayList<>();
        traversalAccessPointsSync(new IAccessPointsTraverCallback() {
            @Override
            public boolean onAccessPoint(AccessPoint accessPoint) {
                if (accessPoint != null) {
                    goneWifiAPList.add(accessPoint);
                }
                return true;
            }
        });

        synchronized (lock) {
            accessPoints.clear();
            secondaryCache.evictAll();
        }

        notifyWifiGone(goneWifiAPList);
    }

    /**
     * Looks for an access point with this networkId among live entries first. On a miss it
     * refreshes the list outside `lock`, because the refresh runs on the work thread and needs the
     * lock, and then searches live and cached entries. Returns null if there is still no match.
     */
    @Override
    public AccessPoint getAccessPoint(final int networkId) {
        synchronized (lock) {
            for (int i = 0; i < accessPoints.size(); ++i) {
                int wifiId = accessPoints.keyAt(i);
                AccessPoint accessPoint = accessPoints.get(wifiId);
                if (accessPoint != null) {
                    if (accessPoint.getWifiInfo().getNetworkId() == networkId) {
                        ColorLg.d("WifiListManagerImpl", "getAccessPoint Found1 " + accessPoint);
                        return accessPoint;
                    }
                }
            }
        }

        //not found then try to refresh ap list to get newly added ap.
        refreshAccessPointsSafely();

        synchronized (lock) {
            final AccessPoint accessPoint = findAccessPoint(new AccessPointMatcher() {
                @Override
                public boolean matches(AccessPoint accessPoint) {
                    if (accessPoint != null && accessPoint.getWifiInfo().getNetworkId() == networkId) {
                        ColorLg.d("WifiListManagerImpl", "getAccessPoint Found2 " + accessPoint);
                        return true;
                    }
                    return false;
                }
            });

            if (accessPoint != null) {
                return accessPoint;
            }
        }
        WifiManagerWrapper.getConfiguredNetworks();
        return null;
    }

    /**
     * Returns the data object held by the access point's WifiApExtraData, creating the extra data
     * first if it is missing.
     */
    @Override
    public com.tencent.qqpimsecure.wificore.api.wifilist.WifiInfo getWifiInfo(AccessPoint accessPoint) {
        WifiApExtraData weakRef =
                (WifiApExtraData) getOrCreateExtraData(accessPoint);
        return weakRef.getData();
    }

    /**
     * A security of -1 means "any security" and falls back to the first SSID match. Any other
     * value is a direct key lookup in the live map and then the cache. The cache get also
     * refreshes that entry's LRU position.
     */
    @Override
    public AccessPoint getAccessPoint(final String ssid, final int security) {
        synchronized (lock) {
            if (!WifiUtil.isLegalSsid(ssid)) {
                return null;
            }

            if (security == -1) {
                return findAccessPointBySsid(ssid);
            } else {
                AccessPoint accessPoint = null;
                int wifiId = WifiUtil.genWifiHashCode(ssid, security);
                accessPoint = accessPoints.get(wifiId);
                if (accessPoint == null) {
                    accessPoint = secondaryCache.get(wifiId);
                }
                return accessPoint;
            }
        }
    }

    @Override
    public List<AccessPoint> fetchAccessPointList(boolean ifRescanNeeded) {
        return fetchAccessPointList(ifRescanNeeded, false);
    }

    /**
     * ifRescanNeeded re-reads the system's cached scan results through refreshAccessPointsSafely
     * and does not start a new radio scan. The returned list is a new ArrayList, so callers may
     * change it freely.
     */
    @Override
    public List<AccessPoint> fetchAccessPointList(boolean ifRescanNeeded, boolean includeCachedIfNecessary) {
        if (ifRescanNeeded) {
            refreshAccessPointsSafely();
        }

        final List<AccessPoint> list = new ArrayList<AccessPoint>();
        traversalAccessPointsSync(new IAccessPointsTraverCallback() {
            @Override
            public boolean onAccessPoint(AccessPoint accessPoint) {
                list.add(accessPoint);
                return true;
            }
        }, includeCachedIfNecessary);
        return list;
    }

    /**
     * Returns up to count live access points sorted by AccessPoint.SignalComparator. For example,
     * with 5 access points and count 3, the first 3 after sorting are returned; with 2 and count
     * 3, both are returned. A count of zero or less returns an empty list. If sorting throws, the
     * unsorted traversal order is used. The result is a subList view of a fresh list.
     */
    @Override
    public List<AccessPoint> getSignalBestAccessPoint(int count) {
        List<AccessPoint> getList = new ArrayList<>();
        if (count <= 0) {
            return getList;
        }
        getList = fetchAccessPointList(false);

        try {
            Collections.sort(getList, new AccessPoint.SignalComparator());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        int size = (getList.size() <= count) ? getList.size() : count;
        return getList.size() > 0 ? getList.subList(0, size) : getList;
    }

    /**
     * Scanning itself is driven by WifiScannerHelper. Results come back to this class through the
     * SCAN_RESULTS_AVAILABLE broadcast.
     */
    @Override
    public void startScanWiFi() {
        WifiScannerHelper.getInstance().start();
    }

    @Override
    public void stopScanWiFi() {
        WifiScannerHelper.getInstance().stop();
    }

    /**
     * Null is ignored. Duplicates are not filtered, so a callback added twice is notified twice
     * and needs two removals.
     */
    @Override
    public void addCallback(IWifiDataMonitorCallback callback) {
        if (callback == null) return;

        synchronized (dataMonitorCallbacks) {
            dataMonitorCallbacks.add(callback);
        }
    }

    /**
     * Taking the copy under the list's monitor lets notifiers call out without holding it.
     */
    private List<IWifiDataMonitorCallback> copyDataMonitorCallbacks() {
        List<IWifiDataMonitorCallback> callbacks = new ArrayList<>();
        synchronized (dataMonitorCallbacks) {
            for (IWifiDataMonitorCallback callback : dataMonitorCallbacks) {
                callbacks.add(callback);
            }
        }
        return callbacks;
    }

    /**
     * Removes at most one entry per call: the first that is either null or the given callback.
     */
    @Override
    public void removeCallback(IWifiDataMonitorCallback callback) {
        synchronized (dataMonitorCallbacks) {
            final Iterator<IWifiDataMonitorCallback> pos = dataMonitorCallbacks.iterator();
            while (pos.hasNext()) {
                IWifiDataMonitorCallback wifiDataMonitor = pos.next();
                if (wifiDataMonitor == null || wifiDataMonitor == callback) {
                    pos.remove();
                    ColorLg.d("WifiListManagerImpl", " removeScanCallback, callback =" + callback);
                    break;
                }
            }

            if (dataMonitorCallbacks.size() <= 0) {
                ColorLg.d("WifiListManagerImpl", " mWifiDataMonitorCallback.size() == 0, can stopMonitorEvent.");
            }
        }
    }

    /**
     * Null is ignored, and duplicates are kept as with addCallback.
     */
    @Override
    public void addScanFinishCallback(IScanFinishCallback callback) {
        if (null == callback) {
            return;
        }
        synchronized (scanFinishCallbacks) {
            scanFinishCallbacks.add(callback);
        }
    }

    @Override
    public void addWiFiListTrustStateListener(IWiFiListTrustStateListener listener) {
        if (null == listener) {
            return;
        }
        synchronized (trustStateListeners) {
            trustStateListeners.add(listener);
        }
    }

    /**
     * A snapshot, so listeners may unregister themselves while being notified.
     */
    private List<IScanFinishCallback> copyScanFinishCallbacks() {
        synchronized (scanFinishCallbacks) {
            return new ArrayList<>(scanFinishCallbacks);
        }
    }

    private List<IWiFiListTrustStateListener> copyTrustStateListeners() {
        synchronized (trustStateListeners) {
            return new ArrayList<>(trustStateListeners);
        }
    }

    /**
     * Like removeCallback, it drops only the first null or matching entry.
     */
    @Override
    public void removeScanFinishCallback(IScanFinishCallback callback) {
        synchronized (scanFinishCallbacks) {
            final Iterator<IScanFinishCallback> pos = scanFinishCallbacks.iterator();
            while (pos.hasNext()) {
                IScanFinishCallback scanCallback = pos.next();
                if (null == scanCallback || scanCallback == callback) {
                    pos.remove();
                    ColorLg.d("WifiListManagerImpl", " removeScanFinishCallback, callback =" + callback);
                    break;
                }
            }

            if (scanFinishCallbacks.isEmpty()) {
                ColorLg.d("WifiListManagerImpl", " mScanFinishCallbacks is empty");
            }
        }
    }

    /**
     * Drops only the first null or matching listener, and does so silently.
     */
    @Override
    public void removeWiFiListTrustStateListener(IWiFiListTrustStateListener listener) {
        synchronized (trustStateListeners) {
            final Iterator<IWiFiListTrustStateListener> pos = trustStateListeners.iterator();
            while (pos.hasNext()) {
                IWiFiListTrustStateListener trustStateListener = pos.next();
                if (null == trustStateListener || trustStateListener == listener) {
                    pos.remove();
                    break;
                }
            }
        }
    }

    /**
     * Registers for scan results, configuration changes and location-provider changes at the
     * highest filter priority. monitorStartTime is reset here, restarting the 10 s window in
     * updateAccessPoints. A registration failure leaves monitoring off, so a later call retries.
     */
    private void startMonitor() {
        if (!monitorEnabled) {
            ColorLg.d("WifiListManagerImpl", "start");
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            filter.setPriority(Integer.MAX_VALUE);
            monitorStartTime = System.currentTimeMillis();
            monitorEnabled = true;
            try {
                SyroVanContext.getInstance().getPiApplicationContext().registerReceiver(wifiReceiver, filter);
            } catch (Throwable e) {
                monitorEnabled = false;
            }
        } else {
            ColorLg.d("WifiListManagerImpl", "mMonitorEnable == true.");
        }
    }

    /**
     * Cancels any pending scan request before unregistering. unregisterReceiver throws when the
     * receiver is not registered, which is swallowed so stopMonitor can be called repeatedly.
     */
    private void stopMonitor() {
        if (this.handler != null) {
            this.handler.removeMessages(1);
        }

        monitorEnabled = false;

        try {
            SyroVanContext.getInstance().getPiApplicationContext().unregisterReceiver(wifiReceiver);
        } catch (Throwable e) {
            // 未注册时忽略
        }
        ColorLg.d("WifiListManagerImpl", "stop");
    }

    /**
     * Must run before the trust logic and scan messages are used. It creates the handler on the
     * work looper and registers the internal scan-finish callback, which records the time of
     * updated scans, cancels a pending scan request and re-checks trust on every scan broadcast.
     * It also subscribes to Wi-Fi switch events through service 3 of WifiServiceCenter, so that
     * disabling Wi-Fi clears the trust state and stops work.
     */
    @Override
    public void onCreate() {
        this.handler = new BaseHandler(SyroVanContext.getInstance().getWifiWorkLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ColorLg.d("WifiListManagerImpl", "handleMessage what = " + msg.what);
                switch (msg.what) {
                    case 1: {
                        WifiManagerWrapper.startScan();
                    }
                    break;
                }
            }
        };

        addScanFinishCallback(new IScanFinishCallback() {

            @Override
            public void onScanFinish(boolean isResultUpdate) {
                if (isResultUpdate) {
                    scanFinishUptime = SystemClock.uptimeMillis();
                    if (handler != null) {
                        handler.removeMessages(1);
                    }
                }
                checkTrustState();
            }
        });

        WifiManagerWrapper.isWifiEnabled();
        final IWifiEventManager iWifiEventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
        iWifiEventManager.addWifiSwitchEventCallback(new IWifiSwitchEventCallback() {

            @Override
            public void onEnabling() {
            }

            @Override
            public void onEnabled() {
                ColorLg.d("WifiListManagerImpl", "wifiEnable");
            }

            @Override
            public void onDisabling() {
            }

            @Override
            public void onDisabled() {
                ColorLg.d("WifiListManagerImpl", "wifiDisable");
                // Resetting to null makes the next trust check report a change and notify
                // listeners, even if the value matches the one from before Wi-Fi was disabled.
                trustedState = null;
                stopWork();
            }
        });
    }

    /**
     * Only unregisters the receiver. Access points and callbacks stay in memory.
     */
    @Override
    public void onDestroy() {
        stopMonitor();
    }

    /**
     * Posted on the work handler while the list is trusted. Exceptions are caught so a failing
     * check cannot kill the work thread.
     */
    public final Runnable trustCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                checkTrustState();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The list counts as trusted for a window after the last scan broadcast with updated results,
     * measured in uptime. With no such scan yet, time stays -1 and the result is false. Windows:
     * 24 s when the current Wi-Fi is connected or the main page is hidden; 36 s on the main page
     * when SDK is above 27, or at least 26 with NetworkStateUtil's device check; otherwise 12 s.
     * Example: main page showing, not connected, SDK 25, last update 15 s ago: 15000 < 12000 is
     * false.
     */
    @Override
    public boolean isTrustedWiFiList() {
        boolean isMainPageShowing = SyroVanContext.getInstance().getSyroVanBridge().getSyroVanExtender().isMainPageShowing();

        long time = -1;

        if (scanFinishUptime > 0) {
            time = SystemClock.uptimeMillis() - scanFinishUptime;
        }

        if (time < 0) {
            return false;
        }

        if (isMainPageShowing) {
            boolean isCurrentWifiConnected = ((IWifiEventManager) WifiServiceCenter.getInstance().getService(3)).isCurrentWifiConnected();
            if (isCurrentWifiConnected) {
                return time < CHECK_TRUST_DELAY * 4;
            }

            int sdkVersion = SDKUtil.getSDKVersion();
            if (sdkVersion > 27 || (sdkVersion >= 26 && NetworkStateUtil.isHuaweiOrHonor())) {
                return time < CHECK_TRUST_DELAY * 6;

            } else {
                return time < CHECK_TRUST_DELAY * 2;
            }
        }

        return time < CHECK_TRUST_DELAY * 4;
    }

    /**
     * Returns whether the freshly computed trust value differs from the stored one.
     */
    private boolean checkTrustedState() {
        Boolean newState = isTrustedWiFiList();
        return updateTrustedState(newState);
    }

    /**
     * The != compares Boolean references. This works because the values come from autoboxing, and
     * Boolean.valueOf always returns Boolean.TRUE or Boolean.FALSE. A null argument is ignored and
     * reports no change.
     */
    private boolean updateTrustedState(Boolean isTrusted) {
        if (isTrusted == null) {
            return false;
        }

        if (trustedState != isTrusted) {
            trustedState = isTrusted;
            ColorLg.d("WifiListManagerImpl", "trust state has changed, val = " + isTrusted);
            return true;
        } else {
            ColorLg.d("WifiListManagerImpl", "trust state has no changed, val = " + isTrusted);
            return false;
        }
    }

    /**
     * Cancels any queued re-check, recomputes the trust value and notifies listeners on change.
     * While trusted it re-checks every 6000 ms, so expiry is noticed without a new scan. Example
     * with a 24 s window: checks at about 6, 12 and 18 s stay trusted, and at about 24 s the list
     * turns untrusted, listeners are told, and no further check is queued. trustedState is
     * non-null here because checkTrustedState has just set it.
     */
    private void checkTrustState() {
        SyroVanContext.getInstance().getWifiWorkHandler().removeCallbacks(trustCheckTask);
        boolean changed = checkTrustedState();
        if (changed) {
            notifyTrustStateChanged(trustedState);
        }
        if (trustedState) {
            SyroVanContext.getInstance().getWifiWorkHandler().postDelayed(trustCheckTask, CHECK_TRUST_DELAY);
        }
        ColorLg.i("WifiListManagerImpl", "notifyWiFiListTrustStateChanged, changed = " + changed + ", isTrusted = " + trustedState);
    }

    /**
     * 出现AP消失时调用该方法通知
     *
     * @param lostWifiAPList
     */
    private void notifyWifiGone(List<AccessPoint> lostWifiAPList) {
        // Each data callback gets the same list, and only when it is non-empty.
        ColorLg.w("WifiListManagerImpl", "notifyWifiGoneCallback" +
                "\n goneWifiAPList=" + lostWifiAPList.toString());

        List<IWifiDataMonitorCallback> callbacks = copyDataMonitorCallbacks();
        for (IWifiDataMonitorCallback callback : callbacks) {
            if (lostWifiAPList != null && lostWifiAPList.size() > 0) {
                callback.onWifiGone(lostWifiAPList);
            }
        }
    }

    /**
     * WiFi配置新增或被忘记时调用该方法进行通知
     *
     * @param newWifiConfList
     * @param forgotWifiConfList
     */
    private void notifyWifiConfChange(List<AccessPoint> newWifiConfList, List<AccessPoint> forgotWifiConfList) {
        // Either list may be null. Callbacks get both as they are whenever at least one is
        // non-null.
        ColorLg.w("WifiListManagerImpl", "notifyWifiConfChangeCallback" +
                "\n newWifiConfList=" + (newWifiConfList != null ? newWifiConfList.toString() : "null") +
                "\n forgotWifiConfList=" + (forgotWifiConfList != null ? forgotWifiConfList.toString() : "null"));
        List<IWifiDataMonitorCallback> callbacks = copyDataMonitorCallbacks();
        for (IWifiDataMonitorCallback callback : callbacks) {
            if (newWifiConfList != null || forgotWifiConfList != null) {
                callback.onWifiConfChange(newWifiConfList, forgotWifiConfList);
            }
        }
    }

    /**
     * 扫描结束后调用该方法通知扫描结果
     *
     * @param handleSScanResults
     */
    private void notifyScanResults(List<ScanResult> handleSScanResults) {
        // Called on every refresh pass, whether or not the access-point list changed.
        ColorLg.w("WifiListManagerImpl", "notifyScanResultsCallback");
        List<IWifiDataMonitorCallback> callbacks = copyDataMonitorCallbacks();
        for (IWifiDataMonitorCallback callback : callbacks) {
            callback.handleScanResults(handleSScanResults);
        }
    }

    /**
     * 扫描结束后调用该方法进行通知
     */
    private void notifyScanFinish(boolean isResultUpdate) {
        // Null entries in the list are skipped. Each callback gets the broadcast's updated flag.
        ColorLg.w("WifiListManagerImpl", "notifyScanFinishCallback");
        List<IScanFinishCallback> callbacks = copyScanFinishCallbacks();
        for (IScanFinishCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onScanFinish(isResultUpdate);
        }
    }

    /**
     * Null entries in the list are skipped.
     */
    private void notifyTrustStateChanged(boolean isTrusted) {
        ColorLg.w("WifiListManagerImpl", "notifyWiFiListTrustStateChanged");
        List<IWiFiListTrustStateListener> listeners = copyTrustStateListeners();
        for (IWiFiListTrustStateListener listener : listeners) {
            if (null == listener) {
                continue;
            }
            listener.onStateChanged(isTrusted);
        }
    }


    /**
     * 从AP列表中移除已消失的AP，返回是否有移除
     */
    private boolean removeGoneAccessPoint(SimpleScanResult simpleScanResult) {
        // Returns true only if the access point was in the live map, which tells
        // updateAccessPoints whether something actually changed.
        boolean changed = false;
        synchronized (lock) {
            int wifiId = simpleScanResult.wifiId();
            changed = accessPoints.get(wifiId) != null;
            if (changed) {
                accessPoints.remove(wifiId);
            }
        }
        return changed;
    }

    /**
     * Refreshes the list before registering the receiver, so callers see current data right away.
     * It then compares the stored state 12 with the actual Wi-Fi switch, where only a stored 1
     * counts as enabled, and writes the stored state when they differ or when it is 3. Example:
     * stored 2 and switch on, so 1 is saved and the state becomes 1.
     */
    @Override
    public void startWork() {
        refreshAccessPointsSafely();
        startMonitor();

        int workState = WorkStateStore.getWorkState(12);
        boolean isWlanEnabled = workState == 1;
        final IWifiEventManager iWifiEventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);

        boolean isEnabled = iWifiEventManager.isWifiSwitchEnabled();

        if (isWlanEnabled != isEnabled || workState == 3) {
            SyroVanActionManager.saveIntDefault(501096, isEnabled ? 1 : -1);
            WorkStateStore.setWorkState(12, ((isEnabled) ? 1 : 2));
        }
    }

    /**
     * Unregisters at once. Clearing is posted to the work thread, so it runs after any broadcast
     * handling already queued there and cannot be undone by one. Listeners get onWifiGone for the
     * live access points.
     */
    @Override
    public void stopWork() {
        stopMonitor();
        SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                clearAllAccessPoints();

                synchronized (lock) {
                    simpleScanResults.clear();
                }
            }
        });
    }

    /**
     * Three steps under `lock`. First it records which live and cached access points already hold
     * a configuration (state 1). Then, for each system configuration that matches a nearby or
     * cached access point, it stores the configuration and either marks the access point as newly
     * configured (no earlier entry) or upgrades its entry to 2. Entries still at 1 are forgotten:
     * their configuration is cleared. Example: A was configured and B was not; the new system list
     * holds only B, so B is new and A is forgotten. A null system list does nothing.
     */
    private void refreshAllWifiConfig() {
        List<WifiConfiguration> configurations = WifiManagerWrapper.getConfiguredNetworks();
        final SparseIntArray oldHaveConfList = new SparseIntArray();
        List<AccessPoint> newWifiConfList = null;
        List<AccessPoint> forgotWifiConfList = null;

        ColorLg.d("wifi_conf_data", "-----start refreshAllWifiConfig--------");
        if (configurations != null) {
            boolean changed = false;

            synchronized (lock) {
                //traverse exist accessPoints, record which already have wifiConfiguration.
                traversalAccessPointsSync(new IAccessPointsTraverCallback() {
                    @Override
                    public boolean onAccessPoint(AccessPoint newAP) {
                        WifiApExtraData weakRef = (WifiApExtraData) getOrCreateExtraData(newAP);
                        if (weakRef.getData().getConfig() != null) {
                            oldHaveConfList.put(newAP.wifiId(), STATE_ALREADY_HAVE_CONFIG);
                            ColorLg.d("wifi_conf_data", "mOldHaveConfList.put wifiid:" + newAP.wifiId() + " ssid:" + newAP.getSsid() +
                                    " " + newAP.getSecurity() + " networkid:" + newAP.getWifiInfo().getNetworkId());
                        }
                        return true;
                    }
                }, true);

                ColorLg.d("wifi_conf_data", "-----proces current WifiConfiguration list--------");
                //process current WifiConfiguration list.
                //1.find accesspoint.
                //2.save wificonf to accesspoints and setNew.
                for (WifiConfiguration configuration : configurations) {
                    if (configuration == null) {
                        continue;
                    }
                    String ssid = WifiUtil.removeDoubleQuotes(configuration.SSID);

                    final int security = WifiUtil.getSecurity(configuration);
                    AccessPoint accessPoint = getAccessPoint(ssid, security);
                    if (accessPoint != null) {
                        ColorLg.d("wifi_conf_data", "found AccessPoint by conf ssid:" + accessPoint.getSsid() + " security:" + accessPoint.getSecurity());
                        WifiApExtraData weakRef = (WifiApExtraData) getOrCreateExtraData(accessPoint);
                        weakRef.setWifiConfig(configuration, false);
                        // A second configuration that maps to an access point already at state 2
                        // matches neither branch. It only overwrites the stored configuration.
                        int state = oldHaveConfList.get(accessPoint.wifiId(), STATE_NOT_HAVE_CONFIG);
                        if (state == STATE_NOT_HAVE_CONFIG) {
                            ColorLg.d("wifi_conf_data", "have no conf before it is new conf wifiid:" + accessPoint.wifiId() + "ssid:" + accessPoint.getSsid() + " " + accessPoint.getSecurity() + " networkid:" + accessPoint.getWifiInfo().getNetworkId());
                            weakRef.setConfigured(true);
                            weakRef.setNew(true);
                            changed = true;
                            if (newWifiConfList == null) {
                                newWifiConfList = new ArrayList<>();
                            }
                            newWifiConfList.add(accessPoint);
                        } else if (state == STATE_ALREADY_HAVE_CONFIG) {
                            ColorLg.d("wifi_conf_data", "have conf before it is not a new conf ssid:" + accessPoint.getSsid() + " " + accessPoint.getSecurity() + " networkid:" + accessPoint.getWifiInfo().getNetworkId());
                            oldHaveConfList.put(accessPoint.wifiId(), STATE_HAD_CONFIG);
                            ColorLg.d("wifi_conf_data", "oldHaveConfList.set STATE_HAD_CONFIG wifiid:" + accessPoint.wifiId());
                        }
                    } else {
                        ColorLg.d("wifi_conf_data", "config is not found in nearby wifi." +
                                " ssid:" + configuration.SSID
                                + " security:" + WifiUtil.getSecurity(configuration)
                                + " networkid:" + configuration.networkId);
                    }
                }
                ColorLg.d("wifi_conf_data", "-----proces current WifiConfiguration list end-------");

                //process which wificonf forgotten now.
                //1.traverse second cache and accesspoints
                //2.save null to wifi configuration.
                //3.setNew(false).
                for (int i = 0; i < oldHaveConfList.size(); i++) {
                    final int wifiid = oldHaveConfList.keyAt(i);
                    if (oldHaveConfList.valueAt(i) == STATE_ALREADY_HAVE_CONFIG) {
                        AccessPoint tempAccessPoint = accessPoints.get(wifiid);
                        if (tempAccessPoint == null) {
                            tempAccessPoint = secondaryCache.get(wifiid);
                        }

                        if (tempAccessPoint != null) {
                            ColorLg.d("wifi_conf_data", "forgoten wifi:" + tempAccessPoint.getSsid() + " " + tempAccessPoint.getSecurity() + " networkid:" + tempAccessPoint.getWifiInfo().getNetworkId());
                            WifiApExtraData weakRef = (WifiApExtraData) getOrCreateExtraData(tempAccessPoint);
                            weakRef.setWifiConfig(null, false);
                            weakRef.setConfigured(false);
                            weakRef.setNew(false);
                            changed = true;
                            if (forgotWifiConfList == null) {
                                forgotWifiConfList = new ArrayList<>();
                            }
                            forgotWifiConfList.add(tempAccessPoint);
                        } else {
                            ColorLg.d("wifi_conf_data", "forgoten wifi but not near: wifiId = " + wifiid);
                        }
                    }
                }
            }
            // Listeners are notified after `lock` is released, and only if some access point was
            // newly configured or forgotten.
            if (changed) {
                notifyWifiConfChange(newWifiConfList, forgotWifiConfList);
            }
        }
        ColorLg.d("wifi_conf_data", "-----finish refreshAllWifiConfig--------");
    }

    /**
     * Matches on SSID alone, ignoring security, searching the live list before the secondary
     * cache.
     */
    private AccessPoint findAccessPointBySsid(final String ssid) {
        final AccessPoint findByContains = findAccessPoint(new AccessPointMatcher() {
            @Override
            public boolean matches(AccessPoint accessPoint) {
                if (accessPoint != null && WifiUtil.isSsidEque(accessPoint.getSsid(), ssid)) {
                    ColorLg.d("WifiListManagerImpl", "getAccessPoint found by ssid "
                            + ssid);
                    return true;
                }
                return false;
            }
        });

        return findByContains;
    }
}
