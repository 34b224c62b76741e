/*
 * Reports an action's outcome: success, or failure with an error code.
 */
package app.news.callback;

public interface ActionCallback {
    void onSuccess();

    void onError(int errCode);
}
