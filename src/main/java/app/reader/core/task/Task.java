package app.reader.core.task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import bolts.CancellationToken;

/**
 * The feeds SDK's task: a Bolts task whose steps may also name a TaskConfig (a label for the work)
 * or run on a TaskExecutor of the caller.
 */
public class Task<T> {
    public static final ExecutorService BACKGROUND_EXECUTOR = bolts.Task.BACKGROUND_EXECUTOR;
    public static final Executor UI_THREAD_EXECUTOR = bolts.Task.UI_THREAD_EXECUTOR;
    public static final Executor CALLBACK_EXECUTOR = bolts.Task.UI_THREAD_EXECUTOR;
    public static final Executor IMMEDIATE_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    final bolts.Task<T> task;

    Task(bolts.Task<T> task) {
        this.task = task;
    }

    public static <T> Task<T> forResult(T value) {
        return new Task<>(bolts.Task.forResult(value));
    }

    public static <T> Task<T> call(Callable<T> callable) {
        return new Task<>(bolts.Task.call(callable, IMMEDIATE_EXECUTOR));
    }

    public static <T> Task<T> call(Callable<T> callable, TaskConfig config) {
        return call(callable, config, null);
    }

    public static <T> Task<T> call(Callable<T> callable, TaskConfig config, CancellationToken token) {
        return new Task<>(bolts.Task.call(callable, BACKGROUND_EXECUTOR, token));
    }

    public static <T> Task<T> call(Callable<T> callable, TaskExecutor executor, TaskConfig config) {
        return new Task<>(bolts.Task.call(callable, executor(executor, config)));
    }

    public static <T> Task<T> submit(Callable<T> callable, TaskExecutor executor, TaskConfig config) {
        return call(callable, executor, config);
    }

    static Executor executor(final TaskExecutor executor, final TaskConfig config) {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                executor.execute(command, config);
            }
        };
    }

    public T getResult() {
        return task.getResult();
    }

    public Exception getError() {
        return task.getError();
    }

    public boolean isFaulted() {
        return task.isFaulted();
    }

    public boolean isCancelled() {
        return task.isCancelled();
    }

    public boolean isCompleted() {
        return task.isCompleted();
    }

    public <R> Task<R> continueWith(Continuation<T, R> continuation) {
        return continueWith(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <R> Task<R> continueWith(Continuation<T, R> continuation, Executor executor) {
        return continueWith(continuation, executor, null);
    }

    public <R> Task<R> continueWith(final Continuation<T, R> continuation, Executor executor, CancellationToken token) {
        return new Task<>(task.continueWith(new bolts.Continuation<T, R>() {
            @Override
            public R then(bolts.Task<T> t) throws Exception {
                return continuation.then(new Task<>(t));
            }
        }, executor, token));
    }

    public <R> Task<R> continueWithTask(Continuation<T, Task<R>> continuation, Executor executor, CancellationToken token) {
        return continueWithTask(continuation, executor, null, token);
    }

    public <R> Task<R> continueWithTask(final Continuation<T, Task<R>> continuation, Executor executor, TaskConfig config,
            CancellationToken token) {
        return new Task<>(task.continueWithTask(new bolts.Continuation<T, bolts.Task<R>>() {
            @Override
            public bolts.Task<R> then(bolts.Task<T> t) throws Exception {
                Task<R> next = continuation.then(new Task<>(t));
                return next == null ? bolts.Task.<R>forResult(null) : next.task;
            }
        }, executor, token));
    }

    public <R> Task<R> onSuccess(Continuation<T, R> continuation, CancellationToken token) {
        return onSuccess(continuation, IMMEDIATE_EXECUTOR, token);
    }

    public <R> Task<R> onSuccess(final Continuation<T, R> continuation, Executor executor, CancellationToken token) {
        return new Task<>(task.onSuccess(new bolts.Continuation<T, R>() {
            @Override
            public R then(bolts.Task<T> t) throws Exception {
                return continuation.then(new Task<>(t));
            }
        }, executor, token));
    }
}
