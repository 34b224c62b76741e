/*
 * Wraps one list of GroupInfo records under tag 0, the top of a nesting in which each group holds
 * ContentItem values.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;
import java.util.ArrayList;

public final class ItemListHolder extends PushMessage {

    public ArrayList<GroupInfo> items = null;

    public static ArrayList<GroupInfo> defaultItems = new ArrayList<GroupInfo>();
    static {

        // Building this default GroupInfo initializes the GroupInfo class first, which runs that
        // class's own static defaults as well.
        GroupInfo defaultGroupInfo = new GroupInfo();
        defaultItems.add(defaultGroupInfo);
    }

    @Override
    public PushMessage newInstance() {
        return new ItemListHolder();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        this.items = (ArrayList<GroupInfo>) reader.read((Object) defaultItems, 0, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.items) {
            writer.write(this.items, 0);
        }
    }

}
