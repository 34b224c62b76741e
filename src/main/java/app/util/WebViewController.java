/*
 * Drives a WebView and ties it to a FirstPacketLoader. setup() must run first: it creates the
 * loader, installs WebClient, registers the script bridges and applies the settings. loadUrl()
 * hands the first page load to the loader while the offline-package switch is on; the loader then
 * calls loadUrl() again, which now goes straight to the WebView because the loader is marked
 * ready. On API 21 and later WebClient passes resource requests to the loader, falls back to the
 * network when it returns null, and reports page events and errors to the activity and
 * WebErrorReporter.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.GameJs;
import com.cmcm.cmgame.activity.RewardVideoJs;
import com.cmcm.cmgame.membership.MembershipGameJsForGame;

import log.LogHelper;
import app.recommend2.WebErrorReporter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class WebViewController implements WebController {
    private static final String TAG = "gamesdk_WebViewModule";
    public WebView webView;
    /**
     * Null until setup() runs; loadUrl() and the request interception read it.
     */
    public FirstPacketLoader firstPacket;


    public WebViewController(WebView webView){
        this.webView = webView;
    }

    public static FirstPacketLoader getFirstPacket(WebViewController controller) {
        return controller.firstPacket;
    }

    @Override
    public boolean isAvailable() {
        // Always reports false, whatever the WebView's state.
        return false;
    }

    @Override
    public void destroy() {
         if (webView != null) {
            // If any step throws, the exception is only logged and webView keeps its reference.
            try {
                // 销毁webview
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.stopLoading();
                webView.removeAllViews();
                boolean enabled = PrefUtil.getValue("", "destroyas10", Boolean.valueOf(false), boolean.class).booleanValue();
                // WebView.destroy() runs only below API 29, or on 29 and later when the
                // "destroyas10" preference is true; the field is then cleared, so the null-checked
                // methods become no-ops.
                if (Build.VERSION.SDK_INT < 29 || (Build.VERSION.SDK_INT >= 29 && enabled)) {
                    webView.destroy();
                }
                webView = null;
                LogHelper.debug(TAG, "destroyWebView finish");
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.debug(TAG, "destroyWebView exception: " + e.getMessage());
            }
        }
    }

    @Override
    public void pause() {
        try {
            // onPause() is found by reflection among the public methods; any failure, including a
            // null webView after destroy(), is caught and only printed, and resume() works the
            // same way.
            Method m = webView.getClass().getMethod("onPause");
            m.invoke(webView, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        try {
            Method m = webView.getClass().getMethod("onResume");
            m.invoke(webView, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void resumeTimers() {
        if (webView != null) {
            // Also resumes the view itself; resumeTimers() restarts timers for every WebView in
            // the process, not just this one.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public View getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        // Only the first load while the switch is on goes through the loader; once load() marks it
        // ready, every later call, including the loader's own reload, goes to the WebView. Needs
        // setup() to have created firstPacket when the switch is on.
        if (FirstPacketLoader.firstPackEnabled && !firstPacket.getReady()) {
            firstPacket.load(url, this);
        } else if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (webView != null) {
            webView.setVisibility(visibility);
        }
    }

    @Override
    public void setup(BaseH5GameActivity mActivity) {
        // With no WebView nothing is set up and firstPacket stays null.
        if (webView == null){
            return;
        }
        // The loader constructor also refreshes the static firstPackEnabled flag from preferences.
        firstPacket = new FirstPacketLoader(mActivity);
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);
        WebClient webViewClient = new WebClient(mActivity);
        webView.setWebViewClient(webViewClient);
        // 网页交互接口
        webView.addJavascriptInterface(new RewardVideoJs(mActivity).new RewardVideoJsInterface(), "RewardVideo");  // 添加广告播放的js接口
        // Script bridges become visible to pages loaded after they are added, so they must be
        // registered here before the first loadUrl().
        webView.addJavascriptInterface(new GameJs(mActivity).new GameJsInterface(), "GameJs");  // 添加游戏和游戏sdk通信的js接口

        // 增加积分js vip接口
        webView.addJavascriptInterface(new MembershipGameJsForGame(mActivity), "GameVipJS");
        configureSettings(webView);
    }

    @Override
    public void callJs(@NonNull String jsMethod) {
        LogHelper.debug(TAG, "androidCallJs jsMethod: " + jsMethod);
        try {
            if (webView != null) {
                // evaluateJavascript needs API 19; on older versions the string is loaded as a
                // URL, so it only runs as script when it starts with "javascript:". No result
                // callback is used.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(jsMethod, null);
                } else {
                    webView.loadUrl(jsMethod);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void configureSettings(WebView mWebView) {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSaveFormData(true);

        webSetting.setSupportZoom(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);


        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setDefaultTextEncodingName("UTF-8");
        try {
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setDatabaseEnabled(true);
            // Database files go under the app data directory (the parent of getFilesDir()) in
            // databases/; the NullPointerException catch covers a missing context or directory,
            // and the settings after it still apply.
            String path = mWebView.getContext().getFilesDir().getParentFile().getPath();
            webSetting.setDatabasePath(path + "/databases/");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        webSetting.setAllowFileAccess(true); //设置可以访问文件

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(true);
        } //设置可以访问文件

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowUniversalAccessFromFileURLs(true);
        }

        // Pinch zoom stays on through the built-in controls while their on-screen buttons are
        // hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setDisplayZoomControls(false);
        }
        webSetting.setBuiltInZoomControls(true);// 设置支持缩放

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSetting.setSafeBrowsingEnabled(false);
        }

    }

        /**
         * Forwards page lifecycle and errors to the activity, which must be non-null because the
         * page and error callbacks use it unchecked.
         */
        public class WebClient extends WebViewClient{
            public BaseH5GameActivity activity;
        public WebClient(BaseH5GameActivity activity){
            this.activity = activity;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                activity.onWebViewPageFinished(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogHelper.debug("gamesdk_WebViewClientN", "onPageStarted");
            super.onPageStarted(view, url, favicon);
             activity.onWebViewPageStarted(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogHelper.debug("gamesdk_WebViewClientN", "onReceivedError");
            // Error code and description are logged only from API 23, where WebResourceError
            // exposes them; the activity is notified and the error reported either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogHelper.info("gamesdk_WebViewClientN", "onReceivedError request url: " + request.getUrl().toString() + " code: " +
                        error.getErrorCode() + " desc: " + error.getDescription());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogHelper.info("gamesdk_WebViewClientN", "onReceivedError request url: " + request.getUrl().toString());
            }
             activity.onWebViewReceivedError();
            WebErrorReporter.report(request, error, activity.getGameNameShow(), false);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Fires for HTTP error statuses of any loaded resource; the default handling is kept
            // and only a report is added.
            super.onReceivedHttpError(view, request, errorResponse);
            WebErrorReporter.report(request, errorResponse, activity.getGameNameShow(), false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogHelper.debug("gamesdk_WebViewClientN", "onReceivedSslError");
            // 证书错误时不继续加载，默认实现会取消请求
            super.onReceivedSslError(view, handler, error);
            WebErrorReporter.report(view, error, activity.getGameNameShow(), false);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Pre-API 21 devices call this overload, which always defers to the default, so
            // package files are only served through the request-object overload below.
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("gamesdk_WebViewClientN", "shouldOverrideUrlLoading url: " + url);
            // Returning true on every path means the WebView never navigates on its own: http(s)
            // links are reloaded explicitly, the custom-scheme link is handed to another app, and
            // any other scheme is dropped.
            if (url.startsWith("weixin://")) {
                if (activity!= null && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        // Handed to another app as an ACTION_VIEW intent; when no app can take it,
                        // startActivity throws and, if the activity is still alive, a dialog with
                        // an OK button is shown instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        if (activity!= null && !activity.isFinishing() && !activity.isDestroyed()) {
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.cmgame_sdk_pay_title)
                                    .setMessage(R.string.cmgame_sdk_membership_failed_no_wx_install)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                Map<String, String> extraHeaders = new HashMap<>();
                // Links to the payment host get a Referer from the "h5pay_url" preference, with a
                // default fallback; view.loadUrl() here bypasses WebViewController.loadUrl(), so
                // the loader plays no part in these navigations.
                if (url.contains("wx.tenpay.com")) {
                    extraHeaders.put("Referer", PreferenceHelper.getString("h5pay_url", "https://h5pay.example"));
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            return true;
        }

        /**
         * 为 5.0 以上版本设置单机版资源拦截
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            if (request == null || request.getUrl() == null) {
                return super.shouldInterceptRequest(view, request);
            }

            // Asks the loader only while the static switch is on and setup() created it; a null
            // response means no local file, and the default handling then fetches from the
            // network.
            if (FirstPacketLoader.firstPackEnabled && getFirstPacket(WebViewController.this) != null) {
                WebResourceResponse r = getFirstPacket(WebViewController.this).getInterceptResponse(request.getUrl().toString());
                if (r != null) {
                    return r;
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }


}
