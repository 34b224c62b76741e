package proto.conch;

import java.util.ArrayList;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/** Cloud config results (command 13): a the results. */
public final class ConchPushResultRequest extends PushMessage {
    public ArrayList<ConchPushResult> a = null;

    private static final ArrayList<ConchPushResult> defaultResults = new ArrayList<>();

    static {
        defaultResults.add(new ConchPushResult());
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
        a = (ArrayList<ConchPushResult>) is.read((Object) defaultResults, 0, false);
    }
}
