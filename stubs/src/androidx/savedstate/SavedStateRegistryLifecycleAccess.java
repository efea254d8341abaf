/*
 * Not a stand-in: a bridge into savedstate 1.4.0 (served, on the class path). chat.LifecycleDispatcher kind 2
 * holds the SavedStateRegistry's own lifecycle observer (registered by performAttach), which the shrinker merged
 * into the app; this class hands the event on to that observer's body in the library, which is private and is
 * reached by reflection.
 */
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SavedStateRegistryLifecycleAccess {
    private SavedStateRegistryLifecycleAccess() {
    }

    public static void onStateChanged(SavedStateRegistry registry, LifecycleOwner source, Lifecycle.Event event) {
        try {
            Field impl = SavedStateRegistry.class.getDeclaredField("impl");
            impl.setAccessible(true);
            Method observer = SavedStateRegistryImpl.class.getDeclaredMethod(
                    "performAttach$lambda$12", SavedStateRegistryImpl.class, LifecycleOwner.class, Lifecycle.Event.class);
            observer.setAccessible(true);
            observer.invoke(null, impl.get(registry), source, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
