/*
 * Creates each thread as a WorkerThread wrapping the runnable with the constant 2. It does no
 * naming or counting.
 */
package executor;

import threads.WorkerThread;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new WorkerThread(runnable, 2);
    }
}
