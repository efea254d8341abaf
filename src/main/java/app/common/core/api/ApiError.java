package app.common.core.api;

/**
 * A failed API call as the older screens receive it: the cause (network or server) and its message.
 */
public class ApiError extends Exception {

    public ApiError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
