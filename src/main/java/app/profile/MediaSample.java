package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

/**
 * Each field is skipped when at its constructor value. Retries defaults to -1, so a retry count of
 * 0 is still written.
 */
public final class MediaSample extends f_2 {

    /**
     * A one-byte array holding a single 0, passed to the payload read. It is shared by every
     * instance.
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
        // Uses -1 so that 0 stays a real value that gets sent.
        this.retries = -1;
        this.timeout = 0;
        this.ratio = 0f;
        this.count = 0;
    }

    @Override
    public f_2 a() {

        return new MediaSample();
    }

    @Override
    public void a(e_2 _os) {

        if(0 != this.kind) {
            _os.a(this.kind, 0);
        }

        if(null != this.payload) {
            _os.a(this.payload, 1);
        }

        if(0 != this.startMs) {
            _os.a(this.startMs, 2);
        }

        if(0 != this.endMs) {
            _os.a(this.endMs, 3);
        }

        if(0 != this.priority) {
            _os.a(this.priority, 4);
        }

        if(0 != this.rank) {
            _os.a(this.rank, 5);
        }

        if(null != this.title) {
            _os.a(this.title, 6);
        }

        if(-1 != this.retries) {
            _os.a(this.retries, 7);
        }

        if(0 != this.timeout) {
            _os.a(this.timeout, 8);
        }

        // This is an exact float comparison. Only a ratio of exactly 0f is skipped, and -0f also
        // compares equal to it.
        if(0f != this.ratio) {
            _os.a(this.ratio, 9);
        }

        if(0 != this.count) {
            _os.a(this.count, 10);
        }
    }

    @Override
    public void a(d_2 _is) {

        this.kind = _is.a(this.kind, 0, false);
        // Payload may come back as the shared zeroBuffer array. Changing its contents in place
        // would change it for every instance.
        this.payload = _is.a(MediaSample.zeroBuffer, 1, false);
        this.startMs = _is.a(this.startMs, 2, false);
        this.endMs = _is.a(this.endMs, 3, false);
        this.priority = _is.a(this.priority, 4, false);
        this.rank = _is.a(this.rank, 5, false);
        this.title = _is.a(6, false);
        this.retries = _is.a(this.retries, 7, false);
        this.timeout = _is.a(this.timeout, 8, false);
        this.ratio = _is.a(this.ratio, 9, false);
        this.count = _is.a(this.count, 10, false);
    }
}
