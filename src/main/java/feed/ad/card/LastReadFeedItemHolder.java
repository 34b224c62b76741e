/*
 * Shows a fixed "last read" marker row that binds no data. A click only tells the visibility
 * listener; since the class extends BaseFeedItemView directly, the inherited reportClick is empty
 * and the click records nothing.
 */
package feed.ad.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.ep.feeds.R;

import g.r.a.g.context.ServiceContext;
import app.feed.item.NewsItem;

public class LastReadFeedItemHolder extends BaseFeedItemView {
    public LastReadFeedItemHolder(Context context, NewsItem block) {
        super(context, block);
    }

    @Override
    public View createView(Context context, NewsItem block) {
        View rootView = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_last_read, null, false);
        return rootView;
    }

    @Override
    public void onItemClick(Context context, NewsItem item, int position) {
        notifyVisibleChanged();
    }

    @Override
    public void bindContent(Context context, NewsItem item, int position) {
    }
}
