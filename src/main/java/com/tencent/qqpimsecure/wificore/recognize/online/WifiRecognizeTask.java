/*
 * Base for recognition tasks: it holds the request (start time, records, type, callback), looks up
 * cached access points, merges returned configurations into the cache and delivers the outcome.
 * startWork runs doWork inline when called off the Wi-Fi work looper, and hands it to the urgent
 * thread pool when called on it. notifyCallback always delivers on the Wi-Fi work looper thread,
 * posting there when needed.
 */
package com.tencent.qqpimsecure.wificore.recognize.online;

import app.model.RecordData;
import app.model.SettingsConfig;

import android.os.Looper;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.FreeWifiUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.recognize.AccessPointCache;
import com.tencent.qqpimsecure.wificore.recognize.ApRecognizeItem;
import com.tencent.qqpimsecure.wificore.recognize.WifiCloudInfoManagerImpl;

import java.util.ArrayList;
import java.util.List;

public abstract class WifiRecognizeTask {
    public int type = 0;
    public long startTime;
    public List<RecordData> items;

    public Callback2 callback;

    public WifiRecognizeTask(long startTime,
                             Callback2 callback, List<RecordData> items, int type) {
        this.startTime = startTime;
        this.callback = callback;
        this.items = items;
        this.type = type;
    }

    /**
     * Looks up by SSID and the security derived from count; the record must be non-null.
     */
    public ApRecognizeItem findAccessPoint(RecordData record) {
        return WifiCloudInfoManagerImpl.getInstance()
                .findAccessPointData(record.name, WifiUtil.getSecurityFromJceType(record.count));
    }

    /**
     * 将识别返回的配置信息更新到缓存的数据中。
     *
     * @param configs 识别返回的信息
     * @return 返回已更新信息的数据。
     */
    public ArrayList<ApRecognizeItem> processResults(final ArrayList<SettingsConfig> configs, boolean ignoreFreeWifi) {
        ArrayList<ApRecognizeItem> result = new ArrayList<>();
        if (configs != null && configs.size() > 0) {
            int encrypt;
            String ssid;
            // For each configuration, finds or creates the cache entry keyed by SSID (tag) and
            // security (from limit). It carries the counters over and adds the entry to the result
            // once, even when several configurations map to it.
            for (SettingsConfig config : configs) {
                encrypt = WifiUtil.getSecurityFromJceType(config.limit);
                ssid = config.tag;
                ApRecognizeItem data = WifiCloudInfoManagerImpl.getInstance().findAccessPointData(ssid, encrypt);
                if (data == null) {
                    AccessPoint accessPoint = new AccessPoint();
                    accessPoint.setSsid(ssid);
                    accessPoint.setSecurity(encrypt);
                    data = new ApRecognizeItem(accessPoint);
                    AccessPointCache.getInstance().putEntry(data);
                }
                // Adds the counters of the entry's current configuration into the new one, so
                // columns and rows accumulate across updates; for example, old 2/1 and new 3/0
                // give 5/1 on the new configuration.
                mergeStats(data.getConfig(), config);
                // With ignoreFreeWifi true, an entry whose cached category is free Wi-Fi keeps its
                // configuration and hint, though the counters above were still merged into the
                // incoming configuration.
                if (!FreeWifiUtil.isFreeWifi(data.getCategory(), encrypt) || !ignoreFreeWifi) {
                    data.setConfig(config);
                    data.setHint(config.hint);

                }
                if (!result.contains(data)) {
                    result.add(data);
                }
                // Only free Wi-Fi modes write an action string. For example, an exclusive mode
                // with delay 3 writes "27_3", and other free modes fall through to continue and
                // write nothing.
                if (FreeWifiUtil.isFreeWifi(config.mode, encrypt)) {
                    String value = null;
                    if (!data.getData().isCheckedSupportAuthV2() && FreeWifiUtil.isCooperationV2Wifi(config.mode)) {
                        value = "19_0";
                    } else if (FreeWifiUtil.isExclusiveWiFi(config.mode)) {
                        value = "27_" + config.delay;
                    } else {
                        continue;
                    }
                    SyroVanActionManager.saveString(500096, value);
                }
            }
        }
        return result;
    }

    public final void startWork() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                doWork();
            }
        };

        // Keeps doWork from running directly on the Wi-Fi work looper thread.
        if (Looper.myLooper() != SyroVanContext.getInstance().getWifiWorkLooper()) {
            r.run();
        } else {
            SyroVanContext
                    .getInstance()
                    .getSyroVanBridge()
                    .getThreadPoolManager()
                    .addUrgentTask(r, "startWork");
        }
    }

    /**
     * from is the older configuration and to the newer; nothing happens if either is null.
     */
    public void mergeStats(SettingsConfig from, SettingsConfig to) {
        if (from == null || to == null) {
            return;
        }
        to.columns += from.columns;
        to.rows += from.rows;
    }

    public void notifyCallback(final boolean success, final ArrayList<ApRecognizeItem> results, final int type) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(startTime, success, results, type);
                }
            }
        };

        // Callbacks always run on the Wi-Fi work looper thread, and a null callback is ignored.
        if (Looper.myLooper() == SyroVanContext.getInstance().getWifiWorkLooper()) {
            r.run();
        } else {
            SyroVanContext.getInstance().getWifiWorkHandler().post(r);
        }
    }

    /**
     * onLineRecog receives the type passed to notifyCallback.
     */
    public interface Callback2 {
        void onResult(long startTime, boolean isOk, ArrayList<ApRecognizeItem> results, int onLineRecog);
    }

    public abstract void doWork();
}
