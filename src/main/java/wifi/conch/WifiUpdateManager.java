/*
 * Runs a repeating Wi-Fi scan loop and fans its results and Wi-Fi, GPS and connection events out
 * to two listener lists. Public request methods only post messages to a Handler, so setup,
 * scanning, timeouts, cloud recognition and teardown run one at a time on that Handler's looper. A
 * pass goes from performUpdateTask to a scan, then to onScanResult on a scan callback or a 5 s
 * timeout, then to runCloudRecognize when the list is non-empty, ending in broadcastUpdateFinish.
 * Two bits in mUpdateBitset, a foreground and a background request, decide whether and how soon
 * the next pass is queued. Both bits must clear before stopUpdateTask drops all pending messages.
 */
package wifi.conch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionManager;
import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventCallback;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiSwitchEventCallback;
import com.tencent.qqpimsecure.wificore.api.recognize.ICloudRecognizeCallback;
import com.tencent.qqpimsecure.wificore.api.recognize.IFreeWifiMonitor;
import com.tencent.qqpimsecure.wificore.api.recognize.IWifiCloudInfoManager;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiDataMonitorCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.util.PermissionUtil;
import com.tencent.qqpimsecure.wificore.util.SDKUtil;
import com.tencent.raltara.TMSDKFreeWifiInfo;

import base.common.AppContextProvider;
import app.wifi.connect.core.state.WifiConnectionState;
import app.wifi.connect.util.AccessPointListUtil;
import app.wifi.connect.util.WifiApHelper;
import app.wifi.connect.util.WifiStatsReporter;

import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton reached through getInstance. Creating it registers the free-Wi-Fi and
 * connection listeners and starts all services. Wi-Fi event and switch callbacks are added only
 * while startMonitoring is in effect.
 */
public class WifiUpdateManager {


    public static final String TAG = "c";

    /**
     * Message codes handled by mHandler; each maps to exactly one method in handleMessage.
     */
    private static final int MSG_START_UPDATE = 1;
    private static final int MSG_STOP_UPDATE = 2;
    private static final int MSG_PERFORM_UPDATE = 3;
    private static final int MSG_ON_SCAN_RESULT = 4;
    private static final int MSG_ON_SCAN_TIMEOUT = 5;
    private static final int MSG_CLOUD_RECOGNIZE = 6;
    /**
     * How long a scan may run before onScanResult(true) is forced, so a pass still finishes when
     * no scan callback arrives.
     */
    private static final long MSG_ON_SCAN_TIMEOUT_DELAY_TIME = 5000L;

    public static WifiUpdateManager INSTANCE;

    /**
     * Bits are set in setupUpdateTask and cleared in stopUpdateTask. scheduleUpdate reads them to
     * choose the next delay, and the loop stops queuing passes once neither bit is set.
     */
    public BitSet mUpdateBitset = new BitSet(2); //0: foreground update task (short delay), 1: background update task (long delay)

    /**
     * Volatile so a value written on another thread is seen the next time scheduleUpdate queues a
     * foreground pass.
     */
    public volatile long mShortDelayMS = 30 * 1000;       // short delay update 30s

    public volatile long mLongDelayMS = 2 * 60 * 1000;    // long delay update, 2min

    public List<ApListListener> mUpdateListeners = new CopyOnWriteArrayList<>();

    public List<wifi.conch.WifiEventListener> mStateListeners = new CopyOnWriteArrayList<>();

    public BroadcastReceiver mLocationReceiver = null;

    /**
     * True between startMonitoring and stopMonitoring; it makes both calls idempotent.
     */
    public AtomicBoolean mMonitoring = new AtomicBoolean(false);

    /**
     * Cleared only by a foreground stop; while bit 0 is set and this is false, performUpdateTask
     * returns without rescheduling.
     */
    public AtomicBoolean mSwitchOn = new AtomicBoolean(true);

    /**
     * Caps foreground passes only when greater than zero; it is reset to 0 on a foreground stop.
     */
    public AtomicInteger mMaxLooperCount = new AtomicInteger(0);

    /**
     * Counts passes that actually started a scan; it is reset to 0 on foreground setup and on
     * foreground stop.
     */
    public AtomicInteger mCurLooperCount = new AtomicInteger(0);

