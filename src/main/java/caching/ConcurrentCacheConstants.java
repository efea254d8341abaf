/*
 * Holds INITIAL_VALUE, set to 0 once when the class initializes.
 */
package caching;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentCacheConstants {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        new ConcurrentHashMap<>();
    }
}
