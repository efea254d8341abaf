/*
 * Handles two checkout events, chosen by step. Step 0 settles the delivery address: it falls back
 * to an empty UK address, forces GB when country data is incomplete, and then either posts the
 * address to loadingData or loads the account to fill in name and e-mail. Any other step needs an
 * address text. It then stores a PaymentData built from the view model's checkout state, builds an
 * Adyen CheckoutConfiguration and payment methods, sets the Adyen log level, saves the shopper
 * locale to shared preferences and launches the drop-in through the activity's permissionLauncher.
 */
package app.checkout

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.compat.ViewUtils
import app.parcel2.DropInRequest
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.core.AdyenLogLevel
import com.adyen.checkout.core.AdyenLogger
import com.adyen.checkout.core.exception.CheckoutException
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.PaymentData
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject
import text.isValidLocale

class CheckoutStepConsumer(
    layout: ConstraintLayout,
    val activity: CheckoutActivity,
    val step: Int
) : Consumer<Unit> {

    override fun accept(everything: Unit) {
        when (step) {
            0 -> {
                val vm = activity.viewModel
                // Null when checkout data has not loaded or has no default address; the empty UK
                // address then takes its place.
                var address = vm.checkoutData.value?.defaultAddress
                if (address == null) {
                    address = Address.emptyUKAddress()
                }
                // A missing value in either field resets both. A code "FR" with an empty country
                // name becomes "GB", with the display name for GB in the device's default locale.
                if (address.country.isEmpty() || address.countryCode.isEmpty()) {
                    address.countryCode = "GB"
                    address.country = Locale("", "GB").displayCountry
                }
                // If name or e-mail is missing, loadAccountAddress runs in viewModelScope with the
                // address as adjusted above. Otherwise the address is posted as it is.
                if (address.name.isEmpty() || address.email.isEmpty()) {
                    vm.viewModelScope.launch { loadAccountAddress(vm, address) }
                } else {
                    vm.loadingData.postValue(address)
                }
            }
            else -> {
                val vm2 = activity.viewModel
                // True when addressText is null or empty; then dismissData receives lastSource and
                // no payment starts.
                if (vm2.addressText.value?.isEmpty() != false) {
                    vm2.dismissData.postValue(vm2.lastSource)
                } else {
                    // Nothing in this method turns the button back on, and that includes the case
                    // where a later step throws.
                    activity.binding.buyButton.setEnabled(false)
                    val itemId = vm2.itemId
                    val voucherSourceName = vm2.voucherSourceName
                    val currentCheckoutData = vm2.checkoutData
                    // A missing address id or checksum becomes an empty string; the voucher code
                    // stays nullable.
                    var addressId = currentCheckoutData.value?.defaultAddress?.id
                    if (addressId == null) {
                        addressId = ""
                    }
                    val appliedVoucherCode = currentCheckoutData.value?.appliedVoucherCode
                    val checksum = currentCheckoutData.value?.checksum ?: ""
                    val negotiated = vm2.negotiated
                    val trackingSource = vm2.shubiProps.trackingSource
                    val currency = vm2.currency
                    val sharedProvider = vm2.resolved
                    val shubiProps = vm2.shubiProps
                    val paymentData =
                        PaymentData(
                            itemId,
                            voucherSourceName,
                            addressId,
                            appliedVoucherCode,
                            checksum,
                            negotiated,
                            trackingSource,
                            currency,
                            sharedProvider,
                            shubiPropsDTO = shubiProps
                        )
                    // Stored before the launch. PaymentResultConsumer later writes od into it, and
                    // submitAdditionalDetails and AdyenErrorLogCoroutine read it.
                    vm2.paymentDataStorage.paymentData = paymentData
                    val clientKey = vm2.checkoutLive.value?.adyen?.clientKey ?: ""
                    val amount = Amount()
                    // The currency is empty when checkout data is missing.
                    amount.currency = currentCheckoutData.value?.currency ?: ""
                    amount.value = ViewUtils.unboxLong(currentCheckoutData.value?.paymentAmount?.toLong())
                    val environment = vm2.environment
                    val stateHandler = CheckoutStateHandler(activity, 1)
                    val config = CheckoutConfiguration(
                        environment, clientKey, null, amount, null, stateHandler
                    )
                    val launcher = activity.permissionLauncher
                    val adyenPayload = vm2.checkoutLive.value?.adyen?.adyenPaymentMethods
                    // A null payload gives an empty PaymentMethodsApiResponse. A string that is
                    // not valid JSON makes JSONObject throw out of accept.
                    var methodsResponse =
                        adyenPayload?.let { JSONObject(it) }?.let {
                            PaymentMethodsApiResponse.SERIALIZER.deserialize(it)
                        }
                    if (methodsResponse == null) {
                        methodsResponse = PaymentMethodsApiResponse()
                    }
                    val debugLevel = AdyenLogLevel.DEBUG
                    val logMsg = "startPayment with payment methods"
                    // This check uses whatever log level was set before this call, because
                    // setLogLevel only runs further down.
                    if (AdyenLogger.logger.shouldLog(debugLevel)) {
                        // Log tag: "CO." followed by the simple name of the logging class
                        val className = "com.adyen.checkout.dropin.DropIn"
                        val outerName = className.substringBefore('$')
                        val simpleName = outerName.substringAfterLast('.', outerName)
                        // For "com.adyen.checkout.dropin.DropIn" there is no '$', the simple name
                        // is "DropIn" and there is no "Kt" suffix, so the tag is "CO.DropIn".
                        val tag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else className)
                        AdyenLogger.logger.log(debugLevel, tag, logMsg, null)
                    }
                    val request = DropInRequest(config, methodsResponse)
                    val shopperLocale = config.shopperLocale
                    val activityContext = activity
                    val appFlags = activityContext.applicationInfo.flags
                    // Debuggable builds log at DEBUG level, all others not at all
                    val logLevel = if ((appFlags and 2) != 0) debugLevel else AdyenLogLevel.NONE
                    AdyenLogger.logger.setLogLevel(logLevel)
                    val verboseLevel = AdyenLogLevel.VERBOSE
                    if (AdyenLogger.logger.shouldLog(verboseLevel)) {
                        // The same tag rule gives "CO.DropInPrefs".
                        val className = "com.adyen.checkout.dropin.internal.util.DropInPrefs"
                        val outerName = className.substringBefore('$')
                        val simpleName = outerName.substringAfterLast('.', outerName)
                        val tag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else className)
                        AdyenLogger.logger.log(verboseLevel, tag, "setShopperLocale: $shopperLocale", null)
                    }
                    // An invalid locale throws CheckoutException before preferences are written or
                    // the drop-in launches. A null locale gives a null tag.
                    val localeTag = if (shopperLocale != null) {
                        if (!isValidLocale(shopperLocale)) {
                            throw CheckoutException("Invalid shopper locale: $shopperLocale.", null)
                        } else {
                            shopperLocale.toLanguageTag()
                        }
                    } else {
                        null
                    }
                    if (AdyenLogger.logger.shouldLog(debugLevel)) {
                        val className = "com.adyen.checkout.dropin.internal.util.DropInPrefs"
                        val outerName = className.substringBefore('$')
                        val simpleName = outerName.substringAfterLast('.', outerName)
                        val tag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else className)
                        AdyenLogger.logger.log(debugLevel, tag, "Storing shopper locale tag: $localeTag", null)
                    }
                    val prefs = activityContext.getSharedPreferences("drop-in-shared-prefs", Context.MODE_PRIVATE)
                    // putString with null removes the key, so a null tag clears any locale stored
                    // earlier. apply updates memory at once and writes to disk in the background.
                    prefs.edit().putString("drop-in-locale", localeTag).apply()
                    // Runs only after the locale has been stored.
                    launcher.launch(request)
                }
            }
        }
    }
}
