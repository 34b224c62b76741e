/*
 * Keeps a cached mobile signal strength up to date while at least one caller holds a registration
 * key. registerAndGetSignalStrength adds a key and, through check2Work, starts a worker thread
 * with its own Looper. On that thread a SignalListener receives signal-strength updates and writes
 * mSignalStrength. unRegisterKey removes a key and calls stop once the set is empty, which stops
 * listening and quits that Looper. The shared instance comes from the holder interface, and init
 * keeps only the first AbsPi it is given.
 */
package com.tencent.qqpimsecure.wificore.common.wifiposition;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.proxy.AbsPi;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IPhoneInfoService;
import com.tencent.qqpimsecure.wificore.common.NetworkUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

import java.util.LinkedHashSet;

public class PhoneStateTracker {
    public static final String TAG = "PhoneStateTracker";
    /**
     * Keys of active users, in insertion order; guarded by its own monitor, separate from the
     * instance lock that check2Work takes.
     */
    public final LinkedHashSet<String> mRegisterKeys;
    /**
     * Last computed value, 0 until the first update arrives; read without locking by
     * registerAndGetSignalStrength.
     */
    public int mSignalStrength;
    public TelephonyManager mTelephonyManager;
    public SignalListener mListener;
    public boolean mWorking;
    public Looper mWorkLooper;
    public AbsPi mPi;

    public static final int MONITOR_INTERVAL = 5 * 60 * 1000;

    public PhoneStateTracker() {
        mRegisterKeys = new LinkedHashSet<String>();
        mSignalStrength = 0;
        mTelephonyManager = null;
        mListener = null;
        mWorking = false;
        mWorkLooper = null;
    }

    public static final PhoneStateTracker getInstance() {
        return PhoneStateTrackerHolder.INSTANCE;
    }

    public PhoneStateTracker init(AbsPi absPi) {
        if (mPi == null) {
            mPi = absPi;
        }

        return this;
    }

    public interface PhoneStateTrackerHolder {
        PhoneStateTracker INSTANCE = new PhoneStateTracker();
    }

    /**
     * Falls back to the context-wide AbsPi when init was never called.
     */
    private AbsPi getPi() {
        return mPi == null ? SyroVanContext.getInstance().getPi() : mPi;
    }

    public class SignalListener extends PhoneStateListener {
        private SignalListener() {
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                String[] args = signalStrength.toString().split(" ");

                int networkClass = NetworkUtil.getDataNetworkClass();

                // The class code picks the source. For 2, the GSM ASU reading becomes -113 + 2 ×
                // ASU, e.g. ASU 15 gives -83. For 3, the operator code picks CDMA or EVDO dBm, and
                // any other code gives 0. Other classes leave the previous value.
                if (networkClass == 2) {
                    int asu = signalStrength.getGsmSignalStrength();
                    mSignalStrength = -113 + 2 * asu;
                } else if (networkClass == 3) {
                    int operatorCode = -2;
                    IPhoneInfoService phoneInfoService = SyroVanContext.getInstance().getPluginContext()
                            .getPhoneInfoService();
                    if (phoneInfoService != null) {
                        operatorCode = phoneInfoService.getNetworkOperatorCode();
                    }
                    if (operatorCode == 1) {
                        mSignalStrength = signalStrength.getCdmaDbm();
                    } else if (operatorCode == 2) {
                        mSignalStrength = signalStrength.getEvdoDbm();
                    } else {
                        mSignalStrength = 0;
                    }
                } else if (networkClass == 4) {
                    // Takes the tenth space-separated token of the string form; if there are fewer
                    // tokens, the catch below keeps the previous value.
                    mSignalStrength = Integer.parseInt(args[9]);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void check2Work() {
        // mWorking is set under this lock as soon as the worker thread is started, so two quick
        // calls start only one thread.
        if (!mWorking && !noKey()) {
            try {
                startMonitorMobileSignal();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private boolean noKey() {
        synchronized (mRegisterKeys) {
            return mRegisterKeys.size() == 0;
        }
    }

    private boolean registerKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        synchronized (mRegisterKeys) {
            return mRegisterKeys.add(key);
        }
    }

    private boolean unregisterKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        synchronized (mRegisterKeys) {
            return mRegisterKeys.remove(key);
        }
    }

    /**
     * Returns the cached value at once, so the first call returns 0, or a reading left from an
     * earlier session, rather than waiting for an update.
     */
    public int registerAndGetSignalStrength(String key) {
        registerKey(key);
        check2Work();
        return mSignalStrength;
    }

    /**
     * Does nothing without an AbsPi or when the phone info service reports no SIM; mWorking then
     * stays false, so a later check2Work can try again.
     */
    public void startMonitorMobileSignal() {
        if (getPi() == null) {
            return;
        }
        IPhoneInfoService phoneInfoService = SyroVanContext.getInstance().getPluginContext()
                .getPhoneInfoService();
        if (phoneInfoService != null && phoneInfoService.hasSIM()) {
            getPi().getPluginContext().getThreadPoolManager()
                    .newFreeThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mWorking = true;
                                // The listener is created after Looper.prepare so its callbacks
                                // are delivered on this thread's Looper; Looper.loop then blocks
                                // until stop quits that Looper.
                                Looper.prepare();
                                mWorkLooper = Looper.myLooper();
                                mListener = new SignalListener();
                                if (mTelephonyManager == null) {
                                    mTelephonyManager =
                                            (TelephonyManager) getPi().getApplicationContext()
                                                    .getSystemService(Context.TELEPHONY_SERVICE);
                                }

                                if (mTelephonyManager != null) {
                                    mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                                    Looper.loop();
                                } else {
                                    try {
                                        mWorkLooper.quit();
                                        mWorkLooper = null;
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, "startMonitorMobileSignal").start();
            mWorking = true;
        }
    }

    /**
     * Clears mWorking so a later registration starts a new thread, unsubscribes the listener, and
     * quits the worker Looper, which ends its loop.
     */
    public void stop() {
        mWorking = false;

        try {
            if (mListener != null && mTelephonyManager != null) {
                mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            mWorkLooper.quit();
            mWorkLooper = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * An unknown or empty key removes nothing, but monitoring still stops if no keys remain.
     */
    public void unRegisterKey(String key) {
        unregisterKey(key);
        if (noKey()) {
            stop();
        }
    }
}
