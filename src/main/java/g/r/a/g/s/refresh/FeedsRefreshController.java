/*
 * Connects a pull-to-refresh layout to feed load results. setState ends the refresh animation,
 * shows a count tip, and switches between content and the empty or error placeholder. Retrying
 * from a placeholder calls the PageRefreshable passed to setRefreshable, so that must be set
 * before any retry. hasLoaded turns true the first time a state carries a positive count and is
 * never reset.
 */
package g.r.a.g.s.refresh;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.ep.feeds.ui.refresh.pulltorefresh.QPullToRefreshLayout;

import feeds.ui.state.PageRefreshable;
import feeds.ui.state.StateManager;
import app.feeds.util.StatusBarUtils;
import feed.emptystate.EmptyStateController;

public class FeedsRefreshController implements StateManager {
    public Context context;
    public ViewGroup container;
    public QPullToRefreshLayout refreshLayout;

    public EmptyStateController stateHelper;
    public PageRefreshable loadCallback;
    public boolean hasLoaded;

    public TipToast tipView;

    public FeedsRefreshController(Context context, ViewGroup container, QPullToRefreshLayout refreshLayout) {
        this.context = context;
        this.container = container;
        this.refreshLayout = refreshLayout;

        stateHelper = new EmptyStateController(new EmptyStateController.OnRetryListener() {
            @Override
            public void onRetry() {
                loadCallback.refresh();
            }
        });
        tipView = new TipToast();
        // The tip view is added only once the container has a measured size, so showText before
        // then shows nothing.
        tipView.ensureTip(context, container);
    }

    @Override
    public void setRefreshable(PageRefreshable callback) {
        this.loadCallback = callback;
    }

    @Override
    public void reset() {
        // Starts a refresh by pulling the header down by 50dp converted to pixels.
        refreshLayout.refreshWithHeight(StatusBarUtils.dpToPx(refreshLayout.getContext(), 50f));
    }

    @Override
    public void setState(LoadState status, int count) {
        // CACHE and LOAD_MORE leave the pull header untouched; every other state completes it.
        if (status != LoadState.CACHE && status != LoadState.LOAD_MORE) {
            refreshLayout.refreshComplete();
        }

        if (status == LoadState.SUCCESS || status == LoadState.FIRST_TIME || status == LoadState.PREFETCH) {
            if (tipView != null) {
                // hasLoaded is read before this call's count can set it, so a first SUCCESS with
                // count 5 shows the message without the leading 又, and later ones include it. A
                // count of 0 still shows a tip.
                tipView.showText((hasLoaded ? "又" : "") + "为您加载" + count + "条新内容");
            }
        }
        if (count > 0) {
            hasLoaded = true;
        }

        if (!hasLoaded) {
            // EmptyStateController's showErrorState shows the empty-content view and showEmptyState
            // the error view, so an EMPTY state with no prior content shows the empty placeholder
            // and any other state with no content the error one.
            if (status == LoadState.EMPTY) {
                stateHelper.showErrorState(context, container);
            } else {
                stateHelper.showEmptyState(context, container);
            }
        } else {
            // Once any content has loaded, every later state removes the placeholder, even EMPTY.
            stateHelper.remove();
        }
    }
}
