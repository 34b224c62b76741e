package app.anim;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;

public class MathUtils {
    /**
     * Linearly interpolates between two numbers.
     */
    public static float lerp(float a, float b, float f) {
        return a + f * (b - a);
    }

    /**
     * Linearly interpolates between two numbers.
     */
    public static double lerp(double a, double b, double f) {
        return a + f * (b - a);
    }

    /**
     * -7 / 2 is -3 in Java, but the floor is -4. The correction applies only when the signs differ
     * and the division has a remainder.
     */
    public static int floorDiv(int numerator, int denominator) {
        // the default integer division in Java leads to correct results when both numerator
        // and denominator have the same sign. When the numerator and denominator have yhe
        // differing sign, we need to subtract 1 from the division result:
        return numerator / denominator - ((numerator ^ denominator) < 0 && (denominator * (numerator / denominator)) != numerator ? 1 : 0 );
    }

    /**
     * The result has the sign of mod: floorMod(-7, 2) is 1.
     */
    public static int floorMod(int num, int mod) {
        return num - (mod * floorDiv(num, mod));
    }

    /**
     * Both values are truncated to int first, so fractions are lost. A mod whose magnitude is
     * below 1 becomes 0, and the division throws ArithmeticException.
     */
    public static int floorMod(float num, float mod) {
        return floorMod((int) num, (int) mod);
    }

    /**
     * Linearly interpolate between two values.
     */
    public static int lerp(int a, int b, float t) {
        // The cast truncates toward zero.
        return (int) (a + t * (b - a));
    }

    /**
     * When min is greater than max, the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static void applyShapePath(ShapeData shapePath, Path path) {
        path.reset();
        PointF initialPoint = shapePath.getInitialPoint();
        path.moveTo(initialPoint.x, initialPoint.y);
        PointF currentPoint = new PointF(initialPoint.x, initialPoint.y);

        for(int i = 0; i < shapePath.getCurves().size(); ++i) {
            CubicCurveData curve = (CubicCurveData) shapePath.getCurves().get(i);
            PointF controlPoint1 = curve.getControlPoint1();
            PointF controlPoint2 = curve.getControlPoint2();
            PointF vertex = curve.getVertex();
            // A cubic whose first control point sits on its start and whose second sits on its end
            // is a straight line, so lineTo draws it.
            if (controlPoint1.equals(currentPoint) && controlPoint2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
            }

            currentPoint.set(vertex.x, vertex.y);
        }

        if (shapePath.isClosed()) {
            path.close();
        }

    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }
}
