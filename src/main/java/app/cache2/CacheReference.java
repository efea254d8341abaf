/*
 * Holds an object weakly, so this reference alone never keeps it reachable.
 */
package app.cache2;

import java.lang.ref.WeakReference;

public final class CacheReference extends WeakReference {
    public CacheReference(final Object referent) {
        super(referent);
    }
}
