/*
 * Tracks how long a feed page stays open and reports it. openFeed remembers the item and opens
 * either the cached detail view or a web view. A broadcast receiver registered in the constructor
 * listens for web-view lifecycle events for that item's url: event 2 starts the timer and event 3
 * reports. reportStay sends the elapsed time to the shared stay reporter and to the viewType's
 * duration reporter, then clears the timer.
 */
package app.feed.stay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import base.common.AppContextProvider;
import app.feed.cache.FeedsDetailCache;
import app.registry.ReporterRegistry;
import app.registry.TrackerRegistry;
import app.feed.item.NewsItem;

public class PageStayTracker implements PageOpener {
    /**
     * Only items whose viewType equals this pid are timed and reported.
     */
    public int feedsPid;
    /**
     * Wall-clock start in milliseconds; 0 means no session is running.
     */
    public long startTime;
    /**
     * The item last passed to openFeed; lifecycle events for any other url are ignored.
     */
    public NewsItem item;
    public BroadcastReceiver lifecycleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (TextUtils.equals(intent.getAction(), "qqpimsecure.action.webview_lifecycle_event")) {
                    int event = intent.getIntExtra("feed_extra_web_view_lifecycle_event", 0);
                    String url = intent.getStringExtra("feed_extra_url");
                    // Event 0, which is also the default when the extra is missing, is ignored.
                    if (event == 0) {
                        return;
                    } else {
                        if (item != null && url != null && url.equals(item.url)) {
                            if (item.viewType != feedsPid) {
                                return;
                            }
                            if (event == 2) {
                                markStart();
                            } else if (event == 3) {
                                // Progress defaults to 0 when the broadcast omits it.
                                int progress = intent.getIntExtra("feed_extra_progress", 0);
                                reportStay(progress);
                            }
                        }
                    }
                }
            } catch (Throwable e) {

            }

        }
    };

    public PageStayTracker(int pid) {
        feedsPid = pid;
        // Registering here means each tracker listens for broadcasts from construction on;
        // PageStayTrackers keeps one tracker per pid.
        registerLifecycleReceiver();
    }

    public void reportStay(int progress) {
        if (startTime == 0) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.viewType != feedsPid) {
            return;
        }
        // Example: markStart at 10,000 ms and a report at 25,500 ms give durationMs 15,500, a
        // start of 10 seconds and a recorded duration of 15 seconds.
        long durationMs = System.currentTimeMillis() - startTime;
        PageStayTrackers.getReporter().reportStay(item, (int) (startTime / 1000), durationMs, progress);
        ReporterRegistry.getReporter(item.viewType).recordDuration(durationMs / 1000);
        // Clearing startTime makes a repeated report without a new markStart return early.
        startTime = 0;
    }

    @Override
    public void openFeed(Context context, String url, NewsItem data) {
        item = data;
        Bundle bundle = new Bundle();
        bundle.putString("feed_extra_url", url);
        bundle.putString("feed_extra_title", data.title);
        bundle.putString("feed_extra_dec", data.title);
        bundle.putInt("feed_extra_feeds_pid", data.viewType);
        bundle.putInt("feed_extra_item_type", 1);

        if (data.imageUrls != null && !data.imageUrls.isEmpty()) {
            String val = data.imageUrls.get(0);
            bundle.putString("feed_extra_image_url", TextUtils.isEmpty(val) ? "" : val);
        } else {
            bundle.putString("feed_extra_image_url", "");
        }
        // getDetail also reports a cache miss when preloading is enabled. A hit opens the detail
        // view and a miss opens the web view, both through the tracker registered for the item's
        // viewType.
        if (FeedsDetailCache.getInstance().getDetail(url) != null) {
            TrackerRegistry.getTracker(data.viewType).openDetail(context, bundle);
        } else {
            TrackerRegistry.getTracker(data.viewType).openWebView(context, bundle);
        }

    }

    public final void registerLifecycleReceiver() {
        try {
            IntentFilter filter = new IntentFilter("qqpimsecure.action.webview_lifecycle_event");
            AppContextProvider.get().registerReceiver(lifecycleReceiver, filter);
        } catch (Throwable e) {
        }
    }

    public void markStart() {
        // A session that is already running keeps its original start time.
        if (startTime != 0) {
            return;
        }
        startTime = System.currentTimeMillis();
    }

    public void onProgress(int progress) {
        // Behaves the same as a lifecycle report carrying this progress.
        reportStay(progress);
    }
}
