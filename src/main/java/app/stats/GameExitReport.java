/*
 * Game-exit event: init in the constructor seeds all six fields with zeros or empty strings, and
 * report overwrites action, type name, game name and recommend before sending, leaving source and
 * now_gamename at whatever was last set.
 */
package app.stats;

public class GameExitReport extends BaseReport {

    public GameExitReport() {
        super("gamemoneysdk_game_exit");
        init();
    }

    public final void init() {
        setAction((byte) 0);
        setTypeName((byte) 0);
        setGamename("");
        setSource(0);
        setNowGamename("");
        setRecommend((byte) 0);
    }

    public GameExitReport setTypeName(byte type_name) {
        putByte("type_name", type_name);
        return this;
    }

    public GameExitReport setNowGamename(String now_gamename) {
        putString("now_gamename", now_gamename);
        return this;
    }

    public GameExitReport setGamename(String gamename) {
        putString("gamename", gamename);
        return this;
    }

    public GameExitReport setAction(byte action) {
        putByte("action", action);
        return this;
    }

    public GameExitReport setSource(int source) {
        putInt("source", source);
        return this;
    }

    /**
     * Takes a boxed Byte that putByte unboxes, so passing null here or to report throws
     * NullPointerException before anything is sent.
     */
    public GameExitReport setRecommend(Byte recommend) {
        putByte("recommend", recommend);
        return this;
    }

    public void report(byte action, byte typeName, String gamename, Byte recommend) {
        setAction(action);
        setTypeName(typeName);
        setGamename(gamename);
        setRecommend(recommend);
        send();
    }
}
