package app.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.stats.AdActionReport;
import ad.tt.game.GameAdNative;
import app.stats.H5GameErrorReport;
import log.LogHelper;

/**
 * TT native banner of a game, drawn into the container that setContainer gives (title, description and a close
 * button): loadAd loads one, showAd shows it, hideAd hides it and loads the next, destroy releases it.
 */
public class ExpressBannerAd {
    private static final String TAG = "gamesdk_NativeBanner";

    private ViewGroup container;
    private TTAdNative adNative;
    private TTNativeAd nativeAd;
    private boolean loading;
    private String codeId;
    private String gameName;
    private String gameId;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void loadAd(String codeId, String gameName, String gameId) {
        this.codeId = codeId;
        this.gameName = gameName;
        this.gameId = gameId;
        if (container == null || TextUtils.isEmpty(codeId) || loading || nativeAd != null) {
            return;
        }
        if (adNative == null && (adNative = GameAdNative.create(container.getContext())) == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 100)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        loading = true;
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                LogHelper.error(TAG, "loadNativeBanner onError code: " + code + " message: " + message);
                reportEvent((byte) 21, "");
                H5GameErrorReport.report("", code, message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                loading = false;
                if (ads != null && !ads.isEmpty()) {
                    nativeAd = ads.get(0);
                }
            }
        });
    }

    /**
     * @return false when no banner is loaded yet (a load is started instead)
     */
    public boolean showAd() {
        if (container == null) {
            return false;
        }
        if (nativeAd == null) {
            loadAd(codeId, gameName, gameId);
            return false;
        }
        final TTNativeAd ad = nativeAd;
        Context ctx = container.getContext();
        LinearLayout banner = new LinearLayout(ctx);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setBackgroundColor(Color.WHITE);
        LinearLayout texts = new LinearLayout(ctx);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(ctx);
        title.setText(ad.getTitle());
        title.setTextColor(Color.BLACK);
        TextView description = new TextView(ctx);
        description.setText(ad.getDescription());
        description.setTextColor(Color.DKGRAY);
        texts.addView(title);
        texts.addView(description);
        banner.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button close = new Button(ctx);
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAd();
            }
        });
        banner.addView(close);
        container.removeAllViews();
        container.addView(banner);
        container.setVisibility(View.VISIBLE);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(texts);
        ad.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                reportEvent((byte) 2, ad.getTitle());
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                reportEvent((byte) 2, ad.getTitle());
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                reportEvent((byte) 1, ad.getTitle());
            }
        });
        return true;
    }

    public void hideAd() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        nativeAd = null;
        loadAd(codeId, gameName, gameId);
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
        nativeAd = null;
        adNative = null;
        container = null;
    }

    private void reportEvent(byte adActionType, String title) {
        AdActionReport report = new AdActionReport();
        report.report(gameName, codeId, title, adActionType, "游戏banner", gameName, "原生banner", "穿山甲");
    }
}
