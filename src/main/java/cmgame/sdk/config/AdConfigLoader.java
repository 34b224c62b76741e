/*
 * Resolves the ad rule configuration from two JSON sources in turn: a saved file in the app files
 * directory, then a bundled asset. loadAdConfig calls loadSavedAdConfig first and accepts its
 * result only when the ad config list inside it is non-empty; otherwise it parses the asset. Both
 * paths return null instead of throwing when the text is missing or Gson cannot parse it.
 */
package cmgame.sdk.config;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.google.gson.Gson;

import log.LogHelper;
import app.util.AssetUtils;
import app.util.ContextUtils;
import app.util.FileUtils;
import app.util.PathUtils;

import java.io.File;

public class AdConfigLoader {

    /**
     * 加载广告规则配置
     */
    public static CmGameAdConfig loadAdConfig() {
        // 优先读取保存的配置
        CmGameAdConfig cmGameAdConfig = loadSavedAdConfig();
        // A saved config that parsed but holds a null or empty list is treated like no file at
        // all, so the asset is used instead.
        if (cmGameAdConfig != null && cmGameAdConfig.getAdConfig() != null && cmGameAdConfig.getAdConfig().size() > 0) {
            LogHelper.debug("gamesdk_AdPool", "getAdConfig from saved data");
            return cmGameAdConfig;
        }

        // 再使用程序内部的资产文件
        String assetsFileDataString = AssetUtils.readAssetFile(ContextUtils.getContext(),
                "cmgamesdk_ad_config.json");
        if (TextUtils.isEmpty(assetsFileDataString)) {
            LogHelper.debug("gamesdk_AdPool", "getAdConfig asset file data not found");
            return null;
        }
        try {
            // Gson returns null for JSON that is only the literal null, and that null is passed
            // back to the caller unchanged.
            CmGameAdConfig assetsAdConfig = new Gson().fromJson(assetsFileDataString, CmGameAdConfig.class);
            LogHelper.debug("gamesdk_AdPool", "getAdConfig assets data " + assetsAdConfig);
            return assetsAdConfig;
        } catch (Exception e) {
            LogHelper.warn("gamesdk_AdPool", "getAdConfig parse assets data error", e);
            return null;
        }
    }

    /**
     * 从磁盘文件加载广告配置
     */
    public static CmGameAdConfig loadSavedAdConfig() {
        File appFilesDir = FileUtils.getAppFilesDir(ContextUtils.getContext());
        if (appFilesDir == null) {
            return null;
        }
        String fileName = PathUtils.withTrailingSlash(appFilesDir.getPath()) + "cmgamenet_ad_config.json";
        String dataString = FileUtils.readFile(fileName);
        CmGameAdConfig cmGameAdConfig = null;
        if (TextUtils.isEmpty(dataString)) {
            LogHelper.debug("gamesdk_AdPool", "external data empty");
            return null;
        }

        // A parse failure is only logged; cmGameAdConfig stays null and the method returns null.
        try {
            cmGameAdConfig = new Gson().fromJson(dataString, CmGameAdConfig.class);
        } catch (Exception e) {
            LogHelper.warn("gamesdk_AdPool", "parse external data error", e);
        }

        return cmGameAdConfig;
    }

}
