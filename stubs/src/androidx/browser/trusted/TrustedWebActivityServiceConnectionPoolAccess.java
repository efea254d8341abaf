/*
 * Not a stand-in: a bridge into androidx.browser 1.8.0 (served, on the class path). app.resources.ActionRunnable
 * kind 13 holds the connection pool's own connect callback, which the shrinker merged into the app; this class
 * hands the call on to that private callback of the library unchanged, by reflection.
 */
package androidx.browser.trusted;

import android.net.Uri;
import java.lang.reflect.Method;

public final class TrustedWebActivityServiceConnectionPoolAccess {
    private TrustedWebActivityServiceConnectionPoolAccess() {
    }

    public static void connectCallback(TrustedWebActivityServiceConnectionPool pool, Uri uri) {
        try {
            Method m = TrustedWebActivityServiceConnectionPool.class.getDeclaredMethod("lambda$connect$0", Uri.class);
            m.setAccessible(true);
            m.invoke(pool, uri);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
