/*
 * Declares start, stop and the setting of a finish-callback Runnable as abstract, leaving their
 * behavior to subclasses.
 */
package feeds.ui.ptr;

public abstract class ScrollRunnable implements Runnable {
     public abstract void setFinishCallback(Runnable runnable);
     public abstract void start();
     public abstract void stop();
}
