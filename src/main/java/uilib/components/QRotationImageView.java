/*
 * Spins the image about its own center for as long as rotation is on. The angle comes from
 * wall-clock time since startRotation, not from a frame count, so the speed does not depend on the
 * frame rate. While rotating, onDraw rotates the canvas and invalidates itself to get the next
 * frame; onLayout keeps the pivot at the view center.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片不停旋转
 * 
 */

public class QRotationImageView extends ImageView {
	public int centerX;
	public int centerY;

	public int circleDuration = 2000; // 默认2S旋转一圈
	public long startTime;
	public boolean clockwise = true;
	public boolean rotating;

	public void startRotation() {
		// A repeated call while already rotating keeps the old start time, so the angle does not
		// jump.
		if (!rotating) {
			startTime = System.currentTimeMillis();
			rotating = true;
			invalidate();
		}
	}

	public void stopRotation() {
		// The next onDraw draws the image unrotated and stops asking for new frames.
		rotating = false;
	}

	public final float getRotationAngle() {
		// 旋转的角度 = (过去的时间占一圈时长的比例) * 360
		float progress = (System.currentTimeMillis() - startTime) * 1.0f / circleDuration;
		// Keeps only the fractional turn; e.g. with 2000 ms per turn and 4500 ms elapsed, 2.25
		// becomes 0.25, giving 90 degrees, or -90 when not clockwise.
		if (progress > 1) {
			progress = progress - (int) progress;
		}
		float angle = progress * 360;
		return clockwise ? angle : (angle * (-1));
	}

	@Override
	public void onDraw(Canvas canvas) {
		//避免回收等非正常情况dump
		Drawable d = getDrawable();
		// Canvas cannot draw a recycled bitmap, so missing or recycled bitmaps are skipped
		// entirely.
		if(d == null) {
			return;
		}
		if(d instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) d;
			Bitmap mbitmap = bd.getBitmap();
			if(mbitmap == null) {
				return;
			}
			if(mbitmap.isRecycled()) {
				return;
			}
		}
			
		
		if (rotating) {
			canvas.save();
			canvas.rotate(getRotationAngle(), centerX, centerY); // 旋转角度 + 中心坐标
		}else {
			super.onDraw(canvas);
			return;
		}
		
		super.onDraw(canvas);
		// Undoes the rotation so later drawing on this canvas is unaffected.
		canvas.restore();
		if (rotating) {
			invalidate();
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		this.centerX = this.getWidth()/2;
		this.centerY = this.getHeight()/2;
	}

	public void setCircleDuration(int circleDuration) {
		this.circleDuration = circleDuration;
	}
	
	public QRotationImageView(Context context) {
	    super(context);
	}
	
	public QRotationImageView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public QRotationImageView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}
}
