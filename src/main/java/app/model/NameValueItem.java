/*
 * Holds a key, a value string and an int of flags, read and written under tags 0, 1 and 2.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class NameValueItem extends PushMessage {

    public String key = "";
    public String value = "";
    public int flags = 0;

    @Override
    public void readFrom(StructInputStream reader) {
        this.key = reader.readString(0, false);
        this.value = reader.readString(1, false);
        this.flags = reader.read(this.flags, 2, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.key) {
            writer.write(this.key, 0);
        }
        if (null != this.value) {
            writer.write(this.value, 1);
        }
        // Flags of 0 leave tag 2 out, while the strings are written whenever non-null, empty ones
        // included.
        if (0 != this.flags) {
            writer.write(this.flags, 2);
        }
    }

}
