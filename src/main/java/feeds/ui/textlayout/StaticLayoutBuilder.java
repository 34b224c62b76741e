/*
 * Builds a StaticLayout for text, with an optional line limit that cuts the text and adds an
 * ellipsis. When no width is given, build measures the text as a single line; createLayout then
 * lays it out, rebuilding on shorter prefixes until at most maxLines lines remain. fixLayout is
 * then run repeatedly on the result. Through reflection on the private mLines and mColumns fields,
 * it swaps line records whenever a line's end lies before the previous line's end.
 */
package feeds.ui.textlayout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.lang.reflect.Field;

public class StaticLayoutBuilder {
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public boolean includePad = false;
    /**
     * -1 or 0 means no line limit, since createLayout trims only when maxLine is greater than 0.
     */
    public int maxLines = -1;

    public StaticLayoutBuilder setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public StaticLayoutBuilder setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public StaticLayout build(CharSequence charSequence, TextPaint paint, int width) {
        // A width of 0 or less is replaced by the text's measured single-line width; a 140.6 px
        // measurement gives 140.
        if (width <= 0) {
            String text = charSequence.toString();
            width = (int) paint.measureText(text);
        }
        StaticLayout resultLayout = createLayout(
                charSequence,
                paint,
                width,
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                includePad,
                maxLines);

        return resultLayout;
    }

    public final StaticLayout createLayout(CharSequence source, TextPaint paint, int destWidth, Layout.Alignment alignment, float spacingmult, float spacingadd, boolean includePad, int maxLine) {
        StaticLayout resultlayout = new StaticLayout(source, paint, destWidth, alignment, spacingmult, spacingadd, includePad);
        int length = source.length();
        if (maxLine > 0) {
            while (resultlayout.getLineCount() > maxLine) {
                // Offset where line maxLine (counted from 0) starts, which is the first character
                // beyond the allowed lines; with maxLine 2 it is the start of the third line.
                int i = resultlayout.getLineStart(maxLine);
                // The cut point is already at or past the end of the current text, so nothing is
                // left to cut and the loop stops.
                if (i >= length) {
                    break;
                }
                // Moves the cut back over trailing whitespace so the ellipsis follows the last
                // visible character.
                while (i > 0 && Character.isSpace(source.charAt(i - 1))) {
                    i--;
                }
                // 添加省略号所用的字符会影响整体的布局，只能多次求得
                resultlayout = new StaticLayout(source, 0, i, paint, destWidth, alignment, spacingmult, spacingadd, includePad);
                // The ellipsis is appended only when the prefix still fills maxLine lines. The new
                // layout may wrap again, so the outer loop re-checks the count.
                if (resultlayout.getLineCount() >= maxLine) {
                    CharSequence charSequence = source.subSequence(0, i) + "\u2026";
                    resultlayout = new StaticLayout(charSequence, 0, charSequence.length(), paint, destWidth, alignment, spacingmult, spacingadd, includePad);
                }
                // The shortened length becomes the bound for the next pass's check.
                length = i;
            }
        }
        // Repeats until fixLayout reports no out-of-order lines; each false means one pair of line
        // records was swapped.
        while (!fixLayout(resultlayout)) {
            // nothing
        }
        return resultlayout;
    }

    public final boolean fixLayout(StaticLayout layout) {
        int start = layout.getLineStart(0);
        int lineCount = layout.getLineCount();
        for (int ix = 0; ix < lineCount; ix++) {
            int end = layout.getLineEnd(ix);
            // Line ends must not decrease. When one does, this line's record is swapped with the
            // next one in mLines, which stores columns ints per line.
            if (end < start) {
                // fix up line breaks, which may be out of order
                try {
                    Field linesFld = StaticLayout.class.getDeclaredField("mLines");
                    linesFld.setAccessible(true);
                    Field columnsFld = StaticLayout.class.getDeclaredField("mColumns");
                    columnsFld.setAccessible(true);
                    int[] lines = (int[]) linesFld.get(layout);
                    int columns = columnsFld.getInt(layout);
                    for (int ix2 = 0; ix2 < columns; ++ix2) {
                        // Swaps record ix with record ix+1 value by value; with columns 3 and ix
                        // 2, indexes 6 to 8 are swapped with 9 to 11.
                        int ix3 = ix * columns + ix2;
                        swapInts(lines, ix3, ix3 + columns);
                    }
                } catch (Exception x) {
                    // If the fields cannot be read, the layout is treated as done, which ends the
                    // loop in createLayout.
                    return true;
                }
                // Returning false makes createLayout scan the changed layout again from the first
                // line.
                return false;
            }
            start = end;
        }
        return true;
    }

    public final void swapInts(int[] x, int ix1, int ix2) {
        int tmp = x[ix1];
        x[ix1] = x[ix2];
        x[ix2] = tmp;
    }
}
