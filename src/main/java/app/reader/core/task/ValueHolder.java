package app.reader.core.task;

/**
 * A value handed out of a callback to the thread waiting on it.
 */
public class ValueHolder<T> extends Holder<T> {
}
