/*
 * Wraps a single int at tag 0, which writeTo omits when the value is 0.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * Unlike the other message classes here, this one is not final.
 */
public class OptionalValue extends PushMessage {

    public int value = 0;

    @Override
    public void readFrom(StructInputStream reader) {
        this.value = reader.read(this.value, 0, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (0 != this.value) {
            writer.write(this.value, 0);
        }
    }

}
