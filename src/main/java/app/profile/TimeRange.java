/*
 * Holds an active flag and start and end times on tags 0 to 2. The active flag is always written,
 * and a time is written only when it is nonzero. readFrom reads all three tags with false as the
 * third argument.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class TimeRange extends PushMessage {

    public boolean active;
    public long startTime;
    public long endTime;

    public TimeRange() {

        this.active = false;
        this.startTime = 0;
        this.endTime = 0;
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        // active is written on every call, so tag 0 is present whether the range is active or not.
        _os.write(this.active, 0);

        // A start or end time of 0 is skipped. For example, a range from 0 to 500 sends only tags
        // 0 and 2.
        if(this.startTime != 0) {
            _os.write(this.startTime, 1);
        }

        if(this.endTime != 0) {
            _os.write(this.endTime, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.active = _is.read(this.active, 0, false);
        this.startTime = _is.read(this.startTime, 1, false);
        this.endTime = _is.read(this.endTime, 2, false);
    }
}
