/*
 * Runs periodic active Wi-Fi scans only while three conditions hold together: the screen is on,
 * Wi-Fi is enabled, and start() has set the ALARM bit; each condition is a bit in the shared
 * eventFlags integer. Screen messages arrive through messageReceiver and Wi-Fi switch events
 * through the IWifiSwitchEventCallback methods. Any change that really flips a bit goes to
 * onFlagChanged, which starts or stops the nested ScanScheduler. ScanScheduler is a Handler on the
 * Wi-Fi work looper that posts delayed scan messages, steps through a delay table on SDKs above
 * O_MR1, postpones its own scans when system scans finish, and reports and resets per-round
 * counters.
 */
package com.tencent.qqpimsecure.wificore.scan.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.network.MessageDispatcher;
import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventCallback;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiSwitchEventCallback;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.wifilist.IScanFinishCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.configdao.WifiCoreConfigDao;
import com.tencent.qqpimsecure.wificore.util.PermissionUtil;
import com.tencent.qqpimsecure.wificore.util.SDKUtil;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class WifiScannerHelper implements IWifiSwitchEventCallback {

    /**
     * Both screen messages map onto the SCREEN_ON bit, and onFlagChanged runs only when that bit
     * actually changed, so a repeated screen-on message does not restart scanning.
     */
    public final IMessageService.IInternalMessageReceiver messageReceiver = new IMessageService.IInternalMessageReceiver() {
        @Override
        public void onReceive(int msgId, Intent intent) {
            boolean ret = false;
            int state = 0;
            switch (msgId) {
                //屏幕点亮
                case 1012:
                    state = EventFlag.SCREEN_ON;
                    ret = enableFlag(state);
                    break;
                //屏幕熄灭
                case 1013:
                    state = EventFlag.SCREEN_ON;
                    ret = disableFlag(state);
                    break;
                default:
                    break;
            }
            if (ret) {
                onFlagChanged(state);
            }
        }
    };

    /**
     * Holds the EventFlag bits; scanning runs only when all three bits are set, e.g. 2|4|8 = 14.
     */
    public final AtomicInteger eventFlags = new AtomicInteger(0);

    public final ScanScheduler scanScheduler = new ScanScheduler();

    private WifiScannerHelper() {
    }

    public static WifiScannerHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns true only if the bit was clear before the call. For example, with flags 2 and flag 4
     * it returns true and leaves 6; a second call with 4 returns false.
     */
    private boolean enableFlag(int flag) {
        boolean ret = (eventFlags.get() & flag) == 0;
        eventFlags.set(eventFlags.get() | flag);
        return ret;
    }

    /**
     * Returns true only if the bit was set before the call. For example, with flags 6 and flag 4
     * it returns true and leaves 2.
     */
    private boolean disableFlag(int flag) {
        boolean ret = (eventFlags.get() & flag) != 0;
        eventFlags.set(eventFlags.get() & (~flag));
        return ret;
    }

    private boolean isFlagSet(int flag) {
        return (eventFlags.get() & flag) != 0;
    }

    /**
     * Any change that leaves a condition missing stops scanning, whichever bit changed. The
     * callers pass only these three bits, so once all are set, any change restarts scanning.
     */
    private void onFlagChanged(int flag) {
        if (!allFlagsSet()) {
            scanScheduler.stopActiveScan();
            return;
        }

        if (flag == EventFlag.ALARM
                || flag == EventFlag.SCREEN_ON
                || flag == EventFlag.WIFI_ENABLED) {
            scanScheduler.startActiveScan();
        }
    }

    /**
     * Listeners are registered before the current screen and Wi-Fi state is read. Only the ALARM
     * bit triggers onFlagChanged here, and because enableFlag reports only a real change, a second
     * start() without stop() does not start scanning again.
     */
    public void start() {
        startListening();
        initEventFlags();
        if (enableFlag(EventFlag.ALARM)) {
            onFlagChanged(EventFlag.ALARM);
        }
    }

    /**
     * Clearing every bit, ALARM included, lets the next start() see ALARM as newly set and trigger
     * scanning.
     */
    public void stop() {
        stopListening();
        resetFlags();
    }

    /**
     * Sets the bits to match the current state without calling onFlagChanged; start() decides
     * through the ALARM bit. The combined result is only logged.
     */
    private void initEventFlags() {
        boolean ret = false;
        if (isScreenOn()) {
            ret |= enableFlag(EventFlag.SCREEN_ON);
        } else {
            ret |= disableFlag(EventFlag.SCREEN_ON);
        }
        if (WifiManagerWrapper.isWifiEnabled()) {
            ret |= enableFlag(EventFlag.WIFI_ENABLED);
        } else {
            ret |= disableFlag(EventFlag.WIFI_ENABLED);
        }
        log("WiFiScannerHelper", "initEventType, ret = " + ret);
    }

    /**
     * Falls back to true when PowerManager is unavailable or the query throws, so an unknown
     * screen state does not block scanning.
     */
    private boolean isScreenOn() {
        Context context = SyroVanContext.getInstance().getPiApplicationContext();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return true;
        }
        boolean isScreenOn;
        try {
            isScreenOn = pm.isScreenOn();
        } catch (Exception e) {
            isScreenOn = true;
        }
        return isScreenOn;
    }

    private void startListening() {
        registerCallbacks();
    }

    private void stopListening() {
        unregisterCallbacks();
    }

    /**
     * The same receiver handles both screen messages, and the helper itself is added as a Wi-Fi
     * switch callback so that onEnabled and onDisabled update the WIFI_ENABLED bit.
     */
    private void registerCallbacks() {
        IMessageService pushService = MessageDispatcher.getInstance();
        pushService.regInternalMsg(1012, messageReceiver);
        pushService.regInternalMsg(1013, messageReceiver);

        IWifiEventManager eventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
        eventManager.addWifiSwitchEventCallback(this);
    }

    private void unregisterCallbacks() {
        IMessageService pushService = MessageDispatcher.getInstance();
        pushService.unregInternalMsg(messageReceiver);
    }

    private boolean allFlagsSet() {
        return isFlagSet(EventFlag.SCREEN_ON) && isFlagSet(EventFlag.WIFI_ENABLED)
                && isFlagSet(EventFlag.ALARM);
    }

    /**
     * Flags are cleared before the scheduler stops, so a switch event arriving afterwards finds an
     * incomplete set and cannot restart scanning.
     */
    private void resetFlags() {
        clearFlags();
        scanScheduler.stopActiveScan();
    }

    private void clearFlags() {
        eventFlags.set(0);
    }

    @Override
    public void onEnabling() {

    }

    /**
     * Only the enabled and disabled events flip the bit; the enabling and disabling events are
     * ignored.
     */
    @Override
    public void onEnabled() {
        if (enableFlag(EventFlag.WIFI_ENABLED)) {
            onFlagChanged(EventFlag.WIFI_ENABLED);
        }
    }

    @Override
    public void onDisabling() {

    }

    @Override
    public void onDisabled() {
        // Clearing the bit leaves an incomplete set, so onFlagChanged stops the scheduler.
        if (disableFlag(EventFlag.WIFI_ENABLED)) {
            onFlagChanged(EventFlag.WIFI_ENABLED);
        }
    }

    /**
     * Each value is a distinct single bit, so the three can be combined and tested independently
     * in eventFlags.
     */
    private static final class EventFlag {
        static final int WIFI_ENABLED = 2;
        static final int SCREEN_ON = 4;
        static final int ALARM = 8;
    }

    /**
     * The instance is created when the holder is first accessed, and the JVM's class
     * initialization makes that creation happen once across threads.
     */
    public interface SingletonHolder {
        WifiScannerHelper INSTANCE = new WifiScannerHelper();
    }

    /**
     * Drives the scan loop on the Wi-Fi work looper. Scan messages call startScan and reschedule
     * themselves, scan-finish callbacks swap the pending scan for a lazy one, and a common-check
     * message ends a round that has run for more than two minutes.
     */
    public static class ScanScheduler extends Handler implements IWifiEventCallback, IScanFinishCallback {

        private static final int MSG_TRIGGER_ACTIVE_SCAN = 1;
        private static final int MSG_TRIGGER_ACTIVE_SCAN_LAZY = 2;
        private static final int MSG_COMMON_CHECK = 3;

        //毫秒
        private static final int MINUTE = 60 * 1000;

        //毫秒
        private static final int WEEK_SCAN_LIMIT = 2 * MINUTE;

        /**
         * Number of consecutive lazy step-downs allowed before scheduleScan drops straight to
         * index 1.
         */
        private static final int COUNTER_LIMIT = 2;

        //每2分钟触发一次兜底检查，重置扫描轮次
        private static final int COMMON_CHECK_INTERVAL = 2 * MINUTE;

        /**
         * Delays in milliseconds, indexed by scanCounter within a round on SDKs above O_MR1: 0, 15
         * s, 30 s and 40 s. The last entry, 10 s, is used after a failed scan or when the counter
         * is out of range.
         */
        public static final int[] DELAYS = {
                0,
                5 * 3 * 1000,
                10 * 3 * 1000,
                40 * 1000,
                10 * 1000
        };

        /**
         * Fixed delay between scans, used only on SDKs up to O_MR1.
         */
        public int scanInterval = 5 * 1000;

        /**
         * Uptime at which the current round started; -1 means no round is running.
         */
        public long lastScanStartTime = -1L;

        /**
         * Successful startScan calls in the current round, counted only on SDKs above O_MR1.
         */
        public int scanCounter = 0;

        public int skipCount = 0;

        /**
         * Successful scan-finish callbacks in the current round, reported together with
         * scanCounter.
         */
        public int recvSuccessCounter = 0;

        /**
         * Uptime of the last successful non-lazy schedule; updateSuccessFlag uses it to accept
         * only callbacks that arrive within 3 s.
         */
        public long lastScheduleTime = -1L;

        public final AtomicBoolean registered = new AtomicBoolean(false);

        public int successFlag;

        /**
         * Binding the Handler to the work looper makes handleMessage, and every delayed scan, run
         * on that thread.
         */
        public ScanScheduler() {
            super(SyroVanContext.getInstance().getWifiWorkLooper());
            successFlag = WifiCoreConfigDao.getInstance().getInt("scan_success_and_recv_success", -1);
        }

        /**
         * If registerListeners returns false, the listeners were already registered, so a repeated
         * call while scanning returns before it can post another scan. checkAndReportStats(true)
         * silently resets the counters of an expired round. A pending lazy message means a system
         * scan just finished, so that message is left to run the next scan.
         */
        public void startActiveScan() {
            Context context = SyroVanContext.getInstance().getPiApplicationContext();
            boolean isWifiConnected = WifiManagerWrapper.isWifiConnected(context);
            updateInterval(isWifiConnected);
            if (!this.registerListeners()) {
                return;
            }
            // 统计前一轮扫描的情况
            boolean isReportValid = checkAndReportStats(true);
            if (isReportValid && SDKUtil.getSDKVersion() > Build.VERSION_CODES.O_MR1) {
                this.removeMessages(MSG_COMMON_CHECK);
                this.sendEmptyMessageDelayed(MSG_COMMON_CHECK, COMMON_CHECK_INTERVAL);
            }

            this.removeMessages(MSG_TRIGGER_ACTIVE_SCAN);
            if (!this.hasMessages(MSG_TRIGGER_ACTIVE_SCAN_LAZY)) {
                log("WiFiScannerHelper", "通知主动扫描...");
                this.triggerScan();
            } else {
                log("WiFiScannerHelper", "捡到宝了，收到系统扫描成功事件，扫描计划推迟执行...");
            }
        }

        /**
         * Passing null removes every pending message, including the common check, which ends the
         * loop.
         */
        public void stopActiveScan() {
            log("WiFiScannerHelper", "停止主动扫描...");
            this.unregisterListeners();
            this.removeCallbacksAndMessages(null);
        }

        /**
         * Both scan messages call startScan. On SDKs above O_MR1, a successful scan first checks
         * whether the previous round is absent or over two minutes old; if so, it reports the old
         * round, stamps a new start time and re-arms the common check. The counter is then
         * incremented, so the first scan of a round leaves scanCounter at 1. The next scan is
         * scheduled even when startScan fails.
         */
        @Override
        public void handleMessage(Message msg) {
            boolean ret = false;
            boolean ret1 = false;
            String msg1;
            switch (msg.what) {
                case MSG_TRIGGER_ACTIVE_SCAN:
                case MSG_TRIGGER_ACTIVE_SCAN_LAZY:
                    ret = WifiManagerWrapper.startScan();
                    if ((SDKUtil.getSDKVersion() > Build.VERSION_CODES.O_MR1) && ret) {
                        ret1 = this.checkAndReportStats(false);
                        if (ret1) {
                            this.lastScanStartTime = SystemClock.uptimeMillis();
                            this.removeMessages(MSG_COMMON_CHECK);
                            this.sendEmptyMessageDelayed(MSG_COMMON_CHECK, COMMON_CHECK_INTERVAL);
                            log("WiFiScannerHelper", "重置轮次--触发扫描时机");
                        }
                        this.scanCounter++;
                    }
                    this.scheduleScan(ret, false);
                    msg1 = "执行主动扫描, ret = " + ret + ", ret1 = " + ret1 + ", mScanCounter = " + this.scanCounter;
                    break;
                // If the round has expired, the check reports it, scans at once and re-arms
                // itself. Otherwise it returns without posting another check.
                case MSG_COMMON_CHECK:
                    ret = this.checkAndReportStats(false);
                    if (ret &&
                            SDKUtil.getSDKVersion() > Build.VERSION_CODES.O_MR1) {
                        this.cancelScanMessages();
                        this.triggerScan();
                        this.removeMessages(MSG_COMMON_CHECK);
                        this.sendEmptyMessageDelayed(MSG_COMMON_CHECK, COMMON_CHECK_INTERVAL);
                        msg1 = "重置轮次--兜底消息";
                    } else {
                        return;
                    }
                    break;
                default:
                    return;
            }
            log("WiFiScannerHelper", msg1);
        }

        private void triggerScan() {
            this.sendEmptyMessage(MSG_TRIGGER_ACTIVE_SCAN);
        }

        /**
         * On SDKs above O_MR1, a successful scan with scanCounter from 1 to 4 uses
         * DELAYS[scanCounter]; the modulo leaves the index unchanged in that range. A lazy call
         * made while a lazy message is pending steps index 2 or 3 down by one. For example, with
         * scanCounter 3 and skipCount 0 it uses index 2 (30 s); on the third consecutive step-down
         * skipCount reaches 3 and the delay falls to index 1 (15 s). A non-lazy call resets
         * skipCount.
         */
        private void scheduleScan(boolean scanSuccess, boolean lazy) {
            int delayTime;
            if (SDKUtil.getSDKVersion() > Build.VERSION_CODES.O_MR1) {
                //一轮扫描分多个阶段
                boolean reduceIndex = false;
                if (scanSuccess && this.scanCounter > 0 && this.scanCounter < DELAYS.length) {
                    int index = this.scanCounter % DELAYS.length;
                    if (lazy && this.hasMessages(MSG_TRIGGER_ACTIVE_SCAN_LAZY)) {
                        if (index > 1 && index <= 3) {
                            //收到系统扫描结果时退档，连续退档超过上限则回到第1档
                            ++this.skipCount;
                            if (this.skipCount > COUNTER_LIMIT) {
                                index = 1;
                            } else {
                                index--;
                            }
                            reduceIndex = true;
                        }
                    } else if (!lazy) {
                        this.skipCount = 0;
                    }
                    delayTime = DELAYS[index];
                    if (reduceIndex) {
                        log("WiFiScannerHelper", "addScanWiFiSchedule, 退档，避免太久没有触发主动扫描了， index = " + index + ", delayTime = " + delayTime);
                    }
                } else {
                    delayTime = DELAYS[DELAYS.length - 1];
                }
            } else {
                delayTime = this.scanInterval;
            }

            // Only a successful regular schedule stamps the time that updateSuccessFlag compares
            // against.
            if (scanSuccess && !lazy) {
                this.lastScheduleTime = SystemClock.uptimeMillis();
            }
            int what = !lazy ? MSG_TRIGGER_ACTIVE_SCAN : MSG_TRIGGER_ACTIVE_SCAN_LAZY;

            // Both kinds are cancelled first so that at most one scan message is pending; a lazy
            // message replaces a regular one, and startActiveScan checks for it.
            this.cancelScanMessages();

            this.sendEmptyMessageDelayed(what, delayTime);
        }

        private void cancelScanMessages() {
            this.removeMessages(MSG_TRIGGER_ACTIVE_SCAN);
            this.removeMessages(MSG_TRIGGER_ACTIVE_SCAN_LAZY);
        }

        private void updateInterval(boolean connected) {
            //连接的时候使用长间隔
            if (connected) {
                this.setLongInterval();
            } else {
                this.setDefaultInterval();
            }
        }

        /**
         * Used while connected; it takes effect only on SDKs where scanInterval drives scheduling.
         */
        public void setLongInterval() {
            this.scanInterval = 20 * 1000;
        }

        /**
         * 6 s on M and above, or 6.5 s for devices matched by the brand check; 5 s on older SDKs.
         */
        public void setDefaultInterval() {
            if (SDKUtil.getSDKVersion() >= Build.VERSION_CODES.M) {
                this.scanInterval = isXiaomiDevice() ? 6500 : 6 * 1000;
            } else {
                this.scanInterval = 5 * 1000;
            }
        }

        /**
         * Records a result only for callbacks received with location permission while a regular
         * scan is pending and within 3 s of a successful schedule, which is the window right after
         * this scheduler's own startScan. The stored value moves from -1 to 0 or 1, then to 2 once
         * a later result disagrees; 2 never changes after that. It is saved only when it changes.
         */
        private void updateSuccessFlag(boolean success, boolean fromCallback) {
            Context context = SyroVanContext.getInstance().getPiApplicationContext();
            boolean check = PermissionUtil.hasLocationPermission(context) && fromCallback;
            if (!check) {
                return;
            }
            boolean needSaveToSp = false;
            //-1为未记录，0和1为首次记录的结果，2为前后结果不一致
            if (!this.hasMessages(MSG_TRIGGER_ACTIVE_SCAN) || (this.lastScheduleTime <= 0L) ||
                    (SystemClock.uptimeMillis() - this.lastScheduleTime >= 3000L)) {
                return;
            } else {
                if (this.successFlag == -1) {
                    this.successFlag = success ? 1 : 0;
                    needSaveToSp = true;
                } else {
                    //最近一次和上次结果不一致，需要记录下
                    if (this.successFlag == 0 && success || (this.successFlag == 1 && !success)) {
                        this.successFlag = 2;
                        needSaveToSp = true;
                    }
                }
            }
            if (needSaveToSp) {
                WifiCoreConfigDao.getInstance().putInt("scan_success_and_recv_success", this.successFlag);
                log("WiFiScannerHelper", "updateSuccessFlag, 标记是否主动触发成功并且都会收到扫描成功广播， flag = " + this.successFlag);
            }
        }

        /**
         * Returns true, and resets the counters, when no round has started or the current round is
         * more than WEEK_SCAN_LIMIT (2 minutes) old. With pass false and a round that recorded
         * scans, it first saves "scanCounter#recvSuccessCounter", e.g. "4#3" for four scans and
         * three received results. With pass true the reset is silent.
         */
        private boolean checkAndReportStats(boolean pass) {
            boolean isTimeValid = this.lastScanStartTime > 0L && this.scanCounter > 0;
            boolean timeChecker;
            if (this.lastScanStartTime > 0L
                    && SystemClock.uptimeMillis() - this.lastScanStartTime <= WEEK_SCAN_LIMIT) {
                timeChecker = false;
            } else {
                timeChecker = true;
            }
            if (timeChecker) {
                if (!pass && isTimeValid) {
                    String reportVal = "" + this.scanCounter + "#" + this.recvSuccessCounter;
                    SyroVanActionManager.saveString(502082, reportVal);
                    log("WiFiScannerHelper", "统计成功触发扫描次数，reportVal = " + reportVal);
                }
                this.lastScanStartTime = -1L;
                this.scanCounter = 0;
                this.skipCount = 0;
                this.recvSuccessCounter = 0;
            }
            return timeChecker;
        }

        @Override
        public void onScanFinish(boolean success) {
            this.updateSuccessFlag(success, true);
            if (success) {
                this.recvSuccessCounter++;
                log("WiFiScannerHelper", "remove msg and send a new one in lazy mode, mRecvScanSuccessCounter = " + this.recvSuccessCounter);
                this.scheduleScan(true, true);
            }
        }

        @Override
        public void handleWifiEvent(CurrentSessionItem connectedItem) {
            boolean connected = false;
            if (connectedItem == null) {
                Context context = SyroVanContext.getInstance().getPiApplicationContext();
                connected = WifiManagerWrapper.isWifiConnected(context);
            } else {
                connected = connectedItem.isConnected();
            }
            log("WiFiScannerHelper", connected ? "wifi connected, set long interval" : "wifi disconnected, set default interval");
            updateInterval(connected);
        }

        /**
         * Returns true only on the call that performs the registration, which lets startActiveScan
         * tell a fresh start from a repeated one.
         */
        private boolean registerListeners() {
            if (!this.registered.get()) {
                IWifiListManager listManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
                listManager.addScanFinishCallback(this);

                IWifiEventManager eventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
                eventManager.addWifiEventCallback(this);
                this.registered.set(true);
                return true;
            }
            return false;
        }

        private void unregisterListeners() {
            if (this.registered.get()) {
                IWifiListManager listManager = (IWifiListManager) WifiServiceCenter.getInstance()
                        .getService(1);
                listManager.removeScanFinishCallback(this);

                IWifiEventManager eventManager = (IWifiEventManager) WifiServiceCenter.getInstance()
                        .getService(3);
                eventManager.removeWifiEventCallback(this);
                this.registered.set(false);
            }
        }
    }

    public static void log(String tag, String msg) {
        ColorLg.i(tag, msg);
    }

    public static boolean isXiaomiDevice() {
        return isDeviceBrandIn(new String[]{"xiaomi"});
    }

    /**
     * Matches case-insensitively, in the default locale, when any non-empty entry is a substring
     * of the manufacturer or the brand. For example, "abc" matches manufacturer "abc inc". A null
     * array is treated as empty and gives false.
     */
    public static boolean isDeviceBrandIn(String[] brands) {
        if (brands == null) {
            brands = new String[]{};
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        String brand = Build.BRAND.toLowerCase(Locale.getDefault());
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = "";
        }
        if (TextUtils.isEmpty(brand)) {
            brand = "";
        }
        int length = brands.length;
        for (int i = 0; i < length; i++) {
            String str = brands[i];
            if (!TextUtils.isEmpty(str)) {
                String s = str.toLowerCase(Locale.getDefault());
                if (manufacturer.contains(s) || brand.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
