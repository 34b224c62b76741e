/*
 * Wraps one list of ItemEntry records under tag 0; writeTo skips the tag entirely when the list is
 * null.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;
import java.util.ArrayList;

public final class EntryListHolder extends PushMessage {

    public ArrayList<ItemEntry> entries = null;

    public static ArrayList<ItemEntry> defaultEntries = new ArrayList<ItemEntry>();
    static {

        ItemEntry defaultItemEntry = new ItemEntry();
        defaultEntries.add(defaultItemEntry);
    }

    @Override
    public void readFrom(StructInputStream reader) {
        // Casting the shared default list to Object selects the Object overload of read; the
        // result is cast back unchecked because generic types are erased at run time.
        this.entries = (ArrayList<ItemEntry>) reader.read((Object) defaultEntries, 0, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.entries) {
            writer.write(this.entries, 0);
        }
    }

}
