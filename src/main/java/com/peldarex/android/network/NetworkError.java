package com.peldarex.android.network;

/**
 * A failed call of the older screens' API client: the exception it failed with.
 */
public class NetworkError {
    private final Exception exception;

    public NetworkError(Throwable error) {
        this.exception = error instanceof Exception ? (Exception) error : new Exception(error);
    }

    public Exception getException() {
        return exception;
    }
}
