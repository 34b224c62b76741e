package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

/**
 * Zero stands for an unset time. A range of 0 to 0 puts out only the active flag.
 */
public final class TimeRange extends f_2 {

    public boolean active;
    public long startTime;
    public long endTime;

    public TimeRange() {

        this.active = false;
        this.startTime = 0;
        this.endTime = 0;
    }

    @Override
    public void a(e_2 _os) {

        // The active flag is always written, even when false.
        _os.a(this.active, 0);

        // A start or end of exactly 0 is skipped. The read side then keeps the current 0.
        if(this.startTime != 0) {
            _os.a(this.startTime, 1);
        }

        if(this.endTime != 0) {
            _os.a(this.endTime, 2);
        }
    }

    @Override
    public void a(d_2 _is) {

        this.active = _is.a(this.active, 0, false);
        this.startTime = _is.a(this.startTime, 1, false);
        this.endTime = _is.a(this.endTime, 2, false);
    }
}
