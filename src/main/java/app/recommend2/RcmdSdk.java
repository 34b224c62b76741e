/*
 * Client side of recommendations: it pulls item lists for a set of cids, receives item lists
 * pushed by the server, and queues and flushes event reports. A pull builds one CidInfo per
 * request with request and device features, sends them as command 6005 through ArticleService,
 * converts each ItemList in the reply to an ItemListResponse, fills the cache and hands the caller
 * the results grouped by cid. Pushes arrive on pushCallback as command 0x4206, go first to the
 * registered PushListeners, and the lists that no listener claims are parked in the listeners soft
 * map. getInstance lazily builds one shared instance, and initContext sets up DeviceInfoCollector
 * before registering the push handler.
 */
package app.recommend2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import android.content.Context;

import sdk.protocol.codec.struct.PushMessage;
import app.zenderen.AppLog;
import news.client.sdk.rcmd.ItemListResponse;
import news.client.sdk.rcmd.NewsEntry;
import news.client.sdk.rcmd.PushListener;
import news.client.sdk.rcmd.RcmdCidRequest;
import news.client.sdk.rcmd.RcmdPullListener;
import news.client.sdk.rcmd.RcmdStats;
import news.client.sdk.rcmd.ReportItem;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;
import app.api.sdk.service.push.NetworkPushListener;
import app.api.sdk.service.push.PushResult;

