/*
 * Queues exposure and event records onto a dedicated handler thread, then drops repeats of the
 * same payload there before reporting them. Exposures arrive as message 1 and only lead to an
 * ad-submitted call for action 3. Events arrive as message 2 and go to reportRecord, which updates
 * visibility, stores a shown record and counts the exposed type. A per-signature bit set in
 * dedupeFlags lets one payload pass once as an exposure and once as an event. claimSlot is called
 * from handleMessage, which runs on the detector thread.
 */
package app.feed.exposure;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;

import app.feed.report.FeedReportManager;

import app.registry.ReporterRegistry;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;

public class ExposureDetector implements Handler.Callback {
    public final Handler handler;

    public final int feedPid;

    public final SparseIntArray dedupeFlags;

    public ExposureDetector(int feedPid) {
        this.feedPid = feedPid;
        dedupeFlags = new SparseIntArray();
        // Each detector starts its own thread from the service locator, and handler runs
        // handleMessage on that thread's looper.
        HandlerThread thread = ServiceLocator.get(ExposureThreadType.class).newFreeHandlerThread("Feeds_Exposure_Detector");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    public void submitEvent(byte[] payload, long startTime, int source, int feedType, String extra) {
        enqueueEvent(payload, null, startTime, 0, source, feedType, extra);
    }

    public void submitExposure(byte[] payload, long startTime, int source, int feedType, String extra) {
        enqueueExposure(payload, null, startTime, 0, source, feedType, extra);
    }

    /**
     * A record needs a non-null payload or non-empty text, otherwise nothing is queued. An empty
     * but non-null payload is still queued, then dropped in claimSlot because its hash is -1.
     */
    public void enqueueEvent(byte[] payload, String text, long startTime, int segment, int source, int feedType, String extra) {
        if (payload == null && TextUtils.isEmpty(text)) {
            return;
        }
        Message message = handler.obtainMessage(2);
        ExposureRecord exposure = new ExposureRecord();
        exposure.payload = payload;
        exposure.text = text;
        exposure.timestamp = startTime;
        exposure.index = segment;
        exposure.action = source;
        exposure.kind = feedType;
        exposure.extra = extra;
        message.obj = exposure;
        handler.sendMessage(message);
    }

    public void enqueueExposure(byte[] payload, String text, long startTime, int segment, int source, int feedType, String extra) {
        if (payload == null && TextUtils.isEmpty(text)) {
            return;
        }
        Message message = handler.obtainMessage(1);
        ExposureRecord exposure = new ExposureRecord();
        exposure.payload = payload;
        exposure.text = text;
        exposure.timestamp = startTime;
        exposure.index = segment;
        exposure.action = source;
        exposure.kind = feedType;
        exposure.extra = extra;
        message.obj = exposure;
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (claimSlot(2, (ExposureRecord) msg.obj)) {
                    flushPending(feedPid, (ExposureRecord) msg.obj);
                }
                        break;
            case 2:
                if (claimSlot(4, (ExposureRecord) msg.obj)) {
                    reportRecord(feedPid, (ExposureRecord) msg.obj);
                }
                break;
        }
        return false;
    }

    // Each record signature is handled at most once per flag bit
    public final boolean claimSlot(int flag, ExposureRecord exposure) {
        if (exposure == null) {
            return false;
        }
        // Payload takes priority over text when both are set. Text is hashed with the platform
        // default charset.
        int signature = -1;
        if (exposure.payload != null) {
            signature = hashBytes(exposure.payload);
        } else if (exposure.text != null) {
            signature = hashBytes(exposure.text.getBytes());
        }
        if (signature == -1) {
            return false;
        }
        // Unseen signatures start at 1, a bit neither caller claims. Example: the first exposure
        // with signature S reads 1; 1 & 2 is 0, so it stores 3 and passes. A repeat reads 3 and is
        // dropped. A later event reads 3; 3 & 4 is 0, so it stores 7 and passes. Two different
        // payloads with equal hashes share these bits, so the second one is dropped.
        int defaultValue = 1;
        int current = dedupeFlags.get(signature, defaultValue);
        if ((current & flag) == 0) {
            dedupeFlags.put(signature, current | flag);
            return true;
        }
        return false;
    }

    public final void reportRecord(int feedPid, ExposureRecord exposure) {
        ExposureVisibility.getInstance(feedPid).markForeground();
        // The tag reflects the active flag when the detector thread processes the record, not when
        // the record was queued.
        int sessionTag = ExposureActiveState.getInstance(feedPid).isActive() ? 2 : 1;
        FeedReportManager.getInstance(feedPid).addShownRecord(exposure.payload, exposure.text, exposure.timestamp, exposure.index, exposure.kind, sessionTag, exposure.extra);
        // Maps action to exposed type: 1 to 0, 4 to 1, 2 to 2, and 3 to 3 with an extra
        // ad-reported call. Other actions store the shown record but count no type.
        switch (exposure.action) {
            case 1:
                ReporterRegistry.getReporter(feedPid).recordExposedType(0);
                break;
            case 2:
                ReporterRegistry.getReporter(feedPid).recordExposedType(2);
                break;
            case 3:
                ReporterRegistry.getReporter(feedPid).onAdReported();
                ReporterRegistry.getReporter(feedPid).recordExposedType(3);
                break;
            case 4:
                ReporterRegistry.getReporter(feedPid).recordExposedType(1);
                break;
        }
    }

    public final void flushPending(int feedPid, ExposureRecord exposure) {
        if (exposure.action == 3) {
            ReporterRegistry.getReporter(feedPid).onAdSubmitted();
        }
    }

    /**
     * Mixes each signed byte into a running value seeded with the length, then masks the result
     * with the first byte. Example: {1} gives 0 ^ 16 ^ 1 = 17, and 17 & (1 ^ 0xfffffff0) stays 17.
     */
    public final int hashBytes(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return -1;
        }
        int hash = buffer.length;
        int length = buffer.length;
        for (int i = 0; i < length; i++) {
            hash = hash >> 28 ^ hash << 4 ^ buffer[i];
        }
        return (buffer[0] ^ 0xfffffff0) & hash;
    }

    public class ExposureRecord {
        public byte[] payload;
        public String text;
        public long timestamp;
        public int index;
        public int action;
        public int kind;
        public String extra;
    }
}
