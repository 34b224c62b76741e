/*
 * Recognizes a batch of scanned Wi-Fi records without a cloud round trip. It uses the offline
 * recognizer, its preset-password search and the exclusive Wi-Fi configuration, then folds the
 * configurations it finds into the shared access point cache. doWork drives the flow: recognizeAll
 * filters the records, tries batch offline recognition first and falls back to preset and
 * exclusive lookups for each remaining record. It also moves progress flags in WorkStateStore and
 * hands the configurations to processResults. doWork then stamps every cached entry of the batch
 * as offline-recognized, which makes the filter methods reject those records on later runs, and
 * reports the outcome through notifyCallback.
 */
package com.tencent.qqpimsecure.wificore.recognize.online;

import app.model.RecordData;
import app.model.SettingsConfig;

import com.tencent.qqpimsecure.wificore.api.recognize.IOfflineRecognizer;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.common.exclusivewifi.ExclusiveWiFiConfig;
import com.tencent.qqpimsecure.wificore.common.exclusivewifi.ExclusiveWiFiConfigManager;
import com.tencent.qqpimsecure.wificore.network.WorkStateStore;
import com.tencent.qqpimsecure.wificore.recognize.ApRecognizeItem;
import com.tencent.qqpimsecure.wificore.recognize.WifiCloudInfoManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class OfflineRecognizeTask extends WifiRecognizeTask {

    public OfflineRecognizeTask(long startTime,
                                Callback2 callback, List<RecordData> items, int type) {
        super(startTime, callback, items, type);
    }

    /**
     * Builds the list of configurations for the batch and returns the cache entries they updated.
     * numberUseNet becomes 1 as soon as any lookup runs, and only then are the follow-up flags
     * updated.
     */
    private ArrayList<ApRecognizeItem> recognizeAll(List<RecordData> data) {
        // Flags 1 and 7 are set and recorded once; later calls already see 1 and skip the action
        // write.
        if (WorkStateStore.getWorkState(1) != 1) {
            WorkStateStore.setWorkState(1, 1);
            SyroVanActionManager.saveIntDefault(501098, 1);
        }

        if (WorkStateStore.getWorkState(7) != 1) {
            WorkStateStore.setWorkState(7, 1);
            SyroVanActionManager.saveIntDefault(501104, 1);
        }
        int numberUseNet = 0;
        ArrayList<SettingsConfig> infos = new ArrayList<>();
        // Works on a copy so the removeAll below does not change the caller's items list.
        List<RecordData> itemsTmp = new ArrayList<>(data);

        List<RecordData> needOfflines = new ArrayList<>();

        for (RecordData item : itemsTmp) {
            if (needsOfflineRecognize(item)) {
                needOfflines.add(item);
            }
        }

        ArrayList<RecordData> outOfflintItems = new ArrayList<>();
        IOfflineRecognizer recognizer = WifiCloudInfoManagerImpl.getInstance().getOfflineRecognizer();

        if (recognizer != null && needOfflines.size() > 0) {
            // The recognizer fills outOfflintItems with the records it handled, and those are
            // removed before the fallback loop so they are not looked up twice. The returned list
            // may be null or empty.
            List<SettingsConfig> re = recognizer.doOfflineRecognize(needOfflines, outOfflintItems);
            if (re != null && re.size() > 0) {
                infos.addAll(re);
            }
            numberUseNet = 1;
        }

        itemsTmp.removeAll(outOfflintItems);

        for (RecordData item : itemsTmp) {

            boolean flag = false;
            // The exclusive check runs only when the preset search found nothing, so each record
            // adds at most one configuration in this loop.
            if (needsPresetCheck(item)) {
                SettingsConfig config = null;
                if (recognizer != null) {
                    // The record carries its BSSID in binary form in data and its security as a
                    // JCE type in count.
                    String bssid = WifiUtil.bssidBinary2Str(item.data);
                    int encrypt = WifiUtil.getSecurityFromJceType(item.count);
                    config = recognizer.searchPresetPassword(bssid, item.name, encrypt);
                }
                if (config != null) {
                    infos.add(config);
                    flag = true;
                }
                numberUseNet = 1;
            }

            // Unlike the other two filters, this one also accepts hidden records, one-character
            // names and records without data.
            if (!flag && needsExclusiveCheck(item)) {
                String ssid = item.name;
                String mac = WifiUtil.bssidBinary2Str(item.data);
                int encryptForExclusive = WifiUtil.getSecurityFromJceType(item.count);

                ExclusiveWiFiConfig config = ExclusiveWiFiConfigManager.getInstance().getConfigByWifi(ssid, mac, encryptForExclusive);
                if (config != null) {
                    // Builds a configuration in the shape processResults reads: tag holds the
                    // SSID, limit the JCE security type, and delay the Wi-Fi type from the
                    // exclusive configuration.
                    SettingsConfig settingsConfig = new SettingsConfig();
                    settingsConfig.payload = item.data;
                    settingsConfig.tag = item.name;
                    settingsConfig.limit = item.count;
                    settingsConfig.mode = 27;
                    settingsConfig.delay = config.mWiFiType;
                    settingsConfig.sequence = 4;
                    infos.add(settingsConfig);
                }
                numberUseNet = 1;

            }
        }

        if (numberUseNet == 1) {
            if (WorkStateStore.getWorkState(2) != 1) {
                WorkStateStore.setWorkState(2, 1);
                SyroVanActionManager.saveIntDefault(501099, 1);
            }
            if (WorkStateStore.getWorkState(8) != 1) {
                WorkStateStore.setWorkState(8, 1);
                SyroVanActionManager.saveIntDefault(501105, 1);
            }

            // With results, flags 3 and 9 are set to 1. With none, a flag at 3 moves to 2 and a -1
            // is recorded, and any other value is left alone.
            if (infos.size() > 0) {
                if (WorkStateStore.getWorkState(3) != 1) {
                    WorkStateStore.setWorkState(3, 1);
                    SyroVanActionManager.saveIntDefault(501100, 1);
                }

                if (WorkStateStore.getWorkState(9) != 1) {
                    WorkStateStore.setWorkState(9, 1);
                    SyroVanActionManager.saveIntDefault(501106, 1);
                }

            } else {
                if (WorkStateStore.getWorkState(3) == 3) {
                    WorkStateStore.setWorkState(3, 2);
                    SyroVanActionManager.saveIntDefault(501100, -1);
                }

                if (WorkStateStore.getWorkState(9) == 3) {
                    WorkStateStore.setWorkState(9, 2);
                    SyroVanActionManager.saveIntDefault(501106, -1);
                }
            }
        }
        // Passing true keeps the existing configuration of entries already categorized as free
        // Wi-Fi.
        return processResults(infos, true);

    }

    /**
     * Same filter as needsOfflineRecognize without the count == 1 requirement, so records of any
     * security type reach the preset search.
     */
    private boolean needsPresetCheck(RecordData record) {
        if (record == null || record.hidden) {
            return false;
        }

        if (record.name == null || record.name.length() <= 1) {
            return false;
        }

        if (record.data == null) {
            return false;
        }

        ApRecognizeItem accessPoint = findAccessPoint(record);
        // A record with no cache entry qualifies; one with an entry qualifies only if it was not
        // yet offline-recognized and is not free Wi-Fi.
        return accessPoint == null || (!accessPoint.getData().haveRecognizeByOffline()
                && !accessPoint.getData().isFreeWifi());
    }

    private boolean needsExclusiveCheck(RecordData record) {
        if (record == null || record.name == null) {
            return false;
        }

        ApRecognizeItem accessPoint = findAccessPoint(record);
        return accessPoint == null || (!accessPoint.getData().haveRecognizeByOffline()
                && !accessPoint.getData().isFreeWifi());
    }

    /**
     * Only records whose count is 1 go to the batch offline recognizer; all others go straight to
     * the per-record fallback.
     */
    private boolean needsOfflineRecognize(RecordData record) {
        if (record == null || record.hidden) {
            return false;
        }

        if (record.name == null || record.name.length() <= 1) {
            return false;
        }

        if (record.data == null) {
            return false;
        }

        if (record.count != 1) {
            return false;
        }

        ApRecognizeItem accessPoint = findAccessPoint(record);
        return accessPoint == null || (!accessPoint.getData().haveRecognizeByOffline()
                && !accessPoint.getData().isFreeWifi());
    }

    /**
     * Runs recognition, adjusts free Wi-Fi results, marks the whole batch, then notifies. The
     * marking must follow recognizeAll, because it makes the filter methods reject these records.
     */
    @Override
    public void doWork() {
        ArrayList<ApRecognizeItem> results = recognizeAll(items);
        // 调整新结果时间
        if (results != null) {
            for (ApRecognizeItem accessPoint : results) {
                // Only free Wi-Fi entries already flagged as offline-recognized and not
                // cloud-recognized get a fresh time and state 6. This batch's own entries are
                // flagged only after this loop.
                if (accessPoint == null
                        || accessPoint.getData().haveRecognizeByCloud()
                        || !accessPoint.getData().haveRecognizeByOffline()
                        || !accessPoint.getData().isFreeWifi()) {
                    continue;
                }
                accessPoint.recognizeTime = System.currentTimeMillis();
                accessPoint.getData().setCloudInfoState(6);
            }
        }

        final IOfflineRecognizer recognizer = WifiCloudInfoManagerImpl.getInstance().getOfflineRecognizer();

        // Stays 0 when no offline recognizer is available.
        int packageState = 0;
        if (recognizer != null) {
            packageState = recognizer.getOfflinePkgState();
        }

        final int pkgState = packageState;

        // Every record with a cache entry is marked, including those for which nothing was found,
        // so later offline tasks skip them.
        for (RecordData item : items) {
            ApRecognizeItem accessPoint = findAccessPoint(item);
            if (accessPoint != null) {
                accessPoint.getData().setHaveRecognizeByOffline(true);
                accessPoint.getData().setOfflinePkgState(pkgState);
                accessPoint.setBssid(item.data, true);
            }
        }

        // Success means at least one cache entry was updated; the callback receives type 0.
        boolean isSuccess = results != null && results.size() > 0;
        notifyCallback(isSuccess, results, 0);
    }
}
