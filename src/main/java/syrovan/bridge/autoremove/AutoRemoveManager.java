/*
 * Keeps a set of saved Wi-Fi networks, each an SSID plus security type, that are to be forgotten
 * later, and forgets them once a cloud-configured policy allows it. The set lives both in memory
 * and in NetworkRecordDao. Networks join it through queueRemoval, for example when a connection
 * attempt starts. They leave it when an attempt ends without a qualifying success, when the system
 * reports them forgotten, or after a forget succeeds. Removal passes run from the constructor,
 * after a qualifying connection, on internal message 1013 and on a Wi-Fi-enabled broadcast, and
 * they use the plugin thread pool when one exists.
 */
package syrovan.bridge.autoremove;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IThreadPoolService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiDataMonitorCallback;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCMDResult;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCmdDataManager;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCmdWatcher;

import app.wifi.connect.util.WifiApHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registered as a wifi data monitor only so that onWifiConfChange can prune the set; the scan and
 * signal callbacks are left empty.
 */
public class AutoRemoveManager implements IWifiDataMonitorCallback {

    /**
     * The constructor overwrites this initial value with the cloud value converted from minutes to
     * milliseconds; zero or less turns timed removal off.
     */
    public long autoRemoveTimeMs = 10000L;
    /**
     * When true, every queued network except the active one is forgotten on each pass, without
     * waiting for the timer.
     */
    public boolean removeOnDisconnect = false;
    /**
     * Maps the WifiUtil.genWifiHashCode(ssid, security) key to that SSID and security. The
     * accessors below lock on this array, and getToRemoveEntries returns this same instance.
     */
    public final SparseArray<Pair<String, Integer>> toRemoveEntries = new SparseArray<>();

    /**
     * The watcher and receiver fields are initialised before this body runs, so they are non-null
     * when registered. The policy is read first so the closing forceCheck applies it, and
     * forceCheck loads records stored earlier back into memory.
     */
    public AutoRemoveManager() {
        updateAutoRemoveConfTime();
        WifiCloudCmdDataManager.getInstance().regWatcherByKey(1577, cloudCmdWatcher);
        NetworkRecordDao.getInstance();
        registerDataMonitor();
        registerMessageReceiver();
        registerConnectionListener();
        forceCheck();
    }

    /**
     * Created on first call by the holder's class initialisation, which the JVM runs once; that
     * first call runs the whole constructor, so SyroVanContext and the service center must already
     * be set up.
     */
    public static final AutoRemoveManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Forced, so it reloads stored records and proceeds even with an empty in-memory set; the
     * policy gate still applies.
     */
    public void forceCheck() {
        checkAndRemoveConfig(true, false);
    }

    /**
     * Illegal SSIDs are dropped before anything is scheduled. Without a thread pool, the insert
     * and its DAO write run synchronously on the caller's thread.
     */
    public void queueRemoval(final String ssid, final int security) {
        Log.i("to_remove_network", "addToRemoveConfig");
        if (!WifiUtil.isLegalSsid(ssid)) {
            Log.i("to_remove_network", "addToRemoveConfig bad ssid, return.");
            return;
        }
        IThreadPoolService pool = SyroVanContext.getInstance().getPluginContext().getThreadPoolManager();
        if (pool == null) {
            addToRemoveList(ssid, security);
        } else {
            pool.addTask(new Runnable() {
                @Override
                public void run() {
                    addToRemoveList(ssid, security);
                }
            }, "addToRemoveConfig");
        }
    }

    /**
     * A key already present is only logged, so the DAO is not written again for it. The action is
     * recorded only when the DAO write succeeds, and the in-memory entry stays even if that write
     * fails.
     */
    public void addToRemoveList(String ssid, int security) {
        int key = WifiUtil.genWifiHashCode(ssid, security);
        Log.i("to_remove_network", "ssid:" + ssid + " security:" + security + " key:" + key);
        if (getEntry(key) == null) {
            putEntry(key, ssid, security);
            Log.i("to_remove_network", "add mToRemoveWifiConfList.");
            if (NetworkRecordDao.getInstance().addItem(ssid, security)) {
                Log.i("to_remove_network", "NetworkInfoRecordDao add item success.");
                SyroVanActionManager.saveAction(266578);
            } else {
                Log.i("to_remove_network", "NetworkInfoRecordDao add item fail.");
            }
        } else {
            Log.i("to_remove_network", "addToRemoveConfig already in mToRemoveWifiConfList.");
        }
    }

