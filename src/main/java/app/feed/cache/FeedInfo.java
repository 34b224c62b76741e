/*
 * Plain data holder for one detail page: the page reads its type to pick a reporter and passes it
 * whole to the article view.
 */
package app.feed.cache;

import java.util.List;

public class FeedInfo {
    public int type;

    public byte[] imageData = null;

    public String imageUrl;

    public String title;

    public long time;

    public int count;

    public String shareUrl;

    public String description;

    public String digest = null;

    public static class Item {
        public String label;
        public int width;
        public boolean selected;
    }

    public List<Item> items;

}
