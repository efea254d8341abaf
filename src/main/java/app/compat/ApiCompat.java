/*
 * Static pass-through helpers that call Android framework methods to override an activity's
 * transition animation, add visible line bounds to a CursorAnchorInfo builder, and accept stylus
 * handwriting delegation on a view.
 */
package app.compat;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public abstract class ApiCompat {
    public static void setActivityTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(1, enterAnim, exitAnim);
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void acceptStylusDelegation(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.acceptStylusHandwritingDelegation(view);
    }
}
