/*
 * Shows a web page in an in-app WebView and sometimes places an interstitial ad over it. initData
 * reads the URL from the launching intent and creates the TT ad loader. initViews depends on both:
 * it configures the WebView, loads the URL or a fallback, then calls loadInteractionAds. That
 * method uses remote StatConfig properties to decide whether to load an ad and which of three
 * networks to use. The ad objects are kept in fields so that onDestroy and onKeyDown can reach
 * whichever one was created.
 */
package com.elrodex.freewifi.module.feeds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.reflect.TypeToken;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.api.bean.RateBean;
import com.elrodex.freewifi.api.bean.WeightBean;
import com.elrodex.freewifi.base.BaseNormalActivity;
import com.lechuan.midunovel.nativead.Ad;
import com.lechuan.midunovel.nativead.AdCallBack;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.stat.StatConfig;

import app.network.AdSdkHelper;
import app.network.ResourceUtil;
import app.util2.Utils2;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class FeedsDetailActivity extends BaseNormalActivity {

    @BindView(R.id.tv_title)
    public AppCompatTextView mTitle;
    @BindView(R.id.webView)
    public WebView mWebView;

    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;
    public Ad ad;
    public UnifiedInterstitialAD interstitialAD;
    /**
     * Defaults to 1, so the TT express network is used when the weight config cannot be read. Only
     * 1, 2 and 3 load anything.
     */
    public int adSource = 1;

    /**
     * Null when the intent carried no EXTRA_URL; initViews then loads a fallback page.
     */
    public String url;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity Context, such as the
     * application context.
     */
    public static final void enter(Context context, String url) {
        Intent i = new Intent();
        i.setClass(context, FeedsDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("EXTRA_URL", url);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feeds_detail;
    }

    @Override
    public void initViews() {
        super.initViews();

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are turned on so that pages which depend on scripts or local
        // storage still render.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay inside this WebView instead of opening an external browser.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                Intent intent;
                try {
                    // Any other scheme is parsed as an intent URI; if the URI is malformed, the
                    // error is logged and the URL is left to the WebView.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    Log.e(tag, "URISyntaxException: " + e.getLocalizedMessage());
                    return false;
                }
                try {
                    // Adding the browsable category and clearing the component and selector means
                    // the parsed URI cannot target a specific component. Only activities that
                    // accept browsable links can receive it.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Returning true tells the WebView the URL was handled here; when no activity
                    // matches, false is returned instead.
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.e(tag, "ActivityNotFoundException: " + e.getLocalizedMessage());
                    return false;
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title beginning with "http:" is replaced with the default feeds title string;
                // any other title is shown as received.
                if (!title.startsWith("http:")) {
                    mTitle.setText(title);
                } else {
                    mTitle.setText(R.string.feeds_default_title);
                }
            }
        });
        if (url != null) {
            mWebView.loadUrl(url);
        } else {
            // The event is reported only in the fallback case, when no URL was passed in.
            Utils2.EventUtils.reportEvent(this, "FEEDS_DETAIL_VIEW");
            mWebView.loadUrl(ResourceUtil.UiStrings.skipText);
        }

        // The ad request starts after the page load begins, so the two proceed side by side.
        loadInteractionAds();
    }

    private void loadInteractionAds() {
        // Decide by the remotely configured rate whether an interstitial is shown at all
        boolean needLoad = false;
        // Any exception while reading or parsing the rate config leaves needLoad false, so a
        // missing config means no ad.
        try {
            String config = StatConfig.getCustomProperty(ResourceUtil.TextKeys.confirmText, ResourceUtil.TextKeys.errorText);
            RateBean adLoadRate = Utils2.gson.fromJson(config, new TypeToken<RateBean>() {
            }.getType());
            // Math.random() lies in [0, 1). With the flag enabled and rate 0.3, about three visits
            // in ten load an ad; rate 0 never does, and rate 1 always does.
            if (adLoadRate.isEnable() && Math.random() < adLoadRate.getRate()) {
                needLoad = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!needLoad) {
            return;
        }
        // Pick the ad network by the remotely configured weights
        try {
            String config = StatConfig.getCustomProperty(ResourceUtil.TextKeys.warningText, ResourceUtil.TextKeys.tipText);
            // If reading or picking fails, adSource keeps its current value, which is 1 on a first
            // call.
            adSource = Utils2.WeightUtils.pickWeighted(Utils2.gson.fromJson(config, new TypeToken<ArrayList<WeightBean>>() {
            }.getType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils2.EventUtils.reportEvent(this, "FEEDS_DETAIL_INTERACTION_LOAD");
        if (adSource == 1) {
            Utils2.EventUtils.reportEvent(this, "FEEDS_DETAIL_INTERACTION_LOAD_TT");
            loadExpressAd();
        } else if (adSource == 2) {
            Utils2.EventUtils.reportEvent(this, "FEEDS_DETAIL_INTERACTION_LOAD_GDT");
            loadGdtInterstitial();
        } else if (adSource == 3) {
            Utils2.EventUtils.reportEvent(this, "FEEDS_DETAIL_INTERACTION_LOAD_GDT");
            loadLechuanAd();
        }
    }

    private void loadExpressAd() {
        // Asks for a single interaction express ad. The code id comes from ResourceUtil and deep
        // links are allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.privacyTitle)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        // Load errors are ignored and nothing is retried, so a failed request simply shows no ad.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                // The ad is kept in expressAd so onDestroy can release it. render() leads to
                // onRenderSuccess, which is what actually shows it.
                expressAd = list.get(0);
                initExpressAd(expressAd);
                expressAd.render();
            }
        });
    }

    private void initExpressAd(TTNativeExpressAd bindExpressAd) {
        bindExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Shows the ad only after rendering succeeds. The field expressAd is the same
                // object that was passed in as bindExpressAd.
                expressAd.showInteractionExpressAd(FeedsDetailActivity.this);
            }

            @Override
            public void onAdDismiss() {
            }
        });
        // Only download-type ads get a download listener
        if (bindExpressAd.getInteractionType() != 4) {
            return;
        }
        bindExpressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    private void loadGdtInterstitial() {
        // The interstitial is built once and reused by later calls; only the video option and the
        // load are repeated.
        if (interstitialAD == null) {
            interstitialAD = new UnifiedInterstitialAD(this, ResourceUtil.UiStrings.shareText, ResourceUtil.UiStrings.forgotText, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The ad is shown as soon as it arrives, with no further check.
                    interstitialAD.show();
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.e(tag, String.format("GDT:onNoAD-%s", adError.getErrorMsg()));
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                }
            });
        }
        VideoOption videoOption = new VideoOption.Builder()
                .build();
        interstitialAD.setVideoOption(videoOption);
        interstitialAD.loadAD();
    }

    private void loadLechuanAd() {
        // Each call builds a new Ad, which replaces the field, passing the device id from
        // Utils2.DeviceUtils.
        ad = new Ad(ResourceUtil.UiStrings.pageTitle, ResourceUtil.UiStrings.okText, Utils2.DeviceUtils.getDeviceId(), "");
        ad.init(this, null, 2, new AdCallBack() {
            @Override
            public void onActivityShow() {
            }

            @Override
            public void onActivityClose() {
            }

            @Override
            public void onReceiveAd() {
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.e(tag, String.format("TUIA:onFailedToReceiveAd"));
            }

            @Override
            public void onRewardShow() {
            }

            @Override
            public void onRewardClose() {
            }

            @Override
            public void onPrizeShow() {
            }

            @Override
            public void onPrizeClose() {
            }
        });
        // Loading starts only after init has registered the callback.
        ad.loadAd(this, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initViews reads this field, so it must be set before the views are initialised.
        url = getIntent().getStringExtra("EXTRA_URL");
        // loadExpressAd calls through this loader and needs it to be non-null.
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
    }

    @OnClick({R.id.back_layout})
    public void pageBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad field is set only for the network that was chosen, so every release is
        // null-guarded.
        if (ad != null) {
            ad.destroy();
        }
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history and closes the screen only when no
        // history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handleKey = false;
        // The Lechuan ad gets the first chance at key events. If it does not consume the key,
        // default handling follows, which for the back key leads to onBackPressed.
        if (ad != null) {
            handleKey = ad.onKeyBack(keyCode, event);
        }
        if (!handleKey) {
            return super.onKeyDown(keyCode, event);
        }
        return handleKey;
    }
}
