/*
 * Not a stand-in: a bridge into lifecycle-common 2.10.0 (served, on the class path). app.resources.ActionRunnable
 * kind 16 holds DispatchQueue's own dispatch callback, which the shrinker merged into the app; DispatchQueue is
 * internal to the library, so this class hands the call on to that private callback unchanged, by reflection.
 */
package androidx.lifecycle;

import java.lang.reflect.Method;

public final class DispatchQueueAccess {
    private DispatchQueueAccess() {
    }

    public static void dispatchAndEnqueueCallback(Object queue, Runnable runnable) {
        try {
            Method m = DispatchQueue.class.getDeclaredMethod("dispatchAndEnqueue$lambda$0$0", DispatchQueue.class, Runnable.class);
            m.setAccessible(true);
            m.invoke(null, queue, runnable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
