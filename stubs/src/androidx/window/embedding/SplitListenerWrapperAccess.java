/*
 * Not a stand-in: a bridge into androidx.window 1.3.0 (served, on the class path). app.resources.ActionRunnable
 * kind 19 holds the split-listener wrapper's own callback, which the shrinker merged into the app; the wrapper is
 * internal to the library, so this class hands the call on to that private callback unchanged, by reflection.
 */
package androidx.window.embedding;

import java.lang.reflect.Method;
import java.util.List;

public final class SplitListenerWrapperAccess {
    private SplitListenerWrapperAccess() {
    }

    public static void acceptCallback(Object wrapper, List<?> splitInfo) {
        try {
            Method m = ExtensionEmbeddingBackend.SplitListenerWrapper.class.getDeclaredMethod(
                    "accept$lambda$1", ExtensionEmbeddingBackend.SplitListenerWrapper.class, List.class);
            m.setAccessible(true);
            m.invoke(null, wrapper, splitInfo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
