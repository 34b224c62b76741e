package com.tencent.ep.feeds.feed.transfer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.detail.articlecontainer.ObservableScrollView;
import com.tencent.ep.feeds.feed.transfer.webview.FeedsWebViewActivity;
import com.tencent.ep.feeds.ui.view.widget.AspectRatioResizeImageView;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.feed.cache.FeedsDetailCache;
import app.feed.item.NewsItem;
import app.recommend2.EventReportItem;

/** A tap on a news card whose article was prefetched (command 1240) opens the native article page. */
@RunWith(RobolectricTestRunner.class)
public class FeedsDetailActivityTest {

    /** Waits for the card's article to be prefetched, taps the card and builds the page it starts. */
    static ActivityController<FeedsDetailActivity> openCached(FeedsScreens screens, final NewsItem card) throws Exception {
        FeedsScreens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return FeedsDetailCache.getInstance().detailCache.get(card.url) != null;
            }
        });
        Intent intent = screens.tap(card);
        assertEquals(FeedsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(card.url, intent.getStringExtra("feed_extra_url"));
        return Robolectric.buildActivity(FeedsDetailActivity.class, intent);
    }

    static TextView text(View root, String prefix) {
        for (TextView t : FeedsScreens.find(root, TextView.class, new ArrayList<TextView>())) {
            if (t.getText().toString().startsWith(prefix)) return t;
        }
        return null;
    }

    @Test
    public void cachedArticleOpensTheNativePageWithParagraphsImagesAndRelatedList() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        FeedsDetailActivity page = openCached(screens, screens.card("频道101的第1篇")).setup().get();
        final View content = page.findViewById(android.R.id.content);
        List<String> texts = new ArrayList<>();
        for (TextView t : FeedsScreens.find(content, TextView.class, new ArrayList<TextView>())) {
            if (t.getVisibility() == View.VISIBLE) texts.add(t.getText().toString());
        }
        assertTrue(texts.toString(), texts.contains("频道101的第1篇文章"));
        assertTrue(texts.toString(), texts.contains("频道101的第1篇文章 的第一段正文。"));
        assertTrue(texts.toString(), texts.contains("第2段正文，频道 101，第 1 篇。"));
        int images = 0;
        for (AspectRatioResizeImageView image : FeedsScreens.find(content, AspectRatioResizeImageView.class,
                new ArrayList<AspectRatioResizeImageView>())) {
            if (image.getVisibility() == View.VISIBLE) images++;
        }
        assertEquals(1, images);
        // the related list comes from the related-news cid, each row a news card
        FeedsScreens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                LinearLayout related = content.findViewById(R.id.recommend_view);
                return related != null && related.getChildCount() > 1;
            }
        });
        List<String> titles = new ArrayList<>();
        for (StaticTextView t : FeedsScreens.find(content.findViewById(R.id.recommend_view), StaticTextView.class,
                new ArrayList<StaticTextView>())) {
            if (t.layout != null) titles.add(t.layout.getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("频道401的第0篇文章"));
    }

    @Test
    public void theShareButtonHandsTheArticleToTheSystemShareSheet() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        NewsItem card = screens.card("频道101的第1篇");
        FeedsDetailActivity page = openCached(screens, card).setup().get();
        View share = null;
        for (LinearLayout l : FeedsScreens.find(page.findViewById(android.R.id.content), LinearLayout.class, new ArrayList<LinearLayout>())) {
            if (l.hasOnClickListeners() && l.getVisibility() == View.VISIBLE && l.getParent().getParent() instanceof com.tencent.ep.feeds.feed.transfer.webview.FeedsDetailTitleLayout) share = l;
        }
        assertTrue(share.performClick());
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(card.url));
    }

    @Test
    public void aTapOnARelatedArticleClosesThePageAndOpensThatArticle() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        FeedsDetailActivity page = openCached(screens, screens.card("频道101的第1篇")).setup().get();
        final LinearLayout related = page.findViewById(R.id.recommend_view);
        FeedsScreens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return related.getChildCount() > 1;
            }
        });
        assertTrue(related.getChildAt(0).performClick());
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        // a text-only article: its web page
        assertEquals(FeedsWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(com.tencent.ep.recommend.server.RecommendServer.get().url("/news/401/0.html"), next.getStringExtra("feed_extra_url"));
    }

    @Test
    public void aLongArticleIsFoldedToHalfAScreenUntilReadMoreIsTapped() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        FeedsDetailActivity page = openCached(screens, screens.card("频道101的第2篇")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View content = page.findViewById(android.R.id.content);
        ObservableScrollView scroll = FeedsScreens.find(content, ObservableScrollView.class, new ArrayList<ObservableScrollView>()).get(0);
        View article = ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        TextView readMore = text(content, "阅读全文（剩余");
        assertNotNull(readMore);
        // options: fold articles over one screen (ratio 1), show half a screen (0.5)
        assertEquals(Math.round(scroll.getHeight() * 0.5f), article.getHeight());

        assertTrue(((View) readMore.getParent()).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ((View) readMore.getParent()).getVisibility());
        assertTrue(article.getHeight() > scroll.getHeight());
    }

    @Test
    public void likeAndDislikeAreRecordedForTheArticle() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        NewsItem card = screens.card("频道101的第1篇");
        FeedsDetailActivity page = openCached(screens, card).setup().get();
        assertTrue(page.findViewById(R.id.btn_like).performClick());
        // a dislike asks for the reason first
        assertTrue(page.findViewById(R.id.btn_dislike).performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView notInterested = text(dialog.getWindow().getDecorView(), "不感兴趣");
        View row = notInterested;
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertTrue(!dialog.isShowing());

        assertEquals(1, FeedsScreens.report(11000001, card.newsId).eventCnt);
        EventReportItem reason = FeedsScreens.report(11001005, card.newsId);
        assertEquals(1, reason.eventCnt);
    }

    @Test
    public void theTimeOnTheNativePageIsReportedAsReadingTime() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        NewsItem card = screens.card("频道101的第1篇");
        ActivityController<FeedsDetailActivity> page = openCached(screens, card).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        page.pause().stop().destroy();
        EventReportItem reading = FeedsScreens.report(10007010, card.newsId);
        assertTrue("ms read: " + reading.eventCnt, reading.eventCnt >= 1000 && reading.eventCnt < 6000);
    }
}
