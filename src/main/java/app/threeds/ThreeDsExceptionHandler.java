/*
 * Coroutine exception handler for a ThreeDsSession. An uncaught exception is logged through
 * AdyenLogger at error level when that level is enabled, and is then reported to the session as a
 * CheckoutException.
 */
package app.threeds;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;

import com.adyen.checkout.core.AdyenLogLevel;
import com.adyen.checkout.core.AdyenLogger;
import com.adyen.checkout.core.exception.CheckoutException;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ThreeDsExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ThreeDsSession session;

    public ThreeDsExceptionHandler(ThreeDsSession session) {
        // Registering under the standard key lets coroutine machinery find this element as the
        // context's exception handler.
        super(CoroutineExceptionHandler.Key);
        this.session = session;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        ThreeDsSession threeDsSession = this.session;
        AdyenLogLevel error = AdyenLogLevel.ERROR;
        AdyenLogger.Companion.getClass();
        // The tag is built only when error logging is enabled, so no string work happens
        // otherwise.
        if (AdyenLogger.logger.shouldLog(error)) {
            String fullName = threeDsSession.getClass().getName();
            // Example: the name app.threeds.ThreeDsSession has no '$', its part after the last '.'
            // is ThreeDsSession, there is no Kt suffix to strip, and the tag becomes
            // CO.ThreeDsSession. An empty stripped part falls back to the full name.
            String toTag = StringsKt.substringBefore(fullName, '$', fullName);
            String stripped = StringsKt.substringAfterLast(toTag, '.', toTag);
            String tag = "CO.".concat(stripped.length() != 0 ? StringsKt.removeSuffix(stripped, "Kt") : fullName);
            AdyenLogger.logger.log(error, tag, "Unexpected uncaught 3DS2 Exception", exception);
        }
        // Runs whether or not the log line was written, so the session always hears of the
        // failure.
        this.session.onError(new CheckoutException("Unexpected 3DS2 exception.", exception));
    }
}
