/*
 * Wraps a ThreadPoolExecutor and forwards every ExecutorService call, plus execute and toString,
 * straight to it, with no added checks or bookkeeping. Shutdown, termination and task submission
 * all act on the wrapped pool itself. As a result, shutting down this wrapper stops the same pool
 * that anyone else holding the delegate uses.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Volatile, so a write from one thread is visible to reads on others. Compound updates such as
     * ++ are still not atomic.
     */
    public static volatile int counter = 0;
    /**
     * Ten seconds expressed in milliseconds, which is 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * All lifecycle and queue state lives in this pool. The wrapper holds none of its own.
     */
    public final ThreadPoolExecutor delegate;

    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        // No null check is made here. A null pool only fails, with a NullPointerException, on the
        // first forwarded call.
        this.delegate = threadPoolExecutor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        // Returns the queued tasks that never started. Running tasks are interrupted by the pool,
        // not waited for.
        return this.delegate.shutdownNow();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.delegate.toString();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Blocks until the pool terminates or the timeout ends, and returns false if the time ran
        // out first.
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        // Blocks until every task has finished. Each returned Future is already done.
        return this.delegate.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing. ExecutionException is
        // thrown only if none succeeded.
        return this.delegate.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        // The returned Future yields null on success.
        return this.delegate.submit(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Tasks still running when the timeout expires are cancelled, and their Futures report
        // cancellation.
        return this.delegate.invokeAll(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object result) {
        // The Future yields the given result object once the runnable finishes.
        return this.delegate.submit(runnable, result);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }
}
