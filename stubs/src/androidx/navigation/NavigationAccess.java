/*
 * Not a stand-in: a bridge into AndroidX Navigation (served, on the class path). app.ui.listeners.ViewClickDispatcher
 * kind 23 holds the click listener that Navigation.createNavigateOnClickListener(NavDirections) makes, which the
 * shrinker merged into the app; this class hands the click on to that private listener of the library unchanged,
 * by reflection.
 */
package androidx.navigation;

import android.view.View;
import java.lang.reflect.Method;

public final class NavigationAccess {
    private NavigationAccess() {
    }

    public static void navigateOnClick(NavDirections directions, View view) {
        try {
            Method m = Navigation.class.getDeclaredMethod("createNavigateOnClickListener$lambda$1", NavDirections.class, View.class);
            m.setAccessible(true);
            m.invoke(null, directions, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
