/*
 * Keeps the record of one WiFi connection session and writes it to config storage. The session is
 * rebuilt from storage after a restart. An instance wraps a ConnectSession and listens for its
 * value changes. Each change goes through scheduleSave, which waits 1000 ms and drops any earlier
 * pending save, so a burst of changes gives one write. serialize and deserialize use the same
 * numbered JSON keys inside Base64, so both must change together. saveTask and saveHandler are
 * static and guarded by the EMPTY lock, so only the most recently scheduled instance is written.
 */
package com.tencent.qqpimsecure.wificore.connect.manager;

import android.app.ActivityManager;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.movestate.IMovementDetectManager;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IThreadPoolService;
import com.tencent.qqpimsecure.wificore.api.recognize.IWifiCloudInfoManager;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.BaseHandler;
import com.tencent.qqpimsecure.wificore.common.WifiConfigurationManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.configdao.WifiCoreConfigDao;
import android.util.Base64;

import org.json.JSONObject;

public class ConnectSessionData extends AccessPoint.AbsExtraData<ConnectSession> implements ConnectSession.IValueChangeListener {
    /**
     * Shared default instance whose data is ConnectSession.DEFAULT. It is also the lock object in
     * scheduleSave, and saving it writes an empty string under "connect_session", which clears the
     * stored session.
     */
    public static final ConnectSessionData EMPTY = new ConnectSessionData();
    /**
     * Static across all instances: the single pending save, replaced on every scheduleSave call so
     * that only the last one runs.
     */
    public static Runnable saveTask;
    /**
     * Created lazily on first scheduleSave on a looper named "save_connect_session", so all writes
     * run in order on that one thread.
     */
    public static Handler saveHandler;

    public ConnectSessionData() {
        super(null);
        this.mData = ConnectSession.DEFAULT;
    }

    /**
     * Builds a live session and attaches itself as the session's change listener as its last step
     * before scheduling a save. The foreground app's package and the movement state are filled
     * only for OUTER sources. For any other source the package name is set to null.
     */
    public ConnectSessionData(ConnectSession.ConnectSource source, int connectDetailSource, String sessionKey, String ssid, int securityType, int wifiType) {
        super(null);
        this.mData.setConnectSource(source);
        this.mData.setConnectDetailSource(connectDetailSource);
        String visitPkg = null;
        if (source == ConnectSession.ConnectSource.OUTER) {
            ActivityManager.RunningTaskInfo taskInfo = SyroVanContext.getInstance().getSyroVanBridge().getSyroVanExtender().getCurrentApp();
            if (taskInfo != null && taskInfo.topActivity != null) {
                visitPkg = taskInfo.topActivity.getPackageName();
            }
            IMovementDetectManager movementDetectManager = (IMovementDetectManager) WifiServiceCenter.getInstance().getService(6);
            this.mData.setMovementState(movementDetectManager.getMovementState());
        }
        this.mData.setPkgName(visitPkg);
        IWifiCloudInfoManager wifiCloudInfoManager = (IWifiCloudInfoManager) WifiServiceCenter.getInstance().getService(2);
        // A caller-supplied key is kept as is. Otherwise the key is "<current millis>,<wifi
        // context>": with time T and no matching access point (or a null context) it becomes "T,".
        if (!TextUtils.isEmpty(sessionKey)) {
            this.mData.setSessionKey(sessionKey);
        } else {
            String day = String.valueOf(System.currentTimeMillis());
            IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
            AccessPoint point = wifiListManager.getAccessPoint(ssid, securityType);
            String wifiContext = point != null ? wifiCloudInfoManager.getWifiContext(point) : null;
            String sessKey = day + "," + (wifiContext == null ? "" : wifiContext);
            this.mData.setSessionKey(sessKey);
        }

        this.mData.setCreateTime(System.currentTimeMillis());
        this.mData.setSsid(ssid);
        this.mData.setSecurityType(securityType);
        this.mData.setWifiType(wifiType);
        this.mData.setValueChangeListener(this);
        this.scheduleSave();
    }

