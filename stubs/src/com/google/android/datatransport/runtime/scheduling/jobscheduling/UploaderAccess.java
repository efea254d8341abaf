/*
 * Not a stand-in: a bridge into transport-runtime 3.3.0 (served, on the class path). app.ui.list.ItemUpdateTask
 * (its default kind) holds the task that Uploader.upload hands to its executor (clean up, then log and update the
 * backend state, then run the callback), which the shrinker merged into the app after widening the access of the
 * lambda that runs it, which the library keeps private. This class sits in the library's package and hands that
 * call on to the library unchanged, by reflection, since no other path to it exists.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UploaderAccess {
    private UploaderAccess() {
    }

    /** The body of the task that Uploader.upload runs on its executor for the context. */
    public static void runUpload(Uploader uploader, TransportContext transportContext, int attemptNumber,
            Runnable callback) {
        try {
            Method task = Uploader.class.getDeclaredMethod("lambda$upload$1", TransportContext.class, int.class,
                    Runnable.class);
            task.setAccessible(true);
            task.invoke(uploader, transportContext, attemptNumber, callback);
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
