package app.sync;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * Channel report (command 553): who reports, the device record and the channel.
 */
public final class ReportChannelRequest extends PushMessage {
    public static DataProvider defaultDataProvider = new DataProvider();
    public static TrackMetadata defaultTrackMetadata = new TrackMetadata();
    public static ChannelInfo defaultChannelInfo = new ChannelInfo();

    public DataProvider dataProvider = null;
    public TrackMetadata trackMetadata = null;
    public ChannelInfo channelInfo = null;

    @Override
    public void writeTo(StructOutputStream output) {
        if (this.dataProvider != null) {
            output.write(this.dataProvider, 0);
        }
        if (this.trackMetadata != null) {
            output.write(this.trackMetadata, 1);
        }
        if (this.channelInfo != null) {
            output.write(this.channelInfo, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream input) {
        this.dataProvider = (DataProvider) input.read(defaultDataProvider, 0, false);
        this.trackMetadata = (TrackMetadata) input.read(defaultTrackMetadata, 1, false);
        this.channelInfo = (ChannelInfo) input.read(defaultChannelInfo, 2, false);
    }
}
