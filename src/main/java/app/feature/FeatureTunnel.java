/*
 * Stores feature statistics records in a local table and uploads them in batches. A single handler
 * thread does every database write, blacklist change and sending-flag update one at a time.
 * reportFeature wraps each call in a PushMessageRequest and posts it as message 2; TunnelHandler
 * then merges or deduplicates it by report type before storing it. scheduleSend, or a batch that
 * came back full, posts message 4 or 11; that picks records through getSendList within a
 * 1000*1024-byte budget and sends them through ArticleService. The result returns as message 5,
 * which stamps and cleans the table and records the four-hour block of the success.
 * isNonInstantAllowed and isReportTimeOpen decide from Wi-Fi, stored config and time of day which
 * delayed types may join a batch, while the blacklist is loaded at start (messages 1 then 9) and
 * edited by message 8.
 */
package app.feature;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import base.common.AppContextProvider;
import com.cmcm.cmgame.net.NetworkUtils;
import app.base.util.ObjectFileStore;
import app.util.DeviceInfo;
import app.protocol.message.IntListData;
import app.protocol.message.PushBatchRequest;
import app.protocol.message.PushMessageRequest;
import sdk.protocol.codec.struct.PushMessage;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;

/**
 * 特征点隧道
 */
public class FeatureTunnel {

    /**
     * 0 when idle and 1 while a batch is in flight. The send cases skip while it is 1, and the
     * result message 5 sets it back to 0 whether the send succeeded or failed.
     */
    private static int sendingState = 0; //发送状态
    /**
     * Epoch seconds of the last successful upload, or of a send attempt that found nothing to
     * send. A request that is not forced and comes within 10 seconds of it is ignored. A failed
     * upload leaves it unchanged, so the next request is not throttled.
     */
    private static int lastSharkTime = 0; // 上一次发送的时间戳

    /**
     * Cached offset in seconds, in (0, 14400], into a four-hour block. Once it is passed, delayed
     * types may be sent if the last success was exactly one block earlier. On first use it is read
     * from config key "ak"; if out of range, it is drawn from TimeUtil.randomSeconds(0, 4) and
     * stored back.
     */
    private static int triggerSecondsInBlock = -1; // 触发实时发送的时间位于每个4小时的时间
    /**
     * Shared flags read on the handler thread. A non-zero closedFlag stops both saving and
     * sending; an openFlag of 1 lets type 22 records be sent without waiting for the non-instant
     * window.
     */
    private static TunnelState state = new TunnelState(); // 隧道状态

    /**
     * Assigned by the constructor, so a static caller that reaches getHandler before getInstance
     * has run gets null.
     */
    private static Handler handler = null;

    /**
     * Loaded on the handler thread at start-up and edited by message 8. While it is null, no
     * feature id counts as blocked.
     */
    private static IntListData blackList = null; // 特征点黑名单名单
    /**
     * Gates the diagnostic logs, the per-record debug output and the CSV analysis log.
     */
    private static boolean debugLog = true;
    /**
     * Rewritten from config key "an" on every getDaySegTime call, so it only holds the last value
     * returned; callers work with their own local copies.
     */
    private static int daySegTime = -1;


    /**
     * Plain flag holder reached through getState. Its public fields are read from the handler
     * thread without locking.
     */
    public static  class TunnelState{
        public int openFlag = 0;
        public int closedFlag =0;
    }

    /**
     * Carries one batch from the send case to its result message 5: the send time, the caller id,
     * the records whose reportTime was stamped, and a type bitmask. The mask starts at 3, adds 4
     * when non-instant types were allowed and 8 when repeat-state types were allowed, so both give
     * 15. The mask is only logged.
     */
    private static class SendTask
    {
        public int sendTime;
        public int caller;
        public int type;
        public ArrayList<FeatureTunnelDb.TunnelRecord> features;
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once and thread-safely on first use, and that
     * also creates the handler thread.
     */
    private static class InstanceHolder {
        private static final FeatureTunnel INSTANCE = new FeatureTunnel();

        public static FeatureTunnel getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * Runs every message on the feature handler thread, so table access and changes to the static
     * state never overlap. Codes: 1 start, 2 save a record, 3 remove features, 4 and 11 build and
     * send a batch, 5 send result, 8 edit the blacklist, 9 load the blacklist.
     */
    private static class TunnelHandler extends Handler
    {

        public TunnelHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1: {
                    // 启动时先加载黑名单
                    Message msgLoadBlackList = Message.obtain();
                    msgLoadBlackList.what = 9;
                    // Posted at the front of the queue, so the blacklist is in place before any
                    // save or send message already waiting is handled.
                    FeatureTunnel.getHandler().sendMessageAtFrontOfQueue(msgLoadBlackList);
                    break;
                }
                case 2: // 保存特征点
                    // Checked before anything else, so a closed tunnel drops records of every
                    // feature and type.
                    if(FeatureTunnel.getState().closedFlag != 0) {
                        if(debugLog) {
                            FeatureTunnel.logFeatureMessage("-doSaveFeature,Tunnel is CLOSED!!!");
                            FeatureLog.logWarn("FeatureTunnel", "-doSaveFeature,Tunnel is CLOSED!!!");
                        }
                        break;
                    }

