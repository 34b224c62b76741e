/*
 * Receives H5 bridge calls as Handler messages whose data bundle carries method, params and
 * callback strings, and routes each method name to fragment actions, ad tracking, deep links or
 * SDK helpers. Calls aimed at the fragment act only when it is a NovelAllFragment, and several are
 * further gated by AdPolicy.isAllowed. Ad payloads are parsed into a WyAdBean, stamped with the
 * web view's touch point and the click time, then sent through TrackSender. Data is pushed back to
 * the page by loading a javascript: URL into the web view.
 */
package app.webbridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;

import ad.uc.report.UcAdReporter;
import novel.sdk.lib.track.AdParamsProvider;
import novel.sdk.lib.track.TrackSender;
import app.support.AdPolicy;
import app.support.ActionHelper;
import app.support.DeepLinkHelper;
import novel.sdk.lib.util.HdSdkHelper;
import app.util.JsonUtils;
import app.zenderen.AppLog;
import app.menu.ToastHelper;

import vallavel.com.novel.NovelAllFragment;
import vallavel.com.novel.bean.ToastBean;
import vallavel.com.novel.bean.WyAdBean;
import vallavel.com.novel.widget.XwebView;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeHandler extends Handler {

    /**
     * The fragment-forwarding helpers check this field with instanceof NovelAllFragment; any other
     * type makes them silent no-ops.
     */
    public Fragment fragment;
    public XwebView webView;

    public JsBridgeHandler(Fragment fragment, XwebView webView) {
        SoftReference<Fragment> fragment1 = new SoftReference<Fragment>(fragment);
        SoftReference<XwebView> webView1 = new SoftReference<XwebView>(webView);
        this.fragment = fragment1.get();
        this.webView = webView1.get();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String method = bundle.getString("method");
        String params = bundle.getString("params");
        String callback = bundle.getString("callback");
        // Exceptions from dispatch are logged and swallowed so the handler keeps processing
        // messages. This includes the NullPointerException that a switch on a null method string
        // throws when the bundle lacks the key.
        try {
            dispatchMethod(method, params, callback);
        } catch (Exception e) {
            AppLog.logError(e.getMessage());
        }
    }

    /**
     * 按方法名分发 H5 调用
     */
    public final void dispatchMethod(String method, String params, String callback) {
        AppLog.log(new Object[]{"H5", method, params, callback});
        // Unknown method names reach the empty default and are ignored.
        switch (method) {
            // Cases gated by AdPolicy.isAllowed() (video ad, go back, next page, download, Txc
            // dialog) are dropped with no reply when it returns false.
            case "showReadVideoAd":
                //展示视频 入参
                if (AdPolicy.isAllowed()) {
                    handleVideoAd(params);
                }
                break;
            // Routes to hideReadTip, which forwards to NovelAllFragment.showReadAdTip.
            case "showReadAdTip":
                hideReadTip();
                break;
            case "nextGoBack":
                if (AdPolicy.isAllowed()) {
                    goBackNovel();
                }
                break;
            case "startNextPage":
                if (AdPolicy.isAllowed()) {
                    startNextPage(params);
                }
                break;
            case "renderTextChapter":
                handleTextChapter(params);
                break;
            case "adExposeParams":
                reportAdImpression(params);
                break;
            case "startDownload":
                if (AdPolicy.isAllowed()) {
                    startDownload(params);
                }
                break;
            case "setAdParams":
                sendAdParams();
                break;
            case "scrollViewDidEndDragging":
                //上拉滚动屏幕
                refreshNovel();
                break;
            case "expUcSDK":
                // h5曝光
                reportExpose(params);
                break;
            case "clickHDSDK":
                //h5 转发SDK数据
                forwardToSdk(params);
                break;
            case "interactiveTasks":
                //h5 打开链接 交互 任务等
                openUrl(params);
                break;
            case "clkUcSDk":
                //h5 点击上报数据
                reportClick(params);
                break;
            case "getHDSDKInfo":
                AppLog.log(new Object[]{"ta广告", "获取推啊广告"});
                onAdCallback(params, callback);
                break;
            case "dkGameDay":
                loadAd(params);
                break;
            case "getDkDownLoadInfo":
                loadRewardAd(params, callback);
                break;
            case "newLoadRewardedVideoAd":
                loadInterstitial(params, callback);
                break;
            case "clickDkDownLoad":
                openLink(params, callback);
                break;
            case "showToast":
                postToast(params);
                break;
            case "showTxcDialog":
                if (AdPolicy.isAllowed()) {
                    openAdPage(params);
                }
                break;

            default:
        }
    }

    public final void refreshNovel() {
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).onScrollEnd();
        }
    }


    public final void sendAdParams() {
        // The provider's result is wrapped in a JSONObject and serialised, then inlined unquoted
        // as the argument of the page function getAdParams. For example {"a":1} yields
        // javascript:getAdParams({"a":1}).
        String params = new JSONObject(AdParamsProvider.getParams(fragment.getActivity())).toString();
        AppLog.log(new Object[]{"adparams---" + params});
        if (!TextUtils.isEmpty(params)) {
            webView.loadUrl(String.format("javascript:%s(%s)", "getAdParams", params));
        }
    }

    public final void showAdPage() {
        // Reached from handleVideoAd when type is 1.
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).showVideoAd();
        }
    }

    public final void hideReadTip() {
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).showReadAdTip();
        }
    }

    public final void goBackNovel() {
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).goBack();
        }
    }

    public final void handleTextChapter(String params) {
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).renderTextChapter(params);
        }
    }

    /**
     * 视频广告回调
     *
     * @param params 含 type 字段的 JSON
     */
    public void handleVideoAd(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // getInt throws JSONException when type is missing or not numeric; that is caught
            // below, and nothing is shown or closed.
            int ad_status = jsonObject.getInt("type");
            // Type 1 shows the video ad; any other value, for example 0 or 2, closes the novel.
            if (ad_status == 1) {
                showAdPage();
            } else {
                closeNovel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdImpression(String params) {
        AppLog.log(new Object[]{"download--广告上报"});
        WyAdBean wyAdBean = parseAdBean(params);
        // parseAdBean returns null when WyAdBean.fromJson does, and then nothing is reported.
        if (wyAdBean == null) {
            return;
        }
        AppLog.log(new Object[]{"download--广告上报--params---" + params});
        // Sends impTrack along with the bean, whose touch and time fields parseAdBean has just
        // filled in.
        TrackSender.send(wyAdBean.impTrack, wyAdBean);
    }

    public final void postToast(final String msg) {
        if (!TextUtils.isEmpty(msg) && webView != null) {
            // View.post runs showToast on the web view's UI thread, which is where the Toast is
            // shown.
            webView.post(() -> showToast(msg));
        }
    }

    private void showToast(String mCustomToast) {
        if (webView != null) {
            // The message is parsed as ToastBean JSON. A null result or empty content shows
            // nothing.
            ToastBean toastBean = JsonUtils.fromJson(new TypeToken<ToastBean>() {
            }, mCustomToast);
            if (toastBean != null && !TextUtils.isEmpty(toastBean.content)) {
                String msg = toastBean.content;
                ToastHelper.show(webView.getContext(), msg);
            }
        }
    }

    public final void openAdPage(String params) {
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).showTxcDialog(params);
        }
    }

    public void startDownload(String params) {
        AppLog.log(new Object[]{"download--开始下载--params---" + params});
        // Empty params return before parsing. Otherwise a parsed bean goes to handleAdClick, and
        // its boolean result is ignored here.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        WyAdBean wyAdBean = parseAdBean(params);
        if (wyAdBean == null) {
            return;
        }
        handleAdClick(wyAdBean);
    }

    public final void startNextPage(String params) {
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).startNextPage(params);
        }
    }

    public final void reportClick(String str) {
        AppLog.logDebug("点击");
        //点击上报
        UcAdReporter.reportClickFromH5(str);
    }

    public final void reportExpose(String str) {
        AppLog.logDebug("曝光");
        AppLog.log(new Object[]{"UC曝光"});

        UcAdReporter.reportShowFromH5(str);
    }

    public final WyAdBean parseAdBean(String params) {
        WyAdBean wyAdBean = WyAdBean.fromJson(params);
        if (wyAdBean == null) {
            return null;
        }
        //点击坐标和点击时间
        wyAdBean.touchX = "" + webView.getTouchX();
        wyAdBean.touchY = "" + webView.getTouchY();
        wyAdBean.clickTimes = "" + System.currentTimeMillis();
        return wyAdBean;
    }

    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            DeepLinkHelper.open(fragment, "", url);
        }
    }

    public final void loadRewardAd(String params, String callback) {
        ActionHelper.runWithPermission(fragment.getActivity(), params, new ActionHelper.PermissionCallback() {
        });
    }

    public final void onAdCallback(String params, String callback) {
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).getHdSdkInfo(params, callback);
        }
    }

    public final void openLink(String params, String callback) {
        ActionHelper.runAction(fragment.getActivity(), params, new ActionHelper.ActionCallback() {
        });
    }

    public final void loadInterstitial(String params, String callback) {
        ActionHelper.runWithProgress(fragment.getActivity(), params, new ActionHelper.ProgressCallback() {
        });
    }

    /**
     * Reached from handleVideoAd for any type other than 1.
     */
    public final void closeNovel() {
        if (fragment instanceof NovelAllFragment) {
            ((NovelAllFragment) fragment).closeNovel();
        }
    }

    /**
     * Empty params return here, whereas openLink passes its params to runAction without this
     * check.
     */
    public void loadAd(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        ActionHelper.runAction(fragment.getActivity(), params, new ActionHelper.ActionCallback() {
        });
    }

    /**
     * adShowType 0 sends clkTrack. Type 1 tries the deep link first: if it is non-empty and
     * openDeepLink returns true, dpTrackers is sent instead of clkTrack; otherwise clkTrack is
     * sent. Any other type sends nothing and returns false, for example type 2 gives false.
     */
    public final boolean handleAdClick(WyAdBean wyAdBean) {
        int adShowType = wyAdBean.adShowType;
        if (adShowType == 0) {
            TrackSender.send(wyAdBean.clkTrack, wyAdBean);
            return true;
        } else if (adShowType == 1) {
            AppLog.log(new Object[]{"广告下载上报>>>>>>>>>>>>>>>"});
            String deepLink = wyAdBean.deepLink;
            // The && short-circuits, so an empty deepLink never reaches openDeepLink and falls to
            // clkTrack.
            if (!TextUtils.isEmpty(deepLink) && DeepLinkHelper.openDeepLink(fragment.getActivity(), deepLink)) {
                AppLog.log(new Object[]{"广告下载上报>>>>>>>>>>>>>>>deeplink"});
                TrackSender.send(wyAdBean.dpTrackers, wyAdBean);
                return true;
            } else {
                AppLog.log(new Object[]{"广告下载上报>>>>>>>>>>>>>>>clkTrack"});
                TrackSender.send(wyAdBean.clkTrack, wyAdBean);
                return true;
            }
        }
        return false;
    }

    public final void forwardToSdk(String params) {
        HdSdkHelper.handleClick(params);
    }

}
