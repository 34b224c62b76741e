package com.cmcm.cmgame.cloudcfg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {

    /**
     * i is the connect and read timeout in milliseconds and i2 the attempts left; a null URL or a
     * non-positive value returns null, which is how the retry recursion ends.
     */
    public static String fetch(String str, int i, int i2) {
        if (str == null || i <= 0 || i2 <= 0) {
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        String str2 = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            // The same timeout bounds both connecting and each read of this attempt.
            httpURLConnection.setConnectTimeout(i);
            httpURLConnection.setReadTimeout(i);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Charset", "utf8");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            CloudLog.info("resCode : " + responseCode);
            // Only 200 to 207 count as success; any other code, like an exception, yields no text
            // and a retry.
            if (responseCode >= 200 && responseCode <= 207) {
                StringBuilder sb = new StringBuilder();
                char[] cArr = new char[1024];
                bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                while (true) {
                    int read = bufferedReader.read(cArr);
                    if (read < 0) {
                        break;
                    } else if (read > 0) {
                        sb.append(cArr, 0, read);
                    }
                }
                // An empty body stays null, so it is retried just like a failure.
                if (sb.length() > 0) {
                    str2 = sb.toString();
                }
            }
        } catch (Exception e) {
            CloudLog.error(e.getMessage());
        } finally {
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception unused) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
            }
        }
        // Nothing read: try again with one attempt fewer
        return str2 == null ? fetch(str, i, i2 - 1) : str2;
    }
}
