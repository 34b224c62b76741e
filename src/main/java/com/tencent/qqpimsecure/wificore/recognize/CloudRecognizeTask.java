/*
 * Recognizes the Wi-Fi access points in view by turning each BSSID into a RecordData entry,
 * querying an online recognizer, and falling back to an offline lookup when the online answer is
 * slow or fails. start() collects the candidates, reserves their BSSIDs in the shared
 * recognizedBssids set so other tasks skip them, and hands the list to dispatchRecognize(), which
 * races a 5-second timeout against the online query. The path that answers calls deliverResult(),
 * which releases the BSSIDs, refreshes AccessPointCache for result codes 1 and 2, and notifies the
 * registered callbacks. Only the first delivered result reaches callbacks, so a callback added
 * after that is never called.
 */
package com.tencent.qqpimsecure.wificore.recognize;

import android.text.TextUtils;

import app.model.RecordData;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.recognize.ICloudRecognizeCallback.RecognizeResult;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.DogFood;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.api.wifilist.SimpleScanResult;
import com.tencent.qqpimsecure.wificore.common.FreeWifiUtil;
import com.tencent.qqpimsecure.wificore.common.NetworkUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.recognize.online.OfflineRecognizeTask;
import com.tencent.qqpimsecure.wificore.recognize.online.WifiOnlineRecognizer;
import com.tencent.qqpimsecure.wificore.recognize.online.WifiRecognizeTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudRecognizeTask {
    /**
     * Set by collectCandidateAps() when at least one AP has not been visible for the configured
     * minimum time; waitMillis then holds the shortest remaining wait, and both values are passed
     * to every callback.
     */
    public boolean waiting;
    public long waitMillis;
    public long createTimeMillis;
    public long startTimeMillis;
    public int sceneType;
    public long recognizeId;
    /**
     * Guarded by its own monitor rather than the task's; deliverResult() copies it under that lock
     * and runs the callbacks outside it.
     */
    public final List<ResultCallback> callbacks = new ArrayList<ResultCallback>();
    public boolean fromScan;
    /**
     * Flipped once, under the task's own lock, by the first deliverResult() call; later results
     * are dropped before reaching callbacks.
     */
    public boolean finished;
    /**
     * Filled by start(); these are the BSSIDs reserved in recognizedBssids and released again in
     * deliverResult().
     */
    public List<RecordData> apList;
    /**
     * Shared by all tasks and synchronized; a BSSID stays here from start() until
     * deliverResult(), so concurrent tasks skip APs another task is already resolving.
     */
    public static final Set<String> recognizedBssids = Collections.synchronizedSet(new HashSet<String>());
    public boolean hasLocalFlag;
    public boolean hasExtraFlag;
    public boolean noCloud;
    public boolean isWeakSignal;
    /**
     * Always false for tasks built by this constructor; it gates the offline-first branch in
     * start() and decides whether a failed online reply is delivered directly or followed by
     * another offline query.
     */
    public final boolean cloudQueryEnabled;

    /**
     * A null callback is accepted and simply not registered; createTimeMillis is taken here,
     * startTimeMillis later in start().
     */
    public CloudRecognizeTask(ResultCallback callback, long recognizeId, int sceneType, boolean fromScan, boolean hasLocalFlag, boolean hasExtraFlag, boolean noCloud, boolean isWeakSignal) {
        cloudQueryEnabled = false;
        this.createTimeMillis = System.currentTimeMillis();
        this.recognizeId = recognizeId;
        this.sceneType = sceneType;
        this.fromScan = fromScan;
        if (callback != null) {
            this.addCallback(callback);
        }
        this.hasLocalFlag = hasLocalFlag;
        this.hasExtraFlag = hasExtraFlag;
        this.noCloud = noCloud;
        this.isWeakSignal = isWeakSignal;
        this.finished = false;
    }

    public void addCallback(ResultCallback callback) {
        synchronized (this.callbacks) {
            this.callbacks.add(callback);
        }
    }

    /**
     * Converts each binary BSSID to the same string form addBssids() used, so the entries reserved
     * at start are the ones removed.
     */
    private void removeBssids(List<RecordData> apList2) {
        if (apList2 != null) {
            for (RecordData recordData : apList2) {
                recognizedBssids.remove(WifiUtil.bssidBinary2Str(recordData.data));
            }
        }
    }

    private void addBssids(List<RecordData> apList2) {
        if (apList2 != null) {
            for (RecordData recordData : apList2) {
                recognizedBssids.add(WifiUtil.bssidBinary2Str(recordData.data));
            }
        }
    }

    /**
     * BSSIDs are released and the cache refreshed on every call, including a late one that the
     * finished check then drops.
     */
    public void deliverResult(RecognizeResult recognizeResult) {
        this.removeBssids(this.apList);
        // Codes 1 (online success) and 2 (offline success) carry a result list worth caching; 0
        // and 3 do not.
        if (recognizeResult.mResult == 2 || recognizeResult.mResult == 1) {
            AccessPointCache.getInstance().updateFromScan(recognizeResult.mResultList, false);
        }
        // Only the first result is delivered to the callbacks
        synchronized (this) {
            if (this.finished) {
                return;
            }
            this.finished = true;
        }
        // A snapshot lets callbacks run without holding the lock, and a callback that calls
        // addCallback() does not disturb this loop.
        ArrayList<ResultCallback> tempList = new ArrayList<ResultCallback>();
        synchronized (this.callbacks) {
            tempList.addAll(this.callbacks);
        }
        for (ResultCallback callback : tempList) {
            callback.onRecognized(recognizeResult, this.waiting, this.waitMillis);
        }
    }

    /**
     * Meant to run once per task: it fills apList and reserves its BSSIDs before any query starts,
     * and each branch below ends by calling deliverResult() directly or from a recognizer
     * callback.
     */
    public void start() {
        this.startTimeMillis = System.currentTimeMillis();
        // Only positive ids are reported to the watchdog, tagged with the prepare-data step.
        if (this.recognizeId > 0L) {
            WifiCloudInfoManagerImpl.getInstance().getWatchDogWalker().feedDog(this.recognizeId, new DogFood(this.recognizeId + "", "prepare_recognize_data_time_bg"));
        }
        AccessPointCache.getInstance().evictExpired();
        this.apList = this.collectCandidateAps();
        this.addBssids(this.apList);
        // Offline-first is false only when the task came from a scan, the network is available and
        // noCloud is off; any other combination, such as a non-scan task, makes it true.
        boolean offlineFirst = this.fromScan && NetworkUtil.isNetworkAvaliable() && !this.noCloud ? false : true;
        boolean passToCloudApp = false;
        List<RecordData> newAps;
        // Runs only with cloudQueryEnabled set and at least one candidate not yet recognized
        // locally; the offline reply is then delivered directly under noCloud, or passed to
        // dispatchRecognize() with cloudAlreadyQueried set.
        if (this.cloudQueryEnabled && offlineFirst && (newAps = this.filterNewAps(this.apList)) != null && newAps.size() > 0) {
            new OfflineRecognizeTask(this.recognizeId, new WifiRecognizeTask.Callback2(){

                @Override
                public void onResult(long recognizeId, boolean cloudResult, ArrayList<ApRecognizeItem> resultList, int sharkErrorCode) {
                    if (CloudRecognizeTask.this.noCloud) {
                        RecognizeResult recognizeResult = new RecognizeResult();
                        recognizeResult.mRecognizeId = recognizeId;
                        recognizeResult.mResult = cloudResult ? 2 : 0;
                        recognizeResult.mResultList = resultList;
                        recognizeResult.mSharkErrorCode = 0;
                        CloudRecognizeTask.this.deliverResult(recognizeResult);
                    } else {
                        CloudRecognizeTask.this.dispatchRecognize(CloudRecognizeTask.this.apList, true, cloudResult, resultList);
                    }
                }

            }, newAps, this.sceneType).startWork();
            passToCloudApp = true;
        }
        if (!passToCloudApp) {
            // With no offline query started, noCloud ends the task at once with code 3 and no
            // list; otherwise the online path runs on the full candidate list.
            if (this.noCloud) {
                RecognizeResult recognizeResult = new RecognizeResult();
                recognizeResult.mRecognizeId = this.recognizeId;
                recognizeResult.mResult = 3;
                recognizeResult.mSharkErrorCode = 0;
                this.deliverResult(recognizeResult);
            } else {
                this.dispatchRecognize(this.apList, false, false, null);
            }
        }
    }

    /**
     * Only security values 0, 2 and 3 let an AP's BSSIDs become candidates; for any other value
     * collectCandidateAps() marks the AP with cloud state 7 instead.
     */
    private boolean isFinalState(int security) {
        if (security == 0) {
            return true;
        }
        if (security == 2) {
            return true;
        }
        if (security == 3) {
            return true;
        }
        return false;
    }

    /**
     * Builds one RecordData per BSSID of each listed AP, skipping APs seen too briefly outside
     * scan mode, free Wi-Fi already recognized by the cloud, BSSIDs the AP already recognized, and
     * BSSIDs reserved by another task. It also updates each AP's cloud info state as a side
     * effect.
     */
    private List<RecordData> collectCandidateAps() {
        IWifiListManager wifiListManager = (IWifiListManager)WifiServiceCenter.getInstance().getService(1);
        List<AccessPoint> accessPointList = wifiListManager.fetchAccessPointList(this.fromScan, true);
        ArrayList<RecordData> ret = new ArrayList<RecordData>();
        // -1 means no AP has had to wait yet.
        long tempWaitMillis = -1L;
        for (AccessPoint accessPoint : accessPointList) {
            if (accessPoint == null) continue;
            ApRecognizeItem extraData = (ApRecognizeItem)WifiCloudInfoManagerImpl.getInstance().getOrCreateExtraData(accessPoint);
            if (extraData == null) continue;
            long timeDiff;
            if (!this.fromScan && WifiCloudInfoManagerImpl.getInstance().getConfig().mMinimalWifiAppearTime > 0 && (timeDiff = System.currentTimeMillis() - accessPoint.getWifiInfo().getAppearTime()) < WifiCloudInfoManagerImpl.getInstance().getConfig().mMinimalWifiAppearTime * 1000) {
                // The AP has not been visible long enough yet; remember how long to wait
                long limitAppearTime = WifiCloudInfoManagerImpl.getInstance().getConfig().mMinimalWifiAppearTime * 1000 - timeDiff;
                // Keeps the smallest remaining wait: with a 10-second minimum, APs seen for 4000
                // ms and 7000 ms give 6000 and 3000, so 3000 is kept.
                if (tempWaitMillis < 0L || tempWaitMillis > limitAppearTime) {
                    tempWaitMillis = limitAppearTime;
                }
                int cloudInfoState = ((ApRecognizeItem)WifiCloudInfoManagerImpl.getInstance().getOrCreateExtraData(accessPoint)).getData().getCloudInfoState();
                // States 3, 5 and 6 are left untouched; any other state becomes 1, and the AP is
                // skipped for this round either way.
                if (cloudInfoState == 5 || cloudInfoState == 6 || cloudInfoState == 3) continue;
                ((ApRecognizeItem)WifiCloudInfoManagerImpl.getInstance().getOrCreateExtraData(accessPoint)).getData().setCloudInfoState(1);
                continue;
            }
            if (FreeWifiUtil.isFreeWifi(extraData.getCategory(), accessPoint.getSecurity()) && extraData.getData().haveRecognizeByCloud()) continue;
            for (SimpleScanResult.Ap rec : accessPoint.getWifiInfo().getScanResult().getApList()) {
                // The check depends only on the AP, so for such an AP every BSSID sets state 7 and
                // none is collected.
                if (!this.isFinalState(accessPoint.getSecurity())) {
                    extraData.getData().setCloudInfoState(7);
                    continue;
                }
                if (extraData.isBssidRecognized(rec.mBssid, false) || this.isBssidCached(WifiUtil.bssidBinary2Str(rec.mBssid))) continue;
                // States 5 and 6 are preserved; otherwise the AP is marked 3 as soon as one of its
                // BSSIDs is queued.
                if (extraData.getData().getCloudInfoState() != 5 && extraData.getData().getCloudInfoState() != 6) {
                    extraData.getData().setCloudInfoState(3);
                }
                RecordData recordData = new RecordData();
                recordData.data = rec.mBssid;
                recordData.name = accessPoint.getSsid();
                // count carries the JCE security type, which filterNewAps() turns back into a
                // security value with getSecurityFromJceType().
                recordData.count = WifiUtil.getJceSafeTypeFromSecurity(accessPoint.getSecurity());
                recordData.slot = rec.mFrequency;
                // hidden ends up true only for an AP that has a saved configuration and is not
                // marked free Wi-Fi.
                boolean configured = accessPoint.getWifiInfo().getConfig() != null;
                if (configured) {
                    configured = !extraData.getData().isFreeWifi();
                }
                recordData.hidden = configured;
                ret.add(recordData);
            }
        }
        // waiting stays false and waitMillis untouched when no AP had to wait.
        if (tempWaitMillis > 0L) {
            this.waiting = true;
            this.waitMillis = tempWaitMillis;
        }
        return ret;
    }

    /**
     * A null or empty BSSID string counts as not reserved.
     */
    private boolean isBssidCached(String bssid) {
        if (!TextUtils.isEmpty(bssid)) {
            return recognizedBssids.contains(bssid);
        }
        return false;
    }

    /**
     * Keeps a record only if its SSID and security match a known ApRecognizeItem that is not free
     * Wi-Fi and has not recognized the BSSID under either flag; records with no matching item are
     * dropped.
     */
    private List<RecordData> filterNewAps(List<RecordData> apList2) {
        ArrayList<RecordData> ret = new ArrayList<RecordData>();
        for (RecordData recordData : apList2) {
            int security = WifiUtil.getSecurityFromJceType(recordData.count);
            ApRecognizeItem apRecognizeItem = WifiCloudInfoManagerImpl.getInstance().findAccessPointData(recordData.name, security);
            if (apRecognizeItem == null || FreeWifiUtil.isFreeWifi(apRecognizeItem.getCategory(), security) || apRecognizeItem.isBssidRecognized(recordData.data, false) || apRecognizeItem.isBssidRecognized(recordData.data, true)) continue;
            ret.add(recordData);
        }
        return ret;
    }

    /**
     * Starts the online recognizer with a 20-second limit and posts an offline fallback for 5
     * seconds later; usedDataFromOfflineQuery lets only the first answer be delivered, and a late
     * successful online answer only refreshes the cache.
     */
    private void dispatchRecognize(final List<RecordData> apList2, final boolean cloudAlreadyQueried, final boolean cloudResult, final ArrayList<ApRecognizeItem> dbResults) {
        // An empty list ends the task right away: code 2 if an earlier offline query succeeded,
        // otherwise 3.
        if (apList2 == null || apList2.size() <= 0) {
            SyroVanActionManager.saveAction(502033);
            RecognizeResult recognizeResult = new RecognizeResult();
            recognizeResult.mRecognizeId = this.recognizeId;
            recognizeResult.mResult = cloudResult ? 2 : 3;
            recognizeResult.mSharkErrorCode = 0;
            this.deliverResult(recognizeResult);
        } else {
            // Records the scene, the scan, local, extra and weak-signal flags as 0 or 1, and the
            // network class.
            if (SyroVanActionManager.isLuckyDog()) {
                ArrayList<String> params = new ArrayList<String>();
                params.add(String.valueOf(this.sceneType));
                params.add(String.valueOf(WifiUtil.convBool2Int(this.fromScan)));
                params.add(String.valueOf(WifiUtil.convBool2Int(this.hasLocalFlag)));
                params.add(String.valueOf(WifiUtil.convBool2Int(this.hasExtraFlag)));
                params.add(String.valueOf(WifiUtil.convBool2Int(this.isWeakSignal)));
                params.add(String.valueOf(NetworkUtil.getNetworkClass()));
                SyroVanActionManager.saveString(502174, params);
            }
            // Set by whichever of the timeout fallback or the online reply answers first, both
            // running on the Wi-Fi work handler.
            final AtomicBoolean usedDataFromOfflineQuery = new AtomicBoolean(false);
            // Falls back to the offline query when the online query has not answered in time
            final Runnable timeoutRunner = new Runnable(){

                @Override
                public void run() {
                    // Queries only the BSSIDs filterNewAps() still considers unknown.
                    new OfflineRecognizeTask(CloudRecognizeTask.this.recognizeId, new WifiRecognizeTask.Callback2(){

                        @Override
                        public void onResult(long recognizeId, boolean success, ArrayList<ApRecognizeItem> resultList, int sharkErrorCode) {
                            // A failed fallback delivers nothing, leaving the online reply to
                            // finish the task.
                            if (success) {
                                if (usedDataFromOfflineQuery.get()) {
                                    return;
                                }
                                usedDataFromOfflineQuery.set(true);
                                RecognizeResult recognizeResult = new RecognizeResult();
                                recognizeResult.mRecognizeId = recognizeId;
                                recognizeResult.mResult = 2;
                                recognizeResult.mResultList = resultList;
                                recognizeResult.mSharkErrorCode = sharkErrorCode;
                                CloudRecognizeTask.this.deliverResult(recognizeResult);
                            }
                        }

                    }, CloudRecognizeTask.this.filterNewAps(apList2), CloudRecognizeTask.this.sceneType).startWork();
                }
            };
            SyroVanContext.getInstance().getWifiWorkHandler().postDelayed(timeoutRunner, 5000L);
            new WifiOnlineRecognizer(SyroVanContext.getInstance().getPluginContext(), this.recognizeId, new WifiRecognizeTask.Callback2(){

                @Override
                public void onResult(long recognizeId, boolean success, ArrayList<ApRecognizeItem> resultList, int sharkErrorCode) {
                    // Cancels the fallback if it has not fired yet, so only one query normally
                    // answers.
                    SyroVanContext.getInstance().getWifiWorkHandler().removeCallbacks(timeoutRunner);
                    if (usedDataFromOfflineQuery.get()) {
                        if (success) {
                            AccessPointCache.getInstance().updateFromScan(resultList, true);
                        }
                        return;
                    }
                    usedDataFromOfflineQuery.set(true);
                    // Delivers directly on success, when start() already ran an offline query, or
                    // when cloudQueryEnabled is off; otherwise a new offline query decides the
                    // result.
                    if (success || cloudAlreadyQueried || !CloudRecognizeTask.this.cloudQueryEnabled) {
                        RecognizeResult recognizeResult = new RecognizeResult();
                        recognizeResult.mRecognizeId = recognizeId;
                        // On online failure, a successful earlier offline query gives code 2 with
                        // dbResults; a failed one gives code 0 and no list.
                        recognizeResult.mResult = success ? 1 : (cloudResult ? 2 : 0);
                        if (!success) {
                            if (cloudResult) {
                                resultList = dbResults;
                            } else {
                                resultList = null;
                            }
                        }
                        recognizeResult.mResultList = resultList;
                        recognizeResult.mSharkErrorCode = sharkErrorCode;
                        CloudRecognizeTask.this.deliverResult(recognizeResult);
                    } else {
                        // The offline query's outcome is delivered as is: code 2 with its list on
                        // success, 0 on failure.
                        new OfflineRecognizeTask(CloudRecognizeTask.this.recognizeId, new WifiRecognizeTask.Callback2(){

                            @Override
                            public void onResult(long recognizeId, boolean success, ArrayList<ApRecognizeItem> resultList, int sharkErrorCode) {
                                RecognizeResult recognizeResult = new RecognizeResult();
                                recognizeResult.mRecognizeId = recognizeId;
                                recognizeResult.mResult = success ? 2 : 0;
                                recognizeResult.mResultList = resultList;
                                recognizeResult.mSharkErrorCode = sharkErrorCode;
                                CloudRecognizeTask.this.deliverResult(recognizeResult);
                            }

                        }, CloudRecognizeTask.this.filterNewAps(apList2), CloudRecognizeTask.this.sceneType).startWork();
                    }
                }

            }, apList2, this.sceneType, 20000L).startWork();
        }
    }

    /**
     * Receives the first result delivered for a task, plus waiting and waitMillis as
     * collectCandidateAps() left them.
     */
    public static interface ResultCallback {
        public void onRecognized(RecognizeResult result, boolean waiting, long waitMillis);
    }

}
