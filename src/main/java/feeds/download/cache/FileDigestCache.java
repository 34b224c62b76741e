/*
 * Remembers the MD5 of downloaded files per package and feed, and later compares it with the MD5
 * of the package's installed APK. updateEntry hashes a file only when its path differs from the
 * stored one, and stores the entry only when the digest changed. reportPackage then hashes the
 * installed APK for each stored entry and tells each feed's reporter whether the digests differ,
 * with the time spent. Entries are never removed in this class.
 */
package feeds.download.cache;

import android.text.TextUtils;
import android.util.SparseArray;

import app.imageloader.Utils2;
import base.common.AppContextProvider;
import app.util.Md5Utils;
import app.zenderen.AppInstallChecker;
import app.registry.ReporterRegistry;
import app.registry.stats.StatsReport;

import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class FileDigestCache {


    /**
     * Maps a package name to entries keyed by feedPid; a package's array enters the map only once
     * its first entry is stored.
     */
    public Map<String, SparseArray<CacheEntry>> entriesByPackage;
    public long maxSize;

    /**
     * costMillis is the time taken to hash the downloaded file, later added to the time of the
     * comparison.
     */
    public class CacheEntry {
        public String path;
        public long size;
        public String md5;
        public long costMillis;
    }

    public FileDigestCache(long maxSize) {
        this.maxSize = maxSize;
        entriesByPackage = new HashMap<>();
    }


    public void recordDownloadEntry(int feedPid, String pkg, String path, long size) {
        // Files larger than maxSize are not hashed; a size exactly equal to maxSize is still
        // accepted.
        if (size > maxSize) {
            return;
        }
        updateEntry(feedPid, pkg, path, size);
    }

    public void recordInstallEntry(int feedPid, String pkg, String path, long size) {
        if (size > maxSize) {
            return;
        }
        updateEntry(feedPid, pkg, path, size);
    }

    public final void updateEntry(int feedPid, String pkg, String path, long size) {
        SparseArray<CacheEntry> entries = entriesByPackage.get(pkg);
        if (entries == null) {
            entries = new SparseArray<>();
        }
        CacheEntry entry = entries.get(feedPid);
        if (entry == null) {
            entry = new CacheEntry();
        }

        // The same path means the file was already hashed, so it is skipped without being read
        // again.
        boolean pathChanged = !TextUtils.equals(entry.path, path);
        if (!pathChanged) {
            return;
        }

        long start = System.currentTimeMillis();
        String preMd5 = entry.md5;
        String md5 = md5OfFile(path);
        // A failed hash on a new entry leaves both digests null, so nothing is stored. A failed
        // hash after a good one stores a null digest, which reportEntries skips.
        boolean md5Changed = !TextUtils.equals(preMd5, md5);
        if (!md5Changed) {
            return;
        }
        entry.path = path;
        entry.size = size;
        entry.md5 = md5;
        entry.costMillis = System.currentTimeMillis() - start;
        entries.put(feedPid, entry);
        entriesByPackage.put(pkg, entries);
    }

    public void reportPackage(String pkg) {
        SparseArray<CacheEntry> entries = entriesByPackage.get(pkg);
        if (entries == null || entries.size() == 0) {
            return;
        }
        reportEntries(pkg, entries);
    }

    public final String resolvePath(String pkg) {
        return AppInstallChecker.getApkPath(AppContextProvider.getContext(), pkg);
    }

    // Reports for each feed whether the installed package differs from the downloaded file
    public final void reportEntries(String pkg, SparseArray<CacheEntry> entries) {
        int count = entries.size();
        // An entry is skipped when its digest, the installed APK path or that APK's digest is
        // empty.
        for (int i = 0; i < count; i++) {
            long start = System.currentTimeMillis();
            int feedPid = entries.keyAt(i);
            CacheEntry entry = entries.valueAt(i);
            if (entry == null) {
                continue;
            }
            long size = entry.size;
            String md5 = entry.md5;
            long cost = entry.costMillis;
            if (TextUtils.isEmpty(md5)) {
                continue;
            }
            // The installed APK is resolved and hashed again for each entry, so a package with
            // three feeds reads the file three times.
            String path = resolvePath(pkg);
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            String currentMd5 = md5OfFile(path);
            if (TextUtils.isEmpty(currentMd5)) {
                continue;
            }
            StatsReport report = ReporterRegistry.getReporter(feedPid);
            if (report != null) {
                // Reports true when the digests differ. The time is the stored hashing cost plus
                // this entry's lookup and hashing time, e.g. 120 ms stored and 80 ms now give 200.
                report.reportToggle(!TextUtils.equals(md5, currentMd5), cost + (System.currentTimeMillis() - start));
            }
        }

    }

    /**
     * Streams the file through an MD5 digest in 262144-byte reads until read returns no more
     * bytes, then hex-encodes the digest. Any Throwable, such as a missing file, leaves null as
     * the result; both streams are closed in finally either way.
     */
    public final String md5OfFile(String path) {
        long start = System.currentTimeMillis();
        String md5 = null;

        FileInputStream inputStream = null;
        DigestInputStream digestStream = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(path);
            digestStream = new DigestInputStream(inputStream, messageDigest);
            byte[] buffer = new byte[1024 * 256];
            while (digestStream.read(buffer) > 0) ;
            md5 = Md5Utils.toHex(digestStream.getMessageDigest().digest());
            TextUtils.isEmpty(md5);
        } catch (Throwable ignored) {
        } finally {
            Utils2.closeQuietly(digestStream);
            Utils2.closeQuietly(inputStream);

        }
        return md5;
    }
}
