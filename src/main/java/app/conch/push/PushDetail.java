package app.conch.push;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

/**
 * PushDetail
 *
 */
public final class PushDetail extends f_2 {
    public PushDetail() {
    }

    @Override
    public f_2 a() {
        return new PushDetail();
    }

    @Override
    public void a(e_2 _os) {
        // Strings are written only when non-null, and the ints only when non-zero.
        if (null != this.label) {
            _os.a(this.label, 0);
        }

        if (null != this.content) {
            _os.a(this.content, 1);
        }

        if (0 != this.type) {
            _os.a(this.type, 2);
        }

        if (0 != this.level) {
            _os.a(this.level, 3);
        }

        if (0 != this.code) {
            _os.a(this.code, 4);
        }

        if (0 != this.extra) {
            _os.a(this.extra, 5);
        }

    }


    @Override
    public void a(d_2 _is) {
        // Strings are read without a default argument, so a missing tag decides their value.
        this.label = _is.a(0, false);
        this.content = _is.a(1, false);
        this.type = _is.a(this.type, 2, false);
        this.level = _is.a(this.level, 3, false);
        this.code = _is.a(this.code, 4, false);
        this.extra = _is.a(this.extra, 5, false);
    }

    public String label = "";
    public String content = "";
    public int type = 0;
    public int level = 0;
    public int code = 0;
    public int extra = 0;
}
