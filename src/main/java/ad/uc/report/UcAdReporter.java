/*
 * Sends tracking reports for ads whose data arrives as a JSON string from an H5 page. The show and
 * click entry points parse that JSON into a UcAdBean and send its show or click tracking. For
 * app-type ads, the click path tries a deep link, then launching the installed package, then
 * downloading the APK, and reports the tracking tied to whichever path succeeded. Event-specific
 * trackings are indexed by eventType in a map built on each click, and the download listener
 * reports later install stages from that same map. Every report ends in sendTracking, which issues
 * a GET or POST per URL depending on methodType.
 */
package ad.uc.report;

import android.text.TextUtils;

import com.google.gson.Gson;

import ad.uc.sdk.net.ReportHttpClient;
import app.support.DeepLinkHelper;
import app.support.DownloadUtils;
import app.zenderen.AppLog;

import vallavel.com.novel.NovelAllFragment;
import vallavel.com.novel.bean.UcAdBean;
import vallavel.com.novel.bean.UcH5AdData;
import vallavel.com.novel.manager.NovelSdk;

import java.util.HashMap;
import java.util.List;

public class UcAdReporter {
    /**
     * Public alias for buildReportBean, which the download listener callbacks use to build a fresh
     * report bean for each event.
     */
    public static UcAdBean.UcReportBean toReportBean(UcAdBean wifiAdBean){
        return buildReportBean(wifiAdBean);
    }

    /**
     * 曝光上报
     */
    public static void reportShowFromH5(String ucAdBeanJson){
        AppLog.logDebug(new Object[]{"Uc广告", "UC开始曝光"});
        if(TextUtils.isEmpty(ucAdBeanJson)){
            AppLog.logError("Uc广告", "H5传递数据为空");
            return ;
        }
        // Malformed JSON, or a parse that yields no object, throws inside this block and lands in
        // the catch below, so nothing is reported and the error is only logged.
        try{
            Gson gson = new Gson();
            UcH5AdData ucH5AdData = gson.fromJson(ucAdBeanJson, UcH5AdData.class);
            UcAdBean ucAdBean = ucH5AdData.getUcData(ucH5AdData);
            //show上报
            UcAdBean.TrackingBean showTracking = ucAdBean.showTracking;
            if(showTracking != null){
                sendTracking(showTracking,buildReportBean(ucAdBean));
            }
        }catch (Exception e){
            e.printStackTrace();
            AppLog.logError("Uc广告", "uc曝光失败", e.getMessage());
        }
    }

    /**
     * 点击上报
     */
    public static void reportClickFromH5(String ucAdBeanJson){
        // Unlike the show path, empty input returns silently without logging.
        if(TextUtils.isEmpty(ucAdBeanJson)){
            return ;
        }
        try{
            Gson gson = new Gson();
            UcH5AdData ucH5AdData = gson.fromJson(ucAdBeanJson, UcH5AdData.class);
            UcAdBean ucAdBean = ucH5AdData.getUcData(ucH5AdData);
            //点击上报
            UcAdBean.TrackingBean clickTracking = ucAdBean.clickTracking;
            if(clickTracking != null){
                AppLog.logDebug(new Object[]{"Uc广告", "点击上报开始"});
                sendTracking(clickTracking,buildReportBean(ucAdBean));
            }
            // Stamps the click time on this bean; the download callbacks later log the time from
            // the same instance.
            ucAdBean.time = System.currentTimeMillis();
            AppLog.logDebug(new Object[]{"test", ucAdBean.time});
            // Only adShowType 1 goes through app handling; any other value is logged as a landing
            // page and nothing more is done.
            if(ucAdBean.adShowType == 1){
                //是应用类型广告
                reportAppClick(ucAdBean);
            }else{
                AppLog.logError("Uc广告", "uc是落地页，不处理");
            }
        }catch (Exception e){
            e.printStackTrace();
            AppLog.logError("Uc广告", "uc点击错误", e.getMessage());
        }

    }

