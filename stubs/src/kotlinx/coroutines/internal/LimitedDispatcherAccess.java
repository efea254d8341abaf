/*
 * Not a stand-in: a bridge into kotlinx-coroutines-core (served, on the class path). makeoffer.TaskRunnable (its
 * kind 10) holds the worker that LimitedDispatcher runs its queued tasks with, which the shrinker merged into the
 * app after widening the access of the dispatcher's members it uses: the wrapped dispatcher and the step that takes
 * the next task or gives the worker up, both private in the library. This class sits in the library's package and
 * hands those calls on to the library unchanged, by reflection, since no other path to them exists.
 */
package kotlinx.coroutines.internal;

import kotlinx.coroutines.CoroutineDispatcher;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class LimitedDispatcherAccess {
    private LimitedDispatcherAccess() {
    }

    /** The dispatcher that the limited dispatcher hands its workers to. */
    public static CoroutineDispatcher dispatcher(LimitedDispatcher limitedDispatcher) {
        try {
            Field field = LimitedDispatcher.class.getDeclaredField("dispatcher");
            field.setAccessible(true);
            return (CoroutineDispatcher) field.get(limitedDispatcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next queued task, or null once the worker has been given up. */
    public static Runnable obtainTaskOrDeallocateWorker(LimitedDispatcher limitedDispatcher) {
        try {
            Method step = LimitedDispatcher.class.getDeclaredMethod("obtainTaskOrDeallocateWorker");
            step.setAccessible(true);
            return (Runnable) step.invoke(limitedDispatcher);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
