/*
 * Passes back a result code and an error message, both as strings.
 */
package game.sdk.core.membership;

public interface ResultCallback {
	void onResult(String resultCode, String errorMsg);
}
