// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the pay-by-bank component's delegate behind PayByBankView. Payment by Adyen is not available: no
// component creates one here; it only keeps the input its view hands it and what it was built with.
package com.adyen.checkout.paybybank.internal.ui

import app.payments.ComponentState
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.SubmitHandler
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager
import com.adyen.checkout.paybybank.internal.ui.model.PayByBankInputData
import kotlinx.coroutines.flow.StateFlow

class DefaultPayByBankDelegate(
    val paymentMethod: PaymentMethod,
    val analyticsManager: AnalyticsManager,
    val componentStateFlow: StateFlow<ComponentState>,
    val submitHandler: SubmitHandler<ComponentState>,
) {
    val inputData = PayByBankInputData()

    fun updateInputData(update: (PayByBankInputData) -> Unit) {
        update(inputData)
    }
}
