/*
 * Receives a single string value passed back by a caller.
 */
package brilefen;

public interface ValueCallback {
  void onValue(String value);
}
