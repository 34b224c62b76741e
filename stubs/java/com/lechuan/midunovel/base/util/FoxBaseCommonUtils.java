/* Stand-in for the TuiA/Fox ad SDK (com.lechuan.midunovel), which no registry serves: plain placeholder ads. */
package com.lechuan.midunovel.base.util;

public class FoxBaseCommonUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
