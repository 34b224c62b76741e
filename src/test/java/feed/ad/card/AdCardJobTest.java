package feed.ad.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.api.vip.VIPInfo;
import com.tencent.ep.feeds.feed.transfer.webview.FeedsWebViewActivity;
import com.tencent.ep.feeds.video.player.view.QVideoView;

import org.junit.Test;

import com.tencent.ep.market.server.MarketServer;
import com.tencent.ep.recommend.server.RecommendServer;
import app.download.AppDownloadTest;
import feeds.market.WiFiSoftwareDetailActivity;
import g.r.a.g.context.ServiceContext;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.sdk.core.feed.api.download.DownloadTask;
import app.feeds.conch.FeedsPrefs;
import com.tencent.ep.shark.server.SharkServer;
import feeds.ui.vip.VipStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Ad cards of the feed list: a tap opens the ad's landing page, "not interested" in the ad's menu
 * removes the card, and a VIP user gets no ad cards at all.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCardJobTest {

    /** The host's VIP service: not VIP until the test says so. */
    static class Vip implements VipStatus {
        boolean vip;
        int dialogs;

        public VIPInfo getVipInfo() {
            VIPInfo info = new VIPInfo();
            info.isVIP = vip;
            return info;
        }

        public boolean isVip() {
            return vip;
        }

        public void showVipDialog(Context context, int sourceType) {
            dialogs++;
        }
    }

    static List<NewsItem> ads(FeedCards list) {
        List<NewsItem> ads = new ArrayList<>();
        for (NewsItem item : list.cards().items) {
            if (item.extra != null) ads.add(item);
        }
        return ads;
    }

    /** Taps the choice ("不感兴趣..." blocks the ad, "取消" cancels) in the menu of the ad's close button. */
    static void adMenu(FeedCards list, NewsItem ad, String choice) {
        list.row(ad).findViewById(R.id.close).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();
        for (TextView item : FeedCards.texts(menu, new ArrayList<>())) {
            if (item.getText().toString().startsWith(choice)) item.performClick();
        }
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void blockAd(FeedCards list, NewsItem ad) {
        adMenu(list, ad, "不感兴趣");
    }

    /** The host's downloader: the tasks it was asked to start. */
    static class Downloads implements DownloadManager2 {
        final List<DownloadTask> started = new ArrayList<>();

        public void addListener(DownloadListener2 l) { }
        public void removeListener(DownloadListener2 l) { }
        public boolean isDownloaded(DownloadTask task) { return false; }
        public void startTask(DownloadTask task) { started.add(task); }
        public void pauseTask(DownloadTask task) { }
        public void finishTask(DownloadTask task) { }
        public void download(DownloadTask task) { started.add(task); }
        public ArrayList<DownloadTask> getTasks() { return new ArrayList<>(); }
        public void addObserver(DownloadObserver o) { }
    }

    static final String AD_APP = RecommendServer.APP_AD_PACKAGE;

    @Test
    public void anAppsAdOpensItsDetailScreenThatDownloadsIt() throws Exception {
        // the host's download module as the start gave it (DownloadServiceWrapper), over the market's file host
        new AppDownloadTest().setUp();
        FeedCards.init(null, new Vip(), ServiceContext.getInstance().getReportManager());
        // the phone is on WiFi, so the download needn't wait for it
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FeedCards list = FeedCards.open(2);
        NewsItem ad = ads(list).get(0);
        assertEquals(AD_APP, ad.extra.packageName);
        list.row(ad).performClick();
        final WiFiSoftwareDetailActivity page = feeds.market.AppDetailScreenTest.startedDetail();
        AppDownloadTest.waitFor(() -> "安装中".contentEquals(page.downloadButton.mButton.getText()));
        assertEquals("今日天气", page.appNameView.getText().toString());
        DownloadTask done = ServiceContext.getInstance().getReportManager().getTasks().get(0);
        assertEquals(MarketServer.get().apkSize(AD_APP), new java.io.File(done.filePath).length());
    }

    @Test
    public void withTheSpaGuideOnAnAppsAdOpensItsLandingPageInsteadOfDownloading() throws Exception {
        Downloads downloads = new Downloads();
        FeedCards.init(null, new Vip(), downloads);
        // the cloud turns the SPA guide on (conch 2129)
        feeds.sdk.core.feed.api.FeedsListJobTest.pushConch(2129, "1", () -> FeedsPrefs.getSpaGuideShown());
        try {
            FeedCards list = FeedCards.open(2);
            NewsItem ad = ads(list).get(0);
            list.row(ad).performClick();
            Intent started = shadowOf(list.activity).getNextStartedActivity();
            assertEquals(FeedsWebViewActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getStringExtra("feed_extra_url").startsWith(ad.extra.spaUrl + "?&qqse_extStr="));
            assertTrue(downloads.started.isEmpty());
        } finally {
            SharkServer.get().setConch(2129, "0");
        }
    }

    @Test
    public void tappingAnAdCardOpensItsLandingPage() throws Exception {
        FeedCards.init(null, new Vip(), null);
        FeedCards list = FeedCards.open();
        NewsItem ad = list.card(NewsItemType.AD_BIG_IMG_UNFIXED);
        assertNotNull(ad);
        list.row(ad).performClick();
        Intent started = shadowOf(list.activity).getNextStartedActivity();
        assertEquals(FeedsWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ad.extra.jumpUrl, started.getStringExtra("feed_extra_url"));
        assertEquals(RecommendServer.get().url("/ad/101/0"), ad.extra.jumpUrl);
    }

    @Test
    public void notInterestedRemovesTheAdCardAndCancelKeepsIt() throws Exception {
        FeedCards.init(null, new Vip(), null);
        FeedCards list = FeedCards.open();
        NewsItem ad = list.card(NewsItemType.AD_BIG_IMG_UNFIXED);
        int before = list.cards().items.size();
        adMenu(list, ad, "取消");
        assertTrue(list.cards().items.contains(ad));
        blockAd(list, ad);
        assertFalse(list.cards().items.contains(ad));
        assertEquals(before - 1, list.cards().items.size());
    }

    @Test
    public void eachKindOfAdCardShowsItsTitleAndButton() throws Exception {
        FeedCards.init(null, new Vip(), null);
        FeedCards list = FeedCards.open();
        list.loadMore();
        list.loadMore();
        List<NewsItemType> kinds = new ArrayList<>();
        for (NewsItem ad : ads(list)) {
            kinds.add(ad.itemType);
            View row = list.row(ad);
            assertEquals(ad.extra.buttonText, FeedCards.texts(row.findViewById(R.id.ad_btn), new ArrayList<>())
                    .get(0).getText().toString());
            assertEquals(ad.titleLayout, ((com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView)
                    row.findViewById(R.id.title)).layout);
        }
        assertEquals(java.util.Arrays.asList(NewsItemType.AD_BIG_IMG_UNFIXED, NewsItemType.AD_THREE_IMG,
                NewsItemType.AD_SMALL_IMG), kinds);
    }

    @Test
    public void tappingPlayOnAVideoAdPlaysItsVideo() throws Exception {
        FeedCards.init(null, new Vip(), null);
        FeedCards list = FeedCards.open(1);
        NewsItem ad = list.card(NewsItemType.AD_BIG_VIDEO);
        QVideoView video = FeedCards.views(list.row(ad), QVideoView.class, new ArrayList<>()).get(0);
        assertFalse(video.isPlaying());
        video.playButton.performClick();
        FeedCards.idle();
        assertTrue(video.isPlaying());
        assertEquals(ad.extra.videoUrl, shadowOf(video.player).getVideoURIString());
    }

    @Test
    public void aVipUserSeesNoAdCards() throws Exception {
        Vip vip = new Vip();
        vip.vip = true;
        FeedCards.init(null, vip, null);
        FeedCards list = FeedCards.open();
        list.loadMore();
        assertTrue(list.cards().items.size() > 4);
        assertTrue(ads(list).isEmpty());
    }

    @Test
    public void aUserBecomingVipIsOfferedVipInsteadOfTheFeedbackAndThenGetsNoAds() throws Exception {
        Vip vip = new Vip();
        FeedCards.init(null, vip, null);
        FeedCards list = FeedCards.open();
        NewsItem ad = list.card(NewsItemType.AD_BIG_IMG_UNFIXED);
        vip.vip = true;
        blockAd(list, ad);
        assertEquals(1, vip.dialogs);
        assertTrue(list.cards().items.contains(ad));

        // the host tells of the purchase: the list refreshes, and the new page has no ad
        Intent bought = new Intent("qqpimsecure.action.msg.vip_state_change_notify");
        bought.putExtra("vipinfo", vip.getVipInfo());
        RuntimeEnvironment.getApplication().sendBroadcast(bought);
        long end = System.currentTimeMillis() + 30000;
        int marker = -1;
        while (marker < 0 && System.currentTimeMillis() < end) {
            FeedCards.idle();
            List<NewsItem> items = list.cards().items;
            for (int i = 0; i < items.size() && marker < 0; i++) {
                if (items.get(i).itemType == NewsItemType.LAST_READ_POSITION) marker = i;
            }
        }
        assertTrue(marker > 0);
        for (NewsItem item : list.cards().items.subList(0, marker)) assertNull(item.extra);
    }
}
