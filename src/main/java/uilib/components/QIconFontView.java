/*
 * Draws a single string, typically an icon-font glyph, centered in an image view whenever no image
 * drawable is set; setting text and setting an image clear each other. Text size and color come
 * from attributes in the app's own namespace or from setters, each of which refreshes the shared
 * Paint through updatePaint. onMeasure sizes the view to the glyph when the layout gives no size,
 * otherwise may scale the text to the view, and stores the centered drawing origin in textX and
 * textY for onDraw to use.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.util3.DensityUtils;

public class QIconFontView extends QImageView
{
    public Context context;
    public String text;
    public Paint paint;
    /**
     * Pixels, passed straight to Paint.setTextSize; onMeasure replaces it on the paint with the
     * view's smaller side unless textSizeSet is true.
     */
    public int textSize = 58;
    public boolean textSizeSet = false;
    /**
     * Defaults to 0, which as an ARGB color is fully transparent, so text stays invisible until a
     * color attribute or setTextColor supplies one.
     */
    public int textColor;
    public float textX;
    public float textY;

    /**
     * Creates the anti-aliased Paint on first use and reapplies the current size and color; a null
     * typeface keeps whatever typeface the paint already has, so setters that pass null do not
     * undo setTypeface.
     */
    public final void updatePaint(Typeface typeFace)
    {
        System.currentTimeMillis();
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        if (typeFace != null)
        {
            paint.setTypeface(typeFace);
        }
    }

    public QIconFontView(Context context) {
        super(context);
        this.context = context;
    }

    public QIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        int textId = attrs.getAttributeResourceValue("com.tencent.qqpimsecure", "text", 0);
        if (textId > 0){
            text = context.getString(textId);
        }
        String textSize = attrs.getAttributeValue("com.tencent.qqpimsecure", "textSize");
        if (!TextUtils.isEmpty(textSize)){
            // Each unit suffix is cut off and the integer before it goes through dpToPx, e.g.
            // "20dip" gives dpToPx(context, 20); a decimal value such as "12.5dp" makes parseInt
            // throw.
            int iDipPos = textSize.indexOf("dip");
            if (iDipPos >= 0){
                this.textSize = DensityUtils.dpToPx(context, Integer.parseInt(textSize.substring(0, iDipPos)));
            } else {
                iDipPos = textSize.indexOf("dp");
                if (iDipPos >= 0){
                    this.textSize = DensityUtils.dpToPx(context, Integer.parseInt(textSize.substring(0, iDipPos)));
                } else if ((iDipPos = textSize.indexOf("sp")) >= 0) {
                    this.textSize = DensityUtils.dpToPx(context, Integer.parseInt(textSize.substring(0, iDipPos)));
                } else if (textSize.indexOf("@dimen/") >= 0) {
                    textId = attrs.getAttributeResourceValue("com.tencent.qqpimsecure", "textSize", 0);
                    this.textSize = context.getResources().getDimensionPixelSize(textId);
                }
            }
            // Any non-empty textSize attribute marks the size as explicit, even when no branch
            // above matched and the default of 58 stays.
            textSizeSet = true;
        }

        String textColor = attrs.getAttributeValue("com.tencent.qqpimsecure", "textColor");
        if (!TextUtils.isEmpty(textColor)){
            if (textColor.indexOf("#") >= 0){
                this.textColor = Color.parseColor(textColor);
            } else if (textColor.indexOf("@color/") >= 0) {
                textId = attrs.getAttributeResourceValue("com.tencent.qqpimsecure", "textColor", 0);
                this.textColor = context.getResources().getColor(textId);
            }
        }

        // The Paint is created only when text was given here; onMeasure relies on it existing for
        // non-empty text.
        if (this.text != null)
        {
            updatePaint(null);
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // An image takes precedence over the text.
        if (this.getDrawable() != null)
        {
            return;
        }

        if (!TextUtils.isEmpty(this.text))
        {
            canvas.drawText(this.text, textX, textY, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Paint.FontMetrics fontMetrics = null;
        if (this.getMeasuredWidth() == 0 || this.getMeasuredHeight() == 0)
        {
            if(!TextUtils.isEmpty(this.text))
            {
                // No size given by the layout: size the view to fit the glyph
                fontMetrics = paint.getFontMetrics();
                // Width is the text's advance and height the font's full top-to-bottom span, each
                // plus 1dp; the second onMeasure call fixes both as EXACTLY.
                int measuredWidth = (int) paint.measureText(this.text) + DensityUtils.dpToPx(context, 1);
                int measuredHeight = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top) + DensityUtils.dpToPx(context, 1);
                super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
            }
        } else
        {
            if (!TextUtils.isEmpty(this.text) && !textSizeSet)
            {
                // Without an explicit size the glyph fills the smaller side, e.g. a 48x32 px view
                // draws at text size 32; only the paint changes, the textSize field keeps its
                // value.
                int textSize = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
                if (paint != null)
                {
                    paint.setTextSize(textSize);
                }
            }
        }

        if (paint != null && !TextUtils.isEmpty(this.text))
        {
            if (fontMetrics == null)
            {
                fontMetrics = paint.getFontMetrics();
            }

            // The start x is half the free width; the baseline is (height + descent - ascent) / 2
            // - bottom, e.g. height 100, ascent -40, descent 10, bottom 12 gives (100 + 50) / 2 -
            // 12 = 63.
            textX = (this.getMeasuredWidth() - paint.measureText(this.text)) / 2.0f;
            float baseline = (this.getMeasuredHeight() +
                    (fontMetrics.descent - fontMetrics.ascent)) / 2.0f - fontMetrics.bottom;
            textY = baseline;
        }
    }

    public void setTextColor(int color)
    {
        textColor = color;
        updatePaint(null);
        // Color does not affect position, so a redraw is enough.
        invalidate();
    }

    public void setSize(int size)
    {
        textSize = size;
        updatePaint(null);
        // Marking the size explicit stops onMeasure from refitting the text to the view;
        // requestLayout reruns onMeasure so textX and textY follow the new size.
        textSizeSet = true;
        requestLayout();
    }

    public void setText(String text)
    {
        // Text is stored before the drawable is removed; the override below clears text only for a
        // non-null image, so it survives.
        this.text = text;
        updatePaint(null);
        if (getDrawable() != null)
        {
            this.setImageDrawable(null);
        }
        requestLayout();
    }

    public void setTypeface(Typeface typeface)
    {
        updatePaint(typeface);
        // Only redraws, so textX and textY from the last onMeasure stay in use even though a new
        // typeface can change the text width.
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // Each image setter drops the text only for a real image; a null, 0 or empty argument
        // leaves the text to be drawn.
        if (drawable != null)
        {
            text = null;
        }
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        if (resId > 0)
        {
            text = null;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        if (bm != null)
        {
            text = null;
        }
    }
}
