/*
 * Not a stand-in: a bridge into firebase-crashlytics 19.3.0 (served, on the class path). app.ads.DispatchCallback
 * holds the continuation of CrashlyticsTasks.race (the first task to finish completes the result and cancels the
 * other) that the shrinker merged into the app after widening the access of the lambda that runs it, which the
 * library keeps private. This class sits in the library's package and hands that call on to the library
 * unchanged, by reflection, since no other path to it exists.
 */
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashlyticsTasksAccess {
    private CrashlyticsTasksAccess() {
    }

    /** The continuation that race() adds to each of its two tasks. */
    public static Task<?> raceContinuation(TaskCompletionSource<?> result, AtomicBoolean done,
            CancellationTokenSource cancellation, Task<?> task) throws Exception {
        try {
            Method continuation = CrashlyticsTasks.class.getDeclaredMethod("lambda$race$0",
                    TaskCompletionSource.class, AtomicBoolean.class, CancellationTokenSource.class, Task.class);
            continuation.setAccessible(true);
            return (Task<?>) continuation.invoke(null, result, done, cancellation, task);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