    /**
     * Drops only the in-memory entry; callers that also want the stored record gone call
     * NetworkRecordDao.removeItem themselves.
     */
    public void removeFromList(String ssid, int security) {
        int key = WifiUtil.genWifiHashCode(ssid, security);
        removeEntry(key);
    }

    public void putEntry(int key, String ssid, int security) {
        synchronized (toRemoveEntries) {
            toRemoveEntries.put(key, new Pair<>(ssid, security));
        }
    }

    public Pair<String, Integer> getEntry(int key) {
        synchronized (toRemoveEntries) {
            return toRemoveEntries.get(key, null);
        }
    }

    public void removeEntry(int key) {
        synchronized (toRemoveEntries) {
            toRemoveEntries.delete(key);
        }
    }

    public int getEntryCount() {
        synchronized (toRemoveEntries) {
            return toRemoveEntries.size();
        }
    }

    /**
     * force lets an empty in-memory set proceed and also makes removeWifiConfigs reload stored
     * records. bypassCheck skips the policy gate and is used after a successful connection.
     */
    public void checkAndRemoveConfig(boolean force, boolean bypassCheck) {
        Log.i("to_remove_network", "checkAndRemoveConfig.");
        // Passes when either policy is active. Example: with removeOnDisconnect false and
        // autoRemoveTimeMs 0, both checks are false and nothing runs unless bypassCheck is set.
        if (!bypassCheck && !needsAutoRemove() && !isRemoveOnDisconnect()) {
            Log.i("to_remove_network", "checkAndRemoveConfig needAutoRemoveConf == false return.");
            return;
        }
        if (getEntryCount() <= 0 && !force) {
            Log.i("to_remove_network", "mToRemoveWifiConfList is empty.");
            return;
        }
        IThreadPoolService pool = SyroVanContext.getInstance().getPluginContext().getThreadPoolManager();
        if (pool == null) {
            removeWifiConfigs(force);
        } else {
            pool.addTask(new Runnable() {
                @Override
                public void run() {
                    removeWifiConfigs(force);
                }
            }, "checkAndRemoveConfig");
        }
    }

    /**
     * Returns the live shared array, not a copy. With fromStorage true, each stored record that
     * has a legal SSID and an absent key is added through addToRemoveList, which writes it to the
     * DAO again. The nested getEntry takes the same monitor, which a Java thread may reacquire.
     */
    public SparseArray<Pair<String, Integer>> getToRemoveEntries(boolean fromStorage) {
        if (!fromStorage) return toRemoveEntries;
        List<Pair<String, Integer>> records = NetworkRecordDao.getInstance().getAllItems();
        if (records == null || records.isEmpty()) {
            return toRemoveEntries;
        }
        synchronized (toRemoveEntries) {
            Iterator<Pair<String, Integer>> iterator = records.iterator();
            while (iterator.hasNext()) {
                Pair<String, Integer> item = iterator.next();
                if (item == null || !WifiUtil.isLegalSsid(item.first)) continue;
                int key = WifiUtil.genWifiHashCode(item.first, item.second);
                Pair<String, Integer> existing = getEntry(key);
                if (existing == null) {
                    addToRemoveList(item.first, item.second);
                }
            }
        }
        return toRemoveEntries;
    }

