// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a BIN lookup request; none is sent.
package com.adyen.checkout.card.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class BinLookupRequest(
    val encryptedBin: String? = null,
    val requestId: String? = null,
    val supportedBrands: List<String>? = null,
    val type: String? = null,
) : ModelObject()
