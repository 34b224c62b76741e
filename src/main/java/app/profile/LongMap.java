/*
 * Holds one map from string keys to long counters under tag 0. The map is written only when it is
 * non-null and is read back through the static defaultMap prototype.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class LongMap extends PushMessage {
    // Prototype value that tells the reader which key and value types to decode.
    public static java.util.Map<String, Long> defaultMap;
    static {
        defaultMap = new java.util.HashMap<>();
        // 0L boxes to a Long, so the sample entry shows a long value type rather than an int.
        defaultMap.put("", 0L);
    }

    public java.util.Map<String, Long> counters = null;

    @Override
    public PushMessage newInstance() {
        return new LongMap();
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (counters != null) {
            writer.write(counters, 0);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        counters = (java.util.Map<String, Long>) reader.read((Object) defaultMap, 0, false);
    }
}
