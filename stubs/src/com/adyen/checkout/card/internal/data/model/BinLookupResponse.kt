// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the answer to a BIN lookup.
package com.adyen.checkout.card.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BinLookupResponse(
    val brands: List<Brand>? = null,
    val issuingCountryCode: String? = null,
    val requestId: String? = null,
) : Parcelable
