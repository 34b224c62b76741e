package vallavel.com.novel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.webbridge.JsBridgeHandler;
import vallavel.com.novel.manager.NovelSdk;
import vallavel.com.novel.manager.NovelTxcCallback;
import vallavel.com.novel.widget.XwebView;

/**
 * The novel tab: the novel site (NovelSdk.getSiteUrl) in a WebView. The page calls
 * window.novelBridge.postMessage(method, params, callback); app.webbridge.JsBridgeHandler dispatches
 * the call back to this fragment.
 */
public class NovelAllFragment extends Fragment {
    public static final String TAG = "NovelAllFragment";

    public XwebView webView;
    public JsBridgeHandler bridgeHandler;
    public NovelTxcCallback novelTxcCallback;
    public String deviceId;
    /** The chapter the page shows now and the address of the next one, as the page reported them. */
    public int chapter;
    public String chapterTitle;
    public String nextUrl;

    public static NovelAllFragment newInstance(String deviceId) {
        NovelAllFragment fragment = new NovelAllFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setNovelTxcCallback(NovelTxcCallback callback) {
        novelTxcCallback = callback;
    }

    public String getStartUrl() {
        return NovelSdk.getSiteUrl() + "?deviceId=" + (deviceId == null ? "" : deviceId);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        deviceId = getArguments() == null ? null : getArguments().getString("deviceId");
        webView = new XwebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        bridgeHandler = new JsBridgeHandler(this, webView);
        webView.addJavascriptInterface(new NovelJsBridge(), "novelBridge");
        webView.loadUrl(getStartUrl());
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /** The page rendered a chapter: {"chapter":n,"title":"...","next":"url"}. */
    public void renderTextChapter(String params) {
        try {
            JSONObject json = new JSONObject(params);
            chapter = json.optInt("chapter");
            chapterTitle = json.optString("title");
            nextUrl = json.optString("next", null);
        } catch (Exception e) {
            Log.w(TAG, "renderTextChapter: " + params);
            return;
        }
        if (novelTxcCallback != null) {
            novelTxcCallback.readingNovel();
        }
    }

    /** The page asks for the next page: {"url":"..."}. */
    public void startNextPage(String params) {
        try {
            String url = new JSONObject(params).optString("url");
            if (!TextUtils.isEmpty(url) && webView != null) {
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            Log.w(TAG, "startNextPage: " + params);
        }
    }

    /** The reader dragged to the end of the chapter: go on with the next one, if any. */
    public void onScrollEnd() {
        if (!TextUtils.isEmpty(nextUrl) && webView != null) {
            webView.loadUrl(nextUrl);
        }
    }

    /** The page wants its video ad; none is joined, so the page is told it is over at once. */
    public void showVideoAd() {
        callJs("onReadVideoAdEnd", "{}");
    }

    public void showReadAdTip() {
        Log.i(TAG, "showReadAdTip");
    }

    /** The page leaves reading: back to the start of the site. */
    public void closeNovel() {
        if (webView != null) {
            webView.loadUrl(getStartUrl());
        }
    }

    /** The feedback dialog needs a signed-in user: the host is asked for a sign-in. */
    public void showTxcDialog(String params) {
        if (novelTxcCallback != null) {
            novelTxcCallback.goLogin();
        }
    }

    /** The page asks for an interactive ad; none is joined, so it gets an empty answer. */
    public void getHdSdkInfo(String params, String callback) {
        callJs(callback, "{}");
    }

    public void callJs(String function, String arg) {
        if (!TextUtils.isEmpty(function) && webView != null) {
            webView.evaluateJavascript(function + "(" + arg + ")", null);
        }
    }

    /** The object the page calls; each call goes through the handler on the main thread. */
    public class NovelJsBridge {
        @JavascriptInterface
        public void postMessage(String method, String params, String callback) {
            Message msg = bridgeHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("method", method);
            bundle.putString("params", params);
            bundle.putString("callback", callback);
            msg.setData(bundle);
            bridgeHandler.sendMessage(msg);
        }
    }

    /** Download and install progress of an ad's app, as the receivers and downloads report it. */
    public static class DownloadBridge {
        public static DownloadListener listener;

        public interface DownloadListener {
            void onInstallComplete();

            void onDownloadComplete(String path);

            void onAppOpened();

            void onInstallStart();
        }
    }
}
