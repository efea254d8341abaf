/*
 * Holds the ACH direct debit settings a component runs with: the shared common parameters plus
 * submit-button visibility, address settings and store-payment-field visibility. Every
 * ComponentParams property reads through to commonParams, while equals, hashCode and toString
 * cover the four constructor values.
 */
package app.di

import paymentcore.CommonComponentParams
import paymentcore.ComponentOptions
import paymentcore.ComponentParams
import address.AddressParams
import java.util.Locale

class AchDirectDebitComponentParams(
    val commonParams: CommonComponentParams,
    val isSubmitButtonVisible: Boolean,
    val addressParams: AddressParams,
    val isStorePaymentFieldVisible: Boolean
) : ComponentParams {
    /**
     * Locale, display config, amount, country code, required flag and environment are not stored
     * separately; each getter reads commonParams on every access, so they can only differ if
     * commonParams does.
     */
    override val locale: Locale
        get() = commonParams.locale
    override val displayConfig: ComponentOptions
        get() = commonParams.displayConfig
    override val amount: com.adyen.checkout.components.core.Amount
        get() = commonParams.amount
    override val countryCode: String
        get() = commonParams.countryCode
    override val isRequired: Boolean
        get() = commonParams.isRequired
    override val environment: com.adyen.checkout.core.Environment
        get() = commonParams.environment

    /**
     * Two instances are equal when all four constructor values are equal; the derived properties
     * need no check since they all come from commonParams.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchDirectDebitComponentParams) return false

        if (commonParams != other.commonParams) return false
        if (isSubmitButtonVisible != other.isSubmitButtonVisible) return false
        if (addressParams != other.addressParams) return false
        return isStorePaymentFieldVisible == other.isStorePaymentFieldVisible
    }

    override fun hashCode(): Int {
        var result = commonParams.hashCode()
        result = 31 * result + isSubmitButtonVisible.hashCode()
        result = 31 * result + addressParams.hashCode()
        result = 31 * result + isStorePaymentFieldVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "ACHDirectDebitComponentParams(commonComponentParams=$commonParams, " +
                "isSubmitButtonVisible=$isSubmitButtonVisible, " +
                "addressParams=$addressParams, " +
                "isStorePaymentFieldVisible=$isStorePaymentFieldVisible)"
    }
}
