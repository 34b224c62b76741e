package proto.conch;

import java.util.ArrayList;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/** Answer to a cloud config pull, and the body of a conch push: a result, b the tasks. */
public final class ConchPullResponse extends PushMessage {
    public int a = 0;
    public ArrayList<ConchTask> b = null;

    private static final ArrayList<ConchTask> defaultTasks = new ArrayList<>();

    static {
        defaultTasks.add(new ConchTask());
    }

    @Override
    public void writeTo(StructOutputStream os) {
        os.write(a, 0);
        if (b != null) {
            os.write(b, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(StructInputStream is) {
        a = is.read(a, 0, false);
        b = (ArrayList<ConchTask>) is.read((Object) defaultTasks, 1, false);
    }
}
