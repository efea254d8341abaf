package coroutines;

/**
 * Callback handed one result: an Outcome (TaskRunnable kind 8) or a Payload (kind 9).
 */
public interface ResultListener {
    void onResult(Object result);
}
