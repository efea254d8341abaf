/*
 * Sends each value a flow emits to one of many unrelated receivers, choosing the branch by the
 * integer kind fixed at construction and casting both the stored tag and the value to the types
 * that branch expects. Tag and kind are paired by the caller and never checked together, so a
 * mismatched pair fails with a ClassCastException at the first emission, not at construction.
 * Branches update LiveData or Compose state, write to views, drive the drop-in activity and its
 * session service, build and launch a Google Pay payment data request, or stop a flow after one
 * value. The file-level suppression lets this code reach members the payment libraries mark
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.checkout

import android.view.View
import androidx.compose.runtime.MutableState
import app.address.input.ItemActionViewModel
import app.billing2.IapController
import accountviewmodel.SettingsViewModel
import app.flow.FlowHandler
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.paypal.country.CountryListCollector
import app.profile2.ProfileViewModel
import app.sell.BuyNowSettingsViewModel
import image.loading.ImageState
import kotlinx.coroutines.flow.catch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import java.util.regex.Pattern
import com.adyen.checkout.core.AdyenLogLevel
import com.adyen.checkout.core.AdyenLogger
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.dropin.SessionDropInServiceResult
import com.adyen.checkout.dropin.internal.service.SessionDropInServiceInterface
import com.adyen.checkout.core.internal.data.api.HttpClientFactory
import com.adyen.checkout.sessions.core.internal.SessionInteractor
import com.adyen.checkout.sessions.core.internal.data.api.SessionRepository
import com.adyen.checkout.sessions.core.internal.data.api.SessionService
import app.util.SessionStateCollector
import kotlinx.coroutines.launch
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.dropin.internal.ui.GooglePayComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.model.DropInActivityEvent
import com.adyen.checkout.dropin.internal.ui.model.DropInDestination
import com.adyen.checkout.dropin.internal.ui.model.GooglePayFragmentEvent
import com.adyen.checkout.googlepay.internal.ui.DefaultGooglePayDelegate
import com.adyen.checkout.googlepay.internal.util.GooglePayUtils
import com.adyen.checkout.core.internal.util.CheckoutCurrency
import com.adyen.checkout.googlepay.internal.data.model.PaymentDataRequestModel
import com.adyen.checkout.googlepay.internal.data.model.TransactionInfoModel
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.profile.Profile
import com.peldarex.android.paypal.ShippingAddressActivity
import com.peldarex.android.paypal.country.CountrySelectionActivity

/**
 * tag is the receiver each branch casts to its own type, and kind selects the branch; any kind
 * outside 0 to 12 falls to the final branch.
 */
