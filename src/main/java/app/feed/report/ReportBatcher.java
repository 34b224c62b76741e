/*
 * Buffers records by type and uploads them in batches from a dedicated handler thread. Public
 * calls only post messages: message 1 carries a record and message 2 asks for a flush. The buckets
 * are changed only inside handleMessage, on that thread. A bucket is flushed when it reaches 10
 * records, or 10 seconds after the first unflushed record. Records that the send callback hands
 * back are saved in ReportStore and merged into the next upload of the same type.
 */
package app.feed.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import app.profile.MediaSample;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportBatcher implements Handler.Callback {
    public int reportId;
    public Handler handler;
    public ReportStore store;
    /**
     * Buckets are keyed by type; the constructor creates keys 0 and 1, and handleRecord only adds
     * to existing buckets.
     */
    public final Map<Integer, List<MediaSample>> pendingRecords = new ConcurrentHashMap<>();

    public ReportBatcher(int reportId) {
        this.store = new ReportStore(reportId);
        this.pendingRecords.put(0, new ArrayList<MediaSample>());
        this.pendingRecords.put(1, new ArrayList<MediaSample>());
        this.reportId = reportId;
        initHandler(reportId);
    }


    public final void initHandler(int reportId) {
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that has not started.
        HandlerThread thread = ServiceLocator.get(ExposureThreadType.class).newFreeHandlerThread("Feeds_Report_Monitor");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    public void addRecord(MediaSample record, String description) {
        enqueueRecord(record, 0, description);
    }

    public void enqueueRecord(MediaSample record, int type, String description) {
        // Validation runs on the caller's thread, so rejected records never enter the handler
        // queue.
        if (!isValidRecord(record)) {
            return;
        }

        PendingRecord pendingRecord = new PendingRecord(record, type, description);
        Message msg = handler.obtainMessage(1);
        msg.obj = pendingRecord;
        handler.sendMessage(msg);
    }

    public void requestFlush() {
        Message msg = handler.obtainMessage(2);
        handler.sendMessage(msg);
    }


    // Buffers the record; flushes at 10 entries, otherwise schedules a flush in 10 seconds.
    public final void handleRecord(PendingRecord pendingRecord) {
        MediaSample record = pendingRecord.record;
        int type = pendingRecord.type;
        String description = pendingRecord.description;

        List<MediaSample> bucket = pendingRecords.get(type);
        bucket.add(record);
        // For example, the tenth record in bucket 0 triggers flushAll, which also sends anything
        // waiting in bucket 1. Otherwise a flush is scheduled only when none is pending, so later
        // records do not push the 10-second deadline back.
        if (bucket.size() >= 10) {
            flushAll();
        } else if (!handler.hasMessages(2)) {
            handler.sendEmptyMessageDelayed(2, 10 * 1000);
        }
    }

    public final void flushAll() {
        // Removes the pending delayed flush so that it does not fire after this one; the next
        // record schedules a new flush.
        handler.removeMessages(2);
        for (Integer type : pendingRecords.keySet()) {
            List<MediaSample> bucket = pendingRecords.get(type);
            if (bucket != null && !bucket.isEmpty()) {
                // The bucket is copied and then cleared, so the upload owns its own list and new
                // records start an empty bucket.
                List<MediaSample> snapshot = new ArrayList<>(10);
                snapshot.addAll(bucket);
                bucket.clear();
                uploadBatch(type, snapshot);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                handleRecord((PendingRecord) msg.obj);
                break;
            case 2:
                flushAll();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    public final void uploadBatch(final int type, List<MediaSample> batch) {
        // Leftovers persisted for this type are taken, which clears them from the store, and are
        // sent along with the new batch.
        ArrayList<MediaSample> persisted = store.takeRecords(type);
        if (persisted != null && !persisted.isEmpty()) {
            batch.addAll(persisted);
        }

        // Records handed back to the callback are persisted again for a later attempt.
        ReportChunker.ResultCallback callback = new ReportChunker.ResultCallback() {
            @Override
            public void onResult(int resultType, List<MediaSample> payload) {
                if (payload == null || payload.isEmpty()) {
                    return;
                }

                // Records persisted since the take above are merged in, so saving this list keeps
                // them along with the returned ones.
                List<MediaSample> older = store.takeRecords(type);
                if (older != null && !older.isEmpty()) {
                    payload.addAll(older);
                }

                store.saveRecords(type, (ArrayList<MediaSample>) payload);
            }
        };

        ReportChunker.sendInChunks(reportId, type, (ArrayList<MediaSample>) batch, callback);
    }

    public final boolean isValidRecord(MediaSample record) {
        // A record needs a non-empty title or a non-empty payload, and a startMs other than -1.
        if (TextUtils.isEmpty(record.title) && (record.payload == null || record.payload.length <= 0)) {
            return false;
        } else if (record.startMs == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Bundles a record with its bucket type and description so that one Message can carry all
     * three to the handler thread.
     */
    public class PendingRecord {

        public MediaSample record;
        public int type;
        public String description;

        public PendingRecord(MediaSample record, int type, String description) {
            this.record = record;
            this.type = type;
            this.description = description;
        }
    }
}
