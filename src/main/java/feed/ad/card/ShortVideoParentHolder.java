/*
 * Shows a short-video card: a header image and title above a horizontally scrolling row with one
 * ShortVideoItemHolder tile per related item. bindContent skips the work when the same item is
 * bound again; otherwise it fills the header, matches the row's child count to relatedItems
 * through bindVideoList and scrolls back to the start. Tile views are kept in recycledViews, with
 * each view's holder stored in its tag, so removed tiles can be bound again later.
 */
package feed.ad.card;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.XHorizontalScrollView;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

import java.util.ArrayList;
import java.util.List;

import g.r.a.g.context.ServiceContext;
import app.registry.ReporterRegistry;
import app.feed.item.NewsItem;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;

public class ShortVideoParentHolder extends BaseFeedItemView {
    public View topDivider;
    public View bottomDivider;
    public ImageView imageView;
    public StaticTextView titleView;

    public XHorizontalScrollView horizontalScrollView;
    public LinearLayout itemContainer;
    public NewsItem currentItem2;

    /**
     * Set after createView has run in the super constructor, which is safe because only
     * bindContent uses it. Entries are added in row order and never removed, so entry i holds the
     * tile made for row index i.
     */
    public List<View> recycledViews = new ArrayList<>(12);


    public ShortVideoParentHolder(Context context, NewsItem block) {
        super(context, block);
    }

    @Override
    public View createView(Context context, NewsItem block) {
        View rootView = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_short_video_parent, null, false);
        topDivider = rootView.findViewById(R.id.top_divider);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);
        imageView = rootView.findViewById(R.id.image);
        titleView = rootView.findViewById(R.id.title);
        horizontalScrollView = rootView.findViewById(R.id.horizontal_scroll_view);

        // setOverScrollMode exists only from API level 9, hence the check.
        if (Build.VERSION.SDK_INT >= 9) {
            horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // The row container is made in code and becomes the scroll view's only child;
        // bindVideoList adds and removes tiles in it.
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        horizontalScrollView.addView(itemContainer);
        return rootView;
    }

    @Override
    public void bindContent(Context context, final NewsItem item, int position) {
        // the same item is already bound
        if (currentItem2 != null && currentItem2.imageBytes == item.imageBytes) {
            return;
        }

        currentItem2 = item;

        // The top divider follows showSource and the bottom divider follows showTitle; both use
        // GONE and so take no space when hidden.
        topDivider.setVisibility(item.showSource ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(item.showTitle ? View.VISIBLE : View.GONE);
        titleView.setStaticLayout(item.titleLayout, true);

        // imageUrls must have at least one entry; a null or empty first URL shows the bundled
        // short-video logo instead.
        String url = item.imageUrls.get(0);
        if (!TextUtils.isEmpty(url)) {
            ServiceLocator.get(ExposableItem.class).load(Uri.parse(url)).into(imageView);
        } else {
            imageView.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources()
                    .getDrawable(R.drawable.tmps_feed_ic_feeds_short_video_title_logo));
        }

        bindVideoList(context, itemContainer, item.relatedItems, position);


        // Each newly bound item starts at the left edge, and the scroll listener is replaced so it
        // reports with this item's viewType.
        horizontalScrollView.scrollTo(0, 0);
        horizontalScrollView.setOnScrollListener(new XHorizontalScrollView.ScrollStateListener() {
            @Override
            public void onScrollStateChanged(HorizontalScrollView view, int scrollState) {
                // Only scroll state 1 triggers a report; other states are ignored.
                if (scrollState == 1) {
                    ReporterRegistry.getReporter(item.viewType).reportScroll();
                }
            }
        });
    }

    public final void bindVideoList(Context context, LinearLayout container, List<NewsItem> items,
                               int position) {
        // Worked cases: with 5 tiles and 3 items, tiles 3 and 4 are removed and tiles 0 to 2 are
        // bound again; with 2 tiles and 4 items, tiles 0 and 1 are bound again and tiles 2 and 3
        // are added; with equal counts, every tile is bound again.
        int oldSize = container.getChildCount();
        int newSize = items.size();
        if (oldSize > newSize) {
            removeExtraViews(container, newSize, oldSize);
            updateVideoItems(container, items, 0, newSize, position);
        } else if (oldSize < newSize) {
            updateVideoItems(container, items, 0, oldSize, position);
            fillVideoItems(context, container, items, recycledViews, oldSize, newSize, position);
        } else {
            updateVideoItems(container, items, 0, newSize, position);
        }
    }

    // reuses cached item views where present, else creates and caches new ones
    public final void fillVideoItems(Context context, LinearLayout container, List<NewsItem> items,
                                List<View> recycledViews, int oldSize, int newSize, int position) {
        for (int i = oldSize; i < newSize; i++) {
            View view = null;
            ShortVideoItemHolder holder = null;
            // Because entries are appended in row order, an entry exists at index i exactly when a
            // tile was once made for that index.
            if (recycledViews.size() > i) {
                view = recycledViews.get(i);
            }

            if (view == null) {
                holder = new ShortVideoItemHolder(context, items.get(i));
                view = holder.getExposureView();
                view.setTag(holder);
                recycledViews.add(view);
            } else {
                holder = (ShortVideoItemHolder) view.getTag();
            }

            // A cached view may still be attached to a parent; addView throws
            // IllegalStateException for a child that already has one, so it is detached first.
            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            // setPosition must come before bindItem, because bindItem calls bindContent at once
            // and the reports read position2; the tile index i becomes the base position.
            holder.setPosition(position);
            holder.bindItem(items.get(i), i);
            container.addView(view);
        }
    }

    public final void removeExtraViews(LinearLayout container, int newSize, int oldSize) {
        for (int i = newSize; i < oldSize; i++) {
            // Children shift left after each removal, so index newSize is removed each time; for
            // example newSize 3 and oldSize 5 removes index 3 twice.
            container.removeViewAt(newSize);
        }
    }

    public final void updateVideoItems(LinearLayout container, List<NewsItem> items, int fromIndex,
                                  int toIndex, int position) {
        for (int i = fromIndex; i < toIndex; i++) {
            View view = container.getChildAt(i);
            // Every child must carry its ShortVideoItemHolder as the view tag, as set in
            // fillVideoItems, or this cast fails.
            ShortVideoItemHolder holder = (ShortVideoItemHolder) view.getTag();
            holder.setPosition(position);
            holder.bindItem(items.get(i), i);
        }
    }


}
