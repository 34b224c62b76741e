/*
 * Base for Wi-Fi report beans. The constructor snapshots an access point's identity, cloud
 * classification, signal strength, connect-session details and the current cell id into public
 * fields for subclasses to report. Static helpers normalize security codes and build
 * semicolon-separated strings, one of top access-point records and one of scan-frequency counts.
 * isSessionChanged compares the snapshot against the event manager's current session.
 */
package com.tencent.qqpimsecure.wificore.report.base;

import app.model.RecordData;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfo;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IAccessPointsTraverCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.api.wifilist.WifiInfo;
import com.tencent.qqpimsecure.wificore.common.TelephonyUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.report.scan.WifiReportHelper;

import java.net.URLEncoder;
import java.util.List;

public abstract class BaseWifiReportBean
  extends BaseReportBean
{
  public String bssid;
  public int cellId;
  public int connectSource = -1;
  public String freeWifiBssid;
  public String pkgName;
  public boolean recovered = false;
  public int reportVersion;
  public int securityType;
  public int signalLevel;
  public String ssid;
  public long timestamp;
  public int virgin;
  public int subWifiType;
  public int wifiType;
  public long sessionId = -1L;
  public String sessionKey = "-1";
  
  public BaseWifiReportBean(AccessPoint point)
  {
    // A null point leaves every field at its default: sessionId -1, sessionKey "-1", connectSource
    // -1 and timestamp 0.
    if (point == null) {
      return;
    }
    timestamp = System.currentTimeMillis();
    sessionKey = point.getConnectSession().getSessionKey();
    bssid = point.getBssid();
    ssid = point.getSsid();
    securityType = convertSecurity(point.getSecurity());
    wifiType = point.getWifiCloudInfo().getWifiType();
    reportVersion = 0;
    subWifiType = point.getWifiCloudInfo().getSubWifiType();
    signalLevel = point.getWifiInfo().getLevel();
    if (!TextUtils.isEmpty(sessionKey))
    {
      // Only the text before the first comma is parsed as the session id. For example, "123,abc"
      // gives 123, while a non-numeric prefix falls back to -1.
      String[] parts = sessionKey.split(",");
      try
      {
        sessionId = Long.valueOf(parts[0]).longValue();
      }
      catch (Exception e)
      {
        sessionId = -1L;
      }
    }
    WifiCloudInfo cloudInfo = point.getWifiCloudInfo();
    if ((cloudInfo != null) && (cloudInfo.isFreeWifi())) {
      try
      {
        // A conversion failure is printed and leaves freeWifiBssid null.
        freeWifiBssid = WifiUtil.bssidBinary2Str(cloudInfo.getFreeWifiInfo().payload);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    connectSource = getConnectSourceType(point.getConnectSession().getConnectSource());
    pkgName = point.getConnectSession().getPkgName();
    // Stored as 1 or 0 rather than as a boolean.
    virgin = point.getConnectSession().isVirgin() ? 1 : 0;
    recovered = point.getConnectSession().isRecover();
    cellId = TelephonyUtil.getCellId(SyroVanContext.getInstance().getPi());
  }
  
  /**
   * Keeps codes 0 through 3 unchanged and maps any other value to -1, so 5 becomes -1.
   * ConnectAttemptReport and isSessionChanged rely on the same mapping.
   */
  public static int convertSecurity(int security)
  {
    switch (security)
    {
    case 0: 
    case 1: 
    case 2: 
    case 3: 
      return security;
    default: 
      return -1;
    }
  }
  
  /**
   * Joins top access-point records as URL-encoded name, a comma, then the BSSID string, with
   * semicolons between records. Two records give "name1,bssid1;name2,bssid2". A record that throws
   * has its stack trace printed and the loop moves on.
   */
  public static String buildConnectedWifiString()
  {
    StringBuilder builder = new StringBuilder();
    List records = WifiReportHelper.collectTopApRecords();
    for (int i = 0; i < records.size(); i++)
    {
      RecordData record = (RecordData)records.get(i);
      try
      {
        builder.append(URLEncoder.encode(record.name, "UTF-8"));
        builder.append(",");
        builder.append(WifiUtil.bssidBinary2Str(record.data));
        if (i != records.size() - 1) {
          builder.append(";");
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return builder.toString();
  }
  
  /**
   * Counts how often each frequency appears in the scan results of the access points the list
   * manager (service 1) traverses; the callback returns true for each. The counts are written as
   * "frequency,count" pairs joined by semicolons, in ascending frequency order because
   * SparseIntArray keeps its keys sorted.
   */
  public static String buildFrequencyString()
  {
    final SparseIntArray frequencyCounts = new SparseIntArray();
    ((IWifiListManager)WifiServiceCenter.getInstance().getService(1)).traversalAccessPointsSync(new IAccessPointsTraverCallback()
    {
      @Override
      public boolean onAccessPoint(AccessPoint point)
      {
        WifiInfo wifiInfo = point.getWifiInfo();
        List<Integer> frequencies;
        if (wifiInfo.getScanResult() != null) {
          frequencies = wifiInfo.getScanResult().getFrequencies();
        } else {
          frequencies = null;
        }
        if (frequencies != null)
        {
          for (Integer frequencyValue : frequencies)
          {
            int frequency = frequencyValue.intValue();
            // SparseIntArray.get returns 0 for a missing key, so a frequency seen for the first
            // time is stored with count 1.
            Integer count = Integer.valueOf(frequencyCounts.get(frequency));
            int previous = 0;
            if (count != null) {
              previous = count.intValue();
            }
            frequencyCounts.put(frequency, previous + 1);
          }
        }
        return true;
      }
    });
    StringBuilder builder = new StringBuilder();
    int i = 0;
    while (i < frequencyCounts.size())
    {
      int frequency = frequencyCounts.keyAt(i);
      int count = frequencyCounts.valueAt(i);
      builder.append(frequency);
      builder.append(",");
      builder.append(count);
      if (i != frequencyCounts.size() - 1) {
        builder.append(";");
      }
      i += 1;
    }
    return builder.toString();
  }
  
  /**
   * Maps the four named connect sources to report codes 1, 2, 3 and 5. Any other source gives 0,
   * and code 4 is never produced here.
   */
  public int getConnectSourceType(ConnectSession.ConnectSource source)
  {
    switch (source)
    {
    case TMSLITE: 
      return 1;
    case QQPIM: 
      return 2;
    case QQPIM_BATCH_MODE: 
      return 3;
    case PRECONNECT: 
      return 5;
    default: 
      return 0;
    }
  }
  
  public boolean isSessionChanged()
  {
    CurrentSessionItem currentSessionItem = ((IWifiEventManager)WifiServiceCenter.getInstance().getService(3)).getCurrentSessionItem();
    // True when the event manager (service 3) has no current session, or when its SSID or
    // converted security type differs from this bean's snapshot. BSSID is not compared.
    return (currentSessionItem == null) || (!WifiUtil.isSsidEque(currentSessionItem.mSsid, ssid)) || (convertSecurity(currentSessionItem.mSecurityType) != securityType);
  }
  
  @Override
  public String toString()
  {
    return "BaseWifiReportBean [sessionKey=" + sessionKey + ", bssid=" + bssid + ", ssid=" + ssid + ", wifiType=" + wifiType + ", subWifiType=" + subWifiType + ", securityType=" + securityType + "]";
  }
}
