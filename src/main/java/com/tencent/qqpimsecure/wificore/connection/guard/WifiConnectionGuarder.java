/*
 * Watches one Wi-Fi network, identified by ssid plus security, while a ConnectorCallback connects
 * to it, and turns raw Wi-Fi events into timed verdicts such as wrong password, cancel, retry or
 * strategy switch. Supplicant, network, connectivity, scan-list and Wi-Fi on/off events update a
 * shared bit set in stateFlags and post messages to mainHandler, which runs on the Wi-Fi work
 * looper and calls back into the connection. A separate daemon thread runs loopCheckWifiState
 * every 3 seconds to track whether the access point is still visible. The constructor registers
 * the listeners, reset() must set FLAG_BOUND before mainHandler or the raw event handlers act,
 * resetFlags() starts the daemon loop, and destroy() unbinds and stops both.
 */
package com.tencent.qqpimsecure.wificore.connection.guard;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.connect.manager.ConnectAppBean;
import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiRawEventCallback;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IScanFinishCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiDataMonitorCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.WeakReferenceHandler;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.network.MessageDispatcher;
import com.tencent.qqpimsecure.wificore.network.NetworkStateUtil;
import com.tencent.qqpimsecure.wificore.util.SDKUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stays registered as raw event, scan-finish and list-data listener from construction until
 * destroy(); each instance follows a single ssid/security pair.
 */
public class WifiConnectionGuarder implements IWifiRawEventCallback, IScanFinishCallback, IWifiDataMonitorCallback
{
    /**
     * Holds the wall-clock time (System.currentTimeMillis) stored when a WIFI_STATE_DISABLED
     * broadcast arrives; isWifiAutoReboot measures the off-to-on gap from it, and -1 means Wi-Fi
     * has not been seen turning off.
     */
    public long lastWifiEnableTime = -1;

    /**
     * Counts daemon checks; it is incremented first in loopCheckWifiState and is not cleared by
     * reset or resetFlags.
     */
    public int loopCount = 0;

    /**
     * Holds the uptime (SystemClock.uptimeMillis) of the last successful scan; while it is -1,
     * loopCheckWifiState computes a timeCost of -1, which suppresses rescans.
     */
    public long lastScanFinishTime = -1;

    /**
     * Bit set of the FLAG_* constants; testFlag reads it and updateFlag2 sets or clears one bit,
     * and the boolean returned by updateFlag2 serves throughout as a first-to-set guard so each
     * follow-up action runs once.
     */
    public AtomicInteger stateFlags = new AtomicInteger(0);

    public String ssid = null;

    public int security = -1;

    public ConnectorCallback connection = null;

    private static final long TIMEOUT_INTERVAL = 3000;

    private static final long DELY_CHECK_WIFI_STATE = 2000;

    private static final long DELY_JUST_CHECK_WIFI_DISABLED = 6000;

    /**
     * Visibility recorded by the previous daemon check; it stays NONE until the first check and is
     * compared with each new result to count stable and unstable rounds.
     */
    public WifiConnectionGuarder.WifiExistState apState = WifiConnectionGuarder.WifiExistState.NONE;

    /**
     * Consecutive daemon checks that saw the same visibility; it drops back to 0 whenever
     * visibility flips.
     */
    public int sameStateCount = 0;

    /**
     * Number of visibility flips; resetFlags leaves it as it is, so flips accumulate across
     * attempts.
     */
    public int unstableCount = 0;

    /**
     * Handler on the private daemon thread created in initHandlerThread; it only acts on
     * MSG_DAEMON_CHECK.
     */
    public WeakReferenceHandler<WifiConnectionGuarder> daemonHandler = null;

    public Looper looper = null;

    /**
     * True while the cached list manager entry is used; loopCheckWifiState clears it after
     * deciding to scan so isWifiExist reads raw scan results, and onScanFinish(true) sets it
     * again.
     */
    public boolean canScan = true;

    public enum WifiExistState
    {
        NONE, EXIST, GONE;

        private WifiExistState()
        {
        }
    }

    /**
     * Set when a handshake supplicant state is seen for this network; the ENABLED broadcast path,
     * invalid-state handling and isInterruptedByOuterConnection all require it.
     */
    private static final int FLAG_CONNECTION_HANDSHAKE = 1;

    /**
     * Set once on a DISCONNECTED event for this network; cleared by resetFlags or reset.
     */
    private static final int FLAG_CONNECTION_DISCONNECTED = 2;

    /**
     * wifiStateReceiver and reset() keep FLAG_WIFI_DISABLED and FLAG_WIFI_ENABLED exclusive,
     * clearing one whenever the other is set.
     */
    private static final int FLAG_WIFI_DISABLED = 16;

    private static final int FLAG_WIFI_ENABLED = 32;

    private static final int FLAG_MARK_AS_WRONG_PWD = 8;

    /**
     * Set by reset() and cleared by destroy(); mainHandler and the three raw event handlers ignore
     * everything while it is clear.
     */
    private static final int FLAG_BOUND = 64;

    /**
     * Set when Wi-Fi comes back on less than TIMEOUT_INTERVAL after going off; a later ambiguous
     * DISCONNECTED is then taken as a wrong password.
     */
    private static final int FLAG_AUTO_REBOOT = 128;

    /**
     * Set when the supplicant moves past ASSOCIATING for this network, or when connectivity
     * reports Wi-Fi connected or connecting; together with BOUND and HANDSHAKE it makes
     * isInterruptedByOuterConnection true.
     */
    private static final int FLAG_OUTER_CONNECTING = 256;

    /**
     * Guards cancelConnection so that only one MSG_CANCEL_CONNECTION is posted until resetFlags or
     * reset clears it.
     */
    private static final int FLAG_PENDING_CANCEL = 512;

    /**
     * Set on the first wrong-password verdict; the result of updateFlag2 on this bit decides
     * whether sendWrongPwdMsg runs.
     */
    private static final int FLAG_WRONG_PWD = 4;

    /**
     * MSG_CHECK_WIFI_STATE and MSG_CREATE_NEW_CONNECTION both end in
     * connection.checkWifiState(arg1); the first carries arg1 1 or 2 from updateSupplicantState
     * and the second carries 3 from sendSwitchStrategyMsg.
     */
    private static final int MSG_CHECK_WIFI_STATE = 272;

    /**
     * Posted 4000 ms after Wi-Fi turns off; when handled, it cancels the connection if Wi-Fi is
     * still off.
     */
    private static final int MSG_SWITCH_CONNECTION = 273;

    private static final int MSG_DAEMON_CHECK = 274;

    private static final int MSG_CANCEL_CONNECTION = 275;

    private static final int MSG_CREATE_NEW_CONNECTION = 280;

    /**
     * Delivered 400 ms after sendWrongPwdMsg, carrying its type in arg1.
     */
    private static final int MSG_MARK_AS_WRONG_PWD = 276;

    private static final int MSG_SERVER_MARK_AS_WRONG_PWD = 277;

