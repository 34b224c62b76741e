/*
 * Holds three strings under tags 0 to 2, each written when non-null and read back in the same
 * order; AccountInfo nests one as labels at its tag 17.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class LabelTriple extends PushMessage {
    public String primary = "";
    public String secondary = "";
    public String tertiary = "";

    @Override
    public void writeTo(StructOutputStream writer) {
        // Empty strings count as present; only null leaves a tag out.
        if (primary != null) {
            writer.write(primary, 0);
        }
        if (secondary != null) {
            writer.write(secondary, 1);
        }
        if (tertiary != null) {
            writer.write(tertiary, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        primary = reader.readString(0, false);
        secondary = reader.readString(1, false);
        tertiary = reader.readString(2, false);
    }
}
