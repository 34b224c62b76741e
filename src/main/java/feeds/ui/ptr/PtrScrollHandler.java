/*
 * Supplies the default refresh check for pull-to-refresh: a refresh is allowed only when the
 * content view cannot scroll further up. Subclasses still implement onRefreshBegin from
 * PtrHandler.
 */
package feeds.ui.ptr;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.ep.feeds.ui.view.widget.pulltorefresh.PtrFrameLayout;

public abstract class PtrScrollHandler implements PtrHandler {

    public static boolean canScrollUp(View view) {
        // Below API 14 canScrollVertically is not used. Lists are checked by first visible
        // position and by the first child's top against the top padding; other views are checked
        // by scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                // An empty list counts as unable to scroll up.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // -1 asks whether the view can scroll toward its top.
            return view.canScrollVertically(-1);
        }
    }

    public static boolean canRefreshDefault(PtrFrameLayout frameLayout, View content, View header) {
        return !canScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
        return canRefreshDefault(frameLayout, content, header);
    }
}
