package app.net;

public class GameTokenUrl {

    /**
     * Fixed endpoint, independent of the configured base URL.
     */
    public static String getTokenUrl() {
        return "https://pay.example/v1/thirdgame/getToken";
    }
}
