/*
 * Draws a round check box: a grey outline when unchecked, and a green outline around a filled
 * green dot when checked. setChecked stores the state and triggers a redraw.
 */
package com.tencent.ep.feeds.delegate.feedback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.feeds.util.StatusBarUtils;

public class CircleCheckBox extends View {
	public Paint	uncheckedPaint;
	public Paint	checkedFillPaint;
	public Paint	checkedStrokePaint;
	public boolean	checked;
	public int		strokeWidth;

	public CircleCheckBox(Context context) {
		super(context);
		initPaints();
	}

	public final void initPaints() {
		uncheckedPaint = new Paint();
		uncheckedPaint.setAntiAlias(true);
		uncheckedPaint.setColor(Color.parseColor("#AAAAAA"));
		uncheckedPaint.setStyle(Paint.Style.STROKE);
		// A stroke of 0.67 dp converted to pixels; onDraw subtracts it to keep the ring inside the
		// view.
		strokeWidth = StatusBarUtils.dpToPx(getContext(), 0.67f);
		uncheckedPaint.setStrokeWidth(strokeWidth);

		checkedStrokePaint = new Paint();
		checkedStrokePaint.setAntiAlias(true);
		checkedStrokePaint.setColor(Color.parseColor("#01C860"));
		checkedStrokePaint.setStyle(Paint.Style.STROKE);
		strokeWidth = StatusBarUtils.dpToPx(getContext(), 0.67f);
		checkedStrokePaint.setStrokeWidth(strokeWidth);

		checkedFillPaint = new Paint();
		checkedFillPaint.setAntiAlias(true);
		checkedFillPaint.setColor(Color.parseColor("#01C860"));
		checkedFillPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The radius uses width only; height affects just the centre. Example: a width of 60 px
		// with strokeWidth 2 gives 56, drawn at radius 28 around centre 30, so the stroke reaches
		// 29 and stays inside the edge.
		int radius = getWidth() - strokeWidth * 2;
		if (checked) {
			canvas.drawCircle(width / 2, height / 2, radius / 2, checkedStrokePaint);
			// The inner dot's radius is 30% of the width, e.g. 18 px for a 60 px view, which
			// leaves a gap inside the ring.
			radius = width * 3 / 10;
			canvas.drawCircle(width / 2, height / 2, radius, checkedFillPaint);
		} else {
			canvas.drawCircle(width / 2, height / 2, radius / 2, uncheckedPaint);
		}
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}
}
