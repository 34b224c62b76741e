/*
 * Fetches game catalogue configuration, classify tabs, ad config, related-game recommendations and
 * a payment URL from the SDK server, and posts play-data and play-time reports, each on its own
 * ThreadUtils task. Successful game info and tab responses are compared with GameDataCache through
 * their Gson JSON form, and only a differing result is cached, written to the app files directory
 * and flagged as updated. refreshGameList ties those two fetches together: it creates a two-count
 * latch that each fetch's finally block counts down, waits for both, then broadcasts a list
 * refresh when forced or when either flag is set. Related games are cached per game id or, without
 * one, per scene, and a cache hit skips the request.
 */
package app.net;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.ad.GameDataCache;
import log.LogHelper;
import net.sydalor.PayUrlResponse;
import net.sydalor.RelatedGamesResponse;
import net.sydalor.SdkInfoResponse;
import net.sydalor.TabsResponse;
import app.util.ContextUtils;
import app.util.DeviceInfo;
import app.util.FileUtils;
import app.util.HttpUtil;
import app.util.PathUtils;
import app.util.PreferenceHelper;
import app.util.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Manages game metadata requests.
 */
public class GameDataRequest {
    /**
     * The three endpoint URLs are built once, when the class is initialised, from
     * ContextUtils.getBaseUrl(); a base URL that changes later is not reflected in these
     * constants.
     */
    public static final String gameInfoUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/config/get_game_info";
    public static final String classifyTabsUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/config/get_style3_tabs";
    public static final String supportUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/config/support";

    /**
     * Replaced by refreshGameList with a fresh two-count latch and counted down by the two fetch
     * tasks in their finally blocks, so refreshGameList must have set it before either fetch task
     * runs.
     */
    public static CountDownLatch dataLatch;
    /**
     * These flags are only set to true within this class, by a fetch whose server data differed
     * from the cache.
     */
    public static boolean gameInfoUpdated = false;
    public static boolean classifyUpdated = false;

    public static String getGameInfoUrl() {
        return gameInfoUrl;
    }

    public static String getClassifyTabsUrl() {
        return classifyTabsUrl;
    }

    public static String getSupportUrl() {
        return supportUrl;
    }

    // Builds the JSON body for the related-games recommendation request.
    public static String buildRequestJson(String scene, String gameId) {
        // Example: scene "main" and gameId "g1" yield
        // {"common":{...},"scene":"main","scene_params":{"last_played_game":"g1"},"count":8,"x":"<android
        // id>"}.
        StringBuilder result = new StringBuilder();

        String commonParams = new JsonRequestBuilder().buildJsonBody();
        result.append("{\"common\":").append(commonParams).append(",");

        result.append("\"scene\":\"").append(scene).append("\",");

        // An empty or null gameId omits scene_params entirely, leaving only common, scene, count
        // and x.
        if (!TextUtils.isEmpty(gameId)) {
            JsonObject sceneParams = new JsonObject();
            sceneParams.addProperty("last_played_game", gameId); 

            result.append("\"scene_params\":").append(sceneParams.toString()).append(",");
        }
        // count is always sent as the number 8; every field before x ends with a comma so that x
        // closes the object without a trailing one.
        result.append("\"count\":").append("8").append(",");

        String androidId = DeviceInfo.getAndroidId(ContextUtils.getContext());
        result.append("\"x\":\"").append(androidId).append("\"");
        result.append("}");

        return result.toString();
    }

