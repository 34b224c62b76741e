/*
 * Builds a white title bar at least 55 dp tall with a back button on the left and, on the right, a
 * container holding one option icon. initViews creates both views, and setClickListeners, which
 * needs them, runs after it. Each tap goes to the matching method of the listener given through
 * setOnTitleEventListener and is dropped while that listener is null. setOptionVisible shows or
 * removes the option container.
 */
package com.tencent.ep.feeds.feed.transfer.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ep.feeds.R;

import g.r.a.g.context.ServiceContext;
import app.feeds.util.StatusBarUtils;
import g.r.a.g.s.view.ViewUtils;

/**
 * 更多选项、回退按钮点击相应等
 */
public class FeedsDetailTitleLayout extends RelativeLayout {

    private RelativeLayout backButton;

    /**
     * Tappable wrapper around the option icon, with its own background drawable behind it.
     */
    private LinearLayout optionContainer;

    private FeedsDetailTitleListener listener;

    public FeedsDetailTitleLayout(Context context) {
        super(context);

        initViews();
        setClickListeners();
    }

    private void initViews(){
        setMinimumHeight(StatusBarUtils.dpToPx(getContext(), 55));
        setBackgroundColor(Color.WHITE);

        backButton = new RelativeLayout(getContext());

        LayoutParams lp = new LayoutParams(StatusBarUtils.dpToPx(getContext(), 40), StatusBarUtils.dpToPx(getContext(), 40));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.leftMargin = StatusBarUtils.dpToPx(getContext(), 16);
        addView(backButton, lp);

        ImageView backIcon = new ImageView(getContext());
        backIcon.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feeds_titlebar_icon_return_selector));

        lp = new LayoutParams(StatusBarUtils.dpToPx(getContext(), 40), StatusBarUtils.dpToPx(getContext(), 40));
        // CENTER_IN_PARENT centres the 40 dp icon inside the equally sized button.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.addView(backIcon, lp);

        // Full-height wrapper pinned to the right edge with 10 dp of right padding, which centres
        // the option container vertically.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setPadding(0, 0, StatusBarUtils.dpToPx(getContext(), 10), 0);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(layout, lp);

        /*更多选项*/
        optionContainer = new LinearLayout(getContext());
        optionContainer.setOrientation(LinearLayout.HORIZONTAL);
        optionContainer.setGravity(Gravity.CENTER_VERTICAL);
        ViewUtils.setBackground(optionContainer, ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feeds_titlebar_option_bg));

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.addView(optionContainer, lp);

        ImageView optionIcon = new ImageView(getContext());

        optionIcon.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_ic_detail_title_share));

        // A 25 dp icon with 5 dp on every side makes the tappable container 35 dp square.
        LinearLayout.LayoutParams optionLp = new LinearLayout.LayoutParams(StatusBarUtils.dpToPx(getContext(), 25), StatusBarUtils.dpToPx(getContext(), 25));
        optionLp.topMargin = StatusBarUtils.dpToPx(getContext(), 5);
        optionLp.bottomMargin = StatusBarUtils.dpToPx(getContext(), 5);
        optionLp.leftMargin = StatusBarUtils.dpToPx(getContext(), 5);
        optionLp.rightMargin = StatusBarUtils.dpToPx(getContext(), 5);
        optionContainer.addView(optionIcon, optionLp);
    }

    public void setOnTitleEventListener(FeedsDetailTitleListener listener){
        this.listener = listener;
    }

    private void setClickListeners(){
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener)
                    listener.onBackClick();
            }
        });
        // Both click handlers read the listener when the tap happens, so setOnTitleEventListener
        // may be called at any time after construction.
        optionContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener)
                    listener.onOptionClick();
            }
        });
    }

    public void setOptionVisible(boolean visible){
        // GONE rather than INVISIBLE, so the hidden container takes up no space in the right-hand
        // wrapper.
        optionContainer.setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * 返回按钮、更多按钮点击监听
     */
    public interface FeedsDetailTitleListener{
        void onBackClick();
        void onOptionClick();
    }
}
