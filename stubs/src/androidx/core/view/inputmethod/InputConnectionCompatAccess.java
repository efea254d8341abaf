/*
 * Not a stand-in: a bridge into androidx.core 1.16.0 (served, on the class path). app.adapter.CallbackAdapter
 * (onCommitContent) is the commit-content listener that InputConnectionCompat builds for a view; its body is
 * InputConnectionCompat's own lambda, which hands the committed content to the view's receive-content handling and
 * which androidx.core keeps private. This class sits in that package and calls it unchanged, by reflection.
 */
package androidx.core.view.inputmethod;

import android.os.Bundle;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class InputConnectionCompatAccess {
    private InputConnectionCompatAccess() {
    }

    /** Passes the committed content to the view; true when the view took it. */
    public static boolean commitContent(View view, InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        try {
            Method method = InputConnectionCompat.class.getDeclaredMethod(
                    "lambda$createOnCommitContentListenerUsingPerformReceiveContent$0",
                    View.class, InputContentInfoCompat.class, int.class, Bundle.class);
            method.setAccessible(true);
            return (Boolean) method.invoke(null, view, inputContentInfo, flags, opts);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
