package proto.conch;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/** What the client did with one conch: a task id, b task seq no, c conch seq no, d conch id, e code. */
public final class ConchPushResult extends PushMessage {
    public long a = 0;
    public long b = 0;
    public int c = 0;
    public int d = 0;
    public int e = 0;

    @Override
    public void writeTo(StructOutputStream os) {
        os.write(a, 0);
        os.write(b, 1);
        os.write(c, 2);
        os.write(d, 3);
        os.write(e, 4);
    }

    @Override
    public void readFrom(StructInputStream is) {
        a = is.read(a, 0, false);
        b = is.read(b, 1, false);
        c = is.read(c, 2, false);
        d = is.read(d, 3, false);
        e = is.read(e, 4, false);
    }
}
