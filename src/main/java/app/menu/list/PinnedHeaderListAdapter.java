package app.menu.list;

import android.widget.ListAdapter;

/**
 * Adapter of a QPinnedHeaderListView: it builds the pinned header once and rebinds it to the
 * adapter row shown at the top of the list.
 */
public interface PinnedHeaderListAdapter extends ListAdapter {

    void prepareHeader();

    /**
     * position is the adapter row at the top; it is negative while list header views are shown.
     */
    void bindHeader(int position);
}
