// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a card brand a BIN lookup found.
package com.adyen.checkout.card.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class Brand(
    val brand: String? = null,
    val enableLuhnCheck: Boolean? = null,
    val supported: Boolean? = null,
    val cvcPolicy: String? = null,
    val expiryDatePolicy: String? = null,
    val panLength: Int? = null,
    val paymentMethodVariant: String? = null,
) : ModelObject()
