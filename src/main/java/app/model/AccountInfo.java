/*
 * Carries three account strings through the struct codec: readFrom fills email, displayName and
 * avatarUrl from tags 0, 1 and 2, and writeTo emits them under the same tags, so both methods must
 * change together.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class AccountInfo extends PushMessage {

    public String email = "";
    public String displayName = "";
    public String avatarUrl = "";

    @Override
    public PushMessage newInstance() {
        // Returns a blank AccountInfo with empty strings, not a copy of this object's fields.
        return new AccountInfo();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        this.email = reader.readString(0, false);
        this.displayName = reader.readString(1, false);
        this.avatarUrl = reader.readString(2, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.email) {
            writer.write(this.email, 0);
        }
        if (null != this.displayName) {
            writer.write(this.displayName, 1);
        }
        if (null != this.avatarUrl) {
            writer.write(this.avatarUrl, 2);
        }
    }

}
