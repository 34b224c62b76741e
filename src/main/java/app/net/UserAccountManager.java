/*
 * Keeps the signed-in account and runs login, guest login and daily token refresh against the
 * account endpoints. State lives in two places: the in-memory UserInfoBean guarded by lock, and
 * preference keys the getters fall back to while no bean is loaded, so a cached login survives
 * restarts. login picks auth login when a restore payload exists and guest login otherwise. Both
 * post HttpUtil.buildCommonJson() asynchronously and on success hand the response to
 * updateLoginInfo, which fills both stores and notifies the restore-payload listener. Failures
 * reach the caller through the callback and are filed as a TokenErrorReport.
 */
package app.net;

import android.text.TextUtils;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.google.gson.reflect.TypeToken;

import brilefen.ResultCallback;
import brilefen.RestorePayloadListener;
import log.LogHelper;
import game.sdk.core.membership.ListenerRegistry;
import game.sdk.core.membership.MemberInfoLoader;
import game.sdk.core.membership.MemberView;
import app.stats.TokenErrorReport;
import app.util.ContextUtils;
import app.util.HttpUtil;
import app.util.JsonUtils;
import app.util.PrefUtil;
import app.util.PreferenceHelper;

import okhttp3.RequestBody;

public class UserAccountManager {

    /**
     * Guards userInfo. updateLoginInfo holds it while calling setUserInfo, which works because
     * Java monitors are reentrant.
     */
    public final Object lock = new Object();
    /**
     * Null until a login response is applied. While it is null, the token, user id and restore
     * payload getters read the preference caches instead.
     */
    public UserInfoBean userInfo;

    /**
     * Fallback restore payload for getRestorePayloadOrTemp, written to storage the first time it
     * is used.
     */
    public String tmpRestorePayLoad;

    /**
     * Runs once, through SingletonHolder, so the native library is loaded on the first getInstance
     * call.
     */
    public UserAccountManager() {
        System.loadLibrary("native-gamesdk");
    }

    /**
     * The JVM initializes SingletonHolder lazily on first access, so the single instance is
     * created thread-safely without explicit locking.
     */
    public static UserAccountManager getInstance() {
        return SingletonHolder.getSingleton();
    }

    /**
     * When isLoggedIn already sees a user id and token, no request is made and the listener gets
     * true at once. Otherwise auth login is used if any restore payload is found (bean,
     * preferences or tmpRestorePayLoad), and guest login if not.
     */
    public void login(final ResultCallback listener) {
        if (!isLoggedIn()) {
            if (!TextUtils.isEmpty(getRestorePayloadOrTemp())) {
                requestAuthLogin(listener);
            } else {
                requestTouristLogin(listener);
            }
        } else {
            reportLoggedIn();
            listener.onResult(true, null);
        }
    }

    public final void requestAuthLogin(final ResultCallback listener) {

        LogHelper.info("gamesdk_Request", "开始AuthLogin");

        String url = ApiUrls.authLoginUrl;
        // Rejects an empty URL or one without an http or https scheme, for example a bare
        // "/xyx_sdk/user/auth_login" when the base URL is empty. The listener gets false and no
        // request is sent.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            LogHelper.info("gamesdk_Request", "performAuthLogin error and url: " + url);
            listener.onResult(false, "AuthLogin: Invalid URL");
            return;
        }

