/*
 * Keeps a process-wide cache of cloud recognition items for Wi-Fi access points in two lists that
 * share one lock: cached entries, looked up by SSID and security, and pending entries, which age
 * out. A scan update rebinds each given item to the current access point from the Wi-Fi list
 * service and drops it from the cached list. When the cloud has not recognized that point, the
 * item is also attached as extra data. The update then prunes pending entries, refreshes free
 * Wi-Fi data and tells every registered observer. Observers are guarded by their own monitor, so
 * notifying them never holds the cache lock.
 */
package com.tencent.qqpimsecure.wificore.recognize;

import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.recognize.ICacheObserver;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IAccessPointsTraverCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AccessPointCache {
   /**
    * The holder's field is created on first access, so the single instance is built lazily and
    * once, under the JVM's class initialization rules.
    */
   public interface InstanceHolder {
      AccessPointCache instance = new AccessPointCache();
   }

   public static final AccessPointCache getInstance() {
      return InstanceHolder.instance;
   }

   private AccessPointCache() {
      this.expireMinutes = 60L;
      this.cachedEntries = new ArrayList<>();
      this.pendingEntries = new ArrayList<>();
   }

   /**
    * Guards pendingEntries and cachedEntries; the observer list is synchronized on itself instead.
    */
   public final Object lock = new Object();
   public ArrayList<ApRecognizeItem> pendingEntries = null;
   public ArrayList<ApRecognizeItem> cachedEntries = null;
   /**
    * Age limit in minutes for the extra data checked by evictExpired; 60 minutes becomes 60 * 60 *
    * 1000 = 3,600,000 ms.
    */
   public long expireMinutes = 60L;
   /**
    * Age limit in minutes after which removeStale drops pending entries.
    */
   public long removeMinutes = 60L;
   public final ArrayList<ICacheObserver> observers = new ArrayList<>();

   // Drops expired pending entries, then marks pending entries that are visible in the scan list
   // and takes them out of the given list.
   private void removeStale(final ArrayList<ApRecognizeItem> items) {
      final ArrayList<ApRecognizeItem> snapshot;
      Object monitor = this.lock;
      synchronized(monitor) {
         if (this.pendingEntries != null && this.pendingEntries.size() > 0) {
            Iterator<ApRecognizeItem> iterator = this.pendingEntries.iterator();

            while(iterator.hasNext()) {
               ApRecognizeItem item = iterator.next();
               if (item.isExpired(this.removeMinutes * 60L * 1000L)) {
                  iterator.remove();
               }
            }
         }

         // Copying under the lock lets the scan-list traversal below run without holding it.
         snapshot = new ArrayList<>(this.pendingEntries);
      }

      ((IWifiListManager)WifiServiceCenter.getInstance().getService(1)).traversalAccessPointsSync(new IAccessPointsTraverCallback() {
         @Override
         public boolean onAccessPoint(AccessPoint point) {
            Iterator<ApRecognizeItem> iterator = snapshot.iterator();

            while(iterator.hasNext()) {
               ApRecognizeItem item = iterator.next();
               // Stops at the first matching item, so each scanned access point marks at most one
               // pending entry; marked entries stay in pendingEntries until they expire.
               if (point.isSameNetwork(item.getAccessPoint())) {
                  item.markRemoved();
                  if (items != null) {
                     items.remove(item);
                  }
                  break;
               }
            }

            return true;
         }
      }, true);
   }

   /**
    * Returns the first cached entry, in insertion order, whose SSID and security match through
    * WifiUtil.compareSsidAndSecurity. A null or empty SSID returns null without taking the lock,
    * and no match also gives null.
    */
   public ApRecognizeItem findEntry(String ssid, int security) {
      ApRecognizeItem none = null;
      if (!TextUtils.isEmpty(ssid)) {
         Object monitor = this.lock;
         synchronized(monitor) {
            ApRecognizeItem found = null;
            if (!this.cachedEntries.isEmpty()) {
               Iterator<ApRecognizeItem> iterator = this.cachedEntries.iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  ApRecognizeItem item = iterator.next();
                  if (item != null && WifiUtil.compareSsidAndSecurity(ssid, item.getAccessPoint().getSsid(), security, item.getAccessPoint().getSecurity())) {
                     found = item;
                     break;
                  }
               }
            }

            return found;
         }
      } else {
         return none;
      }
   }

   public void removeEntry(ApRecognizeItem item) {
      Object monitor = this.lock;
      synchronized(monitor) {
         if (item != null) {
            this.cachedEntries.remove(item);
         }

      }
   }

   public void addObserver(ICacheObserver observer) {
      if (observer != null) {
         Object monitor = this.observers;
         synchronized(monitor) {
            this.observers.add(observer);
         }
      }
   }

   public void updateFromScan(ArrayList<ApRecognizeItem> items, boolean force) {
      IWifiListManager wifiListManager = (IWifiListManager)WifiServiceCenter.getInstance().getService(1);
      // With force set the update runs even for a null or empty list, so observers are still
      // called, each with an empty access point list.
      if (force || items != null && items.size() > 0) {
         if (items != null) {
            Iterator<ApRecognizeItem> iterator = items.iterator();

            while(iterator.hasNext()) {
               ApRecognizeItem item = iterator.next();
               AccessPoint accessPoint = wifiListManager.getAccessPoint(item.getAccessPoint().getSsid(), item.getAccessPoint().getSecurity());
               // Only points still present in the current list are rebound; other items keep their
               // old access point and stay cached.
               if (accessPoint != null && accessPoint.getWifiInfo().isOnList()) {
                  item.setAccessPoint(accessPoint);
                  getInstance().removeEntry(item);
                  // The item is attached as extra data only when the cloud has not already
                  // recognized the point.
                  if (!accessPoint.getWifiCloudInfo().haveRecognizeByCloud()) {
                     WifiCloudInfoManagerImpl.getInstance().putExtraData(accessPoint, item);
                  }
               }
            }
         }

         this.removeStale(items);
         WifiCloudInfoManagerImpl.getInstance().refreshFreeWifi();
         this.notifyObservers(items);
      }
   }

   public void notifyObservers(List<ApRecognizeItem> items) {
      Object monitor = this.observers;
      synchronized(monitor) {
         if (this.observers.size() > 0) {
            Iterator<ICacheObserver> iterator = this.observers.iterator();

            while(iterator.hasNext()) {
               ICacheObserver observer = iterator.next();
               // Each observer gets a fresh list built from the items, so changes one observer
               // makes to its list do not reach the next.
               List<AccessPoint> accessPoints = new ArrayList<>();
               if (items != null) {
                  Iterator<ApRecognizeItem> itemIterator = items.iterator();

                  while(itemIterator.hasNext()) {
                     ApRecognizeItem item = itemIterator.next();
                     accessPoints.add(item.getAccessPoint());
                  }
               }

               observer.onCloudInfoRecv(accessPoints);
            }
         }

      }
   }

   /**
    * Removes every cached entry on the same network as entry, so repeated puts for one network
    * leave a single entry. It then stamps lastUpdateTime, which later expiry checks use.
    */
   public void putEntry(ApRecognizeItem entry) {
      Object monitor = this.lock;
      synchronized(monitor) {
         Iterator<ApRecognizeItem> iterator = this.cachedEntries.iterator();

         while(iterator.hasNext()) {
            AccessPoint.AbsExtraData data = iterator.next();
            if (data != null && data.getAccessPoint().isSameNetwork(entry.getAccessPoint())) {
               iterator.remove();
            }
         }

         entry.lastUpdateTime = System.currentTimeMillis();
         this.cachedEntries.add(entry);
      }
   }

   /**
    * Walks the scan list while holding the cache lock and fetches or creates each point's
    * recognize item. Any item older than expireMinutes gets its extra data refreshed. Returns true
    * if at least one point was refreshed.
    */
   public boolean evictExpired() {
      // An AtomicBoolean lets the anonymous callback set a flag that this method reads after the
      // traversal.
      final AtomicBoolean evicted = new AtomicBoolean(false);
      Object monitor = this.lock;
      synchronized(monitor) {
         IWifiListManager wifiListManager = (IWifiListManager)WifiServiceCenter.getInstance().getService(1);
         wifiListManager.traversalAccessPointsSync(new IAccessPointsTraverCallback() {
            @Override
            public boolean onAccessPoint(AccessPoint point) {
               ApRecognizeItem item = (ApRecognizeItem)WifiCloudInfoManagerImpl.getInstance().getOrCreateExtraData(point);
               if (item.isExpired(AccessPointCache.this.expireMinutes * 60L * 1000L)) {
                  WifiCloudInfoManagerImpl.getInstance().refreshExtraData(point);
                  evicted.set(true);
               }

               return true;
            }
         }, true);
         return evicted.get();
      }
   }

   public void addPending(ApRecognizeItem item) {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.pendingEntries.add(item);
      }
   }

   public void removeObserver(ICacheObserver observer) {
      Object monitor = this.observers;
      synchronized(monitor) {
         Iterator<ICacheObserver> iterator = this.observers.iterator();

         while(iterator.hasNext()) {
            // Matches by identity and removes only the first occurrence, so an observer added
            // twice stays registered once.
            if ((ICacheObserver)iterator.next() == observer) {
               iterator.remove();
               break;
            }
         }

         this.observers.size();
      }
   }
}
