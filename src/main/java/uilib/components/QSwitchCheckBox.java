/*
 * A toggle switch view drawn by hand: a rounded track, a white circular thumb, an optional on/off
 * label and an icon shown when checked. setChecked and animateToChecked set the thumb's target
 * position and a frame counter. onDraw then moves the thumb toward that target over several
 * frames, and each frame posts a delayed message to animationHandler, whose invalidate call
 * triggers the next draw. The size is fixed in init and can grow in updateTextWidth when longer
 * labels are set. onMeasure forces that exact size and onLayout centers the track vertically.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.tencent.uilib.R;

import app.timing.PerfTracker;
import app.util3.DensityUtils;

public class QSwitchCheckBox extends QCompoundButton {
    public Paint thumbPaint;
    public RectF trackRect;
    public Paint trackPaint;
    public Paint textPaint;
    public float travelDistance;
    public int thumbSize;
    public int thumbRadius;
    /**
     * Target horizontal offset of the thumb: 0 when unchecked and travelDistance when checked, as
     * set by animateToChecked.
     */
    public float thumbPosition;
    public int trackHeight;
    public Bitmap icon;
    public Paint bitmapPaint;
    public int width;
    public int height;
    public int type;
    public int padding;
    public CharSequence textOn;
    public CharSequence textOff;
    public boolean disabled = false;
    public Context context;
    public boolean needAnimate = false;
    /**
     * Remaining animation frames; -1 means the thumb is drawn directly at thumbPosition with no
     * interpolation.
     */
    public int animationFrames = -1;
    public Handler animationHandler;

    public QSwitchCheckBox(Context context, AttributeSet attr) {
        super(context, attr);
        VelocityTracker.obtain();
        // Reads the integer "type" attribute, defaulting to 0, and passes it to init before the
        // handler exists.
        this.init(context, attr.getAttributeIntValue("com.tencent.qqpimsecure", "type", 0));

        // Runs on the main looper, so invalidate is called on the UI thread; each delayed message
        // from onDraw causes one more redraw.
        animationHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                invalidate();
            }
        };

    }

    public QSwitchCheckBox(Context context) {
        super(context);
        VelocityTracker.obtain();
        this.init(context, 0);

        animationHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                invalidate();
            }
        };
    }

    /**
     * With the default sizes of 10dp radius, 30dp thumb size and 10dp padding, the view is 50dp
     * wide and 40dp high, and the thumb travels 50 - 20 - 4 = 26dp.
     */
    public final void init(Context context, int type) {
        this.context = context;
        this.type = type;
        this.thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.thumbPaint.setColor(Color.parseColor("#ffffffff"));
        this.thumbPaint.setShadowLayer(5.0F, 0.0F, 3.0F, Color.parseColor("#24000000"));
        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.parseColor("#ffffff"));
        this.textPaint.setTextSize(DensityUtils.dpToPx(this.context, 10));
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledTouchSlop();
        configuration.getScaledMinimumFlingVelocity();
        this.thumbRadius = DensityUtils.dpToPx(this.context, 10);
        this.thumbSize = DensityUtils.dpToPx(this.context, 30);
        this.padding = DensityUtils.dpToPx(this.context, 10);
        this.width = this.thumbSize + this.padding * 2;
        this.height = 4 * this.thumbRadius;
        this.travelDistance = (float) (this.width - this.thumbRadius * 2 - DensityUtils.dpToPx(this.context, 4));
        this.trackHeight = DensityUtils.dpToPx(this.context, 12);
        updateTrackColor(false);
        this.trackRect = new RectF();
    }

    /**
     * Treats the switch as on once the thumb has passed at least half its travel, for example 13dp
     * of 26dp.
     */
    private boolean getTargetCheckedState() {
        return this.thumbPosition * 2.0F >= this.travelDistance;
    }

    /**
     * Green marks the on state and grey the off state; only the track colour changes, not the
     * thumb.
     */
    public final void updateTrackColor(boolean on) {
        if (on) {
            this.trackPaint.setColor(Color.parseColor("#ff00d196"));
        } else {
            this.trackPaint.setColor(Color.parseColor("#ff8c8c8c"));
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        this.invalidate();
    }

    public CharSequence getTextOff() {
        return this.textOff;
    }

    public CharSequence getTextOn() {
        return this.textOn;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Counts down from 4 after a click. When checked (thumbPosition is nonzero), the frames 4,
        // 3, 2, 1 and 0 give thumb offsets of 0.2, 0.4, 0.6, 0.8 and 1.0 of the travel. When
        // unchecked, the same frames give 0.8 down to 0. Afterwards the counter is -1 and the
        // thumb rests at thumbPosition.
        float thumbStart = this.travelDistance;
        int frame = animationFrames;

        float thumbEnd;
        if (frame < 0) {
            thumbEnd = this.thumbPosition;
        } else {
            if (this.thumbPosition == 0.0F) {
                thumbEnd = (float) frame * thumbStart / 5.0F;
            } else {
                thumbEnd = (float) (5 - frame) * thumbStart / 5.0F;
            }
            --animationFrames;
        }
        canvas.drawRoundRect(this.trackRect, this.trackHeight / 2.0F, this.trackHeight / 2.0F, this.trackPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // Offsets the baseline by half the font height minus the descent, so the text is
        // vertically centered on the track.
        float baseline = -fontMetrics.bottom + fontHeight / 2;
        float y = baseline + trackRect.centerY();
        // The label is shifted half a thumb radius away from the side the thumb occupies: left
        // when checked, because the thumb is on the right, and right when unchecked.
        if (this.isChecked() && null != this.textOn) {
            canvas.drawText(textOn.toString(), trackRect.centerX() - thumbRadius / 2.0F, y, textPaint);
        } else if (!this.isChecked() && null != this.textOff) {
            canvas.drawText(textOff.toString(), trackRect.centerX() + thumbRadius / 2.0F, y, textPaint);
        }
        canvas.save();
        // Moves the origin to the thumb center, so the circle and the icon are drawn relative to
        // it.
        canvas.translate(thumbEnd + (float) this.thumbRadius, this.getHeight() / 2);
        // thumb, drawn with a shadow
        canvas.drawCircle(3.0F, 0.0F, (float) this.thumbRadius, this.thumbPaint);

        // icon
        if (this.isChecked() && null != this.textOn && null != this.icon) {
            // The icon appears only when checked and when textOn has been set, because setTextOn
            // is the method that loads the bitmap.
            canvas.drawBitmap(icon, -this.thumbRadius / 2 - DensityUtils.dpToPx(this.context, 3.0F),
                    -this.thumbRadius / 2 - DensityUtils.dpToPx(this.context, 3.0F), bitmapPaint);
        }

        canvas.restore();
        // keep redrawing while animation frames remain
        if (frame > 0) {
            // Checks the frame value read before the decrement. After drawing frame 0, no message
            // is sent, so the loop stops on the final position.
            animationHandler.sendEmptyMessageDelayed(0, 20);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The track spans the width between the paddings and is trackHeight tall, centered
        // vertically.
        this.trackRect.set((float) padding, ((float) this.getHeight() - trackHeight) / 2.0F,
                (float) (this.getWidth() - padding), ((float) this.getHeight() + trackHeight) / 2.0F);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always requests exactly width by height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean performClick() {
        // A disabled switch consumes no click and does not change state.
        if (disabled) {
            return false;
        } else {
            // Marks the next state change to animate; animateToChecked clears this flag after one
            // use.
            needAnimate = true;
            return super.performClick();
        }

    }

    @Override
    public boolean post(Runnable action) {
        // Every posted runnable is wrapped by PerfTracker.wrapWithTiming before it is queued.
        return super.post(PerfTracker.wrapWithTiming(action, this));
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeated calls with the current state do nothing, so they neither restart the animation
        // nor repaint.
        if (this.isChecked() != checked) {
            this.animateToChecked(checked);
            updateTrackColor(checked);
        }
    }

    public void setDisable(boolean disable) {
        if (disable != this.disabled) {
            this.disabled = disable;
            this.invalidate();
        }
    }

    public void setNeedAnimate(boolean needAnimate) {
        this.needAnimate = needAnimate;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {

        super.setOnClickListener(listener);
    }

    public void setTextOff(CharSequence textOff) {
        this.textOff = textOff;
        this.updateTextWidth(textOff);
    }

    public void setTextOn(CharSequence textOn) {
        this.textOn = textOn;
        // Decodes the switch icon from resources each time an on label is set.
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.tmps_switch_checkbox_ic);
        this.updateTextWidth(textOn);
    }

    public final void animateToChecked(boolean checked) {
        // Updates the checked state through the superclass directly; the override setChecked would
        // skip the work when the state already matches.
        super.setChecked(checked);
        float position = checked ? this.travelDistance : 0.0F;
        if (this.needAnimate) {
            needAnimate = false;
            animationFrames = 4;

        } else {
            animationFrames = -1;
        }

        this.thumbPosition = position;
        this.invalidate();

    }

    public int textLength = 0;

    /**
     * The view only grows, and only when the text is longer than any label seen before. For a
     * 2-character label: radius 12dp, thumbSize 15 + 20 + 12 = 47dp, width 67dp, travel 67 - 24 -
     * 4 = 39dp, and track height 18dp. The height is left unchanged.
     */
    public final void updateTextWidth(CharSequence text) {
        if (text == null) {
            return;
        }
        if (textLength >= text.length()) {
            return;
        }
        textLength = text.length();

        // widen the switch to fit the longest label seen so far
        this.thumbRadius = DensityUtils.dpToPx(this.context, 12);
        this.thumbSize = DensityUtils.dpToPx(this.context, 15) + DensityUtils.dpToPx(this.context, textLength * 10) + thumbRadius;
        this.width = this.thumbSize + this.padding * 2;
        this.travelDistance = (float) (this.width - this.thumbRadius * 2 - DensityUtils.dpToPx(this.context, 4));
        this.trackHeight = DensityUtils.dpToPx(this.context, 18);

        // Uses the newly computed width instead of getWidth, so the track matches the new size
        // before the next layout.
        this.trackRect.set((float) padding, ((float) this.getHeight() - trackHeight) / 2.0F,
                (float) (this.width - padding), ((float) this.getHeight() + trackHeight) / 2.0F);
        this.invalidate();

    }
}
