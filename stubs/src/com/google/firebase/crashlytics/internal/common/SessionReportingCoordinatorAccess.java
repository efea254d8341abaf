/*
 * Not a stand-in: a bridge into Firebase Crashlytics 19.3.0 (served, on the class path). app.dialogs.DeferredDialogAction
 * (its last kind) holds a copy of the Runnable that SessionReportingCoordinator posts to its disk worker to persist
 * an event; that Runnable's body is the coordinator's private lambda$persistEvent$0. This class sits in Crashlytics'
 * package and calls that member unchanged, by reflection, since no other path to it exists.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SessionReportingCoordinatorAccess {
    private SessionReportingCoordinatorAccess() {
    }

    public static void persistEvent(SessionReportingCoordinator coordinator, CrashlyticsReport.Session.Event event,
                                    String sessionId, boolean includeAllEvents) {
        try {
            Method method = SessionReportingCoordinator.class.getDeclaredMethod("lambda$persistEvent$0",
                    CrashlyticsReport.Session.Event.class, String.class, boolean.class);
            method.setAccessible(true);
            method.invoke(coordinator, event, sessionId, includeAllEvents);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
