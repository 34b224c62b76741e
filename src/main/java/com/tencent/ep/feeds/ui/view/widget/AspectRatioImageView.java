/*
 * Image view whose height follows its width, or whose width follows its height, by a fixed integer
 * ratio read from XML attributes. onMeasure rewrites both measure specs to EXACTLY before passing
 * them to ImageView, so the ratio overrides the parent's hints. An optional TargetSizeProvider
 * replaces the driving dimension with its own size.
 */
package com.tencent.ep.feeds.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.ep.feeds.R;

public class AspectRatioImageView extends ImageView {

    public int widthRatio;

    public int heightRatio;

    public boolean dependOnWidth;

    public TargetSizeProvider sizeProvider;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tmps_AspectRatioImageView);
        try {
            widthRatio = typedArray.getInteger(R.styleable.tmps_AspectRatioImageView_width_ratio, 0);
            heightRatio = typedArray.getInteger(R.styleable.tmps_AspectRatioImageView_height_ratio, 0);
            dependOnWidth = typedArray.getBoolean(R.styleable.tmps_AspectRatioImageView_depend_on_width, true);
            // Missing or zero ratio attributes fall back to 3:2; a single zero would otherwise end
            // up as a divisor in onMeasure.
            if (widthRatio == 0 || heightRatio == 0) {
                widthRatio = 3;
                heightRatio = 2;
            }
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dependOnWidth) {
            int measureSize;
            if (sizeProvider != null) {
                // The provider's size replaces whatever the parent offered, and the width spec is
                // forced to match it.
                measureSize = sizeProvider.getTargetSize();
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY);
            } else {
                measureSize = MeasureSpec.getSize(widthMeasureSpec);
            }

            // Integer math truncates: a 300 px width gives 300 * 2 / 3 = 200 px height, and 301 px
            // gives 602 / 3 = 200 as well.
            heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(measureSize * heightRatio / widthRatio, MeasureSpec.EXACTLY);
        } else {
            int measureSize;
            if (sizeProvider != null) {
                measureSize = sizeProvider.getTargetSize();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY);
            } else {
                measureSize = MeasureSpec.getSize(heightMeasureSpec);
            }
            // Mirror case: with 3:2 and a 200 px height, the width becomes 200 * 3 / 2 = 300 px.
            widthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(measureSize * widthRatio / heightRatio, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTargetSizeCallback(TargetSizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    public interface TargetSizeProvider {
        int getTargetSize();
    }
}
