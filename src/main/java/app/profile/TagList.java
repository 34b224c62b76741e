/*
 * Pairs a title at tag 0 with a list of string tags at tag 1. writeTo skips either one when it is
 * null. readFrom reads both tags with false as the third argument, passing the shared one-element
 * defaultTags list as the list argument for tag 1.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

public final class TagList extends PushMessage {

    /**
     * Built once with a single empty string, and handed to read on every readFrom call.
     */
    public static ArrayList<String> defaultTags;
    static {

        TagList.defaultTags = new ArrayList<String>();
        String emptyTag = "";

        TagList.defaultTags.add(emptyTag);
    }

    public String title;
    public ArrayList<String> tags;

    public TagList() {

        this.title = "";
        this.tags = null;
    }

    @Override
    public PushMessage newInstance() {

        return new TagList();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        // An empty title is not null, so it is still written. Only a null title is left out.
        if(null != this.title) {
            _os.write(this.title, 0);
        }

        if(null != this.tags) {
            _os.write(this.tags, 1);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.title = _is.readString(0, false);
        // The result of read is cast to an ArrayList of String, so tag 1 must hold strings.
        this.tags = (ArrayList<String>)_is.read((Object)TagList.defaultTags, 1, false);
    }
}
