package app.listeners2;

/**
 * Callback that receives one result value through onResult.
 */
public interface ResultListener {
    void onResult(Ud.a_2 result);
}
