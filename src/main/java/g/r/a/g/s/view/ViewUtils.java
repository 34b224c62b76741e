/*
 * Static view helpers: a visibility check, a sum of a list's item heights, and a background
 * setter.
 */
package g.r.a.g.s.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {

    public static boolean isViewShown(View view) {
        if (view == null) {
            return false;
        }

        try {
            // 0 is View.VISIBLE for both window and view; isShown also checks ancestors. Any
            // Throwable gives false.
            boolean isShown = view.getWindowVisibility() == 0 && view.getVisibility() == 0 && view.isShown();
            return isShown;
        } catch (Throwable th) {
        }
        return false;
    }

    public static int measureListHeight(ListView listView) {
        int totalHeight = 0;
        try {
            final ListAdapter adapter = listView.getAdapter();
            if (adapter == null) {
                return 0;
            }

            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // Each row is created fresh with no convertView and measured with spec 0
                // (UNSPECIFIED), so its natural height is used. An exception stops the loop and
                // returns the partial sum.
                View listItem = adapter.getView(i, null, listView);
                if (listItem != null) {
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return totalHeight;
    }

    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground needs API 16 or later.
        view.setBackground(drawable);
    }
}
