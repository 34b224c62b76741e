package app.net;

import app.util.ContextUtils;

public class GameTokenUrl {

    /**
     * The pay server's token endpoint, on the configured game server host.
     */
    public static String getTokenUrl() {
        return ContextUtils.getBaseUrl() + "/v1/thirdgame/getToken";
    }
}
