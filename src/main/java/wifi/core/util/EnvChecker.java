package wifi.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether the app runs as a debuggable (test) build. */
public class EnvChecker {
    public static boolean isEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
