/*
 * Builds three single-line, centered StaticLayouts of hint text with an optional gold icon and
 * keeps them in static fields. prepareLayouts fills the fields through a task chain in the order
 * alternate, current, last: each layout is built and then stored by its setter on the background
 * executor. The three getters return their cached layout and rebuild it when it is null or when
 * viewWidth differs from cachedWidth. A width change also sets the other two fields to null, so
 * each of those rebuilds on its next get. Text passes through createSpannedText (placeholder
 * substitution, HTML parsing, icon span) and is drawn with createPaint; GoldIconSpan centers the
 * icon vertically in the line.
 */
package feeds.gold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.tencent.ep.feeds.R;

import feeds.ui.textlayout.StaticLayoutBuilder;

import app.feeds.util.ScreenUtils;
import app.feeds.util.StatusBarUtils;
import g.r.a.g.context.ServiceContext;

import app.reader.core.task.Continuation;
import app.reader.core.task.Task;

import java.util.concurrent.Callable;

public class GoldTextLayouts {

    /**
     * Width the three cached layouts were last built for; prepareLayouts builds with this value.
     * Example: getCurrentLayout(ctx, t, 300) while it is 20 sets it to 300, rebuilds current and
     * clears alternate and last.
     */
    public static int cachedWidth = 20;
    public static StaticLayout currentLayout;
    public static StaticLayout alternateLayout;
    public static StaticLayout lastLayout;

    /**
     * The setters return their argument and do not touch cachedWidth.
     */
    public static StaticLayout setLastLayout(StaticLayout layout) {
        lastLayout = layout;
        return layout;
    }

    public static StaticLayout setCurrentLayout(StaticLayout layout) {
        currentLayout = layout;
        return layout;
    }

    public static StaticLayout setAlternateLayout(StaticLayout layout) {
        alternateLayout = layout;
        return layout;
    }

    /**
     * A width change rebuilds this layout, updates the shared cachedWidth and drops the other two
     * layouts, so their getters rebuild them for the same change.
     */
    public static StaticLayout getCurrentLayout(Context context,  String text, int viewWidth) {
        // Only the width is compared: at an unchanged width a different text still returns the
        // layout built earlier.
        if (cachedWidth != viewWidth) {
            cachedWidth = viewWidth;
            alternateLayout = lastLayout = null;
            StaticLayout layout = createLayout(context, text, viewWidth);
            currentLayout = layout;
        }
        // Covers the first call at the cached width, or a call after another getter cleared this
        // field; after a width change the layout was already built just above.
        if (currentLayout == null) {
            StaticLayout layout = createLayout(context, text, viewWidth);
            currentLayout = layout;
        }
        return currentLayout;
    }

