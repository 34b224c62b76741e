package com.tencent.qqpimsecure.wificore.api.proxy.service.lbs;

/** A location fix handed to locator observers. */
public class TencentLocationInfo {
    private final double longitude;
    private final double latitude;

    public TencentLocationInfo(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
