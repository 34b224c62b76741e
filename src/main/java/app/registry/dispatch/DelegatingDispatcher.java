package app.registry.dispatch;

import app.news.convert.ItemLoader;

/**
 * Implementation of {@link Dispatcher} that forwards each send to an
 * {@link ItemLoader} and always returns 0.
 */
public class DelegatingDispatcher implements Dispatcher {

    /**
     * Built in the constructor as an ItemLoader; the value it returns from send is discarded.
     */
    public Dispatcher delegate;

    public DelegatingDispatcher() {
        delegate = new ItemLoader();
    }

    @Override
    public int send(int type, long id, DispatchCallback callback) {
        // Whatever the delegate returns is ignored; callers of this class always get 0.
        delegate.send(type, id, callback);
        return 0;
    }
}
