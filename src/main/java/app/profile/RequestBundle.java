/*
 * Bundles an app id, a user id and a token with flags, a list of AccountInfo records, a count, a
 * raw body and a remark as tags 0 to 7 of a struct stream. writeTo goes through the tags in order
 * and skips null strings, lists and arrays and zero ints. readFrom reads the same tags back in the
 * same order. The static initializer builds the list and byte[] prototypes that readFrom passes
 * for tags 4 and 6.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class RequestBundle extends PushMessage {
    // Prototype values that tell the reader which types to decode.
    public static java.util.ArrayList<AccountInfo> defaultItems;
    public static byte[] zeroBytes;
    static {
        defaultItems = new java.util.ArrayList<>();
        // A blank AccountInfo as the only list element shows the record type for tag 4.
        AccountInfo value = new AccountInfo();
        defaultItems.add(value);

        zeroBytes = new byte[1];
        zeroBytes[0] = 0;
    }

    public String appId = "";
    public String userId = "";
    public String token = "";
    public int flags = 0;
    public java.util.ArrayList<AccountInfo> records = null;
    public int count = 0;
    public byte[] body = null;
    public String remark = "";

    @Override
    public PushMessage newInstance() {
        return new RequestBundle();
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (appId != null) {
            writer.write(appId, 0);
        }
        if (userId != null) {
            writer.write(userId, 1);
        }
        if (token != null) {
            writer.write(token, 2);
        }
        if (flags != 0) {
            writer.write(flags, 3);
        }
        if (records != null) {
            writer.write(records, 4);
        }
        // Nothing here ties count to the size of records; each is written and read on its own.
        if (count != 0) {
            writer.write(count, 5);
        }
        if (body != null) {
            writer.write(body, 6);
        }
        if (remark != null) {
            writer.write(remark, 7);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        appId = reader.readString(0, false);
        userId = reader.readString(1, false);
        token = reader.readString(2, false);
        flags = reader.read(flags, 3, false);
        // Like the other list reads, this hands over the prototype as a plain Object and casts the
        // result back unchecked.
        records = (java.util.ArrayList<AccountInfo>) reader.read((Object) defaultItems, 4, false);
        count = reader.read(count, 5, false);
        body = reader.read(zeroBytes, 6, false);
        remark = reader.readString(7, false);
    }
}
