package com.elrodex.freewifi.module.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.api.bean.WuliFeedsMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import wuli.api.WuliFeedsServer;

@RunWith(RobolectricTestRunner.class)
public class FeedsTabTest {
    WuliFeedsServer server;

    @Before
    public void startServer() throws Exception {
        server = new WuliFeedsServer(RuntimeEnvironment.getApplication().getString(R.string.feeds_api_url));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> titles(FeedsChannelFragment channel) {
        List<String> titles = new ArrayList<>();
        for (Object item : channel.feedItems) {
            if (item instanceof WuliFeedsMessage) {
                titles.add(((WuliFeedsMessage) item).title);
            }
        }
        return titles;
    }

    static FeedsFragment open(AppCompatActivity host) throws Exception {
        final FeedsFragment feeds = new FeedsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feeds).commitNow();
        waitFor(() -> feeds.pagerAdapter != null);
        return feeds;
    }

    @Test
    public void feedsTabShowsChannelsRefreshesLoadsMoreAndOpensArticles() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final FeedsFragment feeds = open(host);

        assertEquals(3, feeds.feedsTab.getTabCount());
        assertEquals("Tech", feeds.feedsTab.getTabAt(0).getText().toString());
        final FeedsChannelFragment channel = (FeedsChannelFragment) feeds.fragments.get(0);
        waitFor(() -> titles(channel).size() == WuliFeedsServer.PAGE);
        List<String> first = titles(channel);
        assertEquals("Tech story 1", first.get(0));
        // the native express ads go in at the offsets 2 and 6 (10 falls past the page's end)
        waitFor(() -> channel.feedItems.size() == WuliFeedsServer.PAGE + 2);
        assertTrue(channel.feedItems.get(2) instanceof TTNativeExpressAd);
        assertTrue(channel.feedItems.get(6) instanceof TTNativeExpressAd);

        // a pull down refreshes the channel with the next articles of the stream
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        channel.refreshLayout.autoRefresh();
        waitFor(() -> !titles(channel).equals(first) && titles(channel).size() == WuliFeedsServer.PAGE);
        assertNotEquals(first.get(0), titles(channel).get(0));

        // scrolling to the end loads more below
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        channel.rvFeedsChannel.scrollBy(0, 100000);
        waitFor(() -> titles(channel).size() == 2 * WuliFeedsServer.PAGE);

        // a tap on an article opens its page
        channel.rvFeedsChannel.scrollToPosition(0);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder row = channel.rvFeedsChannel.findViewHolderForAdapterPosition(0);
        WuliFeedsMessage message = (WuliFeedsMessage) channel.feedItems.get(0);
        // its three pictures come from the server through the image loader
        final FeedsChannelFragment.FeedsViewHolderThree card = (FeedsChannelFragment.FeedsViewHolderThree) row;
        waitFor(() -> card.posters[0].getDrawable() instanceof BitmapDrawable
                && card.posters[1].getDrawable() instanceof BitmapDrawable && card.posters[2].getDrawable() instanceof BitmapDrawable);
        row.itemView.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(message.shareLink, open.getStringExtra("EXTRA_URL"));
        FeedsDetailActivity page = Robolectric.buildActivity(FeedsDetailActivity.class, open).setup().get();
        assertEquals(message.shareLink, shadowOf(page.mWebView).getLastLoadedUrl());
        try (InputStream in = new URL(message.shareLink).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + message.title + "</title>"));
        }
    }

    @Test
    public void aRefusedPullLeavesTheListReadyForTheNextOnceTheServerIsBack() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final FeedsChannelFragment channel = (FeedsChannelFragment) open(host).fragments.get(0);
        waitFor(() -> titles(channel).size() == WuliFeedsServer.PAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // the server goes down: the pull is refused and ends
        server.stop();
        assertTrue(channel.refreshLayout.autoRefresh());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !channel.refreshLayout.refreshing;
        });
        assertEquals("Tech story 1", titles(channel).get(0));

        // the server comes back where it was: the next pull brings the next articles
        WuliFeedsServer back = new WuliFeedsServer(RuntimeEnvironment.getApplication().getString(R.string.feeds_api_url));
        back.cursors.putAll(server.cursors);
        server = back;
        assertTrue(channel.refreshLayout.autoRefresh());
        waitFor(() -> titles(channel).size() == WuliFeedsServer.PAGE && "Tech story 9".equals(titles(channel).get(0)));
    }
}
