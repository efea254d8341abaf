/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (served, on the class path). app.resources.ActionRunnable
 * kind 1 holds the metadata observer's own posted processing step, which the shrinker merged into the app; the
 * observer is internal to the SDK, so this class hands the call on to that private step unchanged, by reflection.
 */
package com.facebook.appevents.aam;

import android.view.View;
import java.lang.reflect.Method;

public final class MetadataViewObserverAccess {
    private MetadataViewObserverAccess() {
    }

    public static void process(View view, Object observer) {
        try {
            Method m = MetadataViewObserver.class.getDeclaredMethod("process$lambda-0", View.class, MetadataViewObserver.class);
            m.setAccessible(true);
            m.invoke(null, view, observer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
