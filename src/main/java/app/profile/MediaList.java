/*
 * Wraps a list of MediaSample blocks at tag 0 and a total at tag 1. writeTo skips a null list and
 * a zero total. readFrom reads both tags with false as the third argument, passing the shared
 * one-element defaultBlocks list as the list argument for tag 0.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

public final class MediaList extends PushMessage {

    public static ArrayList<MediaSample> defaultBlocks;
    static {

        MediaList.defaultBlocks = new ArrayList<MediaSample>();
        MediaSample sample = new MediaSample();

        MediaList.defaultBlocks.add(sample);
    }

    public ArrayList<MediaSample> blocks;
    /**
     * total is sent as its own value at tag 1. Nothing here computes it from blocks.
     */
    public int total;

    public MediaList() {

        this.blocks = null;
        this.total = 0;
    }

    @Override
    public PushMessage newInstance() {

        return new MediaList();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        if(null != this.blocks) {
            _os.write(this.blocks, 0);
        }

        if(0 != this.total) {
            _os.write(this.total, 1);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        // The result of read is cast to an ArrayList of MediaSample, matching what writeTo wrote
        // at tag 0.
        this.blocks = (ArrayList<MediaSample>)_is.read((Object)MediaList.defaultBlocks, 0, false);
        this.total = _is.read(this.total, 1, false);
    }
}
