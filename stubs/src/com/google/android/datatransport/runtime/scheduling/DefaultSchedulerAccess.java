/*
 * Not a stand-in: a bridge into transport-runtime 3.3.0 (served, on the class path). app.ads.DispatchCallback holds
 * the critical section of DefaultScheduler.schedule (persist the event, then schedule its upload) that the shrinker
 * merged into the app after widening the access of the lambda that runs it, which the library keeps private. This
 * class sits in the library's package and hands that call on to the library unchanged, by reflection, since no
 * other path to it exists.
 */
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DefaultSchedulerAccess {
    private DefaultSchedulerAccess() {
    }

    /** The body of the guard's critical section that DefaultScheduler.schedule runs for the event. */
    public static Object persistAndSchedule(DefaultScheduler scheduler, TransportContext transportContext,
            EventInternal event) {
        try {
            Method section = DefaultScheduler.class.getDeclaredMethod("lambda$schedule$0", TransportContext.class,
                    EventInternal.class);
            section.setAccessible(true);
            return section.invoke(scheduler, transportContext, event);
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
