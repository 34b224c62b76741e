package brilefen;

/**
 * The host app's hook given the account's restore payload when the server sends a new one.
 */
public interface RestorePayloadListener {
    void onRestorePayload(String restorePayload);
}
