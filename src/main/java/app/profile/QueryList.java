/*
 * Wraps a list of SettingsBlock entries at tag 0 as a pushed struct message. writeTo sends the
 * list only when it is not null. readFrom reads tag 0 with false as the third argument, passing
 * the shared one-element defaultQueries list as the list argument and casting the result to an
 * ArrayList of SettingsBlock.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

public final class QueryList extends PushMessage {

    /**
     * Built once with one SettingsBlock made by its constructor, and handed to read on every
     * readFrom call.
     */
    public static ArrayList<SettingsBlock> defaultQueries;
    static {

        QueryList.defaultQueries = new ArrayList<SettingsBlock>();
        SettingsBlock block = new SettingsBlock();

        QueryList.defaultQueries.add(block);
    }

    public ArrayList<SettingsBlock> queries;

    public QueryList() {

        this.queries = null;
    }

    @Override
    public PushMessage newInstance() {

        return new QueryList();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        if(null != this.queries) {
            _os.write(this.queries, 0);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        // The cast to an ArrayList of SettingsBlock requires the list at tag 0 to hold that
        // element type.
        this.queries = (ArrayList<SettingsBlock>)_is.read((Object)QueryList.defaultQueries, 0, false);
    }
}
