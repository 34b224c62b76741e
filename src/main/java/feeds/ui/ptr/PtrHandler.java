package feeds.ui.ptr;

import android.view.View;

import com.tencent.ep.feeds.ui.view.widget.pulltorefresh.PtrFrameLayout;

/**
 * Decides whether a pull may start a refresh, and is told when one begins.
 */
public interface PtrHandler {
    /**
     * Check can do refresh or not.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * When refresh begin
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
