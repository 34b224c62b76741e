package app.list.adapter;

import android.view.View;
import android.widget.AbsListView;

import java.util.List;

/**
 * Serves as the list's adapter, its click listener and its scroll listener.
 */
public class ClickableListAdapter extends ListAdapter
        implements View.OnClickListener, AbsListView.OnScrollListener {

    public int resolveViewType(int position) {
        throw null;
    }

    public List<Object> getExtraItems() {
        throw null;
    }

    @Override
    public void onClick(View view) {
        throw null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        throw null;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        throw null;
    }
}
