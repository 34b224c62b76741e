package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * Blocks are written under 0 unless null, and total under 1 unless 0.
 */
public final class MediaList extends f_2 {

    /**
     * Holds one default MediaSample. Its retries field is -1 from the MediaSample constructor.
     */
    public static ArrayList<MediaSample> defaultBlocks;
    static {

        MediaList.defaultBlocks = new ArrayList<MediaSample>();
        MediaSample sample = new MediaSample();

        MediaList.defaultBlocks.add(sample);
    }

    public ArrayList<MediaSample> blocks;
    public int total;

    public MediaList() {

        this.blocks = null;
        this.total = 0;
    }

    @Override
    public f_2 a() {

        return new MediaList();
    }

    @Override
    public void a(e_2 _os) {

        if(null != this.blocks) {
            _os.a(this.blocks, 0);
        }

        if(0 != this.total) {
            _os.a(this.total, 1);
        }
    }

    @Override
    public void a(d_2 _is) {

        // May return the shared defaultBlocks list. Editing it would change it for every
        // MediaList.
        this.blocks = (ArrayList<MediaSample>)_is.a((Object)MediaList.defaultBlocks, 0, false);
        this.total = _is.a(this.total, 1, false);
    }
}
