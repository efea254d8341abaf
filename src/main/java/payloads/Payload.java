package payloads;

/**
 * A value handed to a ResultListener (TaskRunnable kind 9).
 */
public interface Payload {
}
