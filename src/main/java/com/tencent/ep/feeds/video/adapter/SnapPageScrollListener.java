/*
 * Turns RecyclerView scroll callbacks into page events for a list that snaps one item at a time.
 * onScrolled asks the SnapHelper which view it would snap to and reports a change of position
 * through onPageSelected. It then reports the remaining offset through onPageScrolled.
 * onScrollStateChanged reports the last page again with zero offset when scrolling stops, and
 * lastPosition is the state the two callbacks share.
 */
package com.tencent.ep.feeds.video.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public abstract class SnapPageScrollListener
    extends RecyclerView.OnScrollListener {
    @Nullable
    public SnapHelper snapHelper;
    /**
     * Adapter position of the last selected page. It is -1 until onScrolled finds a snap view, and
     * while it stays -1 the idle callback reports nothing.
     */
    public int lastPosition = -1;
    
    public SnapPageScrollListener(@Nullable SnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }
    
    /**
     * Called from onScrolled only when the snap position changes, and before onPageScrolled for
     * the same scroll event.
     */
    public void onPageSelected(int position) {
    }
    
    
    /**
     * positionOffset is the remaining distance as a fraction of the snap view's size, and
     * positionOffsetPixels is that distance in pixels. Both arrive as absolute values.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    @CallSuper
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (lastPosition == -1) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // When scrolling stops, the page is reported as settled with offset 0.
                onPageScrolled(lastPosition, 0, 0);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }
    
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // When no helper was passed in, the RecyclerView's fling listener is used if it is a
        // SnapHelper, since attachToRecyclerView installs the helper there.
        if (snapHelper == null) {
            RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
            if (onFlingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) onFlingListener;
            }
        }
        int onSnapPosition = -1;
        View snapView = null;
        if (layoutManager != null && (snapView = snapHelper.findSnapView(layoutManager)) != null) {
            onSnapPosition = layoutManager.getPosition(snapView);
        }
        // Without a layout manager or a snap view, nothing is reported for this scroll.
        if (onSnapPosition == -1) {
            return;
        }
        if (lastPosition != onSnapPosition) {
            lastPosition = onSnapPosition;
            onPageSelected(onSnapPosition);
        }
        
        // Figure out if we are up or down then determine the first
        // surrounding snap position.
        int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
        float positionOffset = 0;
        int positionOffsetPixels = 0;
        // calculateDistanceToFinalSnap returns the x and y distance still needed to bring the view
        // to its snap point. Only the axis the layout manager scrolls on is used, divided by the
        // view's size. Example: vertical scrolling, height 1000 and distance 250 give an offset of
        // 0.25 and 250 pixels.
        if (snapDistance != null) {
            if (layoutManager.canScrollHorizontally()) {
                positionOffsetPixels = snapDistance[0];
                positionOffset = snapDistance[0] * 1f / snapView.getWidth();
            } else {
                positionOffsetPixels = snapDistance[1];
                positionOffset = snapDistance[1] * 1f / snapView.getHeight();
            }
        }
        
        // A positive distance means the snap view still lies ahead, so the reported page becomes
        // the previous one. Its offset is recomputed from that previous view's distance, still
        // divided by the snap view's size. If that view is not laid out, the zero array makes the
        // offset 0.
        if (positionOffset > 0) {
            onSnapPosition--;  //getCurrentPostion 实际是-1的
            View surroundingView = layoutManager.findViewByPosition(onSnapPosition); //获取上一个展示的view
            int[] surroundingDistance = new int[]{0, 0}; // Set to 0, we don't want to do anything if we can't find the view.
            if (surroundingView != null) {
                surroundingDistance =
                        snapHelper.calculateDistanceToFinalSnap(layoutManager, surroundingView);
            }
            
            if (surroundingDistance != null) {
                if (layoutManager.canScrollHorizontally()) {
                    positionOffsetPixels = surroundingDistance[0];
                    positionOffset = surroundingDistance[0] * 1f / snapView.getWidth();
                } else {
                    positionOffsetPixels = surroundingDistance[1];
                    positionOffset = surroundingDistance[1] * 1f / snapView.getHeight();
                }
            } else {
                positionOffsetPixels = 0;
                positionOffset = 0;
            }
        }
        
        // Absolute values are passed, so receivers get the size of the offset but not its
        // direction.
        onPageScrolled(onSnapPosition, Math.abs(positionOffset), Math.abs(positionOffsetPixels));
    }
    
    
}
