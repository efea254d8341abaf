/*
 * Process-wide object, reached through getInstance and the ThreadPolicy in cache, whose clearCache
 * drains ActionCompletionQueue. Clearing happens only when cacheEnabled is true and
 * hasPendingClear is false. It copies the queue's pending actions, empties the queue's map, and
 * passes the copy to processPending, all while holding the queue's monitor.
 */
package app.cache;

import app.policy.ThreadPolicy;

import app.resources5.ActionCompletionQueue;

import java.util.LinkedHashMap;

public final class CacheClearer {
    public static final ThreadPolicy cache = new ThreadPolicy(4);
    public static volatile CacheClearer instance;
    public boolean cacheEnabled;
    public boolean hasPendingClear;

    /** The one instance of the process, held by cache and created on first use. */
    public static CacheClearer getInstance() {
        return (CacheClearer) cache.getInstance();
    }

    public final synchronized void clearCache() {
        boolean shouldClear;
        // The method is synchronized, so both flags are read under this object's lock. Either a
        // disabled cache or a pending clear skips the work.
        if (!this.cacheEnabled || this.hasPendingClear) {
            shouldClear = false;
        } else {
            shouldClear = true;
        }
        if (shouldClear) {
            ActionCompletionQueue queue = ActionCompletionQueue.getInstance();
            synchronized (queue) {
                // Hand a snapshot of the pending actions on and empty the queue
                if (queue.pendingActions == null) {
                    queue.pendingActions = new LinkedHashMap();
                }
                LinkedHashMap linkedHashMap = queue.pendingActions;
                // The copy has to be taken before the clear below; clearing first would hand
                // processPending an empty map.
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(linkedHashMap);
                if (queue.pendingActions == null) {
                    queue.pendingActions = new LinkedHashMap();
                }
                LinkedHashMap linkedHashMap3 = queue.pendingActions;
                if (linkedHashMap3 != null) {
                    linkedHashMap3.clear();
                }
                // processPending receives the detached copy while the queue is still locked, so no
                // other synchronized caller can add actions before the handoff finishes.
                queue.processPending(linkedHashMap2);
            }
        }
    }
}
