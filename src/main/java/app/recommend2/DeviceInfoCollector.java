/*
 * Gathers device readings (battery, external storage, network type, location) as strings keyed by
 * numeric ids. init must run first to store the application context in a static field; without it
 * the battery, network and location readers return null. collectAllInfo walks eventIds in order,
 * asks getInfoById for each, drops null answers and reports the elapsed milliseconds to RcmdStats.
 * getInfoById wraps every reader in its own try/catch, so a failing probe only leaves its id out
 * of the map.
 */
package app.recommend2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import news.client.sdk.rcmd.RcmdStats;

public class DeviceInfoCollector {
    public static Context appContext;
    public static volatile DeviceInfoCollector instance = null;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Keeps the application context rather than the one passed in, so the static field can
        // outlive the caller; a null argument leaves any earlier value in place.
        appContext = context.getApplicationContext();
    }

    public static DeviceInfoCollector getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check under the lock stops two threads from both creating
        // one.
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null) {
                    instance = new DeviceInfoCollector();
                }
            }
        }
        return instance;
    }

    public static final int[] eventIds = new int[]{10001, 10002, 110001, 10003, 10004, 20001, 20002};

    public static long getAvailableStorageMb() {
        // StatFs.getBlockSizeLong and getAvailableBlocksLong exist only from API 18, so older
        // devices get -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 积存器路径
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSizeLong();
                long availCount = sf.getAvailableBlocksLong();
                // The values are multiplied as longs before dividing, so large volumes don't
                // overflow. For example, 2,621,440 free blocks of 4096 bytes give 10,737,418,240
                // bytes, which is 10240 MB.
                return availCount * blockSize / 1024 / 1024;
            } else {
                // 没找到磁盘路径
                return -1;
            }
        }
        return -1;
    }

    public static long getTotalStorageMb() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 积存器路径
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSizeLong();
                long blockCount = sf.getBlockCountLong();
                // This uses the same scheme over all blocks instead of free ones, giving the
                // volume's total size in MB.
                return blockSize * blockCount / 1024 / 1024;
            } else {
                // 没找到磁盘路径
                return -1;
            }
        }
        return -1;
    }

    public static double getStorageUsageRatio() {
        long total = getTotalStorageMb();
        long avail = getAvailableStorageMb();
        // The result is the share of space still free, not the share used: 16000 MB free of 64000
        // MB gives 0.25. Unknown sizes (-1), zero free space, or free space not below the total
        // all yield -1.
        if (total <= 0 || avail <= 0) {
            return -1;
        }
        if (avail >= total) {
            return -1;
        }
        return 1.0 * avail / total;
    }

    public static String getNetworkType() {
        Context context = appContext;
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = null;
        try {
            // A SecurityException, as raised without the network state permission, is swallowed
            // and treated like having no active network.
            network = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
        }
        if (network == null) {
            return null;
        }
        // Wi-Fi maps to "1" and mobile data to "0"; any other transport gives null.
        if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            return "1";
        } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "0";
        }

        return null;
    }

    public static String getBatteryLevel() {
        if (appContext == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                int val = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                // Capacity is a percentage, scaled to a two-decimal fraction: 57 becomes "0.57".
                return String.format("%.2f", val * 1.0 / 100);
            }
        }
        return null;
    }


    public static Location getBestLocation() {
        Context context = appContext;
        if (context == null) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }

        Location result = null;

        // Keeps the last known fix with the smallest accuracy radius across enabled providers, so
        // GPS at 12 m beats network at 40 m. Providers that are disabled, have no fix, or throw a
        // SecurityException are skipped.
        for (String provider : locationManager.getAllProviders()) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            Location cur = null;
            try {
                cur = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
            }
            if (cur == null) {
                continue;
            }
            if (result == null || cur.getAccuracy() < result.getAccuracy()) {
                result = cur;
            }

        }


        return result;
    }

    public final String getLongitude() {

        // This runs its own provider scan, as getLatitude does. Collecting both ids therefore
        // scans twice, and the two values may come from different fixes.
        Location location = getBestLocation();
        if (location == null) {
            return null;
        }
        return String.valueOf(location.getLongitude());

    }

    public final String getLatitude() {
        Location location = getBestLocation();
        if (location == null) {
            return null;
        }
        return String.valueOf(location.getLatitude());
    }

    public Map<Integer, String> collectAllInfo() {
        long start = System.currentTimeMillis();
        Map<Integer, String> ret = new HashMap<>();
        for (int id : eventIds) {
            String val = getInfoById(id);
            if (val == null) {
                continue;
            }
            ret.put(id, val);
        }
        RcmdStats.recordCostTime(System.currentTimeMillis() - start);
        return ret;
    }

    public String getInfoById(int id) {
        switch (id) {
            case 10001: // 电量
                try {
                    return getBatteryLevel();
                } catch (Exception e) {
                    return null;
                }

            case 10002: //可用积存器 M
                try {
                    long val = getAvailableStorageMb();
                    // Drops the -1 error value and also a reading of 0 MB.
                    if (val > 0) {
                        return String.valueOf(val);
                    }
                } catch (Exception e) {
                }
                return null;
            case 110001:
                try {
                    return getNetworkType();
                } catch (Exception e) {
                    return null;
                }

            case 10003:
                try {
                    double val = getStorageUsageRatio();
                    // Filters out the -1 error value; a valid ratio such as 0.25 is sent as
                    // "0.25".
                    if (val > 0) {
                        return String.format("%.2f", val);
                    }
                } catch (Exception e) {
                }
                return null;

            case 20001:
                try {
                    return getLongitude();//经度
                } catch (Exception e) {
                    return null;
                }
            case 20002:
                try {
                    return getLatitude();//纬度
                } catch (Exception e) {
                    return null;
                }

        }
        // Ids without a case fall through to null, and collectAllInfo leaves those out of the map.
        return null;
    }
}
