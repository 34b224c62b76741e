/*
 * Resolves app storage directories and reads or writes whole text files. Directory lookups prefer
 * the app-specific external files directory and fall back when it is missing or unmounted. The
 * file helpers swallow IO errors, so a failed read returns null and a failed write passes
 * silently.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    /**
     * Marks that the first external directory found has been checked, so later calls skip the
     * exists and mkdirs step.
     */
    public static volatile boolean sExternalDirCreated = false;

    public static File getAppFilesDir(Context context) {
        if (context == null) {
            return null;
        }
        File filesDir = context.getExternalFilesDir(null);
        try {
            // External storage is used only when the directory is non-null and the storage state
            // equals "mounted"; any other case, or an exception, returns the internal files
            // directory.
            if (filesDir != null && TextUtils.equals(Environment.getExternalStorageState(), "mounted")) {
                return filesDir;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getFilesDir();
    }

    public static File getExternalDir() {
        File externalDir = null;
        Context context = ContextUtils.getContext();
        File[] externalFilesDirs;
        try {
            // Entry 0 of getExternalFilesDirs is the primary external volume. Each of the three
            // caught exceptions leaves the array null, so the method returns null instead of
            // failing.
            externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
        } catch (NullPointerException e1) {
            e1.printStackTrace();
            externalFilesDirs = null;
        } catch (SecurityException e2) {
            e2.printStackTrace();
            externalFilesDirs = null;
        } catch (ArrayIndexOutOfBoundsException e3) {
            e3.printStackTrace();
            externalFilesDirs = null;
        }
        if (externalFilesDirs != null && externalFilesDirs.length > 0 && externalFilesDirs[0] != null) {
            externalDir = externalFilesDirs[0];
            // The flag is set before mkdirs, so a failed mkdirs is not retried on later calls.
            if (!sExternalDirCreated) {
                sExternalDirCreated = true;
                if (!externalDir.exists()) {
                    externalDir.mkdirs();
                }
            }
        }
        return externalDir;
    }

    public static String getExternalDirPath() {
        File externalDir = getExternalDir();
        return externalDir != null ? externalDir.getAbsolutePath() : null;
    }

    public static String getExternalDirPathOrFallback() {
        String dir = getExternalDirPath();
        if (!TextUtils.isEmpty(dir)) {
            return dir;
        }
        // Reached when getExternalDir found nothing. It retries through getExternalFilesDir and
        // returns null if that also yields nothing or throws.
        try {
            File filesDir = ContextUtils.getContext().getExternalFilesDir(null);
            if (filesDir != null) {
                return filesDir.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void writeFile(String filePath, String content) {
        FileWriter fw = null;
        try {
            // FileWriter truncates an existing file. An IOException is swallowed after a close
            // attempt, so callers cannot tell whether the write succeeded.
            fw = new FileWriter(filePath);
            fw.write(content);
            fw.close();
        } catch (IOException e) {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    @Nullable
    public static String readFile(String filePath) {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(filePath);
            br = new BufferedReader(fr);
            String s = br.readLine();
            StringBuilder content = new StringBuilder();
            // Lines are appended without separators, so a file holding "a", a newline, then "b"
            // reads back as "ab".
            while (s != null) {
                content.append(s);
                s = br.readLine();
            }
            String sb = content.toString();
            return sb;
        } catch (FileNotFoundException e) {
            // A missing file returns null without a stack trace; other errors are printed and also
            // return null.
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        } finally {
            app.imageloader.Utils2.closeQuietly(fr);
            app.imageloader.Utils2.closeQuietly(br);
        }
    }

}
