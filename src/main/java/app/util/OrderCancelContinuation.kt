/*
 * Cancels an order as a suspend function object and maps the session-call outcome to an order
 * result for the drop-in service. One call is built from a handler holding the service and the
 * notify flag, the other is bound to the interactor. Only an error or a notifying success reaches
 * delivery, and every other outcome returns early.
 */
package app.util

import app.callback.OrderCancelHandler
import app.session.OrderCancelCallError
import app.session.OrderCancelCallStatus
import app.session.OrderCancelInternalCall
import app.session.OrderCancelMerchantCall
import app.session.SessionCallType
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.dropin.SessionDropInService
import kotlin.NoWhenBranchMatchedException

/**
 * Cancels [orderRequest] through the session interactor and dispatches the
 * resulting [OrderCancelResult] on [service]. After a successful cancel an
 * order result is created and dispatched only when [shouldNotify] is set.
 */
class OrderCancelContinuation(
    private val service: SessionDropInService,
    private val orderRequest: OrderRequest,
    private val shouldNotify: Boolean,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val sessionInteractor = service.sessionInteractor

        val handler = OrderCancelHandler(service, shouldNotify)
        val result = sessionInteractor.runSessionCall(
            OrderCancelMerchantCall(handler, orderRequest),
            OrderCancelInternalCall(sessionInteractor, orderRequest),
            "onOrderCancel",
            SessionCallType.ORDER_CANCEL,
        )

        val dispatchResult: OrderCancelResult = when (result) {
            is OrderCancelCallError -> {
                // Errors carry a localized unknown-error dialog and are never silent, whatever
                // shouldNotify is.
                OrderErrorResult(
                    errorDialog = LocalizedMessage(
                        service.getString(R.string.unknown_error)
                    ),
                    reason = result.error.message,
                    isSilent = false,
                )
            }

            OrderCancelCallStatus.SUCCESS -> {
                // Without the flag a successful cancel delivers nothing, and createOrderResult is
                // not called either.
                if (!shouldNotify) return
                service.createOrderResult(null)
            }

            OrderCancelCallStatus.HANDLED_EXTERNALLY -> {
                // The externally handled case notifies the service and returns, skipping delivery.
                SessionDropInService.notifyHandledExternally(service)
                return
            }

            else -> throw NoWhenBranchMatchedException()
        }

        service.deliverOrderResult(dispatchResult)
    }
}