    private static final int MSG_WIFI_OBTAINING_IPADDR = 279;

    /**
     * The authentication and IP timeouts are scheduled at an absolute uptime and are always
     * removed together by removeTimeoutMessages.
     */
    private static final int MSG_WIFI_AUTHENTICATING = 278;

    /**
     * Counts visibility flips alongside unstableCount; any value above 0 makes needsStateRecheck
     * true, which blocks both timeouts until resetFlags zeroes it.
     */
    public int retryCount = 0;

    /**
     * An unstableCount above 2 cancels the connection; exactly 2 cancels unless this is the last
     * Wi-Fi candidate.
     */
    private static final int THRESHOLD_CHECK_CONN_STABITY = 2;

    /**
     * After 5 consecutive EXIST checks a rescan may be requested.
     */
    private static final int THRESHOLD_EXIST_SCAN_WIFI = 5;

    /**
     * After 2 consecutive GONE checks a rescan may be requested; at THRESHOLD_WIFI_GONE (4) the
     * connection is cancelled instead.
     */
    private static final int THRESHOLD_GONE_SCAN_WIFI = 2;

    private static final int THRESHOLD_WIFI_GONE = 4;

    /**
     * Grows on each daemon check that is neither interrupted by an outer connection nor already
     * cancelling; from 2 on, isWifiInScanList reports the AP only while interrupted, and above 2
     * the check cancels unless this is the last candidate.
     */
    public int switchCount = 0;

    /**
     * Minimum gap in ms between the last finished scan and a new scan request.
     */
    private static final int SCAN_WIFI_INTERVAL = 5000;

    /**
     * Runs on the shared Wi-Fi work looper and receives the guarder, which may be null;
     * handleGuardMessage drops every message unless FLAG_BOUND is set and a connection exists, so
     * messages still queued after destroy() do nothing.
     */
    public final WeakReferenceHandler<WifiConnectionGuarder> mainHandler = new WeakReferenceHandler<WifiConnectionGuarder>(
            this, SyroVanContext.getInstance().getWifiWorkLooper())
    {

        public void handleGuardMessage(WifiConnectionGuarder guarder, Message msg)
        {
            if (guarder == null || msg == null)
            {
                return;
            }
            else if (!hasFlagOf(guarder, 64))
            {
                return;
            }

            if (guarder.getConnection() == null)
            {
                return;
            }

            switch (msg.what)
            {
            case MSG_SWITCH_CONNECTION:
                // The 4000 ms delay lets a quick off-on cycle pass: the ENABLED branch removes
                // this message, and the flag is checked again here in case the message was
                // delivered anyway.
                if (hasFlagOf(guarder, 16))
                {
                    guarder.getConnection().cancel(ConnectResult.CancelReason.CANCEL_BY_CLOSE_WIFI_SWITCH);
                }
                break;
            case MSG_CANCEL_CONNECTION:
                // A cancel posted before Wi-Fi went off is dropped here; MSG_SWITCH_CONNECTION
                // covers that case with its own reason.
                if (hasFlagOf(guarder, 16))
                {
                    ColorLg.i("WiFiConnectionGuarder", "MSG_CANCEL_CONNECTION, wifi is disabled, drop it, object = " + guarder.hashCode());
                    return;
                }
                else
                {
                    guarder.getConnection().cancel((ConnectResult.CancelReason) msg.obj);
                    return;
                }
            case MSG_CHECK_WIFI_STATE:
            case MSG_CREATE_NEW_CONNECTION:
                guarder.getConnection().checkWifiState(msg.arg1);
                break;
            case MSG_MARK_AS_WRONG_PWD:
                guarder.getConnection().markAsWrongPassword(msg.arg1);
                break;
            case MSG_SERVER_MARK_AS_WRONG_PWD:
                guarder.getConnection().onWrongPasswordDetected();
                break;
            case MSG_WIFI_AUTHENTICATING:
                ColorLg.e("WiFiConnectionGuarder", "收到密码验证超时 MSG_WIFI_AUTHENTICATING");
                guarder.getConnection().onAuthenticateTimeout();
                break;
            case MSG_WIFI_OBTAINING_IPADDR:
                ColorLg.e("WiFiConnectionGuarder", "分配IP超时 MSG_WIFI_OBTAINING_IPADDR");
                guarder.getConnection().onObtainIpTimeout();
                break;
            }
        }

        @Override
        public void handleMessage(WifiConnectionGuarder guarder, Message msg)
        {
            handleGuardMessage(guarder, msg);
        }

    };

