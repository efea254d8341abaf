// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the card component's delegate behind StoredCardView. Payment by Adyen is not available: no
// component creates one here; it keeps the input its view hands it, and the security code is checked for presence only.
package com.adyen.checkout.card.internal.ui

import com.adyen.checkout.card.internal.ui.model.CardInputData
import com.adyen.checkout.card.internal.ui.model.CardOutputData
import com.adyen.checkout.ui.core.internal.ui.model.FieldState
import com.adyen.checkout.ui.core.internal.ui.model.Validation

class CardDelegate(private val missingSecurityCodeReason: Int) {
    val inputData = CardInputData()

    val outputData: CardOutputData
        get() = CardOutputData(
            FieldState(
                inputData.securityCode,
                if (inputData.securityCode.isBlank()) Validation.Invalid(missingSecurityCodeReason) else Validation.Valid,
            ),
        )

    fun updateInputData(update: CardInputData.() -> Unit) {
        inputData.update()
    }
}
