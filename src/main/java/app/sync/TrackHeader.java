package app.sync;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * Version of the reporting client (major.minor.patch), nested in TrackMetadata at tag 9.
 */
public final class TrackHeader extends PushMessage {
    public int major = 0;
    public int minor = 0;
    public int patch = 0;

    @Override
    public void writeTo(StructOutputStream output) {
        output.write(this.major, 0);
        output.write(this.minor, 1);
        output.write(this.patch, 2);
    }

    @Override
    public void readFrom(StructInputStream input) {
        this.major = input.read(this.major, 0, false);
        this.minor = input.read(this.minor, 1, false);
        this.patch = input.read(this.patch, 2, false);
    }
}
