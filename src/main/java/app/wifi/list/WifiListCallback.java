package app.wifi.list;

import app.wifi.item.WifiApItem;

/**
 * Implemented by FreeWifiPresenter, where isSystemConfig is true only when mode is 2.
 */
public interface WifiListCallback {

    /**
     * @return 是否为系统配置模式
     */
    public boolean isSystemConfig();

    int getPageType(); // 界面类型

    void onWifiItemClick(WifiApItem item); //WiFi 点击事件

    boolean isWideScreen(); // 宽屏时列表取固定宽度
}
