package app;

/**
 * Told of the pay game token: its url, or the error when none could be had.
 */
public interface TokenCallback {
    void onResult(String url, String err);
}
