/*
 * Builds two constants at class load by appending fixed segments to the base URL and the app
 * directory path.
 */
package cmgame.sdk.config;

import app.util.ContextUtils;

public class StartupParams {

    /**
     * 启动参数保存文件路径
     */
    /**
     * 启动参数请求地址
     */
    public static final String startupUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/config/startup/params";

    public static final String PARAMS_PATH = ContextUtils.getAppDirPath() + "/xyx_sdk/config/startup/" + "params";

}
