// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Cash App Pay component's delegate behind CashAppPayView. Payment by Adyen is not available: no
// component creates one here; it only keeps the input its view hands it.
package com.adyen.checkout.cashapppay.internal.ui

import com.adyen.checkout.cashapppay.internal.ui.model.CashAppPayInputData

class CashAppPayDelegate {
    val inputData = CashAppPayInputData()

    fun updateInputData(update: CashAppPayInputData.() -> Unit) {
        inputData.update()
    }
}
