/*
 * Draws a horizontal progress bar with a bubble above the current progress point that shows the
 * percentage. onSizeChanged lays out the track path and loads it into the shared PathMeasure.
 * onDraw then uses that measure twice: first to cut the coloured segment for the progress
 * fraction, then to find where the bubble's arrow sits. setProgress stores the fraction and
 * rebuilds the label, and setProgressWithAnim drives that same setter through an ObjectAnimator.
 */
package com.tencent.tmsecure.dksdk.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class BubbleProgressView extends View {

    public Paint strokePaint; // 用来画底下的进度线
    public Paint fillPaint; // 用来画气泡
    public Paint textPaint; // 用来画进度文字
    public Path basePath;
    public Path progressPath;
    public Path bubblePath;
    public PathMeasure pathMeasure;
    public int textColor = Color.WHITE;
    public int trackColor; //进度条的底色
    public int progressColor; // 进度条的蓝色

    // 进度条的粗细
    public float strokeWidth = 22;
    // 进度
    public float progress = 0;
    public float arrowSize = 5; // 气球中三角形的大小。
    public float cornerRadius = 5; // 气球的矩形的圆角半径
    public Paint.FontMetricsInt fontMetrics; // 需要将字画到气球的矩形的中心，所以要计算各种尺寸

    public String progressText = "0%";
    public float textSize = 22;
    public float padding=15; // 字与气球的矩形间的空隙

    /**
     * All constructors chain to the three-argument one, so initPaints runs once per instance
     * whichever constructor is used.
     */
    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        // 画笔画线不能用FILL模式，fillPaint画块用。
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeCap(Paint.Cap.ROUND); //终点处理
        strokePaint.setStyle(Paint.Style.STROKE);
        // strokeWidth is read into the paint only here, but layout and drawing read the field each
        // time. Changing it later moves the track and bubble but not the line width.
        strokePaint.setStrokeWidth(strokeWidth);

        // 气球填充
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeCap(Paint.Cap.ROUND); //终点处理
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND); //结合处为圆弧

        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);//设置画笔的颜色
        textPaint.setTextSize(textSize);
        // 使绘制中的文字居中对齐
        textPaint.setTextAlign(Paint.Align.CENTER);

        basePath = new Path();
        progressPath = new Path();
        bubblePath = new Path();
        pathMeasure = new PathMeasure();

        // 底轨颜色，E5E5E5
        trackColor = Color.parseColor("#E5E5E5");
        // 进度条颜色，43A5FF
        progressColor = Color.parseColor("#43A5FF");

        fillPaint.setColor(Color.parseColor("#43A5FF"));
        // 得到字体各种尺寸
        fontMetrics = textPaint.getFontMetricsInt();
    }

    public final void drawProgress(Canvas canvas) {
        // getSegment appends to its destination, so the previous frame's segment is cleared first.
        progressPath.reset();
        strokePaint.setColor(trackColor);
        canvas.drawPath(basePath, strokePaint);
        float pathLength = pathMeasure.getLength();
        // For example, a 600 px track at progress 0.5 gives a 300 px blue segment drawn over the
        // grey track.
        float dstPathLength = pathLength * progress;
        pathMeasure.getSegment(0, dstPathLength, progressPath, true);
        strokePaint.setColor(progressColor);
        canvas.drawPath(progressPath, strokePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets the layering: track first, then progress, then the bubble on top.
        drawProgress(canvas);
        drawBubble(canvas);
    }


    // 尺寸变化时按新的宽高设置进度线路径
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        basePath.reset();
        // The track runs from x=30 to x=w-30, twice the stroke width above the bottom edge. For
        // example, w=400 and h=100 with the default width 22 give a line from (30,56) to (370,56).
        basePath.moveTo(30, h - strokeWidth*2);
        basePath.lineTo(w - 30, h - strokeWidth*2);
        pathMeasure.setPath(basePath, false);
        invalidate();
    }

    // 设置进度
    public void setProgress(float progress) {
        this.progress = progress;
        // The cast truncates, so 0.456 gives 45, shown as "45%".
        progressText = (int) (progress * 100) + "%";
        invalidate();
    }

    // 设置动画进度
    public void setProgressWithAnim(float progress) {
        // ObjectAnimator reaches setProgress through the property name "progress", so the bar and
        // label restart from 0 and climb to the target over 2 seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        animator.setDuration(2000);
        animator.start();
    }


    public final void drawBubble(Canvas canvas) {
        Rect rect = new Rect();
        // 获取当前字的矩形
        textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
        // 要画的四边形的宽
        int bubbleWidth = (int) (padding + rect.width());
        // 四边形的高
        int bubbleHeight = (int) (padding + rect.height());
        bubblePath.reset();

        // 取进度所在位置的坐标和切线
        float[] pos = new float[2];
        float[] tan = new float[2];
        float pathLength = pathMeasure.getLength();
        float dstPathLength = pathLength * progress;

        pathMeasure.getPosTan(dstPathLength, pos, tan);

        // Triangle arrow: its tip sits strokeWidth above the progress point, and its base is
        // 2*arrowSize wide and arrowSize higher.
        bubblePath.moveTo(pos[0], pos[1] - strokeWidth);
        bubblePath.lineTo(pos[0] + arrowSize, pos[1] - arrowSize - strokeWidth);
        bubblePath.lineTo(pos[0] - arrowSize, pos[1] - arrowSize - strokeWidth);
        bubblePath.close();

        // 绘制矩形
        float left = pos[0] - arrowSize  - cornerRadius/2 - bubbleWidth * (progress);
        float top = pos[1] - arrowSize - strokeWidth  - bubbleHeight;
        float right = pos[0] + arrowSize  + cornerRadius/2 + bubbleWidth * (1 - progress);
        float bottom = pos[1] - arrowSize - strokeWidth;
        // The rectangle is split around the arrow by progress: bubbleWidth*progress goes to the
        // left and the rest to the right. At 0 it extends rightward and at 1 leftward. For
        // example, bubbleWidth 60 at progress 0.25 puts 15 px on the left and 45 px on the right,
        // beyond arrowSize plus half the corner radius on each side.
        RectF rectF = new RectF(left, top, right, bottom);
        bubblePath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);

        canvas.drawPath(bubblePath, fillPaint);

        // ascent is negative, so this offset lowers the baseline enough to centre the glyphs
        // vertically. For example, ascent -20 and bottom 5 give 25/2 - 5 = 7 with integer
        // division.
        int dy = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom; // 计算baseline
        canvas.drawText(progressText, rectF.centerX(), rectF.centerY() + dy, textPaint);
    }
}
