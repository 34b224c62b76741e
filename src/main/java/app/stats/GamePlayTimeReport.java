/*
 * Play-time event holder with chained setters for game time, SDK version, game name and game
 * version; it has no send wrapper, so callers set fields and call send themselves, and unset
 * fields are simply absent from the map.
 */
package app.stats;

public class GamePlayTimeReport extends BaseReport {

    public GamePlayTimeReport() {
        super("gamemoneysdk_gameplaytime");
    }

    public GamePlayTimeReport setGameTime(int game_time) {
        putInt("game_time", game_time);
        return this;
    }

    public GamePlayTimeReport setSdkVer(String sdk_ver) {
        putString("sdk_ver", sdk_ver);
        return this;
    }

    public GamePlayTimeReport setGameName(String game_name) {
        putString("game_name", game_name);
        return this;
    }

    public GamePlayTimeReport setGameVer(String game_ver) {
        putString("game_ver", game_ver);
        return this;
    }
}
