/*
 * Records System.nanoTime once at class initialization as the shared origin START_NANOS;
 * ZERO_OFFSET is 0.
 */
package app.time;

public abstract class TimeSourceBase implements TimeSource {

    public static final int ZERO_OFFSET;
    public static final long START_NANOS;

    static {
        ZERO_OFFSET = 0;
        START_NANOS = System.nanoTime();
    }
}
