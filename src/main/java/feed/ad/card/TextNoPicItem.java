/*
 * Builds a text-only feed card. createView inflates the layout and keeps the title, source,
 * divider, close and hotspot views, and bindContent fills them from the item, so createView must
 * have run first. No image is loaded and no size is looked up.
 */
package feed.ad.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;
import app.feed.item.NewsItem;
import g.r.a.g.context.ServiceContext;

public class TextNoPicItem extends BaseActionFeedItemView {

    public StaticTextView titleView;
    public StaticTextView sourceView;
    public View dividerView;
    public ImageView closeButton;
    public ImageView hotspotImage;

    public TextNoPicItem(Context context, NewsItem item) {
        super(context, item);
    }

    @Override
    public View createView(final Context context, final NewsItem item) {
        View view = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_text_no_pic,
                        null,
                        false);

        titleView = view.findViewById(R.id.title);
        sourceView = (StaticTextView) view.findViewById(R.id.source);
        dividerView = view.findViewById(R.id.divider);
        closeButton = view.findViewById(R.id.close);

        hotspotImage = view.findViewById(R.id.img_hotspot);
        return view;
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);

        // INVISIBLE keeps the divider's space, while GONE takes the hotspot out of the layout.
        dividerView.setVisibility(item.showTitle? View.VISIBLE: View.INVISIBLE);
        hotspotImage.setVisibility(item.showHotSpot? View.VISIBLE: View.GONE);

        // Replaced on each bind, so the dialog always gets the latest item and position.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDislikeDialog(context, item, position);
            }
        });
    }
}
