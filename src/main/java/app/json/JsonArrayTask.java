/*
 * Resets an EventTracker's pending JSON batch, reaching the tracker through a chain of getTarget
 * calls that starts at the held dispatcher. Mode 0 copies the current batch into the retry queue,
 * starts a fresh batch and schedules a flush. Any other mode empties both the batch and the retry
 * queue without scheduling. Both modes first mark the tracker as no longer scheduled.
 */
package app.json;

import app.inbox.EventDispatcher;

import app.dispatch2.DispatchHandler;

import acceptoffer.ActivityActionConsumer;

import analytics.EventTracker;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayTask implements Runnable {
    /**
     * 0 selects the retry-and-flush path; every other value selects the discard path.
     */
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
                    DispatchHandler dispatchHandler = (DispatchHandler) this.holder.getTarget();
                    ActivityActionConsumer consumer = (ActivityActionConsumer) ((EventDispatcher) dispatchHandler.getTarget()).getTarget();
                    // The delegate must be a JSONArray, and it is read only when the first
                    // listener is null.
                    JSONArray jsonArray = (JSONArray) dispatchHandler.getDelegate();
                    final EventTracker tracker = (EventTracker) consumer.getTarget();
                    tracker.setScheduled(false);
                    try {
                        // Reparsing the batch's string form gives the retry queue a JSONArray
                        // object separate from the batch. If parsing fails, the retry queue keeps
                        // its previous value and the batch is still replaced.
                        tracker.setRetryQueue(new JSONArray(tracker.getBatch().toString()));
                    }
                    catch (JSONException ex) {}
                    tracker.setBatch(new JSONArray());
                    tracker.scheduleFlush();
                    Iterator iterator = tracker.getListeners().iterator();
                    // With no listeners registered the run ends normally; in this mode that is the
                    // only path that returns without throwing.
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
                    DispatchHandler dispatchHandler = (DispatchHandler) this.holder.getTarget();
                    ActivityActionConsumer consumer = (ActivityActionConsumer) ((EventDispatcher) dispatchHandler.getTarget()).getTarget();
                    JSONArray jsonArray = (JSONArray) dispatchHandler.getDelegate();
                    final EventTracker tracker = (EventTracker) consumer.getTarget();
                    tracker.setScheduled(false);
                    tracker.setBatch(new JSONArray());
                    tracker.setRetryQueue(new JSONArray());
                    Iterator iterator = tracker.getListeners().iterator();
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
