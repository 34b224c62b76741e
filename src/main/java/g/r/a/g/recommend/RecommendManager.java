/*
 * Wraps RcmdSdk for pulling recommendation lists by cid and for reporting. Fetches run
 * fetchRecommend to fetchRecommendWithParams to fetchWithRetry, which requests exactly one cid,
 * retries once on code -4 and reports every attempt to the reporter picked by session id. report
 * runs RcmdSdk.getCode inside an urgent exposure-thread task with the same retry rule. RcmdSdk
 * gets its context and log in the constructor, which runs once on first getInstance.
 */
package g.r.a.g.recommend;

import base.common.AppContextProvider;
import app.news.callback.ActionCallback;
import app.news.callback.ListCallback;
import app.news.callback.ListResultCallback;
import app.registry.ReporterRegistry;
import app.zenderen.AppLog;
import news.client.sdk.rcmd.ItemListResponse;
import news.client.sdk.rcmd.RcmdCidRequest;
import news.client.sdk.rcmd.RcmdPullListener;
import news.client.sdk.rcmd.ReportItem;
import app.recommend2.RcmdSdk;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RecommendManager {

    public static final class Holder {
        public static final RecommendManager INSTANCE = new RecommendManager();

        public static RecommendManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Runs once, when the singleton is first created, so RcmdSdk has its context and log
     * before any fetch or report.
     */
    public RecommendManager() {
        RcmdSdk.initContext(AppContextProvider.getInstance());
        RcmdSdk.initLog(AppLog.getInstance());
    }

    public static RecommendManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * 拉取推荐数据
     */
    public void fetchRecommend(final int sessionId, final int type, final ListResultCallback callback) {
        // Same as the parameterized fetch with no extra request parameters.
        fetchRecommendWithParams(sessionId, type, null, callback);
    }

    /**
     * 携带请求参数拉取推荐数据
     */
    public void fetchRecommendWithParams(final int sessionId, final int type, Map<String, String> params, final ListResultCallback callback) {
        //按 cid 存放请求参数
        Map<Integer, Map<String, String>> ext = new HashMap<>();
        if (params != null) {
            // Parameters are keyed by type because fetchWithRetry uses type as the cid and looks
            // them up by that cid.
            ext.put(type, params);
        }
        fetchWithRetry(sessionId, type, ext, callback, new AtomicInteger(0));
    }

    public final void fetchWithRetry(final int sessionId, final int type, final Map<Integer, Map<String, String>> params, final ListCallback callback, final AtomicInteger retry) {
        // A non-positive cid fails at once with -6, without calling RcmdSdk or the reporter.
        if (type <= 0) {
            callback.onError(-6);
            return;
        }
        final int cid = type;
        List<RcmdCidRequest> pullCids = new ArrayList<>();
        RcmdCidRequest cidData = new RcmdCidRequest();
        cidData.cid = cid;
        if (params != null) {
            cidData.params = params.get(cid);
        }
        pullCids.add(cidData);
        RcmdSdk.fetch(pullCids, new RcmdPullListener() {
            @Override
            public void onPulled(int rCode, Map<Integer, List<ItemListResponse>> results) {
                // isEmpty stays true unless the first list returned for this cid has entries; it
                // only feeds the report and does not change what the callback receives.
                List<ItemListResponse> response = null;
                boolean isEmpty = true;
                if (results != null && !results.isEmpty()) {
                    response = results.get(cid);
                    if (response != null && !response.isEmpty()) {
                        ItemListResponse listResponse = response.get(0);
                        if (listResponse != null && listResponse.entries != null && !listResponse.entries.isEmpty()) {
                            isEmpty = false;
                        }
                    }
                }
                // Read before any increment, so the reported count is 0 for the first attempt and
                // 1 for the retry.
                int retryCount = retry.get();

                if (rCode != 0) {
                    //错误码 -4 时最多重试一次
                    if (rCode == -4 && retryCount < 1) {
                        retry.getAndIncrement();
                        fetchWithRetry(sessionId, type, params, callback, retry);
                    } else {
                        if (callback != null) {
                            callback.onError(rCode);
                        }
                    }
                    // Every attempt is reported, including one that triggers a retry; fetch calls
                    // pass 0 in this position, where report calls pass 1.
                    ReporterRegistry.getReporter(sessionId).report(rCode, retryCount, cid, 0, isEmpty);
                } else {
                    if (callback != null) {
                        // The whole list for the cid is passed on, even when it is null or empty;
                        // callers decide how to treat that.
                        callback.onResult(cid, response);
                    }
                    ReporterRegistry.getReporter(sessionId).report(rCode, retryCount, cid, 0, isEmpty);
                }
            }
        }, 0L);
    }

    /**
     * One SDK call is made per item, and a null or empty list makes no call.
     */
    public void reportItems(String id, List<ReportItem> filterItems) {
        if (filterItems != null && !filterItems.isEmpty()) {
            for (ReportItem item : filterItems) {
                RcmdSdk.reportItem(id, item);
            }
        }
    }

    public void report(final int sessionId, final ActionCallback callback) {
        reportWithRetry(sessionId, callback, new AtomicInteger(0));
    }

    /**
     * Each attempt is queued as a new urgent task named "RCMDServerWrapper_report", so a retry
     * enqueues another task instead of looping in place.
     */
    public final void reportWithRetry(final int type, final ActionCallback callback, final AtomicInteger retry) {
        ServiceLocator.get(ExposureThreadType.class).addUrgentTask(new Runnable() {
            @Override
            public void run() {
                int rCode = RcmdSdk.getCode();
                int retryCount = retry.get();
                if (rCode != 0) {
                    //错误码 -4 时最多重试一次
                    if (rCode == -4 && retryCount < 1) {
                        retry.getAndIncrement();
                        reportWithRetry(type, callback, retry);
                    } else {
                        if (callback != null) {
                            callback.onError(rCode);
                        }
                    }
                    // type serves as both the reporter key and the cid in the report, and the
                    // empty flag is always false for reports.
                    ReporterRegistry.getReporter(type).report(rCode, retryCount, type, 1, false);
                } else {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    ReporterRegistry.getReporter(type).report(rCode, retryCount, type, 1, false);
                }
            }
        }, "RCMDServerWrapper_report");
    }
}
