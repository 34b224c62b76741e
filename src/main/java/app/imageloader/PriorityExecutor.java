/*
 * Fixed pool of three threads fed from an unbounded priority queue; submit wraps each task in a
 * PriorityFuture so that queued entries are Comparable, as the queue requires.
 */
package app.imageloader;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor {

	public PriorityExecutor() {
		super(3, 3, 0, TimeUnit.MILLISECONDS,
				new PriorityBlockingQueue<Runnable>());
	}

	@Override
	public Future<?> submit(Runnable task) {
		PriorityFuture f = new PriorityFuture(task);
		// Tasks passed straight to execute are not wrapped and can fail when queued.
		execute(f);
		return f;
	}

	public static final class PriorityFuture extends FutureTask<Void> implements
			Comparable<PriorityFuture> {

		public PriorityFuture(Runnable runnable) {
			super(runnable, null);
		}

		@Override
		public int compareTo(PriorityFuture another) {
			return -1;
		}
	}
}
