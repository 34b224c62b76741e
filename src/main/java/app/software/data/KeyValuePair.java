/*
 * A mutable pair of a string key and a string value.
 */
package app.software.data;

public class KeyValuePair {
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
    public String key;
    public String value;
}
