// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the base of drop-in's sheets. No drop-in runs here: a sheet shows nothing.
package com.adyen.checkout.dropin.internal.ui

import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class DropInBottomSheetDialogFragment : BottomSheetDialogFragment() {

    // The drop-in screen the sheet is shown on.
    val protocol: Protocol
        get() = requireActivity() as Protocol

    // Leaves the sheet.
    fun performBackAction(): Boolean {
        dismiss()
        return true
    }

    interface Protocol {
        fun showComponentDialog(paymentMethod: PaymentMethod)
        fun showStoredComponentDialog(storedPaymentMethod: StoredPaymentMethod, fromPreselected: Boolean)
        fun requestDetailsCall(actionComponentData: ActionComponentData)
        fun requestPartialPayment()
        fun onRedirect()
    }
}
