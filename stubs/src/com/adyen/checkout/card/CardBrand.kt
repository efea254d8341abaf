// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a card brand, named by its variant.
package com.adyen.checkout.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardBrand(val txVariant: String) : Parcelable {
    constructor(cardType: CardType) : this(cardType.txVariant)
}
