/*
 * Mutable size holder for one item type: ItemSizeRegistry supplies width, height, spacing and
 * enabled through the constructor, and the other fields keep their defaults, with showDivider
 * starting true.
 */
package feed.exposure;

public class ItemDimension {
    public int cellWidth;
    public int cellHeight;
    public boolean hidden;
    public long updateTime;
    public boolean showDivider = true;
    public int width;
    public int height;
    public int spacing;
    public boolean enabled;

    public ItemDimension(int width, int height, int spacing, boolean enabled) {
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        this.enabled = enabled;
    }

}
