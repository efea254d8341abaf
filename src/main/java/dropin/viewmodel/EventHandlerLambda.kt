/*
 * Packs many unrelated one-argument callbacks into one Function1 class, choosing the behaviour by
 * a caseIndex fixed at construction. Most cases cast the argument to PaymentEvent and forward it,
 * with a callback, to the eventHandler of a specific view model. The other cases fill an
 * InputDataBuilder's grant state from a customer response, route action events to an
 * ActionComponentDialogFragment with logging, report a result to a weakly held listener, or remove
 * a pending runnable from a handler. Nothing is checked at construction: a caseIndex that does not
 * match the target and argument types fails only when invoke runs, as a ClassCastException.
 */
package dropin.viewmodel

import ach.AddBankAccountViewModel
import action.ActionViewModel
import address.AddressViewModel
import androidx.appcompat.app.AlertDialog
import app.cash.paykit.core.models.response.GrantType
import boleto.ParcelBoletoViewModel
import buttons.DialogButtonListener
import cashapp.CashAppViewModel
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.dropin.internal.ui.ActionComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import component.ActionDataEvent
import component.ActionErrorEvent
import component.ActionEvent
import component.DefaultActionEventHandler
import component.PaymentEvent
import component.PermissionEvent
import custom.CustomViewModel
import app.callbacks.DialogDismissListener
import generic.GenericViewModel
import genericaction.GenericActionViewModel
import app.giftcard.GiftCardState
import giftcard.GiftCardViewModel
import grants.ExtendedGrant
import grants.GrantState
import grants.InputDataBuilder
import grants.OneTimeGrant
import handlers.HandlerHolder
import java.lang.ref.WeakReference
import listeners.DropInPaymentListener
import logging.LogLevel
import logging.Logger
import zenlerio.ZenleRioViewModel
import mobilepay.MobilePayViewModel
import payments.ActionComponentCallback
import app.payments.PaymentComponentCallback
import qrcode.QrCodeViewModel
import app.resources10.StringResources as ResourceStrings
import response.CustomerResponse
import service.DropInServiceViewModel
import makeoffer.TaskRunnable
import ui.resources.StringIds
import vipps.VippsViewModel
import voucher.AddVoucherViewModel

/**
 * Shared one-argument handler; [caseIndex] selects which handler runs,
 * using [target] and [argument] as its captured values.
 */
