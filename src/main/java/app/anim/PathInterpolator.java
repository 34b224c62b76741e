/*
 * Maps a time fraction to an output value along a curve from (0, 0) to (1, 1). The constructor
 * samples the path at even arc-length steps into parallel x and y tables. getInterpolation then
 * finds the two adjacent samples whose x values bracket t and blends their y values linearly.
 */
package app.anim;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * Interpolator that follows a path sampled from (0, 0) to (1, 1).
 */
public class PathInterpolator implements Interpolator {

    /**
     * Spacing between samples, in path-length units.
     */
    private static final float PRECISION = 0.002f;

    public final float[] xValues;
    public final float[] yValues;

    public PathInterpolator(float pathControlX0, float pathControlY0, float pathControlX1, float pathControlY1) {
        this(createCubicPath(pathControlX0, pathControlY0,
                pathControlX1, pathControlY1));
    }

    public PathInterpolator(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path,false);
        float pathLength = pathMeasure.getLength();
        // One point more than the number of whole steps, so both ends are sampled. The straight
        // line to (1, 1) is about 1.4142 long, which gives 707 steps and 708 points.
        int numPoints = 1 + (int) (pathLength / PRECISION);
        xValues = new float[numPoints];
        yValues = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; i++) {
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null /* no tangent */);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    public static Path createCubicPath(float pathControlX0, float pathControlY0,
                                       float pathControlX1, float pathControlY1) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(pathControlX0, pathControlY0, pathControlX1, pathControlY1, 1f, 1f);
        return path;
    }

    @Override
    public float getInterpolation(float t) {
        if (t <= 0) {
            return 0;
        } else if (t >= 1) {
            return 1;
        }
        // Do a binary search for the correct x to interpolate between.
        int startIndex = 0;
        int endIndex = xValues.length - 1;
        // Assumes x grows along the path. The loop keeps xValues[startIndex] at or below t and
        // xValues[endIndex] above it, and narrows until the two indices are adjacent.
        while (endIndex - startIndex > 1) {
            int middleIndex = (startIndex + endIndex) / 2;
            if (t < xValues[middleIndex]) {
                endIndex = middleIndex;
            } else {
                startIndex = middleIndex;
            }
        }
        float xRange = xValues[endIndex] - xValues[startIndex];
        // Two samples with the same x would divide by zero, so the first y is returned instead.
        if (xRange == 0) {
            return yValues[startIndex];
        }
        float tInRange = t - xValues[startIndex];
        float fraction = tInRange / xRange;
        float startY = yValues[startIndex];
        float endY = yValues[endIndex];
        return startY + (fraction * (endY - startY));
    }
}
