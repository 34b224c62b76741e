package com.tencent.qqpimsecure.wificore.api.wifilist;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.recognize.IWifiCloudInfoManager;
import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.scene.NearFieldData;
import com.tencent.qqpimsecure.wificore.common.TemplateClassUtil;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectSessionCenter;

import java.util.Comparator;
import java.util.HashMap;

/**
 * One wifi network (ssid + security). The services hang their own data on it, one piece per
 * class: the scan data (WifiInfo), the cloud recognition and the connect session.
 */
public class AccessPoint {
    private String ssid;
    private int security;
    private final HashMap<Class<?>, AbsExtraData> extraDatas = new HashMap<>();

    public AccessPoint() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    /** The BSSID of the strongest access point of this network in the last scan. */
    public String getBssid() {
        WifiInfo info = getWifiInfo();
        return info != null ? info.getBssid() : null;
    }

    public int wifiId() {
        return WifiUtil.genWifiHashCode(ssid, security);
    }

    public boolean isSameNetwork(AccessPoint other) {
        return other != null && WifiUtil.compareSsidAndSecurity(ssid, other.ssid, security, other.security);
    }

    public void addExtraData(Class<?> key, AbsExtraData data) {
        synchronized (extraDatas) {
            extraDatas.put(key, data);
        }
        if (data != null) {
            data.setAccessPoint(this);
        }
    }

    public AbsExtraData getExtraData(Class<?> key) {
        synchronized (extraDatas) {
            return extraDatas.get(key);
        }
    }

    public WifiInfo getWifiInfo() {
        return ((IWifiListManager) WifiServiceCenter.getInstance().getService(1)).getWifiInfo(this);
    }

    public WifiCloudInfo getWifiCloudInfo() {
        return ((IWifiCloudInfoManager) WifiServiceCenter.getInstance().getService(2)).getWifiCloudInfo(this);
    }

    public ConnectSession getConnectSession() {
        AbsExtraData data = ConnectSessionCenter.getSessionData(this);
        return data != null ? (ConnectSession) data.getData() : ConnectSession.DEFAULT;
    }

    public NearFieldData getNearFieldData() {
        AbsExtraData data = getExtraData(NearFieldData.class);
        return data != null ? (NearFieldData) data.getData() : new NearFieldData();
    }

    @Override
    public String toString() {
        return "AccessPoint{ssid=" + ssid + ", security=" + security + '}';
    }

    /** Strongest signal first. */
    public static class SignalComparator implements Comparator<AccessPoint> {
        @Override
        public int compare(AccessPoint a, AccessPoint b) {
            return Integer.compare(b.getWifiInfo().getLevel(), a.getWifiInfo().getLevel());
        }
    }

    /** Best cloud sort marks first, then strongest signal. */
    public static class ScoreComparator implements Comparator<AccessPoint> {
        @Override
        public int compare(AccessPoint a, AccessPoint b) {
            int c = Float.compare(b.getWifiCloudInfo().getSortMarks(), a.getWifiCloudInfo().getSortMarks());
            return c != 0 ? c : Integer.compare(b.getWifiInfo().getLevel(), a.getWifiInfo().getLevel());
        }
    }

    /**
     * Data of type T a service keeps on an access point. Built with null, it holds a new T.
     */
    public abstract static class AbsExtraData<T> {
        public T mData;
        public AccessPoint mAccessPoint;

        public AbsExtraData(T data) {
            if (data == null) {
                data = newData();
            }
            this.mData = data;
        }

        @SuppressWarnings("unchecked")
        private T newData() {
            Class<?> cls = TemplateClassUtil.getTemplateClass(getClass(), AbsExtraData.class);
            try {
                return cls != null && cls != getClass() ? (T) cls.newInstance() : null;
            } catch (Throwable e) {
                return null;
            }
        }

        public T getData() {
            return mData;
        }

        public AccessPoint getAccessPoint() {
            return mAccessPoint;
        }

        public void setAccessPoint(AccessPoint accessPoint) {
            this.mAccessPoint = accessPoint;
        }
    }
}
