/*
 * Adapter for a list of menu items that keeps a working copy of the source list, creates or reuses
 * row views, binds them and sets their icons. Around the visible rows it tracks a window widened
 * by three rows on each side, refreshed on every getView. Uncached icons inside the window are
 * prefetched, and cached icons are cleared for rows that leave it. The window logic reads
 * listView, which only setListView assigns.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.imageloader.ImageLoader;
import app.list.ui.ListItem;
import app.list.ui.ViewBinder;
import app.menu.CachedIconState;
import app.menu.MenuItemBase;
import app.util3.ItemViewFactory;

import java.util.ArrayList;
import java.util.List;

import uilib.components.list.QListView;

public class ListAdapter extends BaseAdapter {
    public Context context;
    public List<MenuItemBase> items;
    public ViewFactory viewFactory;
    public ListState updateListener;
    public QListView listView;
    public boolean refreshPending;
    /**
     * typeKeys[i] holds the item kind for view type i; only the first viewTypeCount slots are
     * filled.
     */
    public short[] typeKeys;
    public int viewTypeCount;
    public int maxViewTypes;
    public List<MenuItemBase> sourceItems;
    /**
     * Bounds of the last window processed; a lastVisible of 0 marks that no window has been
     * processed since the data changed.
     */
    public int firstVisible;
    public int lastVisible;
    public boolean trackingEnabled;
    public boolean paused;
    public ImageLoader loader;

    public ListAdapter() {
    }

    /**
     * maxViewTypes bounds the distinct item kinds the list shows (see getViewTypeKey).
     */
    public ListAdapter(Context context, List<MenuItemBase> sourceItems, int maxViewTypes) {
        this.context = context;
        this.sourceItems = sourceItems;
        this.maxViewTypes = maxViewTypes;
        this.typeKeys = new short[maxViewTypes];
        this.loader = ImageLoader.getInstance(context);
        // This call fills items from sourceItems, so the adapter has rows before any list view is
        // set. Later edits to sourceItems show only after another notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public List<MenuItemBase> getSourceItems() {
        return sourceItems;
    }

    /**
     * Releases items that left the tracked range and processes the items in the
     * visible range widened by 3 rows on each side.
     */
    public void updateVisibleItems() {
        if (trackingEnabled && !paused) {
            int count = getCount();
            // Positions are shifted by the header count and clamped to the items. With 1 header,
            // visible positions 1 to 10 and 50 items, the window is 0 to 9 and the widened window
            // is 0 to 12.
            int windowFirst = Math.max(listView.getFirstVisiblePosition() - listView.getHeaderViewsCount(), 0);
            windowFirst = Math.min(windowFirst, count - 1);
            int windowLast = Math.min(listView.getLastVisiblePosition() - listView.getHeaderViewsCount(), count - 1);
            windowLast = Math.max(windowLast, 0);

            // Widen the range by 3 items on each side
            int extendedFirst = Math.max(windowFirst - 3, 0);
            int extendedLast = Math.min(windowLast + 3, count - 1);

            // lastVisible is 0 until the first pass after a data change — skip releasing then
            if (lastVisible > 0) {
                // Release items above the new range
                for (int i = firstVisible; i < extendedFirst; i++) {
                    // Rows between the old and new top bounds are released. When the widened
                    // window moves from 0–12 to 5–17, rows 0 to 4 lose their cached icons.
                    MenuItemBase item = items.get(i);
                    releaseItem(item);
                }
                // Release items below the new range
                for (int i = lastVisible; i > extendedLast; i--) {
                    MenuItemBase item = items.get(i);
                    releaseItem(item);
                }
            }

            // Process items in the widened range, visible ones first
            for (int i = windowFirst; i <= extendedLast; i++) {
                unbindItem(this.items.get(i));
            }
            for (int i = extendedFirst; i < windowFirst; i++) {
                unbindItem(this.items.get(i));
            }

            firstVisible = extendedFirst;
            lastVisible = extendedLast;
        }
    }

    public final void releaseItem(MenuItemBase item) {
        CachedIconState iconState = item.getIconState();
        // An icon far off screen gives up its drawable; it is loaded again when it comes back.
        if (iconState != null) {
            if (iconState.isCached()) {
                iconState.getCachedIcon().clear();
            }
        }
    }

    public View createView(MenuItemBase item) {
        View view = null;
        if (viewFactory != null) {
            view = viewFactory.createView(item);
        }
        if (view == null) {
            // The default view is used when no factory is set or the factory returns null.
            return ItemViewFactory.createItemView(context, item);
        }
        return view;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (position > -1 && items != null && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        MenuItemBase item = (MenuItemBase) getItem(position);
        return getViewTypeKey(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemBase item = this.items.get(position);
        item.onLevelChanged(position);
        item.onStateChanged(items.size());
        View view = convertView;
        if (view == null) {
            view = createView(item);
        }
        item.onPrepare();
        if (view instanceof ViewBinder) {
            ViewBinder binder = (ViewBinder) view;
            binder.bind(item);
        }
        ImageView iconView = null;
        if (view instanceof ListItem) {
            ListItem listItem = (ListItem) view;
            iconView = listItem.getIconView();
        }
        CachedIconState iconState = item.getIconState();
        if (iconState != null) {
            if (iconView != null) {
                // A load still pending for this possibly reused view is cancelled before this
                // row's icon is set.
                loader.cancelRequest(iconView);
                // A cached icon is shown at once; otherwise it is loaded from its uri.
                if (iconState.isCached()) {
                    iconView.setImageDrawable(iconState.getCachedIcon().get());
                } else if (iconState.iconUri != null) {
                    loader.load(iconState.iconUri).into(iconView);
                }
            }
        }
        // Every row bind refreshes the window, so it stays current while rows are drawn.
        updateVisibleItems();
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every getItemViewType result to be below this count. getViewTypeKey
        // keeps that true as long as at most maxViewTypes distinct kinds appear.
        return this.maxViewTypes;
    }

    @Override
    public void notifyDataSetChanged() {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(sourceItems);
        super.notifyDataSetChanged();
        refreshPending = false;
        // Resetting lastVisible makes the next window pass skip the release loops, because the old
        // indices refer to the previous contents.
        lastVisible = 0;
    }

    public void attach(QListView listView, ListState updateListener) {
        this.updateListener = updateListener;
        // Only the ListState learns the list view here; the adapter's own listView comes from
        // setListView.
        updateListener.attach(listView, this);
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    public int getViewTypeKey(MenuItemBase item) {
        if (item == null) {
            return 0;
        }
        int i;
        for (i = 0; i < this.viewTypeCount; ++i) {
            // Types are numbered in order of first appearance, so kinds 5, 9, 5 get types 0, 1, 0.
            // One distinct kind more than maxViewTypes would write past the end of typeKeys.
            if (this.typeKeys[i] == item.getKind()) {
                return i;
            }
        }
        this.typeKeys[this.viewTypeCount] = item.getKind();
        ++this.viewTypeCount;
        return this.viewTypeCount - 1;
    }

    public void setListView(QListView listView) {
        this.listView = listView;
    }

    public final void unbindItem(MenuItemBase item) {
        if (item != null) {
            CachedIconState iconState = item.getIconState();
            // Icons near the visible rows that are not cached are fetched ahead.
            if (iconState != null && !iconState.isCached() && iconState.iconUri != null) {
                loader.load(iconState.iconUri).enqueueFetch();
            }
        }
    }

    public void setPaused(boolean paused) {
        // ClickableListAdapter sets this while the list flings; updateVisibleItems does nothing
        // while it is true.
        this.paused = paused;
    }
}
