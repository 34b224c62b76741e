/*
 * Carries a username, a password and a remember flag under tags 0 to 2 of a struct stream.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class LoginCredential extends PushMessage {
    public String username = "";
    public String password = "";
    public boolean rememberMe = false;

    @Override
    public void writeTo(StructOutputStream writer) {
        if (username != null) {
            writer.write(username, 0);
        }
        if (password != null) {
            writer.write(password, 1);
        }
        // rememberMe is written on every call, so tag 2 is present even when it is false; the two
        // strings are skipped only when null.
        writer.write(rememberMe, 2);
    }

    @Override
    public void readFrom(StructInputStream reader) {
        username = reader.readString(0, false);
        password = reader.readString(1, false);
        rememberMe = reader.read(rememberMe, 2, false);
    }
}
