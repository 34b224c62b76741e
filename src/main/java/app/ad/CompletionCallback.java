/*
 * Single-method callback invoked to signal that an operation has finished.
 */
package app.ad;

public interface CompletionCallback {

  void onComplete();

}
