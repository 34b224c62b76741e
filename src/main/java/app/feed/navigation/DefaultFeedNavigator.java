/*
 * Opens feed content screens from a Bundle of extras. Video and short video both start the same
 * video-play activity. Web pages and details go to a handler from ServiceContext when one is
 * present, and otherwise start the matching built-in activity directly.
 */
package app.feed.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.ep.feeds.feed.transfer.activity.FeedsDetailActivity;
import com.tencent.ep.feeds.feed.transfer.activity.FeedsVideoPlayActivity;
import com.tencent.ep.feeds.feed.transfer.webview.FeedsWebViewActivity;

import g.r.a.g.context.ServiceContext;

public class DefaultFeedNavigator implements FeedNavigator {
    /**
     * The pid argument is ignored.
     */
    public DefaultFeedNavigator(int pid) {
    }

    @Override
    public void openVideo(Context context, Bundle data) {
        Intent intent = new Intent();
        intent.putExtras(data);
        intent.setClass(context, FeedsVideoPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openShortVideo(Context context, Bundle data) {
        // Identical to openVideo; both kinds use one activity.
        Intent intent = new Intent();
        intent.putExtras(data);
        intent.setClass(context, FeedsVideoPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openWebView(Context context, Bundle data) {
        // With no stats manager, the bundle goes to the built-in web view activity. Otherwise
        // navigate receives the url and title extras, each defaulting to an empty string when
        // absent, plus the full bundle.
        if (ServiceContext.getInstance().getStatsManager() == null) {
            Intent intent;
            intent = new Intent();
            intent.setClass(context, FeedsWebViewActivity.class);
            intent.putExtras(data);
            context.startActivity(intent);
        } else {
            ServiceContext.getInstance().getStatsManager().navigate(
                    context,
                    data.getString("feed_extra_url", ""),
                    data.getString("feed_extra_title", ""),
                    data
            );
        }
    }

    @Override
    public void openDetail(Context context, Bundle data) {
        // Without a network manager, the built-in detail activity is started. Otherwise the
        // manager's onEvent receives the feed_extra_feeds_pid value (0 when missing) and the
        // bundle.
        if (ServiceContext.getInstance().getNetworkManager() == null) {
            Intent intent = new Intent();
            intent.putExtras(data);
            intent.setClass(context, FeedsDetailActivity.class);
            context.startActivity(intent);
        } else {
            ServiceContext.getInstance().getNetworkManager().onEvent(
                    context,
                    data.getInt("feed_extra_feeds_pid"),
                    data
            );
        }
    }
}
