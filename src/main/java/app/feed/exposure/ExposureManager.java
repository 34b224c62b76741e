/*
 * Gives each feed id one manager, and with it one ExposureDetector that owns its own thread, then
 * forwards report calls to that detector. Exposure calls take the detector's message 1 path. Click
 * calls take its message 2 path, which is the one that stores shown records.
 */
package app.feed.exposure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExposureManager {
    public static final Map<Integer, ExposureManager> instances = new ConcurrentHashMap<Integer, ExposureManager>();

    public ExposureDetector detector;

    public ExposureManager(int feedPid) {
        this.detector = new ExposureDetector(feedPid);
    }

    public static synchronized ExposureManager getInstance(int feedPid) {
        ExposureManager instance = instances.get(Integer.valueOf(feedPid));
        if (instance == null) {
            instance = new ExposureManager(feedPid);
            instances.put(Integer.valueOf(feedPid), instance);
        }
        return instance;
    }

    public void reportExposure(byte[] data, long timestamp, int source, int feedType, String extra) {
        detector.submitExposure(data, timestamp, source, feedType, extra);
    }

    /**
     * Arguments shift by position here and in reportClickWithText: source becomes the record's
     * index, and sessionId becomes its action, which selects the reported type.
     */
    public void reportExposureWithText(byte[] data, String text, long timestamp, int source, int sessionId, int feedType, String extra) {
        detector.enqueueExposure(data, text, timestamp, source, sessionId, feedType, extra);
    }

    public void reportClick(byte[] data, long timestamp, int source, int feedType, String extra) {
        detector.submitEvent(data, timestamp, source, feedType, extra);
    }

    public void reportClickWithText(byte[] data, String text, long timestamp, int source, int sessionId, int feedType, String extra) {
        detector.enqueueEvent(data, text, timestamp, source, sessionId, feedType, extra);
    }
}
