/*
 * Callback interface that reports a single integer size.
 */
package app.list.adapter.size;

public interface ItemSizer {
    int getSize();
}
