/*
 * Stores named long values per link type inside the setting object that SettingStore returns for
 * that link type. Each getter and setter pair is a thin wrapper over readLong and writeLong with a
 * fixed key. Reads never save anything, while each write loads the current setting, puts one key
 * into its counters map and saves the whole object again.
 */
package app.news.convert;

import app.profile.LongMap;
import feeds.cache.SettingStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 按链接类型读写以键区分的长整型数值，保存在 SettingStore 的设置中。
 */
public class ClientStateStore {

    public ClientStateStore() {}

    /**
     * The shared instance is created when this holder class is first initialized, on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        public static final ClientStateStore INSTANCE = new ClientStateStore();

        public static ClientStateStore getInstance() {
            return INSTANCE;
        }
    }

    public static ClientStateStore getInstance() {
        return InstanceHolder.getInstance();
    }

    public long getRlTime(int linkType) {
        return (long) readLong(linkType, "key_rl");
    }

    public void setRlTime(int linkType, long timeMs) {
        writeLong(linkType, "key_rl", timeMs);
    }

    public long getRlVersion(int linkType) {
        return (long) readLong(linkType, "key_rl_v");
    }

    public void setRlVersion(int linkType, long version) {
        writeLong(linkType, "key_rl_v", version);
    }

    public long getAd1Time(int linkType) {
        return (long) readLong(linkType, "key_ad1");
    }

    public void setAd1Time(int linkType, long timeMs) {
        writeLong(linkType, "key_ad1", timeMs);
    }

    public long getAd2Time(int linkType) {
        return (long) readLong(linkType, "key_ad2");
    }

    public void setAd2Time(int linkType, long timeMs) {
        writeLong(linkType, "key_ad2", timeMs);
    }

    /**
     * A missing setting, a missing map and a missing key all read as 0, so an unset value looks
     * the same as a stored 0.
     */
    public final long readLong(int linkType, String key) {
        LongMap state = SettingStore.getInstance(linkType).getSetting();
        if (state == null) state = new LongMap();
        Map<String, Long> map = state.counters;
        if (map == null) return 0;
        Long v = map.get(key);
        return v != null ? v.longValue() : 0;
    }

    /**
     * Creates the setting and its map when absent so the first write for a link type succeeds;
     * other keys already in the map are kept when the object is saved back.
     */
    public final void writeLong(int linkType, String key, long value) {
        LongMap state = SettingStore.getInstance(linkType).getSetting();
        if (state == null) {
            state = new LongMap();
            state.counters = new HashMap<String, Long>();
        }
        if (state.counters == null) {
            state.counters = new HashMap<String, Long>();
        }
        state.counters.put(key, value);
        SettingStore.getInstance(linkType).saveSetting(state);
    }
}
