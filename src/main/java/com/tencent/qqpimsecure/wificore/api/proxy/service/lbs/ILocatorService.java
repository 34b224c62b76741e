package com.tencent.qqpimsecure.wificore.api.proxy.service.lbs;

public interface ILocatorService {
    void addObserver(ILocatorObserver observer);

    void startNormalLocate();

    void startAccurateLocate(double accuracy);

    interface ILocatorObserver {
        void onLocationUpdate(TencentLocationInfo info, boolean isAccurateLocate);

        void getLocationFailed();

        void accurateLocateTimeout();

        void stopLocate();
    }
}
