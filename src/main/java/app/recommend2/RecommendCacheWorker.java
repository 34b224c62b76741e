/*
 * Runs the cache operations on one background thread, so callers never touch the database on their
 * own thread. init creates a handler thread obtained from a service, binds a Handler to its Looper
 * and queues a reload. putBatch and putInfos then post messages that the handler turns into calls
 * on infoCache. init must run first: until the thread is alive and the handler exists, isReady is
 * false and puts are silently dropped.
 */
package app.recommend2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;

import java.util.ArrayList;

/**
 * 异步操作类
 */
public class RecommendCacheWorker {
    public final RecommendInfoCache infoCache = new RecommendInfoCache();

    public HandlerThread thread;
    public Handler handler;

    /**
     * 回调方法
     */
    public interface ResultCallback {
        void onResult(ArrayList<ItemList> list);
    }


    public RecommendCacheWorker() {
    }

    /**
     * 初始化必须的数据
     */
    public synchronized void init() {
        ExposureThreadType exposureThreadType = ServiceLocator.get(ExposureThreadType.class);

        if (exposureThreadType == null)
            return;

        thread = exposureThreadType.newFreeHandlerThread(RecommendCacheWorker.class.getName());
        if (thread == null)
            return;
        thread.start();
        //注意：使用新创建线程的Looper来创建Handler，逻辑操作放在新创建的线程完成
        handler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message codes: 0 reloads the database, 1 stores a parallel pair of lists, 2
                // looks up items and delivers them to a callback on this worker thread, and 3
                // stores items keyed by their cid alone.
                switch (msg.what) {
                    case 0:
                        infoCache.reload();
                        break;
                    case 1:
                        Object[] objects = (Object[]) (msg.obj);
                        // A message 1 must carry exactly the two lists; anything else is ignored.
                        if (objects == null || objects.length != 2)
                            return true;
                        ArrayList<CidInfo> cidInfoList = (ArrayList<CidInfo>) objects[0];
                        ArrayList<ItemList> infoList = (ArrayList<ItemList>) (objects[1]);
                        infoCache.putBatch(cidInfoList, infoList);
                        // Each store is followed by an expiry sweep of both memory and database.
                        infoCache.removeExpired();
                        break;
                    case 2:
                        objects = (Object[]) msg.obj;
                        ArrayList<ItemList> result = infoCache.getInfos((ArrayList<CidInfo>) objects[0]);
                        ResultCallback cb = (ResultCallback) objects[1];
                        cb.onResult(result);
                        break;
                    case 3:
                        ArrayList<ItemList> value = (ArrayList<ItemList>) msg.obj;
                        //把数据存入缓存
                        infoCache.putInfoList(value);
                        infoCache.removeExpired();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        //调用infoCache中的reload方法，创建SQLite数据
        handler.sendEmptyMessage(0);
    }

    public synchronized void putBatch(ArrayList<CidInfo> cidInfoList, ArrayList<ItemList> infoList) {
        if (isReady()) {
            Message msg = handler.obtainMessage(1);
            msg.obj = new Object[]{cidInfoList, infoList};
            handler.sendMessage(msg);
        }
    }


    /**
     * This also turns false once the thread has ended, so posting stops after the looper finishes.
     */
    public final boolean isReady() {
        return thread != null && thread.isAlive() && handler != null;
    }

    public synchronized void putInfos(ArrayList<ItemList> value) {
        if (isReady()) {
            Message msg = handler.obtainMessage(3);
            msg.obj = value;
            handler.sendMessage(msg);
        }
    }
}
