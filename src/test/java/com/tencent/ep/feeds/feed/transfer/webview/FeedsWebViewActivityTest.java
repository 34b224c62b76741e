package com.tencent.ep.feeds.feed.transfer.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import com.tencent.ep.feeds.feed.transfer.activity.FeedsScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.feed.item.NewsItem;
import app.recommend2.EventReportItem;

/** A tap on a card whose article is not cached opens the web page of its URL. */
@RunWith(RobolectricTestRunner.class)
public class FeedsWebViewActivityTest {

    /** The list, and a tap on its text-only article (the server has no body for it: never cached). */
    static ActivityController<FeedsWebViewActivity> openUncachedCard(FeedsScreens screens, NewsItem card) {
        Intent intent = screens.tap(card);
        assertEquals(FeedsWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(card.url, intent.getStringExtra("feed_extra_url"));
        return Robolectric.buildActivity(FeedsWebViewActivity.class, intent);
    }

    @Test
    public void uncachedCardOpensTheWebPageOfItsUrl() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        NewsItem card = screens.card("频道101的第0篇");
        FeedsWebViewActivity page = openUncachedCard(screens, card).setup().get();
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        assertTrue(page.webView.getSettings().getDomStorageEnabled());
        // the page is loaded shortly after the first resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(card.url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void nonHttpLinksAndDownloadsGoToTheSystemAndBackThenClosesThePage() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        FeedsWebViewActivity page = openUncachedCard(screens, screens.card("频道101的第0篇")).setup().get();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://127.0.0.1/next.html"));
        assertNull(shadowOf(page).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "weixin://dl/business/?t=abc"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/business/?t=abc", view.getDataString());
        // so does a download the page starts
        shadowOf(page.webView).getDownloadListener().onDownloadStart("http://127.0.0.1/app.apk", "", "", "application/vnd.android.package-archive", 10);
        assertEquals("http://127.0.0.1/app.apk", shadowOf(page).getNextStartedActivity().getDataString());
        // back no longer steps through the page history: it closes the screen
        shadowOf(page.webView).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTimeBetweenResumeAndPauseIsReportedAsReadingTime() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        final NewsItem card = screens.card("频道101的第0篇");
        ActivityController<FeedsWebViewActivity> page = openUncachedCard(screens, card).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        page.pause().stop().destroy();
        // the reading record goes out with the next batch of feed reports (within 10 s)
        EventReportItem reading = FeedsScreens.report(10007010, card.newsId);
        assertTrue("ms read: " + reading.eventCnt, reading.eventCnt >= 1000 && reading.eventCnt < 6000);
    }
}
