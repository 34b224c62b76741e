package feed.ad.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import com.tencent.ep.feeds.api.vip.VIPInfo;
import com.tencent.ep.feeds.ui.view.widget.ad.AdFeedbackView;

import feeds.ui.vip.VipStatus;
import g.r.a.g.context.ServiceContext;
import app.feed.exposure.ExposureManager;
import ads.jump.AdJumper;
import app.registry.ChannelRegistry;
import app.registry.ReporterRegistry;
import app.feed.report.FeedReportManager;
import feeds.ui.adfeedback.AdFeedbackPopup;
import app.feed.item.NewsItem;

/**
 * Shared exposure, click and feedback-menu handling for ad cards.
 */
public abstract class AdFeedBaseView extends BaseFeedItemView {
    public AdFeedbackPopup feedbackHelper;

    public AdFeedBaseView(Context context, NewsItem item) {
        super(context, item);
    }

    @Override
    public void onExposureStart(Context context, NewsItem item, int position) {
        // The same isRead flag is sent in both the start and end exposure reports.
        int isRead = (item.isRead ? 1 : 0);
        ExposureManager.getInstance(item.viewType).reportClickWithText(item.imageBytes, item.reportTag, item.tabId, isRead, 3, position, item.reportTag);
    }

    @Override
    public void onExposureEnd(Context context, NewsItem item, int position) {
        int isLike = (item.isRead ? 1 : 0);
        ExposureManager.getInstance(item.viewType).reportExposureWithText(item.imageBytes, item.reportTag, item.tabId, isLike, 3, position, item.reportTag);
        ReporterRegistry.getReporter(item.viewType).recordExposureEnd();
    }

    @Override
    public void onItemClick(Context context, NewsItem item, int position) {
        AdJumper.jumpByType(context, item.extra);
    }

    public final void ensureFeedbackHelper() {
        if (feedbackHelper == null) {
            feedbackHelper = new AdFeedbackPopup(context);
        }
    }

    @Override
    public void reportClick(NewsItem item, int position) {
        FeedReportManager.getInstance(item.viewType).addClickRecord(item.imageBytes, item.tabId, position, item.reportTag);
        // Action code 3 is logged alongside the click record.
        ReporterRegistry.getReporter(item.viewType).recordAction(3);
    }

    public void showAdFeedback(final Context context, View view, final NewsItem item, final int position) {
        ReporterRegistry.getReporter(item.viewType).recordFeedbackOpen();
        ensureFeedbackHelper();
        // The helper is created lazily on first use and reused for later menus.
        feedbackHelper.show(view, new AdFeedbackView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                VipStatus status = ServiceContext.getInstance().getLogManager();
                if (status != null) {
                    VIPInfo info = status.getVipInfo();
                    // Counts as VIP when the info has a positive expiry time or isVip is true; &&
                    // binds tighter than ||, so the isVip check runs whether or not info is null.
                    if (info != null && info.endTime > 0L || status.isVip()) {
                        confirmVip();
                    } else {
                        confirmNonVip();
                    }
                } else {
                    confirmNonVip();
                }
            }

            public final void confirmVip() {
                // VIP users get the VIP dialog and a listener for state changes instead of the
                // feedback record and child click used for other users.
                AdFeedBaseView.this.registerVipReceiver(context);
                ReporterRegistry.getReporter(item.viewType).recordFeedbackConfirm();
            }

            public final void confirmNonVip() {
                // Feedback type 6 is recorded for non-VIP confirmation.
                FeedReportManager.getInstance(item.viewType).addFeedBackRecord(item.imageBytes, item.reportTag, item.tabId, 6, item.reportTag);
                notifyChildClick(item, position);
                ChannelRegistry.getChannel(item.viewType).bindContext(context);
            }
        });

        // These run right after the menu is requested, before and regardless of any confirm.
        ReporterRegistry.getReporter(item.viewType).recordFeedbackShow();
        onFeedbackShown(item, position);
        notifyItemClick(item);
    }

    public void onFeedbackShown(NewsItem item, int position) {
        ReporterRegistry.getReporter(item.viewType).recordFeedbackMenu();
    }

    public final void registerVipReceiver(final Context context) {
        // Called without a null check on getLogManager, unlike onConfirm, which checks it first.
        ServiceContext.getInstance().getLogManager().showVipDialog(context, -1);
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("qqpimsecure.action.msg.vip_state_change_notify");
            // A new receiver is registered on each confirm; the code shown never unregisters it.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    doOnRecv(context, intent);
                }

                private void doOnRecv(Context context, Intent intent) {
                    Log.i("FeedAdBaseView", "doOnRecv");
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    // The action is checked again because the receiver may still be called with
                    // other intents.
                    if ("qqpimsecure.action.msg.vip_state_change_notify".equals(action)) {
                        VIPInfo info = intent.getParcelableExtra("vipinfo");
                        // Only a change that results in VIP status refreshes visibility.
                        if (info != null && info.isVIP) {
                            AdFeedBaseView.this.notifyVisibleChanged();
                        }
                    }
                }
            }, filter);
        } catch (Throwable e) {
        }
    }
}
