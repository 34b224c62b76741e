/*
 * Holds a shape's name, its animated position and its scale. As a ContentFactory it builds a
 * ShapeNode from the render context, the layer context and this model.
 */
package app.anim;

import android.graphics.PointF;

import org.json.JSONObject;

import app.anim.content.nodes.ContentNode;
import app.anim.content.nodes.ShapeNode;
import app.anim.model.ContentFactory;
import app.anim.model.LayerContext;
import app.anim.model.value.PointValue;
import app.anim.model.value.PointValueParser;
import app.anim.model.value.ScaleValue;

/**
 * Shape model with a name, an animated position and a scale.
 */
public class ShapeContent implements ContentFactory {
    public final String name;
    public final PointValue<PointF> position;
    public final ScaleValue scale;

    public ShapeContent(String name, PointValue<PointF> position, ScaleValue scale) {
        this.name = name;
        this.position = position;
        this.scale = scale;
    }

    public String getName() {
        return name;
    }

    public PointValue<PointF> getPosition() {
        return position;
    }

    public ScaleValue getScale() {
        return scale;
    }

    @Override
    public ContentNode createContent(RenderContext renderContext, LayerContext layerContext) {
        return new ShapeNode(renderContext, layerContext, this);
    }

    public static class ShapeParser {
        public static ShapeContent parse(JSONObject json, Composition composition) {
            // Reads the name from key "nm", the position from "p" and the scale from "s".
            // optString gives an empty name when a key is absent, and optJSONObject gives null,
            // which is passed on to the sub-parsers.
            return new ShapeContent(
                    json.optString("nm"),
                    PointValueParser.parse(json.optJSONObject("p"), composition),
                    ScaleValue.ScaleParser.parse(json.optJSONObject("s"), composition)
            );
        }
    }
}