        // The body text is built once and reused for the headers, the request body and every error
        // report below.
        final String json = HttpUtil.buildCommonJson();
        HttpUtil.postAsyncWithHeaders(url, HttpUtil.buildHeaders(json), RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, json),
                new HttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {

                        LoginInfoBean authLoginBean = JsonUtils.fromJson(new TypeToken<LoginInfoBean>() {
                        }, result);

                        // A missing or unparsable response, or one without the common block, falls
                        // through to the invalid-data branch.
                        CommonRes resp = authLoginBean == null ? null : authLoginBean.getRespCommon();

                        if (resp != null) {
                            int ret = resp.getRet();
                            if (ret == 0) {
                                LogHelper.info("gamesdk_Request", "AuthLogin成功");
                                // Only ret 0 with a non-empty token counts as success. An empty
                                // token is reported, and the stored login stays unchanged. The
                                // first report argument is 4 throughout auth login, 1 for guest
                                // login and 2 for refresh.
                                if (authLoginBean.getUserInfo().getToken().isEmpty()) {
                                    listener.onResult(false, "AuthLogin: Empty Token");
                                    LogHelper.info("gamesdk_Request", "performAuthLogin，token为空");
                                    new TokenErrorReport().report(4, 2, "请求到的数据为空", json, result);
                                    return;
                                }

                                // The account is stored before the callback fires, so the listener
                                // can already read the new token and user id.
                                updateLoginInfo(authLoginBean);
                                listener.onResult(true, null);

                            } else {
                                LogHelper.error("gamesdk_Request", "AuthLogin失败，ret：" + ret);
                                listener.onResult(false, "AuthLogin: " + ret + " " + resp.getMsg());
                                new TokenErrorReport().report(4, 1, "请求失败", json, result);
                            }

                        } else {
                            LogHelper.error("gamesdk_Request", "AuthLogin数据异常");
                            listener.onResult(false, "AuthLogin: Invalid RespCommon");
                            new TokenErrorReport().report(4, 3, "请求异常", json, result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport failures also answer false, and the report's response field
                        // carries the error message instead of a body.
                        LogHelper.warn("gamesdk_Request", "请求AuthLogin接口异常了：", throwable);
                        listener.onResult(false, "AuthLogin: Post Failed " + throwable.getMessage());
                        new TokenErrorReport().report(4, 3, "请求异常", json, "error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Prefers the stored payload. If that is empty and tmpRestorePayLoad is set, the temp value is
     * persisted through setRestorePayload so later reads find it. Returns an empty string when
     * neither holds a value.
     */
    public final String getRestorePayloadOrTemp() {
        String restorePayLoad = getRestorePayload();
        LogHelper.info("gamesdk_Request", "getTrulyRestorePayload restorePayLoad: " + restorePayLoad + " tmpRestorePayLoad: " + tmpRestorePayLoad);
        if (!TextUtils.isEmpty(restorePayLoad)) {
            return restorePayLoad;
        } else if (!TextUtils.isEmpty(tmpRestorePayLoad)) {
            setRestorePayload(tmpRestorePayLoad);
            return tmpRestorePayLoad;
        }
        return "";
    }

    /**
     * Bean first, then the cached preference, defaulting to an empty string when nothing was
     * cached.
     */
    public String getToken2() {
        if (getUserInfo() != null) {
            return getUserInfo().getToken();
        }
        return PreferenceHelper.getString("key_biz_token_cache", "");
    }

    public String getRestorePayload() {
        if (getUserInfo() != null) {
            return getUserInfo().getRestorePayLoad();
        }
        return PreferenceHelper.getString("key_restore_payload_cache", "");
    }

    /**
     * 0 stands for no user, which isLoggedIn relies on.
     */
    public long getUserId() {
        if (getUserInfo() != null) {
            return getUserInfo().getUid();
        }
        return PreferenceHelper.getLong("key_user_id_cache", 0L);
    }

    /**
     * Needs both a non-zero user id and a non-empty token, from memory or the caches; for example
     * uid 42 with an empty token gives false.
     */
    public boolean isLoggedIn() {
        return getUserId() != 0 && !TextUtils.isEmpty(getToken2());
    }

    public final void reportLoggedIn() {
        MemberView memberView = ContextUtils.getMemberView();
        if (memberView != null) {
            ListenerRegistry.addActivityListener(new ListenerRegistry.ActivityListener() {
            });
            memberView.dismiss();

        } else {
            MemberInfoLoader.pullMembershipData();
        }
    }

    public void clearCache() {
        GameTokenManager.getGameToken();
    }

    /**
     * Updates the bean only when one is loaded, but always writes the preference, so the token
     * persists either way.
     */
    public final void setToken2(String token) {
        if (getUserInfo() != null) {
            getUserInfo().setToken(token);
        }
        PreferenceHelper.setString("key_biz_token_cache", token);
    }

    /**
     * Same two-store write as setToken2, for the restore payload.
     */
    public final void setRestorePayload(String restorePayload) {
        if (getUserInfo() != null) {
            getUserInfo().setRestorePayLoad(restorePayload);
        }
        PreferenceHelper.setString("key_restore_payload_cache", restorePayload);
    }

    /**
     * Both accessors take lock, so a bean set on an HTTP callback thread is seen by readers on
     * other threads.
     */
    public final void setUserInfo(UserInfoBean userInfo) {
        synchronized (UserAccountManager.this.lock) {
            this.userInfo = userInfo;
        }
    }

    public final UserInfoBean getUserInfo() {
        synchronized (UserAccountManager.this.lock) {
            return this.userInfo;
        }
    }

    /**
     * 游客登录
     */
    public final void requestTouristLogin(final ResultCallback listener) {

        LogHelper.debug("gamesdk_Request", "get tourist account");
        String url = ApiUrls.touristLoginUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            LogHelper.info("gamesdk_Request", "guestLogin error and url: " + url);
            listener.onResult(false, "GuestLogin: Invalid URL");
            return;
        }

        final String json = HttpUtil.buildCommonJson();
        HttpUtil.postAsyncWithHeaders(url, HttpUtil.buildHeaders(json), RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, json),
                new HttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {

                        LoginInfoBean loginInfoBean = JsonUtils.fromJson(new TypeToken<LoginInfoBean>() {
                        }, result);

                        // As with auth login, a missing or unparsable body ends in the
                        // invalid-data branch.
                        CommonRes resp = loginInfoBean == null ? null : loginInfoBean.getRespCommon();
                        if (resp != null) {
                            int ret = resp.getRet();
                            // Unlike auth login, an empty token is rejected by updateLoginInfo;
                            // the caller is then told login failed.
                            if (ret == 0) {
                                LogHelper.info("gamesdk_Request", "游客登录成功");
                                updateLoginInfo(loginInfoBean);
                                UserInfoBean guestInfo = loginInfoBean.getUserInfo();
                                // A null user info also fails here, so ret 0 with no account block
                                // never reports success.
                                if (guestInfo == null || guestInfo.getToken().isEmpty()) {
                                    listener.onResult(false, "GuestLogin: Empty Token");
                                    return;
                                }
                                listener.onResult(true, null);
                            } else {
                                LogHelper.error("gamesdk_Request", "游客登录失败，ret：" + json + " === " + result);
                                listener.onResult(false, "GuestLogin: " + ret + " " + resp.getMsg());
                                new TokenErrorReport().report(1, 1, "请求失败", json, result);
                            }

                        } else {
                            LogHelper.error("gamesdk_Request", "游客登录数据异常");
                            listener.onResult(false, "GuestLogin: Invalid RespCommon");
                            new TokenErrorReport().report(1, 3, "请求异常", json, result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogHelper.warn("gamesdk_Request", "游客登录失败", throwable);
                        listener.onResult(false, "GuestLogin: Post Failed " + throwable.getMessage());
                        new TokenErrorReport().report(1, 3, "请求异常", json, "error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Reports no result to any caller. It skips the request when the user is not logged in, or
     * when the last successful refresh was today according to PrefUtil.isToday.
     */
    public void refreshToken() {

        if (!isLoggedIn()) {
            LogHelper.info("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }

        long lastRefreshToken = PreferenceHelper.getLong("key_last_refresh_token", 0);
        // A stored 0 means no successful refresh yet, so the request always proceeds.
        if (lastRefreshToken > 0 && PrefUtil.isToday(lastRefreshToken)) {
            LogHelper.info("gamesdk_Request", "今天刷新token已完成");
            return;
        }

        LogHelper.info("gamesdk_Request", "开始刷新token");
        String url = ApiUrls.refreshTokenUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            LogHelper.info("gamesdk_Request", "performRefreshToken error and url: " + url);
            return;
        }

        final String json = HttpUtil.buildCommonJson();
        HttpUtil.postAsyncWithHeaders(url, HttpUtil.buildHeaders(json), RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, json),
                new HttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {

                        RefreshTokenBean refreshTokenBean = JsonUtils.fromJson(new TypeToken<RefreshTokenBean>() {
                        }, result);

                        if (refreshTokenBean != null && refreshTokenBean.getRespCommon() != null) {

                            int ret = refreshTokenBean.getRespCommon().getRet();

                            if (ret == 0) {

                                // An empty refreshed token keeps the old token and records no
                                // timestamp, so another attempt can run the same day.
                                if (!TextUtils.isEmpty(refreshTokenBean.getRefreshToken())) {
                                    LogHelper.info("gamesdk_Request", "刷新token成功");
                                    applyToken(UserAccountManager.this, refreshTokenBean.getRefreshToken());
                                    // The timestamp is written only after the new token is stored,
                                    // so only a successful refresh blocks further attempts today.
                                    PreferenceHelper.setLong("key_last_refresh_token", System.currentTimeMillis());

                                    // The restore payload in a refresh response is optional; when
                                    // present, it replaces the stored one and the listener is
                                    // told.
                                    if (!TextUtils.isEmpty(refreshTokenBean.getRestorePayload())) {
                                        applyRestorePayload(UserAccountManager.this, refreshTokenBean.getRestorePayload());
                                        RestorePayloadListener listener = ContextUtils.getRestorePayloadListener();
                                        if (listener != null) {
                                            listener.onRestorePayload(refreshTokenBean.getRestorePayload());
                                        }
                                    }

                                } else {
                                    new TokenErrorReport().report(2, 2, "请求到的数据为空", json, result);
                                }

                            } else {
                                LogHelper.error("gamesdk_Request", "刷新token失败，ret：" + ret);
                                new TokenErrorReport().report(2, 3, "请求异常", json, result);
                            }
                        } else {
                            LogHelper.error("gamesdk_Request", "刷新token数据异常");
                            new TokenErrorReport().report(2, 1, "请求失败", json, result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogHelper.warn("gamesdk_Request", "请求刷新token接口异常了：", throwable);
                        new TokenErrorReport().report(2, 3, "请求异常", json, "error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Rejects a response with no user info or an empty token, leaving memory and preferences
     * untouched and filing a report with empty request and response text. Otherwise it replaces
     * the bean and writes token, user id, restore payload, login flag and masked mobile to
     * preferences. All of this runs under lock, so a getUserInfo call on another thread waits
     * until the whole login is applied.
     */
    public void updateLoginInfo(LoginInfoBean loginInfoBean) {

        synchronized (UserAccountManager.this.lock) {

            UserInfoBean userInfoBean = loginInfoBean.getUserInfo();
            if (userInfoBean == null || userInfoBean.getToken().isEmpty()) {
                LogHelper.error("gamesdk_Request", "更新用户数据，token为空");
                new TokenErrorReport().report(1, 2, "请求到的数据为空", "", "");
                return;
            }

            LogHelper.info("gamesdk_Request", "updateLoginInfo loginInfo: " + userInfoBean.getRestorePayLoad());
            setUserInfo(userInfoBean);

            PreferenceHelper.setString("key_biz_token_cache", userInfoBean.getToken());
            PreferenceHelper.setLong("key_user_id_cache", userInfoBean.getUid());
            PreferenceHelper.setString("key_restore_payload_cache", userInfoBean.getRestorePayLoad());
            PreferenceHelper.setBoolean("key_account_is_login", true);
            UserInfoBean.Mobile mobile = userInfoBean.getMobile();
            // A missing mobile block stores an empty string rather than keeping an older masked
            // number.
            PreferenceHelper.setString("key_masked_mobile", mobile != null ? mobile.getMaskedMobile() : "");

            RestorePayloadListener listener = ContextUtils.getRestorePayloadListener();
            // Only a non-empty payload is passed on. The listener runs on the calling thread while
            // lock is still held.
            if (!TextUtils.isEmpty(userInfoBean.getRestorePayLoad()) && listener != null) {
                listener.onRestorePayload(userInfoBean.getRestorePayLoad());
            }
        }
    }

    /**
     * Sets the user id and token directly and clears the restore payload to an empty string in
     * both the bean and preferences. With a non-zero id and a non-empty token, isLoggedIn then
     * returns true. tmpRestorePayLoad is left as it is.
     */
    public void saveLoginState(long userId, String token) {

        if (getUserInfo() != null) {
            getUserInfo().setUid(userId);
            getUserInfo().setToken(token);
            getUserInfo().setRestorePayLoad("");
        }

        PreferenceHelper.setLong("key_user_id_cache", userId);
        PreferenceHelper.setString("key_biz_token_cache", token);
        PreferenceHelper.setString("key_restore_payload_cache", "");
    }

    /**
     * Static entry points the refresh callback uses to write the token and the restore payload
     * through the instance setters.
     */
    public static void applyToken(UserAccountManager account, String token) {
        account.setToken2(token);
    }

    public static void applyRestorePayload(UserAccountManager account, String restorePayload) {
        account.setRestorePayload(restorePayload);
    }

    /**
     * Lazy holder for the single UserAccountManager; INSTANCE is created on the first getSingleton
     * call.
     */
    public static final class SingletonHolder {
        public static final UserAccountManager INSTANCE = new UserAccountManager();

        public static UserAccountManager getSingleton() {
            return INSTANCE;
        }
    }
}
