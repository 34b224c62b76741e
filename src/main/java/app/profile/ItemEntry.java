/*
 * Holds a string key with a count and a size as tags 0 to 2. writeTo skips a null key and a zero
 * count or size, and readFrom reads all three tags in order.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class ItemEntry extends PushMessage {
    public String key = "";
    public int count = 0;
    public int size = 0;

    @Override
    public PushMessage newInstance() {
        return new ItemEntry();
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (key != null) {
            writer.write(key, 0);
        }
        // count and size both use 0 as their skip value, so a zero never appears on the wire for
        // either of them.
        if (count != 0) {
            writer.write(count, 1);
        }
        if (size != 0) {
            writer.write(size, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        key = reader.readString(0, false);
        count = reader.read(count, 1, false);
        size = reader.read(size, 2, false);
    }
}
