package app.reader.core.task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import bolts.CancellationToken;

/**
 * A Bolts task whose work can also be placed by a TaskConfig or handed to a TaskExecutor. The
 * chaining, error and cancellation rules are those of bolts.Task, which runs underneath.
 */
public class Task<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR = bolts.Task.BACKGROUND_EXECUTOR;
    public static final Executor UI_THREAD_EXECUTOR = bolts.Task.UI_THREAD_EXECUTOR;
    public static final Executor IMMEDIATE_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    /** Results are handed to listeners on the main thread. */
    public static final Executor CALLBACK_EXECUTOR = UI_THREAD_EXECUTOR;

    private final bolts.Task<TResult> task;

    Task(bolts.Task<TResult> task) {
        this.task = task;
    }

    public static <TResult> Task<TResult> forResult(TResult value) {
        return new Task<>(bolts.Task.forResult(value));
    }

    public static <TResult> Task<TResult> forError(Exception error) {
        return new Task<>(bolts.Task.<TResult>forError(error));
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        return call(callable, IMMEDIATE_EXECUTOR, null);
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable, TaskConfig config) {
        return call(callable, config, null);
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable, TaskConfig config, CancellationToken ct) {
        return call(callable, config.executor(), ct);
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable, Executor executor, CancellationToken ct) {
        return new Task<>(bolts.Task.call(callable, executor, ct));
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable, final TaskExecutor executor, final TaskConfig config) {
        return call(callable, new Executor() {
            @Override
            public void execute(Runnable command) {
                executor.execute(command, config);
            }
        }, null);
    }

    public static <TResult> Task<TResult> submit(Callable<TResult> callable, TaskExecutor executor, TaskConfig config) {
        return call(callable, executor, config);
    }

    public boolean isCompleted() {
        return task.isCompleted();
    }

    public boolean isCancelled() {
        return task.isCancelled();
    }

    public boolean isFaulted() {
        return task.isFaulted();
    }

    public TResult getResult() {
        return task.getResult();
    }

    public Exception getError() {
        return task.getError();
    }

    public void waitForCompletion() throws InterruptedException {
        task.waitForCompletion();
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return continueWith(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation, Executor executor) {
        return continueWith(continuation, executor, null);
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation, CancellationToken ct) {
        return continueWith(continuation, IMMEDIATE_EXECUTOR, ct);
    }

    public <R> Task<R> continueWith(final Continuation<TResult, R> continuation, Executor executor, CancellationToken ct) {
        return new Task<>(task.continueWith(new bolts.Continuation<TResult, R>() {
            @Override
            public R then(bolts.Task<TResult> t) throws Exception {
                return continuation.then(Task.this);
            }
        }, executor, ct));
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation, Executor executor, CancellationToken ct) {
        return new Task<>(task.continueWithTask(unwrap(continuation), executor, ct));
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation, Executor executor,
                                        TaskConfig config, CancellationToken ct) {
        return continueWithTask(continuation, executor, ct);
    }

    public <R> Task<R> onSuccess(Continuation<TResult, R> continuation) {
        return onSuccess(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <R> Task<R> onSuccess(Continuation<TResult, R> continuation, CancellationToken ct) {
        return onSuccess(continuation, IMMEDIATE_EXECUTOR, ct);
    }

    public <R> Task<R> onSuccess(final Continuation<TResult, R> continuation, Executor executor, CancellationToken ct) {
        return new Task<>(task.onSuccess(new bolts.Continuation<TResult, R>() {
            @Override
            public R then(bolts.Task<TResult> t) throws Exception {
                return continuation.then(Task.this);
            }
        }, executor, ct));
    }

    private <R> bolts.Continuation<TResult, bolts.Task<R>> unwrap(final Continuation<TResult, Task<R>> continuation) {
        return new bolts.Continuation<TResult, bolts.Task<R>>() {
            @Override
            public bolts.Task<R> then(bolts.Task<TResult> t) throws Exception {
                Task<R> next = continuation.then(Task.this);
                return next == null ? null : next.task;
            }
        };
    }
}
