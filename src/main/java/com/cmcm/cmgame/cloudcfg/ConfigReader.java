/*
 * Loads a JSON object from a file by joining its lines, and writes a JSON object's text to a file
 * through a chunked byte copy that flushes and syncs to storage before closing. Reads report
 * trouble by returning null: a null or empty path, a missing file, empty content or text that
 * fails to parse. Writes report trouble by returning false on I/O failure. The String overloads
 * only wrap the path in a File and delegate.
 */
package com.cmcm.cmgame.cloudcfg;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class ConfigReader {

    /**
     * Lines are appended with no separator, so a file holding "{", "\"a\":1" and "}" on three
     * lines parses as {"a":1}; only whitespace between JSON tokens is lost.
     */
    public static JSONObject readJson(File file) {
        if (file == null) {
            return null;
        }
        CloudLog.info("load json file length : " + file.length());
        JSONObject jSONObject = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            StringBuilder sb = new StringBuilder();
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            int i = 0;
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                i++;
            }
            // An empty file yields null here instead of a parse exception on "".
            if (sb.length() > 0) {
                jSONObject = new JSONObject(sb.toString());
            }
            CloudLog.info("load json file lines : " + i);
        } catch (FileNotFoundException unused) {
            // a missing file just yields no config
        } catch (Exception e) {
            // Any other failure, including a JSONException from malformed text, is logged and
            // leaves the result null.
            CloudLog.error("load json failed", e);
        } finally {
            // Close failures are swallowed so cleanup never replaces the value already computed.
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException unused2) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException unused3) {
                }
            }
        }
        return jSONObject;
    }

    /**
     * A null or empty path returns null without touching the file system.
     */
    public static JSONObject readJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        CloudLog.debug("load json real");
        return readJson(new File(str));
    }

    /**
     * The JSON object must be non-null; its text is encoded with the platform default charset,
     * which is UTF-8 on Android.
     */
    public static boolean writeJson(JSONObject jSONObject, File file) {
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byte[] bytes = jSONObject.toString().getBytes();
            StringBuilder sb = new StringBuilder();
            // Produces a log line such as "42 into /data/cfg.json", the byte count and then the
            // target file.
            sb.append(bytes.length);
            sb.append(" into ");
            sb.append(file);
            CloudLog.info(sb.toString());
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            return writeStream(byteArrayInputStream, file);
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception unused) {
                }
            }
        }
    }

    public static boolean writeJson(JSONObject jSONObject, String str) {
        return writeJson(jSONObject, new File(str));
    }

    public static boolean writeStream(InputStream inputStream, File file) {
        try {
            if (file.exists()) {
                // The result of delete is ignored; the stream opened next writes from the start of
                // the file either way.
                file.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] bArr = new byte[4096];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read < 0) {
                        // This return runs the finally block first, so true reaches the caller
                        // only after flush, sync and close succeed.
                        return true;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
            } finally {
                fileOutputStream.flush();
                try {
                    // Forces the written bytes to storage; a sync failure is only logged and does
                    // not change the result.
                    fileOutputStream.getFD().sync();
                } catch (IOException e) {
                    CloudLog.error("copy file error", e);
                }
                fileOutputStream.close();
            }
        } catch (IOException e3) {
            CloudLog.error("copy file error#1", e3);
            return false;
        }
    }
}
