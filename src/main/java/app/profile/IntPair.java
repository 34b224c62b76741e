/*
 * Carries two ints under tags 0 and 1, writing each only when it is non-zero and reading both back
 * in tag order.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class IntPair extends PushMessage {
    public int first = 0;
    public int second = 0;

    @Override
    public PushMessage newInstance() {
        return new IntPair();
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        // For example, first 0 and second 5 write only tag 1 with the value 5.
        if (first != 0) {
            writer.write(first, 0);
        }
        if (second != 0) {
            writer.write(second, 1);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        first = reader.read(first, 0, false);
        second = reader.read(second, 1, false);
    }
}
