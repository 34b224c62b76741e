/*
 * Carries search results: an Event history at tag 0, ItemRecord labels at tag 1, the query at tag
 * 2, offset and limit at tags 3 and 4, and a KeyValueRecord at tag 5. writeTo skips null
 * references and an offset or limit of -1. readFrom reads each tag with false as the third
 * argument, using the three statics as the list or struct arguments for tags 0, 1 and 5.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

public final class SearchResponse extends PushMessage {

    /**
     * All three statics are built once in the static block and shared by every SearchResponse.
     * Each list holds one element made by its constructor.
     */
    public static ArrayList<Event> defaultHistory;
    public static ArrayList<ItemRecord> defaultLabels;
    public static KeyValueRecord defaultMeta;
    static {

        SearchResponse.defaultHistory = new ArrayList<Event>();
        Event event = new Event();

        SearchResponse.defaultHistory.add(event);
        SearchResponse.defaultLabels = new ArrayList<ItemRecord>();
        ItemRecord record = new ItemRecord();

        SearchResponse.defaultLabels.add(record);
        SearchResponse.defaultMeta = new KeyValueRecord();
    }

    public ArrayList<Event> history;
    public ArrayList<ItemRecord> labels;
    public String query;
    public long offset;
    public int limit;
    public KeyValueRecord meta;

    public SearchResponse() {

        this.history = null;
        this.labels = null;
        this.query = "";
        // offset and limit start at -1, and writeTo skips only that value. A limit of 0 is
        // therefore written.
        this.offset = -1;
        this.limit = -1;
        this.meta = null;
    }

    /**
     * There is no override of newInstance(), unlike most of the profile classes.
     */
    @Override
    public void writeTo(StructOutputStream _os) {

        if(null != this.history) {
            _os.write(this.history, 0);
        }

        if(null != this.labels) {
            _os.write(this.labels, 1);
        }

        if(null != this.query) {
            _os.write(this.query, 2);
        }

        // offset is a long, so the int literal -1 widens to -1L before the comparison. For
        // example, an offset of 0 sends tag 3, and an offset of -1 sends nothing.
        if(-1 != this.offset) {
            _os.write(this.offset, 3);
        }

        if(-1 != this.limit) {
            _os.write(this.limit, 4);
        }

        if(null != this.meta) {
            _os.write(this.meta, 5);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        // Both lists are cast by element type, Event for tag 0 and ItemRecord for tag 1. Each must
        // match what writeTo put at that tag.
        this.history = (ArrayList<Event>)_is.read((Object)SearchResponse.defaultHistory, 0, false);
        this.labels = (ArrayList<ItemRecord>)_is.read((Object)SearchResponse.defaultLabels, 1, false);
        this.query = _is.readString(2, false);
        this.offset = _is.read(this.offset, 3, false);
        this.limit = _is.read(this.limit, 4, false);
        // The struct read at tag 5 is cast to KeyValueRecord.
        this.meta = (KeyValueRecord)_is.read((PushMessage)SearchResponse.defaultMeta, 5, false);
    }
}
