/*
 * Describes an event by id, kind, texts, score, an optional TimeRange, an index, an enabled flag,
 * a count and an optional NamedRef, on tags 0 to 9. writeTo skips fields that are null or equal to
 * their constructor default, except enabled, which it always writes. readFrom reads every tag with
 * false as the third argument, using the two static instances as the struct arguments for tags 5
 * and 9.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class Event extends PushMessage {

    /**
     * Created once when the class loads and shared by every Event. They are used only as the
     * struct arguments passed to read.
     */
    public static TimeRange defaultRange;
    public static NamedRef defaultWindow;
    static {

        Event.defaultRange = new TimeRange();
        Event.defaultWindow = new NamedRef();
    }

    public long id;
    public int kind;
    public String title;
    public String summary;
    public int score;
    public TimeRange range;
    public int index;
    public boolean enabled;
    public int count;
    public NamedRef window;

    public Event() {

        // id starts at -1, and writeTo treats -1 as the value to skip. An id of 0 is therefore
        // still written, while an id of -1 is left out.
        this.id = -1;
        this.kind = 0;
        this.title = "";
        this.summary = "";
        this.score = 0;
        this.range = null;
        this.index = 0;
        this.enabled = false;
        this.count = 0;
        this.window = null;
    }

    @Override
    public PushMessage newInstance() {

        return new Event();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        // The literal -1 is an int that widens to long, so only an id of exactly -1L is skipped.
        if(-1 != this.id) {
            _os.write(this.id, 0);
        }

        if(0 != this.kind) {
            _os.write(this.kind, 1);
        }

        if(null != this.title) {
            _os.write(this.title, 2);
        }

        if(null != this.summary) {
            _os.write(this.summary, 3);
        }

        if(0 != this.score) {
            _os.write(this.score, 4);
        }

        if(null != this.range) {
            _os.write(this.range, 5);
        }

        if(0 != this.index) {
            _os.write(this.index, 6);
        }

        // enabled is written on every call, whether true or false, so tag 7 is always present in
        // the output.
        _os.write(this.enabled, 7);

        if(0 != this.count) {
            _os.write(this.count, 8);
        }

        if(null != this.window) {
            _os.write(this.window, 9);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.id = _is.read(this.id, 0, false);
        this.kind = _is.read(this.kind, 0x1, false);
        this.title = _is.readString(0x2, false);
        this.summary = _is.readString(0x3, false);
        this.score = _is.read(this.score, 0x4, false);
        // The struct read at tag 5 is cast to TimeRange, and the one at tag 9 is cast to NamedRef
        // below. Each must match the type writeTo wrote at that tag.
        this.range = (TimeRange)_is.read((PushMessage)Event.defaultRange, 0x5, false);
        this.index = _is.read(this.index, 0x6, false);
        this.enabled = _is.read(this.enabled, 0x7, false);
        this.count = _is.read(this.count, 0x8, false);
        this.window = (NamedRef)_is.read((PushMessage)Event.defaultWindow, 0x9, false);
    }
}
