/*
 * Builds the list's load-more footer from a layout and switches it among loading, tap-to-load,
 * no-more, failed and hidden looks. Each show method sets the title text, swaps the spinner and
 * the refresh icon, and sets or clears the root's click listener. The tap handlers switch to the
 * loading look and call the LoadMoreListener directly, so a retry from the footer does not pass
 * through LoadMoreScrollListener's flags.
 */
package list.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsLoadingView;
import g.r.a.g.context.ServiceContext;

public class LoadMoreFooterView implements LoadMoreFooter {

    public View rootView;

    public TextView titleView;
    public ImageView refreshView;

    public FeedsLoadingView loadingView;

    public LoadMoreFooterView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(ServiceContext.getInstance().getAppContext());
        // Inflated with no parent, so the view is free to be attached elsewhere, such as a list
        // footer.
        View view = inflater.inflate(R.layout.tmps_feed_layout_feeds_load_more, null, false);
        loadingView = (FeedsLoadingView) view.findViewById(R.id.load_more_loading);
        loadingView.setLoadingViewByType(2);
        titleView = (TextView) view.findViewById(R.id.load_more_title);
        refreshView = (ImageView) view.findViewById(R.id.load_more_refresh);
        rootView = view;
        // Starts invisible rather than gone, so the footer keeps its height in the list until a
        // show method runs.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void showLoading() {
        // Clearing the click listener keeps taps during a load from starting another one.
        rootView.setOnClickListener(null);
        rootView.setVisibility(View.VISIBLE);
        titleView.setText("拼命加载中…");
        loadingView.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
        loadingView.startSpinning();
    }

    @Override
    public void hideFooter() {
        rootView.setOnClickListener(null);
        // INVISIBLE keeps the footer's space, so the list's length does not jump when it hides.
        rootView.setVisibility(View.INVISIBLE);
        loadingView.stopSpinning();
    }

    @Override
    public void showNoMore(final LoadMoreListener loadMoreListener) {
        titleView.setText("暂时没有更多内容，请稍后重试");
        rootView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.stopSpinning();
        refreshView.setVisibility(View.VISIBLE);
        // Tapping this state asks for more even though none was reported, giving the user a manual
        // retry.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Prevent double click; cleared before the load, so a result it reports at once
                // can set the next tap.
                rootViewOf(LoadMoreFooterView.this).setOnClickListener(null);
                loadMoreListener.onLoadMore();
            }
        });
    }

    @Override
    public void showClickToLoad(final LoadMoreListener loadMoreListener) {
        rootView.setVisibility(View.VISIBLE);
        titleView.setText("点击加载更多");
        refreshView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.stopSpinning();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Prevent double click; cleared before the load, so a result it reports at once
                // can set the next tap.
                rootViewOf(LoadMoreFooterView.this).setOnClickListener(null);
                loadMoreListener.onLoadMore();
            }
        });
    }

    @Override
    public void showLoadFailed(final LoadMoreListener loadMoreListener, String errorMsg) {
        // Shows the same tap-to-load title and icon as showClickToLoad, with the same tap handler.
        titleView.setText("点击加载更多");
        refreshView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.stopSpinning();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Prevent double click; cleared before the load, so a result it reports at once
                // can set the next tap.
                rootViewOf(LoadMoreFooterView.this).setOnClickListener(null);
                loadMoreListener.onLoadMore();
            }
        });
    }

    /**
     * Static accessor used by the anonymous click handlers to reach the outer footer's root view.
     */
    public static View rootViewOf(
            LoadMoreFooterView loadMoreFooterView) {
        return loadMoreFooterView.rootView;
    }

}
