/*
 * Sends the records of a recognize task to the net service as one request and turns the reply into
 * recognized access points. doWork builds the request and sends it with the recognizer itself as
 * callback; a failed first reply is resent once while Wi-Fi is active. onFinish merges a
 * successful SettingsBundle through mergeOnlineResult and updateFreeWifiFlags, sets each matched
 * item's cloud state and result code, and hands the list to notifyCallback. The reply's sections
 * are also applied to the offline recognizer's local cache on a pool thread, and entries that fail
 * get one retry five seconds later through UpdateCacheTask and PostUpdateCacheTask.
 */
package com.tencent.qqpimsecure.wificore.recognize.online;

import app.model.AppInfo2;
import app.model.ItemEntry;
import app.model.RecordData;
import app.model.ResponseBundle;
import app.model.SettingsBundle;
import app.model.SettingsConfig;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.proxy.PluginContext;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IPhoneInfoService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.INetCallBack;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.INetService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.api.recognize.IOfflineRecognizer;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.DogFood;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.FreeWifiUtil;
import com.tencent.qqpimsecure.wificore.common.NetworkUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.common.exclusivewifi.ExclusiveWiFiConfigManager;
import com.tencent.qqpimsecure.wificore.recognize.ApRecognizeItem;
import com.tencent.qqpimsecure.wificore.recognize.WifiCloudInfoManagerImpl;
import com.tencent.qqpimsecure.wificore.network.WorkStateStore;
import com.tencent.qqpimsecure.wificore.report.scan.WifiReportHelper;
import com.tencent.qqpimsecure.wificore.report.ConnectAttemptReport;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 负责在线识别
 */
