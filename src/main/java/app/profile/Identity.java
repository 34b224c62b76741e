/*
 * Holds a user id, a display name and a device id as tags 0 to 2; RootMessage nests one at its tag
 * 1.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class Identity extends PushMessage {
    public String userId = "";
    public String displayName = "";
    public String deviceId = "";

    @Override
    public void writeTo(StructOutputStream writer) {
        // userId alone has no null check, and it is read with readString(0, true), the only true
        // flag in this class.
        writer.write(userId, 0);
        if (displayName != null) {
            writer.write(displayName, 1);
        }
        if (deviceId != null) {
            writer.write(deviceId, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        userId = reader.readString(0, true);
        displayName = reader.readString(1, false);
        deviceId = reader.readString(2, false);
    }
}
