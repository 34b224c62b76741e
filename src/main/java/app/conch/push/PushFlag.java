/*
 * Wraps one int under tag 0 for the struct codec. writeTo emits it only when it is non-zero, so a
 * value of 0 produces no field at all.
 */
package app.conch.push;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * PushFlag
 *
 */
public final class PushFlag extends PushMessage {
    public PushFlag() {
    }

    @Override
    public PushMessage newInstance() {
        return new PushFlag();
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        if (0 != this.value) {
            _os.write(this.value, 0);
        }

    }

    @Override
    public void readFrom(StructInputStream _is) {
        this.value = _is.read(this.value, 0, false);
    }

    public int value = 0;
}