    /**
     * Runs asynchronously and counts dataLatch down once on every path through run, including the
     * null-response return and any exception, because the countdown sits in finally.
     */
    public static void requestGameInfo() {
        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                try {
                    // Query parameters are app id, a fixed version string, uid, platform, the
                    // android id as x, and support=iap only when IAP is enabled;
                    // requestClassifyTabs sends the identical set.
                    Map<String, Object> generalParams = new HashMap<>(3);
                    generalParams.put("app_id", ContextUtils.getAppId());
                    generalParams.put("ver", "1.2.2_20200513120439");
                    generalParams.put("uid", Long.toString(ContextUtils.getUid()));
                    generalParams.put("platform", "android");
                    String androidId = DeviceInfo.getAndroidId(ContextUtils.getContext());
                    generalParams.put("x", androidId);
                    if (ContextUtils.isIapSupported()) {
                        generalParams.put("support", "iap");
                    }
                    SdkInfoResponse sdkInfoResp = HttpUtil.getSync(gameInfoUrl, generalParams, SdkInfoResponse.class);
                    // A null result is treated as a failed request: it is logged and the cache,
                    // the file and the updated flag are left unchanged.
                    if (sdkInfoResp == null) {
                        LogHelper.error("gamesdk_GameData", "Request " + gameInfoUrl + " error");
                        return;
                    }

                    if (sdkInfoResp.isSuccessful()) {
                        CmGameSdkInfo localSdkInfo = GameDataCache.getSdkInfo();
                        CmGameSdkInfo sdkInfo = sdkInfoResp.getSdkInfo();
                        // Comparing the Gson serialisations of the cached and received info
                        // detects any field change; equal JSON means nothing is written and the
                        // flag is left alone. A null cached value serialises to "null" and so
                        // differs from any non-null response.
                        if (!TextUtils.equals(new Gson().toJson(localSdkInfo), new Gson().toJson(sdkInfo))) {
                            LogHelper.info("gamesdk_GameData", "getGameData success and net data is not equal to local data");
                            // The remote marker is set before the object is cached and serialised
                            // for the file.
                            sdkInfo.setFromRemote(true);
                            GameDataCache.setSdkInfo(sdkInfo);
                            File filesDir = FileUtils.getAppFilesDir(ContextUtils.getContext());
                            // Without an app files directory the cache is still updated and the
                            // flag still set; only the disk copy is skipped.
                            if (filesDir != null) {
                                String filePath = PathUtils.withTrailingSlash(filesDir.getPath()) + "cmgamenetinfo.json";
                                String writeContent = new Gson().toJson(sdkInfo);
                                FileUtils.writeFile(filePath, writeContent);
                            }

                            // This flag is what lets refreshGameList broadcast a refresh when the
                            // refresh was not forced.
                            GameDataRequest.setGameInfoUpdated(true);
                        } else {
                            LogHelper.info("gamesdk_GameData", "getGameData success and net data is equal to local data");
                        }
                    } else {
                        LogHelper.error("gamesdk_GameData", "Request " + gameInfoUrl + " error and ret:"
                                + sdkInfoResp.getRespCommon().logError());
                    }
                } catch (Exception e) {
                    LogHelper.warn("gamesdk_GameData", "GetGameData error", e);
                } finally {
                    // Reached on success, on the null-response return and after exceptions, so
                    // this task releases its share of the latch awaited in refreshGameList in each
                    // case.
                    dataLatch.countDown();
                }
            }

            @Override
            public String getTaskName() {
                return "getGameData";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }

    /**
     * Only the classify tabs are fetched here; requestGameInfoOnly covers the other half of a
     * refresh.
     */
    public static void requestGameData() {
        requestClassifyTabs();
    }

    /**
     * Mirrors requestGameInfo step for step but uses the tabs endpoint, GameDataCache's classify
     * tabs and the file cmgamenet_classify_info_1.json, and sets classifyUpdated instead.
     */
    public static void requestClassifyTabs() {
        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                try {
                    Map<String, Object> generalParams = new HashMap<>(3);
                    generalParams.put("app_id", ContextUtils.getAppId());
                    generalParams.put("ver", "1.2.2_20200513120439");
                    generalParams.put("uid", Long.toString(ContextUtils.getUid()));
                    generalParams.put("platform", "android");
                    String androidId = DeviceInfo.getAndroidId(ContextUtils.getContext());
                    generalParams.put("x", androidId);
                    if (ContextUtils.isIapSupported()) {
                        generalParams.put("support", "iap");
                    }

                    TabsResponse tabsResp = HttpUtil.getSync(classifyTabsUrl, generalParams, TabsResponse.class);
                    if (tabsResp == null) {
                        LogHelper.error("gamesdk_GameData", "Request " + classifyTabsUrl + " error");
                        return;
                    }

                    if (tabsResp.isSuccessful()) {
                        CmGameClassifyTabsInfo localTabsInfo = GameDataCache.getClassifyTabsInfo();
                        CmGameClassifyTabsInfo tabsInfo = tabsResp.getTabsInfo();
                        // Same JSON-equality test as for game info; only a difference triggers
                        // caching, the file write and classifyUpdated.
                        if (!TextUtils.equals(new Gson().toJson(localTabsInfo), new Gson().toJson(tabsInfo))) {
                            LogHelper.info("gamesdk_GameData", "getGameClassifyData success and net data is not equal to local data");
                            tabsInfo.setFromRemote(true);
                            GameDataCache.setClassifyTabsInfo(tabsInfo);

                            File filesDir = FileUtils.getAppFilesDir(ContextUtils.getContext());
                            if (filesDir != null) {
                                String filePath = PathUtils.withTrailingSlash(filesDir.getPath()) + "cmgamenet_classify_info_1.json";
                                String writeContent = new Gson().toJson(tabsInfo);
                                FileUtils.writeFile(filePath, writeContent);
                            }

                            GameDataRequest.setClassifyUpdated(true);
                        } else {
                            LogHelper.info("gamesdk_GameData", "getGameClassifyData success and net data is equal to local data");
                        }
                    } else {
                        LogHelper.error("gamesdk_GameData", "Request " + classifyTabsUrl + " error and ret:"
                                + tabsResp.getRespCommon().logError());
                    }
                } catch (Exception e) {
                    LogHelper.warn("gamesdk_GameData", "GetGameClassifyData error", e);
                } finally {
                    // This is the second of the two countdowns refreshGameList waits for.
                    dataLatch.countDown();
                }
            }

