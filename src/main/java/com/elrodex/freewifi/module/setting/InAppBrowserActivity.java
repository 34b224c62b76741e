package com.elrodex.freewifi.module.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;

/**
 * A plain in-app browser: shows the page of EXTRA_URL; Back goes back in the page first.
 */
public class InAppBrowserActivity extends BaseNormalActivity {
    public static final String EXTRA_URL = "EXTRA_URL";

    public WebView webView;

    public static void enter(Context context, String url) {
        Intent intent = new Intent(context, InAppBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_app_browser;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        super.initViews();
        webView = findViewById(R.id.browser_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
