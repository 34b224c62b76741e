/*
 * Shows download progress as two stacked progress bars with a centered text label and a
 * pill-shaped background image built on demand. initViews inflates the layout, looks up both bars
 * and the background image, lays a centered TextView over the container and clears the background
 * drawable. setProgress feeds both bars from one value, scaling one by ratio and giving the other
 * the remainder up to its max. It then calls updateBackground, which builds the background once
 * the view has a nonzero size.
 */
package feeds.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;

import app.software.contract.ProgressView;

import app.util3.DensityUtils;
import app.util3.TextViewFactory;

import base.common.support.helper.StringResources;

import uilib.components.QFrameLayout;
import uilib.components.QImageView;
import uilib.components.QLinearLayout;
import uilib.components.QProgressBar;

public class DoubleProgressTextBarView extends QLinearLayout implements ProgressView {

    public QFrameLayout container;
    public QProgressBar progressBelow;
    public QProgressBar progressAbove;
    public QImageView backgroundImage;


    public TextView progressText;
    public double ratio = 0.8;

    public DoubleProgressTextBarView(Context context) {
        super(context);
        initViews();
    }

    public DoubleProgressTextBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Random ratio in (0.7, 0.9]
        ratio = 1.0 - (Math.random() * (0.3 - 0.1) + 0.1);
        // The layout must be inflated into this view before the findView lookups below, which
        // search its children.
        StringResources.getInstance().inflate(context, R.layout.tmps_feeds_wifi_software_double_progress_bar, this);
        container = (QFrameLayout) StringResources.findView(this, R.id.container);
        progressBelow = (QProgressBar) StringResources.findView(this, R.id.progress_below);
        progressAbove = (QProgressBar) StringResources.findView(this, R.id.progress_above);
        backgroundImage = (QImageView) StringResources.findView(this, R.id.background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        progressText = TextViewFactory.createTextViewWithText("c_white");
        progressText.setGravity(Gravity.CENTER);
        // MATCH_PARENT with center gravity stretches the label over the whole container, so the
        // text sits centered on top of both bars.
        container.addView(progressText, params);
        // Starting with no drawable makes updateBackground build the rounded image on the first
        // setProgress after layout.
        backgroundImage.setImageDrawable(null);
    }

    @Override
    public void setProgress(int progress) {
        // Example: progress 50 with ratio 0.8 sets progressAbove to 40, and progressBelow gets 50
        // if its max is 100.
        progressAbove.setProgress((int) (progress * ratio));
        progressBelow.setProgress(progressBelow.getMax() - progress);
        updateBackground();
    }

    @Override
    public void setProgressText(String text) {
        progressText.setText(text);
    }

    /**
     * Runs only while backgroundImage has no drawable, so the image is built at most once. Before
     * layout, getWidth and getHeight are 0, nothing is set and the next setProgress tries again.
     * The bitmap is scaled to the view size and rounded with a radius of half its height, and the
     * scaled intermediate is recycled after toRoundBitmap returns.
     */
    public final void updateBackground() {
        if (backgroundImage != null && backgroundImage.getDrawable() == null) {
            Bitmap bitmap = DensityUtils.toBitmap(StringResources.getInstance()
                    .getDrawable(R.drawable.tmps_wifi_software_progress_background));
            int w = getWidth();
            int h = getHeight();

            if (h != 0 && w != 0) {
                Bitmap scaledBitmap = DensityUtils.scaleBitmap(bitmap, w, h, 2);
                Bitmap roundBitmap = DensityUtils.toRoundBitmap(scaledBitmap, scaledBitmap.getHeight() / 2);
                if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                }
                backgroundImage.setImageBitmap(roundBitmap);
            }
        }
    }

    /**
     * WiFiSWDownloadButton reads this to split a measured speed into two parts.
     */
    public double getRatio() {
        return ratio;
    }
}
