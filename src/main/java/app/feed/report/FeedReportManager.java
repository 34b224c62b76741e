/*
 * Collects feed and ad events as MediaSample records and hands them to a per-report-id batcher for
 * delayed upload. Callers get a shared instance from getInstance, then call one of the add
 * methods. Each add method builds a record through createSample with a fixed kind code, sets the
 * fields that event uses, and enqueues it. Shown and click records go to the bucket chosen by the
 * feed argument, and every other event goes to bucket 0. addVideoAdDurationRecord can also rewrite
 * the nested payload before the record is queued.
 */
package app.feed.report;

import app.codec.RequestEncoder;
import app.zenderen.AppLog;
import app.profile.BinaryPayload;
import app.profile.KeyPayload;
import app.profile.MediaSample;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedReportManager {

    public ReportBatcher batcher;
    /**
     * One manager per report id, filled lazily by getInstance; no code here removes entries, so
     * each id keeps its manager and its batcher thread once created.
     */
    public static Map<Integer, FeedReportManager> managers = new ConcurrentHashMap<>();

    public FeedReportManager(int reportId) {
        // Each manager owns one batcher, and the batcher's constructor starts its own handler
        // thread, so every new manager adds a thread.
        this.batcher = new ReportBatcher(reportId);
    }

    /**
     * Synchronizing makes the get-then-put atomic, so two callers racing on a new id get the same
     * instance rather than two batchers.
     */
    public static synchronized FeedReportManager getInstance(int reportId) {
        FeedReportManager instance = managers.get(reportId);
        if (instance == null) {
            instance = new FeedReportManager(reportId);
            managers.put(reportId, instance);
        }
        return instance;
    }

    public void flush() {
        // Only posts a flush message; the upload itself runs later on the batcher's thread, not
        // inside this call.
        batcher.requestFlush();
    }

    public void addShownRecord(byte[] payload, String title, long startMs, int feed, int largeCardPos,
                               int videoShouldTriggerReport, String description) {
        AppLog.log("FeedReportManager", "addShownRecord tabId:" + startMs + ", newsListSource:" + feed + ", displayPosition:" + largeCardPos + ", operationType:" + videoShouldTriggerReport + ", description:" + description);
        MediaSample record = createSample(payload, title, startMs, 1);
        // Display positions are stored one-based; -1 means unknown.
        record.retries = largeCardPos != -1 ? largeCardPos + 1 : largeCardPos;
        // The caller's flag is stored in count as given.
        record.count = videoShouldTriggerReport;
        // The feed value picks the bucket; the batcher creates buckets 0 and 1 only.
        batcher.enqueueRecord(record, feed, description);
    }

    public void addClickRecord(byte[] payload, long startMs, int largeCardPos, String description) {
        // Short form with no title and feed 0, so these clicks share bucket 0 with the events
        // queued through addRecord.
        addClickRecord(payload, null, startMs, 0, largeCardPos, description);
    }

    public void addClickRecord(byte[] payload, String title, long startMs, int feed, int largeCardPos, String description) {
        AppLog.log("FeedReportManager", "addClickRecord tabId:" + startMs + ", newsListSource:" + feed + ", displayPosition:" + largeCardPos + ", description:" + description);
        MediaSample record = createSample(payload, title, startMs, 2);
        // Same one-based shift as shown records: position 0 is stored as 1, position 4 as 5, and
        // -1 stays -1.
        record.retries = largeCardPos != -1 ? largeCardPos + 1 : largeCardPos;
        batcher.enqueueRecord(record, feed, description);
    }

    public void addReadingRecord(byte[] payload, long startMs, int priority, long duration, float progress, String description) {
        AppLog.log("FeedReportManager", "addReadingRecord tabId:" + startMs + ", startReadTimeStamp:" + priority + ", duration:" + duration + ", progress:" + progress + ", description:" + description);
        // Kind 3; the priority set below replaces the creation timestamp that createSample wrote.
        MediaSample record = createSample(payload, null, startMs, 3);
        record.priority = priority;
        record.endMs = duration;
        record.ratio = progress;
        batcher.addRecord(record, description);
    }

    public void addReadingRecordById(String title, long startMs, int priority, long duration, float progress, String description) {
        AppLog.log("FeedReportManager", "addReadingRecord tabId:" + startMs + ", startReadTimeStamp:" + priority + ", duration:" + duration + ", progress:" + progress + ", description:" + description);
        // Identifies the item by title alone; validation accepts a null payload as long as the
        // title is non-empty.
        MediaSample record = createSample(null, title, startMs, 3);
        record.priority = priority;
        record.endMs = duration;
        record.ratio = progress;
        batcher.addRecord(record, description);
    }

    public void addLikeRecord(byte[] payload, String title, long startMs, String description) {
        AppLog.log("FeedReportManager", "addLikeRecord tabId:" + startMs + ", description:" + description);
        MediaSample record = createSample(payload, title, startMs, 5);
        batcher.addRecord(record, description);
    }

    public void addDisLikeRecord(byte[] payload, String title, long startMs, int count, String description) {
        AppLog.log("FeedReportManager", "addDisLikeRecord tabId:" + startMs + ", feedBackType:" + count + ", description:" + description);
        MediaSample record = createSample(payload, title, startMs, 6);
        // rank carries the caller's count; kind 6 here versus kind 4 in addFeedBackRecord is the
        // only difference between the two methods.
        record.rank = count;
        batcher.addRecord(record, description);
    }

    public void addFeedBackRecord(byte[] payload, String title, long startMs, int count, String description) {
        AppLog.log("FeedReportManager", "addFeedBackRecord tabId:" + startMs + ", feedBackType:" + count + ", description:" + description);
        MediaSample record = createSample(payload, title, startMs, 4);
        record.rank = count;
        batcher.addRecord(record, description);
    }

    public void addVideoPlayRecord(byte[] payload, long startMs, int priority, long duration, float progress, String description) {
        AppLog.log("FeedReportManager", "addVideoPlayRecord tabId:" + startMs + ", startReadTimeStamp:" + priority + ", duration:" + duration + ", progress:" + progress + ", description:" + description);
        MediaSample record = createSample(payload, null, startMs, 7);
        record.priority = priority;
        record.endMs = duration;
        record.ratio = progress;
        batcher.addRecord(record, description);
    }

    public void addSimpleVideoPlayRecord(byte[] payload, long startMs, int priority, long duration, String description) {
        // Delegates with progress 0, so the stored ratio is 0.
        addVideoPlayRecord(payload, startMs, priority, duration, 0, description);
    }

    public void addADDeepLinkRecord(byte[] payload, long startMs, String description) {
        AppLog.log("FeedReportManager", "addADDeepLinkRecord tabId:" + startMs + ", description:" + description);
        MediaSample record = createSample(payload, null, startMs, 10);
        batcher.addRecord(record, description);
    }

    public void addADDownLoadBeginRecord(byte[] payload, long startMs, String description) {
        AppLog.log("FeedReportManager", "addADDownLoadBeginRecord tabId:" + startMs + ", description:" + description);
        MediaSample record = createSample(payload, null, startMs, 8);
        batcher.addRecord(record, description);
    }

    public void addADDownLoadBeginRecordAlt(byte[] payload, long startMs, String description) {
        AppLog.log("FeedReportManager", "addADDownLoadBeginRecord tabId:" + startMs + ", description:" + description);
        // Same as addADDownLoadBeginRecord except that it uses kind 18 instead of kind 8.
        MediaSample record = createSample(payload, null, startMs, 18);
        batcher.addRecord(record, description);
    }

    public void addADDownLoadEndRecord(byte[] payload, long startMs, String description) {
        AppLog.log("FeedReportManager", "addADDownLoadEndRecord tabId:" + startMs + ", description:" + description);
        MediaSample record = createSample(payload, null, startMs, 9);
        batcher.addRecord(record, description);
    }

    public void addADInstalledRecord(byte[] payload, long startMs, String description) {
        AppLog.log("FeedReportManager", "addADInstalledRecord tabId:" + startMs + ", description:" + description);
        MediaSample record = createSample(payload, null, startMs, 16);
        batcher.addRecord(record, description);
    }

    public void addADActiveRecord(byte[] payload, long startMs, String description) {
        AppLog.log("FeedReportManager", "addADActiveRecord tabId:" + startMs + ", description:" + description);
        MediaSample record = createSample(payload, null, startMs, 17);
        batcher.addRecord(record, description);
    }

    public void addVideoAdDurationRecord(byte[] payload, long startMs, long checksum, boolean enabled, long endMs, boolean completed, String description) {
        BinaryPayload block = RequestEncoder.decode(payload, new BinaryPayload(), false);
        // When the bytes do not decode as a BinaryPayload, or carry no nested payload, the
        // original bytes are reported unchanged with only endMs and ratio set.
        if (block == null || block.payload == null) {
            AppLog.log("FeedReportManager", "addVideoAdDurationRecord tabId:" + startMs + ", description:" + description);
            MediaSample record = createSample(payload, null, startMs, 11);
            record.endMs = endMs;
            // ratio is 100 for a completed play and 0 otherwise.
            record.ratio = completed ? 100 : 0;
            batcher.addRecord(record, description);
            return;
        }

        // Write the playback details into the nested payload and re-encode it.
        KeyPayload info = RequestEncoder.decode(block.payload, new KeyPayload(), false);
        // If the nested payload does not decode, or either re-encode below returns null, the
        // method returns and records nothing.
        if (info == null) {
            return;
        }
        info.checksum = checksum;
        info.enabled = enabled;
        info.lastSeen = endMs;
        info.active = completed;
        // The inner message is encoded first so that the outer block can carry the updated bytes.
        byte[] data = RequestEncoder.encode(info);
        if (data == null) {
            return;
        }
        block.payload = data;
        // dst is not null-checked; a record with a null payload and a null title is dropped later
        // by isValidRecord.
        byte[] dst = RequestEncoder.encode(block);
        MediaSample record = createSample(dst, null, startMs, 11);
        record.endMs = endMs;
        record.ratio = completed ? 100 : 0;
        batcher.addRecord(record, description);
        AppLog.log("FeedReportManager", "addVideoAdDurationRecord tabId:" + startMs + ", description:" + description);
    }

    /**
     * Shared builder. Every record gets its kind, payload, title and startMs, rank 0, and priority
     * set to wall-clock seconds, which the reading and video methods then overwrite.
     */
    private MediaSample createSample(byte[] payload, String title, long startMs, int kind) {
        MediaSample record = new MediaSample();
        record.kind = kind;
        record.payload = payload;
        record.title = title;
        record.startMs = startMs;
        // Milliseconds are divided by 1000 before the int cast; for example, 5,000 ms becomes 5.
        record.priority = (int) (System.currentTimeMillis() / 1000);
        record.rank = 0;
        return record;
    }
}
