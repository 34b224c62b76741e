/*
 * Holds a token value and its scope under tags 0 and 1; RootMessage nests one at its tag 2.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class Token extends PushMessage {
    public String value = "";
    public String scope = "";

    @Override
    public void writeTo(StructOutputStream writer) {
        // value has no null check and is read with true as the flag, while scope is skipped when
        // it is null.
        writer.write(value, 0);
        if (scope != null) {
            writer.write(scope, 1);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        value = reader.readString(0, true);
        scope = reader.readString(1, false);
    }
}
