package app.threeds;

import kotlin.coroutines.CoroutineContext;

import com.adyen.checkout.core.exception.CheckoutException;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Logs any uncaught coroutine exception and always reports it to the session wrapped in a
 * CheckoutException.
 */
public final class ThreeDsExceptionHandler extends Kd.a_2 implements CoroutineExceptionHandler {
    public final ThreeDsSession session;

    public ThreeDsExceptionHandler(ThreeDsSession session) {
        super(CoroutineExceptionHandler.Key);
        this.session = session;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        ThreeDsSession threeDsSession = this.session;
        Y0.a_2 error = Y0.a_2.ERROR;
        Y0.c_2.u.getClass();
        // Only the logging step is conditional, and onError below runs on every path.
        if (Y0.b_2.b.c(error)) {
            String fullName = threeDsSession.getClass().getName();
            String toTag = lf.k_2.N0(fullName, '$');
            String stripped = lf.k_2.M0('.', toTag, toTag);
            // The tag always starts with "CO.", and an empty stripped name falls back to the full
            // class name.
            String tag = "CO.".concat(stripped.length() != 0 ? lf.k_2.C0(stripped, "Kt") : fullName);
            Y0.b_2.b.b(error, tag, "Unexpected uncaught 3DS2 Exception", exception);
        }
        this.session.onError(new CheckoutException("Unexpected 3DS2 exception.", exception, 0));
    }
}
