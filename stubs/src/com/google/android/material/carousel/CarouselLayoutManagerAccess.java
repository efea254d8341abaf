/*
 * Not a stand-in: a bridge into Material Components (served, on the class path). app.resources.LayoutChangeListener's
 * last type holds CarouselLayoutManager's own layout-change listener, which the shrinker merged into the app; this
 * class hands the call on to that private listener of the library unchanged, by reflection.
 */
package com.google.android.material.carousel;

import android.view.View;
import java.lang.reflect.Method;

public final class CarouselLayoutManagerAccess {
    private CarouselLayoutManagerAccess() {
    }

    public static void onLayoutChange(CarouselLayoutManager manager, View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            Method m = CarouselLayoutManager.class.getDeclaredMethod("lambda$new$0", View.class,
                    int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class);
            m.setAccessible(true);
            m.invoke(manager, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
