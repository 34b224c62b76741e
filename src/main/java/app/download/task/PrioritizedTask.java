/*
 * Base for tasks ordered by an integer index. Each task gets a key built from its kind and a
 * process-wide counter, for example "3-17".
 */
package app.download.task;

import java.util.concurrent.atomic.AtomicLong;

import app.menu.MenuItemBase;

public abstract class PrioritizedTask extends MenuItemBase implements Comparable {

    public static AtomicLong keyCounter = new AtomicLong(0);

    public int index;
    public final String key;

    public PrioritizedTask(short kind, int index) {

        super(kind);
        this.index = index;
        // The counter is shared by every subclass, so two tasks with the same kind and index still
        // get different keys.
        this.key = String.valueOf(getKind()) + "-" + keyCounter.incrementAndGet();
    }

    public int compareIndex(PrioritizedTask otherTask)
    {
        // A lower index sorts first; comparing index 2 with index 5 gives -3.
        return this.index - otherTask.index;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareIndex((PrioritizedTask)o);
    }

    @Override
    public String toString() {
        return "[mKey=" + key + ", mIndex=" + index + "]";
    }
}
