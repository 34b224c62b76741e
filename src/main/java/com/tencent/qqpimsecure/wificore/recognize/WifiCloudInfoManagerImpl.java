/*
 * Keeps the free-WiFi recognition state for scanned access points and turns it into per-level
 * free-WiFi lists that listeners are told about. onCreate loads score parameters (stored or
 * pushed) and cloud-command settings, then subscribes to list, connectivity, connection, trust and
 * movement events, so it must run before the rest is useful. Each event lands on the WiFi work
 * handler, where scoreAccessPoint writes review and sort marks into each AP's ApRecognizeItem and
 * refreshFreeWifiList regroups APs through collectors into freeWifiByLevel. Monitors get presence
 * and best-AP changes, and getters read the level lists under the freeWifiByLevel lock.
 */
package com.tencent.qqpimsecure.wificore.recognize;

import android.util.Base64;

import app.model.ItemEntry;
import app.model.SequenceNumber;
import app.model.SettingsConfig;
import app.model.ThresholdConfig;

import sdk.protocol.codec.struct.PushMessage;

import com.tencent.qqpimsecure.wificore.network.ExtraDataAccessor;
import com.tencent.qqpimsecure.wificore.scene.group.ApCollector;
import com.tencent.qqpimsecure.wificore.scene.group.ApGroupCollector;
import com.tencent.qqpimsecure.wificore.scene.group.AppearTimeCollector;
import com.tencent.qqpimsecure.wificore.scene.group.FirstMatchCollector;
import com.tencent.qqpimsecure.wificore.scene.group.NearFieldCollector;
import com.tencent.qqpimsecure.wificore.scene.group.SingleWifiCollector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.util.SparseArray;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionManager;
import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiRawEventCallback;
import com.tencent.qqpimsecure.wificore.api.event.IWifiSwitchEventCallback;
import com.tencent.qqpimsecure.wificore.api.movestate.IMovementDetectManager;
import com.tencent.qqpimsecure.wificore.api.movestate.IMovementStateChangedCallBack;
import com.tencent.qqpimsecure.wificore.api.movestate.MovementState;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.INetService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.IPushListener;
import com.tencent.qqpimsecure.wificore.api.proxy.service.receiver.BaseReceiver;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.recognize.ICacheObserver;
import com.tencent.qqpimsecure.wificore.api.recognize.ICloudRecognizeCallback;
import com.tencent.qqpimsecure.wificore.api.recognize.IFreeWifiMonitor;
import com.tencent.qqpimsecure.wificore.api.recognize.IOfflineRecognizer;
import com.tencent.qqpimsecure.wificore.api.recognize.IWifiCloudInfoManager;
import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfoManagerConfig;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.IWatchDogWalker;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IAccessPointsTraverCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWiFiListTrustStateListener;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiDataMonitorCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.FreeWifiUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.IWifiCloudCmdDataManager;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCMDResult;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCmdDataManager;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCmdWatcher;
import com.tencent.qqpimsecure.wificore.common.configdao.WifiCoreConfigDao;
import app.codec.RequestEncoder;
import com.tencent.qqpimsecure.wificore.util.Triple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton (see getInstance) that also acts as the extra-data factory for AccessPoint, so every
 * AP's recognition item is an ApRecognizeItem made by createAccessPointData.
 */
public class WifiCloudInfoManagerImpl extends ExtraDataAccessor implements IWifiCloudInfoManager {


    public static String qosTag = "QOS";

    /**
     * Holder idiom: interface fields are implicitly static final, so INSTANCE is built once,
     * lazily, when getInstance first reads it, with JVM class initialisation making that
     * thread-safe.
     */
    public interface InstanceHolder {
        WifiCloudInfoManagerImpl INSTANCE = new WifiCloudInfoManagerImpl();
    }

    private WifiCloudInfoManagerImpl() {
    }