                    // Report type from reportFeature. Types 1, 22 and 4 are inserted, sometimes
                    // merged per day; type 2 keeps one row per day; type 8 keeps one row per
                    // feature. Any other value stores nothing, and ret stays false.
                    int reportType = msg.arg2;
                    if (msg.obj != null) {

                        PushMessageRequest rpReq = (PushMessageRequest) msg.obj;

                        boolean ret = false;
                        FeatureTunnelDb.TunnelRecord tr = null;

                        // The blacklist is matched against appId, which reportFeature fills from
                        // its value argument.
                        if(FeatureTunnel.isFeatureBlocked(rpReq.appId)){

                            if(debugLog){
                                FeatureTunnel.logFeatureMessage("-check blackList -doSaveFeatur" + rpReq.appId + " is in black list");
                                FeatureLog.logWarn("FeatureTunnel","-check blackList -doSaveFeature," + rpReq.appId + " is in black list");
                            }

                            break;
                        }

                        tr = new FeatureTunnelDb.TunnelRecord();

                        // appId becomes the feature id and msgId the record time in seconds.
                        // timeout and retryCount carry reportFeature's featureId and
                        // protocolVersion arguments through unchanged.
                        tr.featureId = (int)rpReq.appId;
                        tr.recordTime = (int)rpReq.msgId;
                        tr.count = 1;
                        // Lists are stored as comma-joined strings. A null or empty list becomes
                        // an empty string, which matters to the type 8 comparison below.
                        tr.intValues = joinIntList(rpReq.codes);
                        tr.strValues = joinStrings(rpReq.tags);
                        tr.reportType = (int)reportType;
                        tr.reportTime = 0;
                        tr.timeout = rpReq.timeout;
                        tr.retryCount = rpReq.retryCount;

                        ArrayList<FeatureTunnelDb.TunnelRecord> trList = null;

                        if(reportType == 1 || reportType == 22 || reportType == 4){
                            // Merging applies only when the call has no int values and no string
                            // values, and the type is 4, or 22 with the cloud flag off. Type 1,
                            // and type 22 with the cloud flag on, always get a fresh row. For
                            // example, two type-4 calls with null lists on one day leave one row
                            // with count 2.
                            if(rpReq.codes == null
                                    && rpReq.tags == null
                                    && !(reportType == 1 || (reportType != 4 && reportType == 22 && FeatureTunnel.isCloudTunnelOn()))
                                    ){

                                // Selects this feature's rows whose column b lies in the record's
                                // local day, [midnight, midnight + 86400).
                                int zeroTime = FeatureTunnel.getTodayBeginTime(tr.recordTime);
                                String where = "a=" + tr.featureId + " AND (b>=" + zeroTime + " AND b<" + (zeroTime + 3600*24) + ")";
                                trList = FeatureTunnelDb.getInstance().queryRecords(where,0);
                                if(trList != null && trList.size() > 0){
                                    int i=0;
                                    for(FeatureTunnelDb.TunnelRecord dbTr : trList){
                                        if(i==0){
                                            // The first of today's rows seeds the count and report
                                            // time, so a third mergeable call on one day yields
                                            // count 3. Every matched row is then deleted and the
                                            // merged record is inserted below.
                                            tr.count = dbTr.count + 1;
                                            tr.reportTime = dbTr.reportTime;
                                            ret = FeatureTunnelDb.getInstance().deleteRecord(dbTr, false);
                                        }else{//保证同一天只有一条数据
                                            ret = FeatureTunnelDb.getInstance().deleteRecord(dbTr, false);
                                        }

                                        i++;
                                    }
                                }
                            }

                            ret = FeatureTunnelDb.getInstance().insert(tr);

                            if(debugLog){
                                if(reportType == 1){
                                    logFeatureMessage("-doSaveFeature,"+tr.featureId + ",instant now report");
                                }else if(reportType == 4){
                                    logFeatureMessage("-doSaveFeature,"+tr.featureId + ",addup report");
                                }else if(reportType == 22){
                                    if(FeatureTunnel.isCloudTunnelOn())
                                        logFeatureMessage("-doSaveFeature,"+tr.featureId + ",cloud instant now report");
                                    else
                                        logFeatureMessage("-doSaveFeature,"+tr.featureId + ",cloud instant addup report");
                                }
                            }

                        }else if(reportType == 2){

                            // Single reports are kept once per local day: the same day window is
                            // queried, and surplus rows beyond the first are deleted.
                            int zeroTime = FeatureTunnel.getTodayBeginTime(tr.recordTime);
                            String where = "a=" + tr.featureId + " AND (b>=" + zeroTime + " AND b<" + (zeroTime + 3600*24) + ")";
                            trList = FeatureTunnelDb.getInstance().queryRecords(where,0);
                            int i = 0;
                            if(trList != null && trList.size() > 0){
                                for(FeatureTunnelDb.TunnelRecord dbTr : trList){
                                    if(i == 0){
                                        // Only the existing row's report time is copied, and only
                                        // for the log below; the stored first row is left as it
                                        // is.
                                        tr.reportTime = dbTr.reportTime;
                                    }else{//保证同一天只有一条数据
                                        FeatureTunnelDb.getInstance().deleteRecord(dbTr, false);
                                    }

                                    i++;
                                }
                            }

                            // i counts today's rows, so a row is inserted only on the first call
                            // of the day. Later calls that day change nothing stored.
                            if(i==0){
                                ret = FeatureTunnelDb.getInstance().insert(tr);
                            }

                            if(debugLog){
                                if(tr.reportTime == 0){
                                    logFeatureMessage("-doSaveFeature,"+tr.featureId + ",single now report");
                                }else{
                                    logFeatureMessage("-doSaveFeature,"+tr.featureId + ",single already report");
                                }
                            }

                        }else if(reportType == 8){

                            // Type 8 looks at every row of this feature regardless of day.
                            String where = "a=" + rpReq.appId;
                            trList = FeatureTunnelDb.getInstance().queryRecords(where,0);
                            if(trList != null && trList.size() > 0){

                                if(trList.get(0) != null){

                                    FeatureTunnelDb.TunnelRecord dbTr = trList.get(0);
                                    if(dbTr != null){
                                        // If the int and string values are unchanged
                                        // (case-insensitive), the old report time is kept, so the
                                        // same state is not sent again until getSendList sees that
                                        // time outside today. Any change leaves reportTime 0 and
                                        // the record pending. A null stored value never matches.
                                        if(dbTr.intValues != null && dbTr.intValues.equalsIgnoreCase(tr.intValues)){
                                            if(dbTr.strValues != null && dbTr.strValues.equalsIgnoreCase(tr.strValues)) {
                                                tr.reportTime = dbTr.reportTime;
                                            }
                                        }
                                    }

                                    // With more than one row present, the first row is deleted
                                    // before updateRecord runs.
                                    if(trList.size() > 1) {
                                        ret = FeatureTunnelDb.getInstance().deleteRecord(dbTr, false);
                                    }
                                }
                            }

                            // If updateRecord returns false, the record is inserted instead.
                            ret = FeatureTunnelDb.getInstance().updateRecord(tr, true);

                            if(!ret){
                                ret = FeatureTunnelDb.getInstance().insert(tr);
                            }

                            if(debugLog){
                                // Compares the report day with the record day: a report time from
                                // another day, including 0, logs as still to be sent.
                                if(!CalendarUtil.isSameDay(tr.reportTime * 1000l, (long) tr.recordTime * 1000l)){
                                    logFeatureMessage("-doSaveFeature,"+tr.featureId + ",daily now report");
                                }else{
                                    logFeatureMessage("-doSaveFeature,"+tr.featureId + ",daily already report");
                                }
                            }

                        }


                        if(debugLog)
                            FeatureTunnel.logFeatureMessage("-doSaveFeature,ret:" + ret + "," + tr.toString());
                    }

