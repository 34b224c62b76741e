/*
 * Activity that hosts a detail page built from the launching intent's extras and forwards the
 * lifecycle to it. On KitKat and newer the status bar is made translucent, so a coloured spacer
 * the height of the status bar is stacked above the page to keep content from sliding under it.
 * Older versions show the page view alone. Saved state is restored only after the view is in
 * place. Destroy, pause and resume reach the page after the superclass has handled them.
 */
package com.tencent.ep.feeds.feed.transfer.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tencent.ep.feeds.R;

import app.feed.cache.FeedsDetailPage;
import app.feeds.util.StatusBarUtils;
import feeds.ui.page.BasePage;
import g.r.a.g.context.ServiceContext;

public class FeedsDetailActivity extends BaseFeedsActivity {

    /**
     * Created in onCreate and used by every later lifecycle callback, so those callbacks assume
     * onCreate has finished.
     */
    public BasePage detailPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the base permission request before the page is built.
        super.onCreate(savedInstanceState);

        detailPresenter = new FeedsDetailPage(this, getIntent().getExtras());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Without the spacer below, a translucent status bar would draw over the top of the
            // page.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);

            View statusBarView = new View(this);
            statusBarView.setBackgroundColor(ServiceContext.getInstance().getAppContext().getResources()
                    .getColor(R.color.tmps_feed_status_bar_color));
            ViewGroup.LayoutParams tLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtils.getStatusBarHeight(this));
            content.addView(statusBarView, tLayoutParams);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View view = detailPresenter.getView();
            content.addView(view, layoutParams);

            setContentView(content);
        } else {
            setContentView(detailPresenter.getView());
        }
        // On a first launch savedInstanceState is null and is passed on as is. The call comes
        // after setContentView so the page's view already exists.
        detailPresenter.restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detailPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        detailPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        detailPresenter.onResume();
    }
}
