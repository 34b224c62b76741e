/*
 * Wraps a list of PushMessageRequest entries under tag 0. writeTo writes items with no condition,
 * and readFrom passes true as the last read argument, unlike the optional fields in the other
 * messages.
 */
package app.protocol.message;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

/**
 * PushBatchRequest
 *
 */
public final class PushBatchRequest extends PushMessage {
    public PushBatchRequest() {
    }

    @Override
    public PushMessage newInstance() {
        return new PushBatchRequest();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        _os.write(this.items, 0);
    }



    @Override
    public void readFrom(StructInputStream _is) {
        this.items = (ArrayList)_is.read((Object) defaultItems, 0, true);
    }

    public ArrayList<PushMessageRequest> items = null;

    /**
     * Holds one freshly built PushMessageRequest and is passed to read as the second argument for
     * tag 0.
     */
    public static ArrayList<PushMessageRequest> defaultItems = new ArrayList();
    static {
        PushMessageRequest _item0 = new PushMessageRequest();
        defaultItems.add(_item0);
    }

}
