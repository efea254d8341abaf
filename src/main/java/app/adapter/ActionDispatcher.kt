/*
 * Packs many unrelated one-argument callbacks into one Lambda class. Each instance captures a
 * single value in target and an integer kind, and invoke switches on kind to decide how p1 and
 * target are cast and combined. Most kinds copy a value from target into an input-data object
 * passed as p1 and return Unit; others format text, publish download progress, resume a
 * continuation, cancel a producer job, release a lock or collapse swipe rows. Kind 13 routes a
 * DropInServiceResult through payment, balance, order, removal and session branches against a
 * DropInActivity. A p1 or target that does not match its kind fails its cast with
 * ClassCastException.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import androidx.core.view.children
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.addresslookup.AddressLookupState
import app.addresslookup.StateOption
import app.blik.BlikInputData
import app.card.CardInputData
import app.cardform.ExpiryDate
import app.checkout.common.isEmpty
import app.collections.BaseMap
import app.coroutines.ProducerJob
import app.coroutines.sync.SyncLock
import app.directdebit.DirectDebitInputData
import app.directdebit.DirectDebitOutputData
import app.download.FileDownloader
import app.giftcard.GiftCardInputData
import app.giftcard.balance.AmountNotSet
import app.giftcard.balance.CurrencyMismatch
import app.giftcard.balance.FullPayment
import app.giftcard.balance.PartialPayment
import app.giftcard.balance.ZeroBalance
import com.adyen.checkout.core.AdyenLogger as CheckoutLogger
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import app.mode.DirectDebitMode
import app.model.AddressInputData
import app.model.DownloadProgress
import app.options.OptionInputData
import app.options.OptionItem
import app.payment.dropin.DropInViewModel
import app.payment.dropin.GiftCardBalanceError
import app.payment.dropin.GiftCardFullPayment
import app.payment.dropin.IdMatcher
import app.payment.dropin.OrderResultTask
import app.payment.dropin.PartialPaymentWithOrder
import app.payment.dropin.PartialPaymentWithoutOrder
import app.payment.dropin.UpdatePaymentMethodsTask
import app.reflect.LoadDialogCoroutine
import app.reflect.TypeProjection
import app.selection.ListInputData
import app.selection.ListItem
import app.util.BalanceErrorResult
import app.util.BalanceServiceResult
import app.util.BalanceSuccessResult
import app.util.DropInPaymentResult
import app.util.DropInServiceResult
import app.util.FinishedResult
import app.util.OrderErrorResult
import app.util.OrderResult
import app.util.OrderSuccessResult
import app.util.PaymentErrorResult
import app.util.PaymentResult
import app.util.PaymentServiceResult
import app.util.R
import app.util.RecurringErrorResult
import app.util.RemovalErrorResult
import app.util.SessionDataResult
import app.util.SessionFinishedResult
import app.util.SessionResult
import app.util.SessionTakenOverResult
import app.util.SuccessResult
import com.adyen.checkout.blik.internal.ui.view.BlikView
import com.adyen.checkout.card.internal.ui.view.CardView
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.dropin.internal.ui.ActionComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.dropin.internal.ui.GiftCardPaymentConfirmationDialogFragment
import com.adyen.checkout.dropin.internal.ui.PaymentMethodListDialogFragment
import com.adyen.checkout.dropin.internal.ui.PreselectedStoredPaymentMethodFragment
import com.adyen.checkout.dropin.internal.ui.model.GiftCardPaymentConfirmationData
import com.adyen.checkout.giftcard.internal.ui.view.GiftCardNumberInput
import com.adyen.checkout.giftcard.internal.ui.view.GiftCardView
import com.adyen.checkout.ui.core.internal.ui.view.AdyenSwipeToRevealLayout
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Y_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

// Single-argument lambda whose behaviour is selected by [kind]; [target] is the captured value.
class ActionDispatcher(val target: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds an instance of kind 10 with the service as target, so invoke returns false whatever
     * it is given; the flag argument plays no part in the result.
     */
    constructor(service: SessionDropInService, flag: Boolean) : this(service, 10)

    // Log tag: "CO." plus the outer class's simple name without a "Kt" suffix.
    private fun logTag(type: Class<*>): String {
        // Uses the JVM binary name, in which nested and lambda classes carry '$' parts that must
        // be cut off first.
        val name = type.name
        val outerName = name.substringBefore('$')
        // If the name has no package dot, the whole outer name is kept. For example,
        // "com.x.FooKt$bar$1" gives "com.x.FooKt", then "FooKt".
        val simpleName = outerName.substringAfterLast('.', outerName)
        // Continuing the example, the result is "CO.Foo". An empty simple name falls back to the
        // full binary name so the tag is never just "CO.".
        return "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
    }

    /**
     * Returns Unit for the setter kinds, a String for kinds 4, 5 and 12, false for kind 10 and
     * whatever the captured function returns for kind 11. Any kind outside 0 to 21 takes the else
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Reads the card number through the view's a.j.c() chain and writes it into the
            // CardInputData given as p1.
            0 -> {
                (p1 as CardInputData).cardNumber = (target as CardView).a.j.c()
                Unit
            }
            // The captured expiry date replaces the builder's value as is; p1 supplies only the
            // object to update.
            1 -> {
                (p1 as CardInputData).expiryDate = target as ExpiryDate
                Unit
            }
            // Stores the captured CardOption in the card input data.
            2 -> {
                (p1 as CardInputData).cardOption = target as CardOption
                Unit
            }
            // Reads the gift card number from the GiftCardView's a.e field, which must be a
            // GiftCardNumberInput, and stores it in the gift card input data.
            3 -> {
                (p1 as GiftCardInputData).cardNumber = ((target as GiftCardView).a.e as GiftCardNumberInput).c()
                Unit
            }
            // Renders one element of a collection. An element that is the collection itself prints
            // as a placeholder, so a collection that contains itself does not recurse endlessly
            // through toString. A null element prints as "null".
            4 -> (if (p1 === target) "(this Collection)" else p1.toString())
            // Hands map-entry formatting to the captured map, so it can apply the same
            // self-reference handling to keys and values.
            5 -> BaseMap.entryToString(target as BaseMap<*, *>, p1 as Map.Entry<*, *>)
            // p1 is the byte count downloaded so far and can be any Number. It is widened to Long
            // before the arithmetic.
            6 -> {
                val bytes = (p1 as Number).toLong()
                val downloader = target as FileDownloader
                // Multiplies before dividing so integer division does not round the ratio to zero
                // first. For example, 250 of 1000 bytes gives 25000 / 1000 = 25. A fraction is
                // truncated, so 999 of 1000 gives 99, not 100.
                val percent = (100 * bytes / downloader.totalBytes).toInt()
                val emission = DownloadProgress(bytes, percent)
                // Each call assigns a fresh DownloadProgress holding both the raw byte count and
                // the percentage.
                downloader.progressFlow.value = emission
                Unit
            }
            7 -> {
                (p1 as SemanticsPropertyReceiver).designInfoProvider = target as Measurer
                Unit
            }
            8 -> {
                // Sets the direct debit mode on the input data from the captured mode.
                val onInputBuilt = p1 as DirectDebitInputData
                onInputBuilt.mode = target as DirectDebitMode
                Unit
            }
            9 -> {
                val builder = p1 as DirectDebitInputData
                val output = target as DirectDebitOutputData
                // Copies the current value of each state holder at call time. Later changes to the
                // output states do not reach the builder unless this runs again.
                builder.holderName = output.holderNameState.value
                builder.accountNumber = output.accountNumberState.value
                builder.sortCode = output.sortCodeState.value
                builder.email = output.emailState.value
                // The two consent flags are read directly from the output object, not through a
                // state holder like the text fields above.
                builder.accountConsentChecked = output.accountConsentChecked
                builder.amountConsentChecked = output.amountConsentChecked
                Unit
            }
            10 -> false
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Any?).invoke()
            }
            12 -> {
                val it = p1 as TypeProjection
                val variance = it.variance
                // A null variance marks a star projection, which prints as "*" with no type.
                if (variance == null) {
                    "*"
                } else {
                    val type = it.type
                    // A type that is a Y_2 is rendered with a(true); any other type falls back to
                    // toString().
                    val typeString = (type as? Y_2)?.a(true) ?: type.toString()
                    // Prefixes the variance keyword. For example, OUT over String gives "out
                    // String", IN gives "in String" and INVARIANT gives just "String".
                    when (variance) {
                        LoadDialogCoroutine.INVARIANT -> typeString
                        LoadDialogCoroutine.IN -> "in $typeString"
                        LoadDialogCoroutine.OUT -> "out $typeString"
                    }
                }
            }
            13 -> {
                val dropInServiceResult = p1 as DropInServiceResult
                val activity = target as DropInActivity
                val debug = LogLevel.DEBUG
                // Each log call is guarded by shouldLog, so the message string is only built when
                // that level is enabled.
                if (CheckoutLogger.logger.shouldLog(debug)) {
                    CheckoutLogger.logger.log(
                        debug,
                        logTag(DropInActivity::class.java),
                        "handleDropInServiceResult - " + dropInServiceResult::class.simpleName,
                        null,
                    )
                }
                // Clears loading before any branch runs. The flag is reset for every result,
                // including subtypes that no branch below handles.
                activity.K().setLoading(false)
                if (dropInServiceResult is PaymentServiceResult) {
                    if (dropInServiceResult is FinishedResult) {
                        val result = dropInServiceResult.result
                        // The finished payment result goes back to the caller under
                        // "payment_result". The code -1 equals Activity.RESULT_OK, and f0() runs
                        // after the result is set.
                        val intent = Intent().putExtra("payment_result", result)
                        activity.setResult(-1, intent)
                        activity.f0()
                    } else if (dropInServiceResult is PaymentResult) {
                        val action = dropInServiceResult.action
                        if (CheckoutLogger.logger.shouldLog(debug)) {
                            CheckoutLogger.logger.log(debug, logTag(DropInActivity::class.java), "showActionDialog", null)
                        }
                        // Looks for an action dialog already shown under the tag. If one exists,
                        // the new action goes to it through D(action), so a second dialog is not
                        // stacked on top.
                        val actionDialogFragment = activity.L("ACTION_DIALOG_FRAGMENT") as? ActionComponentDialogFragment
                        if (actionDialogFragment != null) {
                            actionDialogFragment.D(action)
                        } else {
                            // W(false) and P() run before the new dialog is created, and only on
                            // this path. The existing-dialog path above skips them.
                            activity.W(false)
                            activity.P()
                            val checkoutConfiguration = activity.K().checkoutConfiguration
                            val newActionFragment = ActionComponentDialogFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("ACTION", action)
                            // The action and the checkout configuration travel as fragment
                            // arguments. They are shown under the same tag that the lookup above
                            // searches, so the next action result finds this dialog.
                            bundle.putParcelable("CHECKOUT_CONFIGURATION", checkoutConfiguration)
                            newActionFragment.arguments = bundle
                            newActionFragment.show(
                                activity.supportFragmentManager,
                                "ACTION_DIALOG_FRAGMENT",
                            )
                        }
                    } else if (dropInServiceResult is RecurringErrorResult) {
                        val viewModel = activity.K()
                        // Launches UpdatePaymentMethodsTask on the view model's dispatcher inside
                        // viewModelScope, passing the order and payment methods from the error
                        // result. The work ends if that scope is cancelled.
                        viewModel.viewModelScope.launch(
                            viewModel.dispatcher,
                            block = UpdatePaymentMethodsTask(
                                viewModel,
                                dropInServiceResult.order,
                                dropInServiceResult.paymentMethods,
                                null,
                            ),
                        )
                    } else if (dropInServiceResult is PaymentErrorResult) {
                        // Payment errors, like the balance, order and removal errors below, are
                        // all handed to N with the result object itself.
                        activity.N(dropInServiceResult)
                    }
                } else if (dropInServiceResult is BalanceServiceResult) {
                    if (dropInServiceResult is BalanceSuccessResult) {
                        val balanceResult = dropInServiceResult.balanceResult
                        val verbose = LogLevel.VERBOSE
                        if (CheckoutLogger.logger.shouldLog(verbose)) {
                            CheckoutLogger.logger.log(verbose, logTag(DropInActivity::class.java), "handleBalanceResult", null)
                        }
                        val viewModel = activity.K()
                        if (CheckoutLogger.logger.shouldLog(debug)) {
                            CheckoutLogger.logger.log(
                                debug,
                                logTag(DropInViewModel::class.java),
                                "handleBalanceResult - balance: " + balanceResult.balance +
                                    " - transactionLimit: " + balanceResult.transactionLimit,
                                null,
                            )
                        }
                        val balance = balanceResult.balance
                        val transactionLimit = balanceResult.transactionLimit
                        val dropInAmount = viewModel.dropInParams().amount
                        // The checks run in a fixed order. A missing or non-positive drop-in
                        // amount gives AmountNotSet first, then a missing or non-positive balance
                        // gives ZeroBalance, then any currency difference gives CurrencyMismatch.
                        val status = if (dropInAmount != null && dropInAmount.value > 0L) {
                            if (balance != null && balance.value > 0L) {
                                // The transaction limit's currency is compared only when a limit
                                // exists. A limit that is non-null but empty still has its
                                // currency checked, even though its value is ignored below.
                                if (dropInAmount.currency == balance.currency &&
                                    (transactionLimit == null || dropInAmount.currency == transactionLimit.currency)
                                ) {
                                    // The payable cap is the smaller of balance and limit. For
                                    // example, a balance of 3000 with a limit of 2500 caps payment
                                    // at 2500.
                                    val maxPayable = if (transactionLimit != null && !transactionLimit.isEmpty()) {
                                        Math.min(balance.value, transactionLimit.value)
                                    } else {
                                        balance.value
                                    }
                                    val currency = dropInAmount.currency
                                    // Continuing the example, an amount of 2000 pays 2000, leaves
                                    // 1000 of the balance and is a FullPayment. An amount of 5000
                                    // with a balance of 3000 and no limit pays 3000, leaves 0 and
                                    // is a PartialPayment.
                                    val amountToPay = Math.min(maxPayable, dropInAmount.value)
                                    val amountPaid = Amount()
                                    amountPaid.currency = currency
                                    amountPaid.value = amountToPay
                                    val remainingBalance = Amount()
                                    remainingBalance.currency = currency
                                    // The remaining balance is taken from the card balance, not
                                    // from the limit. With the limit capping at 2500 against a
                                    // 3000 balance and an amount of 5000, 500 remains.
                                    remainingBalance.value = balance.value - amountToPay
                                    if (maxPayable >= dropInAmount.value) {
                                        FullPayment(amountPaid, remainingBalance)
                                    } else {
                                        PartialPayment(amountPaid, remainingBalance)
                                    }
                                } else {
                                    CurrencyMismatch
                                }
                            } else {
                                ZeroBalance
                            }
                        } else {
                            AmountNotSet
                        }
                        // This is read before the status is examined, so a missing cached gift
                        // card state throws CheckoutException even for the zero-balance, mismatch
                        // and amount-not-set outcomes.
                        val giftCardState = viewModel.savedState.giftCardComponentState
                            ?: throw CheckoutException("Failed to retrieved cached gift card object", null)
                        val balanceOutcome = when (status) {
                            is ZeroBalance -> {
                                val info = LogLevel.INFO
                                if (CheckoutLogger.logger.shouldLog(info)) {
                                    CheckoutLogger.logger.log(
                                        info,
                                        logTag(DropInViewModel::class.java),
                                        "handleBalanceResult - Gift Card has zero balance",
                                        null,
                                    )
                                }
                                // The last argument becomes terminateDropIn when the error is
                                // shown. A zero balance keeps drop-in open.
                                GiftCardBalanceError(
                                    R.string.checkout_giftcard_error_zero_balance,
                                    "Gift Card has zero balance",
                                    false,
                                )
                            }
                            is CurrencyMismatch -> {
                                val error = LogLevel.ERROR
                                if (CheckoutLogger.logger.shouldLog(error)) {
                                    CheckoutLogger.logger.log(
                                        error,
                                        logTag(DropInViewModel::class.java),
                                        "handleBalanceResult - Gift Card currency mismatch",
                                        null,
                                    )
                                }
                                // A currency mismatch also keeps drop-in open, so the shopper can
                                // try another card or method.
                                GiftCardBalanceError(
                                    R.string.checkout_giftcard_error_currency,
                                    "Gift Card currency mismatch",
                                    false,
                                )
                            }
                            is AmountNotSet -> {
                                val error = LogLevel.ERROR
                                if (CheckoutLogger.logger.shouldLog(error)) {
                                    CheckoutLogger.logger.log(
                                        error,
                                        logTag(DropInViewModel::class.java),
                                        "handleBalanceResult - You must set an amount in DropInConfiguration.Builder to enable gift card payments",
                                        null,
                                    )
                                }
                                // Only a missing drop-in amount sets terminateDropIn to true,
                                // since no gift card can succeed without an amount.
                                GiftCardBalanceError(R.string.payment_failed, "Drop-in amount is not set", true)
                            }
                            is FullPayment -> {
                                // Full and partial payments both record the amount paid before the
                                // next step is chosen.
                                viewModel.setPartialPaymentAmount(status.amountPaid)
                                val amountPaid = status.amountPaid
                                val shopperLocale = viewModel.dropInParams().shopperLocale
                                // The payment method may be missing or null; then the brand, like
                                // d and e below, falls back to an empty string in the confirmation
                                // data.
                                val paymentMethod = giftCardState.a.paymentMethod as GiftCardPaymentMethod?
                                val brand = paymentMethod?.brand
                                val data = GiftCardPaymentConfirmationData(
                                    amountPaid,
                                    status.remainingBalance,
                                    shopperLocale,
                                    brand ?: "",
                                    giftCardState.d ?: "",
                                    giftCardState.e ?: "",
                                )
                                GiftCardFullPayment(data)
                            }
                            is PartialPayment -> {
                                viewModel.setPartialPaymentAmount(status.amountPaid)
                                // A partial payment without a current order and one with an order
                                // lead to different activity calls further down.
                                if (viewModel.currentOrder() == null) {
                                    PartialPaymentWithoutOrder
                                } else {
                                    PartialPaymentWithOrder
                                }
                            }
                        }
                        if (CheckoutLogger.logger.shouldLog(debug)) {
                            CheckoutLogger.logger.log(
                                debug,
                                logTag(DropInActivity::class.java),
                                "handleBalanceResult: " + balanceOutcome.javaClass.simpleName,
                                null,
                            )
                        }
                        if (balanceOutcome is GiftCardBalanceError) {
                            // Resolves the message resource to text, then hands it to Y together
                            // with the reason and the termination flag.
                            val string = activity.getString(balanceOutcome.errorMessageRes)
                            activity.Y(null, string, balanceOutcome.reason, balanceOutcome.terminateDropIn)
                        } else if (balanceOutcome is GiftCardFullPayment) {
                            if (CheckoutLogger.logger.shouldLog(debug)) {
                                CheckoutLogger.logger.log(
                                    debug,
                                    logTag(DropInActivity::class.java),
                                    "handleGiftCardFullPayment",
                                    null,
                                )
                            }
                            // Runs W(false) and then P() before the confirmation dialog is shown
                            // with the gift card data as its argument.
                            activity.W(false)
                            val data = balanceOutcome.data
                            if (CheckoutLogger.logger.shouldLog(debug)) {
                                CheckoutLogger.logger.log(
                                    debug,
                                    logTag(DropInActivity::class.java),
                                    "showGiftCardPaymentConfirmationDialog",
                                    null,
                                )
                            }
                            activity.P()
                            val confirmationFragment = GiftCardPaymentConfirmationDialogFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("GIFT_CARD_DATA", data)
                            confirmationFragment.arguments = bundle
                            confirmationFragment.show(
                                activity.supportFragmentManager,
                                "GIFT_CARD_PAYMENT_CONFIRMATION_FRAGMENT",
                            )
                        } else if (balanceOutcome is PartialPaymentWithoutOrder) {
                            // A partial payment with no order goes to U() on the activity.
                            activity.U()
                        } else if (balanceOutcome is PartialPaymentWithOrder) {
                            // With an order already present, the partial payment is requested
                            // directly from the view model.
                            activity.K().requestPartialPayment()
                        }
                    } else if (dropInServiceResult is BalanceErrorResult) {
                        activity.N(dropInServiceResult)
                    }
                } else if (dropInServiceResult is OrderResult) {
                    if (dropInServiceResult is OrderSuccessResult) {
                        val orderResponse = dropInServiceResult.order
                        val verbose = LogLevel.VERBOSE
                        if (CheckoutLogger.logger.shouldLog(verbose)) {
                            CheckoutLogger.logger.log(verbose, logTag(DropInActivity::class.java), "handleOrderResult", null)
                        }
                        val viewModel = activity.K()
                        // Hands the order response to OrderResultTask, launched in viewModelScope
                        // on the view model's dispatcher.
                        viewModel.viewModelScope.launch(
                            viewModel.dispatcher,
                            block = OrderResultTask(viewModel, orderResponse, null),
                        )
                    } else if (dropInServiceResult is OrderErrorResult) {
                        activity.N(dropInServiceResult)
                    }
                } else if (dropInServiceResult is DropInPaymentResult) {
                    if (dropInServiceResult is SuccessResult) {
                        val id = dropInServiceResult.id
                        activity.W(false)
                        val viewModel = activity.K()
                        // Finds only the first stored method whose id matches the removed one. The
                        // index from this list is then applied to a copy fetched by a second call.
                        val indexOfFirst = viewModel.storedPaymentMethods().indexOfFirst { it.id == id }
                        val mutableList = viewModel.storedPaymentMethods().toMutableList()
                        // The shrunken list is written back only when a match was found.
                        // requireNotNull throws IllegalArgumentException if the saved payment
                        // methods response is null at that point.
                        if (indexOfFirst != -1) {
                            mutableList.removeAt(indexOfFirst)
                            requireNotNull(viewModel.savedState.paymentMethodsApiResponse).storedPaymentMethods = mutableList
                        }
                        // A preselected stored-method fragment takes priority, and Z() runs
                        // instead. The list fragment is updated only when no preselected fragment
                        // is found under its tag.
                        if (activity.L("PRESELECTED_PAYMENT_METHOD_FRAGMENT") is PreselectedStoredPaymentMethodFragment) {
                            activity.Z()
                        } else {
                            val paymentMethodListFragment =
                                activity.L("PAYMENT_METHODS_LIST_FRAGMENT") as? PaymentMethodListDialogFragment
                            if (paymentMethodListFragment != null) {
                                val listViewModel = paymentMethodListFragment.E()
                                // Removes matching items from the list view model's stored items
                                // through IdMatcher(id, 0), if those items exist, then refreshes
                                // the list before G() runs.
                                listViewModel.storedItems?.removeAll(IdMatcher(id, 0))
                                listViewModel.refresh()
                                paymentMethodListFragment.G()
                            }
                        }
                    } else if (dropInServiceResult is RemovalErrorResult) {
                        activity.N(dropInServiceResult)
                    }
                } else if (dropInServiceResult is SessionResult) {
                    if (dropInServiceResult is SessionDataResult) {
                        val viewModel = activity.K()
                        val sessionData = dropInServiceResult.sessionData
                        val savedState = viewModel.savedState
                        val details = savedState.sessionDetails
                        // Replaces only the session data in a copy of the details. If no details
                        // are saved, they stay null and the new session data is not kept.
                        savedState.sessionDetails = details?.copy(sessionData = sessionData)
                    } else if (dropInServiceResult is SessionTakenOverResult) {
                        // Only sets the flag; no other step here runs for a taken-over session.
                        activity.K().savedState.isSessionTakenOver = true
                    } else if (dropInServiceResult is SessionFinishedResult) {
                        val sessionPaymentResult = dropInServiceResult.result
                        // Mirrors the finished-payment path, but uses "session_payment_result" as
                        // the extra key for the session's result.
                        val intent2 = Intent().putExtra("session_payment_result", sessionPaymentResult)
                        activity.setResult(-1, intent2)
                        activity.f0()
                    }
                }
                // Kind 13 always returns Unit, whichever branch ran, including none.
                Unit
            }
            14 -> {
                // p1 is the row whose swipe triggered this callback; it is the one left alone
                // below.
                val adyenSwipeToRevealLayout = p1 as AdyenSwipeToRevealLayout
                val recyclerView = (target as PaymentMethodListDialogFragment).D().d
                // children covers only the views currently attached to the RecyclerView, so rows
                // scrolled out of view are not visited.
                val swipeLayouts = (recyclerView as RecyclerView).children
                    .filterIsInstance<AdyenSwipeToRevealLayout>()
                for (adyenSwipeToRevealLayout2 in swipeLayouts) {
                    // Collapse every other revealed row.
                    if (adyenSwipeToRevealLayout2 != adyenSwipeToRevealLayout) {
                        // b() runs on each swipe layout other than p1.
                        adyenSwipeToRevealLayout2.b()
                    }
                }
                Unit
            }
            15 -> {
                (p1 as BlikInputData).blikCode = ((target as BlikView).a.e as AdyenTextInputEditText).c()
                Unit
            }
            16 -> {
                (p1 as ListInputData).selectedItem = target as ListItem
                Unit
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CancellableContinuation<Unit>
                val unit = Unit
                // Resumes the captured continuation with Unit and ignores p1. The same Unit is
                // returned as the lambda's result.
                continuation.resumeWith(Result.success(unit))
                unit
            }
            18 -> {
                (p1 as AddressInputData).stateOrProvince = (target as StateOption).code
                Unit
            }
            19 -> {
                val updateBillingInputData = p1 as AddressInputData
                val legacyAddress = (target as AddressLookupState).selectedAddress
                // With no selected address, all seven address fields are reset to empty strings
                // rather than left with earlier values.
                if (legacyAddress == null) {
                    updateBillingInputData.postalCode = ""
                    updateBillingInputData.street = ""
                    updateBillingInputData.stateOrProvince = ""
                    updateBillingInputData.houseNumberOrName = ""
                    updateBillingInputData.apartmentSuite = ""
                    updateBillingInputData.city = ""
                    updateBillingInputData.country = ""
                } else {
                    // With an address selected, set copies it into the input data in one call.
                    updateBillingInputData.set(legacyAddress)
                }
                Unit
            }
            20 -> {
                val job = target as ProducerJob
                // Cancels only a job that is still active. The cause is an AbortFlowException that
                // carries the job itself.
                if (job.isActive) {
                    job.cancelWithCause(AbortFlowException(job))
                }
                Unit
            }
            21 -> {
                (target as SyncLock).release()
                Unit
            }
            else -> {
                (p1 as OptionInputData).selectedOption = target as OptionItem
                Unit
            }
        }
    }
}
