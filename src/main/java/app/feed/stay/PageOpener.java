/*
 * Contract for opening a feed page for a url together with its item.
 */
package app.feed.stay;

import android.content.Context;

import app.feed.item.NewsItem;

public interface PageOpener {
    /**
     * 打开一个页面，传入url和资讯
     */
    void openFeed(Context context, String url, NewsItem item);
}
