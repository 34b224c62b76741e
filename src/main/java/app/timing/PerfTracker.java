/*
 * Static timing helpers. recordElapsed compares a duration with its category's threshold and, when
 * the threshold is exceeded, stores a PerfRecord in PerfRegistry, either by name or appended to
 * the list. wrapWithTiming returns a Runnable that times a task and records it as onClick() or
 * postRunnable(). measureViewTree resets the static maxDepth and viewCount, then fills them by
 * walking a view hierarchy.
 */
package app.timing;

import android.view.View;
import android.view.ViewGroup;

public class PerfTracker {

    public static int maxDepth;

    public static int viewCount;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void recordIfSlow(Object owner, String name, long startMs,
                                    boolean keyed, int category) {
        recordElapsed(owner, name, startMs, now(), keyed, category);
    }

    public static void recordElapsed(Object owner, String name, long startMs, long endMs,
                                     boolean keyed, int category) {
        // A null owner skips recording entirely.
        if (owner == null) {
            return;
        }
        int threshold = PerfRegistry.thresholdMs;
        // Category 2 uses slowThresholdMs; every other category uses thresholdMs.
        if (category == 2) {
            threshold = PerfRegistry.slowThresholdMs;
        }
        // For example, a start of 1000 and an end of 1150 give 150, which is above the default
        // 100, so a record is stored. An elapsed time of exactly 100 is not stored.
        int elapsed = (int) (endMs - startMs);
        if (elapsed > threshold) {
            PerfRecord record = new PerfRecord();
            owner.toString();
            if (keyed) {
                // A keyed record replaces any earlier record with the same name, while unkeyed
                // records accumulate in the list.
                PerfRegistry.eventsByName.put(name, record);
            } else {
                PerfRegistry.events.add(record);
            }
        }
    }

    public static void measureViewTree(View view) {
        // Both counters are reset first because walkViewTree only raises maxDepth and increments
        // viewCount.
        maxDepth = 0;
        viewCount = 0;
        walkViewTree(view, 1);
    }

    public static void walkViewTree(View view, int depth) {
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // GONE children and their whole subtrees are skipped, while INVISIBLE children are
                // still counted.
                if (child.getVisibility() != View.GONE) {
                    walkViewTree(child, depth + 1);
                }
            }
        } else {
            // Depth is recorded only at views that are not groups, so an empty ViewGroup never
            // raises maxDepth.
            maxDepth = Math.max(maxDepth, depth);
        }
        // Every visited node, group or leaf, counts once. For example, a root group with two
        // visible leaves gives viewCount 3 and maxDepth 2.
        viewCount++;
    }

    public static Runnable wrapWithTiming(final Runnable task, final Object owner) {
        return new Runnable() {
            @Override
            public void run() {
                String recordKey = task.getClass().toString();
                // Runnables whose class name contains PerformClick are treated as clicks and
                // recorded under the owner's string.
                boolean clickDispatch = recordKey.contains("PerformClick");
                String callName;
                if (clickDispatch) {
                    recordKey = owner.toString();
                    boolean scanViews = owner instanceof View;
                    callName = "onClick()";
                } else {
                    callName = "postRunnable()";
                }
                long start = PerfTracker.now();
                task.run();
                // The record is unkeyed and in category 1, so it goes into the list once
                // thresholdMs is exceeded. If the task throws, nothing is recorded.
                PerfTracker.recordIfSlow(recordKey, callName, start, false, 1);
            }
        };
    }
}
