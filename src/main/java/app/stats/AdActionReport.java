/*
 * Describes one ad-action event. The constructor runs init, which gives every field a default
 * (current uptime and network, position id "app_h5", version 1, zeros and empty strings), so each
 * key is present even if a caller sets only a few. Setters write through BaseReport and return
 * this for chaining. report overwrites the per-event fields, reads the network state again and
 * then sends.
 */
package app.stats;

import app.util.ContextUtils;
import com.cmcm.cmgame.net.NetworkUtils;

public class AdActionReport extends BaseReport {

    public AdActionReport() {
        super("gamemoneysdk_sdk_ad_action");
        init();
    }

    /**
     * Must run before any caller setter, because each put replaces the key; calling it later
     * resets the caller's values to the defaults.
     */
    public final void init() {
        setUptime();
        setNetwork();
        setPosid("app_h5");
        setRawid("");
        setAdtitle("");
        setApname("");
        setPosition((byte) 0);
        setVersion((byte) 1);
        setAction(0);
        setErrcode(0);
        setPagetype("");
        setPagename("");
        setAdstyle("");
        setAdchannel("");
        setSdkVer("");
    }

    public AdActionReport setVersion(byte version) {
        putByte("version", version);
        return this;
    }

    public AdActionReport setNetwork() {
        putInt("network", NetworkUtils.getNetworkType(ContextUtils.getContext()));
        return this;
    }

    public AdActionReport setUptime() {
        // Seconds since the epoch by integer division, e.g. 5,999 ms becomes 5.
        putLong("uptime2", System.currentTimeMillis() / 1000L);
        return this;
    }

    public AdActionReport setApname(String apname) {
        putString("apname", apname);
        return this;
    }

    public AdActionReport setPagename(String pagename) {
        putString("pagename", pagename);
        return this;
    }

    public AdActionReport setPagetype(String pagetype) {
        putString("pagetype", pagetype);
        return this;
    }

    public AdActionReport setPosid(String posid) {
        putString("posid", posid);
        return this;
    }

    public AdActionReport setRawid(String rawid) {
        putString("rawid", rawid);
        return this;
    }

    public AdActionReport setSdkVer(String sdk_ver) {
        putString("sdk_ver", sdk_ver);
        return this;
    }

    public AdActionReport setErrcode(int errcode) {
        putInt("errcode", errcode);
        return this;
    }

    public AdActionReport setAdstyle(String adstyle) {
        putString("adstyle", adstyle);
        return this;
    }

    public AdActionReport setAdtitle(String adtitle) {
        putString("adtitle", adtitle);
        return this;
    }

    public AdActionReport setAdchannel(String adchannel) {
        putString("adchannel", adchannel);
        return this;
    }

    public AdActionReport setPosition(byte position) {
        putByte("position", position);
        return this;
    }

    public AdActionReport setAction(int action) {
        putInt("action", action);
        return this;
    }

    public void report(String apname, String rawid, String adtitle, byte action, String pagetype,
            String pagename, String adstyle, String adchannel) {
        // Network is read again here but uptime is not, so uptime2 keeps the moment this object
        // was built.
        setNetwork();
        setApname(apname);
        setRawid(rawid);
        setAdtitle(adtitle);
        // The byte action widens to int, so a negative byte such as -1 is stored as "-1".
        setAction(action);
        setPagetype(pagetype);
        setPagename(pagename);
        setAdstyle(adstyle);
        setAdchannel(adchannel);
        send();
    }
}
