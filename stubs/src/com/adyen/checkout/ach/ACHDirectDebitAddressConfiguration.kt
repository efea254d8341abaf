// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: which address form an ACH direct debit asks for.
package com.adyen.checkout.ach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ACHDirectDebitAddressConfiguration : Parcelable {
    @Parcelize
    object None : ACHDirectDebitAddressConfiguration()

    @Parcelize
    data class FullAddress(
        val defaultCountryCode: String? = null,
        val supportedCountryCodes: List<String> = emptyList(),
    ) : ACHDirectDebitAddressConfiguration()
}
