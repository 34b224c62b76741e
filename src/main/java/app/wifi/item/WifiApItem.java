package app.wifi.item;

import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.WifiInfo;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

/**
 * A scanned network as a list row: wifiKind 1 = free (cloud-recognised), 0 = other;
 * subType 1 = open, 2 = saved in the system, 0 = needs a password. signalScore is the rssi,
 * reviewScore the cloud review marks.
 */
public class WifiApItem extends WifiListItem {
    public String ssid;
    public int signalScore;
    public int reviewScore;
    public int wifiKind;
    public int subType;
    public AccessPoint accessPoint;

    public WifiApItem(AccessPoint ap) {
        this.accessPoint = ap;
        this.ssid = ap.getSsid();
        WifiInfo info = ap.getWifiInfo();
        this.signalScore = info != null ? info.getLevel() : -127;
        WifiCloudInfo cloudInfo = ap.getWifiCloudInfo();
        if (cloudInfo != null) {
            this.reviewScore = cloudInfo.getReviewMarks();
            this.wifiKind = cloudInfo.isFreeWifi() ? 1 : 0;
        }
        if (ap.getSecurity() == WifiUtil.SECURITY_NONE) {
            this.subType = 1;
        } else if (info != null && info.getConfig() != null) {
            this.subType = 2;
        }
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }
}
