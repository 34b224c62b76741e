/*
 * Unpacks a zip archive into an existing directory. decompress() checks that the source is not a
 * directory and the target is, then hands the ZipInputStream to extractEntries(). On any failure
 * it closes the streams, deletes the whole target directory and rethrows the error wrapped in a
 * RuntimeException; on success it returns the target path with a trailing separator.
 */
package app.util;

import log.LogHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static String decompress(String filePath, String savePath) throws IOException {
        File file = new File(filePath);
        if (file.isDirectory()) {
            throw new RuntimeException("\u9700\u8981\u89e3\u538b\u7684\u6587\u4ef6\u4e0d\u5408\u6cd5!");
        }
        File sp = new File(savePath);
        // The target must already exist; callers create it first, as FirstPacketLoader does.
        if (!sp.isDirectory()) {
            throw new RuntimeException("\u8f93\u51fa\u8def\u5f84\u4e0d\u5408\u6cd5!");
        }
        // Entry names are appended to this string directly, so it must end in a separator.
        if (!savePath.endsWith(File.separator)) {
            savePath += File.separator;
        }
        FileInputStream is = new FileInputStream(filePath);
        ZipInputStream zis = new ZipInputStream(is);
        try {
            extractEntries(savePath, zis);
        } catch (Exception e) {
            zis.close();
            is.close();
            // extractEntries方法中发生异常，解压失败，为防止资源本次被污染，删除本次解压缩的所有文件
            FileUtils2.delete(savePath);
            throw new RuntimeException("\u89e3\u538b\u5931\u8d25\uff1a", e);
        }
        zis.close();
        is.close();
        LogHelper.debug("gamesdk_ZipUtils", "decompressionFile: " + savePath);
        return savePath;
    }

    /**
     * 逐个读取压缩文件中的条目，并按照结构在savePath中创建文件及文件夹
     * @param savePath 保存目录
     * @param zis 由zip压缩文件构建的输入流
     * @throws IOException IO读写异常
     */
    public static void extractEntries(String savePath, ZipInputStream zis) throws IOException {
        ZipEntry entry = zis.getNextEntry();
        LogHelper.debug("gamesdk_ZipUtils", "decompressionFile nextEntry: " + entry.getName());
        String basePath = new File(savePath).getCanonicalPath();
        while (entry != null) {
            String filename = entry.getName();
            String targetPath = new File(savePath, filename).getCanonicalPath();
            // Each entry's canonical path must be the base directory or lie under it; a name such
            // as "../x" resolves outside it and aborts extraction with an IOException.
            if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + filename);
            }
            // Example: "g1/v3/js/main.js" creates g1/, g1/v3/ and g1/v3/js/ in turn, while
            // "main.js" is skipped because any segment containing a '.' is taken as a file name.
            String[] strings = filename.split("/");
            StringBuilder dirBuilder = new StringBuilder();
            // 先构建zip内嵌套的文件夹，防止entry跳过文件夹先读取到文件，然后创建文件的过程中，缺少文件夹的情况
            for (String string : strings) {
                if (!string.contains(".")) {
                    dirBuilder.append(string).append("/");
                    FileUtils2.createDir(savePath + dirBuilder.toString());
                }
            }
            String fileEntry = savePath + filename;
            // 解压文件
            if (!fileEntry.endsWith("/")) {
                File file = new File(fileEntry);
                // 创建new FileOutputStream的同时会创建文件
                FileUtils2.createFile(file);
                LogHelper.debug("gamesdk_ZipUtils", "decompressionFile: " + file.getAbsolutePath());
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                byte[] buf = new byte[1024];
                int len;
                // read() returns -1 at the end of the current entry, not the archive, so this
                // copies exactly one entry's bytes.
                while ((len = zis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                bos.close();
                fos.close();
            } else {
                // 如果为文件夹，则创建文件夹
                FileUtils2.createDir(fileEntry);
            }
            // 处理下一个压缩文件
            zis.closeEntry();
            entry = zis.getNextEntry();
        }
    }
}