class EventHandlerLambda(
    val caseIndex: Int,
    val target: Any,
    val argument: Any?
) : Function1<Any?, Unit> {
    /**
     * The expected type of p1 depends on caseIndex; target and argument are cast afresh on every
     * call.
     */
    override fun invoke(p1: Any?) {
        // The else branch catches every other Int, including negatives and anything above 16.
        when(caseIndex) {
            // Case 0 is the shape ComponentFactory builds: target is the boleto view model and
            // argument is the caller's PaymentComponentCallback.
            0 -> {
                val event = p1 as PaymentEvent
                (target as ParcelBoletoViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            // Unlike the other view model cases, the argument here is a GiftCardState rather than
            // a PaymentComponentCallback.
            1 -> {
                val event = p1 as PaymentEvent
                (target as GiftCardViewModel).eventHandler.onPaymentEvent(event, argument as GiftCardState)
            }
            // Case 2 ignores target. A missing grant list is treated as empty, which yields
            // GrantState(null, null). Only the first grant of each type is used: a list holding
            // two ONE_TIME grants and no EXTENDED one gives one OneTimeGrant and a null extended
            // grant.
            2 -> {
                val builder = p1 as InputDataBuilder
                val response = argument as CustomerResponse
                val data = response.data
                val grants = data.l ?: emptyList()
                val oneTimeGrant = grants.firstOrNull { it.c == GrantType.ONE_TIME }?.let { OneTimeGrant(it.a, it.f) }
                // The extended grant takes extra values from data.k; when that is null, those
                // fields of ExtendedGrant are null too.
                val extendedGrant = grants.firstOrNull { it.c == GrantType.EXTENDED }?.let {
                    val profile = data.k
                    ExtendedGrant(it.a, profile?.b?.cashtag, profile?.a)
                }
                // Replaces whatever grantState the builder held before.
                builder.grantState = GrantState(oneTimeGrant, extendedGrant)
            }
            // Case 3 logs every event at verbose level, then dispatches on its subtype; the
            // callback must be an ActionComponentDialogFragment in each branch.
            3 -> {
                val event = p1 as ActionEvent
                val eventHandler = (target as ActionViewModel).eventHandler
                val callback = argument as ActionComponentCallback
                eventHandler as DefaultActionEventHandler
                val verbose = LogLevel.VERBOSE
                // Checking isLoggable first avoids building the tag and message string when
                // verbose logging is off.
                if (Logger.instance.isLoggable(verbose)) {
                    val name = DefaultActionEventHandler::class.java.name
                    val outerName = name.substringBefore('$')
                    val simpleName = outerName.substringAfterLast('.', outerName)
                    // Worked tag: "component.DefaultActionEventHandler" keeps everything before
                    // any '$', takes the part after the last '.', gives
                    // "DefaultActionEventHandler", has no "Kt" suffix to strip, and becomes
                    // "CO.DefaultActionEventHandler". The full name is used only when the simple
                    // part is empty.
                    val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
                    Logger.instance.log(verbose, tag, "Event received $event", null)
                }
                // The when has no else, so any other ActionEvent subtype is logged and then
                // ignored.
                when (event) {
                    is ActionDataEvent -> {
                        // The data goes to the fragment's protocol, which must be a
                        // DropInActivity, or the cast throws.
                        val actionComponentData = event.data
                        val fragment = callback as ActionComponentDialogFragment
                        val debug = LogLevel.DEBUG
                        if (Logger.instance.isLoggable(debug)) {
                            val name = ActionComponentDialogFragment::class.java.name
                            val outerName = name.substringBefore('$')
                            val simpleName = outerName.substringAfterLast('.', outerName)
                            val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
                            Logger.instance.log(debug, tag, "onActionComponentDataChanged", null)
                        }
                        (fragment.protocol as DropInActivity).requestDetailsCall(actionComponentData)
                    }
                    is ActionErrorEvent -> {
                        // The error is handed to the fragment after the debug log line.
                        val error = event.error
                        val fragment = callback as ActionComponentDialogFragment
                        val debug = LogLevel.DEBUG
                        if (Logger.instance.isLoggable(debug)) {
                            val name = ActionComponentDialogFragment::class.java.name
                            val outerName = name.substringBefore('$')
                            val simpleName = outerName.substringAfterLast('.', outerName)
                            val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
                            Logger.instance.log(debug, tag, "onError", null)
                        }
                        fragment.E(error)
                    }
                    is PermissionEvent -> {
                        val request = event.request
                        val fragment = callback as ActionComponentDialogFragment
                        // Assigned before the dialog is built; the dismiss listener below receives
                        // the same fragment.
                        fragment.h = request
                        val debug = LogLevel.DEBUG
                        if (Logger.instance.isLoggable(debug)) {
                            val name = ActionComponentDialogFragment::class.java.name
                            val outerName = name.substringBefore('$')
                            val simpleName = outerName.substringAfterLast('.', outerName)
                            val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
                            Logger.instance.log(debug, tag, "Permission request information dialog shown", null)
                        }
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached when the event arrives.
                        val context = fragment.requireContext()
                        AlertDialog.Builder(context).setTitle(ResourceStrings.checkout_rationale_title_storage_permission)
                            .setMessage(ResourceStrings.checkout_rationale_message_storage_permission)
                            .setOnDismissListener(DialogDismissListener(fragment, 4))
                            .setPositiveButton(StringIds.error_dialog_button, DialogButtonListener(3)).show()
                    }
                }
            }
            4 -> {
                val event = p1 as PaymentEvent
                (target as DropInServiceViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            // Case 5 holds its listener only weakly: once it has been collected, get returns null
            // and the result is dropped without error.
            5 -> {
                // A null value counts as failure, because only a true Boolean makes isSuccess ==
                // true hold.
                val isSuccess = p1 as Boolean?
                val listener = (target as WeakReference<*>).get() as DropInPaymentListener?
                listener?.onResult(isSuccess == true, argument as PaymentMethod)
            }
            6 -> {
                val event = p1 as PaymentEvent
                (target as AddressViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            7 -> {
                val event = p1 as PaymentEvent
                (target as CustomViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            8 -> {
                val event = p1 as PaymentEvent
                (target as ZenleRioViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            9 -> {
                val event = p1 as PaymentEvent
                (target as VippsViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            10 -> {
                val event = p1 as PaymentEvent
                (target as MobilePayViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            11 -> {
                val event = p1 as PaymentEvent
                (target as GenericViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            12 -> {
                val event = p1 as PaymentEvent
                (target as GenericActionViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            13 -> {
                val event = p1 as PaymentEvent
                (target as AddBankAccountViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            // Case 14 ignores p1 and removes any pending posts of that runnable from the holder's
            // handler, so it will not run later.
            14 -> (target as HandlerHolder).handler.removeCallbacks(argument as TaskRunnable)
            // Cases 15 and 16 follow the same forwarding shape as case 0, for the voucher and QR
            // code view models.
            15 -> {
                val event = p1 as PaymentEvent
                (target as AddVoucherViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            16 -> {
                val event = p1 as PaymentEvent
                (target as QrCodeViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
            else -> {
                // Fallback: any index outside 0 to 16, such as 17 or -1, is treated as the
                // CashAppViewModel case.
                val event = p1 as PaymentEvent
                (target as CashAppViewModel).eventHandler.onPaymentEvent(event, argument as PaymentComponentCallback)
            }
        }
    }

}
