/*
 * Holds cloud configuration as function type → section → list of ConfigItem, built from a JSON
 * object whose "data" array gives func_type, section, priority and key_value for each entry. parse
 * and reload rebuild the map under one shared lock. doParse fills a new map, sorts each list with
 * more than one item, and then has ConfigJsonCache refresh its parsed copies. getFirstValue reads
 * the first item of a list, so the sort order decides which entry wins. reload fetches from
 * ConfigUrlProvider's path only when nothing is loaded yet.
 */
package com.cmcm.cmgame.config;

import com.cmcm.cmgame.cloudcfg.CloudLog;
import com.cmcm.cmgame.cloudcfg.ConfigReader;
import com.cmcm.cmgame.cloud.bean.ConfigItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigStore {

    public static ConfigStore instance = null;

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Only parse and reload take lock; readers go through this map directly.
     */
    public ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigItem>>> configs = new ConcurrentHashMap<>();
    /**
     * Held by parse and reload, so only one rebuild runs at a time.
     */
    public final Object lock = new Object();

    /**
     * Returns a fresh copy of the section's list, or null when the type or section is unknown or
     * the list is empty.
     */
    public List<ConfigItem> getConfigItems(Integer funcType, String section) {
        ConcurrentHashMap<String, List<ConfigItem>> maps = configs.get(funcType);
        if (maps == null) {
            return null;
        }

        List<ConfigItem> items = new ArrayList<>();

        List<ConfigItem> itemsFromOurSide = maps.get(section);
        if (itemsFromOurSide != null) {
            items.addAll(itemsFromOurSide);
        }

        return items.size() > 0 ? items : null;
    }

    /**
     * Returns "" rather than null when nothing is configured or the first item has no value;
     * ConfigJsonCache treats that empty string as absent.
     */
    public String getFirstValue(Integer funcType, String section) {
        List<ConfigItem> items = new ArrayList<>();
        List<ConfigItem> itemsFromOurSide = getConfigItems(funcType, section);
        if (itemsFromOurSide != null) {
            items.addAll(itemsFromOurSide);
        }

        if (items.size() < 1) {
            // not found.
            return "";
        }

        ConfigItem first = items.get(0);
        if (first == null || first.getValue() == null) {
            return "";
        }

        return first.getValue();
    }

    public int parse(JSONObject json) {
        synchronized (lock) {
            return doParse(json);
        }
    }

    /**
     * Returns the number of entries added; 0 means the input was null or empty, or the previous
     * contents were restored.
     */
    public final int doParse(JSONObject json) {
        if (json == null || json.length() == 0) {
            return 0;
        }

        // The snapshot is taken before clearing, so an empty "data" array or any exception while
        // parsing puts the previous configuration back.
        ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigItem>>> legacy = new ConcurrentHashMap<>(configs);
        configs.clear();
        try {
            int count = 0;
            CloudLog.info("start to parse datas:");
            // A missing "data" key throws here and lands in the catch, which restores legacy.
            JSONArray jsonArray = json.getJSONArray("data");
            if (jsonArray == null || jsonArray.length() < 1) {
                CloudLog.info("jsonArray data invalid");
                configs = legacy;
                return 0;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tempObj = jsonArray.getJSONObject(i);
                // Example: two entries with func_type 3 and section "ad" end up in one list at
                // configs[3]["ad"]; a missing func_type reads as 0 and a missing section as "".
                ConcurrentHashMap<String, List<ConfigItem>> maps = configs.get(tempObj.optInt("func_type"));
                if (maps == null) {
                    maps = new ConcurrentHashMap<>(1);
                }
                String section = tempObj.optString("section");
                List<ConfigItem> items = maps.get(section);
                if (items == null) {
                    items = new ArrayList<>();
                }
                ConfigItem item = new ConfigItem();
                item.setFuncType(tempObj.optInt("func_type"));
                item.setPriority(tempObj.optInt("priority"));
                item.setSection(section);
                // A missing key_value throws, which aborts the whole parse and restores the
                // previous configuration.
                item.setValue(tempObj.get("key_value").toString());
                items.add(item);
                count++;
                CloudLog.info(item.describe());
                maps.put(section, items);
                configs.put(tempObj.optInt("func_type"), maps);
            }

            // 对每个key下的ConfigItem数量大于1的集合，重新排序一次
            Set<Integer> funcTypes = configs.keySet();
            for (Integer type : funcTypes) {
                ConcurrentHashMap<String, List<ConfigItem>> value = configs.get(type);
                if (value != null) {
                    Set<String> keys = value.keySet();
                    for (String k : keys) {
                        List<ConfigItem> items = value.get(k);
                        if (items != null && items.size() > 1) {
                            // Order follows ConfigItem's compareTo; afterwards the first item is
                            // the one getFirstValue returns.
                            Collections.sort(items);
                            value.put(k, items);
                        }
                    }
                    configs.put(type, value);
                }
            }

            // Runs after the new map is complete, so cached JSON objects are re-read from it and
            // sections that have emptied are dropped.
            ConfigJsonCache.refresh();

            return count;
        } catch (Exception e) {
            CloudLog.error("parse datas failed", e);
            configs = legacy;
            return 0;
        }
    }

    public ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigItem>>> getConfigMap() {
        return configs;
    }

    public void reload() {
        synchronized (lock) {
            // Loading is skipped whenever any configuration is present, so reload never overwrites
            // data that is already parsed.
            if (configs.size() > 0) {
                CloudLog.info("cfg already populated : " + configs.size());
                return;
            }

            String url = ConfigUrlProvider.getConfigPath();
            CloudLog.info("realod data from " + url);
            JSONObject json = ConfigReader.readJson(url);
            // Calls doParse directly because lock is already held here.
            doParse(json);
        }
    }
}
