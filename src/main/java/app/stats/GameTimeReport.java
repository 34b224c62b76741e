/*
 * Game-time event: report reads the current network type, writes game name, scene, span time, the
 * x5 value and game version, then sends. Nothing is seeded in the constructor, so a key appears
 * only after its setter runs.
 */
package app.stats;

import app.util.ContextUtils;
import com.cmcm.cmgame.net.NetworkUtils;

public class GameTimeReport extends BaseReport {

    public GameTimeReport() {
        super("gamemoneysdk_sdk_gametime");
    }

    public GameTimeReport setNetwork() {
        // The network type is narrowed to byte, so only its low 8 bits are kept.
        putByte("network", (byte) NetworkUtils.getNetworkType(ContextUtils.getContext()));
        return this;
    }

    public GameTimeReport setGameName(String gamename) {
        putString("gamename", gamename);
        return this;
    }

    public GameTimeReport setGameVer(String game_ver) {
        putString("game_ver", game_ver);
        return this;
    }

    public GameTimeReport setScene(String scene) {
        putString("scene", scene);
        return this;
    }

    public GameTimeReport setSpanTime(int spantime) {
        putInt("spantime", spantime);
        return this;
    }

    public GameTimeReport setX5(short x5) {
        putShort("x5", x5);
        return this;
    }

    public void report(String gameName, String scene, int spanTime, short x5, String gameVer) {
        setNetwork();
        setGameName(gameName);
        setScene(scene);
        setSpanTime(spanTime);
        setX5(x5);
        setGameVer(gameVer);
        send();
    }
}
