package app.events;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * The source of an event bus: the events sent on it reach every subscriber then subscribed.
 */
public final class EventSource {
    public final Subject<Object> subject = PublishSubject.create().toSerialized();
}
