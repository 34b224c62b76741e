/*
 * Caches, as a parsed JSONObject, the first configured value of each (function type, section) pair
 * in ConfigStore, under keys of the form "funcType,section". getValue reads one string field from
 * that object and loads and parses it on first use. ConfigStore calls refresh after each
 * successful parse; refresh re-reads every cached key from the store and drops keys whose value
 * has become empty.
 */
package com.cmcm.cmgame.config;

import android.text.TextUtils;

import com.cmcm.cmgame.cloudcfg.CloudLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonCache {

    public static volatile HashMap<String, JSONObject> cache = new HashMap<>();

    /**
     * While true, getJson skips cached entries and re-reads from ConfigStore; refresh sets it for
     * the length of its loop.
     */
    public static boolean refreshing = false;

    /**
     * Keys seen during a refresh whose stored value became empty; refresh removes them from cache
     * after the loop.
     */
    public static List<String> invalidKeys = new ArrayList<>();

    /**
     * Returns defVal when the pair has no parsable JSON or the field is absent.
     */
    public static String getValue(Integer funcType, String section, String key, String defVal) {
        final JSONObject json = getJson(funcType, section);
        if (json != null) {
            try {
                return json.optString(key, defVal);
            } catch (Exception e) {
                CloudLog.error(e);
            }
        }

        return defVal;
    }

    public static synchronized JSONObject getJson(Integer funcType, String section) {
        final String key = funcType + "," + section;
        JSONObject cached = cache.get(key);
        // On a miss or during a refresh, the store's first value is parsed and cached; a parse
        // failure returns null and leaves any old entry in place.
        if (cached == null || refreshing) {

            final String value = ConfigStore.getInstance().getFirstValue(funcType, section);
            if (TextUtils.isEmpty(value)) {
                // Only keys that already have an entry are marked invalid; a plain miss with no
                // stored value caches nothing.
                if (cached != null) {
                    invalidKeys.add(key);
                }

                return null;
            }

            try {
                cached = new JSONObject(value);
                cache.put(key, cached);
            } catch (JSONException e) {
                CloudLog.error(e);
                return null;
            }
        }

        return cached;
    }

    public static void refresh() {
        invalidKeys.clear();
        if (cache.size() > 0) {
            Set<String> keys = cache.keySet();
            if (keys.size() > 0) {
                Iterator<String> iterator = keys.iterator();
                refreshing = true;
                while (iterator.hasNext()) {
                    String k = iterator.next();
                    try {
                        // Rebuilds the arguments from the key: "3,ad" gives (3, "ad"), while "3,"
                        // splits to just ["3"] because trailing empty strings are dropped, giving
                        // (3, ""); keys with more parts are skipped, and a non-numeric type fails
                        // parseInt and is ignored.
                        String[] kk = k.split(",");
                        if (kk.length == 2) {
                            getJson(Integer.parseInt(kk[0]), kk[1]);
                        } else if (kk.length == 1) {
                            getJson(Integer.parseInt(kk[0]), "");
                        } // something wrong on the cache key.
                    } catch (Exception ignore) {
                        // ignore
                    }
                }
            }
        }

        refreshing = false;

        // remove invalid items from cache.
        if (invalidKeys.size() > 0) {
            for (String k : invalidKeys) {
                try {
                    cache.remove(k);
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }
    }

}
