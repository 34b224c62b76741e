/*
 * Builds one- or two-line text layouts for feed item titles and source lines, using one preset per
 * TextStyleType that fixes the paint, wrap width and line limit. Constructing the instance runs
 * initStyles, which fills the static styles array keyed by enum ordinal. buildLayout then looks up
 * that preset, passes the text, paint and width to StaticLayoutBuilder with the preset's line cap,
 * and draws any resulting layout once onto the shared static canvas. The styles, the canvas and
 * the instance all live in static fields, so every caller shares the same presets and the same
 * paint objects.
 */
package app.feed.item;

import static app.util3.DensityUtils.dpToPx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SparseArray;

import base.common.AppContextProvider;
import app.feeds.util.ScreenUtils;
import feeds.ui.textlayout.StaticLayoutBuilder;

/**
 * 负责结构层的文本渲染
 */
public class ItemTextLayouter {
    /**
     * Only initStyles fills this, and it runs from the constructor, so the array stays empty until
     * an ItemTextLayouter is created, as getInstance does on first use. A second construction
     * replaces every entry with new objects. Keys are TextStyleType ordinals, and the 19 puts in
     * initStyles cover every constant.
     */
    public static final SparseArray<ItemTextStyle> styles = new SparseArray<>(4);
    /**
     * A single canvas shared by every buildLayout call, which draws each newly built layout onto
     * it.
     */
    public static final Canvas canvas = new Canvas();

    /**
     * Returns the one instance held by InstanceHolder; creating that instance also populates
     * styles.
     */
    public static ItemTextLayouter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Looks up the preset by the style's ordinal. A constant with no entry in styles would make
     * textStyle null and throw NullPointerException when maxLines is read, so any new
     * TextStyleType needs a matching put in initStyles. A null style argument throws at ordinal().
     */
    public StaticLayout buildLayout(CharSequence text, ItemTextLayouter.TextStyleType style) {
        ItemTextLayouter.ItemTextStyle textStyle = styles.get(style.ordinal());
        StaticLayoutBuilder builder = new StaticLayoutBuilder();
        builder.setMaxLines(textStyle.maxLines);
        // The width is the pixel value computed in initStyles, and the line cap was set just
        // before on the builder. For SHORT_VIDEO_GROUP_TITLE the width passed here is 0.
        StaticLayout layout = builder.build(text, textStyle.paint, textStyle.width);
        // The builder may return null. In that case the draw step is skipped and the null goes
        // back to the caller.
        if (null != layout) {
            System.nanoTime();
            layout.draw(canvas);
            System.nanoTime();
        }
        return layout;
    }

    /**
     * The constructor is public, so instances besides the singleton can be made. Each one rewrites
     * the shared static styles with fresh presets and paints.
     */
    public ItemTextLayouter() {
        initStyles();
    }


    /**
     * Java initialises this holder class on first access to its static members, so the instance
     * and its styles are built on the first getInstance call.
     */
    public static class InstanceHolder {
        public static ItemTextLayouter instance = new ItemTextLayouter();

        public static ItemTextLayouter getInstance() {
            return instance;
        }
    }