                    break;

                case 3: // 删除特征点
                    if(msg.obj != null) {

                        // The object is a list of feature ids. Each id becomes a record with only
                        // featureId set, and the whole list goes to applyBatch in mode 3.
                        ArrayList<Integer> idList = (ArrayList<Integer>) msg.obj;

                        ArrayList<FeatureTunnelDb.TunnelRecord> trList = new ArrayList<FeatureTunnelDb.TunnelRecord>();

                        for(int id:idList){

                            FeatureTunnelDb.TunnelRecord tr = new FeatureTunnelDb.TunnelRecord();
                            tr.featureId = id;

                            trList.add(tr);
                        }

                        boolean ret = FeatureTunnelDb.getInstance().applyBatch(3, trList, true);

                        if(debugLog){
                            FeatureTunnel.logFeatureMessage("-doRemoveFeature,ret:" + ret + ",[featureId:" + joinIntList(idList) + "]");
                        }
                    }

                    break;

                case 5: // 上报结果回调

                    if(msg.obj == null) {
                        FeatureTunnel.logFeatureMessage("-doSharkFeature|invalid MSG_SHARK_CALLBACK");
                    }else if(msg.obj != null){
                        SendTask task = (SendTask)msg.obj;
                        final int sendTime = task.sendTime;
                        final int caller = task.caller;
                        final int type = task.type;
                        final ArrayList<FeatureTunnelDb.TunnelRecord> tunnelFeatureList = task.features;
                        // arg1 holds the listener's turn value; only 0 is treated as success.
                        int sendResult = (int)msg.arg1;

                        if(debugLog){
                            FeatureTunnel.logFeatureMessage("-doSharkFeature|" + sendTime + "|shark back:" + sendResult + ", GUID:" + ServiceLocator.getService(ArticleService.class).getVersion() + ", task caller: " + caller + ", type: " + type);
                        }

                        // Local start of the send day, used to decide which reported single rows
                        // survive the cleanup.
                        int beginTime = FeatureTunnel.getTodayBeginTime(sendTime);

                        if(sendResult == 0){
                            boolean ret = false;
                            // These records had reportTime set to sendTime while the batch was
                            // built. They reach applyBatch in mode 2 before the cleanup deletes
                            // below.
                            ret = FeatureTunnelDb.getInstance().applyBatch(2, tunnelFeatureList, false);
                            if(debugLog)
                                FeatureTunnel.logFeatureMessage("-doSharkFeature|" + sendTime + "|update result:" + ret);

                            //更新发送时间
                            setLastSharkTime(sendTime);

                            if(debugLog){
                                for(FeatureTunnelDb.TunnelRecord tr:tunnelFeatureList){
                                    FeatureTunnel.logFeatureMessage("-doSharkFeature|" + sendTime + "|" + tr.toString());
                                }
                            }

                            String where = null;

                            //删除intant类型的日志
                            where = "f=1 AND g!=0";
                            ret = FeatureTunnelDb.getInstance().deleteWhere(where);

                            //删除cloud_instant类型的日志
                            where = "f=22 AND g!=0";
                            ret = FeatureTunnelDb.getInstance().deleteWhere(where);

                            //删除single类型的日志
                            where = "f=2 AND g!=0"
                                    + " AND (b<" + beginTime + " OR b>" + (beginTime + 3600*24) + ")";

                            // Reported single rows of the send day survive, so a type 2 save later
                            // that day still finds its row and inserts nothing. Reported single
                            // rows from other days are removed.
                            ret = FeatureTunnelDb.getInstance().deleteWhere(where);

                            //删除add_up类型的日志
                            where = "f=4 AND g!=0";
                            ret = FeatureTunnelDb.getInstance().deleteWhere(where);

                            if(debugLog){
                                FeatureTunnel.logFeatureMessage("-doSharkFeature|" + sendTime + "|clean db");
                            }

                            // A batch of 200 reached the getSendList cap, so more rows may be
                            // waiting. A forced send (what 11, arg2 1) for the same caller is
                            // queued 10 seconds later.
                            if(tunnelFeatureList != null && tunnelFeatureList.size() >= 200) {

                                FeatureLog.logWarn("FeatureTunnel","report again bigger than 200");

                                Message msgDelayedShark2 = Message.obtain();
                                msgDelayedShark2.what = 11;
                                msgDelayedShark2.arg1 = caller;
                                msgDelayedShark2.arg2 = 1;
                                FeatureTunnel.getHandler().sendMessageDelayed(msgDelayedShark2, 10000L);
                            }
                        }

                        // Cleared after success and failure alike, so the next send request can
                        // proceed.
                        FeatureTunnel.setSendingStateValue(0);

                        if(sendResult == 0) {
                            // Four-hour block number since the epoch; for example, sendTime
                            // 1,000,000 gives block 69. Stored as "al", it is the savedBlock that
                            // isNonInstantAllowed compares against.
                            long block = sendTime/(3600 *4);
                            ConfigStore.getInstance().putLong3("al", block);
                        }

                        if(debugLog){
                            FeatureTunnel.logFeatureMessage("-doSharkFeature|" + sendTime + "(" + TimeUtil.formatTime(sendTime*1000l) + ")" + "|end");
                        }
                    }

                    break;
                case 11: // 立即上报
                case 4:  // 延迟上报
                    // Both codes share this path. scheduleSend and the follow-up after a full
                    // batch set arg2 to 1, which skips the 10-second throttle and allows
                    // non-instant types without the Wi-Fi or block checks.
                    final int caller = msg.arg1;
                    final int sendTime = FeatureTunnel.currentSeconds();


