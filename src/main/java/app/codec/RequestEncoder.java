package app.codec;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;

/**
 * A struct to bytes and back; null when it fails.
 */
public final class RequestEncoder {

    private RequestEncoder() {
    }

    public static byte[] encode(PushMessage struct) {
        if (struct == null) {
            return null;
        }
        try {
            return struct.toBytes();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Fills proto (or, with fresh, a blank struct of its class) from the bytes.
     */
    @SuppressWarnings("unchecked")
    public static <T extends PushMessage> T decode(byte[] data, T proto, boolean fresh) {
        if (data == null || proto == null) {
            return null;
        }
        try {
            T struct = fresh ? (T) proto.newInstance() : proto;
            struct.readFrom(new StructInputStream(data));
            return struct;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
