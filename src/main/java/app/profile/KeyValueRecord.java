/*
 * Pairs a long timestamp with a string-to-string map under tags 0 and 1. timestamp uses -1 as its
 * unset value, so a timestamp of 0 is written; attributes is written only when it is non-null.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class KeyValueRecord extends PushMessage {
    // Prototype value that tells the reader which key and value types to decode.
    public static java.util.Map<String, String> EMPTY_MAP;
    static {
        EMPTY_MAP = new java.util.HashMap<>();
        // The single empty key and empty value give the reader a sample of each type, since map
        // generics are erased at run time.
        EMPTY_MAP.put("", "");
    }

    public long timestamp = -1;
    public java.util.Map<String, String> attributes = null;

    @Override
    public PushMessage newInstance() {
        return new KeyValueRecord();
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (timestamp != -1) {
            writer.write(timestamp, 0);
        }
        if (attributes != null) {
            writer.write(attributes, 1);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        timestamp = reader.read(timestamp, 0, false);
        attributes = (java.util.Map<String, String>) reader.read((Object) EMPTY_MAP, 1, false);
    }
}
