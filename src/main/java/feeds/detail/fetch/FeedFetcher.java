/*
 * Turns the callback-based list request for a feed type into a blocking call. fetchList sends the
 * request through the listener registered for that type, then waits on a latch until either
 * callback fires or the timeout passes.
 */
package feeds.detail.fetch;

import app.profile.ItemRecord;

import app.registry.ListenerRegistry;
import app.registry.dispatch.DispatchCallback;
import app.reader.core.task.Holder;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FeedFetcher {
    public static FeedFetcher instance;

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static FeedFetcher getInstance() {
        if (instance == null) {
            instance = new FeedFetcher();
        }
        return instance;
    }

    public List<ItemRecord> fetchList(final int type, long timestamp, int timeoutInSeconds) {
        final CountDownLatch latch = new CountDownLatch(1);
        final Holder<List<ItemRecord>> holder = new Holder<>();
        ListenerRegistry.getListener(type).send(type, timestamp, new DispatchCallback() {
            @Override
            public void onItems(List<ItemRecord> items) {
                holder.set(items);
                latch.countDown();
            }

            @Override
            public void onCode(int code) {
                latch.countDown();
            }
        });
        try {
            // The return value is ignored, so a timeout, an interrupt and an error code all end
            // with the holder left unset by any list.
            latch.await(timeoutInSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return holder.get();
    }
}