public class RcmdSdk {
    /**
     * Maps each listener to the cids it wants; an empty list means it receives every pushed cid.
     * Because it is a ConcurrentHashMap, handlePushListeners2 can iterate it while other threads
     * add or remove entries without a ConcurrentModificationException.
     */
    public static final Map<PushListener, List<Integer>> pushListeners = new ConcurrentHashMap();
    /**
     * Assigned only inside getInstance, under the class lock.
     */
    public static RcmdSdk instance;
    public final ReportScheduler reportScheduler;
    public final RecommendCacheWorker cache;
    // Pushed item lists that no push listener consumed, keyed by cid.
    public final SoftReferenceMap<Integer, TrackedItem<ItemListResponse>> listeners = new SoftReferenceMap();
    /**
     * Handed to ArticleService.recvPush by registerPushHandler; it answers a PushResult echoing
     * pushId, cmdId and the message when the push was handled, and null otherwise.
     */
    public NetworkPushListener pushCallback = new NetworkPushListener() {
        @Override
        public PushResult<Long, Integer, PushMessage> onRecvPush(final int seqNo, final long pushId, final int cmdId, PushMessage rsp) {
            if (AppLog.isDebugEnabled()) AppLog.log("RCMDSdkImpl", "onRecvPush(int, long, int, JceStruct)", "seqNo:" + seqNo + " pushId:" + pushId + " cmdId:" + cmdId + " thread:" + Thread.currentThread() + " push:" + rsp);
            // Only command 0x4206 carrying an ItemListResp is handled; any other command or
            // message type takes the null branch.
            if (cmdId == 0x4206 && rsp instanceof ItemListResp) {
                RcmdStats.track("onRecvPush");

                ItemListResp itemListResp = (ItemListResp) rsp;
                // Keyed by cid, so when one push carries two lists for the same cid, the later
                // list replaces the earlier one.
                HashMap e = new HashMap();
                Iterator iterator = itemListResp.vecItemList.iterator();
                while (iterator.hasNext()) {
                    ItemList di = (ItemList) iterator.next();
                    ItemListResponse item = RcmdSdk.this.convertPush(di);
                    if (AppLog.isDebugEnabled()) AppLog.log("RCMDSdkImpl", "onRecvPush(int, long, int, JceStruct)", "push:\n" + item);
                    e.put(item.cid, item);
                }
                // Cids that went to any listener are removed from e, so only the unclaimed lists
                // are stored in listeners below.
                Map handled = RcmdSdk.this.handlePushListeners2(e);
                Iterator<Integer> it = handled.keySet().iterator();
                while (it.hasNext()) {
                    Integer intKey = it.next();
                    e.remove(intKey);
                }

                iterator = e.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry entry = (Entry) iterator.next();
                    // A later push for the same cid replaces the earlier TrackedItem under that
                    // key.
                    RcmdSdk.this.listeners.put((Integer) entry.getKey(), new TrackedItem(entry.getValue()));
                }

                // Do fill cache.
                RcmdSdk.this.cache.putInfos(itemListResp.vecItemList);

                return new PushResult<>(pushId, cmdId, rsp);
            } else {
                if (AppLog.isDebugEnabled()) AppLog.log("RCMDSdkImpl", "onRecvPush(int, long, int, JceStruct)", "parameter error. return null");
                return null;
            }
        }
    };

    public RcmdSdk() {
        // The cache is built and initialized before the report scheduler, whose constructor starts
        // its handler thread.
        this.cache = new RecommendCacheWorker();
        this.cache.init();
        this.reportScheduler = new ReportScheduler();
    }

    public static RcmdSdk getInstance() {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls share a single instance.
        synchronized (RcmdSdk.class) {
            if (instance == null) {
                instance = new RcmdSdk();
            }
            return instance;
        }
    }

    public int flushReports() {
        // Blocks the caller for up to 20000 ms while the report thread sends the queue;
        // ReportScheduler.flush gives the codes.
        return this.reportScheduler.flush(20000L);
    }

    /**
     * Gives each registered listener the part of pushRsp it asked for and returns the union of
     * everything delivered. Example: pushRsp holds cids 1 and 2, listener A wants [2, 5] and
     * listener B wants []; A gets {2}, B gets {1, 2}, and the result holds 1 and 2. A listener
     * whose part is empty is skipped without a call.
     */
    public final Map<Integer, ItemListResponse> handlePushListeners2(Map<Integer, ItemListResponse> pushRsp) {
        if (AppLog.isDebugEnabled()) AppLog.log("RCMDSdkImpl", "handlePushListeners(Map)", "start method. listener size:" + pushListeners.size());
        Map<Integer, ItemListResponse> handled = new HashMap();
        Iterator listener = pushListeners.entrySet().iterator();
        while (listener.hasNext()) {
            Map e = new HashMap();
            Entry entry = (Entry) listener.next();
            if (((List) entry.getValue()).isEmpty()) {
                e.putAll(pushRsp);
            } else {
                Iterator cids = ((List) entry.getValue()).iterator();

                while (cids.hasNext()) {
                    Integer cid = (Integer) cids.next();
                    ItemListResponse item = (ItemListResponse) pushRsp.get(cid);
                    if (item != null) {
                        e.put(cid, item);
                    }
                }
            }

            if (AppLog.isDebugEnabled()) AppLog.log("RCMDSdkImpl", "handlePushListeners(Map)", "for listener " + entry.getKey() + " wanted: " + (List) entry.getValue() + " push: " + e);
            if (e.isEmpty()) continue;
            handled.putAll(e);
            ((PushListener) entry.getKey()).onPush(e);
        }
        return handled;
    }

    /**
     * Re-keys integer ids into DataIdentity keys with dataType 1001 and keeps the values; a null
     * input gives an empty map, not null.
     */
    public static Map<DataIdentity, String> toJceMap(Map<Integer, String> in) {
        HashMap ret = new HashMap();
        if (in == null) return ret;
        Iterator iterator = in.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry e = (Entry) iterator.next();
            DataIdentity id = new DataIdentity();
            id.dataId = (Integer) e.getKey();
            id.dataType = 1001;
            ret.put(id, e.getValue());
        }
        return ret;
    }

    /**
     * Copies cid, itemListId and context, and converts each ItemInfo through convertItem while
     * keeping its order.
     */
    public final ItemListResponse convertPush(ItemList di) {
        ItemListResponse ret = new ItemListResponse();
        ret.cid = di.cid;
        ret.itemListId = di.itemListId;
        long expire = di.expire;
        ret.entries = new ArrayList();
        Iterator iterator;
        for (iterator = di.vecItem.iterator(); iterator.hasNext(); ret.entries.add(this.convertItem((ItemInfo) iterator.next()))) {
            ;
        }
        ret.context = di.context;
        return ret;
    }

    /**
     * Copies the item fields into a NewsEntry; content is computed last, once the other fields are
     * set, and that string is what reportItem later turns back into an entry through
     * NewsEntry.fromContent.
     */
    public final NewsEntry convertItem(ItemInfo ii) {
        NewsEntry item = new NewsEntry();
        item.categoryId = ii.categoryId;
        item.itemId = ii.itemId;
        item.rating = ii.rating;
        item.itemEventReportContext = ii.itemEventReportContext;
        item.itemContext = ii.itemContext;
        item.itemContentJson = ii.itemContentJson;
        item.itemType = ii.itemType;
        item.content = item.toContent();
        return item;
    }

    public void registerPushHandler() {
        // With no ArticleService registered nothing is subscribed, and pushes of command 0x4206
        // are never delivered to pushCallback.
        ArticleService systemOrThrow = ServiceLocator.get(ArticleService.class);
        if (systemOrThrow != null) {
            systemOrThrow.recvPush(0x4206, new ItemListResp(), 0, this.pushCallback);
        }
    }

    /**
     * Starts from the device info, overlays the custom entries so that custom wins on a shared
     * key, then re-keys everything with dataType 1001 in the same way as toJceMap.
     */
    public static Map<DataIdentity, String> buildEnvFeatures(Map<Integer, String> custom) {
        Map<Integer, String> tmp = DeviceInfoCollector.getInstance().collectAllInfo();
        if (custom != null) {
            tmp.putAll(custom);
        }

        Map<DataIdentity, String> ret = new HashMap<DataIdentity, String>();
        for (Entry<Integer, String> entry : tmp.entrySet()) {
            DataIdentity id = new DataIdentity();
            id.dataId = entry.getKey();
            id.dataType = 1001;
            ret.put(id, entry.getValue());
        }

        return ret;
    }

    /**
     * Turns each non-null request into a CidInfo and issues one pull for all of them; the listener
     * gets the results grouped by cid.
     */
    public void getRecommend(List<RcmdCidRequest> cids, final RcmdPullListener listener, long timeout) {
        ArrayList<CidInfo> cidInfos = new ArrayList<CidInfo>();
        // Built once and merged into every CidInfo of this pull.
        Map<DataIdentity, String> envFeatures = buildEnvFeatures(null);
        for (RcmdCidRequest request : cids) {
            if (request == null) continue;
            CidInfo cidInfo = new CidInfo();
            cidInfo.cid = request.cid;
            // Request features go in first and device features second, so on a shared key the
            // device value wins. Example: a request feature 7→"a" and a device feature 7→"b" leave
            // 7→"b".
            cidInfo.envFeatureContainer = new HashMap<DataIdentity, String>();
            cidInfo.envFeatureContainer.putAll(toJceMap(request.envFeatures));
            cidInfo.envFeatureContainer.putAll(envFeatures);
            cidInfo.context = request.context;

            cidInfos.add(cidInfo);
        }

        this.requestCids(cidInfos, new PullCallback() {
            @Override
            public void onResult(int code, List<CidInfo> request, List<ItemListResponse> responses) {
                if (code == 0) {
                    Map<Integer, List<ItemListResponse>> result = new HashMap<Integer, List<ItemListResponse>>();
                    // Responses are paired with requests by position, so the lists must be the
                    // same length; otherwise the listener gets code 0 with an empty map.
                    if (request != null && responses != null && request.size() == responses.size()) {
                        int count = request.size();
                        for (int i = 0; i < count; ++i) {
                            CidInfo cidInfo = request.get(i);
                            ItemListResponse response = responses.get(i);
                            response.cidContext = cidInfo.context;
                            // Two requests for the same cid produce a two-element list under that
                            // cid, in request order.
                            List<ItemListResponse> list = result.get(cidInfo.cid);
                            if (list == null) {
                                list = new ArrayList<ItemListResponse>();
                                result.put(cidInfo.cid, list);
                            }
                            list.add(response);
                        }
                    }
                    listener.onPulled(code, result);
                } else {
                    // On failure the listener receives the code with a null map, never an empty
                    // one.
                    listener.onPulled(code, null);
                }
            }
        }, timeout);
    }

    public final void requestCids(ArrayList<CidInfo> cidInfos, final PullCallback callback, long timeout) {
        // A zero or negative timeout falls back to 3000 ms.
        if (timeout <= 0) timeout = 3000;

        GetCidsRequest request = new GetCidsRequest();
        request.cidInfos = cidInfos;
        if (AppLog.isDebugEnabled()) AppLog.log("RCMDSdkImpl", "_get(ArrayList,RCMDPullListener,timeout)", "call sendShark and requirement is: " + request);

        // Serves as the reply prototype for sendPush and as the sample for ResultParser, which
        // compares the reply's class against it.
        final ItemListResp response = new ItemListResp();

        ArticleService service = ServiceLocator.get(ArticleService.class);
        if (service != null) {
            final ArrayList<CidInfo> cidInfos1 = cidInfos;
            final long startTime = System.currentTimeMillis();
            service.sendPush(6005, request, response, 0, new ArticleListener() {
                public void onFinish(int seqNo, int cmd, int shark_ret, int svr_ret, PushMessage rsp) {
                    if (AppLog.isDebugEnabled()) AppLog.log("RCMDSdkImpl", "_get(ArrayList,RCMDPullListener,timeout)", "sendShark onFinish: retCode=" + shark_ret + " dataRetCode=" + svr_ret + " cmdId=" + cmd + " resp=" + rsp);
                    // Collapses the transport and server codes to 0 on success or a negative code.
                    int ret = new ResultParser(6005, response).parseResult(cmd, shark_ret, svr_ret, rsp);

                    if (AppLog.isDebugEnabled()) AppLog.log("RCMDSdkImpl", "_get(ArrayList,RCMDPullListener,timeout)", "parsed shark code: " + ret);
                    RcmdStats.track("get_ret", String.valueOf(ret));
                    RcmdStats.trackCost("get_cost", ret, System.currentTimeMillis() - startTime);

                    List<ItemListResponse> items = null;
                    if (ret == 0) {
                        ItemListResp rsp2 = (ItemListResp)rsp;
                        items = new ArrayList<ItemListResponse>();

                        ArrayList<ItemList> itemLists = rsp2.vecItemList;
                        if (itemLists != null) {
                            for (ItemList item : itemLists) {
                                long expire = item.expire;
                                // Positive expire values are scaled by 1000 in place, and zero or
                                // negative ones are left as they are; because the ItemList itself
                                // is changed, putBatch stores the scaled value too.
                                if (expire > 0) {
                                    item.expire = expire * 1000L;
                                }

                                items.add(RcmdSdk.this.convertPush(item));
                            }

                            // Fill cache here.
                            cache.putBatch(cidInfos1, rsp2.vecItemList);
                        }
                    }

                    // Runs on every finish; items stays null whenever ret is non-zero, and
                    // cidInfos1 is passed back so that responses can be paired with requests by
                    // index.
                    callback.onResult(ret, cidInfos1, items);
                }
            }, timeout);
        } else {
            // -7 means no ArticleService was found, the same code ReportScheduler.doReport2 uses.
            callback.onResult(-7, null, null);
        }
    }

    public void report(NewsEntry item, ReportItem report) {
        // Only queues the report; nothing is sent until flushReports runs.
        this.reportScheduler.enqueue(item, report);
    }

    /**
     * The host's side of the SDK: its context (device features) and log, and the push of item
     * lists, which is taken from then on.
     */
    public static void initContext(Context context) {
        // Device info is set up first, then getInstance builds the shared instance on first use
        // and the push handler is registered.
        DeviceInfoCollector.init(context);
        getInstance().registerPushHandler();
    }

    public static void initLog(AppLog log) {
        // The SDK writes through the host's AppLog, which keeps its own debug switch.
    }

    public static void fetch(List<RcmdCidRequest> cids, RcmdPullListener listener, long timeout) {
        getInstance().getRecommend(cids, listener, timeout);
    }

    /**
     * Queues a report on the item a card keeps as content (NewsEntry.content).
     */
    public static void reportItem(String content, ReportItem report) {
        getInstance().report(NewsEntry.fromContent(content), report);
    }

    /**
     * Sends the queued reports and answers the code of the send: 0 when they went (the flush
     * counts the reports the server took) or nothing was queued, else the error.
     */
    public static int getCode() {
        int ret = getInstance().flushReports();
        // A positive count collapses to 0, while 0 and negative codes pass through: a flush
        // returning 5 gives 0 and -4 stays -4.
        return ret > 0 ? 0 : ret;
    }

    public interface PullCallback {
        /**
         * code is 0 on success or negative otherwise; responses is null on every failure, and
         * request is null as well when no service was found.
         */
        void onResult(int code, List<CidInfo> request, List<ItemListResponse> responses);
    }
}
