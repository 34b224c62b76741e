/*
 * Loads the game catalogue and the classify tabs from JSON, preferring a saved copy in the app
 * files directory and falling back to a bundled asset. loadClassifyTabs and loadGameSdkInfo each
 * call the generic loadFromSavedFile and accept its result only if its tabs or game list is
 * non-empty. Otherwise they return whatever loadFromAssets yields, which may be null. Both generic
 * loaders catch read and parse failures, log them and return null.
 */
package cmgame.sdk.config;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.Gson;

import log.LogHelper;
import app.util.AssetUtils;
import app.util.ContextUtils;
import app.util.FileUtils;
import app.util.PathUtils;
import app.util.PreferenceHelper;

import java.io.File;

/**
 * 游戏数据加载模块
 */
public class GameDataLoader {

    public static CmGameClassifyTabsInfo loadClassifyTabs() {
        // 优先读取保存的数据

        CmGameClassifyTabsInfo cmGameClassifyTabsInfo = loadFromSavedFile("cmgamenet_classify_info_1.json", CmGameClassifyTabsInfo.class);
        // A saved object whose tabs list is null or empty falls through to the asset even though
        // it parsed.
        if (cmGameClassifyTabsInfo != null) {
            if (cmGameClassifyTabsInfo.getTabs() != null && cmGameClassifyTabsInfo.getTabs().size() > 0) {
                LogHelper.debug("gamesdk_GameData", "GameClassifyInfo from net file " + cmGameClassifyTabsInfo);
                return cmGameClassifyTabsInfo;
            }
            LogHelper.debug("gamesdk_GameData", "GameClassifyInfo from net file gameList is null");
        }

        //兜底数据加载

        // 使用程序内部的资产文件
        cmGameClassifyTabsInfo = loadFromAssets("cmgamesdk_classify_tabs_1.json",
                CmGameClassifyTabsInfo.class);
        return cmGameClassifyTabsInfo;
    }

    public static CmGameSdkInfo loadGameSdkInfo() {
        // 优先读取保存的数据

        CmGameSdkInfo cmGameSdkInfo = loadFromSavedFile("cmgamenetinfo.json", CmGameSdkInfo.class);
        if (cmGameSdkInfo != null) {
            if (cmGameSdkInfo.getGameList() != null && cmGameSdkInfo.getGameList().size() > 0) {
                // Dumping the whole object is gated behind the write-log preference, unlike the
                // empty-list message below.
                if (PreferenceHelper.isWriteLogEnabled()) {
                    LogHelper.debug("gamesdk_GameData", "GameInfo from net file " + cmGameSdkInfo);
                }
                return cmGameSdkInfo;
            }
            LogHelper.debug("gamesdk_GameData", "GameInfo from net file gameList is null");
        }

        //兜底数据加载

        // 使用程序内部的资产文件
        cmGameSdkInfo = loadFromAssets("cmgamesdkinfo.json",
                CmGameSdkInfo.class);
        return cmGameSdkInfo;
    }

    /**
     * Nothing is cached here: every call re-reads and re-parses the files. AdIds.getAdInfo reaches
     * this method whenever GameDataCache has nothing.
     */
    public static CmGameSdkInfo getGameSdkInfo() {
        return loadGameSdkInfo();
    }

    /**
     * 从磁盘文件加载数据
     *
     */
    public static <DataBean> DataBean loadFromSavedFile(String fileNameStr, Class<DataBean> dataBeanClass) {
        // Returns null without any log line when the files directory is unavailable.
        File appFilesDir = FileUtils.getAppFilesDir(ContextUtils.getContext());
        if (appFilesDir == null) {
            return null;
        }
        String fileName = PathUtils.withTrailingSlash(appFilesDir.getPath()) + fileNameStr;
        String dataString = FileUtils.readFile(fileName);
        DataBean cmGameClassifyInfo = null;
        if (TextUtils.isEmpty(dataString)) {
            LogHelper.debug("gamesdk_GameData", "GameInfoFromSavedFile external data empty fileName: " + fileName);
            return null;
        }
        try {
            // Gson returns null for JSON that is only the literal null. That case is logged as an
            // error but still returned.
            cmGameClassifyInfo = new Gson().fromJson(dataString, dataBeanClass);
            if (PreferenceHelper.isWriteLogEnabled()) {
                LogHelper.debug("gamesdk_GameData", "GameInfoFromSavedFile assets data " + cmGameClassifyInfo);
            }
            if (cmGameClassifyInfo == null) {
                LogHelper.error("gamesdk_GameData", "GameInfoFromSavedFile data is null fileName: " + fileName + " dataJson: " + dataString);
            }
        } catch (Exception e) {
            LogHelper.error("gamesdk_GameData", "GameInfoFromSavedFile parse external data error dataJson: " + dataString);
            LogHelper.warn("gamesdk_GameData", "GameInfoFromSavedFile parse external data error", e);
        }

        return cmGameClassifyInfo;
    }

    /**
     * 从 apk 的 assets 资产文件中加载数据
     *
     */
    public static <DataBean> DataBean loadFromAssets(String fileName, Class<DataBean> classBean) {
        // A null or empty result from AssetUtils returns null before Gson is called.
        String assetsFileDataString = AssetUtils.readAssetFile(ContextUtils.getContext(), fileName);
        DataBean cmGameClassifyInfo = null;
        if (TextUtils.isEmpty(assetsFileDataString)) {
            LogHelper.debug("gamesdk_GameData", "DataFromAssets Assets file data not found fileName: " + fileName);
            return null;
        }
        try {
            // Handled the same way as loadFromSavedFile: a null from Gson is logged and returned,
            // and a thrown exception yields null.
            cmGameClassifyInfo = new Gson().fromJson(assetsFileDataString, classBean);
            if (PreferenceHelper.isWriteLogEnabled()) {
                LogHelper.debug("gamesdk_GameData", "DataFromAssets assets data " + cmGameClassifyInfo);
            }
            if (cmGameClassifyInfo == null) {
                LogHelper.error("gamesdk_GameData", "DataFromAssets data is null fileName: " + fileName + " dataJson: " + assetsFileDataString);
            }
        } catch (Exception e) {
            LogHelper.error("gamesdk_GameData", "DataFromAssets parse assets CmGameClassifyInfo data error dataJson: " + assetsFileDataString);
            LogHelper.warn("gamesdk_GameData", "DataFromAssets parse assets CmGameClassifyInfo data error", e);
        }
        return cmGameClassifyInfo;
    }
}
