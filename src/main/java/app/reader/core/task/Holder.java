package app.reader.core.task;

/**
 * A value shared between the steps of a Task.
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
