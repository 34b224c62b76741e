package app.reader.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bolts.CancellationTokenSource;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    private static <T> T settle(Task<T> task) throws Exception {
        for (int i = 0; i < 200 && !task.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(task.isCompleted());
        return task.getResult();
    }

    @Test
    public void workRunsOnItsOwnNamedThreadThenChainsOnTheMainThread() throws Exception {
        final List<String> seen = new ArrayList<>();
        Task<Integer> chain = Task.call(new Callable<String>() {
            @Override
            public String call() {
                seen.add(Thread.currentThread().getName());
                return "abc";
            }
        }, TaskConfig.newExecutor("refresh_ads"), new CancellationTokenSource().getToken())
                .continueWithTask(new Continuation<String, Task<Integer>>() {
                    @Override
                    public Task<Integer> then(Task<String> task) {
                        return Task.forResult(task.getResult().length());
                    }
                }, Task.BACKGROUND_EXECUTOR, TaskConfig.named("len"), null)
                .onSuccess(new Continuation<Integer, Integer>() {
                    @Override
                    public Integer then(Task<Integer> task) {
                        seen.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other");
                        return task.getResult() * 2;
                    }
                }, Task.UI_THREAD_EXECUTOR, null);
        assertEquals(Integer.valueOf(6), settle(chain));
        assertEquals("refresh_ads", seen.get(0));
        assertEquals("main", seen.get(1));
    }

    @Test
    public void anErrorSkipsOnSuccessAndReachesContinueWith() throws Exception {
        final IllegalStateException boom = new IllegalStateException("boom");
        final boolean[] ranOnSuccess = {false};
        Task<Exception> seen = Task.call(new Callable<String>() {
            @Override
            public String call() {
                throw boom;
            }
        }, TaskConfig.named("fails")).onSuccess(new Continuation<String, String>() {
            @Override
            public String then(Task<String> task) {
                ranOnSuccess[0] = true;
                return task.getResult();
            }
        }, (bolts.CancellationToken) null).continueWith(new Continuation<String, Exception>() {
            @Override
            public Exception then(Task<String> task) {
                return task.isFaulted() ? task.getError() : null;
            }
        });
        assertSame(boom, settle(seen));
        assertFalse(ranOnSuccess[0]);
    }

    @Test
    public void aCancelledTokenStopsTheChainAndTheExecutorGetsTheConfig() throws Exception {
        CancellationTokenSource source = new CancellationTokenSource();
        source.cancel();
        Task<String> cancelled = Task.forResult(1).continueWith(new Continuation<Integer, String>() {
            @Override
            public String then(Task<Integer> task) {
                return "ran";
            }
        }, Task.IMMEDIATE_EXECUTOR, source.getToken());
        assertTrue(cancelled.isCancelled());
        assertNull(cancelled.getResult());

        final List<String> names = new ArrayList<>();
        Task<String> submitted = Task.submit(new Callable<String>() {
            @Override
            public String call() {
                return "done";
            }
        }, new TaskExecutor() {
            @Override
            public void execute(Runnable runnable, TaskConfig config) {
                names.add(config.name);
                runnable.run();
            }
        }, TaskConfig.create("addRecord"));
        assertEquals("done", settle(submitted));
        assertEquals("addRecord", names.get(0));
    }
}
