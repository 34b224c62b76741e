/*
 * Supplies an empty string from getEmptyText.
 */
package app.feed.text;

public class DefaultTextProvider implements TextProvider {
    @Override
    public String getEmptyText() {
        return "";
    }
}
