/*
 * Future that can also take a listener: addListener registers a Runnable to run on a given
 * Executor.
 */
package app.lib.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
