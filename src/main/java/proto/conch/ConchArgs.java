package proto.conch;

import java.util.ArrayList;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/** The args of one conch command, as its payload carries them: a the string args by index. */
public final class ConchArgs extends PushMessage {
    public ArrayList<String> a = null;

    private static final ArrayList<String> defaultArgs = new ArrayList<>();

    static {
        defaultArgs.add("");
    }

    @Override
    public void writeTo(StructOutputStream os) {
        if (a != null) {
            os.write(a, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(StructInputStream is) {
        a = (ArrayList<String>) is.read((Object) defaultArgs, 0, false);
    }
}
