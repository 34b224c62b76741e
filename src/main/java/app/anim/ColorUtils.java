/*
 * Blends two ARGB colors. Each RGB channel goes from sRGB to linear light through gammaDecode, is
 * mixed at the given progress, and is brought back through gammaEncode, while alpha is mixed
 * directly. Channels are floats in 0..1 throughout.
 */
package app.anim;

public class ColorUtils {

    public static float gammaDecode(float channel) {
        return channel <= 0.04045f ? channel / 12.92f : (float) Math.pow((channel + 0.055f) / 1.055f, 2.4f);
    }

    public static float gammaEncode(float channel) {
        // 0.41666666 is 1/2.4, the inverse of the decode exponent, so encoding undoes decoding.
        return channel <= 0.0031308f ? 12.92f * channel : (float) (1.055f * Math.pow(channel, 0.41666666f) - 0.055f);
    }

    public static int interpolateColor(float progress, int startColor, int endColor) {
        float startA = (startColor >> 24 & 0xff) / 255f;
        float startRLin = gammaDecode((startColor >> 16 & 0xff) / 255f);
        float startGLin = gammaDecode((startColor >> 8 & 0xff) / 255f);
        float startBLin = gammaDecode((startColor & 0xff) / 255f);
        float endRLin = gammaDecode((endColor >> 16 & 0xff) / 255f);
        float endGLin = gammaDecode((endColor >> 8 & 0xff) / 255f);
        float endBLin = gammaDecode((endColor & 0xff) / 255f);
        // Mixing happens in linear light: halfway from black to white gives linear 0.5, which
        // encodes to about 0.7354; times 255 that is 187.5, rounded to 188.
        float interpR = gammaEncode(startRLin + progress * (endRLin - startRLin)) * 255f;
        float interpG = gammaEncode(startGLin + progress * (endGLin - startGLin)) * 255f;
        float interpB = gammaEncode(startBLin + progress * (endBLin - startBLin)) * 255f;
        float endA = (endColor >> 24 & 0xff) / 255f;
        float interpA = (startA + progress * (endA - startA)) * 255f;
        return Math.round(interpA) << 24 | Math.round(interpR) << 16 | Math.round(interpG) << 8 | Math.round(interpB);
    }
}
