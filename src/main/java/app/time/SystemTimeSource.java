/*
 * markNow returns a ValueTimeMark of the nanoseconds elapsed since TimeSourceBase.START_NANOS.
 * Reading TimeSourceBase fields triggers that class's initialization, which fixes the origin.
 */
package app.time;

public final class SystemTimeSource implements TimeSource {

    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    @Override
    public final ValueTimeMark markNow() {
        int zeroOffset = TimeSourceBase.ZERO_OFFSET;
        return new ValueTimeMark(System.nanoTime() - TimeSourceBase.START_NANOS);
    }

    @Override
    public final String toString() {
        int zeroOffset = TimeSourceBase.ZERO_OFFSET;
        return "TimeSource(System.nanoTime())";
    }
}