                    // Math.abs lets a clock moved backwards pass too, once the gap reaches 10
                    // seconds.
                    if(msg.arg2 == 1 || Math.abs(sendTime - FeatureTunnel.getLastSharkTime()) >= 10){

                        if(debugLog){
                            FeatureTunnel.logFeatureMessage("-receive MSG_SHARK_FEATURE @ back");
                        }

                        // Only one batch at a time: a request arriving meanwhile is dropped, not
                        // queued.
                        if(FeatureTunnel.getSendingState() == 1){
                            if(debugLog){
                                FeatureTunnel.logFeatureMessage("--receive MSG_SHARK_FEATURE, another shark sending");
                            }
                            break;
                        }

                        if(FeatureTunnel.getState().closedFlag != 0){
                            if(debugLog){
                                FeatureTunnel.logFeatureMessage("Tunnel is CLOSED!!!");
                                FeatureLog.logWarn("FeatureTunnel","Tunnel is CLOSED!!!");
                            }
                            break;
                        }

                        if(debugLog)
                            FeatureTunnel.logFeatureMessage("-doSharkFeature|MSG_SHARK_FEATURE caller: " + caller + ", time: " + sendTime + "(" + TimeUtil.formatTime(sendTime*1000l) + ")" + "|start FLAG_REPORT_FORCE " + msg.arg2);

                        if(debugLog)
                            FeatureTunnel.logFeatureMessage("-getSendList|" + sendTime + "|------------------");

                        PushBatchRequest pbReq = new PushBatchRequest();

                        // This flag becomes getSendList's allowAddUp, deciding whether type 4 rows
                        // join the batch, and type 22 rows when the cloud flag is off. allowRepeat
                        // decides whether type 8 rows reported on an earlier day go again.
                        final boolean allowInstant = msg.arg2 == 1 ? true: FeatureTunnel.isSendAllowedNow(sendTime);
                        final boolean allowRepeat = FeatureTunnel.canSendNow(sendTime);

                        SendTask task = new SendTask();
                        task.sendTime = sendTime;
                        task.caller = caller;
                        task.type = 3;
                        if(allowInstant)
                            task.type =  task.type | 4;
                        if(allowRepeat)
                            task.type =  task.type | 8;

                        // At most 200 records, in the priority order of getSendList.
                        ArrayList<FeatureTunnelDb.TunnelRecord> tunnelFeatureList  = getSendList(200, sendTime, allowInstant, allowRepeat);

                        if(tunnelFeatureList != null && tunnelFeatureList.size() > 0){
                            pbReq.items = new ArrayList<PushMessageRequest>();


                            int req_length = 0;

                            Iterator iteResponse = tunnelFeatureList.iterator();
                            while(iteResponse.hasNext()){


                                FeatureTunnelDb.TunnelRecord tr = (FeatureTunnelDb.TunnelRecord)iteResponse.next();


                                // Blacklisted records are removed from the batch and deleted from
                                // the table, so they are never sent.
                                if(FeatureTunnel.isFeatureBlocked(tr.featureId)){
                                    iteResponse.remove();
                                    boolean ret = FeatureTunnelDb.getInstance().deleteRecord(tr,false);
                                    if(debugLog){
                                        FeatureTunnel.logFeatureMessage("-doSharkFeature," + tr.featureId + " is in black list, delete ? " + ret);
                                    }

                                    continue;
                                }


                                PushMessageRequest pReq = new PushMessageRequest();

                                pReq.appId = tr.featureId;
                                pReq.msgId = tr.recordTime;
                                // count travels in protocolVersion, so a merged record reports how
                                // many calls it stands for.
                                pReq.protocolVersion = tr.count;
                                pReq.codes = FeatureTunnel.toIntList(tr.intValues);
                                pReq.tags = FeatureTunnel.toStringList(tr.strValues);
                                pReq.timeout = tr.timeout;
                                pReq.retryCount = tr.retryCount;


                                // Encoded size of this one item, checked against the
                                // 1000*1024-byte budget.
                                int length = pReq.toBytes().length;

                                // An item larger than 1000*1024 bytes is deleted from the table.
                                // Because its size alone already reaches the budget, the check
                                // below also takes it out of the batch.
                                if(length > 1000 * 1024){
                                    boolean ret = FeatureTunnelDb.getInstance().deleteRecord(tr, false);

                                    StringBuffer str = new StringBuffer();

                                    str.append("FeatureSizeTooLarge");
                                    str.append("\n");
                                    str.append("id:" + tr.featureId);

                                    if(debugLog){
                                        FeatureTunnel.logFeatureMessage("-getSendList|" + sendTime + "|feature(" + tr.featureId + ")'s size is to large, deleted?" + ret);
                                    }
                                }

                                // Example: with 900,000 bytes used, an item of 200,000 would total
                                // 1,100,000 and is left out. It stays unreported in the table for
                                // a later batch, while smaller items after it may still fit.
                                int req_length_tmp = req_length + length;

                                if(req_length_tmp < 1000 * 1024){//保证请求串的大小不超过1000k
                                    pbReq.items.add(pReq);
                                    req_length = req_length_tmp;
                                    // Stamped in memory only; the table gets it through applyBatch
                                    // after a successful result.
                                    tr.reportTime = sendTime;
                                }else{//否则则不进行该特征点的上报并从list中删除
                                    iteResponse.remove();
                                    if(debugLog){
                                        FeatureTunnel.logFeatureMessage("-getSendList|" + sendTime + "|req buffer is full, feature(" + tr.featureId + ") delay send");
                                    }
                                }

                            }

                            // The summary item is added only when at least one feature item
                            // remains.
                            if(tunnelFeatureList.size() > 0) {

                                ArrayList<String> tagList = new ArrayList<String>();
                                // Tag format is caller<caller>;<item count including this one>;
                                // for example, caller 3 with 5 features gives "caller3;6".
                                tagList.add("caller" + caller + ";" + (tunnelFeatureList.size() + 1));

                                // 附带一条描述本次上报的记录
                                PushMessageRequest pReq = new PushMessageRequest();
                                // The summary item uses this fixed id and protocol version 1, with
                                // the send time as msgId.
                                pReq.appId = 260743;
                                pReq.msgId = sendTime;
                                pReq.protocolVersion = 1;
                                pReq.tags = tagList;
                                pbReq.items.add(pReq);

                                req_length += pReq.toBytes().length;
                            }

                            if(debugLog){
                                FeatureTunnel.logFeatureMessage("-doSharkFeature|" + sendTime + "|------------------req length:" + req_length + ", feature count:" + pbReq.items.size());
                            }

                            if(pbReq.items.size() <= 0){//若所有的特征点都由于和包头所占字节数过大，导致不能加入批量请求包而放弃上报，则不发送数据
                                                        //更新上次发送时间
                                FeatureTunnel.setLastSharkTime(sendTime);
                                break;
                            }

                            // Set just before sending, so the busy flag covers the whole round
                            // trip until message 5 arrives.
                            task.features = tunnelFeatureList;
                            FeatureTunnel.setSendingStateValue(1);
                            // The listener only posts message 5 back to this handler with the same
                            // task, so the result is handled on the handler thread.
                            ServiceLocator.getService(ArticleService.class).sendPush(3651, pbReq, null, 1024, new ArticleListener() {
                                @Override
                                public void onFinish(final int netErrorCode, final int respCode, final int turn, final int size, final PushMessage respMsg) {

                                    android.os.Message msgSharkBack = android.os.Message.obtain();
                                    msgSharkBack.what = 5;
                                    msgSharkBack.arg1 = turn;
                                    msgSharkBack.obj = task;
                                    TunnelHandler.this.sendMessage(msgSharkBack);
                                }
                            });

                        }else{

                            // An empty send list still counts as a send for the 10-second
                            // throttle, but it does not update the "al" block.
                            FeatureTunnel.setLastSharkTime(sendTime);

                            if(debugLog)
                                FeatureTunnel.logFeatureMessage("-doSharkFeature|" + sendTime + "|no feature need to send");
                        }

                    }else{
                        if(debugLog){
                            FeatureTunnel.logFeatureMessage("-receive MSG_SHARK_FEATURE, caller: " + caller + ", last shark send recently @ " + FeatureTunnel.getLastSharkTime() + "(" + TimeUtil.formatTime(FeatureTunnel.getLastSharkTime() * 1000l) + ")");
                        }
                    }

