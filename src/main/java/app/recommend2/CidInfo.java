/*
 * Holds one request entry for a pull: an integer cid, an optional string context and an optional
 * feature map keyed by DataIdentity. It is encoded by field tag: cid at tag 0 is always written,
 * and the two maps at tags 1 and 2 are written only when non-null. On decode, the static default
 * maps are handed to the decoder as the sample values for the map tags. Cloning is shallow,
 * through Object.clone.
 */
package app.recommend2;

import java.util.HashMap;
import java.util.Map;

import sdk.protocol.codec.struct.StructUtil;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.PushMessage;

public final class CidInfo extends PushMessage implements Cloneable {
    /**
     * Sample value passed to the decoder for tag 1; the static block fills it once with a single
     * empty-string pair.
     */
    public static Map<String, String> defaultContext;
    public static Map<DataIdentity, String> defaultEnvFeatures;
    public int cid = 0;
    public Map<String, String> context = null;
    public Map<DataIdentity, String> envFeatureContainer = null;

    public CidInfo() {
    }

    public void writeTo(StructOutputStream encoder) {
        // cid is written even when it is 0, matching readFrom, which reads tag 0 with the flag
        // true while the map tags use false.
        encoder.write(this.cid, 0);
        if (this.context != null) {
            encoder.write(this.context, 1);
        }

        if (this.envFeatureContainer != null) {
            encoder.write(this.envFeatureContainer, 2);
        }

    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            CidInfo that = (CidInfo)o;
            return StructUtil.isEqual(this.cid, that.cid) && StructUtil.isEqual(this.context, that.context) && StructUtil.isEqual(this.envFeatureContainer, that.envFeatureContainer);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(StructInputStream decoder) {
        // The decoder returns the maps as raw Map, cast unchecked to the field types; an absent
        // optional tag leaves the result to the decoder and the default passed in.
        this.cid = decoder.read(this.cid, 0, true);
        this.context = (Map)decoder.read((Object) defaultContext, 1, false);
        this.envFeatureContainer = (Map)decoder.read((Object) defaultEnvFeatures, 2, false);
    }

    public void appendFields(StringBuilder sb, int indentLevel) {
        StructDisplayer fap = new StructDisplayer(sb, indentLevel);
        fap.display(this.cid, "cid");
        fap.display(this.context, "context");
        fap.display(this.envFeatureContainer, "envFeatureContainer");
    }

    static {
        // Each default holds one placeholder entry: an empty-string pair for context, and a
        // freshly built DataIdentity mapped to an empty string for the features.
        defaultContext = new HashMap();
        defaultContext.put("", "");
        defaultEnvFeatures = new HashMap();
        DataIdentity temp_envFeatureContainer = new DataIdentity();
        defaultEnvFeatures.put(temp_envFeatureContainer, "");
    }
}
