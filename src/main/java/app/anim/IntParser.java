/*
 * Contract for reading an int from text, with a fallback value chosen by the caller.
 */
package app.anim;

public interface IntParser {
    int parse(String text, int fallback);
}
