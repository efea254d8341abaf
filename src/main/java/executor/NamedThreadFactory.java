/*
 * Thread factory that names each thread "glide-" + prefix + "-thread-" + a counter starting at 0.
 * It creates each thread as a WorkerThread around a TaskRunnable that wraps the caller's runnable
 * together with this factory. The uncaught-throwable policy is fixed to DEFAULT. The daemon flag
 * is stored but not read in newThread.
 */
package executor;

import com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy;

import makeoffer.TaskRunnable;
import threads.WorkerThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final PriorityThreadFactory factory;
    public final String namePrefix;
    public final UncaughtThrowableStrategy policy;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(PriorityThreadFactory priorityThreadFactory, String prefix, boolean isDaemon) {
        UncaughtThrowableStrategy executionPolicy = UncaughtThrowableStrategy.DEFAULT;
        // Shared across calls so each new thread takes the next number.
        this.threadCount = new AtomicInteger();
        this.factory = priorityThreadFactory;
        this.namePrefix = prefix;
        this.policy = executionPolicy;
        this.daemon = isDaemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        TaskRunnable taskRunnable = new TaskRunnable(7, this, false, runnable);
        // Throws a NullPointerException here if the factory is null.
        this.factory.getClass();
        WorkerThread thread = new WorkerThread(taskRunnable, 2);
        // With the prefix "source", the first two threads are named glide-source-thread-0 and
        // glide-source-thread-1. getAndIncrement keeps the numbers distinct under concurrent
        // calls.
        thread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
