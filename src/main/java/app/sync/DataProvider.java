package app.sync;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * Source of a report: its type and sub type.
 */
public final class DataProvider extends PushMessage {
    public int typeId = 0;
    public int subTypeId = 0;

    @Override
    public void writeTo(StructOutputStream output) {
        output.write(this.typeId, 0);
        output.write(this.subTypeId, 1);
    }

    @Override
    public void readFrom(StructInputStream input) {
        this.typeId = input.read(this.typeId, 0, false);
        this.subTypeId = input.read(this.subTypeId, 1, false);
    }
}
