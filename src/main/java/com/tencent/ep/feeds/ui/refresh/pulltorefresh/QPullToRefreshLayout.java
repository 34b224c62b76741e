/*
 * Pull-to-refresh container that builds its own loading header during construction and turns the
 * layout's refresh-begin event into a plain onRefresh callback. Callers add the scrolling content
 * with setContainerView and register a RefreshListener. The listener can be set or replaced at any
 * time, because the handler reads the field only when a refresh starts.
 */
package com.tencent.ep.feeds.ui.refresh.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ep.feeds.ui.view.widget.pulltorefresh.PtrFrameLayout;

import g.r.a.g.s.refresh.header.LoadingHeaderView;
import feeds.ui.ptr.PtrScrollHandler;

public class QPullToRefreshLayout extends PtrFrameLayout {
    public RefreshListener refreshListener;

    public QPullToRefreshLayout(Context context) {
        this(context, null);
    }

    public QPullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QPullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LoadingHeaderView view = new LoadingHeaderView(context);
        // The header object supplies the view that is shown and is also registered with the
        // layout, so both come from one instance.
        setHeaderView(view.getRootView());
        registerHeader(view);
        setPullToRefresh(false);
        setDurationToCloseHeader(600);
        setRatioOfHeaderHeightToRefresh(0.8f);
        setPtrHandler(new PtrScrollHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh that begins before any listener is set is ignored here.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public void setContainerView(View contentView) {
        // Content fills the layout in both directions and is also stored in the inherited
        // contentView field.
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.contentView = contentView;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        void onRefresh();
    }

}
