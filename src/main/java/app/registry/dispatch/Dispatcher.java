/*
 * Takes a type, a long id and a callback, and returns an int.
 */
package app.registry.dispatch;

public interface Dispatcher {
    int send(int type, long id, DispatchCallback callback);
}
