/*
 * Shows a feed item's web page in an in-app WebView below a title bar, and broadcasts the
 * activity's lifecycle to receivers in the same app package. onCreate reads the URL extra and
 * finishes at once if it is empty; otherwise it builds the views through createContentView, which
 * assigns the webView and progressBar fields, then configures the WebView. The page is not loaded
 * in onCreate but on the first onResume, after a 50 ms delay. Each lifecycle callback sends a
 * numeric code through broadcastLifecycleEvent, and the pause code also carries a read-progress
 * percentage. Non-network links are handed to other activities, after which the back key closes
 * this screen.
 */
package com.tencent.ep.feeds.feed.transfer.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.activity.BaseFeedsActivity;

import g.r.a.g.context.ServiceContext;
import app.registry.ReporterRegistry;
import app.zenderen.BundleUtils;
import app.feeds.util.StatusBarUtils;
import app.module.core.service.api.ServiceLocator;
import sdk.core.feeds.service.registry.api.ReportService;

public class FeedsWebViewActivity extends BaseFeedsActivity {
    private static final String LOG_TAG = "FeedsWebViewActivity";

    /**
     * Scale for the read-progress value sent on pause: 100 means scrolled to the bottom.
     */
    private static final int MAX_PROGRESS_READ_TIME = 100;

    public String url;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Set to true as soon as a non-network link is handed off, even if no activity could open it,
     * and never reset; from then on the back key finishes the activity instead of walking the
     * WebView history.
     */
    public boolean openLinkInBrowser = false;
    /**
     * Makes the delayed first loadUrl in onResume happen once, so later resumes do not reload the
     * page.
     */
    public boolean hadLoadPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extra = getIntent().getExtras();
        // A missing extra becomes the empty default, so it is treated like an empty URL and the
        // activity closes.
        url = BundleUtils.getString(extra, "feed_extra_url", "");

        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        Log.i(LOG_TAG, "onCreate, url:" + url);

