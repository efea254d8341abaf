package app.common.core.api;

/**
 * Outcome of an older-style API call: the parsed result on success, the error otherwise. Both are
 * called on the main thread.
 */
public interface ResultCallback {

    void onSuccess(Object result);

    void onError(ApiError error);
}
