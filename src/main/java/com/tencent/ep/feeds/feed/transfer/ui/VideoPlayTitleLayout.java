/*
 * Builds a horizontal title bar at least 55 dp tall holding one 40 dp back button with an icon
 * inside it, placed 16 dp from the left and centred vertically. A tap on the button is passed to
 * the listener set through setOnTitleEventListener and is ignored while none is set.
 */
package com.tencent.ep.feeds.feed.transfer.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ep.feeds.R;

import g.r.a.g.context.ServiceContext;
import app.feeds.util.StatusBarUtils;

public class VideoPlayTitleLayout extends LinearLayout{
    private RelativeLayout backButton;

    private VideoPlayTitleListener listener;

    public VideoPlayTitleLayout(Context context) {
        super(context);

        setOrientation(HORIZONTAL);

        initViews();
        // Must run after initViews, which creates backButton.
        setClickListeners();
    }

    private void initViews(){
        setMinimumHeight(StatusBarUtils.dpToPx(getContext(), 55));

        backButton = new RelativeLayout(getContext());

        LayoutParams lp = new LayoutParams(StatusBarUtils.dpToPx(getContext(), 40), StatusBarUtils.dpToPx(getContext(), 40));
        lp.leftMargin = StatusBarUtils.dpToPx(getContext(), 16);
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(backButton, lp);

        ImageView backIcon = new ImageView(getContext());
        // The icon is loaded from the application context's resources rather than from this view's
        // context.
        backIcon.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feeds_titlebar_back_white_selector));

        lp = new LayoutParams(StatusBarUtils.dpToPx(getContext(), 40), StatusBarUtils.dpToPx(getContext(), 40));
        lp.gravity = Gravity.CENTER_VERTICAL;
        // The icon is given the same 40 dp size as the button around it.
        backButton.addView(backIcon, lp);
    }

    public void setOnTitleEventListener(VideoPlayTitleListener listener){
        this.listener = listener;
    }

    private void setClickListeners(){
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set or replaced after
                // construction.
                if(null != listener)
                    listener.onBackClick();
            }
        });
    }

    /**
     * 返回按钮点击监听
     */
    public interface VideoPlayTitleListener {
        void onBackClick();
    }
}
