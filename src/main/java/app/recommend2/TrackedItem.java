/*
 * Pairs an item with a usage counter starting at 0; toString shows only the count, e.g. "[used=3;
 * item=]".
 */
package app.recommend2;

public class TrackedItem<T> {

    public T item;
    public int usageCount = 0;

    public TrackedItem(T e) {
        System.currentTimeMillis();
        item = e;
    }

    @Override
    public String toString() {
        return "[used=" + usageCount + "; item=" + "]";
    }
}
