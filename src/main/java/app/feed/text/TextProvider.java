/*
 * Contract for supplying a single text string through getEmptyText.
 */
package app.feed.text;

public interface TextProvider {
    String getEmptyText();
}
