/*
 * Combines a version number with a nested Identity and a nested Token under tags 0 to 2 of a
 * struct stream.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class RootMessage extends PushMessage {
    // Prototype values that tell the reader which types to decode.
    public static Identity defaultIdentity;
    public static Token defaultToken;
    static {
        defaultIdentity = new Identity();
        defaultToken = new Token();
    }

    public int version = 0;
    public Identity identity = null;
    public Token token = null;

    @Override
    public void writeTo(StructOutputStream writer) {
        // version is written even when it is 0 and is read with true as the flag, as
        // Identity.userId and Token.value also are; identity and token are skipped when null.
        writer.write(version, 0);
        if (identity != null) {
            writer.write(identity, 1);
        }
        if (token != null) {
            writer.write(token, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        version = reader.read(version, 0, true);
        // The nested reads hand over the shared static prototypes, not the current field values.
        identity = (Identity) reader.read(defaultIdentity, 1, false);
        token = (Token) reader.read(defaultToken, 2, false);
    }
}
