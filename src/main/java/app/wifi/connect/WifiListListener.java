package app.wifi.connect;

import androidx.annotation.NonNull;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.raltara.TMSDKFreeWifiInfo;

import java.util.List;

/**
 * 获取准入WiFi列表更新回调
 */
public interface WifiListListener {

    /**
     * 开始去更新准入wifi网络
     */
    void onUpdateStart();

    /**
     * 更新准入wifi完成回调，可能是成功了，也可能是失败了。在errorCode = 0的时候，freeWifiInfos才可能有值。
     *
     *
     * @param freeWifiInfos 准入wifi列表，不为null，没有准入wifi时为空list
     * @param errorCode 更新结果：0:表示更新成功
     */
    void onUpdateFinish(int errorCode, List<TMSDKFreeWifiInfo> freeWifiInfos);

    /**
     * 周围WiFi扫描结果
     */
    void onScanResult(@NonNull List<AccessPoint> accessPoints);
}