    /**
     * One pass: collects the entries, forgets those that are due, then updates memory and storage
     * for the ones that were forgotten.
     */
    public final void removeWifiConfigs(boolean fromStorage) {
        SparseArray<Pair<String, Integer>> entries = getToRemoveEntries(fromStorage);
        if (entries == null || entries.size() <= 0) {
            Log.i("to_remove_network", "doRemoveWiFiConfiguration: empty config list...");
            return;
        }
        AccessPoint currentAp = ((IWifiEventManager) WifiServiceCenter.getInstance().getService(3)).getActiveWifiAp();
        // -1122 only fills the int when no AP is active; the key check below also requires a
        // non-null currentAp, so this value is not compared.
        int currentApId = currentAp == null ? -1122 : currentAp.wifiId();
        ArrayList<Pair<String, Integer>> removed = new ArrayList<>();
        synchronized (entries) {
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                int key = entries.keyAt(i);
                Pair<String, Integer> entry = entries.valueAt(i);
                if (entry == null) continue;
                // A key equal to the active AP's wifiId keeps that network for this pass, however
                // long it has been queued.
                if (currentAp != null && currentApId == key) {
                    Log.i("to_remove_network", "isCurrentWifi, key:" + key + ", ssid = " + entry.first);
                    continue;
                }
                boolean shouldForget = isRemoveOnDisconnect();
                if (shouldForget) {
                    Log.i("to_remove_network", "shouldForgotItNow: true 1");
                } else if (needsAutoRemove()) {
                    long addTime = NetworkRecordDao.getInstance().getAddTime(entry.first, entry.second);
                    shouldForget = addTime > 0 && System.currentTimeMillis() - addTime >= autoRemoveTimeMs;
                    if (shouldForget) {
                        Log.i("to_remove_network", "shouldForgotItNow: true 2");
                    }
                }
                if (shouldForget) {
                    // A failed forget leaves the entry in memory and storage, so the next pass
                    // tries it again.
                    boolean success = WifiConfigurationManager.getInstance().forgotWifi(entry.first, entry.second);
                    if (success) {
                        removed.add(entry);
                        SyroVanActionManager.saveAction(266579);
                        Log.i("to_remove_network", "do forgotWifi key:" + key + " ssid:" + entry.first + " security:" + entry.second);
                    } else {
                        Log.i("to_remove_network", "do forgotWifi key:" + key + " ssid:" + entry.first + " security:" + entry.second + " fails.");
                    }
                }
            }
        }
        List<WifiConfiguration> configs = WifiConfigurationManager.getInstance().getCurrentConfigList();
        // Without a config list, every forgotten entry is dropped from both memory and storage.
        if (configs == null) {
            for (Pair<String, Integer> p : removed) {
                removeFromList(p.first, p.second);
                NetworkRecordDao.getInstance().removeItem(p.first, p.second);
            }
            return;
        }
        // With a list, forgotten entries leave memory, but a stored record is deleted only when
        // findMatchingConfig finds no saved configuration with that SSID and security.
        for (WifiConfiguration config : configs) {
            if (config == null) continue;
            for (Pair<String, Integer> p : removed) {
                removeFromList(p.first, p.second);
                WifiConfiguration match = findMatchingConfig(p.first, p.second, configs);
                if (match == null) {
                    NetworkRecordDao.getInstance().removeItem(p.first, p.second);
                }
            }
        }
    }

    /**
     * Timed removal applies only when the disconnect policy is off and the delay is positive, so
     * the disconnect policy takes precedence.
     */
    public boolean needsAutoRemove() {
        return !removeOnDisconnect && autoRemoveTimeMs > 0;
    }

    public boolean isRemoveOnDisconnect() {
        return removeOnDisconnect;
    }

    /**
     * Slot 0 is a delay in minutes and slot 1 an int flag read through convInt2Bool. Example: 30
     * gives 30 × 60 × 1000 = 1,800,000 ms. The cast to long before multiplying keeps large minute
     * values from overflowing int.
     */
    public void updateAutoRemoveConfTime() {
        Log.i("to_remove_network", "start updateAutoRemoveConfTime");
        WifiCloudCMDResult result = WifiCloudCmdDataManager.getInstance().getCommandConchArgsForKey(1577);
        autoRemoveTimeMs = (long) result.readInt(0, 30) * 60L * 1000L;
        Log.i("to_remove_network", "updateAutoRemoveConfTime:" + autoRemoveTimeMs);
        removeOnDisconnect = WifiUtil.convInt2Bool(result.readInt(1, 0));
        Log.i("to_remove_network", "mNeedRemoveDisconnect:" + removeOnDisconnect);
    }

    @Override
    public void onWifiConfChange(List<AccessPoint> removedConfigs, List<AccessPoint> forgottenConfigs) {
        if (forgottenConfigs != null && forgottenConfigs.size() > 0) {
            Log.i("to_remove_network", "onWifiConfChange have forgotWifiConfList.");
            Iterator<AccessPoint> iterator = forgottenConfigs.iterator();
            while (iterator.hasNext()) {
                AccessPoint ap = iterator.next();
                removeFromList(ap.getSsid(), ap.getSecurity());
                NetworkRecordDao.getInstance().removeItem(ap.getSsid(), ap.getSecurity());
            }
        }
    }

    @Override
    public void onNewWifi(List<AccessPoint> list) {
    }

    @Override
    public void onWifiGone(List<AccessPoint> list) {
    }

    @Override
    public void onWifiSignalChange(List<AccessPoint> list) {
    }

    @Override
    public void handleScanResults(List<ScanResult> list) {
    }

    /**
     * Adds this object as a callback so onWifiConfChange receives configuration changes.
     */
    public void registerDataMonitor() {
        WifiApHelper.getInstance().addCallback(this);
    }

    /**
     * Both message types go to messageReceiver, which tells them apart by msgType.
     */
    public void registerMessageReceiver() {
        IMessageService msgService = SyroVanContext.getInstance().getPluginContext().getMessageService();
        msgService.regInternalMsg(1034, messageReceiver);
        msgService.regInternalMsg(1013, messageReceiver);
    }

    public void registerConnectionListener() {
        IWifiConnectionManager connMgr = (IWifiConnectionManager)
                WifiServiceCenter.getInstance().getService(4);
        connMgr.addWifiConnectionListener(new IWifiConnectionListener() {
            @Override
            public void onStart(AccessPoint ap) {
            }

            @Override
            public void onConnectingWifi(AccessPoint ap, int status) {
                if (ap == null) return;
                Pair<String, Integer> existing = getEntry(ap.wifiId());
                if (existing != null) return;
                queueRemoval(ap.getSsid(), ap.getSecurity());
            }

            @Override
            public void onConnectWifiResult(AccessPoint ap, ConnectResult result) {
            }

            @Override
            public void onFinish(AccessPoint ap, ConnectResult result) {
                boolean success = result.mState == ConnectResult.FinalState.SUCCESS
                        && ap != null
                        && !ap.getWifiCloudInfo().isFreeWifi()
                        && ap.getSecurity() != -1
                        && ap.getSecurity() != 0;

                if (!success) {
                    removeFromList(ap.getSsid(), ap.getSecurity());
                    NetworkRecordDao.getInstance().removeItem(ap.getSsid(), ap.getSecurity());
                } else {
                    checkAndRemoveConfig(false, true);
                }
            }
        });
    }

    /**
     * Re-reads both policy values whenever command 1577 changes; the key argument is not
     * inspected.
     */
    public final WifiCloudCmdWatcher cloudCmdWatcher = new WifiCloudCmdWatcher() {
        @Override
        public void update(int key) {
            Log.i("to_remove_network", "AUTO_REMOVE_CONF_TIME update");
            updateAutoRemoveConfTime();
        }
    };

    /**
     * Null intents are ignored. 1013 starts a non-forced pass, and 1034 starts a forced pass only
     * for WIFI_STATE_CHANGED with wifi_state 3, which is WifiManager.WIFI_STATE_ENABLED.
     */
    public IMessageService.IInternalMessageReceiver messageReceiver = new IMessageService.IInternalMessageReceiver() {
        @Override
        public void onReceive(int msgType, Intent intent) {
            if (intent == null) return;
            switch (msgType) {
                case 1013:
                    checkAndRemoveConfig(false, false);
                    break;
                case 1034:
                    String action = intent.getAction();
                    if (TextUtils.isEmpty(action)) break;
                    if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)
                            && intent.getIntExtra("wifi_state", -1) == 3) {
                        checkAndRemoveConfig(true, false);
                    }
                    break;
            }
        }
    };

    /**
     * WifiConfiguration.SSID holds ordinary names in double quotes, so they are stripped before
     * the exact comparison. Returns the first config matching both SSID and security, or null if
     * none matches or the list is null.
     */
    public static WifiConfiguration findMatchingConfig(String ssid, int security, List<WifiConfiguration> configs) {
        if (configs == null) return null;
        for (WifiConfiguration c : configs) {
            int quoted = com.tencent.qqpimsecure.wificore.common.WifiUtil.removeDoubleQuotes(c.SSID).compareTo(ssid);
            if (quoted != 0) continue;
            if (com.tencent.qqpimsecure.wificore.common.WifiUtil.getSecurity(c) == security) {
                return c;
            }
        }
        return null;
    }

    /**
     * Interface fields are implicitly static and final, so this works as a holder class for the
     * lazily created singleton.
     */
    public interface InstanceHolder {
        AutoRemoveManager instance = new AutoRemoveManager();
    }
}
