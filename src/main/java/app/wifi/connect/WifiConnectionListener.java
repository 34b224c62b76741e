package app.wifi.connect;

import com.tencent.raltara.TMSDKFreeWifiInfo;

/**
 * WiFi连接监听器
 */

public interface WifiConnectionListener {
    /**
     * 连接流程开始
     */
    void onConnectionStart(TMSDKFreeWifiInfo wifiInfo);

    /**
     * 连接流程被取消
     */
    void onConnectionCancel();

    /**
     * 连接成功回调，wifiInfo是当前连接的wifi
     */
    void onConnectionSuccess(TMSDKFreeWifiInfo wifiInfo);

    /**
     * wifi连接状态变化回调
     * @param state 最新的状态
     * @param info 关联的wifi信息，可能为null
     */
    void onConnectionStateChanged(int state, TMSDKFreeWifiInfo info);

    /**
     * 连接失败回调
     * @param errorCode 错误码
     */
    void onConnectionFailed(int errorCode, TMSDKFreeWifiInfo info);

    /**
     * The GPS and Wi-Fi on/off callbacks are driven by core events whose names differ; see
     * WifiManager2.WifiConnectionEvents for the mapping.
     */
    void onWifiEnabled();

    void onWifiDisabled();

    void onGpsEnabled();

    void onGpsDisabled();
}