    public static StaticLayout createLayout(Context context, String text, int viewWidth) {
        SpannableString textWithSpan = createSpannedText(context, text, viewWidth);
        TextPaint textPaint = createPaint(context);
        // The wrapping width does not use viewWidth: it is the screen width minus 82 dp. For
        // example, a 1080 px screen where 82 dp converts to 246 px gives 834 px.
        int layoutWidth  = ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(context, 82.0F);
        StaticLayoutBuilder layoutBuilder = new StaticLayoutBuilder();
        layoutBuilder.setMaxLines(1);
        layoutBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER);
       return layoutBuilder.build(textWithSpan, textPaint, layoutWidth);
    }

    public static SpannableString createSpannedText(Context context, String text, int viewWidth) {
        boolean containIcon = false;
        int iconStart = 0;
        // Every %gold is replaced by viewWidth in decimal, e.g. "Get %gold" with viewWidth 300
        // becomes "Get 300".
        if (!TextUtils.isEmpty(text) && text.contains("%gold")) {
            text = text.replace("%gold", String.valueOf(viewWidth));
        }
        // %icon 先替换为占位字符，再在第一个占位字符上放金币图标
        if (!TextUtils.isEmpty(text) && text.contains("%icon")) {
            containIcon = true;
            iconStart = text.indexOf("%icon");
            // Two tab characters take the place of %icon, and the span below covers only the first
            // one. iconStart is looked up again in the text after Html.fromHtml.
            text = text.replace("%icon", "\t\t");
        }
        // HTML tags are parsed away, which shifts offsets: for "<b>x</b>%icon" the placeholder
        // starts at index 8 in the raw text, but the tabs are at index 1 in "x" followed by the
        // tab pair.
        SpannableString ss = SpannableString.valueOf(Html.fromHtml(text));
        if (containIcon) {
            // Every %icon became a tab pair, but indexOf finds only the first pair, so only that
            // pair gets the icon.
            iconStart = ss.toString().indexOf("\t\t");
        }

        if (containIcon) {
            // The drawable is loaded through ServiceContext's app context, not the context
            // argument, and is sized 12 dp square, the same as the paint's text size.
            Drawable drawable = ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_ic_gold);
            drawable.setBounds(0 ,0, StatusBarUtils.dpToPx(context, 12) ,StatusBarUtils.dpToPx(context, 12));
            ImageSpan imageSpan = new GoldIconSpan(drawable);
            ss.setSpan(imageSpan, iconStart, iconStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static int getCachedWidth() {
        return cachedWidth;
    }

    /**
     * Same caching rule as getCurrentLayout, but for the alternate field; a width change clears
     * current and last.
     */
    public static StaticLayout getAlternateLayout(Context context, String text, int viewWidth) {
        if (cachedWidth != viewWidth) {
            cachedWidth = viewWidth;
            currentLayout = lastLayout = null;
            StaticLayout layout = createLayout(context, text, viewWidth);
            alternateLayout = layout;
        }
        if (alternateLayout == null) {
            StaticLayout layout = createLayout(context, text, viewWidth);
            alternateLayout = layout;
        }
        return alternateLayout;
    }

    /**
     * Same caching rule again for the last field; a width change clears current and alternate.
     */
    public static StaticLayout getLastLayout(Context context, String text, int viewWidth) {
        if (cachedWidth != viewWidth) {
            cachedWidth = viewWidth;
            currentLayout = alternateLayout = null;
            StaticLayout layout = createLayout(context, text, viewWidth);
            lastLayout = layout;
        }
        if (lastLayout == null) {
            StaticLayout layout = createLayout(context, text, viewWidth);
            lastLayout = layout;
        }
        return lastLayout;
    }

    /**
     * Builds a layout without reading or writing any of the three cached fields; prepareLayouts
     * stores the result through a setter.
     */
    public static StaticLayout buildLayout(Context context, String text, int viewWidth) {
        final StaticLayout tmp = createLayout(context, text, viewWidth);
        return tmp;
    }

    public static void prepareLayouts(final Context context, final String first, final String second, final String third) {
        Task.call(new Callable<StaticLayout>() {
            @Override
            public StaticLayout call() throws Exception {
                // The width is read when this step runs, not when prepareLayouts was called.
                return buildLayout(context, first, getCachedWidth());
            }
        }).continueWith(new Continuation<StaticLayout, Void>() {

            @Override
            public Void then(Task<StaticLayout> task) throws Exception {
                StaticLayout result = task.getResult();
                // The first text is stored as the alternate layout; the second goes to current and
                // the third to last.
                setAlternateLayout(result);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, StaticLayout>() {
            @Override
            public StaticLayout then(Task<Void> task) throws Exception {
                // The build steps use IMMEDIATE_EXECUTOR and the store steps use
                // BACKGROUND_EXECUTOR; each step starts only after the previous one completes.
                return buildLayout(context, second, getCachedWidth());
            }
        }, Task.IMMEDIATE_EXECUTOR).continueWith(new Continuation<StaticLayout, Void>() {
            @Override
            public Void then(Task<StaticLayout> task) throws Exception {
                StaticLayout result = task.getResult();
                setCurrentLayout(result);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, StaticLayout>() {
            @Override
            public StaticLayout then(Task<Void> task) throws Exception {
                StaticLayout tmp = buildLayout(context, third, getCachedWidth());
                return tmp;
            }
        }, Task.IMMEDIATE_EXECUTOR).continueWith(new Continuation<StaticLayout, Void>() {
            @Override
            public Void then(Task<StaticLayout> task) throws Exception {
                StaticLayout result = task.getResult();
                setLastLayout(result);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Anti-aliased fill paint at 12 dp; the icon's bounds use the same 12 dp.
     */
    public static TextPaint createPaint(Context ctx) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(StatusBarUtils.dpToPx(ctx, 12));
        textPaint.setColor(Color.parseColor("#AAAAAA"));
        return textPaint;
    }


    /**
     * Image span that centers its drawable vertically in the line and sets the line's font metrics
     * from the icon height.
     */
    public static class GoldIconSpan extends ImageSpan {

        public GoldIconSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            // save and restore undo the translate, so text drawn after the icon is not shifted.
            Drawable b = getDrawable();
            canvas.save();
            int lineheight = bottom - top;
            int drawableheight = b.getBounds().bottom;
            // Uses bounds.bottom as the height, which matches because the bounds start at 0.
            // Example: top 0, bottom 40, icon 36 gives (40 - 36) / 2 + 0 = 2.
            int transy = (lineheight - drawableheight) / 2 + top;
            canvas.translate(x, transy);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // fm is null when only the advance width is needed, and then the metrics are left
            // untouched.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Example: icon 36 and font height 40 give top 18 - 10 = 8 and bottom 18 + 10 =
                // 28. The line then runs from -28 to 8, which is 36 px, the icon height, with the
                // icon center fontHeight/4 above the baseline.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The advance is bounds.right, which is 12 dp here because the left bound is 0.
            return rect.right;
        }
    }
}
