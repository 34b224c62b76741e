package proto.conch;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/** Answer to the cloud config results: a result. */
public final class ConchPushRequest extends PushMessage {
    public int a = 0;

    @Override
    public void writeTo(StructOutputStream os) {
        os.write(a, 0);
    }

    @Override
    public void readFrom(StructInputStream is) {
        a = is.read(a, 0, false);
    }
}