            @Override
            public String getTaskName() {
                return "getGameClassifyData";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }

    public static void requestGameInfoOnly() {
        requestGameInfo();
    }

    public static CountDownLatch getDataLatch() {
        return dataLatch;
    }

    public static boolean isGameInfoUpdated() {
        return gameInfoUpdated;
    }

    public static boolean isClassifyUpdated() {
        return classifyUpdated;
    }

    /**
     * Resets dataLatch before starting either fetch, so both fetches count down the latch this
     * call waits on. Example: with refresh false, neither flag set earlier and both responses
     * equal to the cache, no broadcast is sent; if either response differs, the broadcast goes out
     * after both fetches finish.
     */
    public static void refreshGameList(final boolean refresh) {
        // two request: gameid 和 classify
        dataLatch = new CountDownLatch(2);
        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                try {
                    // Both fetches run as their own tasks; await then blocks this task until each
                    // has counted the latch down.
                    requestGameInfoOnly();
                    GameDataRequest.requestGameData();
                    GameDataRequest.getDataLatch().await();
                    // A forced refresh broadcasts even when nothing changed; the intent goes
                    // through LocalBroadcastManager, so only receivers registered in this app
                    // process see it.
                    if (refresh || isGameInfoUpdated() || isClassifyUpdated()) {
                        LogHelper.info("gamesdk_GameData", "requestGameListConfig");
                        // 刷新列表
                        LocalBroadcastManager.getInstance(ContextUtils.getContext()).sendBroadcast(
                                new Intent("action_refresh_game_list"));
                    }
                } catch (InterruptedException e) {
                    // An interrupt while waiting skips the broadcast, and the stack trace is
                    // printed rather than logged.
                    e.printStackTrace();
                }
            }

            @Override
            public String getTaskName() {
                return "GetNetworkData";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }

    /**
     * requestRelatedGames builds its request body through this delegate to buildRequestJson.
     */
    public static String buildRelatedGamesJson(String scene, String gameId) {
        return buildRequestJson(scene, gameId);
    }

    /**
     * Returns the value it stores so the assignment can be used inline; setClassifyUpdated works
     * the same way.
     */
    public static boolean setGameInfoUpdated(boolean updated) {
        gameInfoUpdated = updated;
        return updated;
    }

    public static boolean setClassifyUpdated(boolean updated) {
        classifyUpdated = updated;
        return updated;
    }

