package app.protocol.message;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * PushBatchRequest
 *
 */
public final class PushBatchRequest extends f_2 {
    public PushBatchRequest() {
    }

    @Override
    public f_2 a() {
        return new PushBatchRequest();
    }

    @Override
    public void a(e_2 _os) {

        // Items are always written at tag 0, with no null check.
        _os.a(this.items, 0);
    }



    @Override
    public void a(d_2 _is) {
        // Tag 0 is required when reading; the one-element default list gives the element type.
        this.items = (ArrayList)_is.a((Object) defaultItems, 0, true);
    }

    public ArrayList<PushMessageRequest> items = null;

    /**
     * One element is needed so the reader can infer the element type.
     */
    public static ArrayList<PushMessageRequest> defaultItems = new ArrayList();
    static {
        PushMessageRequest _item0 = new PushMessageRequest();
        defaultItems.add(_item0);
    }

}
