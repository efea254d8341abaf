/*
 * Not a stand-in: a bridge into constraintlayout (served, on the class path). app.resources.ActionRunnable kind 14
 * holds ViewTransition's own end-of-transition callback, which the shrinker merged into the app; this class hands
 * the call on to that private callback of the library unchanged, by reflection.
 */
package androidx.constraintlayout.motion.widget;

import android.view.View;
import java.lang.reflect.Method;

public final class ViewTransitionAccess {
    private ViewTransitionAccess() {
    }

    public static void applyTransitionCallback(ViewTransition transition, View[] views) {
        try {
            Method m = ViewTransition.class.getDeclaredMethod("lambda$applyTransition$0", View[].class);
            m.setAccessible(true);
            m.invoke(transition, (Object) views);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
