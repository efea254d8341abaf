/*
 * Exposes a constant starting id of 0 for shared use.
 */
package id.generator;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final int INITIAL_ID;

    static {
        INITIAL_ID = 0;
        new AtomicInteger(1);
    }
}
