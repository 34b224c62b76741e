package com.tencent.ep.feeds.feed.transfer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.webview.FeedsWebViewActivity;
import com.tencent.ep.feeds.video.adapter.VideoPlayAdapter;
import com.tencent.ep.feeds.video.player.view.QVideoView;
import com.tencent.ep.feeds.video.view.VideoBaseItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import feed.ad.card.FeedCards;
import feeds.video.TVKVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * A video card of the feed list opens the video page, which plays it; a swipe to the next video
 * plays that one and stops the first; the list grows with the next page of videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayJobTest {
    /** The phone's media players, each with the URL it was given. */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // every loopback video is a 95 s clip that prepares at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(95000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
    }

    /** Taps the list's first video card and opens the page it starts. */
    static ActivityController<FeedsVideoPlayActivity> openVideoCard(NewsItem[] tapped) throws Exception {
        FeedCards list = FeedCards.open();
        NewsItem video = list.card(NewsItemType.SMALL_VIDEO_ITEM);
        assertNotNull(video);
        tapped[0] = video;
        list.row(video).performClick();
        Intent started = shadowOf(list.activity).getNextStartedActivity();
        assertEquals(FeedsVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.url, started.getStringExtra("key_video_url"));
        return Robolectric.buildActivity(FeedsVideoPlayActivity.class, started).setup();
    }

    static RecyclerView videos(FeedsVideoPlayActivity page) {
        return page.findViewById(R.id.video_container);
    }

    static VideoBaseItemView holder(RecyclerView list, int position) {
        return ((VideoPlayAdapter) list.getAdapter()).findItemView(list, position);
    }

    /** Waits until the page holds more than one video (its first page of related videos). */
    static void waitForMore(RecyclerView list) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) FeedCards.idle();
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    ShadowMediaPlayer playerOf(String url) {
        ShadowMediaPlayer found = null;
        for (ShadowMediaPlayer p : players) {
            if (DataSource.toDataSource(url).equals(p.getDataSource())) found = p;
        }
        return found;
    }

    @Test
    public void theHostsPlayerPlaysTheTappedVideoAndASwipePlaysTheNext() throws Exception {
        FeedCards.init(new app.download.VideoViewFactory(), null, null);
        NewsItem[] tapped = new NewsItem[1];
        FeedsVideoPlayActivity page = openVideoCard(tapped).get();
        RecyclerView list = videos(page);
        FeedCards.idle();
        // the snapped (first) item is the tapped video, in the host's player view, playing its URL
        VideoBaseItemView first = holder(list, 0);
        assertTrue(first.player instanceof TVKVideoView);
        FeedCards.idle();
        ShadowMediaPlayer playing = playerOf(tapped[0].url);
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
        assertTrue(first.player.isPlaying());

        waitForMore(list);
        NewsItem next = ((VideoPlayAdapter) list.getAdapter()).items.get(1);
        assertEquals(NewsItemType.SMALL_VIDEO_ITEM, next.itemType);
        // a swipe up: the list follows the finger a tenth of the page at a time
        for (int i = 0; i < 10; i++) list.scrollBy(0, list.getHeight() / 10);
        FeedCards.idle();
        FeedCards.idle();
        assertFalse(first.player.isPlaying());
        assertTrue(holder(list, 1).player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, playerOf(next.url).getState());
    }

    @Test
    public void withoutAHostPlayerTheVideoPlaysInQVideoViewAndATapPausesIt() throws Exception {
        FeedCards.init(null, null, null);
        NewsItem[] tapped = new NewsItem[1];
        ActivityController<FeedsVideoPlayActivity> controller = openVideoCard(tapped);
        RecyclerView list = videos(controller.get());
        FeedCards.idle();
        VideoBaseItemView first = holder(list, 0);
        assertTrue(first.player instanceof QVideoView);
        ShadowVideoView video = shadowOf(((QVideoView) first.player).player);
        assertEquals(tapped[0].url, video.getVideoURIString());
        assertTrue(first.player.isPlaying());

        // a tap on the video pauses it, another goes on
        first.player.performClick();
        assertFalse(first.player.isPlaying());
        first.player.performClick();
        assertTrue(first.player.isPlaying());

        // leaving the page stops the video
        controller.pause();
        assertFalse(first.player.isPlaying());
    }

    @Test
    public void theVideoAdAmongTheVideosPlaysAndItsPanelOpensTheLandingPage() throws Exception {
        FeedCards.init(new app.download.VideoViewFactory(), null, null);
        FeedsVideoPlayActivity page = openVideoCard(new NewsItem[1]).get();
        RecyclerView list = videos(page);
        waitForMore(list);
        List<NewsItem> items = ((VideoPlayAdapter) list.getAdapter()).items;
        int at = 0;
        while (items.get(at).itemType != NewsItemType.AD_BIG_VIDEO) at++;
        for (int i = 0; i < at * 10; i++) list.scrollBy(0, list.getHeight() / 10);
        FeedCards.idle();
        FeedCards.idle();
        VideoBaseItemView ad = holder(list, at);
        assertTrue(ad.player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, playerOf(items.get(at).extra.videoUrl).getState());

        ad.itemView.findViewById(R.id.layout_ad).performClick();
        Intent landing = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedsWebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(items.get(at).extra.jumpUrl, landing.getStringExtra("feed_extra_url"));
    }

    @Test
    public void reachingTheLastVideoLoadsTheNextPage() throws Exception {
        FeedCards.init(null, null, null);
        RecyclerView list = videos(openVideoCard(new NewsItem[1]).get());
        waitForMore(list);
        int count = list.getAdapter().getItemCount();
        // swipes up a page at a time until the last one shows
        long end = System.currentTimeMillis() + 30000;
        while (list.getAdapter().getItemCount() == count && System.currentTimeMillis() < end) {
            list.smoothScrollBy(0, list.getHeight());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
            Thread.sleep(10);
        }
        assertTrue(list.getAdapter().getItemCount() > count);
    }
}
