// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the encrypted fields of a card.
package com.adyen.checkout.cse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EncryptedCard(
    val encryptedCardNumber: String? = null,
    val encryptedExpiryMonth: String? = null,
    val encryptedExpiryYear: String? = null,
    val encryptedSecurityCode: String? = null,
) : Parcelable