                    break;
                case 8: // 修改黑名单
                    try {

                        // arg1 1 adds and 2 removes; any other value only logs. obj is a
                        // semicolon-separated id list such as "101;;205", whose empty pieces are
                        // skipped, giving 101 and 205.
                        int mode = msg.arg1;
                        String blackListStr = (String)msg.obj;

                        if (debugLog)
                            FeatureTunnel.logFeatureMessage("setBlackList|" + (mode == 1 ? "add to" : (mode == 2 ? "remove from" : "invalid")) + " black list: " + (!TextUtils.isEmpty(blackListStr) ? blackListStr : "null"));

                        boolean edit = false;
                        if (!TextUtils.isEmpty(blackListStr)) {
                            ArrayList<Integer> blackList = new ArrayList<Integer>();

                            String[] str_array = blackListStr.split(";");
                            if (str_array != null && str_array.length > 0) {
                                //str_array.length 可能为0
                                for (int i = 0; i < str_array.length; i++) {
                                    if (!TextUtils.isEmpty(str_array[i])) {
                                        // A piece that is not an integer throws here, before the
                                        // blacklist is touched, so the catch below ends the edit
                                        // with nothing changed.
                                        blackList.add(Integer.valueOf(str_array[i]));
                                    }
                                }
                            }

                            if(blackList.size() > 0){
                                if (mode == 1) {// 增加到黑名单
                                    if (FeatureTunnel.getBlackList() == null) {
                                        FeatureTunnel.setBlackList(new IntListData());
                                    }

                                    if (FeatureTunnel.getBlackList().ids == null) {
                                        FeatureTunnel.getBlackList().ids = new ArrayList<Integer>();
                                    }

                                    for (int tmpId : blackList) {
                                        // Ids already present, or repeated within the same
                                        // request, are added only once.
                                        if (!FeatureTunnel.isFeatureBlocked(tmpId)) {

                                            FeatureTunnel.getBlackList().ids.add(tmpId);
                                            if (debugLog)
                                                FeatureTunnel.logFeatureMessage("setBlackList|add " + tmpId + " to black list");
                                            edit = true;
                                        } else {
                                            if (debugLog)
                                                FeatureTunnel.logFeatureMessage("setBlackList|" + tmpId + " already in black list");
                                        }
                                    }
                                } else if (mode == 2) {
                                    // 从黑名单中删除
                                    if (FeatureTunnel.getBlackList() != null && FeatureTunnel.getBlackList().ids != null) {
                                        // Removes every copy of each requested id; ids that are
                                        // absent are only logged.
                                        for (int tmpId : blackList) {
                                            boolean found = false;
                                            Iterator<Integer> iterator = FeatureTunnel.getBlackList().ids.iterator();
                                            while (iterator.hasNext()) {

                                                int idInBlacklist = ((Integer) iterator.next()).intValue();
                                                if (idInBlacklist == tmpId) {
                                                    iterator.remove();
                                                    if (debugLog)
                                                        FeatureTunnel.logFeatureMessage("setBlackList|remove " + tmpId + " from black list");
                                                    found = true;
                                                    edit = true;
                                                }
                                            }
                                            if (!found && debugLog) {
                                                FeatureTunnel.logFeatureMessage("setBlackList|" + tmpId + " not in black list");
                                            }
                                        }
                                    } else {
                                        if (debugLog)
                                            FeatureTunnel.logFeatureMessage("setBlackList|black list is null");
                                    }
                                }
                            }
                        }

                        // The file is written only when this message changed the list.
                        if (edit && FeatureTunnel.getBlackList() != null && FeatureTunnel.getBlackList().ids != null) {

                            ObjectFileStore.saveObject(AppContextProvider.context.getApplicationContext(),
                                    FeatureTunnel.getBlackList(), "feablcklist", "fea_blck.dat");

                            // When the edit leaves the list empty, fea_blck.dat under the app
                            // files directory is deleted after the save.
                            if(FeatureTunnel.getBlackList() == null
                                    || FeatureTunnel.getBlackList().ids == null
                                    || (FeatureTunnel.getBlackList().ids.size() >= 1)) {
                            }else{
                                File file = new File(AppContextProvider.context.getFilesDir() + File.separator + "fea_blck.dat");
                                file.delete();
                            }
                        }
                    }
                    catch(Throwable t) {
                        if(debugLog){
                            FeatureTunnel.logFeatureMessage("setBlackList|err: " + FeatureLog.getStackTrace(t));
                            FeatureLog.logWarn("FeatureTunnel","setBlackList|err: " + FeatureLog.getStackTrace(t));
                        }
                    }

