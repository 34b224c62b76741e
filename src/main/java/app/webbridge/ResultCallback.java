/*
 * Single-method callback that delivers a boolean result.
 */
package app.webbridge;

public interface ResultCallback {
    void onResult(boolean result);
}
