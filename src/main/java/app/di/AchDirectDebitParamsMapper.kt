/*
 * Builds AchDirectDebitComponentParams from a checkout configuration and optional overrides. It
 * builds the common parameters through ComponentBuilder, reads the configuration stored under
 * "ach", and resolves each ACH setting by precedence: override or common-build value first, ACH
 * configuration next, a fixed default last.
 */
package app.di

import paymentcore.ComponentBuilder
import paymentcore.ComponentOverrides
import com.adyen.checkout.ach.ACHDirectDebitAddressConfiguration
import com.adyen.checkout.ach.ACHDirectDebitConfiguration
import com.adyen.checkout.components.core.CheckoutConfiguration
import address.AddressFieldsParams
import calmetia.fields.RequiredFieldState
import java.util.Locale

class AchDirectDebitParamsMapper(componentBuilder: ComponentBuilder) {
    fun createParams(
        checkoutConfiguration: CheckoutConfiguration,
        locale: Locale?,
        overrideComponentParams: ComponentOverrides?
    ): AchDirectDebitComponentParams {
        val componentCommonParams = ComponentBuilder.build(
            checkoutConfiguration,
            locale,
            overrideComponentParams,
            null
        )
        // A missing "ach" entry gives null, so each ACH lookup below falls back.
        val ach = checkoutConfiguration.getConfiguration("ach") as ACHDirectDebitConfiguration?
        val isSubmitVisible = overrideComponentParams?.let { it.isSubmitVisible }
            ?: (ach?.let { it.isSubmitButtonVisible } ?: true)
        // None maps to RequiredFieldState and FullAddress keeps its own country codes; with no
        // address configuration, the full address form for US and PR is used.
        val addressParams = ach?.let { it.addressConfiguration }?.let { addressConfiguration ->
            when (addressConfiguration) {
                is ACHDirectDebitAddressConfiguration.None -> RequiredFieldState
                is ACHDirectDebitAddressConfiguration.FullAddress -> AddressFieldsParams(
                    addressConfiguration.supportedCountryCodes
                )
            }
        }
        // Starts from the common build's paymentSettings rather than the overrides, then the ACH
        // setting, then true.
        val isStorePaymentMethodVisible = componentCommonParams.paymentSettings?.isStorePaymentFieldVisible ?: (ach?.let { it.isStorePaymentFieldVisible } ?: true)
        return AchDirectDebitComponentParams(
            commonParams = componentCommonParams.commonParams,
            isSubmitButtonVisible = isSubmitVisible,
            addressParams = addressParams ?: AddressFieldsParams(SUPPORTED_COUNTRY_CODES),
            isStorePaymentFieldVisible = isStorePaymentMethodVisible
        )
    }

    companion object {
        @JvmField
        val SUPPORTED_COUNTRY_CODES = listOf("US", "PR")
    }
}
