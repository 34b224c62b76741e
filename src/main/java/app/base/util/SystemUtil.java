package app.base.util;

import android.os.Build;

public class SystemUtil {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