    /**
     * @return instance of WifiCloudInfoManagerImpl
     */
    public static WifiCloudInfoManagerImpl getInstance() {
        // Reading the holder field triggers its initialisation; the private constructor keeps this
        // the only way to get an instance.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Per-call counters filled by getFreeWifiStat's traversal; the private constructor still lets
     * the enclosing class create it.
     */
    public static class FreeWifiStat {
        private FreeWifiStat(){}

        public int freeCloud = 0;
        public int freeOffline = 0;
        public int tooShort = 0;
        public int checking = 0;
        public int notFree = 0;
        public int networkErr = 0;
        public int defaultState = 0;
        public int notSupported = 0;
        public int total = 0;
    }

    /**
     * Sigmoid scoring parameters; null when nothing was stored under "p_s_c" and no push has
     * arrived, in which case scoreAccessPoint uses the composite formula.
     */
    public ThresholdConfig scoreParams;

    /**
     * Tunables changed by applyCloudCmd and read by scoring and the connectivity callback; the
     * reference is final but its contents change at runtime.
     */
    public final WifiCloudInfoManagerConfig config = new WifiCloudInfoManagerConfig();

    /**
     * Free APs keyed by collector type, rebuilt wholesale in refreshFreeWifiList; every read and
     * write synchronizes on this map itself.
     */
    public final SparseArray<ArrayList<AccessPoint>> freeWifiByLevel = new SparseArray<ArrayList<AccessPoint>>();
    /**
     * Free-WiFi level of the last best AP, or -1 when there was none; compared on the next refresh
     * to detect a level change.
     */
    public int lastFreeWifiLevel = -1;
    /**
     * Listeners for free-WiFi presence and best-AP changes; guarded by its own monitor, which is
     * also held while callbacks run.
     */
    public final ArrayList<IFreeWifiMonitor> monitors = new ArrayList<IFreeWifiMonitor>();
    public final WifiRecognizeManager recognizer = new WifiRecognizeManager();
    /**
     * Optional; set through setOfflineRecognizer, and each user here checks it for null first.
     */
    public IOfflineRecognizer offlineRecognizer = null;

    private void logDebug(final String tag, final String msg) {
        ColorLg.d(tag, msg);
    }

    /**
     * Last movement state seen by the movement observer; null until the first callback.
     */
    public MovementState movementState = null;

    /**
     * Called only when presence of a best free AP flips; null entries are skipped.
     */
    private void notifyFreeWifiState(boolean haveFreeWifiNow) {
        logDebug("WifiCloudInfoMgrImpl", "notifyHaveFreeWifiNow:" + haveFreeWifiNow);
        synchronized (monitors) {
            for (IFreeWifiMonitor moiniter : monitors) {
                if (moiniter != null) {
                    if (haveFreeWifiNow) {
                        moiniter.onBaseFreeWifiFound();
                    } else {
                        moiniter.onNoFreeWifi();
                    }
                }
            }
        }
    }

    /**
     * True only for types 0, 2 and 11.
     */
    public static boolean isFreeWifiType(int wifiType) {
        return (
                (wifiType == 0)
                        || (wifiType == 2)
                        || (wifiType == 11)
        );
    }

    /**
     * Trust flag of the WiFi list, updated by the trust listener; while false, every free AP is
     * scored as lower quality.
     */
    public boolean wifiTrusted = false;

    /**
     * 根据免费WIFI识别结果、信号强度与运动状态对热点进行打分
     *
     * @param forScored 待打分的热点
     */
    private void scoreAccessPoint(final AccessPoint forScored) {
        // Writes two marks into the AP's WifiCloudInfo: an integer review mark and a float sort
        // mark. APs without settings, or whose mode and security are not free, get 0 for both.
        int score;
        float fScore;
        SettingsConfig setting;

        // Signal level as a 0–100 value; the composite branch maps values outside that range to
        // signal score 1.
        int signalLevel = forScored.getWifiInfo().getLevel();
        final ApRecognizeItem apItem = (ApRecognizeItem) this.getOrCreateExtraData(forScored);

        setting = apItem.getSettings();
        if (setting != null && FreeWifiUtil.isFreeWifi(setting.mode, forScored.getSecurity())) {

            score = setting.sequence;
            // Only sequences 1..6 are scored; anything else is logged and forced to 1 for both
            // marks, skipping the formulas.
            if (score <= 0 || score > 6) {
                ColorLg.e("WifiCloudInfoMgrImpl", forScored.toString() + ", score invalid :" + score);
                score = 1;
                fScore = 1;
            } else {
                // Sigmoid branch: x_score = sequence/6 and x_level = level/100, each clamped to
                // [0,1], feed a polynomial x, and y = 1/(e^-x + 1) lies in (0,1). The first cutoff
                // among ratioA, ratioB, halfway, ratioC, ratioD that y does not exceed picks marks
                // 1..5, otherwise 6, and the sort mark is 6y. Example: if every coefficient is 0,
                // x = 0, y = 0.5 and the sort mark is 3.0.
                if (scoreParams != null && scoreParams.enabled) {
                    /*
                     * Sigmoid算法
                     */
                    final double x_score = Math.min(1.0F, Math.max(0.0F, score / 6.0F));
                    final double x_level = Math.min(1.0F, Math.max(0.0F, signalLevel / 100.0F));
                    final double x = scoreParams.lowThreshold +
                            scoreParams.midThreshold * x_score + scoreParams.highThreshold * x_level + scoreParams.peakValue * x_score * x_level +
                            scoreParams.troughValue * x_score * x_score * x_level + scoreParams.baseline * x_score * x_level * x_level;
                    final double y = 1.0 / (Math.pow(Math.E, -x) + 1.0);

                    final double a = scoreParams.ratioA;
                    final double b = scoreParams.ratioB;
                    final double c = scoreParams.halfway;
                    final double d = scoreParams.ratioC;
                    final double e = scoreParams.ratioD;

                    if (y <= a) {
                        score = 1;
                    } else if (y <= b) {
                        score = 2;
                    } else if (y <= c) {
                        score = 3;
                    } else if (y <= d) {
                        score = 4;
                    } else if (y <= e) {
                        score = 5;
                    } else {
                        score = 6;
                    }
                    fScore = (float) (y * 6.0);
                } else {
                    /*
                     * 复合评分算法
                     */
                    final float speedFactor = setting.speed > 0 ? setting.speed / 10.0F : 0.6F;
                    final float qualityFactor = setting.ratio > 0 ? setting.ratio / 10.0F : 0.4F;
                    int signalScore;
                    if (0 <= signalLevel && signalLevel < 30) {
                        signalScore = 1;
                    } else if (30 <= signalLevel && signalLevel < 50) {
                        signalScore = 2;
                    } else if (50 <= signalLevel && signalLevel < 70) {
                        signalScore = 3;
                    } else if (70 <= signalLevel && signalLevel < 80) {
                        signalScore = 4;
                    } else if (80 <= signalLevel && signalLevel < 90) {
                        signalScore = 5;
                    } else if (90 <= signalLevel && signalLevel <= 100) {
                        signalScore = 6;
                    } else {
                        signalScore = 1;
                    }

                    // Results of 0 or less, or above 6, land in the final else and give review
                    // mark 0.
                    fScore = score * qualityFactor + signalScore * speedFactor;
                    if (0 < fScore && fScore <= 1.0F) {
                        score = 1;
                    } else if (1.0F < fScore
                            && fScore <= 2.0F) {
                        score = 2;
                    } else if (2.0F < fScore
                            && fScore <= 3.0F) {
                        score = 3;
                    } else if (3.0F < fScore
                            && fScore <= 4.0F) {
                        score = 4;
                    } else if (4.0F < fScore
                            && fScore <= 5.0F) {
                        score = 5;
                    } else if (5.0F < fScore
                            && fScore <= 6.0F) {
                        score = 6;
                    } else {
                        score = 0;
                    }
                }
            }

            // A forced low-quality flag (set by resetFreeWifi2LowQ) skips the movement and trust
            // checks entirely, including the movement manager call below.
            boolean isLowerQulity = ((WifiCloudInfo) apItem.getData()).isForceLowQuality();

            boolean MD = false;
            boolean asc = false;

            if (!isLowerQulity) {
                IMovementDetectManager movementDetectManager = (IMovementDetectManager) WifiServiceCenter.getInstance().getService(6);
                //对于疑似运动状态，减低免费WIFI评分
                MovementState currentState = movementDetectManager.getMovementState();
                // Any state other than STAY or DISABLED counts as moving and lowers quality.
                isLowerQulity = currentState != MovementState.STATE_STAY
                        && currentState != MovementState.STATE_DISABLED;

                MD = (currentState == MovementState.STATE_MOVEMENT_DETECTING);

                // While movement detection is still running, the manager is asked to switch state
                // based on the WiFi connection; its answer decides between a hard cap and a
                // one-step reduction below.
                if (MD) {
                    asc = movementDetectManager.switchStateByWiFiConnection();
                    isLowerQulity = true;
                }


                //可信网络单独判断
                isLowerQulity = isLowerQulity || !wifiTrusted;
            }


            // Threshold comes from cloud command 665 slot 1 (default 1), read through the
            // singleton, which is this same instance.
            int freeWifiMarkThreshold = getInstance().getConfig().getFreeWiFiMarksThreshold();

            // Lower-quality APs above the threshold are capped to it, or, while detection is
            // running and the switch call returned false, reduced by one. Example: threshold 1,
            // review mark 5, untrusted list gives 1 and 1.0; detecting with a false switch gives 4
            // and the sort mark minus 1.
            if (isLowerQulity && score > freeWifiMarkThreshold) {
                if (!MD || asc) {
                    score = freeWifiMarkThreshold;
                    fScore = freeWifiMarkThreshold;
                } else {
                    score--;
                    fScore--;
                }
            }
        } else {
            score = 0;
            fScore = 0;
        }
        ((WifiCloudInfo) apItem.getData()).setReviewMarks(score);
        ((WifiCloudInfo) apItem.getData()).setSortMarks(fScore);

    }

    @Override
    public void replacePsw(AccessPoint accessPoint, ArrayList<ItemEntry> entries) {
        ApRecognizeItem apItem = (ApRecognizeItem) this.getOrCreateExtraData(accessPoint);
        if (apItem != null) {
            SettingsConfig settingsConfig = apItem.getSettings();
            if (settingsConfig != null) {
                settingsConfig.entries = entries;
            }
        }
    }

    /**
     * Copies values of one cloud command into config, using each slot's default when the slot is
     * absent; when the command has no data (null) nothing changes. Unknown ids fall through the
     * switch untouched.
     */
    private void applyCloudCmd(final int cmdId) {
        final WifiCloudCMDResult obj = WifiCloudCmdDataManager.getInstance().getCommandConchArgsForKey(cmdId);

        switch (cmdId) {
            case 952: {
                if (obj != null) {
                    // Slot 0 (default 4) sets the quality WiFi threshold and slot 1 (default 70)
                    // the quality signal threshold, whatever the local names say.
                    int singalLevel = obj.readInt(0, 4);
                    int parseByBSSID = obj.readInt(1, 70);
                    config.setQualityWiFiThreshold(singalLevel);
                    config.setQualityWiFiSignalThreshold(parseByBSSID);
                }
                break;
            }
            case 676: {
                if (obj != null) {
                    // Slot 0 (default 3) becomes the one-key connect count and slot 1 (default 4)
                    // the one-key connect score threshold.
                    final int freeWiFiMarkThreshold = obj.readInt(0, 3);
                    config.setOneKeyConnectCount(freeWiFiMarkThreshold);
                    final int oneKeyConnectScoreThreshold = obj.readInt(1, 4);
                    config.setOneKeyConnectScoreThreshold(oneKeyConnectScoreThreshold);
                }
                break;
            }
            case 909: {
                if (obj != null) {

                    // Slot 0 is a comma list of three 0/1 flags (default all on) for recognising
                    // on mobile connect, on WiFi connect and on connected WiFi; fewer than three
                    // items leaves the flags as they were. Integer.valueOf throws
                    // NumberFormatException on a non-numeric item.
                    final String[] recognizeEnable = obj.readArray(0, "1,1,1", ",");
                    if (recognizeEnable != null && recognizeEnable.length >= 3) {
                        config.mMobileNetworkConnectedEnable = WifiUtil.convInt2Bool(Integer.valueOf(recognizeEnable[0]));
                        config.mWiFiNetworkConnectedEnable = WifiUtil.convInt2Bool(Integer.valueOf(recognizeEnable[1]));
                        config.mDoRecognizeWiFiConnected = WifiUtil.convInt2Bool(Integer.valueOf(recognizeEnable[2]));
                    }

                    // Slots 1..5 default to the current config values, so an absent slot keeps
                    // what an earlier command set.
                    config.mMinimalWifiAppearTime = obj.readInt(1, config.mMinimalWifiAppearTime);
                    config.mMinimalWifiRecognizeGapTime = obj.readInt(2, config.mMinimalWifiRecognizeGapTime);
                    config.mUseServerAndCache = obj.readBool(3, config.mUseServerAndCache);

                    config.mMaxNonUrgentTaskNums = obj.readInt(4, config.mMaxNonUrgentTaskNums);
                    config.mMaxUrgentTaskNums = obj.readInt(5, config.mMaxUrgentTaskNums);

                }
                break;
            }
            case 665: {
                if (obj != null) {
                    obj.readInt(0, 4);
                    // Slot 1 (default 1) is the marks threshold used to cap low-quality scores;
                    // slot 4 (default 55) is persisted as the weak-link signal threshold.
                    int minAcceptLevel = obj.readInt(1, 1);
                    this.getConfig().setFreeWiFiMarksThreshold(minAcceptLevel);

                    int lowSignalThreshold = obj.readInt(4, 55);
                    WifiCoreConfigDao.getInstance().putInt("week_link_signal_threshold", lowSignalThreshold);
                }
                break;
            }
        }
    }

    /**
     * Static bridges like this one let the anonymous listeners reach private members through the
     * outer instance.
     */
    public static void onCloudCmdChanged(WifiCloudInfoManagerImpl thisImpl, final int cmdId) {
        thisImpl.applyCloudCmd(cmdId);
    }

    /**
     * Entry point to the private scoring routine, used by the signal-change callback and
     * refreshFreeWifi.
     */
    public static void rescoreAccessPoint(WifiCloudInfoManagerImpl thisImpl, AccessPoint accessPoint) {
        thisImpl.scoreAccessPoint(accessPoint);
    }

    /**
     * Empty hook; run on the work handler before recognition is posted for newly seen APs.
     */
    public void handleNewWifi(final List<AccessPoint> freeWifiList) {
    }

    /**
     * Empty hook; run on the work handler before the free list is rebuilt after APs disappear.
     */
    public void handleWifiGone(List<AccessPoint> freeWifiList) {

    }

    /**
     * Subscribes to pushes of command 13713 that carry ThresholdConfig; unregistering first means
     * only this listener stays attached for that command.
     */
    private void registerScoreParamsPush() {

        INetService netService = SyroVanContext.getInstance().getPluginContext().getSharkNetService();
        netService.unregisterPush(13713);
        netService.registerPush(13713,
                new ThresholdConfig(),
                new IPushListener() {
                    @Override
                    public Triple<Long, Integer, PushMessage> onRecvPush(int error, long seq, int cmd, PushMessage value) {
                        Triple<Long, Integer, PushMessage> reply = null;
                        // Other commands or payloads get a null reply; a match replaces
                        // scoreParams at once, so the next scoring pass uses it.
                        if (cmd == 13713
                                && value != null && value instanceof ThresholdConfig) {
                            ThresholdConfig pushScoreConfig = (ThresholdConfig) value;
                            setScoreParams(WifiCloudInfoManagerImpl.this, pushScoreConfig);
                            // The pushed parameters are stored as the encoded struct (Base64 text),
                            // under the same key onCreate reads back. The next start then uses the
                            // last pushed values.
                            final String listConfStr = Base64.encodeToString(RequestEncoder.encode(pushScoreConfig), Base64.NO_WRAP);
                            WifiCoreConfigDao.getInstance().putString("p_s_c", listConfStr);
                            // Acknowledges the push with a SequenceNumber of 0, echoing the push's
                            // seq and the same command id.
                            SequenceNumber reply2 = new SequenceNumber();
                            reply2.value = 0;
                            reply = new Triple<Long, Integer, PushMessage>(seq, 13713, reply2);
                        }
                        return reply;
                    }
                });
    }

    public static WifiRecognizeManager getRecognizer(WifiCloudInfoManagerImpl thisImpl) {
        return thisImpl.recognizer;
    }

    public static IOfflineRecognizer peekOfflineRecognizer(WifiCloudInfoManagerImpl thisImpl) {
        return thisImpl.offlineRecognizer;
    }

    public static MovementState peekMovementState(WifiCloudInfoManagerImpl thisImpl) {
        return thisImpl.movementState;
    }

    public static boolean isWifiTrusted(WifiCloudInfoManagerImpl thisImpl) {
        return thisImpl.wifiTrusted;
    }

    /**
     * Order: hook up the push, restore stored parameters, read current cloud commands, then
     * register watchers and listeners. Events before this call are not seen.
     */
    @Override
    public void onCreate() {
        registerScoreParamsPush();
        String listConfStr = WifiCoreConfigDao.getInstance().getString("p_s_c", null);
        if (listConfStr == null) {
            scoreParams = null;
        } else {
            // Restores the last pushed ThresholdConfig by Base64-decoding and decoding the stored
            // struct; when nothing is stored the sigmoid branch stays off.
            scoreParams = (ThresholdConfig) RequestEncoder.decode(Base64.decode(listConfStr, Base64.NO_WRAP), new ThresholdConfig(), true);
        }

        // 读取云指令的初始配置，并监听后续变化
        applyCloudCmd(665);
        // Applying each command once loads its current values; the watchers below only report
        // later changes.
        applyCloudCmd(676);
        applyCloudCmd(952);
        applyCloudCmd(909);


        IWifiCloudCmdDataManager w_cloudCmdBridge = SyroVanContext.getInstance().getSyroVanBridge().getCloudCmdBridge();
        // One watcher serves all four commands; the id it receives selects the branch in
        // applyCloudCmd.
        WifiCloudCmdWatcher cloudInfoManager_CloudCMDWatcher = new WifiCloudCmdWatcher() {
            @Override
            public void update(int cmd) {
                onCloudCmdChanged(WifiCloudInfoManagerImpl.this, cmd);
            }
        };
        w_cloudCmdBridge.regWatcherByKey(665, cloudInfoManager_CloudCMDWatcher);
        w_cloudCmdBridge.regWatcherByKey(676, cloudInfoManager_CloudCMDWatcher);
        w_cloudCmdBridge.regWatcherByKey(952, cloudInfoManager_CloudCMDWatcher);
        w_cloudCmdBridge.regWatcherByKey(909, cloudInfoManager_CloudCMDWatcher);


        IWifiListManager wifiListService = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);

        // The flag is stored before refreshing so that rescoring reads the new value; a callback
        // with an unchanged value does no work.
        wifiListService.addWiFiListTrustStateListener(new IWiFiListTrustStateListener() {
            @Override
            public void onStateChanged(boolean trusted) {
                boolean changed = (isWifiTrusted(WifiCloudInfoManagerImpl.this) != trusted);
                setWifiTrusted(WifiCloudInfoManagerImpl.this, trusted);
                if (changed) {
                    refreshWiFiCloudInfoCache();
                }
            }
        });

        // Each callback hands its list to the WiFi work handler, so scoring and regrouping happen
        // on that thread rather than the caller's.
        wifiListService.addCallback(new IWifiDataMonitorCallback() {
            @Override
            public void handleScanResults(List<ScanResult> scanResultList) {
            }

            @Override
            public void onNewWifi(final List<AccessPoint> addedList) {
                SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        WifiCloudInfoManagerImpl.this.handleNewWifi(addedList);
                        // A new AP triggers recognition with delay -1 and reason 1; its scores
                        // follow once recognition results update the cache.
                        getRecognizer(WifiCloudInfoManagerImpl.this).postRecognize(-1, 1, null);
                    }
                });
            }

