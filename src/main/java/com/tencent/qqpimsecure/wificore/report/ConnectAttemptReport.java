/*
 * Records one Wi-Fi connection attempt for report id 76. A process-wide cache of recent attempts,
 * shared by every instance, suppresses repeats. The constructor searches that cache for an entry
 * with the same SSID, BSSID and security class. Only when none is found does it add the new entry
 * and set currentEntry. Otherwise currentEntry stays null, so report sends nothing.
 */
package com.tencent.qqpimsecure.wificore.report;

import com.tencent.qqpimsecure.wificore.report.base.BaseReportBean;
import com.tencent.qqpimsecure.wificore.report.base.BaseWifiReportBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConnectAttemptReport
  extends BaseReportBean
{
  /**
   * Guarded by synchronizing on the list itself. Entries are appended in arrival order, so index 0
   * is always the oldest.
   */
  public static final List<CacheEntry> recentAttempts = new ArrayList();
  public CacheEntry currentEntry;
  
  public ConnectAttemptReport(String ssid, String bssid, int security, int wifiType, boolean virgin, int subWifiType)
  {
    CacheEntry entry = new CacheEntry();
    entry.timestamp = System.currentTimeMillis();
    entry.bssid = bssid;
    entry.ssid = ssid;
    entry.securityType = BaseWifiReportBean.convertSecurity(security);
    entry.wifiType = wifiType;
    entry.virgin = virgin;
    entry.subWifiType = subWifiType;
    if (!isDuplicate(entry))
    {
      synchronized (recentAttempts)
      {
        recentAttempts.add(entry);
        currentEntry = entry;
      }
    }
    else
    {
      // A null entry marks this instance as a repeat, and report checks for it before sending.
      currentEntry = null;
    }
  }
  
  // Also drops cached attempts older than one hour and keeps the cache below 100 entries.
  private boolean isDuplicate(CacheEntry entry)
  {
    synchronized (recentAttempts)
    {
      long now = System.currentTimeMillis();
      Iterator iterator = recentAttempts.iterator();
      while (iterator.hasNext())
      {
        CacheEntry cached = (CacheEntry)iterator.next();
        // Matches on SSID, BSSID and converted security. Returning here ends the scan, so stale
        // entries after the match are not pruned on this call.
        if ((cached.ssid.compareTo(entry.ssid) == 0) && (cached.bssid.compareTo(entry.bssid) == 0) && (cached.securityType == entry.securityType)) {
          return true;
        }
        if (now - cached.timestamp > 3600000L) {
          iterator.remove();
        }
      }
      // Makes room for the entry the constructor is about to append. With 100 cached entries, 100
      // + 1 > 100 drops the oldest, leaving 99, and the append brings the count back to 100.
      if (recentAttempts.size() + 1 > 100) {
        recentAttempts.remove(0);
      }
      return false;
    }
  }
  
  @Override
  public void addReportData(String... values)
  {
    // Fills report slots 6 through 12 from currentEntry and ignores the varargs values.
    // currentEntry must be non-null when this runs.
    addReportData(6, currentEntry.timestamp);
    addReportData(7, currentEntry.bssid);
    addReportData(8, currentEntry.ssid);
    addReportData(9, currentEntry.securityType);
    addReportData(10, currentEntry.wifiType);
    addReportData(11, currentEntry.virgin);
    addReportData(12, currentEntry.subWifiType);
  }
  
  @Override
  public int getReportId()
  {
    return 76;
  }
  
  @Override
  public boolean isRealtime()
  {
    return false;
  }
  
  @Override
  public void report(String... values)
  {
    if (currentEntry != null) {
      // Passes an empty argument array, which the base class forwards to the unified report
      // service.
      super.report(new String[0]);
    }
  }
  
  public static class CacheEntry
  {
    public String bssid;
    public int securityType;
    public String ssid;
    public long timestamp;
    public int wifiType;
    public int subWifiType;
    public boolean virgin;
    
    private CacheEntry() {}
  }
}
