package app.sync;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * Install channel of the app and its product number.
 */
public final class ChannelInfo extends PushMessage {
    public String channelId = "";
    public int product = 0;

    @Override
    public void writeTo(StructOutputStream output) {
        if (this.channelId != null) {
            output.write(this.channelId, 0);
        }
        output.write(this.product, 1);
    }

    @Override
    public void readFrom(StructInputStream input) {
        this.channelId = input.readString(0, false);
        this.product = input.read(this.product, 1, false);
    }
}
