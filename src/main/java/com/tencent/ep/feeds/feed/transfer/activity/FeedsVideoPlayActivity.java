/*
 * Full-screen activity that plays a video page built from the intent's extras. On Marshmallow and
 * newer it sets window and system UI flags and a transparent status bar so the page can draw
 * behind it. From KitKat up to that it only uses a translucent status bar. The page view becomes
 * the whole content, with no spacer, and receives restored state and the pause, resume and destroy
 * calls after the superclass.
 */
package com.tencent.ep.feeds.feed.transfer.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.feeds.video.play.VideoPlayPage;
import feeds.ui.page.BasePage;

public class FeedsVideoPlayActivity extends BaseFeedsActivity {
    public BasePage videoPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkVersion = Build.VERSION.SDK_INT;
        // Checked from newest to oldest, so a Marshmallow device takes only the first branch.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(0x80000000);
            window.getDecorView().setSystemUiVisibility(1280);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Built after the window flags are set and before the view is attached.
        videoPresenter = new VideoPlayPage(this, getIntent().getExtras());

        setContentView(videoPresenter.getView());
        videoPresenter.restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPresenter.onResume();
    }
}
