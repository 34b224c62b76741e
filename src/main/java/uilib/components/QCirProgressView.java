/*
 * Draws a circular percentage gauge of diameter 2 * mRadius: a background disc, a filled wedge
 * from the top sweeping clockwise by the current angle, a cover disc inset by mCoverOffset that
 * leaves a ring, and the percentage text in the centre. setmScale turns a fraction into a target
 * angle, and updateDirection picks the direction and invalidates. Each animated onDraw then moves
 * the current angle one mStep toward the target and posts another invalidate until the two meet.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.DensityUtils;

public class QCirProgressView extends QView {
    public int mRadius;

    public int mInnerRadius;

    public int mFillColor;

    public int mBgColor;

    public boolean mAnimate = true;

    public int mCoverColor;

    public int mTextColor;

    public int mTextSize;

    public int mPercentTextSize;

    public Paint paint = null;

    public Paint percentPaint = null;

    /**
     * Angle in degrees currently drawn; mTargetAngle is where the animation stops.
     */
    public float mCurrentAngle;

    public float mTargetAngle;

    public boolean isIncr = true;

    /**
     * Degrees moved per frame: going from 0 to a target of 180 takes 30 frames.
     */
    public int mStep = 6;

    public float mCoverOffset = 8.0F;

    public QCirProgressView(Context context) {
        super(context);
        mRadius = DensityUtils.dipToPx(context, 25.0F);
        // The default 8 becomes 8 / 1.5 dp, in pixels. The inner radius is the outer radius minus
        // this offset, so the cover disc, shifted by the same offset, stays centred: it spans
        // offset to 2 * mRadius - offset.
        mCoverOffset = DensityUtils.dipToPx(context, mCoverOffset / 1.5F);
        mInnerRadius = (int)(mRadius - mCoverOffset);
        mTargetAngle = 0.0F;
        mBgColor = UiUtils.getAppColor(context, R.color.tmps_bgColor);
        mFillColor = UiUtils.getAppColor(context, R.color.tmps_feeds_primary_color);
        mAnimate = true;
        mCoverColor = UiUtils.getAppColor(context, R.color.tmps_coverColor);
        mTextColor = UiUtils.getAppColor(context, R.color.tmps_textColor);
        mTextSize = DensityUtils.dipToPx(context, 16.0F);
        mPercentTextSize = DensityUtils.dipToPx(context, 16.0F);
        mCurrentAngle = 0.0F;
        initPaints();
    }

    public void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
    }

    /**
     * An equal target sets isIncr false, and onDraw then advances in neither branch.
     */
    public void updateDirection() {
        if (mCurrentAngle < mTargetAngle) {
            isIncr = true;
        } else {
            isIncr = false;
        }
        invalidate();
    }

    public int getmBgColor() {
        return this.mBgColor;
    }

    public int getmFillColor() {
        return this.mFillColor;
    }

    public int getmRadius() {
        return this.mRadius;
    }

    /**
     * Returns the target angle in degrees, not the fraction given to setmScale: setmScale(0.5f)
     * then gives 180.
     */
    public float getmScale() {
        return this.mTargetAngle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mAnimate) {
            this.paint.setColor(mBgColor);
            canvas.drawArc(new RectF(0.0F, 0.0F, (mRadius * 2), (mRadius * 2)), 0.0F, 360.0F, true, this.paint);
            this.paint.setColor(mFillColor);
            canvas.drawArc(new RectF(0.0F, 0.0F, (mRadius * 2), (mRadius * 2)), -90.0F, mCurrentAngle, true, this.paint);
            this.paint.setColor(mCoverColor);
            canvas.drawArc(new RectF(mCoverOffset, mCoverOffset, (mInnerRadius * 2) + mCoverOffset, (mInnerRadius * 2) + mCoverOffset), 0.0F, 360.0F, true, this.paint);
            this.paint.setColor(mTextColor);
            this.paint.setTextSize(mTextSize);
            this.percentPaint.setColor(mTextColor);
            this.percentPaint.setTextSize(mPercentTextSize);
            // angle converted to percent (100 / 360)
            String str = String.valueOf((int)(mCurrentAngle * 0.2777777777777778));
            int i = measureTextWidth(this.paint, str);
            int j = measureTextHeight(this.paint);
            int k = measureTextWidth(this.percentPaint, "%");
            // Centres number and % as one block: x starts half their combined width left of the
            // centre, and the baseline sits half the measured height below the centre.
            canvas.drawText(str, (mRadius - (i + k) / 2), (mRadius + j / 2), this.paint);
            canvas.drawText("%", (mRadius - (i + k) / 2 + i), (mRadius + j / 2), this.percentPaint);
            // Each frame steps toward the target and clamps to it, so 174 with target 177 lands on
            // 177; frames stop being requested once the two are equal.
            if (isIncr && mCurrentAngle < mTargetAngle) {
                mCurrentAngle = (mCurrentAngle + mStep > mTargetAngle) ? mTargetAngle : (mCurrentAngle + mStep);
                postInvalidate();
            } else if (!isIncr && mCurrentAngle > mTargetAngle) {
                mCurrentAngle = (mCurrentAngle - mStep > mTargetAngle) ? (mCurrentAngle - mStep) : mTargetAngle;
                postInvalidate();
            }
        } else {
            // Without animation only the fill arc is drawn, using the fill color.
            this.paint.setColor(mFillColor);
            canvas.drawArc(new RectF(0.0F, 0.0F, (mRadius * 2), (mRadius * 2)), -90.0F, mTargetAngle, true, this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is always a 2 * mRadius square, whatever the parent's measure spec.
        setMeasuredDimension((mRadius * 2), (mRadius * 2));
    }

    public void setmAnimate(boolean animate) {
        this.mAnimate = animate;
    }

    public void setmBgColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    public void setmFillColor(int fillColor) {
        this.mFillColor = fillColor;
    }

    public void setmRadius(int radius) {
        this.mRadius = radius;
        // Keeps the cover offset, so the ring thickness stays the same when the radius changes.
        this.mInnerRadius = (int)(radius - mCoverOffset);
    }

    public void setmScale(float scale) {
        // updateDirection then sets the direction and triggers the animated redraw.
        this.mTargetAngle = scale * 360.0F;
        updateDirection();
    }

    /**
     * Sums per-character widths, each rounded up, so the result is at least the string's width;
     * null or empty text gives 0.
     */
    public final int measureTextWidth(Paint textPaint, String text) {
        float result = 0.0F;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            textPaint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++)
                result += Math.ceil(widths[j]);
        }
        return (int) result;
    }

    public final int measureTextHeight(Paint textPaint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Rounds descent minus top up, divides by 1.5 and truncates; onDraw uses half of it as the
        // baseline offset below the centre.
        return (int) (Math.ceil((fm.descent - fm.top)) / 1.5D);
    }
}
