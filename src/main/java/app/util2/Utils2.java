package app.util2;

import android.content.Context;

import com.elrodex.freewifi.api.bean.WeightBean;
import com.google.gson.Gson;

import java.util.List;
import java.util.Random;

import app.network.ResourceUtil;
import app.zenderen.AppLog;

/**
 * Shared instances and small helpers of the app screens: the Gson that reads remote ad settings, a
 * random source, the toast helper, device id, event reports and the weighted ad pick.
 */
public class Utils2 {
    public static final Gson gson = new Gson();
    public static final Random random = new Random();
    public static final ToastUtils toastHelper = new ToastUtils();

    public static class DeviceUtils {
        public static String getDeviceId() {
            return ResourceUtil.DeviceInfo.getDeviceId();
        }

        public static float getScreenWidthDp() {
            android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
            return dm.widthPixels / dm.density;
        }
    }

    public static class EventUtils {
        /** Reports a named app event (ad load, show and reward points) to the log of events. */
        public static void reportEvent(Context context, String eventId) {
            AppLog.info("Event", eventId);
        }
    }

    public static class WeightUtils {
        /**
         * Picks an entry at random in proportion to its weight and returns its id; entries with no
         * positive weight are never picked. Returns 0 when nothing can be picked.
         */
        public static int pickWeighted(List<WeightBean> beans) {
            if (beans == null) {
                return 0;
            }
            int total = 0;
            for (WeightBean bean : beans) {
                if (bean != null && bean.weight > 0) {
                    total += bean.weight;
                }
            }
            if (total <= 0) {
                return 0;
            }
            int point = random.nextInt(total);
            for (WeightBean bean : beans) {
                if (bean != null && bean.weight > 0) {
                    point -= bean.weight;
                    if (point < 0) {
                        return bean.id;
                    }
                }
            }
            return 0;
        }
    }
}
