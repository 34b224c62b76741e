/*
 * Draws a circular loading indicator: a filled circle whose color is taken from a 100-entry
 * blue-to-green gradient by the current progress, with bitmaps animated on top. Each onDraw call
 * advances one frame and schedules the next with postInvalidate. While progress is below 99, the
 * start image shrinks and fades as the process image grows in, and the process image then spins.
 * At 99, the process image shrinks and fades while the done image scales in.
 * setLoadingStatus(false) replaces all of this with a plain circle in the error color.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.DensityUtils;

/**
 * 旋转的进度条控件
 * 
 */
public class QRotateProgressView  extends QView{
	
	/**
	 * Half the view's side; every matrix pivots on (radius, radius), the view center.
	 */
	public int radius;						//圆的半径

	/**
	 * Gradient table indexed directly by progress, so progress must stay in 0..99.
	 */
	public int[] colors;
	public Paint circlePaint = null;

	public Bitmap preBitmap;
	public Paint prePaint = null;
	public Bitmap processBitmap;
	public Paint processPaint = null;
	public Bitmap doneBitmap;
	public Paint donePaint = null;
	
	/**
	 * Rebuilt from scratch each frame with setTranslate, so transforms never pile up across
	 * frames.
	 */
	public Matrix preMatrix;
	public Matrix processMatrix;
	public Matrix doneMatrix;
	
	public int preOffsetX; // 开始图放在中间的左坐标
	public int preOffsetY; // 开始图放在中间的上坐标
	public int processOffsetX; // 进度图放在中间的左坐标
	public int processOffsetY; // 进度图放在中间的上坐标
	public int doneOffsetX; // 完成图放在中间的左坐标
	public int doneOffsetY; // 完成图放在中间的上坐标
	
	public int preAlpha = 255;
	
	public int processAlpha = 0;
	/**
	 * Grows by about 1/24 per loading frame, so it goes from 0.5 to 1.0 in about 12 frames; after
	 * that the loading branch only rotates.
	 */
	public float processScale = 0.5f;
	public int rotationAngle;
	
	public int doneAlpha = 0;
	public float doneScale = 0.5f;

	public int progress;
	public boolean loadingStatus = true;

	/**
	 * Field initializers run right after super(context), so getContext() is usable here, and these
	 * colors exist before initGeometryAndColors reads them.
	 */
	public int colorBlue = UiUtils.getAppColor(getContext(),R.color.tmps_dialog_bg_blue);
	public int colorGreen = UiUtils.getAppColor(getContext(),R.color.tmps_dialog_bg_green);
	public int colorErr = UiUtils.getAppColor(getContext(),R.color.tmps_dialog_bg_err);
	public float preScale = 1.0f;
	
	public QRotateProgressView(Context context) {
		super(context);
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		prePaint = new Paint();
		prePaint.setAntiAlias(true);
		processPaint = new Paint();
		processPaint.setAntiAlias(true);
		donePaint = new Paint();
		donePaint.setAntiAlias(true);
		
		preBitmap = BitmapFactory.decodeResource(UiUtils.getAppContext().getResources(),R.drawable.tmps_img_common_load_pre);
		processBitmap = BitmapFactory.decodeResource(UiUtils.getAppContext().getResources(),R.drawable.tmps_img_common_load_process);
		doneBitmap = BitmapFactory.decodeResource(UiUtils.getAppContext().getResources(),R.drawable.tmps_img_common_load_done);
		
		preMatrix = new Matrix();
		processMatrix = new Matrix();
		doneMatrix = new Matrix();
		// Must follow the bitmap decoding, because the centering offsets read each bitmap's size.
		initGeometryAndColors();
	}
	
	/*
	 * 进行单帧动画参数改变 
	 */
	public final void advanceLoadingAnimation() {
		// The grow-in phase: each frame adds 21 to processAlpha and removes 21 from preAlpha, both
		// clamped, as the scales move by the same step in opposite directions.
		if (processScale < 1.0f) {
			processScale = processScale + 0.0416666698f;
			preScale -= 0.0416666698f;
			preAlpha -= 21;
			processAlpha += 21;
			if(processAlpha > 255) {
				processAlpha = 255;
			}
			if(preAlpha < 0) {
				preAlpha = 0;
			}
			if(processScale > 1.0f) {
				processScale = 1.0f;
			}
		} else {
			// Once fully grown, the process image turns 12 degrees per frame, a full turn every 30
			// frames.
			rotationAngle += 12;
		}

		// Order matters: first center the bitmap, then rotate about the view center, then scale
		// about it, so the image spins and grows in place.
		processMatrix.setTranslate(processOffsetX, processOffsetY);
		processMatrix.postRotate(rotationAngle, radius, radius);
		processMatrix.postScale(processScale,  processScale, radius, radius);
		processPaint.setAlpha(processAlpha);

		preMatrix.setTranslate(preOffsetX, preOffsetY);
		preMatrix.postScale(preScale, preScale, radius, radius);
		prePaint.setAlpha(preAlpha);
		
		// Kept centered even in this phase; the done image's scale is applied only in the done
		// phase.
		doneMatrix.setTranslate(doneOffsetX, doneOffsetY);		
	}
	
