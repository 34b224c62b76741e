/*
 * Tracks timing records for connection attempts, keyed by the decimal string of the dog id.
 * bornDog creates a record and replaces any record with the same key. feedDog passes a stage and
 * time to the record, and showDog reports it with a code and then discards it. All map access is
 * synchronized on the map.
 */
package com.tencent.qqpimsecure.wificore.recognize;

import android.util.Log;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.DogFood;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.IWatchDogWalker;

import java.util.HashMap;

public class ConnectSpeedWatchDog extends IWatchDogWalker {
   public static String TAG = "WifiConnectSpeedWatchDog";
   public final HashMap<String, DogRecord> dogs = new HashMap<>();

   @Override
   public void bornDog(long dogId, int type, long time) {
      ColorLg.i(TAG, "-------------bornDog------------");
      String key = "" + dogId;
      Object monitor = this.dogs;
      synchronized(monitor) {
         if (this.dogs.get(key) != null) {
            this.dogs.remove(key);
         }

         DogRecord dog = new DogRecord(key, "" + type, time);
         this.dogs.put(dog.getKey(), dog);
      }
   }

   @Override
   public void showDog(long dogId, int code) {
      String key = "" + dogId;
      ColorLg.i(TAG, "------------show dogs-------------");
      Object monitor = this.dogs;
      synchronized(monitor) {
         DogRecord dog = this.dogs.get(key);
         if (dog != null) {
            try {
               // A failing report is only logged; the record is still removed below.
               dog.report(code);
            } catch (Throwable e) {
               Log.e(TAG, "reportConnectPorcessTimeInfo " + e.getMessage());
            }

            this.dogs.remove(key);
         }

      }
   }

   @Override
   public void feedDog(long dogId, DogFood food) {
      ColorLg.i(TAG, "dogId=" + food.mDogKey + ", " + food.toString());
      Object monitor = this.dogs;
      synchronized(monitor) {
         // Looks up food.mDogKey rather than dogId, so a record is found only when the food
         // carries the same decimal id string that bornDog used.
         DogRecord dog = this.dogs.get(food.mDogKey);
         if (dog != null) {
            dog.feed(food.stage, food.time);
         }

      }
   }
}
