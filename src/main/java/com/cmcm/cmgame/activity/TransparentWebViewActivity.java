/*
 * Hosts a full-screen page whose URL comes from the launching intent, shown in a WebView with a
 * transparent background under a themeable action bar. onCreate binds the layout's views and then
 * calls initWebView, which shows the loading layout, starts loading the URL from buildUrl, and
 * swaps to the WebView once the page finishes. Page scripts reach the activity through the
 * "CommonGameJS" bridge, and theme results arriving in onResult recolor the bar and the status
 * bar. Back presses walk the WebView history before closing the activity. Pause and resume are
 * forwarded to the WebView, and on each resume the page is told it is active.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.membership.BaseGameJs;

import game.sdk.core.membership.ResultCallback;
import app.util.DeviceInfo;
import log.LogHelper;

public class TransparentWebViewActivity extends BaseActivity implements ResultCallback {

    /**
     * These views are looked up in onCreate and stay null until then, so the methods that use them
     * need onCreate to have run first.
     */
    public View loadingLayout;
    public TextView loadingText;
    public WebView webView;
    public View actionBar;
    public ImageView backButton;
    public View splitLine;
    public TextView titleView;

    /**
     * Set on each pause so that onResume forwards resume to the WebView only after a real pause,
     * not on the first resume after creation.
     */
    public boolean paused = false;

    public final void showWebView() {
        loadingLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(String bg, String mode) {
        applyThemeStyle(bg, mode, backButton, actionBar, titleView, splitLine);
        DeviceInfo.setStatusBarColor(this, Color.parseColor(bg), !mode.equals("dark"));
    }

    public void initJsBridge() {
        // Exposes the bridge to page scripts under the name "CommonGameJS"; the anonymous subclass
        // gives the bridge this activity as its host.
        webView.addJavascriptInterface(new BaseGameJs() {
            @Override
            public Activity getActivity() {
                return TransparentWebViewActivity.this;
            }
        }, "CommonGameJS");
    }

    public void initWebView() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With a transparent background, the activity's own window shows through wherever the page
        // draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);

        showLoading();
        webView.loadUrl(buildUrl());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                showWebView();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Load errors are only logged; nothing is shown to the user here.
                LogHelper.error("TransprntWebActivity", "onReceivedError: " + error.getDescription());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogHelper.debug("TransprntWebActivity", "onReceivedTitle: " + title);

                // A title starting with "http" is taken to be a bare URL and kept off the bar; an
                // empty title still passes and clears the text.
                if (TextUtils.isEmpty(title) || !title.startsWith("http")) {
                    titleView.setText(title);
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        initJsBridge();
    }

    public String buildUrl() {
        String targetUrl = getIntent().getStringExtra("key_target_url");
        int showType = getIntent().getIntExtra("source", -1);
        String extraParams = showType > -1 ? ("?source=" + showType) : "";
        targetUrl += extraParams;
        return targetUrl;
    }

    public final void showLoading() {
        loadingText.setText(R.string.cmgame_sdk_loading);
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The back button and the system back key both come here, so they step back through page
        // history until there is none and only then close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmgame_sdk_activity_webview_transparent);

        loadingLayout = findViewById(R.id.loading_layout);
        loadingText = findViewById(R.id.txv_message);
        webView = findViewById(R.id.web_view);
        actionBar = findViewById(R.id.cmgame_sdk_action_bar);
        backButton = findViewById(R.id.navigation_back_btn);
        splitLine = findViewById(R.id.viewSplitLine);
        titleView = findViewById(R.id.title_tv);

        initWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            if (webView != null) {
                webView.onResume();
            }
        }
        // 触发webview的全局事件:页面ACTIVATED
        if (webView != null) {
            // Runs on every resume, including the first, so the page gets the event even when the
            // WebView itself was never paused.
            webView.evaluateJavascript("javascript:notifyPageActivated()", null);
        }
    }

    public static void applyThemeStyle(String bg, String mode, ImageView backButton, View actionBar, TextView titleView, View splitLine) {
        // Despite its name, lightMode is true when mode is "dark"; it then picks the light back
        // arrow, white title text and a faint white split line for a dark bar.
        boolean lightMode = mode.equals("dark");
        backButton.setImageResource(lightMode ? R.drawable.cmgame_sdk_navigation_back_btn_light : R.drawable.cmgame_sdk_navigation_back_btn_dark);

        actionBar.setBackgroundColor(Color.parseColor(bg));
        titleView.setTextColor(lightMode ? Color.WHITE : Color.BLACK);
        splitLine.setBackgroundColor(Color.parseColor(lightMode ? "#1Affffff" : "#1A000000"));
        // The bar is shown here, after its colors have been set.
        actionBar.setVisibility(View.VISIBLE);
    }

}
