package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

/**
 * The id defaults to -1, so id 0 is written. Enabled is always written, and the other fields are
 * skipped at 0 or null.
 */
public final class Event extends f_2 {

    /**
     * Shared blank TimeRange and NamedRef, passed to the reads for range and window.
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
    public f_2 a() {

        return new Event();
    }

    @Override
    public void a(e_2 _os) {

        if(-1 != this.id) {
            _os.a(this.id, 0);
        }

        if(0 != this.kind) {
            _os.a(this.kind, 1);
        }

        if(null != this.title) {
            _os.a(this.title, 2);
        }

        if(null != this.summary) {
            _os.a(this.summary, 3);
        }

        if(0 != this.score) {
            _os.a(this.score, 4);
        }

        // A range of 0 to 0 that is not null is still written here, though TimeRange itself then
        // skips both times.
        if(null != this.range) {
            _os.a(this.range, 5);
        }

        if(0 != this.index) {
            _os.a(this.index, 6);
        }

        // Written unconditionally, so false is never dropped.
        _os.a(this.enabled, 7);

        if(0 != this.count) {
            _os.a(this.count, 8);
        }

        if(null != this.window) {
            _os.a(this.window, 9);
        }
    }

    @Override
    public void a(d_2 _is) {

        // Hex 0x1 to 0x9 match the decimal numbers in the write method.
        this.id = _is.a(this.id, 0, false);
        this.kind = _is.a(this.kind, 0x1, false);
        this.title = _is.a(0x2, false);
        this.summary = _is.a(0x3, false);
        this.score = _is.a(this.score, 0x4, false);
        this.range = (TimeRange)_is.a((f_2)Event.defaultRange, 0x5, false);
        this.index = _is.a(this.index, 0x6, false);
        this.enabled = _is.a(this.enabled, 0x7, false);
        this.count = _is.a(this.count, 0x8, false);
        this.window = (NamedRef)_is.a((f_2)Event.defaultWindow, 0x9, false);
    }
}
