/*
 * Holds the endpoint addresses that the account, stats and challenge-config requests use. The user
 * endpoints append a fixed path to ContextUtils.getBaseUrl(). The stats and config addresses
 * switch between a test host and a production host on ContextUtils.isTestEnv(). None of these
 * fields is a compile-time constant, so each is computed once when the interface is first
 * initialized. The base URL and the test flag must therefore be set before any field is read, and
 * later changes to them are not picked up.
 */
package app.net;

import app.util.ContextUtils;

public interface ApiUrls {
    
    String sendVerifyCodeUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/send_verify_code";

    String checkMobileUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/check_mobile";

    String loginUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/login";

    String bindUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/bind";

    String touristLoginUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/tourist_login";

    String refreshTokenUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/refresh_token";

    String authLoginUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/auth_login";

    String checkMobileLegacyUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/check_mobile";

    String sendVerifyCodeAltUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/send_verify_code";

    String bindAltUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/bind";

    String loginAltUrl = ContextUtils.getBaseUrl() + "/xyx_sdk/user/login";

    //Report Stats URL
    String statsUrl = (ContextUtils.isTestEnv() ? "http://stats-test.example" : "https://stats.example") + "/aixtask/get_stats";

    //游戏挑战，资源配置
    String challengeConfigUrl = (ContextUtils.isTestEnv() ? "https://config.example/testconfig/challenge_config/game_challenge.json" : "https://config.example/h5config/challenge_config/game_challenge.json");
}
