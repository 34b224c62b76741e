package app.reader.core.task;

/**
 * A mutable box that lets a callback hand a value back to the code that created it.
 */
public class Holder<T> {
    private volatile T value;

    public Holder() {
    }

    public Holder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
