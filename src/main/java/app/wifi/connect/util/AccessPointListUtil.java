package app.wifi.connect.util;

import java.util.List;

public class AccessPointListUtil {
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int sizeOf(List<?> list) {
        return size(list);
    }
}
