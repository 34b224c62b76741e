package vallavel.com.novel.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import reader.sdk.base.util.IdUtil;

import novel.sdk.lib.track.AdParamsProvider;

import java.util.Map;

/**
 * <p>
 * Description：  add the reporting json bean
 * </p>
 */
public class ReportBean {

  //the position site of delegation's ad advert.
  public int positionValue;

  //the ad from where type.
  public int adFrom;

  //the ad source id.
  public String advertId; //the ad advert Identity.

  /**
   * the extra reporting infos.
   *
   * @param jsonParams the reporting json, may be empty
   * @return the extra reporting infos.
   */
  public static Map<String, Object> getReportMap(String jsonParams) {
    ReportBean bean;
    int pos = 0;
    int adFrom = 0;
    String advertId = "";
    // Two fresh ids are generated on every call, so repeated reports with the same JSON still
    // carry distinct ids.
    String mixId = IdUtil.generateId();
    String London = IdUtil.generateId();

    // Null or empty JSON skips parsing; the report then goes out with position 0, source 0 and an
    // empty advert id.
    if (! TextUtils.isEmpty(jsonParams)) {
      bean = new Gson().fromJson(jsonParams, ReportBean.class);
      pos = bean.positionValue;
      adFrom = bean.adFrom;
      advertId = bean.advertId;
    }
    return AdParamsProvider.buildParams(mixId, London, pos, adFrom, advertId);
  }
}
