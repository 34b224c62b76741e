/*
 * Stores one PushMessage per file under the app's files directory. The file sits in a subfolder
 * named after the session mode, and its file name is the Base64 form of the given name. write
 * encodes the message with RequestEncoder and writes the bytes, read decodes the file's bytes into
 * the template passed in, and clear deletes the file. Callers hold their own lock around these
 * calls.
 */
package feeds.cache;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import base.common.AppContextProvider;
import app.codec.RequestEncoder;
import app.feeds.util.FileUtils;
import sdk.protocol.codec.struct.PushMessage;

import java.io.File;

/**
 * 简单文件存取
 */
public class FileStore {

    /**
     * 缓存文件名
     */
    private String           name;

    /**
     * 会话模式代表
     */
    private int              mode;

    /**
     * 编码后的名字
     */
    private String           encodedName;

    public FileStore(int session, String name) {

        // A null or empty name falls back to d_f_f_n.
        this.name = TextUtils.isEmpty(name) ? "d_f_f_n" : name;
        this.mode = session;
    }

    /**
     * 读取
     */
    public <T extends PushMessage> T read(T best) {

        if (best == null)
            return null;

        final long current = System.currentTimeMillis();

        byte[] bytes = FileUtils.readFileBytes(getPath());

        // Returns null when the file yields no bytes, so callers treat that as nothing cached.
        if (bytes == null || bytes.length == 0)
            return null;

        return RequestEncoder.decode(bytes, best, false);
    }

    /**
     * 写入，非线程安全
     */
    public <T extends PushMessage> void write(final T best) {

        if (best == null)
            return;

        final byte[] bytes = RequestEncoder.encode(best);

        FileUtils.writeBytesToFile(bytes, getPath());
    }

    /**
     * 缓存路径
     * @return path
     */
    private String getPath() {

        // For mode 1 the path is <filesDir>/1/<encoded name>.
        return AppContextProvider.get().getFilesDir() + File.separator + mode + File.separator + getEncodedName();
    }

    /**
     * base64编码
     * @return 编码后的字符串
     */
    private String getEncodedName() {

        if (!TextUtils.isEmpty(encodedName))
            return encodedName;

        String encoded = name;

        try {

            // Base64 exists from API 8. Below that, or if encoding throws, the raw name is used,
            // and the result is cached in encodedName either way.
            if (Build.VERSION.SDK_INT >= 8) {
                encoded = new String(Base64.encode(encoded.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            }

        } catch (Throwable t) {

            t.printStackTrace();
        }

        encodedName = encoded;

        return encoded;
    }

    public void clear() {

        FileUtils.deleteRecursively(new File(getPath()));
    }
}