                    break;
                case 9: // 加载黑名单

                    // Cleared first, so a load that returns null leaves no id blocked.
                    FeatureTunnel.setBlackList(null);

                    IntListData blackList = null;

                    blackList = (IntListData) ObjectFileStore.loadObject(AppContextProvider.context.getApplicationContext(),
                            "feablcklist", "fea_blck.dat", new IntListData());

                    if(blackList != null){
                        FeatureTunnel.setBlackList(blackList);
                        if(debugLog){

                            StringBuffer blackListStr = new StringBuffer();

                            if(FeatureTunnel.getBlackList() != null && FeatureTunnel.getBlackList().ids != null){

                                for(int tmpId:FeatureTunnel.getBlackList().ids){
                                    blackListStr.append(tmpId);
                                    blackListStr.append(";");
                                }
                            }

                            FeatureTunnel.logFeatureMessage("loadBlackList|black list contains: " + (blackListStr.length() > 0 ? blackListStr.toString() : "none"));

                        }
                    }

                    break;
            }
        }
    }

    /**
     * Starts a thread from ExposureThreadType's factory, builds the handler on its looper, then
     * posts message 1 so the blacklist loads before later work.
     */
    private FeatureTunnel(){


        HandlerThread handlerThread = ServiceLocator.getService(ExposureThreadType.class).newFreeHandlerThread("FeatureHandler");
        handlerThread.start();

        handler = new TunnelHandler(handlerThread.getLooper());

        handler.sendEmptyMessage(1);


    }


    public static FeatureTunnel getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Stamps the record with the current time in seconds and posts it as message 2. Storing
     * happens later on the handler thread, so the record may not yet be in the table when this
     * returns. The stored feature id comes from value; featureId and protocolVersion travel in
     * timeout and retryCount.
     */
    public void reportFeature(int featureId, int protocolVersion, int value, ArrayList<Integer> intValues, ArrayList<String> strValues, int reportType) {

        int sendTime = FeatureTunnel.currentSeconds();

        PushMessageRequest pReq = new PushMessageRequest();
        pReq.appId = value;
        pReq.codes = intValues;
        pReq.tags = strValues;
        pReq.msgId = sendTime;

        pReq.timeout = featureId;
        pReq.retryCount = protocolVersion;

        android.os.Message msg = android.os.Message.obtain();
        msg.what = 2;
        msg.arg1 = sendTime;
        msg.arg2 = reportType;
        msg.obj = pReq;
        handler.sendMessage(msg);


        if (debugLog) {
            String intValuesStr = joinIntList(intValues);
            String strValuesStr = joinStrings(strValues);

            // Estimated payload size: 8 bytes, plus 4 per int, plus the joined string length minus
            // its separating commas. For ints [1,2] and strings ["ab","c"], the joined "ab,c" has
            // length 4, minus 1, so 8 + 8 + 3 = 19.
            int logLenght = 8;

            if (intValues != null) {
                logLenght += intValues.size() * 4;
            }

            if(!TextUtils.isEmpty(strValuesStr)) {
                // strValues is non-null here because its joined form is non-empty.
                logLenght += strValuesStr.length() - (strValues.size() - 1);
            }


            if (debugLog) {
                logFeatureMessage("+reportFeature[piId:" + featureId + "|piVer:" + protocolVersion + "|featureId:" + value + "|reportType:" + reportType + "|recordTime:" + sendTime + "(" + TimeUtil.formatTime(sendTime * 1000l) + ")"  + ",intValues:" + intValuesStr + ",strValues:" + strValuesStr + "]");
                // CSV columns: time, featureId, protocolVersion, value, reportType, estimated
                // length, int values, string values. The list columns hold commas of their own.
                writeCsvLog(TimeUtil.formatTime(sendTime * 1000l) + "," + featureId + "," + protocolVersion + "," + value + "," + reportType + "," + logLenght + "," +  intValuesStr + "," + strValuesStr);
            }
        }
    }

    public static void setLastSharkTime(int lastSharkTime) {
        FeatureTunnel.lastSharkTime = lastSharkTime;
    }

    public static int getLastSharkTime() {
        return FeatureTunnel.lastSharkTime;
    }

    public static void setBlackList(IntListData blackList) {
        FeatureTunnel.blackList = blackList;
    }

    public static IntListData getBlackList() {
        return FeatureTunnel.blackList;
    }

    public static int getSendingState() {
        return FeatureTunnel.sendingState;
    }

    public static void setSendingStateValue(int sendingState) {
        FeatureTunnel.sendingState = sendingState;
    }

    public static TunnelState getState() {
        return FeatureTunnel.state;
    }

    public static Handler getHandler() {
        return FeatureTunnel.handler;
    }


    /**
     * Debounces: any pending message 4 is removed first, so repeated calls produce one forced send
     * 10 seconds after the last call.
     */
    public void scheduleSend(int caller) {
        handler.removeMessages(4);
        android.os.Message msgDelayedShark = android.os.Message.obtain();
        msgDelayedShark.what = 4;
        msgDelayedShark.arg1 = caller;
        msgDelayedShark.arg2 = 1;

        handler.sendMessageDelayed(msgDelayedShark, 10000L);
    }



    /**
     * Linear scan of the loaded blacklist; returns false while no list is loaded.
     */
    public static boolean isFeatureBlocked(int id) {
        return isInBlackList(id);
    }


    /**
     * Decides whether non-instant types may join the current batch; see isNonInstantAllowed.
     */
    public static boolean isSendAllowedNow(int current) {
        return isNonInstantAllowed(current);
    }


    /**
     * Decides whether type 8 rows sent on an earlier day may be sent again; see isReportTimeOpen.
     */
    public static boolean canSendNow(int current) {
        return isReportTimeOpen(current);
    }

    /**
     * On platform version 24 and above this is always open. Below that, it opens once the time
     * since the start of the local day exceeds getDaySegTime.
     */
    private static boolean isReportTimeOpen(int current) {
        if (DeviceInfo.getSdkInt() >= 24) {
            return true;
        }

        int zeroTime = getTodayBeginTime(current);

        int daySegTime = getDaySegTime();
        // Example: with daySegTime 3000, a time 3500 seconds into the day passes, while 2000
        // seconds does not.
        if (current - zeroTime > daySegTime) {
            return true;
        }

        return false;
    }

