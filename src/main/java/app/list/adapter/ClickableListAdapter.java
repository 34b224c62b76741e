package app.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import app.menu.MenuItemBase;

/**
 * Serves as the list's adapter, its click listener and its scroll listener.
 */
public class ClickableListAdapter extends ListAdapter
        implements View.OnClickListener, AbsListView.OnScrollListener {

    public ClickableListAdapter(Context context, List<MenuItemBase> sourceItems, int maxViewTypes) {
        super(context, sourceItems, maxViewTypes);
    }

    public int resolveViewType(int position) {
        return getViewTypeKey((MenuItemBase) getItem(position));
    }

    /**
     * The items of the tracked window: the visible rows widened by 3 on each side.
     */
    public List<Object> getExtraItems() {
        List<Object> extra = new ArrayList<>();
        for (int i = firstVisible; i <= lastVisible && i < getCount(); i++) {
            extra.add(items.get(i));
        }
        return extra;
    }

    /**
     * A click on a row reports the row's item to its click data.
     */
    @Override
    public void onClick(View view) {
        int position = listView.getPositionForView(view) - listView.getHeaderViewsCount();
        MenuItemBase item = (MenuItemBase) getItem(position);
        if (item != null && item.getItemData() != null) {
            item.getItemData().onItemClick(item, 0);
        }
    }

    /**
     * Tracking pauses while the list flings and catches up once it settles.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        setPaused(scrollState == SCROLL_STATE_FLING);
        if (scrollState == SCROLL_STATE_IDLE) {
            updateVisibleItems();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateVisibleItems();
    }
}
