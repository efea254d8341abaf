/*
 * Removes a stored payment method as a suspend function object and delivers the outcome to the
 * drop-in service. Unlike the balance and order paths, it calls the interactor's
 * removeStoredPaymentMethod directly with just the id. Success yields a result holding that id,
 * and an error yields a localized unknown-error dialog with the error's message. Both are logged
 * when debug logging is enabled and then delivered.
 */
package app.util

import com.adyen.checkout.core.AdyenLogger as CoLogger
import com.adyen.checkout.core.AdyenLogLevel as LogLevel2
import app.session.RemoveCallError
import app.session.RemoveCallSuccess
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.dropin.internal.service.BaseDropInService
import kotlin.NoWhenBranchMatchedException

/**
 * Removes [paymentMethod] through the session interactor and dispatches the
 * resulting [RecurringResult] on [service].
 */
class RecurringDispatchContinuation(
    private val paymentMethod: StoredPaymentMethod,
    private val service: SessionDropInService,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // A null id becomes an empty string, so the removal call and the success result both get
        // the same non-null value.
        val storedId = paymentMethod.id.orEmpty()

        val sessionInteractor = service.sessionInteractor
        val recurringResult = sessionInteractor.removeStoredPaymentMethod(storedId)

        val dispatch: RecurringResult = when (recurringResult) {
            RemoveCallSuccess -> SuccessResult(storedId)
            is RemoveCallError -> RecurringErrorResult(
                errorDialog = LocalizedMessage(service.getString(R.string.unknown_error)),
                reason = recurringResult.error.message,
            )
            else -> throw NoWhenBranchMatchedException()
        }

        val baseDropInService: BaseDropInService = service
        if (CoLogger.logger.shouldLog(LogLevel2.DEBUG)) {
            // Tag is the outer class's simple name without a "Kt" suffix
            val name = baseDropInService.javaClass.name
            val outerName = name.substringBefore('$')
            val simpleName = outerName.substringAfterLast('.', outerName)
            // Tag derivation matches the balance path, e.g. app.util.BarKt gives CO.Bar.
            val tag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name)
            CoLogger.logger.log(LogLevel2.DEBUG, tag, "dispatching RecurringDropInServiceResult", null)
        }
        baseDropInService.deliverResult(dispatch)
    }
}
