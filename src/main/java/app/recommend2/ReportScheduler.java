/*
 * Queues item event reports in a ReportCacheDb and sends them in batches from a dedicated handler
 * thread. Message 0 reopens the store at startup, message 1 adds a PendingReport, and message 2
 * runs doReport2, which drains the whole queue into one ReportEventRequest, sends it as command
 * 6004 and waits for the reply. updateRetry puts failed reports back until their third failure,
 * and only when the report's flag is set. The lock serializes thread start, enqueue and flush, and
 * flush blocks its caller on a latch until the handler answers or the timeout passes.
 */
package app.recommend2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.protocol.codec.struct.PushMessage;
import news.client.sdk.rcmd.NewsEntry;
import news.client.sdk.rcmd.RcmdStats;
import news.client.sdk.rcmd.ReportItem;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;
import app.zenderen.AppLog;

public class ReportScheduler {
    /**
     * Store for the pending reports, shared by the handler messages and by doReport2.
     */
    public final ReportCacheDb queue;
    public final Object lock;
    public HandlerThread handlerThread;
    public ReportHandler handler;

    public ReportScheduler() {
        this.queue = new ReportCacheDb();
        this.lock = new Object();
        // If no thread service exists, handler stays null, no reopen is posted, enqueue does
        // nothing and flush returns -5.
        synchronized (this.lock) {
            this.startHandlerThread();
            if (this.isHandlerReady()) {
                this.handler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * A null item or report is ignored. The queued copy takes its features when queued: device
     * info overlaid by the report's own features. At send time createReportEntry overlays these
     * onto fresh device info, so the queued values win on every key they share.
     */
    public void enqueue(NewsEntry item, ReportItem report) {
        if (item != null && report != null) {
            ReportItem clone = report.clone();
            Map<Integer, String> tmp = DeviceInfoCollector.getInstance().collectAllInfo();
            Map<Integer, String> custom = report.envFeatures;
            if (custom != null) {
                tmp.putAll(custom);
            }

            clone.envFeatures = tmp;
            ReportScheduler.PendingReport pendingReport = new ReportScheduler.PendingReport(item, clone);
            synchronized (this.lock) {
                if (this.isHandlerReady()) {
                    Message msg = this.handler.obtainMessage(1);
                    msg.obj = pendingReport;
                    this.handler.handleMessage(msg);
                }

            }
        }
    }

    /**
     * Maps a queued report onto the entry sent: item ids, type and report context from the
     * NewsEntry, statId as the event type, value cast to int as the count, and params as the
     * request context.
     */
    public final EventReportItem createReportEntry(NewsEntry item, ReportItem report) {
        AppLog.log("ReportManager", "createReportEventReqEntry#(RCMDItem, RCMDReport)", "RCMDReport=" + report);
        EventReportItem reportJceItem = new EventReportItem();
        reportJceItem.categoryId = item.categoryId;
        reportJceItem.eventType = report.statId;
        reportJceItem.eventCnt = (int) report.value;
        reportJceItem.itemEventReportContext = item.itemEventReportContext;
        reportJceItem.itemId = item.itemId;
        reportJceItem.itemType = item.itemType;
        reportJceItem.envFeatureContainer = RcmdSdk.buildEnvFeatures(report.envFeatures);
        reportJceItem.reqContext = report.params;
        return reportJceItem;
    }

    /**
     * Runs on the handler thread. It drains the queue into one batch, sends it and waits up to
     * timeout ms for the reply. It returns 0 when nothing was queued, -7 with no service, -4 on
     * timeout or interruption, and otherwise the code set in onFinish.
     */
    public final int doReport2(long timeout) {
        final ReportEventRequest report_uni_req = new ReportEventRequest();
        report_uni_req.entries = new ArrayList();
        // Reports taken here return to the queue through updateRetry when their send fails.
        final List pending = this.queue.takeAll();
        Iterator sync = pending.iterator();

        while (sync.hasNext()) {
            PendingReport item = (PendingReport) sync.next();
            EventReportItem entry = this.createReportEntry(item.item, item.report);
            report_uni_req.entries.add(entry);
        }

        BatchReportResp resp = new BatchReportResp();
        // A latch of one, counted down once by onFinish.
        final SyncResult sync1 = new SyncResult(1);
        if (report_uni_req.entries.size() == 0) {
            return 0;
        } else {
            ArticleService service = ServiceLocator.get(ArticleService.class);
            if (service != null) {
                final long start = System.currentTimeMillis();
                service.sendPush(6004, report_uni_req, resp, 0, new ArticleListener() {
                    public void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, PushMessage rsp) {
                        if (AppLog.isDebugEnabled()) AppLog.log("ReportManager", "doReport(long)", "onFinish: retCode=" + retCode + " dataRetCode=" + dataRetCode + " resp=" + rsp);
                        int parsedCode = new ResultParser(6004, new BatchReportResp()).parseResult(cmdId, retCode, dataRetCode, rsp);
                        if (AppLog.isDebugEnabled()) AppLog.log("ReportManager", "doReport(long)", "parsed code is:" + parsedCode);

                        RcmdStats.track("report_ret", String.valueOf(parsedCode));
                        RcmdStats.trackCost("report_cost", parsedCode, System.currentTimeMillis() - start);
                        int i;
                        Iterator iterator;
                        // A transport or parse failure sends every report in the batch to
                        // updateRetry and makes that failure code the result.
                        if (parsedCode != 0) {
                            sync1.retCode = parsedCode;
                            iterator = pending.iterator();

                            while(iterator.hasNext()) {
                                ReportScheduler.PendingReport item = (ReportScheduler.PendingReport)iterator.next();
                                updateRetry(item, parsedCode);
                            }
                        } else {
                            BatchReportResp batchResp = (BatchReportResp) rsp;
                            // Reply entries are matched to pending by index, which needs one reply
                            // entry per request entry. Example: 4 sent with replies [0, 5, 0, 0]:
                            // the second report is retried with -3, and the result is 3, because
                            // the success count replaces -3 whenever any entry succeeded.
                            if (batchResp != null && batchResp.vecReportEventRespEntry != null && batchResp.vecReportEventRespEntry.size() == report_uni_req.entries.size()) {
                                i = 0;

                                for(int index = 0; index < batchResp.vecReportEventRespEntry.size(); ++index) {
                                    if (((EventReportResp) batchResp.vecReportEventRespEntry.get(index)).retCode != 0) {
                                        sync1.retCode = -3;
                                        updateRetry((PendingReport)pending.get(index), -3);
                                    } else {
                                        ++i;
                                    }
                                }

                                if (i > 0) {
                                    sync1.retCode = i;
                                }
                            } else if (batchResp == null || batchResp.vecReportEventRespEntry == null) {
                                for (PendingReport item : (List<PendingReport>) pending) {
                                    sync1.retCode = parsedCode;
                                    updateRetry(item, parsedCode);
                                }
                            }
                        }

                        // Counted down on every path, so the wait in doReport2 ends as soon as the
                        // reply is handled.
                        sync1.latch.countDown();
                    }
                }, timeout);
                boolean succ = false;

                try {
                    succ = sync1.latch.await(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    ;
                }

                // An interrupted wait leaves succ false, giving -4 just as a timeout does.
                return succ ? sync1.retCode : -4;
            } else {
                return -7;
            }
        }
    }

    /**
     * Posts message 2 and blocks the caller for up to timeout ms. The handler thread waits up to
     * the same timeout inside doReport2, and starts later, so a slow send can make the caller give
     * up with -4 first. Because the lock is held while waiting, enqueue calls block until the wait
     * ends. Returns -5 when no handler thread is running.
     */
    public int flush(long timeout) {
        synchronized (this.lock) {
            if (this.isHandlerReady()) {
                SyncResult sync = new SyncResult(1);
                Message msg = this.handler.obtainMessage(2);
                msg.obj = sync;
                // Passed as an int; the 20000 ms used by flushReports fits easily.
                msg.arg1 = (int) timeout;
                this.handler.sendMessage(msg);
                boolean succ = false;

                try {
                    succ = sync.latch.await(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    ;
                }

                return succ ? sync.retCode : -4;
            } else {
                return -5;
            }
        }
    }

    /**
     * Records the last code and bumps the count. A report goes back into the queue only while the
     * count is below 3 and its flag is set. Example: a flagged report is re-queued after its first
     * and second failures and dropped after the third.
     */
    public final void updateRetry(PendingReport report, int retCode) {
        report.retryInfo.lastRetCode = retCode;
        ++report.retryInfo.retryCount;
        if (report.retryInfo.retryCount < 3 && report.report.flag) {
            this.queue.add(report);
        }

    }

    public final boolean isHandlerReady() {
        // Ready only when a thread was created and started, is still alive, and a handler was
        // bound to its looper.
        return this.handlerThread != null && this.handlerThread.isAlive() && this.handler != null;
    }

    public final void startHandlerThread() {
        // Without the thread service, handlerThread and handler stay null and isHandlerReady stays
        // false.
        ExposureThreadType service = ServiceLocator.get(ExposureThreadType.class);
        if (service == null) {
            return;
        }
        this.handlerThread = service.newFreeHandlerThread("RCMD_Report_Handler");
        if (this.handlerThread != null) {
            // The thread must be started before getLooper so that a looper exists to bind the
            // handler to.
            this.handlerThread.start();
            this.handler = new ReportHandler(this.handlerThread.getLooper());
        }
    }

    public class ReportHandler extends Handler {
        public ReportHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ReportScheduler.this.queue.reopen();
                    break;
                case 1:
                    ReportScheduler.PendingReport value = (ReportScheduler.PendingReport) msg.obj;
                    ReportScheduler.this.queue.add(value);
                    break;
                case 2:
                    // The code is stored in the SyncResult before countDown, so the thread waiting
                    // in flush sees it once await returns.
                    int timeout = msg.arg1;
                    ((SyncResult) msg.obj).retCode = ReportScheduler.this.doReport2(timeout);
                    ((SyncResult) msg.obj).latch.countDown();
            }

        }
    }

    /**
     * Pairs a result code with a latch: one thread sets retCode and then counts down, and the
     * waiter reads retCode after await succeeds.
     */
    public class SyncResult {
        public int retCode = 0;
        public CountDownLatch latch;

        public SyncResult(int i) {
            this.latch = new CountDownLatch(i);
        }
    }

    /**
     * A queued report with its retry state; retryInfo starts with count 0 and last code 0.
     */
    public static class PendingReport implements Serializable {
        public NewsEntry item;
        public ReportItem report;
        public RetryInfo retryInfo;

        public PendingReport(NewsEntry item, ReportItem report) {
            this.item = item;
            this.report = report;
            this.retryInfo = new RetryInfo(0);
        }

        public String toString() {
            return "item:" + this.item + "\n" + "report:" + this.report + "\n" + "retryInfo:" + this.retryInfo;
        }
    }

    public static class RetryInfo implements Serializable {
        public int lastRetCode;
        public int retryCount = 0;

        public RetryInfo(int retcode) {
            this.lastRetCode = retcode;
        }

        public String toString() {
            return "retryCount:" + this.retryCount + " lastRetCode:" + this.lastRetCode;
        }
    }
}
