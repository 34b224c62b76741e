/*
 * Wraps an item id, a nested AccountInfo, a thumbnail byte array, a visibility flag and a rank as
 * tags 0 to 4. writeTo skips null references and zero ints but always writes visible. readFrom
 * reads each tag in order and gives the reader the static defaultDetail and zeroBytes prototypes
 * for tags 1 and 2.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class ItemRecord extends PushMessage {
    // Prototype values that tell the reader which types to decode.
    public static AccountInfo defaultDetail;
    public static byte[] zeroBytes;
    static {
        // Creating defaultDetail here runs the static initializer of AccountInfo first if it has
        // not run yet.
        defaultDetail = new AccountInfo();

        zeroBytes = new byte[1];
        zeroBytes[0] = 0;
    }

    public int itemId = 0;
    public AccountInfo detail = null;
    public byte[] thumbnail = null;
    public boolean visible = false;
    public int rank = 0;

    @Override
    public void writeTo(StructOutputStream writer) {
        if (itemId != 0) {
            writer.write(itemId, 0);
        }
        if (detail != null) {
            writer.write(detail, 1);
        }
        if (thumbnail != null) {
            writer.write(thumbnail, 2);
        }
        writer.write(visible, 3);
        if (rank != 0) {
            writer.write(rank, 4);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        itemId = reader.read(itemId, 0, false);
        detail = (AccountInfo) reader.read(defaultDetail, 1, false);
        thumbnail = reader.read(zeroBytes, 2, false);
        visible = reader.read(visible, 3, false);
        rank = reader.read(rank, 4, false);
    }
}
