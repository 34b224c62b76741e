package proto.conch;

import java.util.ArrayList;

import app.conch.push.PushConfig;
import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/** One cloud config task: a task id, b task seq no, c its conch commands. */
public final class ConchTask extends PushMessage {
    public long a = 0;
    public long b = 0;
    public ArrayList<PushConfig> c = null;

    private static final ArrayList<PushConfig> defaultConchs = new ArrayList<>();

    static {
        defaultConchs.add(new PushConfig());
    }

    @Override
    public void writeTo(StructOutputStream os) {
        os.write(a, 0);
        os.write(b, 1);
        if (c != null) {
            os.write(c, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(StructInputStream is) {
        a = is.read(a, 0, true);
        b = is.read(b, 1, true);
        c = (ArrayList<PushConfig>) is.read((Object) defaultConchs, 2, false);
    }
}
