package host

import androidx.activity.result.ActivityResultCallback
import app.payment.state.PaymentError
import app.util.CommonUtils
import app.util.PaymentSuccess2
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity

/**
 * The payment drop-in's result on the checkout screen. A payment that went through is posted to
 * pendingLive, which opens the success screen; a failure goes to the error list (its message, when it
 * carries no API errors, as the drop-in stand-in's "not available"); a cancel (or no
 * result) makes the buy button usable again.
 */
class HostResultCallback(private val activity: CheckoutActivity) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val viewModel = activity.viewModel
        when (result) {
            is PaymentSuccess2 -> viewModel.pendingLive.value = result
            is PaymentError -> viewModel.listErrors.value = CommonUtils.getErrors(result.throwable).ifEmpty { listOf(PeldarexError(message = result.throwable.message.orEmpty())) }
            else -> viewModel.validationLive.value = true
        }
    }
}