class EventCollector<T>(
    val tag: Any,
    val kind: Int,
) : FlowCollector<T> {

    /**
     * Runs on the collecting coroutine's dispatcher: branches using postValue work from any
     * thread, while those assigning value or touching views need the main thread.
     */
    override suspend fun emit(value: T) {
        when (kind) {
            // The profile is posted before loading is cleared, the same order as the collect
            // lambda in CheckoutViewModel.loadProfile.
            0 -> { // profile loaded
                val profile = value as Profile
                val vm = tag as CheckoutViewModel
                vm.mutableProfile.postValue(profile)
                vm.mutableLoading.postValue(false)
            }
            // Writing the Compose MutableState makes every composable that reads it recompose with
            // the new image state.
            1 -> {
                val state = value as ImageState
                (tag as MutableState<ImageState>).value = state
            }
            // The SKUs are checked one by one, but pending only ever becomes true here and is
            // never reset; an empty list or a null billing leaves it unchanged.
            2 -> { // flag the controller when a purchase exists for any of the SKUs
                for (sku in value as List<String>) {
                    val controller = tag as IapController
                    if (controller.billing?.findPurchase(sku) != null) {
                        controller.pending = true
                    }
                }
            }
            // Besides storing the name and id, this hides the country error view, so an error
            // shown for that field disappears once a country is chosen.
            3 -> { // ShippingAddressActivity selected country
                val cc = value as Country
                val activity = tag as ShippingAddressActivity
                activity.countryName = cc.name
                activity.countryCode = cc.id
                activity.binding.countryText.text = activity.countryName
                activity.binding.countryError.visibility = View.GONE
            }
            // Here the value is itself a flow, collected to completion inside this emit call, so
            // the outer flow stays suspended until the country list finishes.
            4 -> collectCountries(value as Flow<*>)
            // Assigns value instead of posting, so the country and the cleared loading flag are
            // visible at once, which requires the main thread.
            5 -> {
                val country = value as Country
                val vm = tag as SettingsViewModel
                vm.selectedCountry.value = country
                vm.loading.value = false
            }
            // The country is wrapped in a successful StatusResult, so observers read success and
            // other load states through one type.
            6 -> {
                val country = value as Country
                (tag as ItemActionViewModel).countryResult.postValue(StatusResult(LoadState.SUCCESS, country))
            }
            // The same profile goes to the header's backing data and to shareEvents, and false is
            // posted to sellEvents.
            7 -> {
                val profile = value as Profile
                val vm = tag as ProfileViewModel
                val header = vm.profileHeaderViewModel
                header.profileBacking.postValue(profile)
                vm.shareEvents.postValue(profile)
                vm.sellEvents.postValue(false)
            }
            // The value is the new session data string; it is sent to drop-in as a
            // SessionDataChanged result and also appears in the debug log line.
            8 -> { // SessionDropInService session data changed
                val clientKey = value as String
                val service = tag as SessionDropInService
                // The log tag is built from the runtime class name: text before any '$' drops
                // nested or anonymous parts, then text after the last dot, so
                // a.b.SessionDropInService$1 gives CO.SessionDropInService; a trailing Kt is
                // removed.
                if (AdyenLogger.logger.shouldLog(AdyenLogLevel.DEBUG)) {
                    val className = service.javaClass.name
                    val outerName = className.substringBefore('$')
                    val simpleName = outerName.substringAfterLast('.', outerName)
                    val logTag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else className)
                    AdyenLogger.logger.log(AdyenLogLevel.DEBUG, logTag, "Sending session data changed result - $clientKey", null)
                }
                service.sendResult(SessionDropInServiceResult.SessionDataChanged(clientKey))
            }
            // The tag is a plain callback; the unchecked cast means it receives whatever type the
            // flow emits.
            9 -> {
                (tag as (Any?) -> Unit).invoke(value)
            }
            10 -> { // DropInActivity events
                val event = value as DropInActivityEvent
                val activity = tag as DropInActivity
                when (event) {
                    is DropInActivityEvent.MakePartialPayment -> activity.requestPaymentsCall(event.paymentComponentState)
                    is DropInActivityEvent.ShowPaymentMethods -> {
                        // Called before showPaymentMethodsDialog(), which the PaymentMethods
                        // destination also reaches.
                        activity.setLoading(false)
                        activity.showPaymentMethodsDialog()
                    }
                    is DropInActivityEvent.CancelOrder -> activity.requestCancelOrderCall(event.order, event.isDropInCancelledByUser)
                    is DropInActivityEvent.CancelDropIn -> activity.terminateWithError("Canceled by user")
                    is DropInActivityEvent.NavigateTo -> {
                        val action = event.destination
                        when (action) {
                            is DropInDestination.GiftCardPaymentConfirmation -> activity.showGiftCardPaymentConfirmationDialog(action.data)
                            is DropInDestination.PaymentMethods -> activity.showPaymentMethodsDialog()
                            is DropInDestination.PreselectedStored -> activity.showPreselectedDialog()
                        }
                    }
                    is DropInActivityEvent.SessionServiceConnected -> {
                        // Only a service implementing SessionDropInServiceInterface is wired to a
                        // session; for any other service this event does nothing.
                        val sessionServiceInterface = activity.dropInService as? SessionDropInServiceInterface
                        if (sessionServiceInterface != null) {
                            val sessionModel = event.sessionModel
                            val service = sessionServiceInterface as SessionDropInService
                            val sessionClientKey = event.clientKey
                            val environment = event.environment
                            val httpClient = HttpClientFactory.getHttpClient(environment)
                            val sessionService = SessionService(httpClient)
                            val sessionFlag = event.isFlowTakenOver
                            // The interactor is set and isFlowTakenOver copied from the event
                            // before collection is launched, so the collector starts with both in
                            // place.
                            service.sessionInteractor = SessionInteractor(SessionRepository(sessionService, sessionClientKey), sessionModel, sessionFlag)
                            service.isFlowTakenOver = sessionFlag
                            // The service is itself a coroutine scope, so the session state
                            // collector runs there and this emit returns without waiting for it.
                            service.launch { SessionStateCollector(service)() }
                        }
                    }
                }
            }
            11 -> { // GooglePayComponentDialogFragment: open the Google Pay screen
                val event = value as GooglePayFragmentEvent
                val fragment = tag as GooglePayComponentDialogFragment
                // Other fragment events are ignored.
                if (event is GooglePayFragmentEvent.StartGooglePay) {
                    val component = fragment.googlePayComponent
                    val activity = fragment.requireActivity()
                    val delegate = component.delegate as DefaultGooglePayDelegate
                    if (AdyenLogger.logger.shouldLog(AdyenLogLevel.DEBUG)) {
                        val className = DefaultGooglePayDelegate::class.java.name
                        val outerName = className.substringBefore('$')
                        val simpleName = outerName.substringAfterLast('.', outerName)
                        val logTag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else className)
                        AdyenLogger.logger.log(AdyenLogLevel.DEBUG, logTag, "startGooglePayScreen", null)
                    }
                    val params = delegate.componentParams
                    // The Wallet environment comes from the component parameters, so the payments
                    // client follows that setting.
                    val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(params.googlePayEnvironment).build()
                    val paymentsClient = Wallet.getPaymentsClient(activity, walletOptions)
                    val merchantInfo = params.merchantInfo
                    // The transaction starts with currency, country and price status but no total;
                    // totalPrice is filled in below only when the amount is known.
                    val transactionInfo = TransactionInfoModel(
                        params.amount.currency, params.countryCode, null, params.totalPriceStatus, null, null, null,
                    )
                    // When the total price status is "NOT_CURRENTLY_KNOWN", totalPrice is left unset
                    // and no amount is formatted.
                    if (params.totalPriceStatus != "NOT_CURRENTLY_KNOWN") {
                        val amount = params.amount
                        val amountValue = amount.value
                        val amountCurrency = amount.currency!!
                        // The currency must be non-null; it is uppercased and stripped of every
                        // character outside A-Z, so "eu-r" becomes EUR.
                        val currencyCode = Pattern.compile("[^A-Z]").matcher(amountCurrency.uppercase(Locale.ROOT)).replaceAll("")
                            .uppercase(Locale.ROOT)
                        // fraction digits of the currency, falling back to java.util.Currency, then to 0
                        val fractionDigits = try {
                            // CheckoutCurrency.find throws CheckoutException for a code it does
                            // not know, which moves the lookup to java.util.Currency.
                            CheckoutCurrency.find(currencyCode).fractionDigits
                        } catch (e: CheckoutException) {
                            if (AdyenLogger.logger.shouldLog(AdyenLogLevel.ERROR)) {
                                val className = CheckoutCurrency::class.java.name
                                val outerName = className.substringBefore('$')
                                val simpleName = outerName.substringAfterLast('.', outerName)
                                val logTag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else className)
                                AdyenLogger.logger.log(
                                    AdyenLogLevel.ERROR, logTag,
                                    "$currencyCode is an unsupported currency. Falling back to information from java.util.Currency.",
                                    e,
                                )
                            }
                            try {
                                // defaultFractionDigits is -1 for pseudo-currencies such as XAU,
                                // which the next check clamps to 0.
                                var digits = Currency.getInstance(currencyCode).defaultFractionDigits
                                if (digits < 0) {
                                    digits = 0
                                }
                                digits
                            } catch (e2: IllegalArgumentException) {
                                if (AdyenLogger.logger.shouldLog(AdyenLogLevel.ERROR)) {
                                    val className = CheckoutCurrency::class.java.name
                                    val outerName = className.substringBefore('$')
                                    val simpleName = outerName.substringAfterLast('.', outerName)
                                    val logTag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else className)
                                    AdyenLogger.logger.log(AdyenLogLevel.ERROR, logTag, "Could not determine fraction digits for $currencyCode", e2)
                                }
                                // java.util.Currency throws IllegalArgumentException for an
                                // unknown code; 0 digits then treats the amount as whole units.
                                0
                            }
                        }
                        // The amount is in minor units: 1999 with 2 digits gives 19.99; 500 with 0
                        // digits gives 500, then 500.00 after setScale; 12345 with 3 digits gives
                        // 12.345, rounded HALF_UP to 12.35.
                        val decimal = BigDecimal.valueOf(amountValue, fractionDigits).setScale(2, RoundingMode.HALF_UP)
                        transactionInfo.totalPrice = GooglePayUtils.GOOGLE_PAY_DECIMAL_FORMAT.format(decimal)
                    }
                    val allowedPaymentMethods = GooglePayUtils.createAllowedPaymentMethods(params)
                    val requestModel = PaymentDataRequestModel(
                        2, 0, merchantInfo, allowedPaymentMethods, transactionInfo, params.isEmailRequired, params.isShippingAddressRequired, params.shippingAddressParameters,
                    )
                    // The model is serialized to JSON because PaymentDataRequest is built from
                    // that JSON form.
                    val json = PaymentDataRequestModel.SERIALIZER.serialize(requestModel).toString()
                    val request = PaymentDataRequest.fromJson(json)
                    // AutoResolveHelper returns the result to the activity's onActivityResult with
                    // request code 1, so the handler there must check for that code.
                    AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), activity, 1)
                }
            }
            12 -> { // keep the first value and stop the flow
                (tag as Ref.ObjectRef<Any?>).element = value
                // Throwing AbortFlowException with this collector as its owner ends collection
                // after the first value; code catching it checks the owner to tell this stop from
                // another collector's abort.
                throw AbortFlowException(this)
            }
            else -> {
                // Any kind other than 0 to 12 lands here, including negatives; toInt drops any
                // fraction from the number before it is posted.
                val remaining = (value as Number).toInt()
                (tag as BuyNowSettingsViewModel).maxDescriptionLength.postValue(remaining)
            }
        }
    }

    /**
     * FlowHandler catches only upstream errors; an exception thrown by CountryListCollector
     * propagates and skips hiding the progress bar.
     */
    suspend fun collectCountries(loader: Flow<*>) {
        val activity = tag as CountrySelectionActivity
        (loader as Flow<Any?>).catch(FlowHandler(activity, null, 4)).collect(CountryListCollector(activity))
        activity.binding.progressBar.visibility = View.GONE
    }

}
