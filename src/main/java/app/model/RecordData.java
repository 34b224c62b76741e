/*
 * Describes a named record with a byte payload, two flags, a count, a caption and a slot, encoded
 * under tags 0 to 6 by matching readFrom and writeTo.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class RecordData extends PushMessage {

    public String name = "";
    public byte[] data = null;
    public boolean flagged = false;
    public int count = 0;
    public boolean hidden = false;
    public String caption = "";
    /**
     * slot starts at -1, and writeTo omits it only at -1: slot 0 is written as tag 6, slot -1
     * produces no tag.
     */
    public int slot = -1;

    @Override
    public PushMessage newInstance() {
        return new RecordData();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        this.name = reader.readString(0, false);
        // The byte fallback is the static one-byte array zeroBytes, one object shared by every
        // RecordData.
        this.data = reader.read(zeroBytes, 1, false);
        this.flagged = reader.read(this.flagged, 2, false);
        this.count = reader.read(this.count, 3, false);
        this.hidden = reader.read(this.hidden, 4, false);
        this.caption = reader.readString(5, false);
        this.slot = reader.read(this.slot, 6, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.name) {
            writer.write(this.name, 0);
        }
        if (null != this.data) {
            writer.write(this.data, 1);
        }
        // Both booleans are written on every call, even when false.
        writer.write(this.flagged, 2);
        if (0 != this.count) {
            writer.write(this.count, 3);
        }
        writer.write(this.hidden, 4);
        if (null != this.caption) {
            writer.write(this.caption, 5);
        }
        if (- 1 != this.slot) {
            writer.write(this.slot, 6);
        }
    }

    public static byte[] zeroBytes = new byte[1];
    static {
        zeroBytes[0] = 0;
    }

}
