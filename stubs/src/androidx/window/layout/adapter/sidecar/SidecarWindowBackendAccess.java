/*
 * Not a stand-in: a bridge into androidx.window 1.3.0 (served, on the class path). app.resources.ActionRunnable
 * kind 20 holds the sidecar layout-change wrapper's own callback, which the shrinker merged into the app; this
 * class hands the call on to that private callback of the library unchanged, by reflection.
 */
package androidx.window.layout.adapter.sidecar;

import androidx.window.layout.WindowLayoutInfo;
import java.lang.reflect.Method;

public final class SidecarWindowBackendAccess {
    private SidecarWindowBackendAccess() {
    }

    public static void acceptCallback(Object wrapper, WindowLayoutInfo info) {
        try {
            Method m = SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.class.getDeclaredMethod(
                    "accept$lambda$0", SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.class, WindowLayoutInfo.class);
            m.setAccessible(true);
            m.invoke(null, wrapper, info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