    public static void reportAppClick(final UcAdBean bean){
        String deepLink = bean.deepLink;
        // Maps eventType to its tracking; if two entries share an eventType, the later one in the
        // list wins.
        final HashMap<Integer,UcAdBean.TrackingBean> trackings = new HashMap<>();
        List<UcAdBean.TrackingBean> otherTrackings = bean.otherTrackings;
        if(otherTrackings != null && otherTrackings.size() > 0){
            for(int i = 0; i < otherTrackings.size(); i++){
                UcAdBean.TrackingBean trackingBean = otherTrackings.get(i);
                trackings.put(trackingBean.eventType,trackingBean);
            }
        }else{
            // A missing list does not stop the flow; later lookups simply find no tracking and
            // send nothing.
            AppLog.logError("Uc广告", "下载上报链接为空");
        }
        // Deep link is tried first, and only when it is non-empty; if openDeepLink returns true,
        // event 10000 is reported and download is skipped.
        if (!TextUtils.isEmpty(deepLink) && DeepLinkHelper.openDeepLink(NovelSdk.getContext(), deepLink)) {
            AppLog.logDebug(new Object[]{"Uc广告", "deeplink上报"});
            sendTrackingByType(trackings,10000,buildReportBean(bean));
            return;
        }
        // Falls back to launching the installed package; success reports 1004, the same type that
        // onAppOpened reports after a download.
        if (DeepLinkHelper.openApp(NovelSdk.getContext(), bean.packageName)) {
            sendTrackingByType(trackings,1004,buildReportBean(bean));
            return;
        }
        //下载类型广告
        String clickUrl = bean.clickUrl;
        if(TextUtils.isEmpty(clickUrl)){
            AppLog.logError("Uc广告", "下载链接为空");
            return;
        }
        // Event 1000 is reported as soon as a non-empty click URL exists, before the download is
        // started and regardless of its outcome.
        sendTrackingByType(trackings,1000,buildReportBean(bean));
        // Each callback reports from the trackings map captured here: install start 1002, download
        // complete 1001, install complete 1003, app opened 1004.
        DownloadUtils.getInstance().downloadApk(NovelSdk.getContext(), clickUrl, new NovelAllFragment.DownloadBridge.DownloadListener() {
            @Override
            public void onInstallComplete() {
                AppLog.logDebug(new Object[]{"test", bean.time});
                AppLog.logError("Uc广告", "安装完成上报");
                reportByType(trackings,1003,toReportBean(bean));
            }

            @Override
            public void onDownloadComplete(String s) {
                AppLog.logDebug(new Object[]{"test", bean.time});
                AppLog.logError("Uc广告", "下载完成上报");
                reportByType(trackings,1001,toReportBean(bean));
            }

            @Override
            public void onAppOpened() {
                AppLog.logDebug(new Object[]{"Uc广告", "打开应用上报"});
                AppLog.logDebug(new Object[]{"test", bean.time});
                reportByType(trackings,1004,toReportBean(bean));
            }

            @Override
            public void onInstallStart() {
                AppLog.logDebug(new Object[]{"test", bean.time});
                AppLog.logError("Uc广告", "开始安装上报");
                reportByType(trackings,1002,toReportBean(bean));
            }
        });
    }

    public static UcAdBean.UcReportBean buildReportBean(UcAdBean ucAdBean){
        return new UcAdBean.UcReportBean(ucAdBean);
    }

    /**
     * Thin wrapper over sendTrackingByType with the same arguments.
     */
    public static void reportByType(HashMap<Integer,UcAdBean.TrackingBean> trackings,
                                           int type,UcAdBean.UcReportBean ucReportBean){
        sendTrackingByType(trackings,type,ucReportBean);
    }

    /**
     * 策略：
     * 1.get上报：直接上报
     * 2.post上报：post上报传入的
     */
    public static void sendTracking(UcAdBean.TrackingBean trackingBean, UcAdBean.UcReportBean ucReportBean){
        if(trackingBean == null){
            AppLog.logError("Uc广告", "上报失败-bean==null");
            return;
        }
        List<String> trackingUrls = trackingBean.trackingUrls;
        int methodType = trackingBean.methodType;
        String postContentString = trackingBean.extData;
        // A null or empty URL list sends nothing.
        if(trackingUrls != null && trackingUrls.size() > 0){
            for(int i = 0; i < trackingUrls.size(); i++){
                // methodType 0 sends a GET to each URL; any other value POSTs the extData body to
                // each URL.
                if(methodType == 0){
                    //直接上报
                    String url = trackingUrls.get(i);
                    url = identityUrl(url,ucReportBean);
                    AppLog.logDebug(new Object[]{"Uc广告", "上报链接get", url});
                    ReportHttpClient.get(url);
                }else{
                    //post上报
                    postContentString = identityUrl(postContentString,ucReportBean);
                    String url = trackingUrls.get(i);
                    AppLog.logDebug(new Object[]{"Uc广告", "上报链接post", url, postContentString});

                    ReportHttpClient.getInstance().request(url, "", "POST", postContentString, null);
                }
            }
        }
    }

    public static void sendTrackingByType(HashMap<Integer,UcAdBean.TrackingBean> trackings,
                                          int type,UcAdBean.UcReportBean ucReportBean){
        if(trackings == null){
            return ;
        }
        // The int type is autoboxed to look up the map; a missing key sends nothing.
        UcAdBean.TrackingBean bean = trackings.get(type);
        if(bean != null){
            sendTracking(bean,ucReportBean);
        }
    }
    /**
     * Returns the string unchanged; the report bean is not read, so URLs and POST bodies are sent
     * as stored.
     */
    public static String identityUrl(String urlStr, UcAdBean.UcReportBean wifiReportBean){
        return urlStr;
    }

}
