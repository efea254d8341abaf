// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the card types that checkout names, each with its variant.
package com.adyen.checkout.card

enum class CardType(val txVariant: String) {
    BCMC("bcmc"),
    MAESTRO("maestro"),
    VISA("visa"),
}
