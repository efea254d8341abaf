/*
 * Relays tracker events for a session. The constructor subscribes to the session subject through a
 * filter built on this relay and passes each accepted item to a consumer bound to this relay,
 * ignoring errors. It also sets up a main-thread handler, a 15-second timeout, a thread-safe
 * observer set, a pending-event list and a timeout runnable that refers back to this relay.
 */
package app.tracker;

import app.dispatch.ShippingAddressService;
import app.resources.FlushRunnable;
import app.resources10.ApplicationHolder;
import app.subjects.SubjectHolder;
import app.compat.SchedulerProvider;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRelay {
    public final ArrayList<Object> pendingEvents;
    public final SchedulerProvider tracker;
    public final Handler handler;
    public final long timeoutMillis;
    public final CopyOnWriteArraySet<TrackerEventObserver> observers;
    public final CompositeDisposable disposables;
    public final FlushRunnable timeoutTask;
    public final ShippingAddressService eventMapper;
    public ApplicationHolder session;
    public boolean active;

    public EventRelay(SubjectHolder trackingSession, SchedulerProvider tracker, ShippingAddressService eventMapper) {
        this.tracker = tracker;
        this.eventMapper = eventMapper;
        this.pendingEvents = new ArrayList<>();
        // Uses the main looper, so tasks posted here run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutMillis = 15000L;
        // A copy-on-write set lets observers be added or removed while it is being iterated.
        this.observers = new CopyOnWriteArraySet<>();
        this.disposables = new CompositeDisposable();
        // Kept in disposables, so disposing them stops delivery from the session subject.
        this.disposables.add(new ObservableFilter<>(trackingSession.subject, new ApiTrackerHandler(this))
                .subscribe(new TrackerEventConsumer(this, 0), IgnoreErrorConsumer.INSTANCE));
        // Created after the other fields are set, since it holds a reference to this relay.
        this.timeoutTask = new FlushRunnable(this, 15);
    }
}
