/*
 * Fills a container of views with a native interaction ad and controls when that container is
 * visible. setupAd stores the slot id, game name and tag, then clears the queue and requests ads.
 * Loaded ads go into a queue, and loadOrShowAd binds the head ad to the image, icon, texts and
 * buttons, registers click tracking and removes it from the queue. showAd makes the container
 * visible only when an ad has been bound. Dismissing or tapping the close area hides the container
 * and binds the next queued ad, or requests a new one when the queue is empty.
 */
package ad.tt.game;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;

import g.f.a.image.GameImageLoader;
import log.LogHelper;
import app.stats.AdActionReport;
import app.stats.H5GameErrorReport;
import app.util.ContextUtils;
import app.util.DeviceInfo;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeInteractionAd {
    /**
     * Must contain every view id looked up in bindViews; a missing close area or image fails in
     * the constructor.
     */
    private ViewGroup container;
    private Button downloadButton;
    private Button detailButton;
    private ImageView adImage;
    private ImageView iconImage;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView adLogo;

    /**
     * Created lazily in loadAd, reused afterwards, and dropped by release.
     */
    private TTAdNative adNative;
    /**
     * Kept so that retries and later requests reuse the same callback and retry counter.
     */
    private TTAdNative.NativeAdListener nativeAdListener;

    /**
     * Rebuilt in loadAd whenever it is null; reloadAd clears it so a new posId takes effect.
     */
    private AdSlot adSlot;

    private String gameName;

    // 广告位ID
    private String posId;
    /**
     * Key used for PrefUtil action records, separate from the posId used in reports.
     */
    private String adTag;

    //当前广告是否加载成功
    private boolean isAdloaded = false;

    /**
     * Filled with one entry in the constructor, which makes hasAdPriorities true from then on.
     */
    private List<String> adPriorities = new ArrayList<String>();

    /**
     * Retry count for failed requests; reset whenever a new request starts or an ad is bound.
     */
    private int nTryTime = 0;

    /**
     * Set after the first reported show of the currently bound ad, so repeated onAdShow calls are
     * reported once.
     */
    private boolean bRep = false;
    /**
     * Loaded ads waiting to be bound; loadOrShowAd always takes index 0.
     */
    private List<TTNativeAd> ttNativeAds = new ArrayList<TTNativeAd>();

    public NativeInteractionAd(ViewGroup container) {
        this.container = container;

        LogHelper.debug("gamesdk_InterAD", "mGameName - " + gameName);

        initAdPriorities();
        bindViews();
    }

    /**
     * 初始化广告展示模式
     */
    private void initAdPriorities() {
        if (adPriorities.isEmpty()) {
            adPriorities.add("");
            LogHelper.debug("gamesdk_InterAD", "initAdPriority default ad：key_ad_tt");
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        // Each lookup assumes the container's layout holds this id; adImage and adLogo are used
        // right away in adjustLayout.
        adImage = container.findViewById(R.id.cmgame_sdk_image_view_ad);
        iconImage = container.findViewById(R.id.cmgame_sdk_icon_ad);
        titleText = container.findViewById(R.id.cmgame_sdk_ad_title);
        descriptionText = container.findViewById(R.id.cmgame_sdk_text_ad);
        downloadButton = container.findViewById(R.id.cmgame_sdk_button_ad_download);
        detailButton = container.findViewById(R.id.cmgame_sdk_button_ad_detail);
        adLogo = container.findViewById(R.id.cmgame_sdk_old_interaction_ad_logo);
        RelativeLayout closeArea = container.findViewById(R.id.cmgame_sdk_close_button_area);
        closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the container and prepares the next ad at once, so the following
                // showAd can use it.
                if (container != null) {
                    container.setVisibility(View.INVISIBLE);
                    loadOrShowAd();
                }
            }
        });

        adjustLayout();
    }

    private void adjustLayout() {
        // The image height is 0.527 of the screen width, e.g. 1080 px wide gives (int) 569.16 =
        // 569 px.
        int imgHeight = (int) (DeviceInfo.getScreenWidth(ContextUtils.getAppContext()) * 0.527);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
        param.height = imgHeight;
        adImage.setLayoutParams(param);

        // The logo's top margin is the image height minus 30 dp, e.g. 569 - 90 = 479 px when 30 dp
        // converts to 90 px.
        int logoTopMargin = (int) (imgHeight - DeviceInfo.dpToPx(ContextUtils.getAppContext(), 30.0F));
        RelativeLayout.LayoutParams logoParam = (RelativeLayout.LayoutParams) adLogo.getLayoutParams();
        logoParam.topMargin = logoTopMargin;
        adLogo.setLayoutParams(logoParam);
    }

    /**
     * posId must not be null, since loadAd calls isEmpty on it.
     */
    public void setupAd(final String posId, final String gameName, final String adTag) {
        this.posId = posId;
        this.gameName = gameName;
        this.adTag = adTag;

        // Clears queued ads and the slot so the request uses the new posId.
        reloadAd();

    }

    /**
     * 加载原生插屏广告
     */
    private void loadAd() {
        // An empty slot id means no request is sent, and isAdloaded stays as it was.
        if (posId.isEmpty()) {
            return;
        }

        // If createAdNative throws, the slot is still built but no request goes out; the next
        // loadOrShowAd with an empty queue calls loadAd again.
        if (adNative == null || adSlot == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(ContextUtils.getAppContext());
            } catch (Exception e) {

                e.printStackTrace();

                H5GameErrorReport.report("", 0, e.getMessage());
            }

            adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setNativeAdType(2)
                    .setImageAcceptedSize(720, 380)
                    .setRewardName("")
                    .setRewardAmount(3)
                    .setAdCount(1)
                    .setUserID("user123")
                    .build();

            LogHelper.debug("gamesdk_InterAD", "" + posId);
        }

        nativeAdListener = new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                LogHelper.debug("gamesdk_InterAD", "loadH5Interaction onError - code: " + i + " message: " + s);
                // Trace: the first request fails, and retries raise nTryTime to 1, 2 and 3; a
                // fourth failure resets it to 0, marks no ad loaded and reports event 21, so four
                // attempts are made in total.
                if (nTryTime < 3) {
                    nTryTime++;
                    if (adNative != null) {
                        adNative.loadNativeAd(adSlot, nativeAdListener);
                    }
                } else {
                    nTryTime = 0;
                    isAdloaded = false;
                    reportEvent((byte) 21);

                    H5GameErrorReport.report("", i, s);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list != null && list.size() > 0) {
                    // New ads join the queue and loadOrShowAd binds one immediately, so the views
                    // are filled before showAd is called.
                    ttNativeAds.addAll(list);
                    for(TTNativeAd ad : ttNativeAds) {
                        LogHelper.debug("gamesdk_InterAD", "loadH5Interaction onNativeAdLoad mTTPosId: " +  posId + " size: " +  ad.getTitle());
                    }
                    loadOrShowAd();
                } else {
                    isAdloaded = false;
                }
            }
        };

        if (adNative != null) {
            adNative.loadNativeAd(adSlot, nativeAdListener);
        }
        // Resets the counter for this new request chain.
        nTryTime = 0;
    }

    /**
     * Returns whether an ad was bound; with no ad the container is set to GONE and event 4 is
     * reported.
     */
    public boolean showAd(Activity activity) {
        if (hasAdPriorities()) {
            return applyVisibility(activity);
        }

        return false;
    }

    /**
     * Returns true only when it hid a visible container; hiding also binds the next ad or starts a
     * request.
     */
    public boolean dismiss() {
        if (container == null) {
            return false;
        }

        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.INVISIBLE);
            loadOrShowAd();
            return true;
        }

        return false;
    }

    public boolean hasAdPriorities() {
        return !(adPriorities == null || adPriorities.isEmpty());
    }

    /**
     * The queue is kept; a later loadOrShowAd with no queued ad rebuilds the slot and TTAdNative
     * through loadAd.
     */
    public void release() {
        adSlot = null;
        adNative = null;
        nativeAdListener = null;
    }

    /**
     * 绑定广告
     */
    private void bindAdData(TTNativeAd ad) {
        // Exceptions are caught, so a broken ad can leave some views filled and others still
        // showing the previous ad.
        if (ad == null) {
            return;
        }
        try {
            LogHelper.debug("gamesdk_InterAD", "" +  posId);
            // An image is loaded only when its URL is non-empty; only the first image of the list
            // is used.
            if (ad.getIcon() != null && !TextUtils.isEmpty(ad.getIcon().getImageUrl())) {
                GameImageLoader.load(ContextUtils.getAppContext(), ad.getIcon().getImageUrl(), iconImage);
            }
            if (ad.getImageList() != null && ad.getImageList().size() > 0 && !TextUtils.isEmpty(ad.getImageList().get(0).getImageUrl())) {
                GameImageLoader.load(ContextUtils.getAppContext(), ad.getImageList().get(0).getImageUrl(), adImage);
            }
            descriptionText.setText(ad.getDescription());
            titleText.setText(ad.getTitle());
            adLogo.setImageBitmap(ad.getAdLogo());

            if (ad.getInteractionType() == 4) {  //apk 下载
                downloadButton.setVisibility(View.VISIBLE);
                detailButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示广告
     */
    private boolean applyVisibility(Activity activity) {
        int visibility;


        // GONE rather than INVISIBLE, so the container frees its layout space when there is no ad.
        visibility = isAdloaded ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);

        //没加载上广告时上报
        if (!isAdloaded) {
            reportEvent((byte) 4);
        }
        return isAdloaded;
    }

    /**
     * 综合逻辑，决定下次显示的广告
     */
    private void loadOrShowAd() {
        try {
            // isAdloaded becomes true as soon as an ad is bound, and false as soon as the queue is
            // found empty.
            if (ttNativeAds != null && ttNativeAds.size() > 0) {
                isAdloaded = true;
                final TTNativeAd ttNativeAd = ttNativeAds.get(0);

                bindAdData(ttNativeAd);
                registerAdView(ttNativeAd);

                // The bound ad is removed so the next call moves on to the following one.
                ttNativeAds.remove(ttNativeAd);
                nTryTime = 0;
            } else {
                isAdloaded = false;
                // Reuses the existing slot and listener when all three exist, and otherwise
                // rebuilds them through loadAd.
                if (adNative != null && adSlot != null && nativeAdListener != null) {
                    adNative.loadNativeAd(adSlot, nativeAdListener);
                    nTryTime = 0;
                } else {
                    loadAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadAd() {
        // Queued ads from the previous slot are dropped.
        ttNativeAds.clear();
        adSlot = null;

        loadAd();
    }

    private void registerAdView(final TTNativeAd ttNativeAd) {
        // Reset per bound ad so that the new ad's first show is reported.
        bRep = false;
        List<View> rootView = new ArrayList<>();
        rootView.add(adImage);
        rootView.add(downloadButton);
        rootView.add(detailButton);
        rootView.add(iconImage);
        rootView.add(titleText);
        rootView.add(descriptionText);

        // The same list serves as both the clickable views and the creative views, so either
        // callback can fire for the same six views.
        ttNativeAd.registerViewForInteraction((ViewGroup) container, rootView, rootView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogHelper.debug("gamesdk_InterAD", "onAdClicked");

                String title = "";
                if (ad != null) {
                    title = ad.getTitle();
                }
                reportEvent((byte) 2, title);
                // Both click callbacks record action 2 under type 5 for adTag.
                PrefUtil.recordAdAction(adTag, 5, 2);

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogHelper.debug("gamesdk_InterAD", "onAdCreativeClick");
                String title = "";
                if (ad != null) {
                    title = ad.getTitle();
                }

                reportEvent((byte) 2, title);
                PrefUtil.recordAdAction(adTag, 5, 2);

            }

            @Override
            public void onAdShow(TTNativeAd ad) {

                String title = "";
                if (ad != null) {
                    title = ad.getTitle();
                }

                if (!bRep) {
                    bRep = true;
                    LogHelper.debug("gamesdk_InterAD", "" +  posId);
                    reportEvent((byte) 1, title);
                    PrefUtil.recordAdAction(adTag, 5, 1);
                } else {
                    LogHelper.debug("gamesdk_InterAD", "onAdShow and not report");
                }
            }
        });
    }

    /**
     * Events without an ad use an empty title.
     */
    private void reportEvent(byte eventID) {
        reportEvent(eventID, "");
    }

    private void reportEvent(byte eventID, String title) {
        AdActionReport reporter = new AdActionReport();
        // posId is reported as the slot id together with the ad title.
        reporter.report(gameName, posId, title, eventID, "", gameName, "", "");
    }
}
