/*
 * Full-screen vertical video player page. setupList, called from getView, reads the feed id and
 * seeds a RecyclerView adapter with one video item built from the launch arguments. The adapter
 * then asks VideoListLoader for more items, which are appended on the UI thread. getView lays a
 * back-button title bar over the inflated layout and, from KitKat on, extends it under the status
 * bar. onResume and onPause start and pause playback and time each visible span, passing stay time
 * and exposure count to the reporter. adapter and loader exist only after getView has run.
 */
package app.feeds.video.play;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.ui.VideoPlayTitleLayout;
import com.tencent.ep.feeds.video.adapter.VideoPlayAdapter;

import app.module.core.service.api.ServiceLocator;
import sdk.core.feeds.service.registry.api.ReportService;
import app.feeds.util.StatusBarUtils;
import g.r.a.g.context.ServiceContext;
import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import app.registry.ReporterRegistry;
import app.feed.report.FeedReportManager;
import feeds.ui.page.BasePage;
import app.feeds.video.list.VideoListLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayPage extends BasePage {
    public Bundle args;
    public VideoPlayAdapter adapter;
    public VideoListLoader loader;
    /**
     * -1 means no visible span is being timed; onResume sets it and onPause clears it.
     */
    public long startTime = -1;
    /**
     * Set in setupList from the arguments and used both for building items and for choosing the
     * reporter.
     */
    public int feedPid;

    public VideoPlayPage(Activity activity, Bundle bundle) {
        super(activity);
        try {
            // An explicit bundle takes precedence over the intent extras; if reading the intent
            // throws, an empty Bundle is used so later lookups return defaults.
            args = bundle == null ? activity.getIntent().getExtras() : bundle;
        } catch (Throwable ex) {
            args = new Bundle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the shared token keeps a pending load's UI continuation from appending items
        // after destroy.
        loader.cancel();
        adapter.pauseAll();
    }

    @Override
    public View getView() {
        Activity activity = getActivity();
        VideoPlayTitleLayout titleLayout = new VideoPlayTitleLayout(activity);
        titleLayout.setOnTitleEventListener(new VideoPlayTitleLayout.VideoPlayTitleListener() {
            @Override
            public void onBackClick() {
                getActivity().finish();
            }
        });
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.dpToPx(activity, 55.0F));
        // From M on, the layout extends under a transparent status bar, and the title is padded
        // and heightened by the bar height so its 55dp content stays below the bar; e.g. a 48px
        // bar with a 110px title gives 158px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            titleLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
            titleParams.height += StatusBarUtils.getStatusBarHeight(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            titleLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
            titleParams.height += StatusBarUtils.getStatusBarHeight(activity);
        }
        // The layout is inflated with the app context and no parent; its root must be a
        // RelativeLayout for this cast and for titleParams.
        RelativeLayout view = (RelativeLayout) LayoutInflater
                .from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_video_play_page, null);
        view.addView(titleLayout, titleParams);
        // Creates the adapter and the loader, which onResume, onPause and onDestroy use.
        setupList(view, args);
        return view;
    }

    /**
     * Builds a SMALL_VIDEO_ITEM from the "key_video_*" arguments; missing strings come back null
     * and numbers default to 0. It reads the feedPid field, so that field must be set first.
     */
    public final NewsItem buildVideoItem(Bundle args) {
        String vUrl = args.getString("key_video_url");
        String vId = args.getString("key_video_vid");
        String vTitle = args.getString("key_video_title");
        String vDesc = args.getString("key_video_desc");
        String vPreview = args.getString("key_video_preview");
        String mAuthorIcon = args.getString("key_video_author_icon");
        String mAuthorName = args.getString("key_video_author_name");
        String blogUrl = args.getString("key_video_blog_url");
        String source = args.getString("key_video_source");
        String mNewsId = args.getString("key_video_news_id");
        long tabId = args.getLong("key_video_tab_id", 0L);
        int playTime = args.getInt("key_video_play_time", 0);
        int shareNum = args.getInt("key_video_partner", 0);
        byte[] context = args.getByteArray("key_video_context");
        NewsItem item = new NewsItem(feedPid, NewsItemType.SMALL_VIDEO_ITEM);
        item.url = vUrl;
        item.videoId = vId;
        item.title = vTitle;
        item.desc = vDesc;
        item.imageUrls = new ArrayList<>();
        // The preview URL becomes the item's only image entry and is added even when it is null.
        item.imageUrls.add(vPreview);
        item.authorAvatar = mAuthorIcon;
        item.authorName = mAuthorName;
        item.tagText = blogUrl;
        item.source = source;
        item.newsId = mNewsId;
        item.tabId = tabId;
        item.viewType = feedPid;
        item.playTime = playTime;
        item.shareNum = shareNum;
        item.imageBytes = context;
        return item;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only when no span is running, so a second onResume without a pause keeps the
        // original start.
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
        // adapter is created in setupList, which runs from getView; this line throws if the page
        // is resumed before its view was built.
        adapter.playCurrent();
    }

    @Override
    public void onPause() {
        // Stay time is now minus startTime; e.g. resumed at 10000 ms and paused at 25000 ms
        // reports 15000.
        ReporterRegistry.getReporter(feedPid).setStayTime(System.currentTimeMillis() - startTime);
        ReporterRegistry.getReporter(feedPid).setExposedCount(adapter.getExposedCount());
        super.onPause();
        // Reset to -1 so the next onResume starts a new span.
        if (startTime > 0) {
            startTime = -1;
        }
        adapter.pauseCurrent();
        // Flushes this feed's pending reports, then pings only if a ReportService is registered.
        FeedReportManager.getInstance(feedPid).flush();
        ReportService service = ServiceLocator.getService(ReportService.class);
        if (service != null) {
            service.reportPing();
        }
    }

    public final void setupList(View view, Bundle bundle) {
        // Read before buildVideoItem, which copies feedPid into the first item.
        feedPid = bundle.getInt("key_video_feed_pid", 0);
        final List<NewsItem> list = new ArrayList<>();
        list.add(buildVideoItem(bundle));
        // The error code is not checked here; whatever list arrives, null on error, is appended.
        loader = new VideoListLoader(new VideoListLoader.Callback2() {
            @Override
            public void onLoaded(int errorCode, List<NewsItem> list) {
                adapter.appendItems(list);
            }
        });
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.video_container);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoPlayAdapter(getActivity(), recyclerView, list,
                new VideoPlayAdapter.LoadMoreListener() {
                    @Override
                    public void onLoadMore(NewsItem item) {
                        // The next page is keyed by the tabId and newsId of the item the adapter
                        // passes; calls made while a load is in flight are dropped by the loader.
                        loader.load(feedPid, item.tabId, item.newsId);
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // Unless key_video_show_on_window is true, the window gets hardware acceleration and keeps
        // the screen on.
        boolean showOnLock = args.getBoolean("key_video_show_on_window", false);
        if (!showOnLock) {
            Window window = getActivity().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
