package app.registry.stats;

/**
 * Reports session events; each method's comment gives the event number and the order of the values
 * sent with it.
 */
public interface StatsReport {
    /**
     * [270828] value = id
     */
    void onReady();

    /**
     * [272571] value = id, item
     */
    void reportAction(int item);

    /**
     * [272235] value = id, code
     */
    void recordAction(int code);

    /**
     * [270033] value = id, value
     */
    void setStayTime(long value);

    /**
     * [270031] value = id
     */
    void recordExposureEnd();

    /**
     * [270034] value = id, time
     */
    void reportDuration(long time);

    /**
     * [270035] value = id, time
     */
    void recordDuration(long time);

    /**
     * [270038] value = id, preceded by one empty entry for 2g, two for 3g,
     * three for 4g and four for wifi
     */
    void onShow();

    /**
     * [273205] value = id, item, 0/1
     */
    void reportFlag(int item, boolean mode);

    /**
     * [270314] value = first, id, second, third, fourth, 0/1
     */
    void report(int first, int second, int third, int fourth, boolean flag);

    /**
     * [270037] value = id, flag
     */
    void recordLoadedType(int flag);

    /**
     * [270829] value = id
     */
    void report();

    /**
     * [270886] value = id
     */
    void reportPageShow();

    /**
     * [270827] value = id, mode
     */
    void report(int mode);

    /**
     * [273064] value = id, count
     */
    void reportShow(int count);

    /**
     * [273368] value = id
     */
    void onAdSubmitted();

    /**
     * [272234] value = id, status
     */
    void recordExposedType(int id);

    /**
     * [273367] value = id
     */
    void onAdReported();

    /**
     * [269914] value = size
     */
    void setClickType(int size);

    /**
     * [272577] value = id
     */
    void reportAdClick();

    /**
     * [272573] value = id, retry
     */
    void reportClick(int retry);

    /**
     * [272578] value = id
     */
    void onScrollUp();

    /**
     * [272572] value = id
     */
    void reportFeedVisible();

    /**
     * [271413] value = id
     */
    void reportReadMoreShow();

    /**
     * [271414] value = id
     */
    void reportReadMoreClick();

    /**
     * [271415] value = id
     */
    void reportScroll();

    /**
     * [271658] value = id
     */
    void reportButtonShown();

    /**
     * [271662] value = id, value
     */
    void reportState(int value);

    /**
     * [271664] value = id, value
     */
    void setCardState(int value);

    /**
     * [271663] value = id
     */
    void reportButtonClicked();

    /**
     * Passes the id to the event tracker.
     */
    void clear();

    /**
     * [273066] value = id, size
     */
    void setExposedCount(int size);

    /**
     * [273210] value = id, 0/1, time
     */
    void reportToggle(boolean enabled, long time);

    /**
     * [273065] value = id, count
     */
    void recordAdCount(int count);

    /**
     * [273549] value = id
     */
    void recordFeedbackConfirm();

    /**
     * [270882] value = id, empty entry
     */
    void reportShareClick();

    /**
     * [273547] value = id
     */
    void recordFeedbackShow();

    /**
     * [273546] value = id
     */
    void recordFeedbackOpen();

    /**
     * [273548] value = id
     */
    void recordFeedbackMenu();
}
