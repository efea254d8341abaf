/*
 * The static initializer sets DEFAULT_SLOT to 0 and fills a local array with four ThreadLocal
 * instances.
 */
package app.time;

public abstract class ThreadLocalCache {

    public static final int DEFAULT_SLOT;

    static {
        DEFAULT_SLOT = 0;
        ThreadLocal[] delegates = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            delegates[i] = new ThreadLocal();
        }
    }
}
