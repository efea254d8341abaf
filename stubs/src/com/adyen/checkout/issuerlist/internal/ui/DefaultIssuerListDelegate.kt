// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the issuer list component's
// delegate behind IssuerListRecyclerView. Payment by Adyen is not available: no component creates one here; it keeps
// the input its view hands it, and a submit pays nothing.
package com.adyen.checkout.issuerlist.internal.ui

import issuerlist.IssuerListInputData

class DefaultIssuerListDelegate {
    val inputData = IssuerListInputData()

    fun updateInputData(update: (IssuerListInputData) -> Unit) {
        update(inputData)
    }

    /** Payment by Adyen is not available: nothing is submitted. */
    fun submit() = Unit
}