    public ScanResultListener scanCallback = new ScanResultListener();

    public WifiEventListener wifiEventCallback = new WifiEventListener();

    public SwitchEventListener switchEventCallback = new SwitchEventListener();

    public FreeWifiListener freeWifiCallback = new FreeWifiListener();

    public ConnectionListener connectionListener = new ConnectionListener();

    /**
     * Every message runs serially on the looper from SyroVanBootstrap.getLooper(), so the update
     * methods below never run concurrently with each other.
     */
    public Handler mHandler = new Handler(SyroVanBootstrap.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.i(getTag(), "handle msg: " + msg);
            switch (msg.what) {
                case MSG_START_UPDATE: {
                    // The boolean was autoboxed into msg.obj by obtainMessage in startUpdateTask
                    // and requestStopUpdate.
                    final boolean fore = (Boolean) msg.obj;
                    setupUpdateTask(fore);
                    break;
                }
                case MSG_STOP_UPDATE: {
                    final boolean fore = (Boolean) msg.obj;
                    stopUpdateTask(fore);
                    break;
                }

                case MSG_PERFORM_UPDATE: {
                    performUpdateTask();
                    break;
                }
                case MSG_ON_SCAN_RESULT:
                    onScanResult(false);
                    break;
                case MSG_ON_SCAN_TIMEOUT:
                    onScanResult(true);
                    break;
                case MSG_CLOUD_RECOGNIZE:
                    runCloudRecognize();
                    break;

            }
        }
    };

    //api
    public IWifiListManager wifiListManager;

    public IWifiCloudInfoManager cloudInfoManager;

    public IWifiEventManager eventManager;

    public IWifiConnectionManager connectionManager;


    /**
     * The four managers must be fetched before monitorFreeWifi and monitorWifiConnection, which
     * call into them.
     */
    public WifiUpdateManager() {
        wifiListManager = WifiApHelper.getWifiListManager();
        cloudInfoManager = WifiApHelper.getWifiCloudInfoManager();
        eventManager = WifiApHelper.getWifiEventManager();
        connectionManager = WifiApHelper.getWifiConnectionManager();

        monitorFreeWifi(true);
        monitorWifiConnection(true);
        WifiServiceCenter.getInstance().startAllService();
    }


    /**
     * The first call builds the instance, with the listener registration and service start done in
     * the constructor.
     */
    public static WifiUpdateManager getInstance() {
        if (INSTANCE == null) {
            synchronized (WifiUpdateManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WifiUpdateManager();
                }
            }
        }
        return INSTANCE;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Listeners are notified on the calling thread before the setup message is even queued; the
     * setup itself runs later on the handler thread.
     */
    public void startUpdateTask(boolean fore) {
        Log.i(TAG, "WFUPDATE start update task. fore: " + fore + " bits: " + this.mUpdateBitset);
        broadcastUpdateStart();
        mHandler.obtainMessage(MSG_START_UPDATE, fore).sendToTarget();
    }

    public void requestStopUpdate(boolean fore) {
        Log.i(TAG, "WFUPDATE stop task fore: " + fore + " bits: " + mUpdateBitset);
        mHandler.obtainMessage(MSG_STOP_UPDATE, fore).sendToTarget();
    }

    public void requestCloudUpdate() {
        Log.i(TAG, "WFUPDATE scheduleUpdateCloudInfo");
        mHandler.sendEmptyMessage(MSG_CLOUD_RECOGNIZE);
    }

    /**
     * Errors from unregistering are swallowed, and mMonitoring is still cleared, so a later
     * startMonitoring can register again.
     */
    public final synchronized void stopMonitoring() {
        Log.i(TAG, "stopMonitorEventsOnDestroy was: " + mMonitoring.get());
        if (!mMonitoring.get()) {
            Log.e(TAG, "not monitoring events!");
            return;
        }
        try {
            monitorWifiEvent(false);
            if (mLocationReceiver != null) {
                SyroVanBootstrap.getAppContext().unregisterReceiver(mLocationReceiver);
            }
        } catch (Throwable e) {
        }
        mMonitoring.set(false);
    }

    /**
     * mMonitoring is set to true even when registration threw, so a repeat call will not retry
     * until stopMonitoring runs.
     */
    public final synchronized void startMonitoring() {
        Log.i(TAG, "startMonitorEventsOnResume, was: " + mMonitoring.get());
        if (mMonitoring.get()) {
            return;
        }
        try {
            monitorWifiEvent(true);
            // The location-provider receiver is registered only on API 23 and above; on older
            // versions mLocationReceiver stays null.
            if (SDKUtil.getSDKVersion() >= 23) {
                mLocationReceiver = new LocationReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
                SyroVanBootstrap.getAppContext().registerReceiver(mLocationReceiver, intentFilter);
            }
        } catch (Throwable e) {
            Log.e(TAG, "register receiver err: " + e.getMessage());
        }
        mMonitoring.set(true);
    }


    // ---- receiver
    public final synchronized void monitorWifiData(boolean monitor) {
        Log.i(TAG, "monitorWifiData： " + monitor);
        if (monitor) {
            // Registered only for the span of one scan: performUpdateTask adds it and onScanResult
            // removes it.
            wifiListManager.addCallback(scanCallback);
        } else {
            wifiListManager.removeCallback(scanCallback);
        }
    }

    public final synchronized void monitorWifiEvent(boolean monitor) {
        Log.i(TAG, "monitorWifiEvent： " + monitor);
        if (monitor) {
            eventManager.addWifiEventCallback(wifiEventCallback);
            eventManager.addWifiSwitchEventCallback(switchEventCallback);
        } else {
            eventManager.removeWifiEventCallback(wifiEventCallback);
            eventManager.removeWifiSwitchEventCallback(switchEventCallback);
        }
    }

    public final synchronized void monitorWifiConnection(boolean monitor) {
        Log.i(TAG, "monitorWifiConnection： " + monitor);
        if (monitor) {
            connectionManager.addWifiConnectionListener(connectionListener);
        } else {
            connectionManager.removeWifiConnectionListener(connectionListener);
        }
    }


    public final synchronized void monitorFreeWifi(boolean monitor) {
        Log.i(TAG, "monitorFreeWifi： " + monitor);
        if (monitor) {
            cloudInfoManager.addFreeWifiMonitor(freeWifiCallback);
        } else {
            cloudInfoManager.removeFreeWifiMonitor(freeWifiCallback);
        }
    }



    // ---- update task

    @WorkerThread
    public final void setupUpdateTask(boolean isUserInitiated) {
        // A user-initiated (foreground) setup sets bit 0, turns the switch back on, restarts the
        // pass count, starts event monitoring and replays the current connection state. A
        // background setup only sets bit 1.
        Log.i(TAG, "WFUPDATE setup update task");
        if (isUserInitiated) {
            WifiStatsReporter.report(398562);
            mUpdateBitset.set(0);
            mSwitchOn.set(true);
            mCurLooperCount.set(0);
            startMonitoring();
            initConnectionState();

        } else {
            WifiStatsReporter.report(398561);
            mUpdateBitset.set(1);
        }

        // Any list already available is pushed to listeners at once, so they show data before the
        // fresh scan completes.
        List<AccessPoint> cachedData = wifiListManager.fetchAccessPointList(true);
        if (AccessPointListUtil.isNotEmpty(cachedData)) {
            Log.i(TAG, "WFUPDATE found scan result in cache");
            broadcastScanResults(cachedData);
        }
        // Runs the first pass now; later passes are chained from performUpdateTask.
        scheduleUpdate(true); //run update immediately.
    }

    /**
     * Removing queued MSG_PERFORM_UPDATE first keeps at most one pass pending. The foreground bit
     * wins over the background one: with both set the next pass waits 30 s, with only bit 1 it
     * waits 2 min, and with neither nothing is queued.
     */
    public void scheduleUpdate(boolean isImmediately) {
        Log.i(TAG, "WFUPDATE scheduleUpdate immediate: " + isImmediately + " mUpdateBitset: " + mUpdateBitset);
        mHandler.removeMessages(MSG_PERFORM_UPDATE);
        if (isImmediately) {
            mHandler.sendEmptyMessage(MSG_PERFORM_UPDATE);
        } else if (mUpdateBitset.get(0)) {
            mHandler.sendEmptyMessageDelayed(MSG_PERFORM_UPDATE, mShortDelayMS);
        } else if (mUpdateBitset.get(1)) {
            mHandler.sendEmptyMessageDelayed(MSG_PERFORM_UPDATE, mLongDelayMS);
        }
    }

    @WorkerThread
    public final void performUpdateTask() {
        // Returning here, before scheduleUpdate(false), ends the loop because no further pass is
        // queued.
        if (mUpdateBitset.get(0) && !mSwitchOn.get()) {
            Log.i(TAG, "switch off, skip update task");
            return;
        }
        int maxLooper = mMaxLooperCount.get();
        Log.i(TAG, "maxLooperCount: " + maxLooper + " mCurLooperCount: " + mCurLooperCount.get());
        // With max 3 and the count starting at 0, passes run at counts 0 to 3 (four scans), and
        // the fifth is rejected because 4 > 3. This applies only while the foreground bit is set.
        if (mUpdateBitset.get(0) && maxLooper > 0 && mCurLooperCount.get() > maxLooper) {
            Log.i(TAG, "not need update task, case 2");
            return;
        }
        Log.i(TAG, "task start running");
        // The next pass is queued before scanning, so the cadence is measured from pass start and
        // continues even if this scan times out.
        scheduleUpdate(false);
        if (WifiConnectionState.isWifiEnabled()) {
            // The count rises only when a scan is actually started, not when Wi-Fi is off.
            mCurLooperCount.incrementAndGet();
            monitorWifiData(true); //listener for scan result.
            // Any older timeout is dropped so only this scan's 5 s window can fire.
            mHandler.removeMessages(MSG_ON_SCAN_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(MSG_ON_SCAN_TIMEOUT, MSG_ON_SCAN_TIMEOUT_DELAY_TIME);
            WifiConnectionState.startScan();
        } else {
            Log.w(TAG, "perform update, wifi disabled!");
            // With Wi-Fi off, listeners get error -2 and a null list, and the already queued next
            // pass will try again.
            broadcastUpdateFinish(-2, null);
        }
    }

    @WorkerThread
    public final void onScanResult(boolean isTimeout) {
        Log.i(TAG, "WFUPDATE onScanResult isTimeout: " + isTimeout);
        mHandler.removeMessages(MSG_ON_SCAN_TIMEOUT);
        monitorWifiData(false);

        List<AccessPoint> scanResults = wifiListManager.fetchAccessPointList(isTimeout);
        Log.showDebugToast(SyroVanBootstrap.getAppContext(), (isTimeout ? "扫描超时，size：" : "扫描结束,size: ") + AccessPointListUtil.size(scanResults));
        broadcastScanResults(scanResults);

        // Cloud recognition is requested only for a non-empty list; an empty or null list ends the
        // pass with the no-scan-result error code and a null list.
        if (AccessPointListUtil.isNotEmpty(scanResults)) {
            requestCloudUpdate();
        } else {
            broadcastUpdateFinish(WifiApHelper.getNoScanResultErrorCode(), null);
        }
    }

    @WorkerThread
    public final void runCloudRecognize() {
        // Completion arrives asynchronously, and the pass reports success (0) with a freshly
        // fetched list rather than with the scan list.
        cloudInfoManager.startRecognizeAsync(-1, 2, new ICloudRecognizeCallback() {
            public void onFinish(RecognizeResult result) {
                Log.i(getTag(), "WFUPDATE perform update cloud result: " + result);
                Log.showDebugToast(SyroVanBootstrap.getAppContext(), "识别完成：" + result.mResult);
                broadcastUpdateFinish(0, wifiListManager.fetchAccessPointList(false));
            }
        });
    }

    @WorkerThread
    public final void stopUpdateTask(boolean isUserInitiated) {
        // Each side clears only its own bit, so stopping the background task leaves a running
        // foreground loop untouched, and the reverse also holds.
        mUpdateBitset.clear(isUserInitiated ? 0 : 1);
        if (isUserInitiated) {
            // A foreground stop also turns off the switch, stops event and GPS monitoring, and
            // resets both pass counters.
            mSwitchOn.set(false);
            stopMonitoring();
            mCurLooperCount.set(0);
            mMaxLooperCount.set(0);
        }
        // Only when no request remains are all pending messages dropped, including queued passes,
        // timeouts and cloud recognition.
        if (mUpdateBitset.isEmpty()) {
            mHandler.removeCallbacksAndMessages(null);
        }
        Log.i(TAG, "WFUPDATE after stopUpdateTask mUpdateBitset: " + mUpdateBitset);
    }


    public synchronized void registerUpdateListener(ApListListener listener) {
        Log.i(TAG, "registerUpdateListener " + listener);
        // Null and already-registered listeners (by equals) are ignored, so a listener is never
        // called twice per broadcast.
        if (listener == null || mUpdateListeners.contains(listener)) {
            return;
        }
        mUpdateListeners.add(listener);
        List<AccessPoint> cachedData = wifiListManager.fetchAccessPointList(true);
        // A new listener gets the current list right away with code 0, but only if that list is
        // non-null and non-empty.
        if (cachedData != null && !cachedData.isEmpty()) {
            listener.onApsUpdated(0, cachedData);
        }
    }

    public synchronized void registerEventListener(wifi.conch.WifiEventListener listener) {
        Log.i(TAG, "registerEventListener " + listener);
        if (listener == null || mStateListeners.contains(listener)) {
            return;
        }
        mStateListeners.add(listener);
    }

    public synchronized void connectWifi(final @NonNull AccessPoint ap, String password) {
        // The password is masked in the log; only whether it is empty is visible.
        Log.i(TAG, "WFCONN connectwifi: " + ap + " k: " + (TextUtils.isEmpty(password) ? "" : "******") + " cur: " + WifiConnectionState.getCurrentWifi());
        if (ap == null) {
            return;
        }
        // With Wi-Fi off, the disabled broadcast is sent and no connection is attempted.
        if (!WifiConnectionState.isWifiEnabled()) {
            broadcastWifiDisabled();
            return;
        }
        broadcastConnectionStart(ap);
        // No per-call listener is passed, so connectionManager gets null as its listener argument.
        connectWifiInner(ap, password, null);
    }

    public synchronized void cancelWifi() {
        Log.i(TAG, "WFCONN cancelWifi");
        // Stops every attempt known to connectionManager and then resets the shared connection
        // state.
        connectionManager.stopAllConnection();
        WifiConnectionState.resetState();
    }


    /**
     * Gives listeners the current session state once, on foreground setup, instead of waiting for
     * the next Wi-Fi event. State 0 is a progress update, 1 is success, 4 is a failure with code
     * -9, and any other value sends nothing.
     */
    public final void initConnectionState() {
        CurrentSessionItem item = eventManager.getCurrentSessionItem();
        Log.i(TAG, "init conn state: " + item);
        if (item == null) {
            return;
        }
        switch (item.mCurrentStat) {
            case 0:
                broadcastConnectionStateChange(item);
                break;
            case 1:
                broadcastConnectionSuccess(item);
                break;
            case 4:
                broadcastConnectionFailed(-9, null);
                break;
        }
    }

    // ---------------- receiver callback ----------------

    public class ScanResultListener implements IWifiDataMonitorCallback {
        /**
         * Work is moved to the handler thread rather than done in the callback, so onScanResult
         * stays serialized with the timeout.
         */
        public void handleScanResults(List<ScanResult> list) {
            Log.i(getTag(), "handleScanResults: " + AccessPointListUtil.size(list));
            mHandler.sendEmptyMessage(MSG_ON_SCAN_RESULT);
        }

        /**
         * Incremental list changes are ignored; only the completed scan drives a pass.
         */
        public void onNewWifi(List<AccessPoint> list) {
        }

        public void onWifiConfChange(List<AccessPoint> list, List<AccessPoint> list2) {
        }

        public void onWifiGone(List<AccessPoint> list) {
        }

        public void onWifiSignalChange(List<AccessPoint> list) {
        }
    }

    /**
     * Only the final enable and disable transitions notify listeners; the enabling and disabling
     * steps are just logged.
     */
    public class SwitchEventListener implements IWifiSwitchEventCallback {

        @Override
        public void onDisabled() {
            Log.i(getTag(), "onDisabled wifi");
            broadcastWifiDisabled();
        }

        @Override
        public void onDisabling() {
            Log.i(getTag(), "onDisabling wifi");
        }

        @Override
        public void onEnabled() {
            Log.i(getTag(), "onEnabled wifi");
            broadcastWifiEnabled();
        }

        @Override
        public void onEnabling() {
            Log.i(getTag(), "onEnabling wifi");

        }
    }

    public class WifiEventListener implements IWifiEventCallback {
        /**
         * Uses the same state-to-broadcast mapping as initConnectionState, so live events and the
         * initial replay look alike to listeners.
         */
        public void handleWifiEvent(CurrentSessionItem item) {
            Log.i(getTag(), "handleWifiEvent " + item);
            switch (item.mCurrentStat) {
                case 0:
                    broadcastConnectionStateChange(item);
                    break;
                case 1:
                    broadcastConnectionSuccess(item);
                    break;
                case 4:
                    broadcastConnectionFailed(-9, null);
                    break;
            }
        }
    }

    public class FreeWifiListener implements IFreeWifiMonitor {

        @Override
        public void onBaseFreeWifiFound() {
            // do nothing
        }

        @Override
        public void onBestFreeWifiChange(AccessPoint accessPoint) {
            // do nothing
        }

        @Override
        public void onNoFreeWifi() {
            // do nothing
        }
    }

    public class ConnectionListener implements IWifiConnectionListener {
        @Override
        public void onConnectingWifi(AccessPoint ap, int authState) {
            //no op
        }

        @Override
        public void onConnectWifiResult(AccessPoint ap, ConnectResult result) {
            //do nothing
        }

        @Override
        public void onStart(AccessPoint ap) {
            Log.i(getTag(), "WFCONN conn listener onstart: " + ap);
        }

        /**
         * A null result is ignored, and SUCCESS is not broadcast here. CANCEL goes to the cancel
         * broadcast, and every other state becomes a failure.
         */
        @Override
        public void onFinish(AccessPoint ap, ConnectResult result) {
            Log.i(getTag(), "WFCONN conn listener onFinish: " + ap + " result: " + result);
            if (result == null) {
                return;
            }
            ConnectResult.FinalState state = result.mState;
            if (state == ConnectResult.FinalState.SUCCESS) {
                return;
            }
            if (state == ConnectResult.FinalState.CANCEL) {
                broadcastConnectionCancel();
                return;
            }
            // any other final state is reported as a failure
            int errorCode = -999;
            // TIMEOUT gives -2, and STOP whose reason equals DISABLED_AUTH_FAILURE gives -5. Any
            // other STOP reason or final state keeps -999.
            if (state == ConnectResult.FinalState.TIMEOUT) {
                errorCode = -2;
            } else if (state == ConnectResult.FinalState.STOP
                    && result.mReason == ConnectResult.StopReason.DISABLED_AUTH_FAILURE.toInt()) {
                errorCode = -5;
            }
            broadcastConnectionFailed(errorCode, WifiApHelper.toFreeWifiInfo(ap));

        }
    }

    public class LocationReceiver extends BroadcastReceiver {

        /**
         * Only provider-change intents are acted on, and the GPS state is read through the
         * AppContextProvider context, not the one passed in.
         */
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                if (PermissionUtil.checkGpsIsOpen(AppContextProvider.getContext())) {
                    Log.i(getTag(), "WFUPDATE gps enabled, update immediately");
                    WifiUpdateManager.this.broadcastGpsEnabled();
                } else {
                    WifiUpdateManager.this.broadcastGpsDisabled();
                }
            }
        }
    }

    // ---------------- broadcast to listener ------------------
    public final void connectWifiInner(AccessPoint ap, @Nullable String pw, @Nullable IWifiConnectionListener listener) {
        Log.i(TAG, "WFCONN connectWifiInner: " + ap + " k: " + (TextUtils.isEmpty(pw) ? "" : "******"));
        // The config is built from the access point's SSID, security and cloud Wi-Fi type and
        // subtype.
        WifiConfig config = WifiUtil.createWiFiConfig(ap.getSsid(), ap.getSecurity(),
                ap.getWifiCloudInfo().getWifiType(), ap.getWifiCloudInfo().getSubWifiType());
        // A key is added only for a non-empty password, so a null or empty password connects with
        // the config as built.
        if (!TextUtils.isEmpty(pw)) {
            config.addPsk(pw, true, 0, 0);
        }
        WifiStatsReporter.report(500109);

        connectionManager.connectWifi(24, config, listener);
    }

    public final synchronized void broadcastScanResults(List<AccessPoint> aps) {
        Log.i(TAG, "WFUPDATE broadcastScanResults " + AccessPointListUtil.size(aps));
        // Null is turned into an empty list, so onApsChanged never receives null, unlike
        // onApsUpdated in broadcastUpdateFinish.
        if (aps == null) {
            aps = Collections.emptyList();
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // the loop cause no ConcurrentModificationException.
        for (ApListListener listener : mUpdateListeners) {
            listener.onApsChanged(aps);
        }
    }

    public final synchronized void broadcastUpdateStart() {
        Log.i(TAG, "WFUPDATE broadcastUpdateStart");
        for (ApListListener listener : mUpdateListeners) {
            listener.onScanFinished();
        }
    }

    public final synchronized void broadcastWifiDisabled() {
        Log.i(TAG, "broadcastWifiDisabled");
        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onConnecting();
        }
    }


    /**
     * filterAps may be null: the Wi-Fi-off path (-2) and the empty-scan path both pass null.
     */
    public final synchronized void broadcastUpdateFinish(int error, @Nullable List<AccessPoint> filterAps) {
        Log.i(TAG, "WFUPDATE broadcastUpdateFinish err: " + error + " size: " + AccessPointListUtil.size(filterAps));
        for (ApListListener listener : mUpdateListeners) {
            listener.onApsUpdated(error, filterAps);
        }
    }

    public final synchronized void broadcastGpsEnabled() {
        Log.i(TAG, "broadcastGPSEnabled");
        // Queues a pass at once even when neither task bit is set; in that case performUpdateTask
        // runs a single scan and queues no follow-up.
        scheduleUpdate(true);
        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onWifiDisabled();
        }
    }

    public final synchronized void broadcastGpsDisabled() {
        Log.i(TAG, "broadcastGPSDisabled");
        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onDisconnected();
        }
    }

    public final synchronized void broadcastWifiEnabled() {
        Log.i(TAG, "broadcastWifiEnabled");
        // As with the GPS case, a pass is queued immediately, so a freshly enabled radio is
        // scanned without waiting for the delay.
        scheduleUpdate(true);
        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onScanFinished();
        }
    }

    public final synchronized void broadcastConnectionCancel() {
        Log.i(TAG, "WFCONN broadcastConnectionCancel");
        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onWifiReady();
        }
    }


    public final synchronized void broadcastConnectionStart(AccessPoint ap) {
        Log.i(TAG, "WFCONN broadcastConnectionStart: " + ap);
        // A null access point sends nothing to listeners.
        if (ap == null) {
            return;
        }
        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onAccessPointFound(ap);
        }
    }

    public final synchronized void broadcastConnectionSuccess(CurrentSessionItem item) {
        Log.i(TAG, "WFCONN broadcastConnectionSuccess: " + item);
        // A null session item sends nothing; the item itself is passed on to each listener.
        if (item == null) {
            return;
        }

        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onSessionChanged(item);
        }
    }

    /**
     * info may be null: the -9 failures from session state 4 pass null, while onFinish passes
     * converted access point data.
     */
    public final synchronized void broadcastConnectionFailed(int errCode, TMSDKFreeWifiInfo info) {
        Log.i(TAG, "WFCONN broadcastConnectionFailed: " + errCode);
        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onFreeWifiUpdate(errCode, info);
        }
    }

    public final synchronized void broadcastConnectionStateChange(CurrentSessionItem item) {
        Log.i(TAG, "WFCONN broadcastConnectionStateChange: " + item);
        if (item == null) {
            return;
        }
        // detail state 3 maps to 1, detail state 4 maps to 2, anything else to 0
        int state = 0;
        switch (item.mCurrentDetailStat) {
            case 3:
                state = 1;
                break;
            case 4:
                state = 2;
                break;
        }
        for (wifi.conch.WifiEventListener listener : mStateListeners) {
            listener.onSessionUpdate(state, item);
        }
    }


}
