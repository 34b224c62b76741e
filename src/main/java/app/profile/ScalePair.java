/*
 * Holds two doubles under tags 0 and 1 whose unset value is 10000 rather than 0.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class ScalePair extends PushMessage {
    public double scaleX = 10000;
    public double scaleY = 10000;

    @Override
    public void writeTo(StructOutputStream writer) {
        // The test is exact double equality, so a scaleX of 10000.0 writes nothing, while 9999.5
        // or 0 is written under tag 0.
        if (scaleX != 10000) {
            writer.write(scaleX, 0);
        }
        if (scaleY != 10000) {
            writer.write(scaleY, 1);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        scaleX = reader.read(scaleX, 0, false);
        scaleY = reader.read(scaleY, 1, false);
    }
}