    /**
     * Acts only on WIFI_STATE_CHANGED broadcasts; every other action is ignored.
     */
    public IMessageService.IInternalMessageReceiver wifiStateReceiver = new IMessageService.IInternalMessageReceiver()
    {
        @Override
        public void onReceive(int eventType, Intent intent)
        {
            if (intent == null)
            {
                return;
            }

            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
            {
                return;
            }

            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action))
            {
                int wifiState = intent.getIntExtra("wifi_state", -1);

                ColorLg.i("WiFiConnectionGuarder", "mWifiStateReceiver:WIFI_STATE_CHANGED_ACTION,  s = " + wifiState + ", object = "
                        + WifiConnectionGuarder.this.hashCode());

                // With the radio off, pending timeouts are dropped and the current wall-clock time
                // is stored so the ENABLED branch can spot a quick restart; the switch message is
                // scheduled only when the disabled bit was newly set, so repeated DISABLED
                // broadcasts do not push it back.
                if (wifiState == WifiManager.WIFI_STATE_DISABLED)
                {
                    removeTimeoutMessages();
                    setLastEnableTime(WifiConnectionGuarder.this, System.currentTimeMillis());
                    updateFlagOf(WifiConnectionGuarder.this, WifiConnectionGuarder.FLAG_WIFI_ENABLED, true);
                    if (updateFlagOf(WifiConnectionGuarder.this, WifiConnectionGuarder.FLAG_WIFI_DISABLED, false))
                    {
                        getMainHandler(WifiConnectionGuarder.this).removeMessages(MSG_SWITCH_CONNECTION);
                        getMainHandler(WifiConnectionGuarder.this).sendEmptyMessageDelayed(MSG_SWITCH_CONNECTION, 4000);
                    }
                }
                else if (wifiState == WifiManager.WIFI_STATE_ENABLED)
                {
                    // An ENABLED broadcast without a recorded DISABLED, for example the first one
                    // after reset() saw Wi-Fi on, is ignored.
                    if (!hasFlagOf(WifiConnectionGuarder.this, WifiConnectionGuarder.FLAG_WIFI_DISABLED))
                    {
                        return;
                    }
                    updateFlagOf(WifiConnectionGuarder.this, WifiConnectionGuarder.FLAG_WIFI_DISABLED, true);
                    if (updateFlagOf(WifiConnectionGuarder.this, WifiConnectionGuarder.FLAG_WIFI_ENABLED, false))
                    {
                        getMainHandler(WifiConnectionGuarder.this).removeMessages(MSG_SWITCH_CONNECTION);
                    }

                    // The remaining steps apply only to a bound guarder whose network has reached
                    // a handshake and has not been marked as wrong password.
                    if (!hasFlagOf(WifiConnectionGuarder.this, 64))
                    {
                        return;
                    }
                    else if (!hasFlagOf(WifiConnectionGuarder.this, FLAG_CONNECTION_HANDSHAKE))
                    {
                        return;
                    }
                    else if (hasFlagOf(WifiConnectionGuarder.this, FLAG_MARK_AS_WRONG_PWD))
                    {
                        return;
                    }

                    // Example: disabled at wall time 1000 and enabled at 3500 gives a 2500 ms gap,
                    // under TIMEOUT_INTERVAL, so FLAG_AUTO_REBOOT is set for updateSupplicantState
                    // to use later.
                    if (isWifiAutoRebootOf(WifiConnectionGuarder.this, System.currentTimeMillis()))
                    {
                        updateFlagOf(WifiConnectionGuarder.this, FLAG_AUTO_REBOOT, false);
                    }

                    // A pending check means a DISCONNECTED is still being evaluated; a Wi-Fi
                    // restart in that window counts as a wrong password, and the check is replaced
                    // by a type 1 wrong-password message.
                    if (getMainHandler(WifiConnectionGuarder.this).hasMessages(MSG_CHECK_WIFI_STATE))
                    {
                        if (updateFlagOf(WifiConnectionGuarder.this, FLAG_WRONG_PWD, false))
                        {
                            ColorLg.i(
                                    "WiFiConnectionGuarder",
                                    "mWifiStateReceiver:updateFlag(FLAG_WRONG_PWD) successfully, object = " + WifiConnectionGuarder.this.hashCode());
                            getMainHandler(WifiConnectionGuarder.this).removeMessages(MSG_CHECK_WIFI_STATE);
                            sendWrongPwdMsgOf(WifiConnectionGuarder.this, 1);
                        }
                        else
                        {
                            ColorLg.i("WiFiConnectionGuarder", "mWifiStateReceiver:updateFlag(FLAG_WRONG_PWD) failed, object = "
                                    + WifiConnectionGuarder.this.hashCode());
                        }
                    }
                    else
                    {
                        ColorLg.i("WiFiConnectionGuarder", "mWifiStateReceiver:no 'MSG_CHECK_WIFI_STATE', drop it, object = "
                                + WifiConnectionGuarder.this.hashCode());
                    }
                }
            }
        }
    };

    /**
     * Creates the daemon thread and registers all listeners, but stateFlags starts at 0, so the
     * raw event handlers and mainHandler ignore events until reset() sets FLAG_BOUND, and no
     * daemon check runs until resetFlags().
     */
    public WifiConnectionGuarder(String ssid, int security, ConnectorCallback callback)
    {
        this.ssid = ssid;
        this.security = security;
        this.connection = callback;
        initHandlerThread();
        registerCallbacks();
    }

    public ConnectorCallback getConnection()
    {
        return connection;
    }

    /**
     * Posts the cancel through mainHandler instead of calling the connection directly, so it runs
     * on the Wi-Fi work looper under that handler's bound and Wi-Fi-disabled checks;
     * FLAG_PENDING_CANCEL turns later calls into no-ops.
     */
    private void cancelConnection(ConnectResult.CancelReason cr)
    {
        if (updateFlag2(FLAG_PENDING_CANCEL, false))
        {
            Message msg = mainHandler.obtainMessage(MSG_CANCEL_CONNECTION);
            msg.obj = cr;
            mainHandler.sendMessage(msg);
        }
    }

    private boolean testFlag(int flag)
    {
        return (this.stateFlags.get() & flag) != 0 ? true : false;
    }

    /**
     * Clears (remove == true) or sets the flag; returns whether the flag state actually changed.
     */
    private boolean updateFlag2(int flag, boolean remove)
    {
        // Example: with flags 0b0101, updateFlag2(4, false) returns false and leaves 0b0101, while
        // updateFlag2(2, false) returns true and gives 0b0111.
        boolean bFlagExisted = false;

        if (remove)
        {
            bFlagExisted = (stateFlags.get() & flag) != 0 ? true : false;
            stateFlags.set(stateFlags.get() & ~flag);
        }
        else
        {
            bFlagExisted = (stateFlags.get() & flag) != 0 ? false : true;
            stateFlags.set(stateFlags.get() | flag);
        }
        return bFlagExisted;
    }

    /**
     * Compares wall-clock time with lastWifiEnableTime; while that is still -1 the difference is
     * the whole current time, so the result is false until Wi-Fi has been seen going off.
     */
    private boolean isWifiAutoReboot(long now)
    {
        long timeCost = now - lastWifiEnableTime;
        ColorLg.i("WiFiConnectionGuarder", "isWiFiAutoReboot, cost time = " + timeCost + ", object = " + hashCode());

        if (timeCost < TIMEOUT_INTERVAL)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * A supplicant state belongs to this connection only when it resolves to DISCONNECTED and
     * either the connection reports a WifiInfo or an outer connection has taken over; a null
     * connection counts as having no WifiInfo.
     */
    private boolean isCurrentWifiEvent(SupplicantState state)
    {
        WifiInfo wi = getConnection() != null ? getConnection().getWifiInfo() : null;
        NetworkInfo.DetailedState ds = NetworkStateUtil.resolveDetailedStateFromSupplicant(state, wi);

        if (wi == null && !isInterruptedByOuterConnection())
        {
            return false;
        }
        else if (ds == NetworkInfo.DetailedState.DISCONNECTED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * These static bridges serve the anonymous handler and receiver; each forwards to the private
     * member on the given instance and throws NullPointerException if the instance is null.
     */
    public static boolean hasFlagOf(WifiConnectionGuarder guarder, int flag)
    {
        return guarder.testFlag(flag);
    }

    public static boolean updateFlagOf(WifiConnectionGuarder guarder, int flag, boolean remove)
    {
        return guarder.updateFlag2(flag, remove);
    }

    public static void runLoopCheck(WifiConnectionGuarder instance)
    {
        instance.loopCheckWifiState();
    }

    public static void sendWrongPwdMsgOf(WifiConnectionGuarder instance, int type)
    {
        instance.sendWrongPwdMsg(type);
    }

    public static boolean isWifiAutoRebootOf(WifiConnectionGuarder instance, long now)
    {
        return instance.isWifiAutoReboot(now);
    }

    public static WeakReferenceHandler<WifiConnectionGuarder> getMainHandler(WifiConnectionGuarder instance)
    {
        return instance.mainHandler;
    }

    /**
     * Returns the value just stored, as the assignment expression yields it.
     */
    public static long setLastEnableTime(WifiConnectionGuarder instance, long val)
    {
        return instance.lastWifiEnableTime = val;
    }

    /**
     * Tells the connection at once, then keeps a single MSG_MARK_AS_WRONG_PWD pending: any earlier
     * one is removed and a new one fires 400 ms later, so back-to-back verdicts collapse into one
     * markAsWrongPassword call that carries the latest type.
     */
    private void sendWrongPwdMsg(int type)
    {
        if (getConnection() != null)
        {
            getConnection().onWrongPasswordDetected();
        }
        mainHandler.removeMessages(MSG_MARK_AS_WRONG_PWD);
        Message fake = mainHandler.obtainMessage();
        fake.what = MSG_MARK_AS_WRONG_PWD;
        fake.arg1 = type;

        long now = SystemClock.uptimeMillis();
        long timeout = 400;
        long tick = now + timeout;
        mainHandler.sendMessageAtTime(fake, tick);

        ColorLg.i("WiFiConnectionGuarder", "sendWrongPwdMsg, now = " + now + " next = " + tick + " object = " + hashCode());
    }

    /**
     * Each guarder gets its own HandlerThread from the plugin thread pool; start() must come
     * before getLooper(), which waits for the started thread to prepare its looper, and the looper
     * is kept so quitThread can stop it.
     */
    private void initHandlerThread()
    {
        HandlerThread thread = SyroVanContext.getInstance().getPluginContext().getThreadPoolManager()
                .newFreeHandlerThread("WiFiConnectionDeamonThread", -4);
        thread.start();
        looper = thread.getLooper();
        daemonHandler = new WeakReferenceHandler<WifiConnectionGuarder>(this, looper)
        {
            public void handleDaemonMessage(WifiConnectionGuarder guarder, Message msg)
            {
                if (guarder == null)
                {
                    return;
                }
                else if (msg.what == MSG_DAEMON_CHECK)
                {
                    runLoopCheck(guarder);
                }
            }

            @Override
            public void handleMessage(WifiConnectionGuarder guarder, Message msg)
            {
                handleDaemonMessage(guarder, msg);
            }
        };
    }

    /**
     * Registers for supplicant, network and connectivity events, list changes, scan completion and
     * Wi-Fi on/off messages; unregisterCallbacks removes the same four registrations.
     */
    private void registerCallbacks()
    {
        IWifiEventManager wifiEventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
        wifiEventManager.addWifiRawEventCallback(this);

        IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        wifiListManager.addCallback(this);
        wifiListManager.addScanFinishCallback(this);

        MessageDispatcher.getInstance().regInternalMsg(1034, wifiStateReceiver);
    }

    private void unregisterCallbacks()
    {
        IWifiEventManager wifiEventManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
        wifiEventManager.removeWifiRawEventCallback(this);

        IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        wifiListManager.removeCallback(this);
        wifiListManager.removeScanFinishCallback(this);

        MessageDispatcher.getInstance().unregInternalMsg(wifiStateReceiver);
    }

    /**
     * With a connection present, a non-null WifiInfo from it is the only test; without one, the
     * system's current SSID, unquoted, must be legal and equal this.ssid. Security is not compared
     * in either case.
     */
    private boolean isMyWifiConnected()
    {
        if (getConnection() != null)
        {
            if (getConnection().getWifiInfo() != null)
            {
                return true;
            }
        }
        else
        {
            WifiInfo wi = WifiManagerWrapper.getConnectionInfo();
            String ssid = wi != null ? WifiUtil.removeDoubleQuotes(wi.getSSID()) : null;

            if (WifiUtil.isLegalSsid(ssid) && this.ssid.equals(ssid))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Wi-Fi being off counts as gone; after a scan request (canScan false) the raw system scan
     * results are read, otherwise the cached list manager entry.
     */
    private boolean isWifiExist()
    {
        if (testFlag(FLAG_WIFI_DISABLED))
        {
            return false;
        }

        if (canScan)
        {
            return isWifiInScanList();
        }
        else
        {
            return isWifiInScanResults();
        }
    }

    /**
     * An entry that exists but is not on the list counts as gone; once switchCount reaches 2, the
     * AP counts as present only while an outer connection has taken over.
     */
    private boolean isWifiInScanList()
    {
        IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        AccessPoint ap = wifiListManager.getAccessPoint(ssid, security);

        if (ap == null || !ap.getWifiInfo().isOnList())
        {
            return false;
        }
        else if (this.switchCount < 2 || isInterruptedByOuterConnection())
        {
            return true;
        }
        else if (!isInterruptedByOuterConnection())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Matches on the same ssid-plus-security hash that onNewWifi compares with wifiId, after
     * stripping quotes from each SSID; null or empty results fall back to the cached list, and any
     * Throwable is printed and treated as not found.
     */
    private boolean isWifiInScanResults()
    {
        long st = System.currentTimeMillis();

        try
        {
            List<ScanResult> results = WifiManagerWrapper.getScanResults();
            if (results == null || results.isEmpty())
            {
                return isWifiInScanList();
            }
            int hashCode = WifiUtil.genWifiHashCode(ssid, security);

            for (ScanResult result : results)
            {
                if (result == null)
                {
                    continue;
                }

                int _hashCode = WifiUtil.genWifiHashCode(WifiUtil.removeDoubleQuotes(result.SSID), WifiUtil.getSecurity(result));
                if (hashCode == _hashCode)
                {
                    return true;
                }
            }

            return false;
        }
        catch (Throwable thr)
        {
            thr.printStackTrace();
        }

        return false;
    }

    /**
     * Runs on the daemon thread about every 3000 ms. Each round classifies the AP as EXIST or
     * GONE, compares that with apState to update the counters, then may cancel, request a strategy
     * switch or ask for a scan, and reschedules itself unless it cancelled; after a cancel the
     * loop stays stopped until resetFlags schedules it again.
     */
    private void loopCheckWifiState()
    {
        this.loopCount++;

        // With Wi-Fi off the round is skipped and no counter except loopCount changes; the next
        // check comes 3 seconds later.
        if (testFlag(FLAG_WIFI_DISABLED))
        {
            scheduleDaemonCheck();
            return;
        }

        boolean hasMark = false;
        WifiExistState nextState = isWifiExist() ? WifiExistState.EXIST : WifiExistState.GONE;
        long now = SystemClock.uptimeMillis();
        boolean cancelIt = false;
        boolean scan = false;

        if (this.apState == WifiExistState.NONE)
        {
            // first check: only the existence state is recorded
        }
        else if (this.apState != nextState)
        {
            // Example: EXIST, GONE, EXIST, GONE gives unstableCount 1, 2, 3; at 2 the connection
            // is cancelled unless it is the last candidate, and at 3 it is cancelled in any case.
            this.unstableCount++;
            this.retryCount++;
            this.sameStateCount = 0;

            if (this.unstableCount > THRESHOLD_CHECK_CONN_STABITY)
            {
                cancelIt = true;
                ColorLg.i("WiFiConnectionGuarder", "loopCheckWiFiState, excess the'THRESHOLD_WIFI_UNSTABITY' threshold's value, cancel the connection, object = "
                        + hashCode());
            }
            else if (this.unstableCount == THRESHOLD_CHECK_CONN_STABITY && !isLastWifiCandidate())
            {
                cancelIt = true;
                ColorLg.i("WiFiConnectionGuarder", "loopCheckWiFiState, equals the'THRESHOLD_WIFI_UNSTABITY' threshold's value and is not the last wifi, cancel the connection, object = " + hashCode());
            }
            else
            {
                ColorLg.i("WiFiConnectionGuarder",
                        "loopCheckWiFiState, not excess the 'THRESHOLD_WIFI_UNSTABITY' threshold's value , continue 2 check, object = "
                                + hashCode());
            }
        }
        else
        {
            this.sameStateCount++;
            // timeCost is -1 until a scan has finished, and both -1 and anything under
            // SCAN_WIFI_INTERVAL suppress the scan; for example, a scan finished at uptime 20000
            // with now at 26000 gives 6000, so a scan is requested.
            long timeCost = this.lastScanFinishTime <= 0 ? -1 : now - this.lastScanFinishTime;

            // After GONE is first recorded, a sameStateCount of 1 does nothing, 2 and 3 may
            // request a scan, and 4 or more cancels.
            if (this.apState == WifiExistState.GONE && this.sameStateCount >= THRESHOLD_GONE_SCAN_WIFI)
            {

                if (this.sameStateCount < THRESHOLD_WIFI_GONE)
                {
                    scan = timeCost >= -1 && timeCost < SCAN_WIFI_INTERVAL ? false : true;
                    if (scan)
                    {
                        ColorLg.i("WiFiConnectionGuarder",
                                "loopCheckWiFiState, excess the'THRESHOLD_GONE_SCAN_WIFI' threshold's value, start scanning wifi, object = "
                                        + hashCode());
                    }
                }
                else
                {
                    ColorLg.i("WiFiConnectionGuarder", "loopCheckWiFiState, excess the'THRESHOLD_WIFI_GONE' threshold's value, cancel the connection, object = "
                            + hashCode());
                    cancelIt = true;
                }
            }
            else if (this.apState == WifiExistState.EXIST && this.sameStateCount >= THRESHOLD_EXIST_SCAN_WIFI)
            {
                scan = timeCost >= -1 && timeCost < SCAN_WIFI_INTERVAL ? false : true;
                if (scan)
                {
                    ColorLg.i("WiFiConnectionGuarder",
                            "loopCheckWiFiState, excess the'THRESHOLD_EXIST_SCAN_WIFI' threshold's value, start scanning wifi object = "
                                    + hashCode());
                }
            }

            ColorLg.i("WiFiConnectionGuarder", "loopCheckWiFiState, the same state = " + this.apState
                    + " the same existance state counter = " + this.sameStateCount + " object = " + hashCode());
        }

        // On each round that is not cancelling and not interrupted, switchCount rises: at 1 and 2
        // MSG_CREATE_NEW_CONNECTION is sent only if the AP is visible, and from 3 on the round
        // cancels unless this is the last candidate, which instead keeps sending the switch
        // message whatever the visibility.
        if (this.loopCount >= 1 && !isInterruptedByOuterConnection() && !cancelIt)
        {
            this.switchCount++;
            if (this.switchCount > 2)
            {
                if (!isLastWifiCandidate())
                {
                    cancelIt = true;
                }
                else
                {
                    sendSwitchStrategyMsg();
                }
            }
            else if (nextState == WifiExistState.EXIST)
            {
                sendSwitchStrategyMsg();
                ColorLg.i("WiFiConnectionGuarder", "loopCheckWiFiState, wifi exist, no connecting, switch connection strategy, object = "
                        + hashCode());
            }
            else
            {
                ColorLg.i("WiFiConnectionGuarder", "loopCheckWiFiState, wifi not exist, can not switch connection strategy, object = "
                        + hashCode());
            }
        }

        // needsStateRecheck still sees the previous apState with the updated sameStateCount; a
        // true result clears the authentication and IP timeouts while the AP is unstable or gone.
        boolean reset = needsStateRecheck();
        if (reset)
        {
            removeTimeoutMessages();
        }

        // apState is updated before the branches below so the scan condition sees the new state.
        this.apState = nextState;
        if (cancelIt)
        {
            removeTimeoutMessages();

            // On cancel, a configuration disabled for authentication failure turns the cancel into
            // a wrong-password verdict; otherwise the attempt is cancelled as AP gone, unless a
            // wrong password is already flagged.
            WifiConfiguration conf = WifiConfigurationManager.getInstance().getWifiConfiguration(ssid, security);
            // disable reason 3: DISABLED_AUTH_FAILURE
            if (conf != null && WifiConfigurationManager.getDisableReason(conf) == 3)
            {
                hasMark = updateFlag2(FLAG_WRONG_PWD, false);
            }

            if (hasMark)
            {
                ColorLg.i("WiFiConnectionGuarder",
                        "loopCheckWiFiState, config disable reason = 'DISABLED_AUTH_FAILURE', mark as wrong pwd, object = " + hashCode());
                sendWrongPwdMsg(1);
            }
            else if (!this.testFlag(FLAG_WRONG_PWD))
            {
                ColorLg.i("WiFiConnectionGuarder", "loopCheckWiFiState, cancel the connection('CANCEL_BY_REFRESH_AP_GONE'), object = "
                        + hashCode());
                cancelConnection(ConnectResult.CancelReason.CANCEL_BY_REFRESH_AP_GONE);
            }
            else
            {
                ColorLg.i("WiFiConnectionGuarder", "loopCheckWiFiState, the connection has been marked as wrong pwd, object = " + hashCode());
            }
        }
        else
        {
            if (scan)
            {
                // The scan itself is requested only on SDK 27 or lower or when the AP is gone, but
                // canScan is cleared either way, so later rounds read raw scan results until
                // onScanFinish(true).
                if (SDKUtil.getSDKVersion() <= 27 || this.apState == WifiExistState.GONE)
                {
                    WifiManagerWrapper.startScan();
                }
                this.canScan = false;
            }
            scheduleDaemonCheck();
        }
    }

    /**
     * mainHandler passes arg1 3 on to connection.checkWifiState(3).
     */
    private void sendSwitchStrategyMsg()
    {
        Message m = mainHandler.obtainMessage(MSG_CREATE_NEW_CONNECTION);
        m.arg1 = 3;
        m.sendToTarget();
    }

    /**
     * Replaces any pending check, so calls from resetFlags and from the loop itself keep a single
     * check queued.
     */
    private void scheduleDaemonCheck()
    {
        daemonHandler.removeMessages(MSG_DAEMON_CHECK);

        Message m = daemonHandler.obtainMessage(MSG_DAEMON_CHECK);
        daemonHandler.sendMessageDelayed(m, 3000);
    }

    /**
     * Daemon messages are cleared first so a queued check does not run; a Throwable from quit,
     * including a null looper, is printed and swallowed.
     */
    private void quitThread()
    {
        if (daemonHandler != null)
        {
            daemonHandler.removeCallbacksAndMessages(null);
        }

        try
        {
            looper.quit();
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    /**
     * True when the connection state is doubtful: Wi-Fi is off, visibility has flipped since the
     * last resetFlags, or the AP has been GONE on at least two consecutive checks. Callers then
     * drop or skip the authentication and IP timeouts.
     */
    private boolean needsStateRecheck()
    {
        if (testFlag(FLAG_WIFI_DISABLED))
        {
            return true;
        }
        else if (this.retryCount > 0)
        {
            return true;
        }
        else if (this.apState == WifiExistState.GONE && this.sameStateCount > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Without a connection this is false, so the threshold branches in loopCheckWifiState and
     * updateSupplicantState cancel rather than keep trying.
     */
    private boolean isLastWifiCandidate()
    {
        return getConnection() != null && getConnection().isLastWifi();
    }

    /**
     * Clears every flag, including PENDING_CANCEL and BOUND, then records the current radio state
     * and binds; counters, apState and the daemon loop are left untouched.
     */
    public void reset()
    {
        stateFlags.set(0);

        if (WifiManagerWrapper.isWifiEnabled())
        {
            updateFlag2(FLAG_WIFI_ENABLED, false);
        }
        else
        {
            updateFlag2(FLAG_WIFI_DISABLED, false);
        }

        updateFlag2(FLAG_BOUND, false);
    }

    /**
     * type is used directly as the delay in milliseconds; for example, type 10000 at uptime 50000
     * targets 60000. Both timeouts are removed first, so after this call at most this one is
     * pending, and none when needsStateRecheck is true.
     */
    public void sendAuthenticateTimeout(int type)
    {
        removeTimeoutMessages();

        if (testFlag(FLAG_WIFI_DISABLED))
        {
            ColorLg.e("WiFiConnectionGuarder", "当前有检查wifi disable的标志，所以不用发sendAuthenticateTimeoutMessage");
            return;
        }

        if (needsStateRecheck())
        {
            return;
        }

        long this_tick = SystemClock.uptimeMillis();
        long target = this_tick + type;
        boolean result = mainHandler.sendEmptyMessageAtTime(MSG_WIFI_AUTHENTICATING, target);

        ColorLg.e("WiFiConnectionGuarder", "发送MSG_AUTHENTICATING_TIMEOUT 密码验证了" + result);
    }

    /**
     * Classifies supplicant events; network and connectivity handlers also call it with
     * DISCONNECTED and error -1 when the connection has no WifiInfo. DISCONNECTED resolves to
     * wrong password, retry, AP gone or nothing; an invalid state mid-handshake counts as wrong
     * password; other states reach connection.onSupplicantStateChange when a connection exists.
     * state may be null when the intent extra could not be read.
     */
    public void updateSupplicantState(SupplicantState state, int supSuplError)
    {
        // supplicant error 1: authentication failure; security 0: open network
        if (supSuplError == 1 && this.security == 0)
        {
            ColorLg.i("WiFiConnectionGuarder", "收到密码错误，但是当前是未加密WiFi，说明这个广播有问题，所以直接过滤不做处理");
            return;
        }

        // Disconnects that do not resolve to this connection are logged and ignored.
        if (state == SupplicantState.DISCONNECTED)
        {
            if (!isCurrentWifiEvent(state))
            {
                ColorLg.e("WiFiConnectionGuarder", "updateFlag(FLAG_CONNECTION_DISCONNECTED), the wifi event not belongs to the curr wifi, object = "
                        + hashCode());
                return;
            }

            boolean handled = false;
            // Error 1 skips the analysis and goes straight to setting the wrong-password flag
            // below.
            if (!(handled = (supSuplError == 1)))
            {
                WifiConfiguration conf = WifiConfigurationManager.getInstance().getWifiConfiguration(ssid, security);
                boolean isTryAgain = false;
                boolean apGone = false;

                // With no saved configuration the result is retry; a configuration disabled for
                // authentication failure means wrong password; otherwise the system's current
                // connection decides.
                if (conf == null)
                {
                    isTryAgain = true;
                }
                else if (WifiConfigurationManager.getDisableReason(conf) == 3)
                {
                    handled = updateFlag2(FLAG_WRONG_PWD, false);
                }
                else
                {
                    WifiInfo myWifi = getConnection() != null ? getConnection().getWifiInfo() : null;

                    WifiInfo curInfo = WifiManagerWrapper.getConnectionInfo();
                    String ssid = curInfo != null ? WifiUtil.removeDoubleQuotes(curInfo.getSSID()) : null;
                    ColorLg.i("WiFiConnectionGuarder", "updateFlag(N/A) | curWiFiInfo ssid = " + ssid + ", cur wifiInfo networkId = "
                            + (curInfo != null ? curInfo.getNetworkId() : (-1)) + ", myWiFiInfo = " + myWifi);

                    if (myWifi != null && !TextUtils.isEmpty(ssid))
                    {
                        // beyond is true when the system is still on this SSID or on the same
                        // valid network id. A disabled or unsaved configuration then means wrong
                        // password, and anything else leaves all three outcomes false. A different
                        // network means retry.
                        boolean beyond = ssid.equals(this.ssid)
                                || (myWifi.getNetworkId() == curInfo.getNetworkId() && myWifi.getNetworkId() != WifiUtil.INVALID_NETWORK_ID);
                        if (beyond)
                        {
                            if (conf.status == WifiConfiguration.Status.DISABLED || conf.networkId == WifiUtil.INVALID_NETWORK_ID)
                            {
                                handled = updateFlag2(FLAG_WRONG_PWD, false);
                            }
                        }
                        else
                        {
                            isTryAgain = true;
                        }
                    }
                    else if (myWifi == null && curInfo != null && WifiUtil.isLegalSsid(ssid))
                    {
                        isTryAgain = true;
                    }
                    else if (myWifi == null)
                    {
                        apGone = true;
                    }
                }

                if (handled)
                {
                    ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_WRONG_PWD) successfully, object = " + hashCode());
                    sendWrongPwdMsg(2);
                    return;
                }

                // The disconnected bit is recorded once; if neither retry nor AP gone was
                // concluded, the method stops here.
                if (updateFlag2(FLAG_CONNECTION_DISCONNECTED, false))
                {
                    ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_CONNECTION_DISCONNECTED) successfully, object = " + hashCode());
                }
                else
                {
                    ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_CONNECTION_DISCONNECTED) failed, object = " + hashCode());
                }

                if (!apGone && !isTryAgain)
                {
                    return;
                }

                // A recent quick Wi-Fi restart turns retry or AP gone into a type 1 wrong-password
                // verdict.
                if (testFlag(FLAG_AUTO_REBOOT))
                {
                    handled = updateFlag2(FLAG_WRONG_PWD, false);
                    if (handled)
                    {
                        sendWrongPwdMsg(1);
                        ColorLg.i("WiFiConnectionGuarder", "found wifi auto reboot, updateFlag(FLAG_WRONG_PWD) successfully, object = "
                                + hashCode());
                    }
                    else
                    {
                        ColorLg.i("WiFiConnectionGuarder", "found wifi auto reboot, updateFlag(FLAG_WRONG_PWD) failed, object = "
                                + hashCode());
                    }
                }

                // When an outer connection has taken over and this is not the last candidate, a
                // retry is cancelled at once as AP gone.
                if (!handled && isTryAgain && isInterruptedByOuterConnection() && !isLastWifiCandidate())
                {
                    removeTimeoutMessages();
                    cancelConnection(ConnectResult.CancelReason.CANCEL_BY_REFRESH_AP_GONE);
                    handled = true;
                    ColorLg.i("WiFiConnectionGuarder",
                            "updateFlag(FLAG_CONNECTION_DISCONNECTED), interruptedByOuterConnection is not the last wifi, cancel and try next, object = "
                                    + hashCode());
                }

                // Otherwise a single MSG_CHECK_WIFI_STATE is scheduled, with arg1 2 after 2000 ms
                // for retry or arg1 1 after 6000 ms for AP gone; a check that is already pending
                // is left as it is, not postponed.
                if (!handled)
                {
                    if (!mainHandler.hasMessages(MSG_CHECK_WIFI_STATE))
                    {
                        ColorLg.i("WiFiConnectionGuarder",
                                "updateFlag(FLAG_CONNECTION_DISCONNECTED), delay 2 MSG_CHECK_WIFI_STATE, checkType = "
                                        + (isTryAgain ? 2 : 1) + ", object = " + hashCode());
                        Message fake = mainHandler.obtainMessage(MSG_CHECK_WIFI_STATE);
                        fake.arg1 = isTryAgain ? 2 : 1;
                        long delay = isTryAgain ? DELY_CHECK_WIFI_STATE : DELY_JUST_CHECK_WIFI_DISABLED;

                        mainHandler.sendMessageDelayed(fake, delay);
                    }
                }

                return;
            }

            // Reached only for supplicant error 1.
            if (updateFlag2(FLAG_WRONG_PWD, false))
            {
                ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_WRONG_PWD) successfully, object = " + hashCode());
                sendWrongPwdMsg(2);
                return;
            }
            else
            {
                ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_WRONG_PWD) failed, object = " + hashCode());
            }

            return;
        }

        // An invalid state counts as wrong password only mid-handshake (testFlag(1) is
        // FLAG_CONNECTION_HANDSHAKE) and only if not already marked.
        if (!NetworkStateUtil.isValidSupplicantState(state))
        {
            if (!testFlag(1))
            {
                return;
            }
            if (testFlag(FLAG_MARK_AS_WRONG_PWD))
            {
                return;
            }

            if (updateFlag2(FLAG_WRONG_PWD, false))
            {
                ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_WRONG_PWD) successfully, object = " + hashCode());
                sendWrongPwdMsg(2);
            }
            else
            {
                ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_WRONG_PWD) failed, object = " + hashCode());
            }
        }
        else if (NetworkStateUtil.isConnectedState(state))
        {
            boolean isMyEvent = isMyWifiConnected();
            ColorLg.i("WiFiConnectionGuarder", "updateFlag, recv state = " + state + ", isMyWiFiEvent = " + isMyEvent + ", object = "
                    + hashCode());

            if (isMyEvent)
            {
                // removed is true only when the state is a handshake state and this call newly set
                // FLAG_CONNECTION_HANDSHAKE; repeated handshake states log failed.
                boolean removed = NetworkStateUtil.isHandshaking(state) && updateFlag2(FLAG_CONNECTION_HANDSHAKE, false);
                if (removed)
                {
                    ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_CONNECTION_HANDSHAKE) successfully, object = " + hashCode());
                }
                else
                {
                    ColorLg.i("WiFiConnectionGuarder", "updateFlag(FLAG_CONNECTION_HANDSHAKE) failed, object = " + hashCode());
                }

                // States after ASSOCIATING in the SupplicantState enum order set
                // FLAG_OUTER_CONNECTING and mark the AP's ConnectAppBean as connecting.
                if (state.ordinal() > SupplicantState.ASSOCIATING.ordinal())
                {
                    updateFlag2(FLAG_OUTER_CONNECTING, false);
                    IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
                    AccessPoint ap = wifiListManager.getAccessPoint(ssid, security);

                    if (ap != null)
                    {
                        ConnectAppBean.fromAccessPoint(ap).markConnecting();
                    }
                    else
                    {
                        ColorLg.i("WiFiConnectionGuarder", "updateFlag, ap is null, can not get connect app bean, object = " + hashCode());
                    }
                }
            }

            if (getConnection() == null)
            {
                return;
            }

            getConnection().onSupplicantStateChange(state);
            return;
        }
        else if (getConnection() == null)
        {
            return;
        }
        else
        {
            getConnection().onSupplicantStateChange(state);
        }

        return;
    }

    /**
     * FLAG_BOUND is cleared first so handleGuardMessage drops any message still reaching the Wi-Fi
     * work looper; then listeners are removed, all mainHandler messages cleared and the daemon
     * looper quit, after which daemon checks can no longer run.
     */
    public void destroy()
    {
        this.updateFlag2(FLAG_BOUND, true);
        unregisterCallbacks();
        mainHandler.removeCallbacksAndMessages(null);
        quitThread();
    }

    /**
     * Scheduled the same way as sendAuthenticateTimeout, with type as the delay in ms; there is no
     * separate Wi-Fi-disabled check, but needsStateRecheck already returns true when Wi-Fi is off.
     */
    public void sendObtainIpTimeout(int type)
    {
        removeTimeoutMessages();

        if (needsStateRecheck())
        {
            return;
        }

        long this_tick = SystemClock.uptimeMillis();
        long target = this_tick + type;
        boolean result = mainHandler.sendEmptyMessageAtTime(MSG_WIFI_OBTAINING_IPADDR, target);
        ColorLg.e("WiFiConnectionGuarder", "发送MSG_OBTAINING_IPADDR_TIMEOUT 收到连接ip分配了 " + result);
    }

    /**
     * All three must hold: bound, handshake reached, and FLAG_OUTER_CONNECTING set by a supplicant
     * or connectivity event.
     */
    public boolean isInterruptedByOuterConnection()
    {
        return testFlag(FLAG_BOUND) && testFlag(FLAG_CONNECTION_HANDSHAKE) && testFlag(FLAG_OUTER_CONNECTING);
    }

    /**
     * Starts or restarts the daemon loop for a new attempt and clears the per-attempt flags while
     * keeping FLAG_BOUND and the Wi-Fi on/off bits; loopCount, switchCount, unstableCount,
     * sameStateCount and apState carry over.
     */
    public void resetFlags()
    {
        this.retryCount = 0;

        scheduleDaemonCheck();

        stateFlags.set(stateFlags.get() & (~FLAG_WRONG_PWD) & (~FLAG_CONNECTION_HANDSHAKE)
                & (~FLAG_CONNECTION_DISCONNECTED) & (~FLAG_MARK_AS_WRONG_PWD) & (~FLAG_AUTO_REBOOT)
                & (~FLAG_OUTER_CONNECTING) & (~FLAG_PENDING_CANCEL));
    }

    public void removeTimeoutMessages()
    {
        ColorLg.e("WiFiConnectionGuarder", "removeAuthenAndObtainIPTimeOut");
        mainHandler.removeMessages(MSG_WIFI_AUTHENTICATING);
        mainHandler.removeMessages(MSG_WIFI_OBTAINING_IPADDR);
    }

    @Override
    public void handleScanResults(List<ScanResult> scanResults)
    {

    }

    /**
     * A missing WifiInfo from the connection is handled as a disconnect with no supplicant error;
     * otherwise the active network info, which may be null, is passed on together with it.
     */
    @Override
    public void handleNetworkStateChange(Intent intent)
    {
        if (!testFlag(FLAG_BOUND))
        {
            return;
        }

        Context piContext = SyroVanContext.getInstance().getPiApplicationContext();
        NetworkInfo netInfo = WifiManagerWrapper.getActiveNetworkInfo(piContext);

        ColorLg.i("WiFiConnectionGuarder", "-------------------------");
        ColorLg.i("WiFiConnectionGuarder", "handleNetworkStateChange | networkInfo=" + (netInfo != null ? netInfo.toString() : "null")
                + ", object = " + hashCode());

        if (getConnection() == null)
        {
            return;
        }

        WifiInfo wifiInfo = getConnection().getWifiInfo();
        ColorLg.i("WiFiConnectionGuarder", "handleNetworkStateChange | wifiInfo=" + (wifiInfo != null ? wifiInfo.toString() : "null")
                + ", object = " + hashCode());

        if (wifiInfo == null)
        {
            updateSupplicantState(SupplicantState.DISCONNECTED, -1);
            return;
        }

        getConnection().onNetworkStateChange(netInfo, wifiInfo);
    }

    /**
     * If the extras cannot be read, state stays null and suplError stays -1, and both are still
     * passed on.
     */
    @Override
    public void handleSupplicantStateChange(Intent intent)
    {
        if (!testFlag(FLAG_BOUND))
        {
            return;
        }

        SupplicantState state = null;
        int suplError = -1;

        try
        {
            state = (SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            suplError = intent.getIntExtra("supplicantError", -1);
        }
        catch (Exception e)
        {
        }

        ColorLg.i("WiFiConnectionGuarder", "-------------------------");
        ColorLg.i("WiFiConnectionGuarder", "handleSupplicantStateChange| state=" + state + ", suplError=" + suplError + ", object = "
                + hashCode());

        updateSupplicantState(state, suplError);
    }

    /**
     * Unlike handleNetworkStateChange, this tells the connection only about Wi-Fi connections;
     * connected or connecting Wi-Fi also sets FLAG_OUTER_CONNECTING.
     */
    @Override
    public void handleConnectivityChange(Intent intent)
    {
        if (!testFlag(FLAG_BOUND))
        {
            return;
        }

        Context piContext = SyroVanContext.getInstance().getPiApplicationContext();
        NetworkInfo networkInfo = WifiManagerWrapper.getActiveNetworkInfo(piContext);

        if (getConnection() == null)
        {
            return;
        }

        WifiInfo wifiInfo = getConnection().getWifiInfo();
        ColorLg.i("WiFiConnectionGuarder", "-------------------------");
        ColorLg.i("WiFiConnectionGuarder", "handleConnectivityChange | networkInfo=" + (networkInfo != null ? networkInfo.toString() : "null")
                + ", object = " + hashCode());
        ColorLg.i("WiFiConnectionGuarder", "handleConnectivityChange | wifiInfo=" + (wifiInfo != null ? wifiInfo.toString() : "null")
                + ", object = " + hashCode());

        if (wifiInfo == null)
        {
            updateSupplicantState(SupplicantState.DISCONNECTED, -1);
            return;
        }

        if (networkInfo != null)
        {
            ColorLg.i("WiFiConnectionGuarder", "handleConnectivityChange | network info:"
                    + (networkInfo != null ? networkInfo.toString() : "null") + ", object = " + hashCode());
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                if (networkInfo.isConnectedOrConnecting())
                {
                    updateFlag2(FLAG_OUTER_CONNECTING, false);
                }

                if (networkInfo.isConnected())
                {
                    // 4097: connected and available, 4096: connected but unavailable
                    getConnection().onWifiConnected(networkInfo.isAvailable() ? 4097 : 4096);
                }
            }
        }
    }

    /**
     * Not gated by FLAG_BOUND; only the first AP whose wifiId equals this ssid-plus-security hash
     * is used. If no wrong password is flagged, FLAG_WIFI_ENABLED is set and no outer connection
     * has taken over, a pending delayed check is replaced by an immediate checkWifiState(1) on the
     * calling thread.
     */
    @Override
    public void onNewWifi(List<AccessPoint> wifiList)
    {
        if (getConnection() == null)
        {
            return;
        }

        int hashCode = WifiUtil.genWifiHashCode(ssid, security);
        for (AccessPoint ap : wifiList)
        {
            if (ap == null)
            {
                continue;
            }

            if (ap.wifiId() == hashCode)
            {
                getConnection().onWifiFound();

                if (!testFlag(FLAG_WRONG_PWD) && !testFlag(FLAG_MARK_AS_WRONG_PWD) && testFlag(FLAG_WIFI_ENABLED)
                        && !isInterruptedByOuterConnection())
                {
                    ColorLg.i("WiFiConnectionGuarder", "onNewWifi, prcess WiFi connection, MSG_CHECK_WIFI_STATE, object = " + hashCode());
                    mainHandler.removeMessages(MSG_CHECK_WIFI_STATE);
                    getConnection().checkWifiState(1);
                }
                return;
            }
        }
    }

    @Override
    public void onWifiConfChange(List<AccessPoint> confChangedWifiList, List<AccessPoint> confRemovedList)
    {

    }

    /**
     * Matches by SSID only, ignoring security, and drops the authentication and IP timeouts for an
     * AP the list reports as gone.
     */
    @Override
    public void onWifiGone(List<AccessPoint> goneWifiList)
    {
        if (testFlag(FLAG_WIFI_DISABLED))
        {
            return;
        }

        for (AccessPoint ap : goneWifiList)
        {
            if (ap == null)
            {
                continue;
            }
            else if (TextUtils.equals(this.ssid, ap.getSsid()))
            {
                removeTimeoutMessages();
                break;
            }
        }
    }

    @Override
    public void onWifiSignalChange(List<AccessPoint> changedWifiList)
    {

    }

    /**
     * A failed scan leaves canScan false, so isWifiExist keeps reading raw scan results, and keeps
     * the old lastScanFinishTime.
     */
    @Override
    public void onScanFinish(boolean succ)
    {
        ColorLg.i("WiFiConnectionGuarder", "onScanFinish, val = " + succ + ", object = " + hashCode());
        if (succ)
        {
            this.canScan = true;
            this.lastScanFinishTime = SystemClock.uptimeMillis();
        }
    }
}
