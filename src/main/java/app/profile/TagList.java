package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * Tags are sent under number 1 and the title under 0. A null tag list is omitted.
 */
public final class TagList extends f_2 {

    /**
     * Holds one empty string and is passed to the tags read. It is shared across all instances.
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
        // Starts as null, so a new TagList puts out only its title.
        this.tags = null;
    }

    @Override
    public f_2 a() {

        return new TagList();
    }

    @Override
    public void a(e_2 _os) {

        if(null != this.title) {
            _os.a(this.title, 0);
        }

        if(null != this.tags) {
            _os.a(this.tags, 1);
        }
    }

    @Override
    public void a(d_2 _is) {

        this.title = _is.a(0, false);
        this.tags = (ArrayList<String>)_is.a((Object)TagList.defaultTags, 1, false);
    }
}
