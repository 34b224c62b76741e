/*
 * Small file helpers that report failure through return values instead of exceptions.
 * writeBytesToFile replaces a file's content and returns false on null data or any error.
 * deleteRecursively removes a file or a whole directory tree. readFileBytes returns a file's
 * content, or an empty array when reading fails, so a missing file and an empty file look the same
 * to callers.
 */
package app.feeds.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean writeBytesToFile(byte[] data, String str) {
        boolean result = true;
        if (data == null) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            File file = new File(str);
            if (!file.exists()) {
                // getAbsoluteFile makes sure a bare relative name such as "a.txt" still has a
                // parent directory to create.
                file.getAbsoluteFile().getParentFile().mkdirs();
                file.createNewFile();
            }
            // The false append flag truncates an existing file before writing.
            outputStream = new FileOutputStream(file, false);
            outputStream.write(data);
        } catch (Throwable t) {
            result = false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    deleteRecursively(listFiles[i]);
                }
            }
            // Children are deleted first because File.delete fails on a non-empty directory.
            file.delete();
        }
    }

    public static byte[] readFileBytes(String str) {
        ByteArrayOutputStream outputStream = null;
        FileInputStream fileInputStream = null;
        byte[] content = null;
        try {
            fileInputStream = new FileInputStream(str);
            // available() is only a size hint for the buffer; the loop reads 1024-byte chunks
            // until read returns -1.
            outputStream = new ByteArrayOutputStream(fileInputStream.available());
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read < 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            content = outputStream.toByteArray();
        } catch (Throwable t) {
            // any failure falls back to an empty array below
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On failure a zero-length array is returned, never null.
        return content == null ? "".getBytes() : content;
    }
}
