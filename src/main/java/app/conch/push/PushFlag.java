package app.conch.push;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

/**
 * PushFlag
 *
 */
public final class PushFlag extends f_2 {
    public PushFlag() {
    }

    @Override
    public f_2 a() {
        return new PushFlag();
    }

    @Override
    public void a(e_2 _os) {
        // A zero value is left off the wire; reading then keeps the default of 0.
        if (0 != this.value) {
            _os.a(this.value, 0);
        }

    }

    @Override
    public void a(d_2 _is) {
        // Tag 0 is optional, so a missing tag leaves value at 0.
        this.value = _is.a(this.value, 0, false);
    }

    public int value = 0;
}
