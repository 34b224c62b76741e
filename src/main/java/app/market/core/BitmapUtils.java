package app.market.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.util3.DensityUtils;

/**
 * Bitmap work of the app detail page: the blurred, darkened header made from the app's icon, and
 * the icon itself with rounded corners.
 */
public class BitmapUtils {

    public static Bitmap scale(Bitmap source, float factor) {
        int w = Math.max(1, Math.round(source.getWidth() * factor));
        int h = Math.max(1, Math.round(source.getHeight() * factor));
        return Bitmap.createScaledBitmap(source, w, h, true);
    }

    /**
     * Box blur of the given radius, horizontal then vertical pass. canReuse lets it write into the
     * source when that is mutable; else it works on a copy.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuse) {
        Bitmap bitmap = canReuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        boxPass(pixels, temp, w, h, radius, 1, w);
        boxPass(temp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // averages each line of length len (step between pixels, lineStep between lines) over +-radius
    private static void boxPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /** The top bitmap drawn over the bottom one, in a new bitmap of the bottom's size. */
    public static Bitmap overlay(Bitmap bottom, Bitmap top) {
        Bitmap result = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bottom, 0, 0, null);
        canvas.drawBitmap(top, 0, 0, null);
        return result;
    }

    /** The app icon as shown: corners rounded by a sixth of its width. */
    public static Bitmap toIconBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        return DensityUtils.toRoundBitmap(source, source.getWidth() / 6);
    }
}
