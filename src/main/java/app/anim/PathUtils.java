/*
 * Geometry helpers for animation paths: building a line or cubic segment, measuring a matrix's
 * scale, trimming a path to a fractional window that may wrap past its start, comparing a
 * composition's version triple and hashing four floats. The trim and scale methods reuse the
 * static PathMeasure, paths and points array, so calls to them must not overlap on different
 * threads.
 */
package app.anim;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.io.Closeable;

import com.airbnb.lottie.animation.content.TrimPathContent;

public final class PathUtils {
    public static final PathMeasure pathMeasure = new PathMeasure();
    public static final Path trimmedPath = new Path();
    public static final Path segmentPath = new Path();
    public static final float[] points = new float[4];
    public static final float SQRT2 = (float) Math.sqrt(2);

    public static Path createPath(PointF startPoint, PointF endPoint, PointF cp1, PointF cp2) {
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        // cp1 is relative to the start point and cp2 to the end point. When either is null, or
        // both have zero length, the segment is a straight line.
        if (cp1 != null && cp2 != null && (cp1.length() != 0 || cp2.length() != 0)) {
            path.cubicTo(startPoint.x + cp1.x, startPoint.y + cp1.y, endPoint.x + cp2.x,
                    endPoint.y + cp2.y, endPoint.x, endPoint.y);
        } else {
            path.lineTo(endPoint.x, endPoint.y);
        }
        return path;
    }

    /**
     * Closes the closeable, rethrowing runtime exceptions and ignoring other exceptions.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the scale the matrix applies, measured on a mapped diagonal of length 2.
     */
    public static float getMatrixScale(Matrix matrix) {
        points[0] = 0;
        points[1] = 0;
        points[2] = SQRT2;
        points[3] = SQRT2;
        // Translation cancels out in the difference below. With a uniform scale of 3 the points
        // map to (0, 0) and (3√2, 3√2), which are 6 apart, so the result is 3.
        matrix.mapPoints(points);
        float dx = points[2] - points[0];
        float dy = points[3] - points[1];
        double distance = Math.hypot(dx, dy);
        return (float) distance / 2f;
    }

    /**
     * Applies the trim path's start, end and offset to the path, if a trim path is given.
     */
    public static void applyTrimPath(Path path, TrimPathContent trimPath) {
        if (trimPath == null) {
            return;
        }
        // Start and end are percentages and offset is in degrees, so 25, 75 and 90 become 0.25,
        // 0.75 and 0.25; each value must be a Float.
        applyTrimPath(path,
                ((Float) trimPath.getStart().getValue()).floatValue() / 100f,
                ((Float) trimPath.getEnd().getValue()).floatValue() / 100f,
                ((Float) trimPath.getOffset().getValue()).floatValue() / 360f);
    }

    /**
     * Trims the path to the given fractions, shifted by the offset fraction.
     *
     * @param startTrim [0,1] The fraction along the path where the trimmed path should start.
     */
    public static void applyTrimPath(Path path, float startTrim,
                                     float endTrim, float additionalOffset) {
        Trace.beginSection("applyTrimPathIfNeeded");
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // A start of 1 with an end of 0, a path shorter than 1, or a window spanning the whole
        // length within 0.01 (such as 0 to 0.995) all leave the path unchanged.
        if (startTrim == 1f && endTrim == 0f) {
            Trace.endSection("applyTrimPathIfNeeded");
            return;
        }
        if (length < 1f || Math.abs(endTrim - startTrim - 1f) < 0.01) {
            Trace.endSection("applyTrimPathIfNeeded");
            return;
        }

        float startLength = startTrim * length;
        float endLength = endTrim * length;
        float offset = additionalOffset * length;

        float start = Math.min(startLength, endLength);
        float end = Math.max(startLength, endLength);
        start += offset;
        end += offset;
        if (start >= length && end >= length) {
            start = MathUtils.floorMod(start, length);
            end = MathUtils.floorMod(end, length);
        }
        if (start < 0) {
            start = MathUtils.floorMod(start, length);
        }
        if (end < 0) {
            end = MathUtils.floorMod(end, length);
        }
        if (start == end) {
            path.reset();
            Trace.endSection("applyTrimPathIfNeeded");
            return;
        }
        // If the trim path has rotated around the path, we need to shift it by the length.
        if (start > end) {
            // Example with length 100, trims 0.25 and 0.75 and offset -0.5: start -25 wraps to 75
            // and end is 25, so start becomes -25 and the window runs across the path's start.
            start = start - length;
        }

        trimmedPath.reset();
        pathMeasure.getSegment(start, end, trimmedPath, true);

        // A window reaching past either end is split in two. PathMeasure clamps the first segment
        // to the path, and the wrapped part is added from the other end. With length 100, trims
        // 0.25 to 0.75 and offset 0.5, the window is 75 to 125, drawn as 75 to 100 plus 0 to 25.
        if (end > length) {
            segmentPath.reset();
            pathMeasure.getSegment(0, end % length, segmentPath, true);
            trimmedPath.addPath(segmentPath);
        } else if (start < 0) {
            segmentPath.reset();
            pathMeasure.getSegment(start +  length, length, segmentPath, true);
            trimmedPath.addPath(segmentPath);
        }

        path.set(trimmedPath);
        Trace.endSection("applyTrimPathIfNeeded");
    }

    /**
     * Compares major, then minor, then patch; the first part that differs decides, and an equal
     * version counts as at or after.
     */
    public static boolean isAtOrAfter(Composition composition, int major, int minor, int patch) {
        if (composition.getMajorVersion() < major) {
            return false;
        } else if (composition.getMajorVersion() > major) {
            return true;
        } else if (composition.getMinorVersion() < minor) {
            return false;
        } else if (composition.getMinorVersion() > minor) {
            return true;
        } else {
            return composition.getPatchVersion() >= patch;
        }
    }

    /**
     * Seeds with 17, or with first times 527 (17 times 31), then multiplies by 31 and each later
     * nonzero value, so zeros do not wipe out the hash. For (1, 2, 0, 0) this gives 527 times 62,
     * which is 32674.
     */
    public static int computeHash(float first, float second, float third, float fourth) {
        int hash;
        if (first != 0.0F) {
            hash = (int)(first * 527.0F);
        } else {
            hash = 17;
        }

        if (second != 0.0F) {
            hash = (int)(hash * 31 * second);
        }

        if (third != 0.0F) {
            hash = (int)(hash * 31 * third);
        }

        if (fourth != 0.0F) {
            hash = (int)(hash * 31 * fourth);
        }

        return hash;
    }

}
