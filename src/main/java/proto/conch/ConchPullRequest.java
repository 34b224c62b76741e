package proto.conch;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/** Cloud config pull (command 11): a client version, b the conch id asked for (-1 all). */
public final class ConchPullRequest extends PushMessage {
    public int a = 0;
    public int b = -1;

    @Override
    public void writeTo(StructOutputStream os) {
        os.write(a, 0);
        os.write(b, 1);
    }

    @Override
    public void readFrom(StructInputStream is) {
        a = is.read(a, 0, false);
        b = is.read(b, 1, false);
    }
}
