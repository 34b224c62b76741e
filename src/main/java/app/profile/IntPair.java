package app.profile;

import wire.codec.struct.io.FieldReader;
import wire.codec.struct.io.FieldWriter;
import wire.codec.struct.io.PushMessage;

/**
 * Both ints default to 0, and a 0 value is omitted when writing.
 */
public final class IntPair extends PushMessage {
    public int first = 0;
    public int second = 0;

    @Override
    public PushMessage newInstance() {
        return new IntPair();
    }

    @Override
    public void writeTo(FieldWriter writer) {
        if (first != 0) {
            writer.write(first, 0);
        }
        if (second != 0) {
            writer.write(second, 1);
        }
    }

    @Override
    public void readFrom(FieldReader reader) {
        first = reader.read(first, 0, false);
        second = reader.read(second, 1, false);
    }
}
