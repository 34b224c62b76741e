package com.tencent.ep.feeds.ui.view.widget.ad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.download.DownloadBtnView;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsButton;

import feed.model.FeedAdInfo;

/**
 * The action button of an ad card: an app ad gets the download button (download, progress,
 * install, open); any other ad a "look" button whose tap falls through to the card, which opens
 * the ad's page.
 */
public class ADButton extends FrameLayout {
    public OnClickListener installedClickListener;

    public ADButton(Context context) {
        super(context);
    }

    public ADButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(final Context context, final FeedAdInfo adInfo, int pos) {
        removeAllViews();
        if (adInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(adInfo.downloadUrl) && !TextUtils.isEmpty(adInfo.packageName)) {
            DownloadBtnView downloadBtn = new DownloadBtnView(pos, context);
            addView(downloadBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            downloadBtn.bind(adInfo, new DownloadBtnView.ActionListener() {
                @Override
                public void onAction() {
                    if (installedClickListener != null) {
                        installedClickListener.onClick(ADButton.this);
                        return;
                    }
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(adInfo.packageName);
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onClick() {
                }
            });
        } else {
            FeedsButton lookButton = new FeedsButton(context);
            lookButton.setButtonByType(3);
            lookButton.setText(TextUtils.isEmpty(adInfo.buttonText)
                    ? context.getString(R.string.tmps_feed_download_look) : adInfo.buttonText);
            lookButton.setClickable(false);
            addView(lookButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setInstalledClickListener(View.OnClickListener listener) {
        installedClickListener = listener;
    }
}
