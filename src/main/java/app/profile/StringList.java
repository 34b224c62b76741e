/*
 * Wraps one list of strings under tag 0; the list is written only when it is non-null and is read
 * back with the static defaultStrings prototype.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * Unlike the other message classes in this package, this class is not final, so it can be
 * subclassed.
 */
public class StringList extends PushMessage {
    // Prototype value that tells the reader which element type to decode.
    public static java.util.ArrayList<String> defaultStrings;
    static {
        defaultStrings = new java.util.ArrayList<>();
        defaultStrings.add("");
    }

    public java.util.ArrayList<String> values = null;

    @Override
    public void writeTo(StructOutputStream writer) {
        if (values != null) {
            writer.write(values, 0);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        values = (java.util.ArrayList<String>) reader.read((Object) defaultStrings, 0, false);
    }
}
