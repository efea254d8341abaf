/*
 * Runs a gift-card balance check as a suspend function object and turns the session-call outcome
 * into a result delivered to the drop-in service. The interactor gets a call bound to the
 * service's onBalanceCheck, a call bound to itself, a name and a call type. An error becomes a
 * localized payment-failed dialog carrying the error's message, a success wraps the balance, and
 * an externally handled outcome only notifies the service.
 */
package app.util

import com.adyen.checkout.core.AdyenLogger as CoLogger
import com.adyen.checkout.core.AdyenLogLevel as LogLevel2
import app.session.BalanceCallError
import app.session.BalanceCallHandledExternally
import app.session.BalanceCallSuccess
import app.session.BalanceInternalCall
import app.session.BalanceMerchantCall
import app.session.SessionCallType
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.dropin.internal.service.BaseDropInService
import com.adyen.checkout.giftcard.GiftCardComponentState
import kotlin.NoWhenBranchMatchedException

/**
 * Runs the balance check of [componentState] through the session interactor
 * and dispatches the resulting [BalanceResult] on [service].
 */
class BalanceCheckContinuation(
    private val service: SessionDropInService,
    private val componentState: GiftCardComponentState,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val sessionInteractor = service.sessionInteractor

        // Bound reference, so any call made through it always targets this same service instance.
        val balanceCheck = service::onBalanceCheck
        val result = sessionInteractor.runSessionCall(
            BalanceMerchantCall(balanceCheck, componentState),
            BalanceInternalCall(sessionInteractor, componentState),
            "onBalanceCheck",
            SessionCallType.BALANCE_CHECK,
        )

        val dispatchResult: BalanceResult = when (result) {
            is BalanceCallError -> {
                BalanceErrorResult(
                    errorDialog = LocalizedMessage(
                        service.getString(R.string.payment_failed)
                    ),
                    reason = result.error.message,
                )
            }

            is BalanceCallSuccess -> {
                BalanceSuccessResult(result.balance)
            }

            // No result is delivered here, and the early return also skips the debug log below.
            BalanceCallHandledExternally -> {
                SessionDropInService.notifyHandledExternally(service)
                return
            }

            else -> throw NoWhenBranchMatchedException()
        }

        val baseDropInService: BaseDropInService = service
        if (CoLogger.logger.shouldLog(LogLevel2.DEBUG)) {
            // Tag is the outer class's simple name without a "Kt" suffix
            val name = baseDropInService.javaClass.name
            val outerName = name.substringBefore('$')
            val simpleName = outerName.substringAfterLast('.', outerName)
            // For a class name such as app.util.FooKt$run, the outer name is app.util.FooKt and
            // the tag is CO.Foo; the full name is used only when the simple part comes out empty.
            val tag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name)
            CoLogger.logger.log(LogLevel2.DEBUG, tag, "dispatching BalanceDropInServiceResult", null)
        }
        baseDropInService.deliverResult(dispatchResult)
    }
}
