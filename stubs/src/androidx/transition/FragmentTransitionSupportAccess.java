/*
 * Not a stand-in: a bridge into androidx.transition 1.5.0 (served, on the class path). app.ads.DispatchCallback
 * holds the cancel listener of FragmentTransitionSupport.setListenerForTransitionEnd that the shrinker merged into
 * the app after widening the access of the lambda that runs it, which the library keeps private. This class sits
 * in the library's package and hands that call on to the library unchanged, by reflection, since no other path to
 * it exists.
 */
package androidx.transition;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FragmentTransitionSupportAccess {
    private FragmentTransitionSupportAccess() {
    }

    /** What a cancelled fragment transition does: runs the given runnable, or cancels the transition. */
    public static void onTransitionCancel(Runnable cancelRunnable, Transition transition,
            Runnable transitionCompleteRunnable) {
        try {
            Method listener = FragmentTransitionSupport.class.getDeclaredMethod(
                    "lambda$setListenerForTransitionEnd$0", Runnable.class, Transition.class, Runnable.class);
            listener.setAccessible(true);
            listener.invoke(null, cancelRunnable, transition, transitionCompleteRunnable);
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
