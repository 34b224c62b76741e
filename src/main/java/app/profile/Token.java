package app.profile;

import wire.codec.struct.io.FieldReader;
import wire.codec.struct.io.FieldWriter;
import wire.codec.struct.io.PushMessage;

/**
 * value is required at tag 0; scope is optional.
 */
public final class Token extends PushMessage {
    public String value = "";
    public String scope = "";

    @Override
    public void writeTo(FieldWriter writer) {
        // Always written because the reader marks tag 0 as required.
        writer.write(value, 0);
        if (scope != null) {
            writer.write(scope, 1);
        }
    }

    @Override
    public void readFrom(FieldReader reader) {
        value = reader.readString(0, true);
        scope = reader.readString(1, false);
    }
}
