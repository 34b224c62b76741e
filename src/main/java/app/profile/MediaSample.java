/*
 * Describes one media sample as a kind, a byte payload, start and end times, priority, rank,
 * title, retries, timeout, ratio and count, on tags 0 to 10. writeTo skips null references and any
 * number equal to its constructor default. readFrom reads every tag with false as the third
 * argument, passing the shared one-byte zeroBuffer as the array argument for the payload.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class MediaSample extends PushMessage {

    /**
     * Allocated once with a single byte and used only as the array argument to read for tag 1.
     */
    public static byte[] zeroBuffer;
    static {

        MediaSample.zeroBuffer = new byte[1];
        MediaSample.zeroBuffer[0] = 0;
    }

    public int kind;
    public byte[] payload;
    public long startMs;
    public long endMs;
    public int priority;
    public int rank;
    public String title;
    public int retries;
    public long timeout;
    public float ratio;
    public int count;

    public MediaSample() {

        this.kind = 0;
        this.payload = null;
        this.startMs = 0;
        this.endMs = 0;
        this.priority = 0;
        this.rank = 0;
        this.title = "";
        // retries starts at -1, so it uses -1 as its skip value, unlike the other numeric fields,
        // which use 0.
        this.retries = -1;
        this.timeout = 0;
        this.ratio = 0f;
        this.count = 0;
    }

    @Override
    public PushMessage newInstance() {

        return new MediaSample();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        if(0 != this.kind) {
            _os.write(this.kind, 0);
        }

        if(null != this.payload) {
            _os.write(this.payload, 1);
        }

        if(0 != this.startMs) {
            _os.write(this.startMs, 2);
        }

        if(0 != this.endMs) {
            _os.write(this.endMs, 3);
        }

        if(0 != this.priority) {
            _os.write(this.priority, 4);
        }

        if(0 != this.rank) {
            _os.write(this.rank, 5);
        }

        if(null != this.title) {
            _os.write(this.title, 6);
        }

        // A retries value of 0 is written, and only -1 is left out. For example, retries 0 sends
        // tag 7, while a new sample sends nothing at tag 7.
        if(-1 != this.retries) {
            _os.write(this.retries, 7);
        }

        if(0 != this.timeout) {
            _os.write(this.timeout, 8);
        }

        // Float comparison with != treats -0.0f as equal to 0f, so a ratio of negative zero is
        // skipped as well. A NaN ratio compares unequal to 0f and is written.
        if(0f != this.ratio) {
            _os.write(this.ratio, 9);
        }

        if(0 != this.count) {
            _os.write(this.count, 10);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.kind = _is.read(this.kind, 0, false);
        // The result of read becomes the payload. zeroBuffer is only the argument passed in.
        this.payload = _is.read(MediaSample.zeroBuffer, 1, false);
        this.startMs = _is.read(this.startMs, 2, false);
        this.endMs = _is.read(this.endMs, 3, false);
        this.priority = _is.read(this.priority, 4, false);
        this.rank = _is.read(this.rank, 5, false);
        this.title = _is.readString(6, false);
        this.retries = _is.read(this.retries, 7, false);
        this.timeout = _is.read(this.timeout, 8, false);
        this.ratio = _is.read(this.ratio, 9, false);
        this.count = _is.read(this.count, 10, false);
    }
}
