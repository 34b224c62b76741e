package app.stat.impl;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/** One stat event: its id and its value, as the stat report command carries it. */
public class StatEvent extends PushMessage {
    public int id = 0;
    public String value = "";

    public StatEvent() {
    }

    public StatEvent(int id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public void writeTo(StructOutputStream os) {
        os.write(id, 0);
        if (value != null) {
            os.write(value, 1);
        }
    }

    @Override
    public void readFrom(StructInputStream is) {
        id = is.read(id, 0, true);
        value = is.readString(1, false);
    }
}
