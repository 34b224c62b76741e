package app.sync;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * Element of SyncSnapshot.children (tag 32); no field of it is read here, so each is kept blank.
 */
public final class SyncChild extends PushMessage {

    @Override
    public void writeTo(StructOutputStream output) {
    }

    @Override
    public void readFrom(StructInputStream input) {
    }
}
