/*
 * Decides whether the current network reaches the internet, is cut off, or is held by a page that
 * needs approval. It fetches a page whose body must contain two configured strings and, when a 204
 * URL is configured, a URL expected to answer HTTP 204. checkNetworkSync builds one CheckTask per
 * URL, hands them to the plugin's thread pool and polls their mDone and mResultCode fields, for up
 * to three rounds. Each task turns its HTTP outcome into a NETWORK_* code through CheckResult; on
 * NETWORK_NEED_APPROVE it stores a redirect URL and a flag on the outer checker, which
 * getRedirectUrl later reads.
 */
package com.tencent.qqpimsecure.wificore.common.check;

import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.proxy.PluginContext;
import com.tencent.qqpimsecure.wificore.util.SDKUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 网络可用性测试。
 * Notice：此类非线程安全！
 */
public class NetworkChecker {
    /**
     * Result codes returned by checkNetworkSync and stored in CheckTask.mResultCode.
     */
    public final static int NETWORK_AVILABLE = 0;
    public final static int NETWORK_NOT_AVILABLE = 1;
    public final static int NETWORK_NEED_APPROVE = 2;
    public final static int NETWORK_TIME_OUT = 3;
    /**
     * Also the value performRequest returns when its task was cancelled before the response was
     * handled.
     */
    public final static int NETWORK_UNKNOWN = -1;

    public final static String TAG = "NetworkChecker";
    /**
     * Passed as the body limit; getPageContent treats any limit of zero or below as no limit, so
     * the whole body is read.
     */
    public final static int BODY_MAX_LEN = -1;

    /**
     * Supplies both URLs, the timeout and the two key strings; when null, checkNetworkSync returns
     * NETWORK_NOT_AVILABLE at once.
     */
    public NetworkCheckConfig mNetworkCheckConfig;
    public CheckTask mHtmlCheckNetworkTask;
    public CheckTask m204CheckNetworkTask;

    /**
     * Set per check to "processName checkId" and used as a prefix in debug entries.
     */
    public String mSubTag = null;
    public int mCheckId = -1;
    /**
     * Set from pool threads when a task evaluates to NETWORK_NEED_APPROVE and read by
     * getRedirectUrl.
     */
    public boolean m204CheckedNeedApprove = false;
    public boolean mHtmlCheckedNeedApprove = false;
    public String m204RedirectUrl = "";
    public String mRedirectUrl = "";
    /**
     * Stays null unless the debugging constructor enables it, and addDebug does nothing while it
     * is null.
     */
    public StringBuilder mDebugLog = null;

    public NetworkChecker(NetworkCheckConfig config) {
        mNetworkCheckConfig = config;
    }

    public NetworkChecker(NetworkCheckConfig config, boolean bEnableDebug) {
        mNetworkCheckConfig = config;

        if (bEnableDebug) {
            mDebugLog = new StringBuilder();
        }
    }

    public interface INetworkAviableTest {
        //是否网络正常及是否拦截
        void onNetworkAviableTestCallback(boolean bNetworkAviable,
                                          boolean bNeedApprove);
    }

    /**
     * Runs one GET on a pool thread while the checking thread watches mDone and mResultCode;
     * mCancelled is only looked at after the response code arrives.
     */
    public class CheckTask implements Runnable {
        public String mUrl;
        public int mTimeOut;
        public boolean mIs204 = false;
        public boolean mCancelled = false;
        public int mResultCode = NETWORK_UNKNOWN;
        public boolean mDone = false;
        public long mStartTime;
        public String mTaskName;

        public CheckTask(String url, boolean bIs204, int timeOut,
                         String taskName) {
            mUrl = url;
            mTimeOut = timeOut;
            mIs204 = bIs204;
            mTaskName = taskName;
        }

