/*
 * Named report with no fields of its own; callers fill and send it through BaseReport.
 */
package app.stats;

public class WujinReport extends BaseReport {

    public WujinReport() {
        super("gamemoneysdk_sdk_game_h5_wujin");
    }
}