            @Override
            public void onWifiGone(final List<AccessPoint> goneList) {
                SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        WifiCloudInfoManagerImpl.this.handleWifiGone(goneList);
                        // Vanished APs need no rescoring, only regrouping of the survivors.
                        WifiCloudInfoManagerImpl.this.refreshFreeWifiList();
                    }
                });
            }

            @Override
            public void onWifiSignalChange(final List<AccessPoint> signalChanged) {
                SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only APs whose signal changed are rescored, since signal level feeds
                        // both formulas, before the lists are rebuilt.
                        for (AccessPoint accessPoint : signalChanged) {
                            rescoreAccessPoint(WifiCloudInfoManagerImpl.this, accessPoint);
                        }
                        WifiCloudInfoManagerImpl.this.refreshFreeWifiList();
                    }
                });
            }

            @Override
            public void onWifiConfChange(List<AccessPoint> addList, List<AccessPoint> updateList) {
            }

        });

        IWifiEventManager eventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
        eventManager.addWifiSwitchEventCallback(new IWifiSwitchEventCallback() {
            @Override
            public void onDisabling() {

            }

            @Override
            public void onEnabling() {

            }

            @Override
            public void onEnabled() {

            }

            @Override
            public void onDisabled() {

            }
        });
        eventManager.addWifiRawEventCallback(new IWifiRawEventCallback() {
            // Previous NetworkInfo, replaced after every event, including disconnects and null, so
            // it always describes the last broadcast.
            public NetworkInfo lastNetworkInfo = null;

            @Override
            public void handleConnectivityChange(Intent intent) {
                NetworkInfo currentNetworkInfo = null;
                try {
                    // If reading the extra throws, the current active network is queried instead.
                    currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                } catch (Throwable th) {
                    th.printStackTrace();
                    currentNetworkInfo = WifiManagerWrapper.getActiveNetworkInfo(SyroVanContext.getInstance().getPiApplicationContext());
                }


                // The outer test reduces to "last was connected WiFi, or current is not WiFi"; its
                // else branch therefore means a fresh WiFi connection and posts reason 3 when
                // WiFi-connect recognition is enabled.
                if (currentNetworkInfo != null && currentNetworkInfo.isConnected()) {
                    // 仅当这次连上WIFI且上一次不是已连接的WIFI时，才做连接WIFI后的识别
                    if ((lastNetworkInfo != null && lastNetworkInfo.isConnected() &&
                            (!lastNetworkInfo.isConnected() || lastNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI))
                            || currentNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                        // A non-WiFi connection posts reason 9 only when the mobile flag is on and
                        // the previous network was none, disconnected or WiFi; going from one
                        // connected non-WiFi network to another does nothing.
                        if (
                                (
                                        lastNetworkInfo == null || !lastNetworkInfo.isConnected() ||
                                                (lastNetworkInfo.isConnected() && lastNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                                )
                                        &&
                                        currentNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI
                                        &&
                                        getConfig().mMobileNetworkConnectedEnable
                                ) {
                            startRecognizeAsync(-1, 9, null);
                        }
                    } else if (getConfig().mWiFiNetworkConnectedEnable) {
                        startRecognizeAsync(-1, 3, null);
                    }
                }

                lastNetworkInfo = currentNetworkInfo;

            }

            @Override
            public void handleSupplicantStateChange(Intent intent) {
            }

            @Override
            public void handleNetworkStateChange(Intent intent) {
            }
        });

        IWifiConnectionManager wifiConnectionManager = (IWifiConnectionManager) WifiServiceCenter.getInstance().getService(4);
        wifiConnectionManager.addWifiConnectionListener(new IWifiConnectionListener() {
            @Override
            public void onStart(AccessPoint accessPoint) {
            }

            @Override
            public void onConnectingWifi(AccessPoint accessPoint, int progressState) {
            }

            @Override
            public void onConnectWifiResult(AccessPoint accessPoint, ConnectResult result) {
            }

            // On a stop caused by an authentication failure, the AP is dropped from the offline
            // recognizer under an event type picked from its WiFi type.
            @Override
            public void onFinish(AccessPoint accessPoint, ConnectResult result) {
                if (result != null && result.mState == ConnectResult.FinalState.STOP && result.mReason == ConnectResult.StopReason.DISABLED_AUTH_FAILURE.toInt()) {
                    if (accessPoint != null && peekOfflineRecognizer(WifiCloudInfoManagerImpl.this) != null) {
                        // 连接失败, 鉴权失败
                        int evtType = -1;
                        int wifiType = accessPoint.getWifiCloudInfo().getWifiType();
                        // Only types 17, 22, 26 and 30 map to events (4, 6, 9, 10); any other type
                        // leaves -1 and nothing is removed.
                        switch (wifiType) {
                            case 17: {
                                evtType = 4;
                                break;
                            }
                            case 22: {
                                evtType = 6;
                                break;
                            }
                            case 26: {
                                evtType = 9;
                                break;
                            }
                            case 30: {
                                evtType = 10;
                                break;
                            }
                        }
                        if (evtType > 0) {
                            peekOfflineRecognizer(WifiCloudInfoManagerImpl.this).removeOfflineWifi(accessPoint.getSsid(), accessPoint.getBssid(), evtType);
                        }
                    }
                }
            }
        });

        IMovementDetectManager movementDetectManager = (IMovementDetectManager) WifiServiceCenter.getInstance().getService(6);
        movementDetectManager.addMoveStateChangedObserver(new IMovementStateChangedCallBack() {
            @Override
            public void onStateChanged(final MovementState currentState, long moveTime) {
                // STAY and DISABLED count as one settled group. A first report counts as a change
                // only if not settled; later ones need a different state with at least one side
                // not settled. Example: STAY to DISABLED is ignored, STAY to MOVEMENT_DETECTING
                // refreshes.
                boolean changed = (peekMovementState(WifiCloudInfoManagerImpl.this) == null) ?
                        (currentState != MovementState.STATE_DISABLED && currentState != MovementState.STATE_STAY)
                        : (
                        peekMovementState(WifiCloudInfoManagerImpl.this) != currentState &&
                                (
                                        !(peekMovementState(WifiCloudInfoManagerImpl.this) == MovementState.STATE_DISABLED || peekMovementState(WifiCloudInfoManagerImpl.this) == MovementState.STATE_STAY) ||
                                                !(currentState == MovementState.STATE_DISABLED || currentState == MovementState.STATE_STAY)
                                )
                );
                // Stored on every callback, even when no refresh follows.
                setMovementState(WifiCloudInfoManagerImpl.this, currentState);

                if (changed) {
                    SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshWiFiCloudInfoCache();
                        }
                    });
                }
            }
        });
    }

    /**
     * These static setters return the value just assigned, as an assignment expression does.
     */
    public static MovementState setMovementState(WifiCloudInfoManagerImpl thisImpl, MovementState movementState) {
        return thisImpl.movementState = movementState;
    }

    public static ThresholdConfig setScoreParams(WifiCloudInfoManagerImpl thisImpl, ThresholdConfig scoreParams) {
        return thisImpl.scoreParams = scoreParams;
    }

    public static boolean setWifiTrusted(WifiCloudInfoManagerImpl thisImpl, boolean wifiTrusted) {
        return thisImpl.wifiTrusted = wifiTrusted;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void refreshWiFiCloudInfoCache() {
        refreshFreeWifi();
    }

    /**
     * Starts recognition (reason 10) when the device is unlocked; registered by startWork and
     * removed by stopWork.
     */
    public BaseReceiver userPresentReceiver = new BaseReceiver() {
        @Override
        public void doOnRecv(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                WifiCloudInfoManagerImpl.this.startRecognizeAsync(-1, 10, null);
            }
        }
    };

    public ConnectSpeedWatchDog watchDogWalker = new ConnectSpeedWatchDog();

    @Override
    public void startWork() {
        IntentFilter intenFilter = new IntentFilter();
        intenFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Highest priority, so this receiver is asked before lower-priority ones for ordered
        // broadcasts.
        intenFilter.setPriority(Integer.MAX_VALUE);
        // Registration failures are printed and swallowed, leaving the unlock trigger off.
        try {
            SyroVanContext.getInstance().getPiApplicationContext().registerReceiver(
                    userPresentReceiver, intenFilter
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopWork() {
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered; that case is caught here.
        try {
            SyroVanContext.getInstance().getPiApplicationContext().unregisterReceiver(
                    userPresentReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCacheObserver(ICacheObserver cacheObserver) {
        AccessPointCache.getInstance().addObserver(cacheObserver);
    }

    @Override
    public void removeCacheObserver(ICacheObserver cacheObserver) {
        AccessPointCache.getInstance().removeObserver(cacheObserver);
    }

    public IOfflineRecognizer getOfflineRecognizer() {
        return offlineRecognizer;
    }

    @Override
    public void setOfflineRecognizer(IOfflineRecognizer offlineRecognizer) {
        this.offlineRecognizer = offlineRecognizer;
    }

    @Override
    public void startRecognizeAsync(final long delayInMills, final int reason, final ICloudRecognizeCallback callback) {
        // Every trigger in this class funnels here; delay, reason and callback go to the
        // recognizer unchanged.
        WifiCloudInfoManagerImpl.this.getRecognizer(this).postRecognize(delayInMills, reason, callback);
    }

    @Override
    public void addFreeWifiMonitor(IFreeWifiMonitor freeWifiMonitor) {
        // Nulls are ignored, but duplicates are kept and would be notified twice.
        if (freeWifiMonitor != null) {
            synchronized (monitors) {
                monitors.add(freeWifiMonitor);
            }
        }
    }

    @Override
    public void removeFreeWifiMonitor(IFreeWifiMonitor freeWifiMonitor) {
        synchronized (monitors) {
            Iterator<IFreeWifiMonitor> iterator = monitors.iterator();
            while (iterator.hasNext()) {
                // Matches by identity and removes only the first occurrence.
                if (iterator.next() == freeWifiMonitor) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    @Override
    public void updateFreeWifiList(final ArrayList<SettingsConfig> freeWifiList) {
        // A null or empty list does nothing, not even a refresh.
        if (freeWifiList != null && freeWifiList.size() > 0) {
            traversalFreeWifiSync(1, new IAccessPointsTraverCallback() {
                @Override
                public boolean onAccessPoint(AccessPoint ap) {
                    // Each level-1 free AP takes the first entry whose tag and converted limit
                    // match its SSID and security; unmatched APs keep their old settings.
                    // getFreeWifi returns a copy, so setting data here cannot disturb the list
                    // being walked.
                    for (SettingsConfig entry : freeWifiList) {
                        if (entry != null && WifiUtil.compareSsidAndSecurity(ap.getSsid(), entry.tag, ap.getSecurity(), WifiUtil.getSecurityFromJceType(entry.limit))) {
                            ApRecognizeItem item = (ApRecognizeItem) getOrCreateExtraData(ap);
                            item.setSettings(entry);
                            break;
                        }
                    }
                    return true;
                }
            });

            //内部会根据之前被设置的免费WIFI刷新
            refreshFreeWifi();
        }
    }

    /**
     * Walks a copy of one level's list; the callback returns false to stop early, and a missing
     * level means no calls at all.
     */
    @Override
    public void traversalFreeWifiSync(int freeWifiType, IAccessPointsTraverCallback tavCallback) {
        if (tavCallback != null) {
            List<AccessPoint> freeAccessPoints = WifiCloudInfoManagerImpl.this.getFreeWifi(freeWifiType);
            if (freeAccessPoints != null) {
                for (AccessPoint ap : freeAccessPoints) {
                    if (!tavCallback.onAccessPoint(ap)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Prefers the AP in the live scan list; otherwise falls back to the cache entry, which may be
     * null.
     */
    public ApRecognizeItem findAccessPointData(String ssid, int securityType) {
        IWifiListManager wifiListService = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        AccessPoint ap = wifiListService.getAccessPoint(ssid, securityType);
        if (ap == null) {
            return AccessPointCache.getInstance().findEntry(ssid, securityType);
        } else {
            return (ApRecognizeItem) getOrCreateExtraData(ap);
        }
    }

    @Override
    public AccessPoint.AbsExtraData createExtraData(AccessPoint host) {
        return createAccessPointData(host);
    }

    public ApRecognizeItem createAccessPointData(AccessPoint host) {
        return new ApRecognizeItem(host);
    }

    /**
     * Scoring must come first: the rebuild sorts by the marks scoring writes, so stale marks would
     * mis-order the lists.
     */
    public void refreshFreeWifi() {
        // 1、 第一步是刷新每个WIFI的打分，并更新进缓存
        IWifiListManager wifiListService = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        wifiListService.traversalAccessPointsSync(new IAccessPointsTraverCallback() {
            @Override
            public boolean onAccessPoint(AccessPoint ap) {
                if (ap != null) {
                    rescoreAccessPoint(WifiCloudInfoManagerImpl.this, ap);
                }
                return true;
            }
        });

        // 2、 第二步是刷新免费WIFI链表，处理相关事件
        refreshFreeWifiList();
    }

    /**
     * Rebuilds freeWifiByLevel from scratch and tags each AP with its level, then notifies
     * monitors when the best free AP appears, disappears, changes identity or changes level.
     */
    public void refreshFreeWifiList() {
        IWifiListManager wifiListService = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);

        final SingleWifiCollector singleCollector = new SingleWifiCollector();
        final NearFieldCollector nearField = new NearFieldCollector();
        final AppearTimeCollector appearTime = new AppearTimeCollector();
        final ApGroupCollector apGroup = new ApGroupCollector();
        final FirstMatchCollector firstMatch = new FirstMatchCollector();

        final List<ApCollector> collectors = new ArrayList<ApCollector>();
        collectors.add(singleCollector);
        collectors.add(nearField);
        collectors.add(appearTime);
        collectors.add(apGroup);
        collectors.add(firstMatch);
        // Sorted by type in descending order, so the collector loop below tries the highest type
        // first.
        Collections.sort(collectors, new Comparator() {
            public int compareByType(ApCollector a, ApCollector b) {
                return Integer.valueOf(b.getType()).compareTo(a.getType());
            }

            @Override
            public int compare(Object a, Object b) {
                return compareByType((ApCollector) a, (ApCollector) b);
            }
        });

        // The single-WiFi collector gets every AP in the list; the others only see what comes out
        // of it.
        wifiListService.traversalAccessPointsSync(new IAccessPointsTraverCallback() {
            @Override
            public boolean onAccessPoint(AccessPoint ap) {
                singleCollector.addPoint(ap);
                return true;
            }
        });

        final List<AccessPoint> origin = singleCollector.getPoints();
        if (origin.size() > 0) {
            try {
                // Sort failures are printed and the unsorted order is used; otherwise the
                // remaining collectors receive APs best score first, which is why list.get(0) in
                // getBestFreeWifi is the best.
                Collections.sort(origin, new AccessPoint.ScoreComparator());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (AccessPoint p : origin) {
                if (p == null) {
                    continue;
                }
                for (ApCollector collector : collectors) {
                    if (collector == singleCollector) {
                        continue;
                    }
                    collector.addPoint(p);
                }
            }
        }

        AccessPoint oldBestWifi = null;
        // Holding this lock keeps readers from seeing the map half cleared; the nested
        // getBestFreeWifi call takes the same monitor, which Java allows because monitors are
        // reentrant.
        synchronized (freeWifiByLevel) {
            int noRepeat = 0x2;
            // The previous best is captured from levels 2..5 before the clear, for comparison
            // after the rebuild.
            oldBestWifi = this.getBestFreeWifi(noRepeat, 5);
            freeWifiByLevel.clear();
            for (ApCollector collector : collectors) {
                freeWifiByLevel.put(collector.getType(), collector.getPoints());
            }

            wifiListService.traversalAccessPointsSync(new IAccessPointsTraverCallback() {
                @Override
                public boolean onAccessPoint(AccessPoint ap) {
                    final ApRecognizeItem item = (ApRecognizeItem) getOrCreateExtraData(ap);
                    int freeWifiLevel = -1;
                    // An AP gets the highest type whose collector holds it, or -1 when none does.
                    for (ApCollector collector : collectors) {
                        // 按照优先级高低分析结果是否包含在当前的免费WIFI里面
                        if (collector.getPoints().contains(ap)) {
                            freeWifiLevel = collector.getType();
                            break;
                        }
                    }

                    item.getData().setFreeWifiLevel(freeWifiLevel);

                    // Free APs below level 2 get reset reason 2 when their icon URL's priority
                    // type is 1, otherwise 1; all other APs get -1.
                    if (FreeWifiUtil.isFreeWifi(item.getCategory(), ap.getSecurity()) && freeWifiLevel < 2) {
                        if (RecognizeTypeParser.pickPriorityType(item.getSettings().iconUrl) == 1) {
                            item.getData().setReset2NormalReason(2);
                        } else {
                            item.getData().setReset2NormalReason(1);
                        }
                    } else {
                        item.getData().setReset2NormalReason(-1);
                    }

                    return true;
                }
            });
        }

        // Read outside the lock; the map was already rebuilt above.
        AccessPoint newBestWifi = this.getBestFreeWifi(2, 5);

        boolean haveFreeWifiLastTime = (oldBestWifi != null);
        boolean haveFreeWifiThisTime = (newBestWifi != null);
        // APs are compared by wifiId; a best AP with the same id counts as unchanged.
        boolean bestChanged = (oldBestWifi != null && newBestWifi != null && newBestWifi.wifiId() != oldBestWifi.wifiId());

        boolean freeWifiLevaAppear = (oldBestWifi == null && newBestWifi != null);
        boolean freeWifiLevaDisappear = (oldBestWifi != null && newBestWifi == null);

        // Compared with lastFreeWifiLevel before it is overwritten on the next line.
        boolean freeWifiLevelChanged = (oldBestWifi != null && newBestWifi != null && lastFreeWifiLevel != newBestWifi.getWifiCloudInfo().getFreeWifiLevel());
        // 更新当前免费WIFI等级
        lastFreeWifiLevel = (newBestWifi != null ? newBestWifi.getWifiCloudInfo().getFreeWifiLevel() : -1);

        // Presence is reported only when it flips, not on every refresh.
        if (haveFreeWifiLastTime != haveFreeWifiThisTime) {
            notifyFreeWifiState(haveFreeWifiThisTime);
        }

        // A level change with the same best AP notifies as well; the argument may be null when
        // free WiFi disappears.
        if (freeWifiLevaAppear || freeWifiLevaDisappear || bestChanged) {
            notifyBestFreeWifiChange(newBestWifi);
        } else if (freeWifiLevelChanged) {
            notifyBestFreeWifiChange(newBestWifi);
        }

    }

    /**
     * Runs each callback while holding the monitors lock, so a callback that adds or removes
     * monitors on another thread will wait.
     */
    private void notifyBestFreeWifiChange(final AccessPoint bestFreeWifi) {
        logDebug("WifiCloudInfoMgrImpl", "notifyBestWifiChange:" + ((bestFreeWifi != null) ? bestFreeWifi.toString() : "null"));
        synchronized (monitors) {
            for (IFreeWifiMonitor moiniter : monitors) {
                moiniter.onBestFreeWifiChange(bestFreeWifi);
            }
        }
    }

    @Override
    public void resetFreeWifi2LowQ(final String ssid, final int securityType ) {
        // Runs on the work handler, so the flag and rescoring stay on the thread that does
        // scoring; unknown SSID and security do nothing.
        SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                ApRecognizeItem item = findAccessPointData(ssid, securityType);
                if (item != null) {
                    item.getData().setForceLowQuality(true);
                    refreshFreeWifi();
                }
            }
        });
    }

    @Override
    public void resetFreeWifi2Normal(final String ssid, final int securityType ) {
        SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                // Stamps the recognition time, clears back to normal and queues the item in the
                // cache before rescoring; unknown APs are ignored.
                ApRecognizeItem item = findAccessPointData(ssid, securityType);
                if (item != null) {
                    item.recognizeTime = System.currentTimeMillis();
                    item.resetToNormal();
                    AccessPointCache.getInstance().addPending(item);
                    refreshFreeWifi();
                }
            }
        });
    }

    @Override
    public AccessPoint getBestFreeWifi(int freeWifiLevel) {
        // Restricts the search to a single level.
        return getBestFreeWifi(freeWifiLevel, freeWifiLevel);
    }

    @Override
    public AccessPoint getBestFreeWifi(final int freeWifiLevel, int maxFreeWifiLevel) {
        int i = freeWifiLevel;
        int max = maxFreeWifiLevel;

        if (i > max) {
            return null;
        }

        synchronized (freeWifiByLevel) {
            for (int level = max; level >= i; level--) {
                try {
                    final ArrayList<AccessPoint> list = freeWifiByLevel.get(level);
                    if (list != null && list.size() > 0) {
                        return list.get(0);
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    @Override
    public WifiCloudInfoManagerConfig getConfig() {
        return config;
    }

    @Override
    public List<AccessPoint> getFreeWifi(int freeWifiLevel) {
        synchronized (freeWifiByLevel) {
            final ArrayList<AccessPoint> list = freeWifiByLevel.get(freeWifiLevel);
            if (list != null) {
                return new ArrayList(list);
            }
        }

        return null;
    }

    @Override
    public boolean hasFreeWifiNow() {
        // Only level 2 is checked, unlike getBestFreeWifi's 2..5 search in refreshFreeWifiList.
        List<AccessPoint> freeWifis = this.getFreeWifi(2);
        return (freeWifis != null && freeWifis.size() > 0);
    }

    @Override
    public int getNetId(AccessPoint accessPoint) {
        ApRecognizeItem item = (ApRecognizeItem) this.getOrCreateExtraData(accessPoint);
        // -1 when the AP has no settings; otherwise the settings' priority is used as the net id.
        if (item == null || item.getSettings() == null) {
            return -1;
        }
        return item.getSettings().priority;
    }

    @Override
    public IWatchDogWalker getWatchDogWalker() {
        return watchDogWalker;
    }

    @Override
    public WifiCloudInfo getWifiCloudInfo(AccessPoint accessPoint) {
        IWifiListManager wifiListService = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        AccessPoint ap = wifiListService.getAccessPoint(accessPoint.getSsid(), accessPoint.getSecurity());
        if (ap == null) {
            AccessPoint.AbsExtraData data = AccessPointCache.getInstance().findEntry(accessPoint.getSsid(), accessPoint.getSecurity());
            return (data != null) ? ((WifiCloudInfo) data.getData()) : null;
        } else {
            ApRecognizeItem item = (ApRecognizeItem) this.getOrCreateExtraData(accessPoint);
            return item.getData();
        }
    }

    @Override
    public String getWifiContext(AccessPoint netinfo) {
        String wifiMatchResultText = "";
        final ApRecognizeItem recognizeItem = (ApRecognizeItem) this.getOrCreateExtraData(netinfo);
        wifiMatchResultText = (recognizeItem.getSettings() != null ? recognizeItem.getSettings().theme : "");
        wifiMatchResultText += "," + (recognizeItem.getSettings() != null ? recognizeItem.getSettings().hint : "");

        // 离线插件提供依据
        wifiMatchResultText += ";" + (WifiCloudInfoManagerImpl.getInstance().getOfflineRecognizer() != null ? WifiCloudInfoManagerImpl.getInstance().getOfflineRecognizer().getWifiOfflineUid(netinfo) : "");
        return wifiMatchResultText;
    }

    @Override
    public List<WifiConfig.Psk> getWifiKeys (AccessPoint netinfo) {
        ApRecognizeItem recognizeItem = (ApRecognizeItem) this.getOrCreateExtraData(netinfo);
        if (recognizeItem.getSettings()!=null && recognizeItem.getSettings().entries!=null && recognizeItem.getSettings().entries.size()>0) {
            List<WifiConfig.Psk> keys = new ArrayList<WifiConfig.Psk>();
            for(ItemEntry e : recognizeItem.getSettings().entries) {
                keys.add(new WifiConfig.Psk(e.label, true, e.weight, e.count));
            }
            return keys;
        }
        return null;
    }

    @Override
    public boolean isFreeWifi (AccessPoint netinfo) {
        final ApRecognizeItem recognizeItem = (ApRecognizeItem) this.getOrCreateExtraData(netinfo);
        return recognizeItem.getData().isFreeWifi();
    }

    @Override
    public int getWifiRecognizeScore(AccessPoint netinfo) {
        final ApRecognizeItem recognizeItem = (ApRecognizeItem) this.getOrCreateExtraData(netinfo);
        return recognizeItem.getData().isFreeWifi()
                ? recognizeItem.getSettings().sequence : -1;
    }

    @Override
    public String getFreeWifiStat() {
        final FreeWifiStat stat = new FreeWifiStat();

        IWifiListManager wifiListService = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        wifiListService.traversalAccessPointsSync(new IAccessPointsTraverCallback() {
            @Override
            public boolean onAccessPoint(AccessPoint ap) {
                AccessPoint.AbsExtraData item = (ApRecognizeItem) getOrCreateExtraData(ap);
                if (item != null && ((WifiCloudInfo) item.getData()).isFreeWifi()) {
                    //如果为免费WIFI
                    if (((WifiCloudInfo) item.getData()).haveRecognizeByCloud()) {
                        stat.freeCloud++;
                    } else if (((WifiCloudInfo) item.getData()).haveRecognizeByOffline()) {
                        stat.freeOffline++;
                    }
                } else {
                    int state = ((WifiCloudInfo) item.getData()).getCloudInfoState();
                    switch (state) {
                        case 1: {
                            stat.tooShort++;
                            break;
                        }
                        case 3: {
                            stat.checking++;
                            break;
                        }
                        case 5: {
                            stat.notFree++;
                            break;
                        }
                        case 4: {
                            stat.networkErr++;
                            break;
                        }
                        case 7: {
                            stat.notSupported++;
                            break;
                        }
                        default: {
                            stat.defaultState++;
                            break;
                        }
                    }
                }
                return true;
            }
        });

        // Order of values follows the labels in the format string, not the field order of
        // FreeWifiStat.
        return String.format("total:%d,free:%d,offline:%d,tooShort:%d,networkErr:%d,notFree:%d,checking:%d,notSupp:%d,default:%d",
                stat.total, stat.freeCloud, stat.freeOffline, stat.tooShort, stat.networkErr, stat.notFree, stat.checking, stat.notSupported, stat.defaultState);
    }

}
