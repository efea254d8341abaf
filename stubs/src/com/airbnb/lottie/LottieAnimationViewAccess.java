/*
 * Not a stand-in: a bridge into Lottie 6.6.0 (served, on the class path). app.billing2.DeferredAction (mode 1)
 * holds a copy of LottieAnimationView's asset-loading task that the shrinker merged into the app; it reads whether
 * the view caches its compositions, a flag that Lottie keeps private (it has a setter only). This class sits in
 * Lottie's package and hands the flag on unchanged, by reflection, since no other path to it exists.
 */
package com.airbnb.lottie;

import java.lang.reflect.Field;

public final class LottieAnimationViewAccess {
    private LottieAnimationViewAccess() {
    }

    /** Whether the view keeps the compositions it loads in Lottie's cache. */
    public static boolean cacheComposition(LottieAnimationView view) {
        try {
            Field field = LottieAnimationView.class.getDeclaredField("cacheComposition");
            field.setAccessible(true);
            return field.getBoolean(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