    /**
     * Builds every preset once, from the application Context and the screen width read at this
     * moment. Nothing here recomputes the widths later. Most title presets use 15dp bold #4d4d4d
     * paints; the two short-video title presets use 14dp, and the group one is black. Source
     * presets use 12dp regular #AAAAAA paints with one line.
     */
    public final void initStyles() {
        Context context = AppContextProvider.getContext();
        //部分样式复用同一个画笔
        TextPaint titlePaint;
        // titlePaint becomes the ONE_PIC_ITEM_TITLE paint and sourcePaint the ONE_PIC_ITEM_SOURCE
        // paint. Later blocks store these same objects, so changing either paint's size or colour
        // at runtime changes every style that shares it. Each must be assigned before the first
        // block that reads it, which the block order ensures.
        TextPaint sourcePaint;

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 15));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            style.paint = paint;
            titlePaint = paint;

            //屏幕宽度减去边距及三等分后的一份宽度
            int width = ScreenUtils.getScreenWidth() - dpToPx(context, 9) - dpToPx(context, 17) * 2
                    - (ScreenUtils.getScreenWidth() - dpToPx(context, 17) * 2 - dpToPx(context, 4) * 2) / 3;
            // Worked example with 3 px per dp on a 1080 px screen: 1080 - 27 - 102 = 951. The
            // three-way part is (1080 - 102 - 24) / 3 = 318 by integer division, which leaves 633
            // px.
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.ONE_PIC_ITEM_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 15));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            style.paint = paint;

            // Full screen width less 17dp on each side. With 3 px per dp on a 1080 px screen, this
            // gives 1080 - 102 = 978 px.
            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 17 + 17));
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.THREE_PIC_ITEM_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 14.0f));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            style.paint = paint;

            // A fixed 110dp width that does not depend on the screen width.
            int width = dpToPx(context, 110);
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.SHORT_VIDEO_ITEM_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 14.0f));
            paint.setColor(Color.BLACK);
            paint.setFakeBoldText(true);
            style.paint = paint;

            // Unlike the other presets, this one has no screen-based width. The 0 goes to
            // StaticLayoutBuilder as it is, with a single line.
            style.width = 0;
            style.maxLines = 1;
            styles.put(TextStyleType.SHORT_VIDEO_GROUP_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 15));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            // This style stores titlePaint, the ONE_PIC_ITEM_TITLE paint object. The AD_BIG_IMAGE,
            // AD_BIG_VIDEO, AD_THREE_IMAGE and SMALL_VIDEO_ITEM title blocks below do the same, so
            // they differ from that preset only in width.
            style.paint = titlePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 17 + 17));
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.NO_PIC_ITEM_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 15));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            style.paint = titlePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 17 + 17));
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.AD_BIG_IMAGE_TITLE.ordinal(), style);
        }


        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 15));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            style.paint = titlePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 17 + 17));
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.AD_BIG_VIDEO_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 15));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            style.paint = titlePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 17 + 17));
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.AD_THREE_IMAGE_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 15));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            style.paint = titlePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 17 + 17));
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.SMALL_VIDEO_ITEM_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            style.paint = paint;
            // Kept as sourcePaint for the later source presets. The width is the screen width less
            // 192.5dp.
            sourcePaint = paint;
            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 192.5f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.ONE_PIC_ITEM_SOURCE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            style.paint = paint;

            // THREE_PIC_ITEM_SOURCE keeps its own paint rather than sourcePaint, and takes 37dp
            // from each side of the screen width.
            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 37f + 37f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.THREE_PIC_ITEM_SOURCE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            // Stores sourcePaint, as the six AD_BIG_IMAGE, AD_BIG_VIDEO, AD_THREE_IMAGE,
            // AD_THREE_LONG_IMAGE, SMALL_VIDEO_ITEM and AD_SMALL_IMAGE source blocks below also
            // do. Those six subtract 161 + 15.5 = 176.5dp from the screen width, instead of the
            // 192.5dp used here.
            style.paint = sourcePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 192.5f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.NO_PIC_ITEM_SOURCE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            style.paint = sourcePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 161f + 15.5f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.AD_BIG_IMAGE_SOURCE.ordinal(), style);
        }


        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            style.paint = sourcePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 161f + 15.5f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.AD_BIG_VIDEO_SOURCE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            style.paint = sourcePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 161f + 15.5f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.AD_THREE_IMAGE_SOURCE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 15));
            paint.setColor(Color.parseColor("#4d4d4d"));
            paint.setFakeBoldText(true);
            style.paint = paint;

            //屏幕宽度减去边距及三等分后的一份宽度
            int width = ScreenUtils.getScreenWidth() - dpToPx(context, 9) - dpToPx(context, 17) * 2
                    - (ScreenUtils.getScreenWidth() - dpToPx(context, 17) * 2 - dpToPx(context, 4) * 2) / 3;
            // Same paint settings and width formula as ONE_PIC_ITEM_TITLE, but with its own
            // TextPaint object, so changes to titlePaint do not reach this style.
            style.width = width;
            style.maxLines = 2;
            styles.put(TextStyleType.AD_SMALL_IMAGE_TITLE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            style.paint = sourcePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 161f + 15.5f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.AD_THREE_LONG_IMAGE_SOURCE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            style.paint = sourcePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 161f + 15.5f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.SMALL_VIDEO_ITEM_SOURCE.ordinal(), style);
        }

        {
            ItemTextStyle style = new ItemTextStyle();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpToPx(context, 12));
            paint.setColor(Color.parseColor("#AAAAAA"));
            style.paint = sourcePaint;

            int width = (ScreenUtils.getScreenWidth() - dpToPx(context, 161f + 15.5f));
            style.width = width;
            style.maxLines = 1;
            styles.put(TextStyleType.AD_SMALL_IMAGE_SOURCE.ordinal(), style);
        }
    }


    /**
     * A mutable preset read by buildLayout. The paint measures and draws the text, width is the
     * wrap width in pixels, and maxLines is the cap set on StaticLayoutBuilder.
     */
    public static class ItemTextStyle {
        public TextPaint paint;
        public int maxLines;
        public int width;
    }

    /**
     * Only ordinal() is used, as the SparseArray key, both when storing and when reading.
     * Constants can be reordered as long as every constant still gets a put in initStyles.
     */
    public enum TextStyleType {
        ONE_PIC_ITEM_TITLE,
        THREE_PIC_ITEM_TITLE,
        SHORT_VIDEO_ITEM_TITLE,
        SHORT_VIDEO_GROUP_TITLE,
        NO_PIC_ITEM_TITLE,
        AD_BIG_IMAGE_TITLE,
        AD_BIG_VIDEO_TITLE,
        AD_THREE_IMAGE_TITLE,
        SMALL_VIDEO_ITEM_TITLE,
        AD_SMALL_IMAGE_TITLE,
        ONE_PIC_ITEM_SOURCE,
        THREE_PIC_ITEM_SOURCE,
        NO_PIC_ITEM_SOURCE,
        AD_BIG_IMAGE_SOURCE,
        AD_BIG_VIDEO_SOURCE,
        AD_THREE_IMAGE_SOURCE,
        AD_THREE_LONG_IMAGE_SOURCE,
        SMALL_VIDEO_ITEM_SOURCE,
        AD_SMALL_IMAGE_SOURCE
    }


}
