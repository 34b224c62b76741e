package app.dispatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Bounded disk cache of the image loader: each key holds valueCount files in one directory; the
 * least recently written entries go first when the total size passes maxSize. An entry's
 * timestamp is when it was written.
 */
public class DiskLruCache {
    public final File directory;
    public final int valueCount;
    public final long maxSize;
    public final Set<String> editing = new HashSet<>();

    public DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    public final File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    public final File tmpFile(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    /**
     * Returns null when the key is absent or only partly written.
     */
    public synchronized Snapshot get(String key) {
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = file(key, i);
            if (!files[i].isFile()) {
                return null;
            }
        }
        return new Snapshot(files);
    }

    /**
     * Returns null while another editor holds the key.
     */
    public synchronized Editor edit(String key) {
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= file(key, i).delete();
        }
        return removed;
    }

    public synchronized long size() {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Deletes the oldest entries until the cache fits maxSize.
     */
    public synchronized void flush() {
        long size = size();
        if (size <= maxSize) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                size -= length;
            }
        }
    }

    public final class Editor {
        public final String key;
        public boolean done;

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            return new FileOutputStream(tmpFile(key, index));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File tmp = tmpFile(key, i);
                    File dst = file(key, i);
                    if (tmp.isFile()) {
                        dst.delete();
                        if (!tmp.renameTo(dst)) {
                            throw new IOException("Cannot write " + dst);
                        }
                    }
                }
                finish();
            }
        }

        public void abort() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    tmpFile(key, i).delete();
                }
                finish();
            }
        }

        final void finish() {
            if (!done) {
                done = true;
                editing.remove(key);
            }
        }
    }

    public static final class Snapshot {
        public final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }

        public InputStream getInputStream(int index) throws FileNotFoundException {
            return new FileInputStream(files[index]);
        }

        public long getLength(int index) {
            return files[index].length();
        }

        /**
         * When the value was written, in milliseconds.
         */
        public long getTimestamp(int index) {
            return files[index].lastModified();
        }
    }
}
