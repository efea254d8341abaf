// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: Google Pay's MerchantInfo; Google Pay is not available.
package com.adyen.checkout.googlepay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantInfo(
    val merchantName: String? = null,
    val merchantId: String? = null,
) : Parcelable
