/*
 * Turns a list of FeedInfo.Item rows into article body views, each showing either a styled text
 * block or a 3:2 image. getView inflates the row layout only when no convertView is given, caches
 * its two child views in a ViewHolder kept as the view's tag, and then picks text or image by the
 * item's width field.
 */
package app.feed.detail.article;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.AspectRatioResizeImageView;

import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import app.feeds.util.ScreenUtils;
import app.feeds.util.StatusBarUtils;
import g.r.a.g.context.ServiceContext;
import app.feed.cache.FeedInfo;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
    private Context context;
    private List<FeedInfo.Item> items;
    private Drawable placeholder;

    public ArticleAdapter(Context context, List<FeedInfo.Item> items) {
        this.context = context;
        this.items = items;
        // One placeholder drawable is built here and reused by every image load this adapter
        // starts.
        placeholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null, which getView treats as nothing to bind; otherwise position
        // must lie within the list.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeedInfo.Item item = (FeedInfo.Item) getItem(position);
        // With no item there is nothing to bind, and convertView is handed back as is, which may
        // be null.
        if (item == null) {
            return convertView;
        }

        ViewHolder viewHolder;

        // Styling runs only when a row is inflated; a row passed back in as convertView keeps the
        // text size, padding, color and typeface it was first given.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ServiceContext.getInstance().getAppContext()).inflate(R.layout.tmps_feed_layout_article_item, null, false);
            convertView.setTag(viewHolder);

            TextView textView = convertView.findViewById(R.id.tv_article);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            int padding = StatusBarUtils.dpToPx(context, 17.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLineSpacing(StatusBarUtils.dpToPx(context, 10.0F), 1.0F);
            textView.setTextColor(ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_web_detail_article_text_color));
            // Bold comes only from the item that was being shown when the row was first created.
            if (item.selected) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            viewHolder.textView = textView;

            AspectRatioResizeImageView imageView = convertView
                    .findViewById(R.id.iv_article);

            // Height follows width at 3:2, with the target width taken from the screen width.
            imageView.setRatio(3, 2);
            imageView.setTargetSizeCallback(
                    new AspectRatioResizeImageView.ResizeTargetSizeProvider() {
                        @Override
                        public int getTargetSize() {
                            return ScreenUtils.getScreenWidth();
                        }
                    });


            viewHolder.imageView = imageView;

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 说明：目前暂以width为0时表示文字，为1时表示图片
        if (item.width == 0) {
            // Text rows hide the image and show label as text; both branches set both visibilities
            // because a reused row may have shown the other kind.
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(item.label);
        } else if (item.width == 1) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.textView.setVisibility(View.GONE);
            // For image rows, label is parsed as the image URI; a width other than 0 or 1 leaves
            // the row's views as inflated or last bound.
            ServiceLocator.get(ExposableItem.class).load(Uri.parse(item.label)).placeholder(placeholder).resize(-1, -1).into(viewHolder.imageView);
        }

        return convertView;
    }

    class ViewHolder {
        public TextView textView;
        public AspectRatioResizeImageView imageView;
    }
}