    /**
     * 获取date计算的开始时间
     *
     * @param date UNIX 纪计时间
     */
    public static int getTodayBeginTime(int date) {
        GregorianCalendar g = new GregorianCalendar();

        // Widened to long before multiplying, since epoch seconds times 1000 overflows an int.
        g.setTimeInMillis((long) date * 1000);

        CalendarUtil.clearTimeFields(g);

        // Converted back to seconds after clearTimeFields. Callers treat the result as the start
        // of the local day and add 86400 for its end.
        return (int) (g.getTimeInMillis() / 1000);
    }

    /**
     * Two routes to true. The first is Wi-Fi with config "bb" non-zero and outside an
     * early-morning hold. The second is the four-hour block schedule compared with the last
     * successful block in "al". Without Wi-Fi, only the block schedule can allow.
     */
    private static synchronized boolean isNonInstantAllowed(int current) {
        boolean wifiConnected = NetworkUtils.isWifiConnected();

        if (wifiConnected) {

            // [0]: 禁止; 非0: 允许]

            int networkWifi = ConfigStore.getInstance().getInt2("bb", 1);

            // Config "bb" equal to 0 turns the Wi-Fi route off; the default 1 keeps it.
            if (networkWifi == 0) {
                wifiConnected = false;
            }

            FeatureLog.logDebug("FeatureTunnel", "[KEY_FEATURE_TUNNEL_REPORT]flag = " + networkWifi + ", WiFi下是否允许立即上报累积型统计点？ " + (networkWifi == 0 ? "关/不允许" : "开"));
        }

        boolean allow = wifiConnected;

        if (allow) {
            try {
                int todayBegin = getTodayBeginTime(current);
                int seconds = current - todayBegin;
                int intervalMaxSeconds = 3600 * 5;

                // [0, 18000]

                if (seconds < intervalMaxSeconds) {
                    int daySegTime = getDaySegTime();

                    // Hold length inside the first five hours of the day. Example: daySegTime
                    // 20000 gives 20000 % 18000 = 2000, so 600 seconds after midnight is held and
                    // 3600 is not. If an exception occurs, allow keeps its current value.
                    int limitSeconds = daySegTime % intervalMaxSeconds;

                    if (debugLog) {
                        logFeatureMessage("secondsOfToday: " + seconds + ", limitSeconds: " + limitSeconds);
                    }

                    if (seconds < limitSeconds) {
                        allow = false;

                        if (debugLog) {
                            logFeatureMessage("-getSendList|allowNonInstant ? wifi actived ? current time: " + current + "(" + TimeUtil.formatTime(current * 1000l) + ")"
                                    + " between (" + TimeUtil.formatTime(todayBegin * 1000l) + " , " + TimeUtil.formatTime((todayBegin + limitSeconds) * 1000l) + ")"
                            );
                        }
                    }
                } else {
                    // After the first five hours of the day, Wi-Fi alone allows.
                    allow = true;
                }
            } catch (Exception e) {
            }

            if (allow) {
                if (debugLog) {
                    logFeatureMessage("-getSendList|allowNonInstant ? true, wifi actived");
                }

                return allow;
            }
        }

        // Loaded once per process, and redrawn and persisted only when the stored value falls
        // outside (0, 14400].
        if (triggerSecondsInBlock <= 0) {
            triggerSecondsInBlock = ConfigStore.getInstance().getInt2("ak", -1);

            if (triggerSecondsInBlock <= 0 || triggerSecondsInBlock > 4 * 3600) {
                triggerSecondsInBlock = TimeUtil.randomSeconds(0, 4);

                ConfigStore.getInstance().putInt3("ak", triggerSecondsInBlock);
            }
        }

        int todayBegin = getTodayBeginTime(current);
        int secondsOfToday = current - todayBegin;
        // The block is counted from epoch seconds, while secondsInBlock below is measured from the
        // start of the local day.
        int currentBlock = (int) (current / (4 * 3600));
        long savedBlock = ConfigStore.getInstance().getLong2("al", 0L);

        int remain4Hours = 4 * 3600;

        int secondsInBlock = secondsOfToday % remain4Hours;

        logFeatureMessage("-getSendList|allowNonInstant ? secondsOfToday: " + secondsOfToday
                + ", block: " + currentBlock
                + ", lastBlock: " + savedBlock
                + ", secondsInBlock: " + secondsInBlock
                + ", triggerSecondsInBlock: " + triggerSecondsInBlock
        );

        // Example with trigger 3000: saved block 67 and current 69 allow at once. With saved block
        // 68, current 69 allows only when secondsInBlock is above 3000, such as 10000.
        if (currentBlock - savedBlock > 1) {
            allow = true;
        } else if (currentBlock - savedBlock == 1) {
            if (secondsInBlock > triggerSecondsInBlock) {
                allow = true;
            }
        } else {
            if (currentBlock > 0) {
                // Same block, or saved block ahead: this allows only when the saved block is more
                // than 6 blocks ahead. For example, saved 100 with current 93 allows, but current
                // 95 does not.
                if (currentBlock < savedBlock - 6) {
                    allow = true;
                }
            }
        }

        return allow;
    }

    /**
     * Reads "an" on each call. A value of 0 or less, or of 86400 or more, is replaced by
     * TimeUtil.randomSeconds(1, 20) and written back, so later calls get the same value.
     */
    public static synchronized int getDaySegTime() {
        daySegTime = ConfigStore.getInstance().getInt2("an", -1);

        if (daySegTime <= 0 || daySegTime >= 3600 * 24) {
            daySegTime = TimeUtil.randomSeconds(1, 20);

            ConfigStore.getInstance().putInt3("an", daySegTime);
        }

        if (debugLog) {
            logFeatureMessage("-getDaySegTime|" + daySegTime);
        }

        return daySegTime;
    }

