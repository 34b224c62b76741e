/*
 * Receives an operation's success flag with the package name it concerned.
 */
package brilefen;

public interface ResultCallback {
  void onResult(Boolean success, String packageName);
}
