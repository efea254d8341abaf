package app.json;

import app.inbox.EventDispatcher;

import app.dispatch2.DispatchHandler;

import acceptoffer.ActivityActionConsumer;

import analytics.EventTracker;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One Runnable for two tracker resets. Mode 0 moves the current batch into the retry queue and
 * schedules a flush. Any other mode empties both queues without scheduling.
 */
public final class JsonArrayTask implements Runnable {
    public final int mode;
    public final EventDispatcher holder;

    public JsonArrayTask(final EventDispatcher eventDispatcher, final int mode) {
        this.mode = mode;
        this.holder = eventDispatcher;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    DispatchHandler dispatchHandler = (DispatchHandler) this.holder.target;
                    ActivityActionConsumer consumer = (ActivityActionConsumer) ((EventDispatcher) dispatchHandler.target).target;
                    JSONArray jsonArray = (JSONArray) dispatchHandler.payload;
                    final EventTracker tracker = (EventTracker) consumer.target;
                    // The flag is cleared before scheduleFlush runs later in this branch.
                    tracker.scheduled = false;
                    try {
                        // The copy is made through the batch's string form, so the retry queue
                        // never shares the old array. If parsing fails, the previous retry queue
                        // is kept.
                        tracker.retryQueue = new JSONArray(tracker.batch.toString());
                    }
                    catch (JSONException ex) {}
                    // The batch is replaced only after it has been copied.
                    tracker.batch = new JSONArray();
                    tracker.scheduleFlush();
                    Iterator iterator = tracker.listeners.iterator();
                    // With no listeners registered, the run ends normally.
                    if (!iterator.hasNext()) {
                        return;
                    }
                    // Any registered listener ends the run with an exception.
                    if (iterator.next() == null) {
                        jsonArray.length();
                        throw null;
                    }
                    throw new ClassCastException();
                }
            default:
                {
                    DispatchHandler dispatchHandler = (DispatchHandler) this.holder.target;
                    ActivityActionConsumer consumer = (ActivityActionConsumer) ((EventDispatcher) dispatchHandler.target).target;
                    JSONArray jsonArray = (JSONArray) dispatchHandler.payload;
                    final EventTracker tracker = (EventTracker) consumer.target;
                    tracker.scheduled = false;
                    tracker.batch = new JSONArray();
                    // Both queues are dropped, and this mode schedules no flush.
                    tracker.retryQueue = new JSONArray();
                    Iterator iterator = tracker.listeners.iterator();
                    if (!iterator.hasNext()) {
                        return;
                    }
                    if (iterator.next() == null) {
                        jsonArray.length();
                        throw null;
                    }
                    throw new ClassCastException();
                }
        }
    }
}
