/*
 * Holds four contact strings under tags 0 to 3 and copies them to and from a struct stream. Each
 * string is written only when it is non-null and read back in the same tag order. newInstance
 * returns a blank ContactDetails in which every string is empty.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class ContactDetails extends PushMessage {
    public String name = "";
    public String email = "";
    public String phone = "";
    public String address = "";

    @Override
    public PushMessage newInstance() {
        return new ContactDetails();
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        // An empty string is still written; only null skips its tag.
        if (name != null) {
            writer.write(name, 0);
        }
        if (email != null) {
            writer.write(email, 1);
        }
        if (phone != null) {
            writer.write(phone, 2);
        }
        if (address != null) {
            writer.write(address, 3);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        name = reader.readString(0, false);
        email = reader.readString(1, false);
        phone = reader.readString(2, false);
        address = reader.readString(3, false);
    }
}
