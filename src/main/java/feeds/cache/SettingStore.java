/*
 * Keeps one LongMap of settings per session mode, saved to a file in that mode's directory and
 * cached in memory. saveSetting writes the file, then the memory copy, under one lock. getSetting
 * loads from the file only while the memory copy is null, so a missing file is read again on each
 * call.
 */
package feeds.cache;

import app.profile.LongMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingStore {

    public static Map<Integer, SettingStore> instances = new ConcurrentHashMap<>();

    public static synchronized SettingStore getInstance(int mode) {

        SettingStore s = instances.get(mode);

        if(s == null) {
            s = new SettingStore(mode);
            instances.put(mode, s);
        }

        return s;
    }

    /**
     * 缓存所使用的文件
     */
    private FileStore fileStore;


    private SettingStore(int mode) {

        fileStore = new FileStore(mode, "f_s_c_n");
    }

    private final Object lock = new Object();

    public void saveSetting(LongMap setting) {

        synchronized (lock) {

            fileStore.write(setting);

            this.setting = setting;
        }
    }

    private LongMap setting;

    public LongMap getSetting() {

        synchronized (lock) {

            if(setting != null)
                return setting;

            setting = fileStore.read(new LongMap());

            return setting;
        }

    }
}
