package app.registry.stats;

/**
 * Reports session events; each method's comment gives the event number and the order of the values
 * sent with it.
 */
public interface StatsReport {
    /**
     * [270828] value = id
     */
    void reportSetup();

    /**
     * [272571] value = id, item
     */
    void reportSetupStep(int item);

    /**
     * [272235] value = id, code
     */
    void reportCode(int code);

    /**
     * [270033] value = id, value
     */
    void reportLatency(long value);

    /**
     * [270031] value = id
     */
    void reportBoot();

    /**
     * [270034] value = id, time
     */
    void reportLaunchTime(long time);

    /**
     * [270035] value = id, time
     */
    void reportElapsed(long time);

    /**
     * [270038] value = id, preceded by one empty entry for 2g, two for 3g,
     * three for 4g and four for wifi
     */
    void reportConnection();

    /**
     * [273205] value = id, item, 0/1
     */
    void reportFlag(int item, boolean mode);

    /**
     * [270314] value = first, id, second, third, fourth, 0/1
     */
    void reportBatch(int first, int second, int third, int fourth, boolean flag);

    /**
     * [270037] value = id, flag
     */
    void reportLevel(int flag);

    /**
     * [270829] value = id
     */
    void reportBackup();

    /**
     * [270886] value = id
     */
    void reportSync();

    /**
     * [270827] value = id, mode
     */
    void reportMode(int mode);

    /**
     * [273064] value = id, count
     */
    void reportTimeout(int count);

    /**
     * [273368] value = id
     */
    void reportFinish();

    /**
     * [272234] value = id, status
     */
    void reportStatus(int id);

    /**
     * [273367] value = id
     */
    void reportBackground();

    /**
     * [269914] value = size
     */
    void reportSize(int size);

    /**
     * [272577] value = id
     */
    void reportPrefetch();

    /**
     * [272573] value = id, retry
     */
    void reportRetry(int retry);

    /**
     * [272578] value = id
     */
    void reportClose();

    /**
     * [272572] value = id
     */
    void reportIdle();

    /**
     * [271413] value = id
     */
    void reportDetach();

    /**
     * [271414] value = id
     */
    void reportStop();

    /**
     * [271415] value = id
     */
    void reportRestart();

    /**
     * [271658] value = id
     */
    void reportResume();

    /**
     * [271662] value = id, value
     */
    void reportState(int value);

    /**
     * [271664] value = id, value
     */
    void reportWake(int value);

    /**
     * [271663] value = id
     */
    void reportRefresh();

    /**
     * Passes the id to the event tracker.
     */
    void reportReset();

    /**
     * [273066] value = id, size
     */
    void reportIndex(int size);

    /**
     * [273210] value = id, 0/1, time
     */
    void reportToggle(boolean enabled, long time);

    /**
     * [273065] value = id, count
     */
    void reportCount(int count);

    /**
     * [273549] value = id
     */
    void reportAbort();

    /**
     * [270882] value = id, empty entry
     */
    void reportEmpty();

    /**
     * [273547] value = id
     */
    void reportPause();

    /**
     * [273546] value = id
     */
    void reportSkip();

    /**
     * [273548] value = id
     */
    void reportRetire();
}
