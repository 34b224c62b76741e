/*
 * Holds an ad's display type, coordinate strings, show and click tracking, click URL, package
 * name, deep link and time. UcReportBean copies the coordinates and package name from an ad and
 * adds the current time, the user agent and the location for a report.
 */
package vallavel.com.novel.bean;

import app.util.DeviceInfo;

import vallavel.com.novel.manager.NovelSdk;

import java.util.List;

public class UcAdBean {
  public int adShowType;

  public String AZMX;

  public String AZMY;

  public String ABZMX;

  public String ABZMY;

  public String AZCX;

  public String AZCY;

  public TrackingBean showTracking;

  public TrackingBean clickTracking;

  public String clickUrl;

  public String packageName;

  public String deepLink;

  public long time;

  // other trackings
  public List<TrackingBean> otherTrackings;

  /**
   * tracking bean can be used for click tracking url & show tracking url
   */
  public static class TrackingBean {
    /**
     * Describes one tracking call: its method and event types, extra data, and the URLs it
     * targets.
     */
    public int methodType;
    public int eventType;
    public String extData;
    public List<String> trackingUrls;
  }

  public static class UcReportBean {
    public String AZMX;
    public String AZMY;
    public String AZCX;
    public String AZCY;
    public String ABZMX;
    public String ABZMY;
    /**
     * Fields that the constructor never sets keep "" rather than null; fields copied from the ad
     * can still be null.
     */
    public String ABZCX = "";
    public String ABZCY = "";
    public String SBZMX = "";
    public String SBZMY = "";
    public String SBZCX = "";
    public String SBZCY = "";

    public UcReportBean(UcAdBean bean) {
      this.AZMX = bean.AZMX;
      this.AZMY = bean.AZMY;
      this.AZCX = bean.AZCX;
      this.AZCY = bean.AZCY;
      this.ABZMX = bean.ABZMX;
      this.ABZMY = bean.ABZMY;
      // The timestamp is taken when the report object is created, as epoch milliseconds in string
      // form.
      this.LOCALTIEMSTAMP = String.valueOf(System.currentTimeMillis());
      this.DPNAME = bean.packageName;
      // The user agent is read from the NovelSdk context, and latitude and longitude come from
      // FlagBean's static values.
      this.USERAGENT = DeviceInfo.getUserAgent(NovelSdk.getContext());
      this.LATITUDE = FlagBean.LAT;
      this.LONGITUDE = FlagBean.Lon;
    }

    // package name of the ad
    public String DPNAME = "";

    // the UA string
    public String USERAGENT = "";

    public String LOCALTIEMSTAMP;

    public String LATITUDE = "";

    public String LONGITUDE = "";
  }
}
