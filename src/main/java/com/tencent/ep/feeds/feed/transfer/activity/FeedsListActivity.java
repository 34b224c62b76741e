/*
 * Activity that shows a feed list for the id passed in the "feedPid" extra, under a fixed title
 * row. The layout is one vertical column: a status-bar-height coloured spacer (only on KitKat and
 * newer, where the status bar is made translucent), then the title image row, then the list view
 * filling the rest. start is the entry point that puts the id under the key onCreate reads.
 * Lifecycle calls after onCreate are forwarded to the list page once the superclass has run.
 */
package com.tencent.ep.feeds.feed.transfer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ep.feeds.R;

import app.feed.ui.FeedPageView;
import app.feeds.util.StatusBarUtils;
import feeds.ui.page.BasePage;
import g.r.a.g.context.ServiceContext;

public class FeedsListActivity extends BaseFeedsActivity {
    /**
     * Set in onCreate; onPause, onResume and onDestroy depend on it being non-null.
     */
    public BasePage listPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch without the extra builds the page with id 0.
        int feedPid = getIntent().getIntExtra("feedPid", 0);
        listPresenter = new FeedPageView(this, feedPid);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        // Unlike the detail screen, the title row and list are added on every version; only the
        // spacer depends on the SDK level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = new View(this);
            statusBarView.setBackgroundColor(ServiceContext.getInstance().getAppContext().getResources()
                    .getColor(R.color.tmps_feed_status_bar_color));
            ViewGroup.LayoutParams tLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtils.getStatusBarHeight(this));
            content.addView(statusBarView, tLayoutParams);
        }
        // Added without layout params, so the column's default params apply and the title takes
        // only its natural height before the list.
        content.addView(createTitleView(this));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View view = listPresenter.getView();
        content.addView(view, layoutParams);
        setContentView(content);
        // Runs after setContentView so the page view exists. It receives null on a first launch.
        listPresenter.restoreState(savedInstanceState);
    }

    /**
     * The extra key must stay identical to the one read in onCreate, or the list opens with id 0.
     */
    public static void start(Activity activity, int feedPid) {
        Intent newIntent = new Intent(new Intent(activity, FeedsListActivity.class));
        newIntent.putExtra("feedPid", feedPid);
        activity.startActivity(newIntent);
    }

    /**
     * Builds a white horizontal row holding the title image. The image is padded 15dp on the left
     * and top only, so it sits off the top-left corner.
     */
    public final View createTitleView(Context context) {
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources()
                .getDrawable(R.drawable.tmps_feed_ic_today_recommend_title));
        imageView.setPadding(StatusBarUtils.dpToPx(context, 15), StatusBarUtils.dpToPx(context, 15), 0, 0);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        titleLayout.addView(imageView, -1, -2);

        return titleLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        listPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        listPresenter.onResume();
    }
}