	/*
	 * 完成阶段的单帧动画：进度图继续旋转并缩小淡出，完成图放大出现
	 */
	public final void advanceDoneAnimation() {
		// The phase ends once processScale is back to 0.5; no further postInvalidate is issued, so
		// the animation stops on that frame.
		if (processScale > 0.5f) {
			processScale = processScale - 0.0416666698f;
			processAlpha -= 21;
			doneAlpha += 21;
			doneScale += 0.0416666698f;
			if(processAlpha < 0) {
				processAlpha = 0;
			}
			if(doneScale > 1.0f) {
				doneScale = 1.0f;
			}
			if(doneAlpha > 255) {
				doneAlpha = 255;
			}
			
			rotationAngle += 12;
			processMatrix.setTranslate(processOffsetX, processOffsetY);
			processMatrix.postRotate(rotationAngle, radius, radius);
			processMatrix.postScale(processScale,  processScale,radius, radius);
			processPaint.setAlpha(processAlpha);

			doneMatrix.setTranslate(doneOffsetX, doneOffsetY);
			donePaint.setAlpha(doneAlpha);
			doneMatrix.postScale(doneScale, doneScale, radius, radius);
			postInvalidate();			
		}
	}
	
	public final void initGeometryAndColors() {
		radius = DensityUtils.dip2px(context, 24.0f);
		// Offsets center each bitmap in the 2*radius square; e.g. with radius 48 and a 60-px wide
		// bitmap, (96 - 60) / 2 = 18.
		preOffsetX = (radius * 2 - preBitmap.getWidth()) / 2;
		preOffsetY = (radius * 2 - preBitmap.getHeight()) / 2;
		processOffsetX = (radius * 2 - processBitmap.getWidth()) / 2;
		processOffsetY = (radius * 2 - processBitmap.getHeight()) / 2;
		doneOffsetX = (radius * 2 - doneBitmap.getWidth()) / 2;
		doneOffsetY = (radius * 2 - doneBitmap.getHeight()) / 2;

		colors = new int[100];
		float colorStartBule = Color.red(colorBlue);
		float colorStartGreen = Color.green(colorBlue);
		float colorStartBlue = Color.blue(colorBlue);

		float colorEndRed = Color.red(colorGreen);
		float colorEndGreen = Color.green(colorGreen);
		float colorEndBlue = Color.blue(colorGreen);

		// Dividing by 98 makes index i equal start + i*step for i in 1..98, so index 98 already
		// lands on the end color; e.g. red going from 0 to 98 gives step 1 and colors[50] has red
		// 50.
		float colorStepRed = (colorEndRed - colorStartBule) / 98;
		float colorStepGreen = (colorEndGreen - colorStartGreen) / 98;
		float colorStepBlue = (colorEndBlue - colorStartBlue) / 98;
		for (int i = 0; i < 100; i++) {
			if (i == 0) {
				colors[i] = colorBlue;
			} else {
				colorStartBule += colorStepRed;
				colorStartGreen += colorStepGreen;
				colorStartBlue += colorStepBlue;
				int color = Color.argb(255, Math.round(colorStartBule), Math.round(colorStartGreen), Math.round(colorStartBlue));
				colors[i] = color;
				// Forces the last entry to the exact end color, free of float rounding.
				if (i == 99) {
					colors[i] = colorGreen;
				}
			}

		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!loadingStatus) {
			circlePaint.setColor(colorErr); // 设置圆形的颜色
			canvas.drawCircle(radius, radius, radius, circlePaint); // 绘制圆
			return;
		}
		// Progress picks the circle color, and 99 also marks the switch to the done phase.
		circlePaint.setColor(colors[progress]); // 设置圆形的颜色
		canvas.drawCircle(radius, radius, radius, circlePaint); // 绘制圆
		if (progress < 99) {
			// Turns on anti-aliasing and bitmap filtering for the canvas, so rotated and scaled
			// bitmaps are drawn smoothly.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			advanceLoadingAnimation();
			//后画的先显示，逻辑上最后先画
			if(preAlpha != 0) {
				canvas.drawBitmap(preBitmap, preMatrix, prePaint);
			}
			canvas.drawBitmap(processBitmap, processMatrix, processPaint);
			// Keeps the loading animation running by requesting the next frame.
			postInvalidate();
		} else {
			advanceDoneAnimation();
			
			canvas.drawBitmap(processBitmap, processMatrix, processPaint);
			canvas.drawBitmap(doneBitmap, doneMatrix, circlePaint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size is fixed at the circle's diameter; the measure specs from the parent are
		// ignored.
		setMeasuredDimension(radius * 2, radius * 2);
	}

	public void setLoadingStatus(boolean isSuccess) {
		this.loadingStatus = isSuccess;
		postInvalidate();
	}

	/**
	 * Values of 100 or more are clamped to 99, the last gradient index; no redraw is requested
	 * here.
	 */
	public void setProgress(int progress) {
		if (progress >= 100) {
			progress = 99;
		}
		this.progress = progress;
	}
	
	
}
