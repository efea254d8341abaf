/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (bolts, served, on the class path).
 * action.dispatch.TaskRunnable kind 13 holds Task.call's own background step, which the shrinker merged into the
 * app; this class hands the call on to that private step of the library unchanged, by reflection.
 */
package com.facebook.bolts;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public final class TaskAccess {
    private TaskAccess() {
    }

    public static void callStep(CancellationToken token, TaskCompletionSource<?> source, Callable<?> callable) {
        try {
            Method m = Task.Companion.class.getDeclaredMethod("call$lambda-2",
                    CancellationToken.class, TaskCompletionSource.class, Callable.class);
            m.setAccessible(true);
            m.invoke(null, token, source, callable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