    /**
     * Reverses serialize. Missing keys fall back to the optXxx defaults (0, "" or false). If
     * Base64 decoding or JSON parsing fails, the error is printed and null is returned, so callers
     * must check for null.
     */
    public static ConnectSessionData deserialize(String sessionOrigin) {
        ConnectSessionData sessionData = null;

        try {
            String sessionStr = new String(Base64.decode(sessionOrigin.getBytes(), 0));
            JSONObject sessionJson = new JSONObject(sessionStr);
            sessionData = new ConnectSessionData();
            ConnectSession session = new ConnectSession();
            sessionData.mData = session;
            // The connect source is stored as an enum ordinal, so reordering ConnectSource values
            // would change how saved sessions are read.
            session.setConnectSource(ConnectSession.ConnectSource.parse(sessionJson.optInt("1")));
            session.setSessionKey(sessionJson.optString("2"));
            session.setConnectedTime(sessionJson.optLong("3"));
            session.setPkgName(sessionJson.optString("4"));
            session.setIsVirgin(sessionJson.optBoolean("5"));
            session.setCurTxTraffic(sessionJson.optInt("6"));
            session.setCurRxTraffic(sessionJson.optInt("7"));
            session.setCostRxTraffic(sessionJson.optInt("8"));
            session.setConnectPosition(sessionJson.optInt("11"));
            session.setConnectCloudScore(sessionJson.optInt("12"));
            session.setConnectScore(sessionJson.optInt("13"));
            session.setFreeWiFiCount(sessionJson.optInt("14"));
            session.setCreateTime(sessionJson.optLong("15"));
            session.setSsid(sessionJson.optString("16"));
            session.setSecurityType(sessionJson.optInt("17"));
            session.setWifiType(sessionJson.optInt("18"));
            session.setConnectDetailSource(sessionJson.optInt("19"));
            session.setCostTxTraffic(sessionJson.optInt("20"));
            // Marks the session as restored from storage rather than created by a new connect.
            session.setIsRecover(true);
            // The listener is attached only after every field is filled, so later changes to the
            // restored session schedule saves through this instance.
            session.setValueChangeListener(sessionData);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return sessionData;
    }

    /**
     * Returns the cached connect-app record unless it must be rebuilt. A rebuild happens when
     * there is no record, when the uid is 0 or less, or when the recorded package contradicts the
     * connect source. For example, this app's own package with an OUTER source forces a rebuild.
     * The rebuilt record is stored back on the session.
     */
    public WifiConfigurationManager.ConnectAppBean resolveConnectApp() {
        WifiConfigurationManager.ConnectAppBean connectAppBean = this.getData().getConnectAppBean();
        boolean reset = connectAppBean == null || connectAppBean.mLastConnectUid <= 0;
        if (!reset) {
            if (!TextUtils.isEmpty(connectAppBean.mCurPkgName)) {
                // Rebuild when the recorded connecting app contradicts the session's connect source
                boolean isOwnApp = SyroVanContext.getInstance().getPiApplicationContext().getPackageName().equals(connectAppBean.mCurPkgName);
                reset = isOwnApp && this.getData().getConnectSource() == ConnectSession.ConnectSource.OUTER || !isOwnApp && this.getData().getConnectSource() != ConnectSession.ConnectSource.OUTER;
            }
        }

        AccessPoint accessPoint = this.getAccessPoint();
        if (reset) {
            if (accessPoint == null) {
                // Without an access point, an empty record is used so that later calls still get a
                // non-null bean.
                connectAppBean = new WifiConfigurationManager.ConnectAppBean();
            } else {
                this.getData().setIsNewWiFiConfig(accessPoint.getWifiInfo().getNewWiFiConfigFlagForOuterTracking());
                // The flag is read into the session and then cleared on the access point, so only
                // the first rebuild after a new configuration sees it as true.
                accessPoint.getWifiInfo().setNewWiFiConfigFlagForOuterTracking(false);
                WifiConfiguration wifiConfiguration = WifiConfigurationManager.getInstance().getWifiConfiguration(this.getData().getSsid(), this.getData().getSecurityType());
                connectAppBean = WifiConfigurationManager.getConnectAppByWifiConfig(this.getData().getIsNewWiFiConfig(), wifiConfiguration);
            }

            this.getData().setConnectAppBean(connectAppBean);
        }

        return connectAppBean;
    }

    public void scheduleSave() {
        // Locks on EMPTY because saveTask and saveHandler are static and shared by every instance.
        synchronized (EMPTY) {
            // Sessions that have no connected time yet are not persisted. EMPTY is the exception
            // and always schedules its clearing write.
            if (this != EMPTY && this.mData.getConnectedTime() <= 0L) {
                return;
            }

            if (saveHandler == null) {
                IThreadPoolService threadPoolService = SyroVanContext.getInstance().getPluginContext().getThreadPoolManager();
                saveHandler = new BaseHandler(threadPoolService.getHandlerThreadLooper("save_connect_session"));
            }

            // Removing the old task debounces the writes. For example, three changes within one
            // second produce a single write about 1000 ms after the last change.
            if (saveTask != null) {
                saveHandler.removeCallbacks(saveTask);
            }

            saveTask = new Runnable() {
                @Override
                public void run() {
                    // The task captures the instance that scheduled it, so the stored value always
                    // comes from the latest caller, not from every session.
                    if (ConnectSessionData.this != ConnectSessionData.EMPTY) {
                        String rs = ConnectSessionData.this.serialize();
                        WifiCoreConfigDao.getInstance().putString("connect_session", rs);
                    } else {
                        WifiCoreConfigDao.getInstance().putString("connect_session", "");
                    }

                }
            };
            saveHandler.postDelayed(saveTask, 1000L);
        }
    }

    /**
     * Writes the fields under short numeric keys (1 to 8, then 11 to 20) that deserialize reads
     * back. Base64 flag 0 is the default encoding. Any failure is printed and an empty string is
     * returned instead of null.
     */
    public String serialize() {
        String sessionStr = null;

        try {
            JSONObject json = new JSONObject();
            json.put("1", this.getData().getConnectSource().ordinal());
            json.put("2", this.getData().getSessionKey());
            json.put("3", this.getData().getConnectedTime());
            json.put("4", this.getData().getPkgName());
            json.put("5", this.getData().isVirgin());
            json.put("6", this.getData().getCurTxTraffic());
            json.put("7", this.getData().getCurRxTraffic());
            json.put("8", this.getData().getCostRxTraffic());
            json.put("11", this.getData().getConnectPosition());
            json.put("12", this.getData().getConnectCloudScore());
            json.put("13", this.getData().getConnectScore());
            json.put("14", this.getData().getFreeWiFiCount());
            json.put("15", this.getData().getCreateTime());
            json.put("16", this.getData().getSsid());
            json.put("17", this.getData().getSecurityType());
            json.put("18", this.getData().getWifiType());
            json.put("19", this.getData().getConnectDetailSource());
            json.put("20", this.getData().getCostTxTraffic());
            sessionStr = Base64.encodeToString(json.toString().getBytes(), 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return sessionStr != null ? sessionStr.toString() : "";
    }

    @Override
    public void onValueChange() {
        // Every field change on the wrapped session passes through the debounced save.
        this.scheduleSave();
    }

    @Override
    public void setAccessPoint(AccessPoint accessPoint) {
        this.mAccessPoint = accessPoint;
        IWifiCloudInfoManager wifiCloudInfoManager = (IWifiCloudInfoManager) WifiServiceCenter.getInstance().getService(2);
        this.mData.setIsVirgin(accessPoint.getWifiInfo().isNewWifiConfig());
        this.mData.setConnectCloudScore(wifiCloudInfoManager.getWifiRecognizeScore(accessPoint));
        this.mData.setConnectScore(accessPoint.getWifiCloudInfo().getSortMarks());
        this.mData.setFreeWiFiLevel(accessPoint.getWifiCloudInfo().getFreeWifiLevel());
    }

    @Override
    public String toString() {
        return "ExtraConnectSession{mData=" + this.mData + ", mAccessPoint=" + this.mAccessPoint + '}';
    }
}
