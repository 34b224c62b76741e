/*
 * Holds an indexed, labelled entry with a weight and count, encoded under tags 0 to 3 by matching
 * readFrom and writeTo.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class ItemEntry extends PushMessage {

    public int index = 0;
    public String label = "";
    public int weight = 0;
    public int count = 0;

    @Override
    public void readFrom(StructInputStream reader) {
        this.index = reader.read(this.index, 0, false);
        this.label = reader.readString(1, false);
        this.weight = reader.read(this.weight, 2, false);
        this.count = reader.read(this.count, 3, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (0 != this.index) {
            writer.write(this.index, 0);
        }
        if (null != this.label) {
            writer.write(this.label, 1);
        }
        // weight is written even at 0, so tag 2 is always present, while index and count at 0
        // leave tags 0 and 3 out.
        writer.write(this.weight, 2);
        if (0 != this.count) {
            writer.write(this.count, 3);
        }
    }

}
