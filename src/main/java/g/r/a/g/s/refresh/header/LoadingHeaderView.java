/*
 * Pull-to-refresh header that inflates a loading indicator and a title. The indicator spins when a
 * refresh begins and stops on reset. The title shows the loading text after construction and after
 * completion, and switches to the pull prompt only on reset. Prepare and position callbacks do
 * nothing, and getRootView returns the inflated view for the refresh layout to host.
 */
package g.r.a.g.s.refresh.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsLoadingView;
import com.tencent.ep.feeds.ui.view.widget.pulltorefresh.PtrFrameLayout;

import g.r.a.g.context.ServiceContext;
import feeds.ui.ptr.PtrIndicator;
import feeds.ui.ptr.PtrUIHandler;

public class LoadingHeaderView implements PtrUIHandler {
    public View rootView;
    public FeedsLoadingView loadingView;
    public TextView titleView;

    public LoadingHeaderView(Context context) {
        // Inflated with the application context and no parent; the caller attaches the view
        // returned by getRootView.
        rootView = LayoutInflater.from(ServiceContext.getInstance().getAppContext()).inflate(R.layout.tmps_feed_layout_pull_to_refresh_layout, null, false);
        loadingView = (FeedsLoadingView) rootView.findViewById(R.id.refresh_loading);
        loadingView.setLoadingViewByType(2);
        titleView = (TextView) rootView.findViewById(R.id.refresh_title);
        titleView.setText("正在为你加载新内容");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        loadingView.startSpinning();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Completion keeps the spinner running; only onUIReset stops it.
        titleView.setText("正在为你加载新内容");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        loadingView.stopSpinning();
        // Reset is the only place the title changes to the pull prompt.
        titleView.setText("下拉刷新");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }

    public View getRootView() {
        return rootView;
    }
}
