package app.policy;

import app.cache.CacheClearer;

/**
 * Lazy holder of a process-wide instance; kind selects the class. Kind 4 holds the CacheClearer,
 * which is also published in CacheClearer.instance.
 */
public final class ThreadPolicy {
    public final int kind;

    public ThreadPolicy(int kind) {
        this.kind = kind;
    }

    public Object getInstance() {
        synchronized (this) {
            if (CacheClearer.instance == null) {
                CacheClearer.instance = new CacheClearer();
            }
            return CacheClearer.instance;
        }
    }
}