        // Must run before the WebView is configured below, because createContentView is what
        // creates and assigns webView.
        setContentView(createContentView());

        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setDownloadListener(new DownloadStartListener());

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);//支持js
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);//让可视区域能自适应屏幕
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        // An app-private directory named "database" serves as the geolocation database path.
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
        ws.setGeolocationEnabled(true);// 地理位置
        ws.setGeolocationDatabasePath(dir);

        // setMixedContentMode and setAcceptThirdPartyCookies exist only from Lollipop, hence both
        // version checks.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            //允许WebView读取第三方Cookie
            cookieManager.setAcceptThirdPartyCookies(webView,true);
        }

        // Code 1 marks creation; the other callbacks send 2 for resume, 3 for pause, 4 for stop
        // and 5 for destroy.
        broadcastLifecycleEvent(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sent before the WebView is torn down, so a code 5 still goes out when onCreate finished
        // early and webView was never created.
        broadcastLifecycleEvent(5);

        if (webView != null) {
            // The WebView is detached from its parent before destroy() so the view tree no longer
            // holds it.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key order: close if a link was handed off, else go back one page in WebView
        // history, else fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (openLinkInBrowser) {
                finish();
                return true;
            }

            if (webView != null && webView.canGoBack()) {
                webView.goBack();  //goBack()表示返回WebView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        broadcastLifecycleEvent(3);

        // A ping is reported on every pause, but only when a ReportService is registered.
        ReportService reportService = ServiceLocator.get(ReportService.class);
        if (reportService != null) {
            reportService.reportPing();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        //首次进入延迟加载页面
        if (!hadLoadPage) {
            hadLoadPage = true;
            // The handler runs on the calling thread's looper, the main thread here, so loadUrl
            // runs 50 ms later on the UI thread.
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            }, 50);
        }

        broadcastLifecycleEvent(2);
    }

    @Override
    public void onStop() {
        super.onStop();

        broadcastLifecycleEvent(4);
    }

    //重写WebViewClient
    public class WebPageClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Any exception thrown by the default implementation is swallowed so a finished page
            // load cannot crash the activity.
            try {
                super.onPageFinished(view, url);
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //http、https链接由WebView自己加载，其他scheme交给系统处理
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }

            // For any other scheme, such as a tel: link, an ACTION_VIEW intent is started in a new
            // task; true is returned even if startActivity throws, so the WebView never tries to
            // load that URL.
            try { // Otherwise allow the OS to handle it
                openLinkInBrowser = true;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ignore) {
            }

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load, so pages with certificate errors are
            // not shown.
            super.onReceivedSslError(view, handler, error);
        }
    }

    //重写WebViewChromeClient
    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress in the range 0 to 100, which matches the progress bar's max
            // of 100.
            updateProgress(newProgress);
        }
    }

    //实现DownloadListener接口
    public class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                // Downloads are not handled in-app: the URL is passed to any browsable activity,
                // the other parameters are ignored, and a failure is only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //刷新加载状态
    public final void updateProgress(int progress) {
        // At 100 the bar is hidden; any other value, for example 40, shows it and fills 40 percent
        // of its width.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    public final View createContentView() {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        // From API 19 the status bar is made translucent, so a view of the status bar's height and
        // colour is added on top to keep the content from sliding under it.
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = new View(this);
            statusBarView.setBackgroundColor(ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_status_bar_color));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
            ll.addView(statusBarView, lp);
        }

        // Captured final so the share click handler can read the item's extras when it fires.
        final Bundle extra = getIntent().getExtras();

        FeedsDetailTitleLayout titleLayout = new FeedsDetailTitleLayout(this);
        // The share button is shown only when an image loader exists and the item type extra
        // equals 1; its click handler relies on that loader being present.
        boolean showShareBtn = ServiceContext.getInstance().getImageLoader() != null;
        showShareBtn = showShareBtn && extra.getInt("feed_extra_item_type") == 1;
        titleLayout.setOptionVisible(showShareBtn);
        titleLayout.setOnTitleEventListener(new FeedsDetailTitleLayout.FeedsDetailTitleListener() {
            @Override
            public void onBackClick() {
                // The title bar's back button walks the WebView history first, but unlike the back
                // key it ignores openLinkInBrowser.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();  //goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }

            @Override
            public void onOptionClick() {
                // Extras are re-read at click time; the pid defaults to -1 when absent and is then
                // passed to ReporterRegistry.
                int feedsPid = BundleUtils.getInt(extra, "feed_extra_feeds_pid", -1);
                String url = BundleUtils.getString(extra, "feed_extra_url", "");
                String title = BundleUtils.getString(extra, "feed_extra_title", "");
                String desc = BundleUtils.getString(extra, "feed_extra_dec", "");
                String imageUrl = BundleUtils.getString(extra, "feed_extra_image_url", "");
                ServiceContext.getInstance().getImageLoader().share(FeedsWebViewActivity.this, title, desc, url, imageUrl);

                ReporterRegistry.getReporter(feedsPid).report();
            }
        });
        // The title bar is 55 dp tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.dpToPx(this, 55.0F));
        ll.addView(titleLayout, lp);

        // In the RelativeLayout both children align to the top-left, so the 3 dp progress bar,
        // added last, is drawn over the top edge of the WebView; -1 is MATCH_PARENT.
        RelativeLayout layout = new RelativeLayout(this);
        progressBar = createProgressBar(this);
        webView = new WebView(this);
        layout.addView(webView, new ViewGroup.LayoutParams(-1, -1));
        layout.addView(progressBar, new ViewGroup.LayoutParams(-1, StatusBarUtils.dpToPx(this, 3.0F)));
        ll.addView(layout, new LinearLayout.LayoutParams(-1, -1));

        return ll;
    }

    public final ProgressBar createProgressBar(Context context) {
        // A transparent background layer sits under a colour layer clipped from the left; the
        // background and progress ids let the ProgressBar find the layers and widen the clip as
        // progress grows.
        ColorDrawable backgroundDrawable = new ColorDrawable(0);
        ColorDrawable colorDrawable = new ColorDrawable(ServiceContext.getInstance().getAppContext().getResources()
                .getColor(R.color.tmps_feed_progress_color));
        ClipDrawable clipDrawable = new ClipDrawable(colorDrawable, Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable,
                clipDrawable});
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.progress);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(progressDrawable);

        return progressBar;
    }

    public final void broadcastLifecycleEvent(int event) {
        try {
            String currentUrl = url;
            Intent intent = new Intent("qqpimsecure.action.webview_lifecycle_event");
            // Limiting the intent to this app's package keeps the broadcast inside the app.
            intent.setPackage(getPackageName());
            intent.putExtra("feed_extra_web_view_lifecycle_event", event);
            intent.putExtra("feed_extra_url", currentUrl);
            // onPause事件附带阅读进度
            if (event == 3) {
                // Read progress is added only on pause and only once the page has some content
                // height.
                if (webView != null && webView.getContentHeight() > 0) {
                    //计算阅读进度值
                    float totalHeight = webView.getContentHeight() * webView.getScale() - webView.getHeight();
                    int scrollY = webView.getScrollY();
                    // A page that fits inside the view gives a scrollable height of 0 or less,
                    // which reports 0 instead of dividing by it; values above 100 are clamped.
                    int progress = totalHeight > 0 ? (int)(scrollY * MAX_PROGRESS_READ_TIME /totalHeight) : 0;
                    progress  = Math.min(MAX_PROGRESS_READ_TIME, progress);

                    intent.putExtra("feed_extra_progress", progress);

                    Log.i(LOG_TAG, "broadcastWebViewLifeCycleEvent: read progress:"
                            + progress + " scY = " + scrollY
                            + " contentH = " + webView.getContentHeight()
                            + " viewH = " + webView.getHeight()
                            + " scale = " + webView.getScale());
                }
            }
            // Any Throwable while building or sending the broadcast is swallowed so lifecycle
            // callbacks never fail because of it.
            sendBroadcast(intent);
        } catch (Throwable ignore) {
        }
    }


}
