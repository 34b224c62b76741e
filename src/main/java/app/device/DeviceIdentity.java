package app.device;

import device.util.DeviceUtils;

/**
 * The id used for a device whose IMEI can't be read.
 */
public class DeviceIdentity {
    public static String getFallbackId() {
        return DeviceUtils.getAndroidId();
    }
}
