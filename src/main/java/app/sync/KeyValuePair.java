/*
 * Carries an optional string key and value, written under indices 0 and 1 only when non-null and
 * read back in that order.
 */
package app.sync;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

public final class KeyValuePair extends PushMessage {
    /**
     * Left uninitialized, so a new pair holds nulls and writes nothing.
     */
    public String key;
    public String value;

    public KeyValuePair() {
        super();
    }

    @Override
    public void writeTo(StructOutputStream output) {
        if (this.key != null) {
            output.write(this.key, 0);
        }
        if (this.value != null) {
            output.write(this.value, 1);
        }
    }

    @Override
    public void readFrom(StructInputStream input) {
        this.key = input.readString(0, false);
        this.value = input.readString(1, false);
    }
}
