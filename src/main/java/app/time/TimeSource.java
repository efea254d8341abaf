/*
 * Source of time marks: markNow returns a ValueTimeMark for the moment of the call.
 */
package app.time;

public interface TimeSource {
    ValueTimeMark markNow();
}
