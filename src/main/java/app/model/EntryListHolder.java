package app.model;

import net.wire.codec.core.MessageReader;
import net.wire.codec.core.MessageWriter;
import net.wire.codec.core.PushMessage;
import java.util.ArrayList;

/**
 * List of ItemEntry at tag 0; it overrides no newInstance.
 */
public final class EntryListHolder extends PushMessage {

    public ArrayList<ItemEntry> entries = null;

    /**
     * Template with one element so the reader knows the element type.
     */
    public static ArrayList<ItemEntry> defaultEntries = new ArrayList<ItemEntry>();
    static {

        ItemEntry defaultItemEntry = new ItemEntry();
        defaultEntries.add(defaultItemEntry);
    }

    @Override
    public void readFrom(MessageReader reader) {
        this.entries = (ArrayList<ItemEntry>) reader.read((Object) defaultEntries, 0, false);
    }

    @Override
    public void writeTo(MessageWriter writer) {
        if (null != this.entries) {
            writer.write(this.entries, 0);
        }
    }

}
