package wifi.conch;

import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.raltara.TMSDKFreeWifiInfo;


/**
 * 下游（Wifi组件）服务监听
 *
 */
public interface WifiEventListener {

    /**
     * 扫描结束
     */
    public void onScanFinished();

    /**
     * 扫描结果出来
     *
     */
    public void onAccessPointFound(AccessPoint accessPoint);

    /**
     * connect started
     */
    void onConnecting();

    /**
     * Session更新
     */
    public void onSessionUpdate(int errorCode, CurrentSessionItem session);
    /**
     * 免费wifi信息更新
     */
    public void onFreeWifiUpdate(int errorCode, TMSDKFreeWifiInfo tmsdkFreeWifiInfo);

    /**
     * Session状态转换
     */
    public void onSessionChanged(CurrentSessionItem session);

    /**
     * connection lost.
     */
    void onDisconnected();

    /**
     * wifi ready to use.
     */
    public void onWifiReady();

    /**
     * wifi disabled, user or system can trigger this event.
     */
    public void onWifiDisabled();

}