public class WifiOnlineRecognizer extends WifiRecognizeTask
        implements INetCallBack {
    /**
     * Supplies the net service for each send, the resend included.
     */
    public PluginContext pluginContext;
    /**
     * Passed to every sendNetRequest call, so the first attempt and the resend each get the full
     * timeout.
     */
    public long timeoutMillis;

    public WifiOnlineRecognizer(PluginContext pluginContext, long startTime,
                                Callback2 callback, List<RecordData> records,
                                int type, long timeoutMillis) {
        super(startTime, callback, records, type);
        this.pluginContext = pluginContext;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Outcome of merging one successful reply; each flag stays false unless updateFreeWifiFlags
     * finds an item that sets it, and the private constructor leaves mergeOnlineResult as its only
     * creator.
     */
    public static class RecognizeResult {
        public ArrayList<ApRecognizeItem> accessPoints;
        public boolean hasFreeWifi = false;
        public boolean hasAccessPointInList = false;
        public boolean needsLocalRecognize = false;

        private RecognizeResult() {
        }
    }

    private RecognizeResult mergeOnlineResult(List<RecordData> items,
                                              final SettingsBundle bundle) {
        logCloudItems(bundle);
        final RecognizeResult result = new RecognizeResult();
        result.accessPoints = processResults(bundle.sections, false);
        updateFreeWifiFlags(result, result.accessPoints);
        // Every requested record that has a local item is marked as recognized by the cloud and
        // time-stamped, whether or not the reply mentions it.
        for (RecordData data : items) {
            // 对于没有在返回数据里面的item也认为是在线识别过了
            ApRecognizeItem findItem = findAccessPoint(data);
            if (findItem != null) {
                findItem.setBssid(data.data, false);
                findItem.getData().setHaveRecognizeByCloud(true);
                findItem.recognizeTime = System.currentTimeMillis();
            }
            // A record that no returned item matches may still be filled from the fallbacks list.
            boolean alreadyAdded = false;
            if (result.accessPoints != null) {
                for (ApRecognizeItem item : result.accessPoints) {
                    if (item.matches(data)) {
                        alreadyAdded = true;
                        break;
                    }
                }
            }
            if (!alreadyAdded) {
                findItem = findAccessPoint(data);
                if (findItem != null && bundle.fallbacks != null && bundle.fallbacks.size() > 0) {
                    for (SettingsConfig config : bundle.fallbacks) {
                        if (!TextUtils.isEmpty(config.tag) && !TextUtils.isEmpty(data.name)) {
                            // A fallback needs both an SSID match through isSsidEque and a limit
                            // equal to the record's count; e.g. a record named "Cafe" with count 1
                            // only takes a fallback tagged "Cafe" with limit 1.
                            if (WifiUtil.isSsidEque(config.tag, data.name) && config.limit == data.count) {
                                // mergeStats gets the item's current config and the fallback
                                // before the fallback replaces that config on the item.
                                mergeStats(findItem.getConfig(), config);
                                findItem.setConfig(config);
                                // The contains check keeps the item from being added twice when
                                // several fallbacks match; nothing is added when the processed
                                // list is null.
                                if (result.accessPoints != null && !result.accessPoints.contains(findItem)) {
                                    result.accessPoints.add(findItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The cache update runs on the thread pool with isFinal false, so the result returns
        // without waiting and entries that fail get one delayed retry.
        SyroVanContext.getInstance().getSyroVanBridge().getThreadPoolManager().addTask(new Runnable() {
            @Override
            public void run() {
                if (bundle != null && bundle.sections != null) {
                    postLocalCacheUpdate(bundle.sections, false);
                }
            }
        }, "processUpdateLocalCache");
        return result;
    }

    /**
     * Writes the sizes of both reply lists to the log, counting a null list as 0.
     */
    private static void logCloudItems(SettingsBundle bundle) {
        ColorLg.i("WifiOnlineRecognizer", "processOnlineWifiRecognizeResult ---------vecFreeWifiInfo start. size="
                + (bundle.sections != null ? bundle.sections.size() : 0) + "-----");
        if (Log.logEnable() && bundle.sections != null) {
            for (SettingsConfig c : bundle.sections) {}
        }
        ColorLg.i("WifiOnlineRecognizer", "processOnlineWifiRecognizeResult ---------vecWifiInfoList start. size="
                + (bundle.fallbacks != null ? bundle.fallbacks.size() : 0) + "-----");
        if (Log.logEnable() && bundle.fallbacks != null) {
            for (SettingsConfig c : bundle.fallbacks) {}
        }
    }

    /**
     * Sets the three result flags from the processed items and rewrites each item's config mode in
     * place, so the items passed on to notifyCallback carry the rewritten modes.
     */
    private void updateFreeWifiFlags(RecognizeResult result, ArrayList<ApRecognizeItem> accessPoints) {
        boolean hasFreeWifi = false;
        boolean hasAccessPointInList = false;
        boolean needsLocalRecognize = false;
        if (accessPoints != null) {
            final IWifiListManager wifiListManager =
                    (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
            for (ApRecognizeItem apItem : accessPoints) {
                SettingsConfig config = apItem.getConfig();
                // Security comes from the config's limit field and serves both the free test and
                // the Wi-Fi list lookup.
                int s = WifiUtil.getSecurityFromJceType(config.limit);
                // hasFreeWifi is judged on the mode before the rewrite below, while the list
                // lookup at the end of the loop sees the rewritten mode.
                if (config != null && FreeWifiUtil.isFreeWifi(config.mode, s)) {
                    hasFreeWifi = true;
                }
                // Only one branch applies: unsupported modes, and exclusive modes with no config
                // for the delay value, become 0; mode 5 becomes 4; mode 2 drops its blob; mode 19
                // decodes its blob; mode 1 with no entries is flagged for local recognition.
                if (!FreeWifiUtil.isSupportedWifi(config.mode)) {
                    config.mode = 0;
                } else if (FreeWifiUtil.isExclusiveWiFi(config.mode)) {
                    if (ExclusiveWiFiConfigManager.getInstance().getConfigByType(config.delay) == null) {
                        config.mode = 0;
                    }
                } else if (config.mode == 5) {
                    config.mode = 4;
                } else if (config.mode == 2) {
                    config.blob = null;
                } else if (config.mode == 19) {
                    decodeWifiPayload(apItem);
                } else if (config.mode == 1) {
                    ArrayList<ItemEntry> entries = config.entries;
                    if (entries == null || entries.size() == 0) {
                        apItem.markNeedsLocalRecognize();
                        needsLocalRecognize = true;
                    }
                }
                // Once one free item is found in the Wi-Fi list manager, later items skip the
                // lookup.
                if (FreeWifiUtil.isFreeWifi(config.mode, s) && !hasAccessPointInList) {
                    hasAccessPointInList = (wifiListManager.getAccessPoint(config.tag, s) != null);
                }
            }
        }
        result.hasFreeWifi = hasFreeWifi;
        result.hasAccessPointInList = hasAccessPointInList;
        result.needsLocalRecognize = needsLocalRecognize;
    }

    /**
     * Parses the config's blob as an AppInfo2 with UTF-8 strings and attaches it to the item; a
     * null or empty blob leaves the item untouched.
     */
    private void decodeWifiPayload(ApRecognizeItem apItem) {
        if (apItem == null) {
            return;
        }
        SettingsConfig config = apItem.getConfig();
        AppInfo2 payload = null;
        if (config != null && config.blob != null && config.blob.length > 0) {
            try {
                AppInfo2 decoded = new AppInfo2();
                StructInputStream dc = new StructInputStream(config.blob);
                dc.setEncoding("UTF-8");
                decoded.readFrom(dc);
                // The blob is cleared only after a full parse, so a parse that throws leaves it in
                // the config.
                config.blob = null;
                apItem.setConfig(config);
                payload = decoded;
            } catch (Exception e) {
            }
            // Reached after a failed parse as well, in which case the item's app info is set to
            // null.
            apItem.setAppInfo(payload);
        }
    }

    /**
     * Static entry so PostUpdateCacheTask, outside this class, can reach the private cache update.
     */
    public static void forwardLocalCacheUpdate(WifiOnlineRecognizer recognizer, List list, boolean isFinal) {
        recognizer.postLocalCacheUpdate(list, isFinal);
    }

    @Override
    public void doWork() {
        ColorLg.d("WifiOnlineRecognizer", "start");
        // A type of 0 turns the enabled flag off and skips action 260783 below.
        boolean bEnable = (type != 0);
        ResponseBundle request = new ResponseBundle();
        request.enabled = bEnable;
        IPhoneInfoService phoneInfoService = SyroVanContext.getInstance().getPluginContext().getPhoneInfoService();
        if (phoneInfoService != null) {
            request.source = phoneInfoService.getIMEI();
        }
        request.message = WifiCloudInfoManagerImpl.getInstance().getConfig().getWifiAuthentAppuid();
        request.retryCount = 4;
        request.status = type;
        // Capability bits in expiresAt: 0x01 with a SIM, 0x02 when Weixin free Wi-Fi is not
        // supported, 0x04 for V2, 0x08 for PW; e.g. a SIM with free Wi-Fi and V2 support but no PW
        // gives 0x01 | 0x04 = 5.
        if (phoneInfoService != null && phoneInfoService.hasSIM()) {
            request.expiresAt |= 0x01;
        }
        if (!WifiCloudInfoManagerImpl.getInstance().getConfig().isSupportWeixinFreeWifi()) {
            request.expiresAt |= 0x02;
        }
        if (WifiCloudInfoManagerImpl.getInstance().getConfig().isSupportWeixinV2()) {
            request.expiresAt |= 0x04;
        }
        if (WifiCloudInfoManagerImpl.getInstance().getConfig().isSupportWeixinPW()) {
            request.expiresAt |= 0x08;
        }
        // 重置SharkRetCode
        for (RecordData data : items) {
            // Code 2 stays on each matched item until updateCloudInfoStates replaces it with the
            // reply's ret.
            ApRecognizeItem apItem = findAccessPoint(data);
            if (apItem != null) {
                apItem.getData().setSharkRetCode(2);
            }
        }
        // The request gets its own list, so changes to items after this point do not alter what is
        // sent.
        request.items = new ArrayList<RecordData>();
        request.items.addAll(items);

        request.extraItems = WifiReportHelper.collectTopApRecords();

        if (bEnable) {
            SyroVanActionManager.saveAction(260783);
        }
        SyroVanActionManager.saveAction(387644);
        // Each work-state slot is set to 1, and its action recorded, only while it is not already
        // 1, so a repeat run records nothing new.
        if (WorkStateStore.getWorkState(1) != 1) {
            WorkStateStore.setWorkState(1, 1);
            SyroVanActionManager.saveIntDefault(501098, 1);
        }
        if (WorkStateStore.getWorkState(4) != 1) {
            WorkStateStore.setWorkState(4, 1);
            SyroVanActionManager.saveIntDefault(
                    501101, 1);
        }
        // The watchdog is fed only when a positive start time was given.
        if (startTime > 0) {
            WifiCloudInfoManagerImpl.getInstance().getWatchDogWalker().feedDog(startTime,
                    new DogFood(startTime + "", "send_recognize_request_by_shark_time_bg"));
        }
        ColorLg.i("WifiOnlineRecognizer",
                "----------request wifi list start. size = " +
                        request.items.size() + " ----------");
        if (Log.logEnable()) {
            for (RecordData data : request.items) {
            }
        }
        // Starts with isFinal false, which leaves room for exactly one resend.
        sendRecognizeRequest(request, false, false, this, timeoutMillis);
    }

    /**
     * Sends command 797 with an empty SettingsBundle as the reply type and records ret and elapsed
     * milliseconds for every attempt, the resend included.
     */
    private void sendRecognizeRequest(final PushMessage message,
                                      final boolean isFinal,
                                      final boolean isRetry,
                                      final INetCallBack callback,
                                      final long timeoutMillis) {
        INetService sharkNetService = pluginContext.getSharkNetService();
        final long start = System.currentTimeMillis();

        sharkNetService.sendNetRequest(797, message, new SettingsBundle(), false, isRetry, new INetCallBack() {
            @Override
            public void onFinish(int cmd, int seq, int ret, int resultCode, PushMessage data) {

                long end = System.currentTimeMillis();
                ArrayList<String> strings = new ArrayList<String>();
                strings.add(String.valueOf(ret));
                strings.add(String.valueOf(end - start));
                SyroVanActionManager.saveString(502144, strings);
                // The callback gets the reply when it is a successful bundle, when this was
                // already the resend, or when Wi-Fi is not active; otherwise the same message goes
                // out once more as final. E.g. a first reply with ret -1 on active Wi-Fi triggers
                // the resend, and whatever that one returns reaches the callback.
                if (((ret == 0) && (data != null) && (data instanceof SettingsBundle)) || isFinal || !WifiUtil.isWifiActive()) {
                    try {
                        if (callback != null) {
                            callback.onFinish(cmd, seq, ret, resultCode, data);
                        }
                    } catch (Throwable throwable) {
                        // A throw from the callback is printed and reported to the crash upload
                        // service instead of escaping the net callback.
                        throwable.printStackTrace();
                        SyroVanContext.getInstance().getSyroVanBridge().getCrashUploadService().handleCatchException(Thread.currentThread(), throwable, "WifiOnlineRecognizer | onFinish exception", null);
                    }
                    return;
                }
                sendRecognizeRequest(message, true, true, callback, timeoutMillis);
            }
        }, timeoutMillis);
    }

    @Override
    public void onFinish(int cmd, int seq, int ret, int resultCode, PushMessage r) {
        ColorLg.d("WifiOnlineRecognizer", "----------sendNetRequest onFinish start-------");
        // Fed with the same start time as the send, pairing the receive mark with the send mark.
        if (startTime > 0) {
            WifiCloudInfoManagerImpl.getInstance().getWatchDogWalker().feedDog(startTime,
                    new DogFood(startTime + "", "receive_recognize_result_by_shark_time_bg"));
        }
        SyroVanActionManager.saveIntDefault(387645, ret);
        if (WorkStateStore.getWorkState(2) != 1) {
            WorkStateStore.setWorkState(2, 1);
            SyroVanActionManager.saveIntDefault(501099, 1);
        }
        if (WorkStateStore.getWorkState(5) != 1) {
            WorkStateStore.setWorkState(5, 1);
            SyroVanActionManager.saveIntDefault(
                    501102, 1);
        }
        RecognizeResult result = null;
        // success depends on ret alone, while merging also needs the reply to be a SettingsBundle.
        boolean success = (ret == 0);
        if (success && r != null && r instanceof SettingsBundle) {
            result = mergeOnlineResult(items, (SettingsBundle) r);
            // Slots 3 and 6 go to 1 on the first reply with free Wi-Fi.
            if (result.hasFreeWifi) {
                SyroVanActionManager.saveAction(387723);
                if (WorkStateStore.getWorkState(3) != 1) {
                    WorkStateStore.setWorkState(3, 1);
                    SyroVanActionManager.saveIntDefault(501100, 1);
                }
                if (WorkStateStore.getWorkState(6) != 1) {
                    WorkStateStore.setWorkState(6, 1);
                    SyroVanActionManager.saveIntDefault(501103, 1);
                }
            } else {
                // Without free Wi-Fi, a slot holding 3 steps down to 2 and -1 is recorded; other
                // values are left alone.
                if (WorkStateStore.getWorkState(3) == 3) {
                    WorkStateStore.setWorkState(3, 2);
                    SyroVanActionManager.saveIntDefault(501100, -1);
                }
                if (WorkStateStore.getWorkState(6) == 3) {
                    WorkStateStore.setWorkState(6, 2);
                    SyroVanActionManager.saveIntDefault(501103, -1);
                }
            }
            if (result.hasAccessPointInList) {
                SyroVanActionManager.saveAction(501916);
            }
            if (result.needsLocalRecognize) {
                SyroVanActionManager.saveAction(501917);
            }
        } else {
            // Without a merge, connect-attempt reports are sent for the records instead.
            reportLocalRecognizeFailure();
        }
        // Runs after success and failure alike, so every matched item gets this ret as its result
        // code.
        updateCloudInfoStates(items, ret);

        ColorLg.d("WifiOnlineRecognizer", "----------sendNetRequest onFinish finish-------\n\n");
        // The list is null whenever no merge took place.
        notifyCallback(success, (result != null) ? result.accessPoints : null, ret);
    }

    /**
     * Cloud state becomes 5 after ret 0; for any other ret it is 6 for items already recognized
     * offline as free Wi-Fi, else 4.
     */
    private void updateCloudInfoStates(List<RecordData> items, int ret) {
        ArrayList<ApRecognizeItem> apNeedToRecognizeBackground = new ArrayList<ApRecognizeItem>();
        for (RecordData c : items) {
            ApRecognizeItem findItem = findAccessPoint(c);
            if (findItem != null) {
                apNeedToRecognizeBackground.add(findItem);
            }
        }

        Iterator<ApRecognizeItem> iterator = apNeedToRecognizeBackground.iterator();
        if (ret == 0) {
            while (iterator.hasNext()) {
                ApRecognizeItem item = iterator.next();
                item.getData().setCloudInfoState(5);
                item.getData().setSharkRetCode(ret);
            }
        } else {
            while (iterator.hasNext()) {
                ApRecognizeItem item = iterator.next();
                if (item.getData().haveRecognizeByOffline() &&
                        item.getData().isFreeWifi()) {
                    item.getData().setCloudInfoState(6);
                } else {
                    item.getData().setCloudInfoState(4);
                }
                item.getData().setSharkRetCode(ret);
            }
        }
    }

    /**
     * Applies each section to the offline recognizer by its order value: 1 appends to the local
     * cache, 3 removes an offline entry, any other value counts as done. A null list or a missing
     * recognizer ends the pass with nothing scheduled.
     */
    private void postLocalCacheUpdate(final List<SettingsConfig> items, final boolean isFinal) {
        if (items == null) {
            return;
        }
        IOfflineRecognizer localRecognizer = WifiCloudInfoManagerImpl.getInstance().getOfflineRecognizer();
        if (localRecognizer == null) {
            return;
        }
        List<SettingsConfig> failedItems = new ArrayList<SettingsConfig>();
        for (SettingsConfig c : items) {
            boolean success = false;
            switch (c.order) {
                case 1: {
                    ArrayList<ItemEntry> entries = c.entries;
                    success = true;
                    // Success turns false only when an append was tried and failed; a non-public
                    // mode or an empty entry list counts as success with nothing written.
                    if (FreeWifiUtil.isPublicFreeWifi(c.mode)
                            && entries != null && entries.size() > 0
                            && !localRecognizer.appendLocalCache(c.tag,
                            WifiUtil.bssidBinary2Str(c.payload), entries.get(0).label)) {
                        success = false;
                    }
                    break;
                }
                case 3: {
                    if (localRecognizer != null) {
                        // Removal passes 9 along with the tag and BSSID string; its return value
                        // decides whether the entry counts as failed.
                        success = localRecognizer.removeOfflineWifi(c.tag, WifiUtil.bssidBinary2Str(c.payload), 9);
                    }
                    break;
                }
                default:
                    success = true;
                    break;
            }
            if (!success) {
                failedItems.add(c);
            }
        }
        // Only a non-final pass reschedules; e.g. three sections with one failed removal post a
        // one-entry UpdateCacheTask, and that retry runs with isFinal true, so it never
        // reschedules.
        if (!isFinal && failedItems.size() > 0) {
            SyroVanContext.getInstance().getWifiWorkHandler().postDelayed(new UpdateCacheTask(this, failedItems), 5 * 1000);
        }
    }

    /**
     * Sends a connect-attempt report for each record whose count is 1, tagged with the current SIM
     * network type; other records and an empty list send nothing.
     */
    private void reportLocalRecognizeFailure() {
        if (items != null && items.size() > 0) {
            int netType = getSimNetworkType();
            for (RecordData c : items) {
                if (c.count != 1) {
                    continue;
                }
                String bssidStr = WifiUtil.bssidBinary2Str(c.data);
                ConnectAttemptReport report = new ConnectAttemptReport(c.name, bssidStr, c.count, 0, false, netType);
                report.report(new String[0]);
            }
        }
    }

    /**
     * Returns 0 without a SIM, 2 with a SIM while the active network is mobile, and 1 with a SIM
     * on any other network or none.
     */
    private int getSimNetworkType() {
        int getSimNetworkType = 0;
        boolean simAvailable = false;
        IPhoneInfoService phoneInfoService = SyroVanContext.getInstance().getPluginContext().getPhoneInfoService();
        if (phoneInfoService != null && phoneInfoService.hasSIM()) {
            simAvailable = true;
        }
        if (simAvailable) {
            NetworkInfo ni = NetworkUtil.getNetworkInfo();
            if (ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                getSimNetworkType = 2;
            } else {
                getSimNetworkType = 1;
            }
        }
        return getSimNetworkType;
    }
}
