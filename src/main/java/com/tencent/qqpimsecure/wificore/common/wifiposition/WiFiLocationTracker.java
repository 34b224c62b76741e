/*
 * Caches the device's longitude and latitude from the locator service and refreshes them in the
 * background. getLongitude and getLatitude call checkSessionKey, which starts doLocate when the
 * session key changes or the last fix is older than LOCATE_INTERVAL. doLocate runs one locate on a
 * worker thread with its own Looper, and the observer stores the coordinates and quits that
 * Looper. The getters return cached values at once, so a new fix only shows on later calls.
 */
package com.tencent.qqpimsecure.wificore.common.wifiposition;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.proxy.AbsPi;
import com.tencent.qqpimsecure.wificore.api.proxy.service.lbs.ILocatorService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.lbs.TencentLocationInfo;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

public class WiFiLocationTracker {
    public static final String TAG = "WiFiLocationTracker";
    public long mLastGetLocationTime = -1;
    public String mSessionKey = null;
    /**
     * -10000.0 marks that no fix has been stored yet.
     */
    public double mLongitude = -10000.0;
    public double mLatitude = -10000.0;
    public boolean mLocating = false;

    public AbsPi mPi = null;

    public static final int LOCATE_INTERVAL = 50 * 60 * 1000;

    public interface WiFiLocationTrackerHolder {
        WiFiLocationTracker INSTANCE = new WiFiLocationTracker();
    }

    public static final WiFiLocationTracker getInstance() {
        return WiFiLocationTrackerHolder.INSTANCE;
    }

    public WiFiLocationTracker init(AbsPi absPi) {
        if (mPi == null) {
            mPi = absPi;
        }

        return this;
    }

    private AbsPi getPi() {
        return mPi == null ? SyroVanContext.getInstance().getPi() : mPi;
    }

    /**
     * The fix counts as stale only when one exists and is over 50 minutes old. E.g. once key "a"
     * is stored, another "a" or an empty key within 50 minutes returns early, while "b" is stored
     * and starts a locate; while no key is stored, every call locates.
     */
    private void checkSessionKey(String sessionKey) {
        boolean needLocate = (mLastGetLocationTime > 0
                && System.currentTimeMillis() - mLastGetLocationTime > LOCATE_INTERVAL) ? true : false;

        if (!needLocate && !TextUtils.isEmpty(mSessionKey)
                && (TextUtils.isEmpty(sessionKey) || mSessionKey.equals(sessionKey))) {
            return;
        }

        if (!TextUtils.isEmpty(sessionKey)) {
            mSessionKey = sessionKey;
        }

        doLocate();
    }

    private void doLocate() {
        // mLocating is set only once the worker thread runs; stopLocate or a failure clears it.
        if (mLocating) {
            return;
        }
        getPi().getPluginContext().getThreadPoolManager().newFreeThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mLocating = true;
                    Looper.prepare();
                    final Looper looper = Looper.myLooper();
                    ILocatorService.ILocatorObserver locatorListener = new ILocatorService.ILocatorObserver() {
                        // Lets only the first result, failure or timeout end the locate; later
                        // callbacks are ignored.
                        boolean finished = false;

                        @Override
                        public void onLocationUpdate(TencentLocationInfo tencentLocationInfo, boolean isAccurateLocate) {
                            if (finished) {
                                return;
                            }
                            mLastGetLocationTime = System.currentTimeMillis();
                            finished = true;
                            mLongitude = tencentLocationInfo.getLongitude();
                            mLatitude = tencentLocationInfo.getLatitude();
                            // Quitting the Looper ends Looper.loop below, so the worker thread
                            // finishes.
                            stopLocate();
                        }

                        @Override
                        public void getLocationFailed() {
                            finishOnce();
                        }

                        @Override
                        public void accurateLocateTimeout() {
                            finishOnce();
                        }

                        private void finishOnce() {
                            if (finished) {
                                return;
                            }
                            finished = true;
                            stopLocate();
                        }

                        @Override
                        public void stopLocate() {
                            mLocating = false;
                            try {
                                looper.quit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    ILocatorService locatorService = getPi().getPluginContext().getLocatorService();
                    if (locatorService != null) {
                        locatorService.addObserver(locatorListener);
                        locatorService.startNormalLocate();
                        Looper.loop();
                    } else {
                        // Without a locator service no callback will arrive, so the flag is
                        // cleared here instead of entering the loop.
                        mLocating = false;
                    }
                } catch (Exception e) {
                    mLocating = false;
                }
            }
        }, "doLocate").start();
    }

    public double getLongitude(String key) {
        checkSessionKey(key);
        return mLongitude;
    }

    public double getLatitude(String key) {
        checkSessionKey(key);
        return mLatitude;
    }
}
