/*
 * Turns stats calls for one session into analytics events: each method converts its arguments to
 * strings and passes them, with a fixed event code, to EventReporter, either as an ordered list or
 * as a single text value. Almost every event carries the session id, usually as the first entry.
 * The only state is that id, set once in the constructor, so this class places no order on its
 * calls and they may repeat freely. onShow alone also reads the device's current network type, and
 * clear alone hands off to EventTracker instead of EventReporter.
 */
package app.registry.stats;

import android.text.TextUtils;

import app.common.analytics.tracker.EventTracker;
import base.common.AppContextProvider;
import app.feeds.report.EventReporter;
import com.cmcm.cmgame.net.NetworkUtils;

import java.util.ArrayList;

public class SessionStatsReporter implements StatsReport {

    /**
     * Fixed at construction; setClickType is the only method that leaves it out of what it sends.
     */
    public int sessionId;

    public SessionStatsReporter(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void reportDuration(long time) {
        // Entries go in order session id, then time; with session 7 and time 1500 the list is
        // ["7", "1500"].
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(time));
        EventReporter.reportEventWithList(270034, list);
    }

    /**
     * Same two-entry layout as reportDuration; only the event code differs, so the method chosen
     * decides which event is recorded.
     */
    @Override
    public void recordDuration(long time) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(time));
        EventReporter.reportEventWithList(270035, list);
    }

    /**
     * The position of the session id in the list marks the network: index 0 for an unrecognised
     * type, 1 for 2g, 2 for 3g, 3 for 4g and 4 for wifi, with empty strings in the slots before
     * it; on wifi with session 7 the list is ["", "", "", "", "7"].
     */
    @Override
    public void onShow() {
        ArrayList<String> list = new ArrayList<>();
        // The type string is read fresh on every call from the app-wide context, so it reflects
        // the network at the moment the event fires.
        String network = NetworkUtils.getNetworkType(
                NetworkUtils.getNetworkInfo(AppContextProvider.getContext()));

        // Matching is exact and case-sensitive, and TextUtils.equals tolerates null, so a null or
        // unlisted type falls through to the final branch.
        if (TextUtils.equals("2g", network)) {
            list.add("");
            list.add(String.valueOf(sessionId));
        } else if (TextUtils.equals("3g", network)) {
            list.add("");
            list.add("");
            list.add(String.valueOf(sessionId));
        } else if (TextUtils.equals("4g", network)) {
            list.add("");
            list.add("");
            list.add("");
            list.add(String.valueOf(sessionId));
        } else if (TextUtils.equals("wifi", network)) {
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add(String.valueOf(sessionId));
        } else {
            list.add(String.valueOf(sessionId));
        }
        EventReporter.reportEventWithList(270038, list);
    }

    @Override
    public void reportFlag(int item, boolean mode) {
        // The boolean becomes "1" or "0"; item 3 with mode true gives [id, "3", "1"].
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(item));
        list.add(String.valueOf(mode ? 1 : 0));
        EventReporter.reportEventWithList(273205, list);
    }

    @Override
    public void setStayTime(long time) {
        // Two entries, session id then time, like the duration events but under its own code.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(time));
        EventReporter.reportEventWithList(270033, list);
    }

    @Override
    public void recordExposureEnd() {
        // Sent as a single text value rather than a one-element list; the other text-form methods
        // below work the same way.
        EventReporter.reportEventWithText(270031, String.valueOf(sessionId));
    }

    @Override
    public void setClickType(int size) {
        // Sends only the size; no session id is attached, so this event cannot be tied to a
        // session from its payload alone.
        EventReporter.reportEventWithText(269914, String.valueOf(size));
    }

    @Override
    public void report(int first, int second, int third, int fourth, boolean flag) {
        // The session id sits second, after first; with first 1, session 7, second 2, third 3,
        // fourth 4 and flag false the list is ["1", "7", "2", "3", "4", "0"].
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(first));
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(second));
        list.add(String.valueOf(third));
        list.add(String.valueOf(fourth));
        list.add(String.valueOf(flag ? 1 : 0));
        EventReporter.reportEventWithList(270314, list);
    }

    @Override
    public void setExposedCount(int value) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(value));
        EventReporter.reportEventWithList(273066, list);
    }

    @Override
    public void recordExposedType(int id) {
        // The id argument goes after the session id rather than replacing it.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(id));
        EventReporter.reportEventWithList(272234, list);
    }

    @Override
    public void reportToggle(boolean enabled, long time) {
        // Order is session id, enabled as 1 or 0, then time; enabled true and time 250 with
        // session 7 give ["7", "1", "250"].
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(enabled ? 1 : 0));
        list.add(String.valueOf(time));
        EventReporter.reportEventWithList(273210, list);
    }

    @Override
    public void onReady() {
        // Sends the session id as a one-element list, unlike methods such as recordExposureEnd
        // that send it as text.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        EventReporter.reportEventWithList(270828, list);
    }

    @Override
    public void recordLoadedType(int flag) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(flag));
        EventReporter.reportEventWithList(270037, list);
    }

    @Override
    public void reportShow(int count) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(count));
        EventReporter.reportEventWithList(273064, list);
    }

    @Override
    public void report() {
        // Unlike report(int), which adds its value as a second entry, this overload sends the
        // session id alone.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        EventReporter.reportEventWithList(270829, list);
    }

    @Override
    public void reportPageShow() {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        EventReporter.reportEventWithList(270886, list);
    }

    @Override
    public void reportButtonClicked() {
        EventReporter.reportEventWithText(271663, String.valueOf(sessionId));
    }

    @Override
    public void reportShareClick() {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        // The second entry is always empty, so the list has two entries whatever the session.
        list.add("");
        EventReporter.reportEventWithList(270882, list);
    }

    @Override
    public void recordAdCount(int count) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(count));
        EventReporter.reportEventWithList(273065, list);
    }

    @Override
    public void recordFeedbackOpen() {
        EventReporter.reportEventWithText(273546, String.valueOf(sessionId));
    }

    @Override
    public void report(int value) {
        // The value follows the session id; value 2 with session 7 gives ["7", "2"].
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(value));
        EventReporter.reportEventWithList(270827, list);
    }

    @Override
    public void reportReadMoreShow() {
        EventReporter.reportEventWithText(271413, String.valueOf(sessionId));
    }

    @Override
    public void reportReadMoreClick() {
        EventReporter.reportEventWithText(271414, String.valueOf(sessionId));
    }

    @Override
    public void reportScroll() {
        EventReporter.reportEventWithText(271415, String.valueOf(sessionId));
    }

    @Override
    public void reportButtonShown() {
        EventReporter.reportEventWithText(271658, String.valueOf(sessionId));
    }

    @Override
    public void recordFeedbackShow() {
        EventReporter.reportEventWithText(273547, String.valueOf(sessionId));
    }

    /**
     * reportState and setCardState build the same [session id, value] list and differ only in
     * event code.
     */
    @Override
    public void reportState(int state) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(state));
        EventReporter.reportEventWithList(271662, list);
    }

    @Override
    public void setCardState(int value) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(value));
        EventReporter.reportEventWithList(271664, list);
    }

    /**
     * No field is changed; the session id is only passed to EventTracker.track, and the reporter
     * can keep sending events afterwards.
     */
    @Override
    public void clear() {
        EventTracker.track(sessionId);
    }

    @Override
    public void onAdSubmitted() {
        EventReporter.reportEventWithText(273368, String.valueOf(sessionId));
    }

    @Override
    public void recordFeedbackMenu() {
        EventReporter.reportEventWithText(273548, String.valueOf(sessionId));
    }

    @Override
    public void recordAction(int code) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(code));
        EventReporter.reportEventWithList(272235, list);
    }

    @Override
    public void recordFeedbackConfirm() {
        EventReporter.reportEventWithText(273549, String.valueOf(sessionId));
    }

    @Override
    public void reportFeedVisible() {
        EventReporter.reportEventWithText(272572, String.valueOf(sessionId));
    }

    @Override
    public void reportClick(int retry) {
        // The retry value is written as given, after the session id.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(retry));
        EventReporter.reportEventWithList(272573, list);
    }

    @Override
    public void onScrollUp() {
        EventReporter.reportEventWithText(272578, String.valueOf(sessionId));
    }

    @Override
    public void onAdReported() {
        EventReporter.reportEventWithText(273367, String.valueOf(sessionId));
    }

    @Override
    public void reportAdClick() {
        EventReporter.reportEventWithText(272577, String.valueOf(sessionId));
    }

    /**
     * Session id then item; recordAction has the same shape under another code.
     */
    @Override
    public void reportAction(int item) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(sessionId));
        list.add(String.valueOf(item));
        EventReporter.reportEventWithList(272571, list);
    }
}
