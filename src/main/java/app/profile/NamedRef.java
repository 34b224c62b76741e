/*
 * Holds a name with a reference id and a version under tags 0 to 2; AccountInfo keeps lists of
 * them at its tags 3 and 19.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class NamedRef extends PushMessage {
    public String name = "";
    public int refId = -1;
    public int version = -1;

    @Override
    public void writeTo(StructOutputStream writer) {
        if (name != null) {
            writer.write(name, 0);
        }
        // Both ints use -1 as unset, so a refId of 0 is written under tag 1 while -1 is not.
        if (refId != -1) {
            writer.write(refId, 1);
        }
        if (version != -1) {
            writer.write(version, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        name = reader.readString(0, false);
        refId = reader.read(refId, 1, false);
        version = reader.read(version, 2, false);
    }
}
