// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Boleto component's delegate behind BoletoView. Payment by Adyen is not available: no
// component creates one here; it only keeps the input its view hands it.
package com.adyen.checkout.boleto.internal.ui

import com.adyen.checkout.boleto.internal.ui.model.BoletoInputData

class BoletoDelegate {
    val inputData = BoletoInputData()

    fun updateInputData(update: BoletoInputData.() -> Unit) {
        inputData.update()
    }
}
