/*
 * Carries a type id, a raw byte payload and a checksum under tags 0 to 2. writeTo drops a zero int
 * and a null payload, and readFrom reads the same three tags in order, using zeroBytes as the
 * byte[] prototype for tag 1.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class BinaryPayload extends PushMessage {
    // Prototype value that tells the reader which type to decode.
    public static byte[] zeroBytes;
    static {
        zeroBytes = new byte[1];
        zeroBytes[0] = 0;
    }

    public int typeId = 0;
    public byte[] payload = null;
    public int checksum = 0;

    @Override
    public void writeTo(StructOutputStream writer) {
        if (typeId != 0) {
            writer.write(typeId, 0);
        }
        if (payload != null) {
            writer.write(payload, 1);
        }
        // A checksum of 0 is never written, so on the wire it looks the same as no checksum at
        // all.
        if (checksum != 0) {
            writer.write(checksum, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        typeId = reader.read(typeId, 0, false);
        payload = reader.read(zeroBytes, 1, false);
        checksum = reader.read(checksum, 2, false);
    }
}