        // 从"Location"头、"Refresh"头或页面内容中取下一步需要跳转的URL，否则返回空
        private String extractRedirectUrl(HttpURLConnection httpURLConn,
                                          String body) {
            // nextUrl starts empty, so the Location header is always tried first, then Refresh,
            // then the page body.
            String nextUrl = "";
            try {
                if (TextUtils.isEmpty(nextUrl)) {
                    nextUrl = httpURLConn
                            .getHeaderField("Location");
                }

                if (TextUtils.isEmpty(nextUrl)) {
                    String temp = httpURLConn
                            .getHeaderField("Refresh");

                    if (!TextUtils.isEmpty(temp)) {
                        // A Refresh value of "5; url=x" splits into "5" and " url=x", so nextUrl
                        // becomes "url=x"; values without exactly one ';' are skipped.
                        String[] respone = temp.split(";");

                        if (respone != null && respone.length == 2) {
                            nextUrl = respone[1].trim();
                        }
                    }
                }

                // Last fallback: a location.href assignment found in the page body by parsePage.
                if (TextUtils.isEmpty(nextUrl) && !TextUtils.isEmpty(body)) {
                    String temp = NetworkChecker.parsePage(body);

                    if (null != temp) {
                        nextUrl = temp;
                    }
                }

            } catch (Throwable e) {
            }
            return nextUrl;
        }

        // / 执行网络请求
        private int performRequest(String targetUrl, int timeOut,
                                   int maxContentLen, boolean bIs204) {
            // Stays NETWORK_NOT_AVILABLE whenever an exception skips evaluate, including a socket
            // timeout.
            int retCode = NETWORK_NOT_AVILABLE;
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            CheckResult result = new CheckResult();

            try {
                URL url = new URL(targetUrl);
                connection = (HttpURLConnection) url.openConnection();
                if (SDKUtil.getSDKVersion() < 8) {
                    System.setProperty("http.keepAlive", "false");
                }
                connection.setUseCaches(false);
                connection.setRequestProperty("Pragma", "no-cache");
                connection.setRequestProperty("Cache-Control", "no-cache");
                // Redirects are not followed, so a 3xx answer is seen as its own code and its
                // Location header can still be read.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("GET");
                connection.setReadTimeout(timeOut);
                connection.setConnectTimeout(timeOut);

                if (!(TextUtils.isEmpty(targetUrl) || !targetUrl
                        .startsWith("https"))) {
                    try {
                        TrustManager[] tm = {new TrustAllManager()};

                        SSLContext sslContext = SSLContext.getInstance("SSL");
                        sslContext.init(null, tm, new SecureRandom());
                        SSLSocketFactory ssf = sslContext.getSocketFactory();
                        ((HttpsURLConnection) connection)
                                .setSSLSocketFactory(ssf);

                        ((HttpsURLConnection) connection)
                                .setHostnameVerifier(new HostnameVerifier() {
                                    public boolean verify(String rfc2818,
                                                          SSLSession session) {
                                        return true;
                                    }
                                });
                    } catch (Exception e) {
                    }
                }

                // Blocks for up to the connect plus read timeout; a task cancelled in the meantime
                // returns -1 here without touching the checker's redirect fields.
                int httpResponseCode = connection.getResponseCode();
                if (mCancelled) {
                    return -1;
                }

                result.mNetworkError = false;
                result.mResponseCode = httpResponseCode;
                // Codes of 400 and above have their body on the error stream, which may be null.
                inputStream = httpResponseCode >= 400 ? connection.getErrorStream()
                        : connection.getInputStream();
                String contentLenStr = connection
                        .getHeaderField("Content-Length");

                if (!TextUtils.isEmpty(contentLenStr)) {
                    // A non-numeric header throws NumberFormatException, which lands in the catch
                    // below and makes the result NETWORK_NOT_AVILABLE.
                    result.mContentLength = Integer.valueOf(contentLenStr);
                }

                if (null != inputStream) {
                    result.mBody = getPageContent(inputStream,
                            maxContentLen);
                }

                // The body must be read before this call, because the HTML check compares it with
                // the configured key strings.
                retCode = result.evaluate(mNetworkCheckConfig,
                        bIs204);

                addDebug(mSubTag + "isTask204:" + bIs204 + " finish, "
                        + retCode);

                // The 204 task and the HTML task write to separate redirect fields, so both kinds
                // of result stay available to getRedirectUrl.
                if (retCode == NETWORK_NEED_APPROVE) {
                    if (bIs204) {
                        m204RedirectUrl = extractRedirectUrl(connection,
                                result.mBody);
                        m204CheckedNeedApprove = true;
                        addDebug("204url:"
                                + NetworkChecker.this.m204RedirectUrl);
                    } else {
                        mRedirectUrl = extractRedirectUrl(connection,
                                result.mBody);
                        mHtmlCheckedNeedApprove = true;
                        addDebug("htmlurl:"
                                + NetworkChecker.this.mRedirectUrl);
                    }
                }

                if (null != inputStream) {
                    inputStream.close();
                }

            } catch (SocketTimeoutException se) {
                // The flags are recorded on result, but evaluate is not called afterwards, so
                // retCode keeps its starting value.
                result.mTimeout = true;
                result.mResponseCode = -1;
                if (!mCancelled) {
                    addDebug("SocketTimeoutException");
                }
            } catch (IOException ie) {
                result.mNetworkError = true;
                result.mResponseCode = -1;
                String errorMessage = ie.getMessage();

                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = "Unknown";
                }

                if (!mCancelled) {
                    addDebug(ie.getMessage());
                }
            } catch (NumberFormatException ne) {
                result.mNetworkError = true;
                result.mResponseCode = -1;
                String errorMessage = ne.getMessage();

                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = "";
                }

