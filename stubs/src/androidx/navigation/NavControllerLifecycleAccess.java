/*
 * Not a stand-in: a bridge into navigation-runtime 2.9.5 (served, on the class path). chat.LifecycleDispatcher
 * kind 1 holds the NavController's own host-lifecycle observer, which the shrinker merged into the app; this
 * class hands the event on to that observer of the library unchanged (the controller's private impl is
 * reached by reflection).
 */
package androidx.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.internal.NavControllerImpl;
import java.lang.reflect.Field;

public final class NavControllerLifecycleAccess {
    private NavControllerLifecycleAccess() {
    }

    public static void onStateChanged(NavController controller, LifecycleOwner source, Lifecycle.Event event) {
        try {
            Field impl = NavController.class.getDeclaredField("impl");
            impl.setAccessible(true);
            ((LifecycleEventObserver) ((NavControllerImpl) impl.get(controller))
                    .getLifecycleObserver$navigation_runtime_release()).onStateChanged(source, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
