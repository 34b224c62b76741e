/*
 * Downloads a URL's body as text with a plain GET, retrying through recursion while an attempt
 * yields nothing. Each attempt opens a fresh connection, reads the whole stream only for success
 * codes, and releases the connection and reader whatever happens. Failures are logged, never
 * thrown, and end as null once the attempts run out.
 */
package com.cmcm.cmgame.cloudcfg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {

    /**
     * timeoutMillis bounds connecting and each read, and attemptsLeft counts the tries left; a null
     * URL or a non-positive value returns null, which is how the retry recursion ends.
     */
    public static String fetch(String url, int timeoutMillis, int attemptsLeft) {
        // With attemptsLeft 3 and every attempt failing, calls run with 3, 2 and 1 and the call
        // with 0 returns null, so at most three requests are made and the recursion depth equals
        // attemptsLeft.
        if (url == null || timeoutMillis <= 0 || attemptsLeft <= 0) {
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        String body = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // The same timeout bounds both connecting and each read of this attempt.
            httpURLConnection.setConnectTimeout(timeoutMillis);
            httpURLConnection.setReadTimeout(timeoutMillis);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Charset", "utf8");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            CloudLog.info("resCode : " + responseCode);
            // Only codes 200 through 207 are read; a 304 or 404 leaves body null and so triggers a
            // retry, as does a 2xx with an empty body.
            if (responseCode >= 200 && responseCode <= 207) {
                StringBuilder sb = new StringBuilder();
                char[] buffer = new char[1024];
                // No charset is passed, so the body is decoded with the platform default; the
                // "Charset" request property does not affect this decoding.
                bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read < 0) {
                        break;
                    } else if (read > 0) {
                        sb.append(buffer, 0, read);
                    }
                }
                if (sb.length() > 0) {
                    body = sb.toString();
                }
            }
        } catch (Exception e) {
            // A timeout, malformed URL or other error is logged by message only and leaves body
            // null, which leads to a retry below.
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
        return body == null ? fetch(url, timeoutMillis, attemptsLeft - 1) : body;
    }
}
