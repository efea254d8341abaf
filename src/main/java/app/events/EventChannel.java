package app.events;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

/**
 * The side of an event bus that screens subscribe to.
 */
public final class EventChannel {
    public final EventSource source;

    public EventChannel(EventSource source) {
        this.source = source;
    }

    /** The bus's events, with strategy deciding what happens when a subscriber lags. */
    public Flowable<Object> toFlowable(BackpressureStrategy strategy) {
        return source.subject.toFlowable(strategy);
    }
}
