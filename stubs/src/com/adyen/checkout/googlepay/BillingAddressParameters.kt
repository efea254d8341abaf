// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: Google Pay's BillingAddressParameters; Google Pay is not available.
package com.adyen.checkout.googlepay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BillingAddressParameters(
    val format: String? = null,
    val phoneNumberRequired: Boolean = false,
) : Parcelable
