package com.tencent.qqpimsecure.wificore.recognize;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The stage times of one watched recognition, reported once with its result code. */
public class DogRecord {
    private final String key;
    private final String type;
    private final long bornTime;
    private final LinkedHashMap<String, Long> stages = new LinkedHashMap<>();

    public DogRecord(String key, String type, long bornTime) {
        this.key = key;
        this.type = type;
        this.bornTime = bornTime;
    }

    public String getKey() {
        return key;
    }

    /** Keeps the first time of each stage, in ms after the dog was born. */
    public void feed(String stage, long time) {
        if (!stages.containsKey(stage)) {
            stages.put(stage, Math.max(0L, time - bornTime));
        }
    }

    public void report(int code) {
        ArrayList<String> values = new ArrayList<>();
        values.add(type);
        values.add(String.valueOf(code));
        for (Map.Entry<String, Long> e : stages.entrySet()) {
            values.add(e.getKey() + "=" + e.getValue());
        }
        ColorLg.i("WifiConnectSpeedWatchDog", "report " + key + " " + values);
        SyroVanActionManager.saveString(500235, values);
    }
}
