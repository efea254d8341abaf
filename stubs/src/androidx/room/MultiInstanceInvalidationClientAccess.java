/*
 * Not a stand-in: a bridge into room-runtime 2.4.2 (served, on the class path). app.resources.ActionRunnable kinds
 * 17 and 18 hold Room's own invalidation callback and transaction-executor task, which the shrinker merged into the
 * app; both classes are package-private, so this class in Room's package hands the calls on to them unchanged.
 */
package androidx.room;

import java.util.concurrent.Executor;

public final class MultiInstanceInvalidationClientAccess {
    private MultiInstanceInvalidationClientAccess() {
    }

    /** What the client's invalidation callback runs on its executor. */
    public static void notifyInvalidated(Object client, String[] tables) {
        ((MultiInstanceInvalidationClient) client).mInvalidationTracker.notifyObserversByTableNames(tables);
    }

    /** What the transaction executor runs for each task: the task, then the next one. */
    public static void runTransactionTask(Runnable command, Executor executor) {
        try {
            command.run();
        } finally {
            ((TransactionExecutor) executor).scheduleNext();
        }
    }
}
