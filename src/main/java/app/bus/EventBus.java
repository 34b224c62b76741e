package app.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: posted events go to every observer of their type.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static EventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> observeType(Class<T> type) {
        return bus.ofType(type);
    }
}
