/*
 * Member-window event: init sets action to 0 while scene has no default, and the static report
 * sets both bytes on a fresh instance and sends.
 */
package app.stats;

public class MemberWindowReport extends BaseReport {

    public MemberWindowReport() {
        super("gamemoneysdk_member_window");
        init();
    }

    public final void init() {
        setAction((byte) 0);
    }

    public final MemberWindowReport setScene(byte scene) {
        putByte("scene", scene);
        return this;
    }

    public final MemberWindowReport setAction(byte action) {
        putByte("action", action);
        return this;
    }

    public static void report(byte action, byte scene) {
        MemberWindowReport report = new MemberWindowReport();
        report.setAction(action).setScene(scene);
        report.send();
    }
}
