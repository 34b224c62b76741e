/*
 * Pager adapter whose subclasses supply a text title for each page position.
 */
package uilib.components.pager;

import androidx.viewpager.widget.PagerAdapter;

public abstract class PagerTitleAdapter extends PagerAdapter {
    public abstract String getTitle(int position);
}
