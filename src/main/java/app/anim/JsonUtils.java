/*
 * Reads numbers and 2D points from org.json values and multiplies point coordinates by a scale.
 * parseFloat accepts a Float, an Integer, a Double, or a JSONArray whose first element is used,
 * and yields 0 for anything else, including a missing key or an empty array.
 */
package app.anim;

import android.graphics.PointF;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static PointF parsePoint(JSONObject json, float scale) {
        float x = parseFloat(json.opt("x"));
        float y = parseFloat(json.opt("y"));
        return new PointF(x * scale, y * scale);
    }

    public static PointF parsePoint(JSONArray json, float scale) {
        if (json.length() < 2) {
            throw new IllegalArgumentException("Unable to parse point for " + json);
        }
        // An element that is not a number reads as 1 before scaling; an array with fewer than two
        // elements has already been rejected above.
        float x = (float) json.optDouble(0, 1) * scale;
        float y = (float) json.optDouble(1, 1) * scale;
        return new PointF(x, y);
    }

    public static float parseFloat(Object obj) {
        if (obj instanceof Float) {
            return (Float) obj;
        } else if (obj instanceof Integer) {
            return (Integer) obj;
        } else if (obj instanceof Double) {
            return ((Double) obj).floatValue();
        } else if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            if (array.length() > 0) {
                return Double.valueOf(array.optDouble(0)).floatValue();
            }
        }
        return 0;
    }
}
