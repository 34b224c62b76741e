/*
 * Token error event: report writes scene, error code, message and two extras, then sends; a null
 * string argument leaves its key unset instead of writing an empty value.
 */
package app.stats;

public class TokenErrorReport extends BaseReport {

    public TokenErrorReport() {
        super("gamemoneysdk_token_err");
    }

    public TokenErrorReport setScene(int scene) {
        putInt("scene", scene);
        return this;
    }

    public TokenErrorReport setErrcode(int errcode) {
        putInt("errcode", errcode);
        return this;
    }

    public TokenErrorReport setExtra2(String extra2) {
        putString("extra2", extra2);
        return this;
    }

    public TokenErrorReport setExtra1(String extra1) {
        putString("extra1", extra1);
        return this;
    }

    /**
     * No defaults are seeded, so on a reused instance a null argument keeps the value from the
     * earlier report.
     */
    public void report(int scene, int errcode, String msg, String extra1, String extra2) {
        setScene(scene);
        setErrcode(errcode);
        setMsg(msg);
        setExtra1(extra1);
        setExtra2(extra2);
        send();
    }

    public TokenErrorReport setMsg(String msg) {
        putString("msg", msg);
        return this;
    }
}
