/* Stand-in for the TuiA/Fox ad SDK (com.lechuan.midunovel), which no registry serves: plain placeholder ads. */
package com.lechuan.midunovel.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class FoxBaseGsonUtil {
    private static final Gson GSON = new Gson();

    /** Null when the text does not parse. */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