    public static void reportPlayTime(final String gameId, final String gameData) {
        // 游戏数据上报
        if (!ContextUtils.isReportEnabled()) {
            LogHelper.warn("gamesdk_GameData", "reportTotalPlayTime => Ignore for setting");
            return;
        }
        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject commomJSONObject = new JSONObject();
                    // The common block carries the account token from UserAccountManager, uid as a
                    // string, the android id as device_id and the app id.
                    commomJSONObject.put("token", UserAccountManager.getInstance().getToken2());
                    commomJSONObject.put("uid", String.valueOf(ContextUtils.getUid()));
                    commomJSONObject.put("device_id", DeviceInfo.getAndroidId(ContextUtils.getContext()));
                    commomJSONObject.put("app_id", ContextUtils.getAppId());

                    jsonObject.put("common", commomJSONObject);

                    jsonObject.put("game_id", gameId);
                    // gameData must be a JSON object string; anything else makes the JSONObject
                    // constructor throw, which the catch below logs, and no report is posted.
                    jsonObject.put("game_data", new JSONObject(gameData));

                    final String gameReportUrl = ContextUtils.getBaseUrl() + "/xyxjili/gamedata/report";
                    // postAsync hands the request off and the callback only logs, so a failed
                    // report is not retried.
                    HttpUtil.postAsync(gameReportUrl,
                            RequestBody.create(HttpUtil.JSON_MEDIA_TYPE, jsonObject.toString()),
                            new HttpUtil.HttpCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    LogHelper.debug("gamesdk_GameData",
                                            "reportTotalPlayTime onSuccess: " + data);
                                }
                                @Override
                                public void onError(Throwable ex) {
                                    LogHelper.warn("gamesdk_GameData",
                                            "reportTotalPlayTime onFailure: ", ex);
                                }
                            });
                } catch (Exception e) {
                    LogHelper.warn("gamesdk_GameData", "reportTotalPlayTime error", e);
                }
            }

            @Override
            public String getTaskName() {
                return "reportTotalPlayTime";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }

    public static void requestAdConfig(String appId, boolean isDefaultAdConfig) {
        String adConfigUrl;
        // The flag selects the shared default config path; otherwise appId is placed in the path,
        // for example appId "abc" gives /gamesdk/abc/cmgamesdk_ad_config.json under the base URL.
        if (isDefaultAdConfig) {
            adConfigUrl = ContextUtils.getBaseUrl() + "/gamesdk/default/cmgamesdk_ad_config.json";
        } else {
            adConfigUrl = ContextUtils.getBaseUrl() + "/gamesdk/" + appId + "/cmgamesdk_ad_config.json";
        }
        final String configUrl = adConfigUrl;
        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                try {
                    // The request carries no parameters or body; the raw response text is what
                    // gets parsed and stored.
                    String response = HttpUtil.postJson(configUrl, (Map<String, Object>) null, null);
                    LogHelper.info("gamesdk_GameData", "getGameAdConfigData got response:" + response.length());

                    // An empty response leaves the cached ad config and its file untouched.
                    if (!TextUtils.isEmpty(response)) {
                        CmGameAdConfig adConfig = new Gson().fromJson(response, CmGameAdConfig.class);
                        adConfig.setFromRemote(true);
                        GameDataCache.setAdConfig(adConfig);

                        File filesDir = FileUtils.getAppFilesDir(ContextUtils.getContext());
                        if (filesDir != null) {
                            String filePath = PathUtils.withTrailingSlash(filesDir.getPath()) + "cmgamenet_ad_config.json";
                            // The file stores the response text exactly as received, not a
                            // re-serialisation of the parsed object.
                            FileUtils.writeFile(filePath, response);
                        }
                    }
                } catch (Exception e) {
                    LogHelper.warn("gamesdk_GameData", "GetGameAdConfigData error", e);
                }
            }

            @Override
            public String getTaskName() {
                return "getGameAdConfigData";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }
    public static void requestRelatedGames(final String scene, final String gameId) {
        List<CmRelatedGameBean> data = null;
        // The cache key is gameId when it is non-empty and scene otherwise, matching the key
        // putRelatedGames uses below, so a cached non-empty list for that key returns before any
        // network call.
        if (!TextUtils.isEmpty(gameId)) {
            data = GameDataCache.getRelatedGames(gameId);
        } else {
            data = GameDataCache.getRelatedGames(scene);
        }
        if (data != null && data.size() > 0) {
            if (PreferenceHelper.isWriteLogEnabled()) {
                LogHelper.debug("gamesdk_GameDataRequest", "getGameRecommendRelatedData scene: " + scene + " gameId: " + gameId);
            }
            return;
        }

        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                try {
                    // The body comes from buildRequestJson, so an empty gameId sends no
                    // scene_params; the headers are derived from that same body string.
                    String requestJson = GameDataRequest.buildRelatedGamesJson(scene, gameId);
                    String url = ContextUtils.getBaseUrl() + "/xyx-personalize/recommend/related_games";
                    okhttp3.Headers headers = HttpUtil.buildHeaders(requestJson);

                    RelatedGamesResponse gamesResp = HttpUtil.postJsonSync(url,
                            headers, null, requestJson, RelatedGamesResponse.class);

                    if (gamesResp != null && gamesResp.isSuccessful()) {
                        List<CmRelatedGameBean> gameList = gamesResp.getRelatedGames();
                        // Only a successful response with a non-empty list is cached; an empty
                        // list is neither cached nor logged as an error, so the next call requests
                        // again.
                        if (gameList != null && gameList.size() > 0) {
                            LogHelper.info("gamesdk_GameDataRequest", "getGameRecommendRelatedData success and scene: " + scene);
                            if (!TextUtils.isEmpty(gameId)) {
                                GameDataCache.putRelatedGames(gameId, gameList);
                            } else {
                                GameDataCache.putRelatedGames(scene, gameList);
                            }
                        }
                    } else {
                        LogHelper.error("gamesdk_GameDataRequest", "getGameRecommendRelatedData error and scene: " + scene);
                    }
                } catch (Exception e) {
                    LogHelper.warn("gamesdk_GameDataRequest", "getGameRecommendRelatedData error", e);
                }
            }

            @Override
            public String getTaskName() {
                return "getGameRecommendRelatedData";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }

    public static void requestSupportConfig() {
        // The URL must be non-empty and start with http: or https:; otherwise this logs and
        // returns without scheduling a task.
        if (!TextUtils.isEmpty(supportUrl) && (supportUrl.startsWith("http:") || supportUrl.startsWith("https:"))) {
        } else {
            LogHelper.info("gamesdk_GameDataRequest", "getConfigSupport error and url: " + supportUrl);
            return;
        }
        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                try {
                    Map<String, Object> generalParams = new HashMap<>(3);
                    generalParams.put("app_id", ContextUtils.getAppId());
                    // Unlike the game info and tabs requests, ver here is the integer 101 and no
                    // platform, x or support parameters are sent.
                    generalParams.put("ver", 101);
                    generalParams.put("uid", Long.toString(ContextUtils.getUid()));
                    PayUrlResponse supportResp = HttpUtil.getSync(supportUrl, generalParams, PayUrlResponse.class);
                    if (supportResp == null) {
                        LogHelper.error("gamesdk_GameDataRequest", "getConfigSupport Request " + supportUrl + " error");
                        return;
                    }

                    if (supportResp.isSuccessful()) {
                        String h5PayUrl = supportResp.getH5PayUrl();
                        LogHelper.info("gamesdk_GameDataRequest", "getConfigSupport h5PayUrl: " + h5PayUrl);
                        // An empty h5PayUrl keeps whatever value the h5pay_url preference already
                        // holds.
                        if (!TextUtils.isEmpty(h5PayUrl)) {
                            PreferenceHelper.setString("h5pay_url", h5PayUrl);
                        }
                    } else {
                        LogHelper.error("gamesdk_GameDataRequest", "getConfigSupport Request " + supportUrl + " error and ret:"
                                + supportResp.getRespCommon().logError());
                    }
                } catch (Exception e) {
                    LogHelper.warn("gamesdk_GameDataRequest", "getConfigSupport error", e);
                }
            }

            @Override
            public String getTaskName() {
                return "getConfigSupport";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }

    /**
     * Reports without the isReportEnabled check that reportPlayTime makes, and sends gameid and
     * gametime instead of game_id and game_data; the log tags and task name are the same as
     * reportPlayTime's.
     */
    public static void reportGameTime(final String gameId, final int gameTime) {
        // 游戏在线时长上报
        ThreadUtils.Task task = new ThreadUtils.Task() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject commomJSONObject = new JSONObject();
                    commomJSONObject.put("token", UserAccountManager.getInstance().getToken2());
                    commomJSONObject.put("uid", String.valueOf(ContextUtils.getUid()));
                    commomJSONObject.put("device_id", DeviceInfo.getAndroidId(ContextUtils.getContext()));
                    commomJSONObject.put("app_id", ContextUtils.getAppId());

                    jsonObject.put("common", commomJSONObject);
                    jsonObject.put("gameid", gameId);
                    // gameTime is sent as a JSON number exactly as passed in; no unit conversion
                    // happens here.
                    jsonObject.put("gametime", gameTime);

                    final String gameDataUrl = ContextUtils.getBaseUrl() + "/xyxjili/gametime_report";
                    HttpUtil.postAsync(gameDataUrl,
                            RequestBody.create(HttpUtil.JSON_MEDIA_TYPE, jsonObject.toString()),
                            new HttpUtil.HttpCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    LogHelper.debug("gamesdk_GameData",
                                            "reportTotalPlayTime onSuccess: " + data);
                                }
                                @Override
                                public void onError(Throwable ex) {
                                    LogHelper.warn("gamesdk_GameData",
                                            "reportTotalPlayTime onFailure: ", ex);
                                }
                            });
                } catch (Exception e) {
                    LogHelper.warn("gamesdk_GameData", "reportTotalPlayTime error", e);
                }
            }

            @Override
            public String getTaskName() {
                return "reportTotalPlayTime";
            }
        };

        ThreadUtils.runWithTimeout(task);
    }

}
