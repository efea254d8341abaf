/*
 * Bundles one flag with raw-typed public maps and sets and has no methods, so callers read and
 * change this state directly.
 */
package app.view;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ViewRegistry {
    public boolean enabled;
    public final HashMap viewTags = new HashMap();
    public final HashMap viewParents = new HashMap();
    public final HashMap viewCallbacks = new HashMap();
    public final HashSet pendingViews = new HashSet();
    public final HashSet activeViews = new HashSet();
    public final HashSet ignoredViews = new HashSet();
    public final HashMap viewMapping = new HashMap();
    /**
     * Keys here are held weakly, so an entry can disappear once its key is collected.
     */
    public final WeakHashMap weakListeners = new WeakHashMap();
}
