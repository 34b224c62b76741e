/*
 * Builds an account event named "gamemoneysdk_account": chained setters write scene, action and
 * two extra strings into the shared value map, and report fills all four before handing the map to
 * send.
 */
package app.stats;

public class AccountReport extends BaseReport {

    public AccountReport() {
        super("gamemoneysdk_account");
    }

    public AccountReport setAction(int action) {
        putInt("action", action);
        return this;
    }

    public AccountReport setScene(String scene) {
        putString("scene", scene);
        return this;
    }

    public AccountReport setExtra2(String extra2) {
        putString("extra2", extra2);
        return this;
    }

    public AccountReport setExtra1(String extra1) {
        putString("extra1", extra1);
        return this;
    }

    public void report(String scene, int action, String extra1, String extra2) {
        setScene(scene);
        setAction(action);
        setExtra1(extra1);
        setExtra2(extra2);
        send();
    }
}
