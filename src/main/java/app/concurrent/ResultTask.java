package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Work whose result the caller waits for: execute hands doTask to an executor, getResult blocks
 * until it is done. Until then, and when doTask fails, the result is what onPreExecute gave.
 */
public abstract class ResultTask<T> {
    private volatile T result;
    private FutureTask<T> future;

    public abstract T doTask();

    public T onPreExecute() {
        return null;
    }

    public void execute(Executor executor) {
        result = onPreExecute();
        future = new FutureTask<>(new Callable<T>() {
            @Override
            public T call() {
                return doTask();
            }
        });
        executor.execute(future);
    }

    public T getResult() {
        if (future != null) {
            try {
                result = future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                // doTask failed: the result stays as onPreExecute set it
            }
        }
        return result;
    }
}
