package app.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers for the game packages and the space report: folders, files, deletion and sizes.
 */
public class FileUtils2 {

    public static boolean createDir(String path) {
        return path != null && createDir(new File(path));
    }

    public static boolean createDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean createFile(String path) {
        return path != null && createFile(new File(path));
    }

    /** Creates the file and its parent folders; an existing file is kept. */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        createDir(file.getParentFile());
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /** Deletes a file, or a folder with everything inside it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The files and folders directly inside the folder; empty when it is missing. */
    public static List<File> listFiles(String path) {
        List<File> list = new ArrayList<>();
        File[] files = path == null ? null : new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                list.add(f);
            }
        }
        return list;
    }

    /** The bytes of all files under the path (a single file counts its own length). */
    public static long getDirSize(String path) {
        return path == null ? 0 : getDirSize(new File(path));
    }

    private static long getDirSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }
}
