package com.tencent.ep.feeds.feed.transfer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.AspectRatioResizeImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.feed.cache.FeedsDetailCache;
import app.feed.item.NewsItem;

/** A tap on a news card whose article was prefetched (command 1240) opens the native article page. */
@RunWith(RobolectricTestRunner.class)
public class FeedsDetailActivityTest {

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : FeedsScreens.find(root, TextView.class, new ArrayList<TextView>())) {
            if (t.getVisibility() == View.VISIBLE) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void cachedArticleOpensTheNativePageWithParagraphsImagesAndRelatedList() throws Exception {
        FeedsScreens screens = FeedsScreens.openList();
        final NewsItem card = screens.card("频道101的第1篇");
        FeedsScreens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return FeedsDetailCache.getInstance().detailCache.get(card.url) != null;
            }
        });
        Intent intent = screens.tap(card);
        assertEquals(FeedsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(card.url, intent.getStringExtra("feed_extra_url"));

        FeedsDetailActivity page = Robolectric.buildActivity(FeedsDetailActivity.class, intent).setup().get();
        final View content = page.findViewById(android.R.id.content);
        List<String> texts = texts(content);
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
    }
}
