package wifi.core.util;

public class StringUtil {
    public static String safe(String s) {
        return s == null ? "" : s;
    }
}
