// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the drop-in screen. Payment by Adyen is not available here: the screen shows
// nothing, hands the caller an error result (RESULT_CANCELED with an "error_reason") and closes at once; what its sheets or drop-in's view model hand it is dropped.
package com.adyen.checkout.dropin.internal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.dropin.internal.service.BaseDropInService
import com.adyen.checkout.dropin.internal.ui.model.GiftCardPaymentConfirmationData

class DropInActivity : AppCompatActivity(), DropInBottomSheetDialogFragment.Protocol {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(ERROR_REASON_KEY, NOT_AVAILABLE))
        finish()
    }

    /** The drop-in service this screen is bound to; nothing binds here, so it stays null. */
    var dropInService: BaseDropInService? = null

    /** Closes the screen at once, handing the caller [reason] as the error. */
    fun terminateWithError(reason: String) {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(ERROR_REASON_KEY, reason))
        finish()
    }

    // What drop-in's view model asks the screen to do is dropped: no sheet is shown and no call goes out.
    fun requestPaymentsCall(paymentComponentState: PaymentComponentState<*>) {}

    fun setLoading(showLoading: Boolean) {}

    fun showPaymentMethodsDialog() {}

    fun requestCancelOrderCall(order: OrderRequest, isDropInCancelledByUser: Boolean) {}

    fun showGiftCardPaymentConfirmationDialog(data: GiftCardPaymentConfirmationData) {}

    fun showPreselectedDialog() {}

    override fun showComponentDialog(paymentMethod: PaymentMethod) {}

    override fun showStoredComponentDialog(storedPaymentMethod: StoredPaymentMethod, fromPreselected: Boolean) {}

    override fun requestDetailsCall(actionComponentData: ActionComponentData) {}

    override fun requestPartialPayment() {}

    override fun onRedirect() {}

    companion object {
        const val ERROR_REASON_KEY = "error_reason"
        const val NOT_AVAILABLE = "Payment by Adyen is not available"
    }
}