    /**
     * 按类型依次取出待上报的特征点，最多maxCount条
     */
    private static ArrayList<FeatureTunnelDb.TunnelRecord> getSendList(int maxCount, int current, boolean allowAddUp, boolean allowRepeat) {
        // Returns null only here; every other path returns a list, possibly empty.
        if (maxCount <= 0) {
            if (debugLog) {
                logFeatureMessage("-getSendList, maxCount <= 0");
            }
            return null;
        }

        int todayBegin = getTodayBeginTime(current);
        if (debugLog) {
            logFeatureMessage("-getSendList|" + current + "|today begin @ " + todayBegin + "(" + TimeUtil.formatTime(todayBegin * 1000l) + ")");
        }

        ArrayList<FeatureTunnelDb.TunnelRecord> sendList = new ArrayList<FeatureTunnelDb.TunnelRecord>();

        // remain is recomputed before each type, so earlier types fill the cap first: instant,
        // single, repeat state, cloud instant, add-up. The where clauses treat f as the report
        // type and g as the report time, with 0 meaning not yet sent.
        int remain = maxCount - sendList.size();
        if (remain > 0) {
            ArrayList<FeatureTunnelDb.TunnelRecord> records = FeatureTunnelDb.getInstance().queryRecords("f=1 AND g=0", remain);
            if (records != null && records.size() > 0) {
                sendList.addAll(records);
                if (debugLog) {
                    logFeatureMessage("-getSendList|" + current + "|TYPE_INSTANT feature count:" + records.size());
                }
            }
        }

        remain = maxCount - sendList.size();
        if (remain > 0) {
            ArrayList<FeatureTunnelDb.TunnelRecord> records = FeatureTunnelDb.getInstance().queryRecords("f=2 AND g=0", remain);
            if (records != null && records.size() > 0) {
                sendList.addAll(records);
                if (debugLog) {
                    logFeatureMessage("-getSendList|" + current + "|TYPE_SINGLE feature count:" + records.size());
                }
            }
        }

        remain = maxCount - sendList.size();
        if (remain > 0) {
            if (debugLog) {
                logFeatureMessage("-getSendList|allow report TYPE_REPEAT_STATE ? " + allowRepeat);
            }
            // With allowRepeat, rows sent on another day qualify, and so do unsent rows, because
            // g=0 is below todayBegin; rows sent today are excluded.
            String where = allowRepeat ? "f=8 AND (g<" + todayBegin + " OR g>" + (todayBegin + 3600 * 24) + ")" : "f=8 AND g=0";
            ArrayList<FeatureTunnelDb.TunnelRecord> records = FeatureTunnelDb.getInstance().queryRecords(where, remain);
            if (records != null && records.size() > 0) {
                sendList.addAll(records);
                if (debugLog) {
                    logFeatureMessage("-getSendList|" + current + "|TYPE_REPEAT_STATE feature count:" + records.size());
                }
            }
        }

        if (debugLog) {
            logFeatureMessage("-getSendList|allow report TYPE_ADD_UP ? " + allowAddUp);
        }

        remain = maxCount - sendList.size();
        if (remain > 0) {
            boolean cloudOn = isCloudTunnelOn();
            // Cloud-instant rows go when the cloud flag is on, or when non-instant types are
            // allowed.
            if (cloudOn || allowAddUp) {
                ArrayList<FeatureTunnelDb.TunnelRecord> records = FeatureTunnelDb.getInstance().queryRecords("f=22 AND g=0", remain);
                if (records != null && records.size() > 0) {
                    sendList.addAll(records);
                    if (debugLog) {
                        logFeatureMessage("-getSendList|" + current + "|TYPE_CLOUD_INSTANT(" + (cloudOn ? "enable" : "disable") + ") feature count:" + records.size());
                    }
                }
            }
        }

        // Add-up rows go last, and only when non-instant types are allowed.
        if (allowAddUp) {
            remain = maxCount - sendList.size();
            if (remain > 0) {
                ArrayList<FeatureTunnelDb.TunnelRecord> records = FeatureTunnelDb.getInstance().queryRecords("f=4 AND g=0", remain);
                if (records != null && records.size() > 0) {
                    sendList.addAll(records);
                    if (debugLog) {
                        logFeatureMessage("-getSendList|" + current + "|TYPE_ADD_UP feature count:" + records.size());
                    }
                }
            }
        }

        return sendList;
    }

    private static boolean isInBlackList(int id) {
        IntListData list = blackList;
        if (list != null) {
            ArrayList<Integer> ids = list.ids;
            if (ids != null) {
                for (Integer blockedId : ids) {
                    if (blockedId.intValue() == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean isCloudTunnelOn() {
        TunnelState tunnelState = state;
        return tunnelState != null && tunnelState.openFlag == 1;
    }

    /**
     * Reverses joinStrings by splitting on commas, so a value that itself held a comma comes back
     * as separate entries. String.split also drops trailing empty pieces.
     */
    private static ArrayList<String> toStringList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String[] values = str.split(",");
        if (values != null && values.length > 0) {
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < values.length; i++) {
                list.add(values[i]);
            }
            return list;
        }

        return null;
    }

    /**
     * Pieces that fail to parse are logged and skipped, so "1,x,3" gives [1, 3]. An empty input
     * gives null.
     */
    private static ArrayList<Integer> toIntList(String str) {
        ArrayList<Integer> list = null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String[] values = str.split(",");
        if (values != null && values.length > 0) {
            list = new ArrayList<Integer>();
            for (int i = 0; i < values.length; i++) {
                try {
                    list.add(Integer.valueOf(values[i]));
                } catch (Exception e) {
                    if (debugLog) {
                        logFeatureMessage("stringToIntList, err: " + str);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Appends one CRLF-terminated line to feaAnalyze.csv in FeatureDirs.logDir, only while
     * debugLog is on.
     */
    public static void writeCsvLog(String line) {
        if (debugLog) {
            FeatureLog.writeFile(new File(FeatureDirs.logDir, "feaAnalyze.csv"), line + "\r\n");
        }
    }

    /**
     * Joins with commas and no trailing separator; a null or empty list gives an empty string.
     */
    public static String joinStrings(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                builder.append(list.get(i));
                if (i != size - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    private static void logFeatureMessage(String msg) {
        if (debugLog) {
            FeatureLog.logWarn("FeatureTunnel", msg);
        }
    }

    /**
     * Same format as joinStrings for integers, for example [5, 7] gives "5,7". A null element
     * would throw on intValue.
     */
    public static String joinIntList(ArrayList<Integer> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                builder.append(list.get(i).intValue());
                if (i != size - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * 当前距离1970年1月1日的秒数
     */
    public static int currentSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

}
