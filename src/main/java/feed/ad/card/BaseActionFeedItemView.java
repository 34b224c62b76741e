/*
 * Base for feed cards that open content when clicked and report clicks, exposures and dislike
 * feedback. Each report goes to a service chosen by item.viewType: the page-stay tracker for
 * opening, ExposureManager at the end of an exposure, FeedReportManager for click and feedback
 * records, and the channel and reporter registries for the feedback panel and card state.
 * Subclasses supply only the layout and the binding.
 */
package feed.ad.card;

import android.content.Context;

import app.feed.exposure.ExposureManager;
import app.registry.ChannelRegistry;
import app.registry.ReporterRegistry;
import app.feedback.dialog.FeedbackPanel;
import app.feed.stay.PageStayTrackers;
import app.feed.report.FeedReportManager;
import app.feed.item.NewsItem;

public abstract class BaseActionFeedItemView extends BaseFeedItemView {
    public BaseActionFeedItemView(Context context, NewsItem item) {
        super(context, item);
    }


    @Override
    public void onItemClick(Context context, NewsItem item, int position) {
        PageStayTrackers.getTracker(item.viewType).openFeed(context, item.url, item);
    }

    @Override
    public void onExposureEnd(Context context, NewsItem item, int position) {
        boolean isRead = item.isRead;
        // The read flag is passed as 1 or 0; the constant 1 in the next argument is where
        // ShortVideoItemHolder passes 2.
        ExposureManager.getInstance(item.viewType)
                .reportClickWithText(item.imageBytes, item.reportTag, item.tabId, isRead ? 1 : 0, 1,
                        position, item.title);
    }

    public void resetCardState(NewsItem item, int position) {
        // The position argument is not used; the reporter's card state is set to 0 for the item's
        // view type.
        ReporterRegistry.getReporter(item.viewType).setCardState(0);
    }

    public void showDislikeDialog(Context context, final NewsItem item, final int position) {
        final Context finalContext = context;
        // The reduce-recommend notice, recording the chosen reason and telling the child listener happen only when
        // a reason is picked.
        ChannelRegistry.getChannel(item.viewType).showFeedbackDialog(context, new FeedbackPanel.FeedbackListener() {
            @Override
            public void onReasonSelected(int reason) {
                ChannelRegistry.getChannel(item.viewType).reduceRecommend(finalContext);
                final FeedReportManager manager = FeedReportManager.getInstance(item.viewType);
                manager.addFeedBackRecord(item.imageBytes, item.reportTag, item.tabId, reason, item.title);
                notifyChildClick(item, position);
            }
        });
        // These two calls run straight after the panel is shown, before the user picks a reason
        // and whether or not one is ever picked.
        resetCardState(item, position);
        notifyItemClick(item);
    }


    @Override
    public void reportClick(NewsItem item, int position) {
        // The two branches differ only in the read flag passed to addClickRecord: 1 for a read
        // item, 0 otherwise.
        if (item.isRead) {
            FeedReportManager.getInstance(item.viewType)
                    .addClickRecord(item.imageBytes, item.reportTag, item.tabId, 1, position, item.title);
        } else {
            FeedReportManager.getInstance(item.viewType)
                    .addClickRecord(item.imageBytes, item.reportTag, item.tabId, 0, position, item.title);
        }

        // Click type 0 marks a click on a standard card; ShortVideoItemHolder sets 2.
        ReporterRegistry.getReporter(item.viewType).setClickType(0);
    }

}
