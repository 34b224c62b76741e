/*
 * Routes connection-timing events to a ConnectSpeedRecord per access point key, held in a static
 * map that the singleton shares and that is guarded by locking the map itself. bornDog must come
 * first for a key, because feedDog drops events for keys without a record. showDogs reports one
 * record and then discards all of them.
 */
package com.tencent.qqpimsecure.wificore.connect.speed;

import com.tencent.qqpimsecure.wificore.api.connect.monitor.ConnectProcessTag;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.DogFood;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.IWatchDogWalker;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import java.util.HashMap;

public class WifiConnectSpeedWatchDog extends IWatchDogWalker {

    public static WifiConnectSpeedWatchDog instance;
    public static final HashMap<String, ConnectSpeedRecord> dogRecords = new HashMap<>();
    public static String TAG = "WifiConnectSpeedWatchDog";



    /**
     * Lazily created; the method lock stops two threads from making separate instances.
     */
    public static synchronized WifiConnectSpeedWatchDog getInstance() {

        if (instance == null) {
            instance = new WifiConnectSpeedWatchDog();
        }

        return instance;
    }

    @Override
    public void bornDog(AccessPoint entry, long startTime) {
        ColorLg.i(TAG , "-------------bornDog------------" + startTime);

        synchronized (dogRecords) {
            String dogKey = ConnectProcessTag.getDogKey(entry);
            // A new attempt on the same key replaces the old record, throwing away its stage
            // times.
            if (null != dogRecords.get(dogKey)) {
                dogRecords.remove(dogKey);
            }
            ConnectSpeedRecord record = new ConnectSpeedRecord(entry, startTime);
            dogRecords.put(record.dogKey, record);
        }
    }


    @Override
    public void feedDog(DogFood food) {
        ColorLg.i(TAG , "dogId=" + food.mDogKey + ", " + food.toString());
        synchronized (dogRecords) {
            ConnectSpeedRecord record = dogRecords.get(food.mDogKey);
            if (record == null) {
                return;
            }

            record.recordStage(food.stage, food.time);
        }
    }

    @Override
    public void showDogs(String dogKey) {
        ColorLg.i(TAG , "------------show dogs-------------");

        synchronized (dogRecords) {
            ConnectSpeedRecord record = dogRecords.get(dogKey);
            if (record == null) {
                return;
            }

            // Clearing empties the whole map, not just this key, so other attempts must be born
            // again before their events count.
            record.report();
            dogRecords.clear();
        }
    }

}
