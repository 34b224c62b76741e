/*
 * Base holder that wraps each feed card's content view in an ExposureDetectView and sends exposure
 * and click events to overridable hooks. The constructor builds the wrapper, asks the subclass for
 * its content through createView, adds that content and then calls onCreate. bindItem stores the
 * item and position, attaches one reused exposure listener and this holder as the click listener,
 * and then calls bindContent. The listener fields are public and are called only when set, so any
 * of them may stay null.
 */
package feed.ad.card;

import android.content.Context;
import android.view.View;

import com.tencent.ep.feeds.exposure.ExposureDetectView;

import feeds.ui.state.LifecycleCallbacks;
import app.feed.item.NewsItem;

public abstract class BaseFeedItemView implements View.OnClickListener, LifecycleCallbacks {
    public Context context;
    public NewsItem currentItem;
    /**
     * Stays -1 until the first bindItem; callbacks that arrive before a bind return early because
     * currentItem is still null.
     */
    public int position = -1;

    public ExposureDetectView exposureView;
    public OnItemChildActionListener childClickListener;
    public OnItemActionListener actionListener;
    public ExposureDetectView.ExposureListener exposureListener;
    public OnItemClickListener clickListener;
    public OnVisibleChangeListener visibleListener;


    public BaseFeedItemView(Context context, NewsItem item) {
        this.context = context;
        exposureView = new ExposureDetectView(context);
        // createView runs while the subclass constructor has not yet run its field initializers. A
        // subclass field with an initializer is assigned after createView returns, which
        // overwrites whatever createView stored in it.
        View contentView = createView(context, item);
        exposureView.addView(contentView);
        onCreate();
    }

    public void bindItem(NewsItem item, int position) {
        this.position = position;
        currentItem = item;
        // The listener is created only once and reads currentItem and position when each callback
        // fires. After the holder is rebound to another item, later exposures therefore report the
        // new item.
        if (exposureListener == null) {
            exposureListener = new ExposureDetectView.ExposureListener() {
                @Override
                public void onShown() {
                    if (context == null || currentItem == null) {
                        return;
                    }

                    // The qualified name reaches the outer position field, which always holds the
                    // value from the latest bindItem.
                    onExposureStart(context, currentItem, BaseFeedItemView.this.position);
                }

                @Override
                public void onExposed() {
                    if (context == null || currentItem == null) {
                        return;
                    }

                    onExposureEnd(context, currentItem, BaseFeedItemView.this.position);
                }
            };
        }
        exposureView.setExposureListener(exposureListener);
        // A tap anywhere on the wrapper comes to this holder's onClick.
        exposureView.setOnClickListener(this);
        bindContent(context, item, position);
    }

    public abstract View createView(Context context, NewsItem item);

    public abstract void bindContent(Context context, NewsItem item, int position);

    public void onItemClick(Context context, NewsItem item, int position) {
    }

    public void onExposureStart(Context context, NewsItem item, int position) {
    }

    public void onExposureEnd(Context context, NewsItem item, int position) {
    }

    public void reportClick(NewsItem item, int position) {
    }

    public void notifyChildClick(NewsItem item, int position) {
        if (childClickListener != null) {
            childClickListener.onChildAction(item, position, getExposureView());
        }
    }

    public void notifyVisibleChanged() {
        if(visibleListener != null){
            visibleListener.onVisibilityChanged();
        }
    }

    public void notifyItemClick(NewsItem item) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    public void notifyAction(NewsItem item) {
        if (actionListener != null) {
            actionListener.onAction(item);
        }
    }

    public View getExposureView() {
        return exposureView;
    }

    @Override
    public void onClick(View v) {
        // A click before the first bind is ignored. Otherwise the action listener runs first, then
        // the click report, then the subclass's own handling, such as opening the content.
        if (context != null && currentItem != null) {
            notifyAction(currentItem);
            reportClick(currentItem, position);
            onItemClick(context, currentItem, position);
        }
    }

    public void setChildClickListener(OnItemChildActionListener listener) {
        this.childClickListener = listener;
    }

    public void setVisibleListener(OnVisibleChangeListener listener) {
        this.visibleListener = listener;
    }

    public void setActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    public interface OnItemClickListener {
        void onItemClick(NewsItem item);
    }

    public interface OnItemActionListener {
        void onAction(NewsItem item);
    }

    public interface OnVisibleChangeListener{
        void onVisibilityChanged();
    }

    public interface OnItemChildActionListener {
        void onChildAction(NewsItem item, int childIndex, View view);
    }
}
