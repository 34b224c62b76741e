/*
 * Carries a title, a subtitle and a code, a raw signature, a list of AccountInfo items and two
 * paging numbers as tags 0 to 6. writeTo skips null strings, a null signature or list, and a total
 * or pageIndex of 0. readFrom reads the same tags back in order, passing zeroBytes for tag 3 and
 * defaultItems for tag 4.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class ResponseBundle extends PushMessage {
    // Prototype values that tell the reader which types to decode.
    public static byte[] zeroBytes;
    public static java.util.ArrayList<AccountInfo> defaultItems;
    static {
        // These prototypes are built once, when the class loads, and every readFrom call shares
        // them.
        zeroBytes = new byte[1];
        zeroBytes[0] = 0;

        defaultItems = new java.util.ArrayList<>();
        AccountInfo value = new AccountInfo();
        defaultItems.add(value);
    }

    public String title = "";
    public String subtitle = "";
    public String code = "";
    public byte[] signature = null;
    public java.util.ArrayList<AccountInfo> items = null;
    public int total = 0;
    public int pageIndex = 0;

    @Override
    public void writeTo(StructOutputStream writer) {
        if (title != null) {
            writer.write(title, 0);
        }
        if (subtitle != null) {
            writer.write(subtitle, 1);
        }
        if (code != null) {
            writer.write(code, 2);
        }
        if (signature != null) {
            writer.write(signature, 3);
        }
        if (items != null) {
            writer.write(items, 4);
        }
        // total and pageIndex are skipped at 0, so a page index of 0 never appears on the wire.
        if (total != 0) {
            writer.write(total, 5);
        }
        if (pageIndex != 0) {
            writer.write(pageIndex, 6);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        title = reader.readString(0, false);
        subtitle = reader.readString(1, false);
        code = reader.readString(2, false);
        signature = reader.read(zeroBytes, 3, false);
        items = (java.util.ArrayList<AccountInfo>) reader.read((Object) defaultItems, 4, false);
        total = reader.read(total, 5, false);
        pageIndex = reader.read(pageIndex, 6, false);
    }
}