                if (!mCancelled) {
                    addDebug("Exception:" + errorMessage
                            + " retCode:"
                            + retCode + ", mTaskStartTime = " + mStartTime);
                }
            } catch (Throwable e) {
                result.mNetworkError = true;
                result.mResponseCode = -1;
                String errorMessage = e.getMessage();

                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = "";
                }

                if (!mCancelled) {
                    addDebug("Exception:" + errorMessage
                            + " retCode:"
                            + retCode + ", mTaskStartTime = " + mStartTime);
                }
            } finally {
                // Runs on every path: it closes the stream, which may already be closed above,
                // then disconnects, and errors from either step are dropped.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Throwable e) {
                }

                try {
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Throwable e) {
                }
            }

            return retCode;
        }

        @Override
        public void run() {
            // mStartTime only appears in debug messages.
            mStartTime = System.currentTimeMillis();
            mResultCode = performRequest(mUrl, mTimeOut, BODY_MAX_LEN, mIs204);
            // mDone is set after mResultCode is stored, and the polling loop reads mResultCode
            // only once mDone is true.
            mDone = true;
        }

    }

    public static class TrustAllManager implements X509TrustManager {

        private TrustAllManager() {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1) {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1) {
        }
    }

    /**
     * Holds one request's outcome; performRequest fills it and evaluate maps it to a NETWORK_*
     * code.
     */
    public class CheckResult {
        public boolean mNetworkError;
        public boolean mTimeout = false;
        public int mResponseCode;
        /**
         * -1 means the response had no Content-Length header.
         */
        public int mContentLength = -1;
        public String mBody;

        private CheckResult() {
        }

        /**
         * Checked in order: timeout, network error, 200, 204. Traces: the 204 task getting 200
         * gives NEED_APPROVE; the HTML task getting 200 with both key strings gives AVILABLE; a
         * 302 on either task gives NEED_APPROVE.
         */
        private int evaluate(NetworkCheckConfig config, boolean bIs204) {
            int retCode = NETWORK_AVILABLE;

            if (mTimeout) {
                retCode = NETWORK_TIME_OUT;
            } else if (mNetworkError) {
                retCode = NETWORK_NOT_AVILABLE;
            } else if (mResponseCode == 200) {
                if (bIs204) {
                    retCode = NETWORK_NEED_APPROVE;
                    addDebug("204->200.");
                } else {
                    boolean bMatch = false;

                    // A Content-Length of exactly 126 leaves the result at NETWORK_AVILABLE
                    // without looking at the body.
                    if (mContentLength == 126) {
                        addDebug("126.");
                    } else if (TextUtils.isEmpty(mBody)) {
                        retCode = NETWORK_NEED_APPROVE;
                        addDebug("html body is empty.");
                    } else {
                        // Both strings must appear somewhere in the body; a body holding only one
                        // of them counts as an approval page.
                        String keyStr1 = config.mResponeKeyString1;
                        String keyStr2 = config.mResponeKeyString2;
                        if (mBody.contains(keyStr1)
                                && mBody.contains(keyStr2)) {
                            bMatch = true;
                        }

                        if (!bMatch) {
                            retCode = NETWORK_NEED_APPROVE;
                            addDebug("html not match body:" + mBody);
                        }
                    }
                }
            } else if (mResponseCode == 204 && bIs204) {
                // 204检测返回204，网络可用
            } else {
                // Reached by every other code, including 3xx, 4xx, 5xx, and a 204 answer on the
                // HTML task.
                retCode = NETWORK_NEED_APPROVE;
                addDebug("code:" + mResponseCode);
            }

            return retCode;
        }

        @Override
        public String toString() {
            // Lists every field for logging; mBody is printed in full.
            StringBuffer sb = new StringBuffer();
            sb.append("isNetworkError:");
            sb.append(mNetworkError);
            sb.append(" isTimeOut:");
            sb.append(mTimeout);
            sb.append(" httpResponeCode:");
            sb.append(mResponseCode);
            sb.append(" mContentLength:");
            sb.append(mContentLength);
            sb.append(" Body:");
            sb.append(mBody);
            return sb.toString();
        }
    }

    // /清除掉上一次可能没结束的任务，采先到先得
    public int checkNetworkSync(String strProcessName,
                                PluginContext pluginContext) {
        // A null config or context ends the check before any task is created.
        if (null == mNetworkCheckConfig || null == pluginContext) {
            return NETWORK_NOT_AVILABLE;
        }

        // Tasks from an earlier call are flagged as cancelled and dropped, so results from an
        // earlier call are not read here.
        if (this.mHtmlCheckNetworkTask != null) {
            this.mHtmlCheckNetworkTask.mCancelled = true;
            this.mHtmlCheckNetworkTask = null;
        }

        if (this.m204CheckNetworkTask != null) {
            this.m204CheckNetworkTask.mCancelled = true;
            this.m204CheckNetworkTask = null;
        }

        // The log is replaced only when debugging was enabled, so each check starts an empty log.
        if (null != mDebugLog) {
            mDebugLog = new StringBuilder();
        }
        Random rand = new Random();
        rand.setSeed(System.currentTimeMillis());
        // The random id only tells checks apart in the debug log.
        mCheckId = rand.nextInt();

        StringBuffer debugInfo = new StringBuffer(strProcessName);
        debugInfo.append(" ");
        debugInfo.append(mCheckId);
        mSubTag = debugInfo.toString();

        // Without a 204 URL only the HTML task runs, and the completion test below waits for it
        // alone.
        boolean has204Url = (!TextUtils.isEmpty(mNetworkCheckConfig.m204CheckUrl));
        boolean needCreateNew = true;
        int retry = 0; // 失败重试次数
        int ret = NETWORK_UNKNOWN;
        final int MAX_RETRY = 3;
        while (needCreateNew) {
            // A task is kept from the previous round only if it has finished; an unfinished one is
            // flagged as cancelled and replaced by a fresh task.
            if ((null == mHtmlCheckNetworkTask)
                    || (!mHtmlCheckNetworkTask.mDone)) {
                if (mHtmlCheckNetworkTask != null) {
                    mHtmlCheckNetworkTask.mCancelled = true;
                }

                mHtmlCheckNetworkTask = new CheckTask(
                        mNetworkCheckConfig.mTargetUrl,
                        false,
                        mNetworkCheckConfig.mTimeOut,
                        "checkNetworkHtml");
            }

            if (has204Url) {
                if ((m204CheckNetworkTask == null) || (!m204CheckNetworkTask.mDone)) {
                    if (m204CheckNetworkTask != null) {
                        m204CheckNetworkTask.mCancelled = true;
                    }

                    m204CheckNetworkTask = new CheckTask(
                            mNetworkCheckConfig.m204CheckUrl,
                            true,
                            mNetworkCheckConfig.mTimeOut,
                            "checkNetwork204");
                }
            }

            if ((mHtmlCheckNetworkTask != null)
                    && (!mHtmlCheckNetworkTask.mDone)) {
                // Only unfinished tasks are submitted, so a task that finished in an earlier round
                // is not run again.
                pluginContext.getThreadPoolManager().addUrgentTask(
                        mHtmlCheckNetworkTask, mHtmlCheckNetworkTask.mTaskName);
            }

            if (m204CheckNetworkTask != null && !m204CheckNetworkTask.mDone) {
                pluginContext.getThreadPoolManager().addUrgentTask(
                        m204CheckNetworkTask, m204CheckNetworkTask.mTaskName);
            }

            retry++;

            // With mTimeOut of 5000 ms a round waits up to 6000 ms, polling every 200 ms, about 30
            // times.
            final long MAX_WAIT_TIME = mNetworkCheckConfig.mTimeOut + 1000;
            long startTime = System.currentTimeMillis();
            boolean done = false;

            while (System.currentTimeMillis() - startTime <= MAX_WAIT_TIME) {
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                }

                // A 204 task that saw an approval page ends the check at once, without waiting for
                // the HTML task.
                if (m204CheckNetworkTask != null && m204CheckNetworkTask.mDone
                        && m204CheckNetworkTask.mResultCode == NETWORK_NEED_APPROVE) {
                    return NETWORK_NEED_APPROVE;
                }

                // The round is complete once the HTML task is done and the 204 task is done or not
                // configured.
                if (mHtmlCheckNetworkTask != null && mHtmlCheckNetworkTask.mDone
                        && (m204CheckNetworkTask == null || m204CheckNetworkTask.mDone || !has204Url)) {
                    done = true;
                    break;
                }
            }

            // At most three rounds run; with mTimeOut of 5000 ms the call can block for roughly 18
            // seconds.
            if (retry >= MAX_RETRY) {
                break;
            }

            addDebug("Check time out, current count:"
                    + retry);

            // A completed round ends the loop; otherwise the next round replaces the unfinished
            // tasks.
            if (done) {
                needCreateNew = false;
            }
        }

        // Priority: an approval page seen by the 204 task, then the HTML result, then the 204
        // result, and NETWORK_TIME_OUT if neither task finished.
        if (m204CheckNetworkTask != null && m204CheckNetworkTask.mDone
                && m204CheckNetworkTask.mResultCode == NETWORK_NEED_APPROVE) {
            ret = NETWORK_NEED_APPROVE;
        } else if (mHtmlCheckNetworkTask != null && mHtmlCheckNetworkTask.mDone) {
            ret = mHtmlCheckNetworkTask.mResultCode;
        } else if (m204CheckNetworkTask != null && m204CheckNetworkTask.mDone) {
            ret = m204CheckNetworkTask.mResultCode;
        } else {
            ret = NETWORK_TIME_OUT;
        }
        return ret;
    }

    public String getDebugLog() {
        // Returns "" when debugging was never enabled.
        if (null != mDebugLog) {
            return mDebugLog.toString();
        }

        return "";
    }

    /**
     * Entries are joined with a backtick and URL-encoded, so "code: 302" is stored as
     * "`code%3A+302"; the lock is there because pool threads and the checking thread both append.
     */
    private void addDebug(String info) {
        if (null != mDebugLog && !TextUtils.isEmpty(info)) {
            synchronized (mDebugLog) {
                mDebugLog.append("`");
                try {
                    mDebugLog.append(URLEncoder.encode(info, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取重定向地址
     * @return
     *  1.有204重定向地址，返回204重定向地址
     *  2.HTML检测需认证且有重定向地址，返回HTML重定向地址。
     *  3.204检测需认证，返回204检测地址。
     *  4.HTML检测需认证但无重定向地址，返回HTML检测的目标地址。
     */
    public String getRedirectUrl() {
        // 204方式获取，返回204获取到的重定向URL
        if (!TextUtils.isEmpty(m204RedirectUrl)) {
            // A redirect taken from the 204 task wins even if the HTML task also found one.
            return m204RedirectUrl;
        }
        // Example: HTML task needs approval with no redirect and 204 task not flagged gives
        // mTargetUrl; if neither flag is set, the HTML redirect field is returned as it is,
        // normally "".
        if (mHtmlCheckedNeedApprove && !TextUtils.isEmpty(mRedirectUrl)) {
            return mRedirectUrl;
        } else if (m204CheckedNeedApprove) {
            return mNetworkCheckConfig.m204CheckUrl;
        } else if (mHtmlCheckedNeedApprove && TextUtils.isEmpty(mRedirectUrl)) {
            return mNetworkCheckConfig.mTargetUrl;
        }
        return mRedirectUrl;
    }

    /**
     * Returns the target of a location.href="..." or location.href='...' assignment if it begins
     * with http, ignoring case and leading spaces; otherwise "". A page assigning "login.html"
     * therefore yields "".
     */
    public static String parsePage(String htmlContent) {
        String result = "";
        int firstStart = htmlContent.indexOf("location.href=\"");

        if (firstStart > 0) {
            // 15 is the length of the marker location.href=" and also of the single-quote form, so
            // posStart is the first character after the quote.
            int posStart = firstStart + 15;
            int posEnd = htmlContent.indexOf(
                    "\"", posStart);

            if (posEnd > posStart && posEnd > 0) {
                result = htmlContent.substring(posStart, posEnd);
                // The trimmed, lower-cased copy is used only for the test; the returned text keeps
                // its original case and spacing.
                if (null != result
                        && !result.trim().toLowerCase().startsWith("http")) {
                    result = "";
                }
            }
        }

        // The single-quote form is tried only when the double-quote form gave nothing usable.
        if (TextUtils.isEmpty(result)) {
            int singleStart = htmlContent
                    .indexOf("location.href='");

            if (singleStart > 0) {
                int posStart = singleStart
                        + 15;
                int posEnd = htmlContent.indexOf(
                        "'", posStart);

                if (posEnd > posStart && posEnd > 0) {
                    result = htmlContent.substring(posStart, posEnd);
                    if (null != result
                            && !result.trim().toLowerCase().startsWith("http")) {
                        result = "";
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reads the stream with the platform default charset and closes it through the reader before
     * returning.
     */
    public static String getPageContent(InputStream inputStream,
                                        int MAX_CONTENT_READ_LEN) {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        int lenCount = 0;

        try {
            // readLine drops line breaks, so lines are joined without them and lenCount counts
            // only their characters.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
                lenCount += line.length();
                // The limit is checked after a line is appended, so the result can exceed it by up
                // to one line.
                if (MAX_CONTENT_READ_LEN > 0
                        && lenCount > MAX_CONTENT_READ_LEN) {
                    break;
                }
            }
        } catch (IOException e) {

        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
            }
        }

        return sb.toString();
    }
}
