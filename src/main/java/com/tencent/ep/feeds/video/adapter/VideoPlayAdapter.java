/*
 * Drives a paged video list in which a PagerSnapHelper shows one item per page. The page listener
 * stops the video at currentPosition and plays the one at the newly selected position. A second
 * scroll listener, and the constructor itself, request more items through LoadMoreListener;
 * loadingMore gates these requests until appendItems delivers the next batch. Holders are chosen
 * by item type and report chosen sources back through onSourceChosen, which collects ids for
 * getExposedCount. findItemView is the shared lookup from a position to its bound holder.
 */
package com.tencent.ep.feeds.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.exposure.ExposureDetectView;
import com.tencent.ep.feeds.video.view.VideoADItemView;
import com.tencent.ep.feeds.video.view.VideoBaseItemView;
import com.tencent.ep.feeds.video.view.VideoPlayItemView;

import g.r.a.g.context.ServiceContext;
import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;

import java.util.HashSet;
import java.util.List;

public class VideoPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements VideoBaseItemView.SourceListener {
    /**
     * Held as passed in and appended to in place by appendItems; getItemCount and getItemViewType
     * read it too.
     */
    public List<NewsItem> items;
    
    public RecyclerView recyclerView;
    
    public Context context;
    
    /**
     * Page treated as the one playing. It starts at 0, is updated by onPageSelected, and is read
     * by playCurrent and pauseCurrent.
     */
    public int currentPosition;
    
    /**
     * Distinct item ids reported through onSourceChosen; a repeated id counts once.
     */
    public HashSet<String> exposedIds = new HashSet<>();
    
    /**
     * True while a load request is outstanding. It is set before onLoadMore is called and cleared
     * only by appendItems.
     */
    public boolean loadingMore = false;
    
    public int emptyPageToggle = 0;
    
    public VideoPlayAdapter(final Context context, final RecyclerView recyclerView,
                            List<NewsItem> items, final LoadMoreListener loadMoreListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
        
        // One PagerSnapHelper makes each fling settle on a single item, and the same helper is
        // handed to the listener so it can find snap views.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new SnapPageScrollListener(snapHelper) {
            
            @Override
            public void onPageSelected(int position) {
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }
                // The old page is stopped before the new one plays, so two videos are not started
                // together. findItemView returns null if the old page is no longer laid out.
                VideoBaseItemView currentHolder = findItemView(recyclerView, currentPosition);
                if (currentHolder != null) {
                    currentHolder.stopPlayback();
                }
                VideoBaseItemView nextHolder = findItemView(recyclerView, position);
                if (nextHolder != null) {
                    nextHolder.play();
                }
                // Recorded after playback switches, so the next selection stops this page.
                currentPosition = position;
            }
        });
        
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A request is already in flight, so scroll state changes do not issue another
                // one.
                if (loadingMore) {
                    return;
                }
                
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Requests more once the last visible item is the last adapter item. With 10
                // items, showing position 9 triggers a request that passes the list's last entry.
                // Only a LinearLayoutManager is checked.
                boolean hasMore = layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                        >= layoutManager.getItemCount() - 1;
                if (hasMore) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore(items.get(items.size() - 1));
                }
            }
        });
        
        // The first batch is requested during construction, which reads the last entry, so items
        // must not be empty here.
        loadingMore = true;
        loadMoreListener.onLoadMore(items.get(items.size() - 1));
    }
    
    public void playCurrent() {
        // Does nothing when the page at currentPosition is not laid out.
        VideoBaseItemView baseItemView = findItemView(recyclerView, currentPosition);
        if (baseItemView != null) {
            baseItemView.play();
        }
    }
    
    public void pauseCurrent() {
        VideoBaseItemView baseItemView = findItemView(recyclerView, currentPosition);
        if (baseItemView != null) {
            baseItemView.stopPlayback();
        }
    }
    
    /**
     * Unlike pauseCurrent, this calls recycle on every laid-out holder rather than stopPlayback.
     */
    public void pauseAll() {
        // Each attached child is mapped to its layout position before looking up its item view.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            VideoBaseItemView baseItemView = findItemView(recyclerView,
                    recyclerView.getChildLayoutPosition(recyclerView.getChildAt(i)));
            if (baseItemView != null) {
                baseItemView.recycle();
            }
        }
    }
    
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The item type's enum ordinal is the view type, which onCreateViewHolder matches again.
        // Positions past the end of the list fall back to 0.
        if (items != null && items.size() > position) {
            return items.get(position).itemType.ordinal();
        }
        return 0;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        VideoBaseItemView videoBaseItemView = (VideoBaseItemView) viewHolder;
        videoBaseItemView.bind(context, items.get(i), i);
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Layouts are inflated with the application context from ServiceContext, while the holders
        // receive the adapter's own context.
        Context newContext = ServiceContext.getInstance().getAppContext();
        RecyclerView.ViewHolder viewHolder = null;
        // Small-video items and big-video ads each get their own layout and holder class, with
        // this adapter passed in as the SourceListener.
        if (i == NewsItemType.SMALL_VIDEO_ITEM.ordinal()) {
            //添加正常的视频播放View
            ExposureDetectView exposureDetectView =
                    (ExposureDetectView) LayoutInflater.from(newContext)
                            .inflate(R.layout.tmps_feed_layout_video_container_item, viewGroup,
                                    false);
            viewHolder = new VideoPlayItemView(context, exposureDetectView, this);
        } else if (i == NewsItemType.AD_BIG_VIDEO.ordinal()) {
            ExposureDetectView exposureDetectView =
                    (ExposureDetectView) LayoutInflater.from(newContext)
                            .inflate(R.layout.tmps_feed_layout_video_container_ad_item, viewGroup,
                                    false);
            viewHolder = new VideoADItemView(context, exposureDetectView, this);
        }
        return viewHolder;
    }
    
    /**
     * Maps an adapter position to its holder through the layout manager. It returns null when
     * there is no layout manager, when the position is not laid out, or when the holder is not a
     * VideoBaseItemView.
     */
    public final VideoBaseItemView findItemView(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (!(viewHolder instanceof VideoBaseItemView)) {
            return null;
        }
        return (VideoBaseItemView) viewHolder;
    }
    
    public void appendItems(List<NewsItem> addedItems) {
        // Cleared first, so the next scroll to the end can request again even after an empty
        // batch.
        loadingMore = false;
        if (addedItems == null || addedItems.isEmpty()) {
            // A null or empty batch only flips emptyPageToggle between 0 and 1.
            if (emptyPageToggle == 1) {
                emptyPageToggle = 0;
            } else {
                emptyPageToggle = 1;
            }
            return;
        }
        // New rows are announced as one range; with 10 items and 5 added, positions 10 to 14 are
        // inserted.
        int positionStart = items.size();
        int count = addedItems.size();
        items.addAll(addedItems);
        notifyItemRangeInserted(positionStart, count);
    }
    
    /**
     * 埋点完成的
     */
    public int getExposedCount() {
        // Counts distinct ids, not the number of onSourceChosen calls.
        return exposedIds.size();
    }
    
    @Override
    public void onSourceChosen(String itemId) {
        exposedIds.add(itemId);
    }
    
    /**
     * Receives the current last item of the list. loadingMore stays true, and blocks further
     * requests, until appendItems is called.
     */
    public interface LoadMoreListener {
        void onLoadMore(NewsItem currentLastItem);
    }
}
