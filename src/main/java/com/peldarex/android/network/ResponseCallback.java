package com.peldarex.android.network;

/**
 * Answer of one call of the older screens' API client and session: the result, or the error it
 * failed with.
 */
public interface ResponseCallback {
    void onSuccess(Object data);

    void onError(NetworkError error);
}
