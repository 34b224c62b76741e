/*
 * Wraps one int at tag 0 that writeTo always emits, 0 included.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class SequenceNumber extends PushMessage {

    public int value = 0;

    @Override
    public PushMessage newInstance() {
        return new SequenceNumber();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        // This is the only readFrom in these classes that passes true as the last argument.
        this.value = reader.read(this.value, 0, true);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        writer.write(this.value, 0);
    }

}
