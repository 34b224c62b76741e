/*
 * Supplies a game token to waiting TokenCallbacks, using a copy cached in preferences when it is
 * still valid and otherwise fetching a new one from the token endpoint. Callers queue a callback
 * with addCallback, which triggers getGameToken; that path may log in first, and cached or fetched
 * results reach the queue through onGameTokenResult, which hands the result to each waiting
 * callback once and empties the queue. Fetches run on ThreadUtils tasks; a failed fetch is retried
 * through the shared retryCount before the error is passed on, and a success stores the token with
 * its expiry and resets the count.
 */
package app.net;

import android.text.TextUtils;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.google.gson.reflect.TypeToken;

import brilefen.ResultCallback;
import brilefen.CmGameSdk;
import app.TokenCallback;
import log.LogHelper;
import app.stats.TokenErrorReport;
import app.util.HttpUtil;
import app.util.JsonUtils;
import app.util.PreferenceHelper;
import app.util.ThreadUtils;
import app.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GameTokenManager {
    /**
     * Milliseconds since the epoch of the last successful fetch in this process; 0 until the first
     * one, which isTokenExpired treats as expired.
     */
    public static long lastTokenTime;

    /**
     * Counts consecutive failed fetches for retryOrFail; shared by all fetches and reset to 0 on
     * success or after giving up.
     */
    public static int retryCount;

    /**
     * Guarded by synchronizing on the list itself in addCallback and onGameTokenResult.
     */
    public static ArrayList<TokenCallback> callbacks =
            new ArrayList<TokenCallback>();

    /**
     * Each added callback triggers a getGameToken call, so adding several can start several
     * fetches; every callback queued at dispatch time receives whichever result is dispatched
     * first.
     */
    public static void addCallback(TokenCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
        getGameToken();
    }

    public static String getGameToken() {
        // Routes both outcomes of a fetch to the waiting queue; on failure only the exception
        // message is passed on as the error.
        final HttpUtil.HttpCallback callback = new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // gameToken成功
                GameTokenManager.dispatchTokenResult(data, null);
            }

            @Override
            public void onError(Throwable ex) {
                // gameToken失败
                GameTokenManager.dispatchTokenResult(null, ex.getMessage());
            }
        };
        // When not logged in, the token is fetched only after a successful login and the method
        // returns null at once; a failed login sends its error description to the queue.
        if (!UserAccountManager.getInstance().isLoggedIn()) {
            // 通过登录刷新GameToken
            UserAccountManager.getInstance().login(new ResultCallback() {
                @Override
                public void onResult(Boolean isSuccess, String errDesc) {
                    // 如果成功刷新token，则刷新gameToken
                    if (isSuccess) {
                        GameTokenManager.requestH5GameToken(callback);
                    } else {
                        GameTokenManager.dispatchTokenResult(null, errDesc);
                    }
                }
            });
            return null;
        }
        String gameToken = PreferenceHelper.getString("cmcp", null);
        // The expiry is compared with the current time in seconds; when absent it reads as 0,
        // which is never in the future.
        long gameTokenExpireTime = PreferenceHelper.getLong("cmcp-expire-time", 0L);
        long curTimeSecs = System.currentTimeMillis() / 1000;

        LogHelper.debug("gamesdk_token", "getGameToken"
                + " isLogin: " + UserAccountManager.getInstance().isLoggedIn()
                + " gameToken: " + (TextUtils.isEmpty(gameToken) ? gameToken : "***")
                + " expireTime: " + gameTokenExpireTime
                + " curTimeSecs: " + curTimeSecs);

        // A cached value that is not a valid URL, or a last fetch more than an hour ago, starts a
        // fetch; it runs on its own task, so the checks below still use the cached copy.
        boolean isValidGameToken = UrlHelper.isValidUrl(gameToken);
        if (!isValidGameToken || isTokenExpired()) {
            requestH5GameToken(callback);
        }

        // 参数回调一次gameToken
        if (isValidGameToken) {
            // A valid cached token whose expiry is still ahead is dispatched right away even when
            // a refresh was also started, so callbacks queued now get the cached copy and the
            // fetched one reaches callbacks added later. Example: expiry 1000 and now 900
            // dispatches; now 1000 does not.
            if (gameTokenExpireTime > curTimeSecs) {
                GameTokenManager.onGameTokenResult(gameToken, null);
            }
        }
        // Returns the cached value as read, which may be null, not a URL, or past its expiry.
        return gameToken;
    }

    public static boolean isTokenExpired() {
        // Example: a fetch 61 minutes ago, or none yet in this process, gives true; one 30 minutes
        // ago gives false.
        return (System.currentTimeMillis() - lastTokenTime) > TimeUnit.HOURS.toMillis(1) || lastTokenTime == 0;
    }

    public static void requestH5GameToken(final HttpUtil.HttpCallback callback) {
        String cachedGameToken = PreferenceHelper.getString("cmcp", "");
        long cachedExpireTime = PreferenceHelper.getLong("cmcp-expire-time", -1L);

        long curTimeSecs = System.currentTimeMillis() / 1000;

        final String token = UserAccountManager.getInstance().getToken2();
        // True when the cached expiry lies more than 2592000 seconds beyond now; it feeds only the
        // log lines.
        final boolean isTempGameToken = ((cachedExpireTime - 2592000L) > curTimeSecs);
        // Without an account token nothing is requested and no callback runs, so queued
        // TokenCallbacks keep waiting for a later result.
        if (TextUtils.isEmpty(token)) {
            LogHelper.debug("gamesdk_token", "requestH5GameToken token is null"
                    + " and isTempGameToken: " + isTempGameToken
                    + " savedGameToken: " + (TextUtils.isEmpty(cachedGameToken) ? cachedGameToken : "***"));
            return;
        }
        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                TokenGetBean tokenGetBean;
                // The request asks for the single channel cmcp, and the response's data map is
                // looked up by that same key.
                String channel = "cmcp";

                tokenGetBean = new TokenGetBean();
                tokenGetBean.setApp_id(CmGameSdk.getAppConfig().getAppId());
                tokenGetBean.setToken(token);
                List<String> channelList = new ArrayList<>();
                channelList.add(channel);
                tokenGetBean.setChannel_id(channelList);

                String jsonStr = JsonUtils.toJson(tokenGetBean);
                String url = GameTokenUrl.getTokenUrl();
                try {
                    LogHelper.debug("gamesdk_token", "getTokenUrl: " + url);
                    String responseStr = HttpUtil.postJson(url, null, jsonStr);
                    ResponseBean response = JsonUtils.fromJson(new TypeToken<ResponseBean>(){
                    }, responseStr);
                    // A null ResponseBean is reported as a network error and a non-success one by
                    // its code and message; both take the retry path.
                    if (response == null || !response.isSuccess()) {
                        LogHelper.debug("gamesdk_token", "initGameAccountInfo fail2 response: " + responseStr);
                        String message;
                        if (response != null) {
                            message = response.getCode() + " " + response.getMsg();
                        } else {
                            message = "Network error";
                        }
                        // 如果不成功，重试
                        retryOrFail(callback, "GetToken: " + message);

                        TokenErrorReport tokenErrorReport = new TokenErrorReport();
                        tokenErrorReport.report(3, 1, "请求失败", jsonStr, responseStr);
                        return;
                    }

                    GameTokenBean gameTokenBean = null;
                    Map<String, GameTokenBean> data = response.getData();
                    if (data != null) {
                        gameTokenBean = data.get(channel);
                    }
                    // A successful response without a cmcp entry counts as a failure and is
                    // retried like one.
                    if (gameTokenBean == null) {
                        LogHelper.debug("gamesdk_token", "initGameAccountInfo fail response: " + responseStr);
                        TokenErrorReport tokenErrorReport = new TokenErrorReport();
                        tokenErrorReport.report(3, 2, "请求到的数据为空", jsonStr, responseStr);
                        retryOrFail(callback, "GetToken: Missing data");
                        return;
                    }

                    String gameToken = gameTokenBean.getGame_token();
                    long gameTokenExpireTime = gameTokenBean.getExpire_time();
                    LogHelper.debug("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempGameToken
                            + " expire_time: " + gameTokenExpireTime);
                    // Storing the token, stamping lastTokenTime and zeroing retryCount together
                    // make isTokenExpired see this fetch as fresh and give the next failure a full
                    // set of retries.
                    saveGameToken(gameTokenBean);
                    // 更新时间戳
                    setLastTokenTime(System.currentTimeMillis());
                    setRetryCount(0);
                    // 通知回调线程
                    if (callback != null) {
                        // The callback receives the token string itself; onGameTokenResult then
                        // passes it on only if UrlHelper accepts it as a URL.
                        callback.onSuccess(gameToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.debug("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    // 出错时重试
                    retryOrFail(callback, "Exception: " + e.getMessage());

                    TokenErrorReport tokenErrorReport = new TokenErrorReport();
                    tokenErrorReport.report(3, 3, "请求异常", jsonStr, "requestH5GameToken error" + e.getMessage());
                }
            }

            @Override
            public String getTaskName() {
                return "initGameAccountInfo";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }

    /**
     * Each failure below the limit starts a new fetch with the same callback. Example: failures
     * with retryCount at 0, 1 and 2 each raise it and retry; the next consecutive failure finds 3,
     * resets it to 0 and reports err through onError, so a lone request makes at most four
     * attempts.
     */
    public static void retryOrFail(HttpUtil.HttpCallback callback, String err) {
        if (retryCount < 3) {
            retryCount++;
            // 刷新令牌
            requestH5GameToken(callback);
        } else {
            // 达到最大重试次数
            retryCount = 0;
            saveGameTokenLocal(null);
            if (callback != null) {
                callback.onError(new RuntimeException(err));
            }
        }
    }

    public static int setRetryCount(int i) {
        retryCount = i;
        return i;
    }

    public static void saveGameToken(GameTokenBean bean) {
        saveGameTokenLocal(bean);
    }

    public static long setLastTokenTime(long l) {
        lastTokenTime = l;
        return l;
    }

    public static void saveGameTokenLocal(GameTokenBean bean) {
        // A null bean writes nothing, leaving the previously stored token and expiry in place.
        if (bean != null) {
            PreferenceHelper.setString("cmcp",
                    bean.getGame_token());
            PreferenceHelper.setLong("cmcp-expire-time",
                    bean.getExpire_time());
        }
    }

    public static void onGameTokenResult(String gameToken, String err) {
        String url = null;
        String errRet = null;

        // Only a value UrlHelper accepts as a URL reaches callbacks as url; otherwise they get a
        // null url with err, or "Invalid GameToken" when err is empty.
        boolean isValidGameToken = UrlHelper.isValidUrl(gameToken);
        if (isValidGameToken) {
            url = gameToken;
        } else {
            if (TextUtils.isEmpty(err)) {
                errRet = "Invalid GameToken";
            } else {
                errRet = err;
            }
        }
        // Waiting callbacks are taken and cleared together, so callbacks added during the
        // dispatch stay queued for the next result.
        List<TokenCallback> pending;
        synchronized (callbacks) {
            pending = new ArrayList<TokenCallback>(callbacks);
            callbacks.clear();
        }
        int callbackSize = pending.size();

        if (callbackSize > 0) {
            LogHelper.debug("gamesdk_token", "onGameTokenResult"
                    + " => gameToken [" + (TextUtils.isEmpty(gameToken) ? gameToken : "***") + "]");
            for (int i = 0; i < callbackSize; i++) {
                TokenCallback callback = pending.get(i);
                if (callback != null) {
                    callback.onResult(url, errRet);
                }
            }
        }
    }

    public static void dispatchTokenResult(String gameToken, String err) {
        GameTokenManager.onGameTokenResult(gameToken, err);
    }

    /**
     * Goes through retryOrFail, so it counts against the same retry limit.
     */
    public static void retryRequestToken(HttpUtil.HttpCallback callback, String err) {
        GameTokenManager.retryOrFail(callback, err);
    }
}
