/*
 * Callbacks a pull-to-refresh frame sends to its UI parts: reset, refresh prepare, begin and
 * complete, and each position change with touch state, status byte and the PtrIndicator.
 */
package feeds.ui.ptr;

import com.tencent.ep.feeds.ui.view.widget.pulltorefresh.PtrFrameLayout;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);
    void onUIRefreshPrepare(PtrFrameLayout frame);
    void onUIRefreshBegin(PtrFrameLayout frame);
    void onUIRefreshComplete(PtrFrameLayout frame);
    void onUIPositionChange(PtrFrameLayout frame,  boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

}
