// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what the shopper typed into a stored card's form.
package com.adyen.checkout.card.internal.ui.model

class CardInputData {
    var securityCode: String = ""
}
